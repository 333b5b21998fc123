// Stand-in for the host GDT platform's click listener (maker's library, not served).
package com.daltedex.ads.platform.impl.gdt;

public interface GdtUnifiedListener {
    void onAdClicked();
}
