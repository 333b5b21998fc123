package com.daltedex.module_idiomhero.crosswords.model;

import com.google.gson.a.c;

/**
 * Holds the remaining compete times reported in leftTimes.
 */
public class CompeteCount {

    @Override
    public String toString() {
        return "CompeteCount{" +
                "leftTimes=" + leftTimes +
                '}';
    }

    @c(a = "left_times")
    public int leftTimes;
}
