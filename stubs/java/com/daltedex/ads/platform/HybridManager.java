// Stand-in for the host ad platform's web-view ad manager (maker's library, not served).
package com.daltedex.ads.platform;

/** What a platform hands back for ads inside a WebView; neither tree platform offers one. */
public interface HybridManager {
}
