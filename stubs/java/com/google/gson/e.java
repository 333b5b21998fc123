// Stand-in for Gson (com.google.gson.Gson), under its shrunk name; it hands on to the real Gson.
package com.google.gson;

import com.google.gson.a.c;

import java.lang.reflect.Type;

/** fromJson/toJson; bean fields are named by their @c value, else by the field name. */
public class e {
    private final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(field -> {
                c name = field.getAnnotation(c.class);
                return name != null ? name.a() : field.getName();
            })
            .create();

    /** fromJson(String, Class). */
    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /** fromJson(String, Type). */
    public <T> T a(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /** toJson(Object). */
    public String a(Object src) {
        if (src instanceof m_2) {
            return gson.toJson(((m_2) src).json);
        }
        return gson.toJson(src);
    }
}
