// Stand-in for the FN platform SDK's parameter bag (the SDK is not rebuilt here): a small map of
// strings and objects.
package com.ssjj.fnsdk.core;

import java.util.HashMap;

public class SsjjFNParams {

    private final HashMap<String, Object> values = new HashMap<String, Object>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void add(String key, String value) {
        values.put(key, value);
    }

    public void putObj(String key, Object value) {
        values.put(key, value);
    }

    public void addObj(String key, Object value) {
        values.put(key, value);
    }

    /**
     * The value as text, or null where there is none.
     */
    public String get(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public Object getObj(String key) {
        return values.get(key);
    }
}
