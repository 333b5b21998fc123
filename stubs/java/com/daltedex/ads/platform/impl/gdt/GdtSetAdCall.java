// Stand-in for the host GDT platform's ad hand-over callback (maker's library, not served).
package com.daltedex.ads.platform.impl.gdt;

/** Held by GdtRewardRaw; the tree's GDT code calls nothing on it. */
public interface GdtSetAdCall {
}
