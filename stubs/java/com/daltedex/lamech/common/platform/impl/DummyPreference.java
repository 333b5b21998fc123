// Stand-in for the host push library's no-storage preference (maker's library, not served).
package com.daltedex.lamech.common.platform.impl;

import com.daltedex.lamech.common.platform.IPreference;

/** Stores nothing: every read answers the default. */
public class DummyPreference implements IPreference {
    @Override
    public int get(String key, int defValue) {
        return defValue;
    }

    @Override
    public void put(String key, int value) {
    }
}
