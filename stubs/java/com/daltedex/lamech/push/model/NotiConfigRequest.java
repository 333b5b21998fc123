// Stand-in for the host push library's config-upload request (maker's library, not served).
package com.daltedex.lamech.push.model;

public class NotiConfigRequest {
    private final int isAllowNoti;

    public NotiConfigRequest(int isAllowNoti) {
        this.isAllowNoti = isAllowNoti;
    }

    public int getIsAllowNoti() {
        return isAllowNoti;
    }

    @Override
    public String toString() {
        return "NotiConfigRequest{isAllowNoti=" + isAllowNoti + "}";
    }
}
