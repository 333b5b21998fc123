// Stand-in for the host GDT platform's rewarded-ad request info (maker's library, not served).
package com.daltedex.ads.platform.impl.gdt;

/** Held by GdtRewardRaw; the tree's GDT code reads nothing from it. */
public class GdtAdInfo {
}
