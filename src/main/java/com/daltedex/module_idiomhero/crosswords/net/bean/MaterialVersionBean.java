/*
 * Plain data holder for one int version code, with an empty constructor and a getter and setter
 * named after the version_code field.
 */
package com.daltedex.module_idiomhero.crosswords.net.bean;

/**
 * The material version file, {"version_code": n}.
 */
public class MaterialVersionBean {
    private int version_code;

    public MaterialVersionBean() {
    }

    public MaterialVersionBean(int version_code) {
        this.version_code = version_code;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }
}
