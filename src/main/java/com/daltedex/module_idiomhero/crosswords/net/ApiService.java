/*
 * Builds one network call per game action, each routed through IdiomHttp so replies are unwrapped
 * from ApiResponse before they reach the caller's BaseCallBack. Almost every call adds an _token
 * query parameter that getAuthToken extracts from the stored cookie. The HP, pet and coin calls
 * also send a 10-character MD5-derived signature of the amount or ID. Each method returns the
 * Disposable from execute, which the caller can dispose to drop the pending reply.
 */
package com.daltedex.module_idiomhero.crosswords.net;

import com.daltedex.android.http.callback.BaseCallBack;
import com.daltedex.dialer.base.advertisement.util.MD5Util;
import com.daltedex.dialer.base.pref.PrefEssentialUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApiService {
    /**
     * Lazily created shared instance; it is volatile so the double-checked null test in
     * getInstance sees a fully built object.
     */
    private static volatile ApiService instance;

    /**
     * The outer test skips the lock once the instance exists, and the inner test stops two threads
     * that both saw null from each creating one.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiService();
                }
            }
        }
        return instance;
    }

    public Disposable getInitConfig(String type, String currentVersion, BaseCallBack callBack) {
        return IdiomHttp.get("yellowpage_v3/matrix_general/idiom_master/config")
               .urlParams("current_version", currentVersion)
               .urlParams("_token", getAuthToken())
               .urlParams("type", type)
               .execute(callBack);
    }

    public Disposable queryUserHp(BaseCallBack callBack) {
        return IdiomHttp.get("yellowpage_v3/matrix_general/idiom_master/hp/query")
                .urlParams("_token", getAuthToken())
                .urlParams("version", "ingot_pet")
                .execute(callBack);
    }


    /**
     * This overload sends no amount; the overload below hits the same endpoint with hp and its
     * s_hp signature added.
     */
    public Disposable addUserHp(BaseCallBack callBack) {
        return IdiomHttp.get("yellowpage_v3/matrix_general/idiom_master/hp/get")
                .urlParams("_token", getAuthToken())
                .urlParams("version", "ingot_pet")
                .execute(callBack);
    }

    public Disposable addUserHp(int num, BaseCallBack callBack) {
        // The signature is the first 10 characters of the MD5 of "idiom_master_" plus the amount,
        // so for num 5 the string hashed is "idiom_master_5".
        String sHp = MD5Util.getMD5("idiom_master_" + num).substring(0, 10);
        return IdiomHttp.get("yellowpage_v3/matrix_general/idiom_master/hp/get")
                .urlParams("hp", String.valueOf(num))
                .urlParams("s_hp", sHp)
                .urlParams("_token", getAuthToken())
                .urlParams("version", "ingot_pet")
                .execute(callBack);
    }


    public Disposable useUserHp(BaseCallBack callBack) {
        return IdiomHttp.get("yellowpage_v3/matrix_general/idiom_master/hp/use")
                .urlParams("_token", getAuthToken())
                .urlParams("version", "ingot_pet")
                .execute(callBack);
    }

    public Disposable getPet(String petId, BaseCallBack callBack) {
        // Uses the same 10-character MD5 signature scheme as addUserHp, applied to the pet ID
        // instead of an amount.
        String sPetId = MD5Util.getMD5("idiom_master_" + petId).substring(0, 10);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("p_id", petId);
        jsonObject.addProperty("s_p_id", sPetId);
        // Unlike the other pet and HP calls, the ID and its signature travel in a JSON body, while
        // token and version stay in the query string.
        String requestBodyStr = new Gson().toJson(jsonObject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyStr);
        return IdiomHttp.post("yellowpage_v3/matrix_general/idiom_master/pet")
                .urlParams("_token", getAuthToken())
                .urlParams("version", "ingot_pet")
                .requestBody(body)
                .execute(callBack);
    }

    public Disposable queryMyPet(BaseCallBack callBack) {
        return IdiomHttp.get("yellowpage_v3/matrix_general/idiom_master/pet")
                .urlParams("_token", getAuthToken())
                .urlParams("version", "ingot_pet")
                .execute(callBack);
    }

    public Disposable getLotteryProbability(int isVip, BaseCallBack callBack) {
        return IdiomHttp.post("yellowpage_v3/matrix_general/pixel_paint/lottery")
                .urlParams("_token", getAuthToken())
                .urlParams("is_vip", String.valueOf(isVip))
                .urlParams("type", "p10_v5")
                .execute(callBack);
    }

    /**
     * The req_ids argument is sent under the type parameter.
     */
    public Disposable getIdiomWareHouse(String req_ids, BaseCallBack callBack) {
        return IdiomHttp.get("yellowpage_v3/matrix_general/idiom_master/look/title")
                .urlParams("_token", getAuthToken())
                .urlParams("type", req_ids)
                .execute(callBack);
    }

    public Disposable getLotteryPrize(BaseCallBack callBack) {
        return IdiomHttp.get("yellowpage_v3/matrix_general/pixel_paint/lottery")
                .urlParams("_token", getAuthToken())
                .urlParams("version", "ingot_pet")
                .execute(callBack);
    }

    public Disposable getCompeteCount(BaseCallBack callBack) {
        return IdiomHttp.get("yellowpage_v3/matrix_general/idiom_master/fight_competition")
                .urlParams("_token", getAuthToken())
                .execute(callBack);
    }

    /**
     * Shares its endpoint with getCompeteCount and uploadCompeteGameRecord: GET reads the count,
     * POST with type add_chance adds one, and POST without a type is the upload.
     */
    public Disposable addCompeteCount(BaseCallBack callBack) {
        return IdiomHttp.post("yellowpage_v3/matrix_general/idiom_master/fight_competition")
                .urlParams("_token", getAuthToken())
                .urlParams("type", "add_chance")
                .execute(callBack);
    }

    /**
     * Differs from addCompeteCount only by leaving out the type parameter; no record content is
     * attached.
     */
    public Disposable uploadCompeteGameRecord(BaseCallBack callBack) {
        return IdiomHttp.post("yellowpage_v3/matrix_general/idiom_master/fight_competition")
                .urlParams("_token", getAuthToken())
                .execute(callBack);
    }

    public Disposable postPrizeInfo(String info, BaseCallBack callBack) {
        // info must already be a JSON string, because it is sent unchanged as the body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), info);
        return IdiomHttp.post("yellowpage_v3/matrix_general/pixel_paint/lottery_win_info")
                .urlParams("_token", getAuthToken())
                .requestBody(body)
                .execute(callBack);
    }


    /**
     * This is the only call that sends no _token.
     */
    public Disposable getCheckInDateFromServer(BaseCallBack callBack) {
        return IdiomHttp.get("yellowpage_v3/matrix_general/pixel_paint/visit_time")
                .execute(callBack);
    }


    public Disposable queryUserCoin(BaseCallBack callBack) {
        return IdiomHttp.get("yellowpage_v3/matrix_general/idiom_master/ingot")
                .urlParams("_token", getAuthToken())
                .execute(callBack);
    }


    /**
     * Coin signatures hash "idiom_master_ingot_" plus the amount, a different prefix from HP and
     * pets; for example, 100 hashes "idiom_master_ingot_100".
     */
    public Disposable addUserCoin(long num, BaseCallBack callBack) {
        String sCoin = MD5Util.getMD5("idiom_master_ingot_" + num).substring(0, 10);
        return IdiomHttp.post("yellowpage_v3/matrix_general/idiom_master/ingot")
                .urlParams("s_ingot", sCoin)
                .urlParams("ingot", String.valueOf(num))
                .urlParams("_token", getAuthToken())
                .execute(callBack);
    }

    public Disposable useUserCoin(long num, BaseCallBack callBack) {
        String sCoin = MD5Util.getMD5("idiom_master_ingot_" + num).substring(0, 10);
        // Spending uses GET on the /use path with the same signature scheme as addUserCoin.
        return IdiomHttp.get("yellowpage_v3/matrix_general/idiom_master/ingot/use")
                .urlParams("s_ingot", sCoin)
                .urlParams("ingot", String.valueOf(num))
                .urlParams("_token", getAuthToken())
                .execute(callBack);
    }

    /**
     * Returns the auth_token value from the cookie string saved under seattle_tp_cookie, or an
     * empty string when the key is absent.
     */
    public static String getAuthToken() {
        String cookie = PrefEssentialUtil.getKeyString("seattle_tp_cookie", "");
        if (cookie == null) {
            return "";
        }
        String key = "auth_token=";
        int start = cookie.indexOf(key);
        if (start < 0) {
            return "";
        }
        // For "a=1; auth_token=xyz; b=2", start moves past "auth_token=" to the x, end finds the
        // next semicolon, and "xyz" is returned.
        start += key.length();
        int end = cookie.indexOf(";", start);
        // When the token is the last cookie there is no trailing semicolon, so the value runs to
        // the end of the string.
        if (end < 0) {
            end = cookie.length();
        }
        return cookie.substring(start, end);
    }

}
