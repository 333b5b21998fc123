// Stand-in for the host naga platform's request entity (maker's library, not served).
package com.daltedex.ads.platform.impl.naga;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A naga ad request as JSON: {"placementId": "...", "line_item_ids": "...", "media_extra": {...}}.
 */
public class NagaAdReqEntity {
    public String placementId;
    public String line_item_ids;
    private Object mediaExtra;

    /** Null for a null or unparseable string. */
    public static NagaAdReqEntity fromJsonString(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            NagaAdReqEntity e = new NagaAdReqEntity();
            e.placementId = o.optString("placementId", null);
            e.line_item_ids = o.optString("line_item_ids", null);
            e.mediaExtra = o.opt("media_extra");
            return e;
        } catch (JSONException ex) {
            return null;
        }
    }

    public String getMediaExtraString() {
        return mediaExtra == null || mediaExtra == JSONObject.NULL ? null : mediaExtra.toString();
    }
}
