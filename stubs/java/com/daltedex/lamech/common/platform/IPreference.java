// Stand-in for the host push library's preference interface (maker's library, not served).
package com.daltedex.lamech.common.platform;

public interface IPreference {
    int get(String key, int defValue);

    void put(String key, int value);
}
