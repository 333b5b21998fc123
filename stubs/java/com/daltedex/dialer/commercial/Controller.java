// Stand-in for the host commercial library's control-server client (maker's library, not served); no network.
package com.daltedex.dialer.commercial;

/**
 * Control values by key. With no control server here no key has a value, and callers use their
 * defaults.
 */
public class Controller {
    private static final Controller INSTANCE = new Controller();

    public static Controller getInst() {
        return INSTANCE;
    }

    public String getResult(String key) {
        return null;
    }
}
