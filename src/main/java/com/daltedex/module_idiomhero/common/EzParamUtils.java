/*
 * Reads experiment parameters and triggers experiment divisions through the IdiomHeroEntry
 * callback, converting string values to boolean or int with caller defaults. The callback is
 * copied once, when this class is first initialized, so IdiomHeroEntry.init must run before any
 * use. If it has not run, every getter returns its default and triggers do nothing.
 */
package com.daltedex.module_idiomhero.common;

import android.text.TextUtils;

import com.daltedex.base.tplog.TLog;

import java.util.ArrayList;

public class EzParamUtils {
    private static final String TAG = "EzParamUtils";

    public static final String DIV_LOTTERY_RED_PACKET_200330 = "DIV_LOTTERY_RED_PACKET_200330";

    private static IdiomHeroEntry.IdiomCallback expCallback;

    static {
        // Copied only here, so a later IdiomHeroEntry.init call does not update this field.
        expCallback = IdiomHeroEntry.sInst;
    }

    /**
     * Wraps a single division name in a one-element list for the list overload.
     */
    public static void triggerDiv(String divName){
        ArrayList<String> divList = new ArrayList<>();
        divList.add(divName);
        triggerDiv(divList);
    }

    public static void triggerDiv(ArrayList<String> divList){
        if (expCallback != null){
            expCallback.ezTrigger(divList);
        }
    }


    public static String getStringValue(String param, String defaultValue) {
        String value;
        if (expCallback != null){
            value = expCallback.ezGetValue(param, defaultValue);
            TLog.i(TAG, "getStringValue, param = [%s], value = [%s]", param, value);
            return value;
        } else {
            TLog.i(TAG, "getStringValue, exp init fail, return default value, param = [%s]", param);
            return defaultValue;
        }
    }

    public static boolean getBoolValue(String param, boolean defaultValue) {
        String value;
        if (expCallback != null){
            // The default is passed as a string, so the host can return it unchanged when the
            // parameter is unset.
            value = expCallback.ezGetValue(param, String.valueOf(defaultValue));
            TLog.i(TAG, "getBoolValue, param = [%s], value = [%s]", param, value);
            // Boolean.valueOf gives true only for "true" in any letter case. Values like "1",
            // "yes" or null give false, even when defaultValue is true.
            boolean boolValue = Boolean.valueOf(value);
            return boolValue;
        } else {
            TLog.i(TAG, "getBoolValue, exp init fail, return default value, param = [%s]", param);
            return defaultValue;
        }
    }

    public static int getIntValue(String param, int defaultValue) {
        String value;
        if (expCallback != null){
            value = expCallback.ezGetValue(param, String.valueOf(defaultValue));
            TLog.i(TAG, "getIntValue, param = [%s], value = [%s]", param, value);

            int intValue;
            try {
                // Null, blank, non-numeric or out-of-range values such as "3000000000" throw
                // NumberFormatException and fall back to defaultValue.
                intValue = Integer.valueOf(value);
            } catch (NumberFormatException e) {
                intValue = defaultValue;
            }
            return intValue;
        } else {
            TLog.i(TAG, "getIntValue, exp init fail, return default value, param = [%s]", param);
            return defaultValue;
        }
    }

    private static final String PARAM_LOTTERY_RED_PACKET = "param_lottery_red_packet";


    /**
     * 福利红包弹框B组是否出现
     * 分组： 0  不出现
     *       1 出现
     */
    public static boolean isShowRedPacketDialogB() {
        // Defaults to "0", so the dialog stays hidden when the parameter is unset. Only the exact
        // string "1" shows it, and null is handled by TextUtils.equals.
        String paramValue = EzParamUtils.getStringValue(PARAM_LOTTERY_RED_PACKET, "0");
        TLog.e(TAG, "isShowAddDrawDialogB paramValue==" + paramValue);
        return TextUtils.equals("1", paramValue);
    }

    /**
     *  福利红包成功弹框样式
     */
    public static int getRedPacketSuccessStyle(){
        // Returns the fixed style 3 without asking the experiment.
        return 3;
    }
}
