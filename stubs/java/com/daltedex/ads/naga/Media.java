// Stand-in for the host ad SDK "naga" ad media (maker's library, not served).
package com.daltedex.ads.naga;

/** The media of a blank ad: nothing to play. */
public class Media {
}
