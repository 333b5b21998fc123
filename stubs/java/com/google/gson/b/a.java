// Stand-in for Gson's TypeToken (com.google.gson.reflect.TypeToken), under its shrunk name.
package com.google.gson.b;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Captures T from an anonymous subclass: {@code new a<List<X>>() {}.getType()}. */
public abstract class a<T> {
    private final Type type;

    protected a() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("Missing type parameter.");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
