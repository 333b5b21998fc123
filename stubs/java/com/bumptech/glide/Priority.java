// Stand-in for Glide's Priority (Glide is served nowhere under the shrunk names the code calls).
package com.bumptech.glide;

/** Load priority; a higher one (earlier constant) leaves the loader queue first. */
public enum Priority {
    HIGH,
    NORMAL
}
