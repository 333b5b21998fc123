/*
 * Connects the game module to its host app through a single IdiomCallback set by init. Static
 * wrappers fall back to fixed answers when no callback is installed: no channel code, no policy
 * dialog, every domain allowed, ads shown and a critical video count of 3.
 */
package com.daltedex.module_idiomhero.common;

import android.text.TextUtils;

import java.util.ArrayList;

public class IdiomHeroEntry {

    public interface IdiomCallback {

        String getChannelCode();

        boolean shouldShowPolicyDialog();

        boolean canShow(String domain);

        boolean shouldShowAd();

        int getFullScAdInterval();

        void launchWebView(String url);

        void ezTrigger(ArrayList<String> divList);

        String ezGetValue(String param, String defaultValue);

    }

    /**
     * Public and replaced by each init call. EzParamUtils copies it once, so later changes do not
     * reach that class.
     */
    public static IdiomCallback sInst;

    public static void init(IdiomCallback callback){
        sInst = callback;
    }

    public static String getChannelCode() {
        if (sInst != null){
            return sInst.getChannelCode();
        }
        return null;
    }

    public static boolean shouldShowPolicyDialog(){
        if (sInst != null){
            return sInst.shouldShowPolicyDialog();
        }
        return false;
    }

    public static boolean canShow(String domain){
        // A null or empty domain is allowed without asking the host.
        if (TextUtils.isEmpty(domain)){
            return true;
        }
        if (sInst != null){
            return  sInst.canShow(domain);
        }

        return true;
    }

    public static void launchWebActivity(String url) {
        if (TextUtils.isEmpty(url)){
            // Null or empty URLs are dropped, and without a callback the call does nothing.
            return;
        }
        if (sInst != null) {
            sInst.launchWebView(url);
        }
    }

    public static boolean shouldShowAd() {
        if (sInst != null){
            return sInst.shouldShowAd();
        }
        return true;
    }

    public static boolean canShowLottery(){
        // Both the domain check and the ad switch must pass. With no callback both default to
        // true, so the lottery shows.
        return canShow("idlohero_is_phone") && shouldShowAd();
    }

    public static boolean canShowRedPacket(){
        return canShow("redpacket_ad_show_status") && shouldShowAd();
    }

    public static int getCriticalVideoCount(){
        if (sInst != null){
            return sInst.getFullScAdInterval();
        }
        return 3;
    }

    public static boolean useNew100EasyLevel() {
        return true;
    }
}
