package com.daltedex.module_idiomhero.crosswords.model;

import com.google.gson.a.c;

/**
 * Result holder for a compete game record; res is printed by toString.
 */
public class CompeteGameRecordBean {

    @Override
    public String toString() {
        return "CompeteGameRecordBean{" +
                "res=" + res +
                '}';
    }

    @c(a = "res")
    public int res;
}
