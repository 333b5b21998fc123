/*
 * Gson-mapped response holding one int from the JSON field res, which toString prints.
 */
package com.daltedex.module_idiomhero.crosswords.model;

import com.google.gson.annotations.SerializedName;

public class CompeteGameRecordBean {

    @Override
    public String toString() {
        return "CompeteGameRecordBean{" +
                "res=" + res +
                '}';
    }

    @SerializedName("res")
    public int res;
}
