// Stand-in for the host push library's server answer (maker's library, not served).
package com.daltedex.lamech.common.model;

public class SimpleResponse {
    private int code;

    public SimpleResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
