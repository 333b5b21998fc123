/*
 * Wraps the server's JSON reply envelope so the shared HTTP layer can read its code, message and
 * payload; a reply counts as successful only when result_code equals 2000.
 */
package com.daltedex.module_idiomhero.crosswords.net;

import com.daltedex.android.http.model.ApiResult;

public class ApiResponse<T> extends ApiResult<T> {
    public int result_code;
    public int req_id;
    public String err_msg;
    public boolean is_ios;
    public String timestamp;
    public T result;

    @Override
    public String getMessage() {
        return err_msg;
    }

    @Override
    public int getCode() {
        return result_code;
    }

    @Override
    public T getData() {
        return result;
    }

    @Override
    public boolean isOk() {
        return getCode() == 2000;
    }
}
