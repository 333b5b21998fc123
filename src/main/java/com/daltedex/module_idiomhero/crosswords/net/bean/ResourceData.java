/*
 * Plain serializable holder of public fields: a list of zip entry strings, two int values named
 * version and is_pop, and note, json and time strings, with toString printing each field.
 */
package com.daltedex.module_idiomhero.crosswords.net.bean;

import java.io.Serializable;
import java.util.List;

public class ResourceData implements Serializable {
    public List<String> zip_list;
    public int version;
    public int is_pop;
    public String note;
    public String json;
    public String time;

    @Override
    public String toString() {
        return "ResourceData{" +
                "zip_list=" + zip_list +
                ", version=" + version +
                ", is_pop=" + is_pop +
                ", note='" + note + '\'' +
                ", json='" + json + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
