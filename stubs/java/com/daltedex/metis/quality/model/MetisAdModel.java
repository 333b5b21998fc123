// Stand-in for the host ad-quality library's ad record (maker's library, not served).
package com.daltedex.metis.quality.model;

public class MetisAdModel {
    private final Object raw;
    private final AdRequestStateMessage requestMsg;

    public MetisAdModel(Object raw, AdRequestStateMessage requestMsg) {
        this.raw = raw;
        this.requestMsg = requestMsg;
    }

    @Override
    public String toString() {
        return "MetisAdModel{raw=" + raw + ", requestMsg=" + requestMsg + "}";
    }
}
