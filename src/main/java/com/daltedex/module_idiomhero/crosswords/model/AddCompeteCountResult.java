/*
 * Gson-mapped response that holds one int, read from the JSON field res, which toString prints.
 */
package com.daltedex.module_idiomhero.crosswords.model;

import com.google.gson.annotations.SerializedName;

public class AddCompeteCountResult {

    @Override
    public String toString() {
        return "AddCompeteCountResult{" +
                "res=" + res +
                '}';
    }

    @SerializedName("res")
    public int res;

}
