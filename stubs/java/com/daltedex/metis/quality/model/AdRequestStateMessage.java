// Stand-in for the host ad-quality library's ad-request state record (maker's library, not served).
package com.daltedex.metis.quality.model;

public class AdRequestStateMessage {
}
