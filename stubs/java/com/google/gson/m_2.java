// Stand-in for Gson's JsonObject, under its shrunk name; it wraps the real com.google.gson.JsonObject.
package com.google.gson;

/** A JSON object built property by property. */
public class m_2 {
    final JsonObject json = new JsonObject();

    /** addProperty(String, String). */
    public void a(String property, String value) {
        json.addProperty(property, value);
    }
}
