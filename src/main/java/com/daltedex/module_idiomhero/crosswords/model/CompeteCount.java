/*
 * Gson-mapped count read from the JSON key left_times into leftTimes, which toString includes.
 */
package com.daltedex.module_idiomhero.crosswords.model;

import com.google.gson.annotations.SerializedName;

public class CompeteCount {

    @Override
    public String toString() {
        return "CompeteCount{" +
                "leftTimes=" + leftTimes +
                '}';
    }

    @SerializedName("left_times")
    public int leftTimes;
}
