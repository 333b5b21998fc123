// Stand-in for the host commercial library's control-server data (maker's library, not served).
package com.daltedex.dialer.commercial.model;

/** The control settings an ad answer was made under, for one tu. */
public class ControlServerData {
    public int tu;
    /** Experiment id given by the control server; 0 without one. */
    public int expid;

    public ControlServerData(int tu, int expid) {
        this.tu = tu;
        this.expid = expid;
    }
}
