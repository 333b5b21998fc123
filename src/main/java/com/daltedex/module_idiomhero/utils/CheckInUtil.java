/*
 * Grants at most one check-in per date the server reports, remembered as a boolean preference
 * keyed by that date plus KEY_CHECK_IN. checkIn asks the server for the date through
 * getCheckInDate and answers through the callback exactly once, with true only for a date not yet
 * marked.
 */
package com.daltedex.module_idiomhero.utils;

import android.text.TextUtils;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceData;

/**
 * The daily check-in: one per server date.
 */
public class CheckInUtil {

    public static final String KEY_CHECK_IN = "KEY_CHECK_IN";

    public interface IOnCheckInResult {
        void onResponse(boolean success);
    }

    /**
     * Checks in for the server's date: success once a day, refused when that date is already
     * checked in or the date can't be fetched.
     */
    public static void checkIn(final IOnCheckInResult callback) {
        getCheckInDate(new SimpleCallBack<ResourceData>() {
            @Override
            public void onSuccess(ResourceData data) {
                // A missing date, an empty one or one already marked is refused; the callback must
                // be non-null, since every path calls it.
                if (data == null || TextUtils.isEmpty(data.time)
                        || PrefUtil.getKeyBoolean(data.time + KEY_CHECK_IN, false)) {
                    callback.onResponse(false);
                    return;
                }
                // The date is marked before success is reported, so a second call for the same
                // date is refused.
                PrefUtil.setKey(data.time + KEY_CHECK_IN, true);
                callback.onResponse(true);
            }

            @Override
            public void onError(CooHttpException e) {
                callback.onResponse(false);
            }
        });
    }

    /**
     * Fetches the server's date ({@link ResourceData#time}) for the callback.
     */
    public static void getCheckInDate(SimpleCallBack callBack) {
        ApiService.getInstance().getCheckInDateFromServer(callBack);
    }
}
