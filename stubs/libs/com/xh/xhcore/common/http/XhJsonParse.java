// Stand-in for the maker's xhcore library: parser of the KZ answer {"R":..,"D":..,"I":..}.
package com.xh.xhcore.common.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;

/**
 * The raw body is URL-encoded JSON. After parsing, getD() is the D payload as JSON text ("" when
 * absent or null; a JSON string is given as its value). A body that is not such JSON gives R = -1.
 */
public class XhJsonParse {
    private int r = -1;
    private String d = "";
    private String i = "";

    public void parseDataWithKZ(String raw) {
        r = -1;
        d = "";
        i = "Json格式不对";
        try {
            JsonElement root = new JsonParser().parse(URLDecoder.decode(raw, "UTF-8"));
            if (!root.isJsonObject()) {
                return;
            }
            JsonObject o = root.getAsJsonObject();
            JsonElement rEl = o.get("R");
            JsonElement dEl = o.get("D");
            JsonElement iEl = o.get("I");
            r = rEl == null || rEl.isJsonNull() ? -1 : rEl.getAsInt();
            i = iEl == null || iEl.isJsonNull() ? "" : iEl.getAsString();
            if (dEl == null || dEl.isJsonNull()) {
                d = "";
            } else if (dEl.isJsonPrimitive() && dEl.getAsJsonPrimitive().isString()) {
                d = dEl.getAsString();
            } else {
                d = dEl.toString();
            }
        } catch (Exception e) {
            r = -1;
        }
    }

    public int getR() {
        return r;
    }

    public String getD() {
        return d;
    }

    public String getI() {
        return i;
    }
}
