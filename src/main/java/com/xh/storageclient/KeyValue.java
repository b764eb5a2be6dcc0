/*
 * Stores boxed primitives, Strings and com.* objects under string keys in native storage, wrapping
 * each as a JSON object holding a type tag and a text form, and rebuilds the typed object on get.
 * put picks the tag from the runtime class name and turns com.* objects into Gson JSON under their
 * fully qualified name; get reverses this by tag, loading that class by name. The one shared
 * instance holds only constant tags and the default expiry, so calls keep no state between them.
 */
package com.xh.storageclient;

import com.google.gson.Gson;
import com.xh.logutils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyValue {
    private String jsonValueTypeKey = "valueType";
    private String jsonValueStrKey = "valueStr";

    private String stringType = "String";
    private String classType = "Class";
    private String byteType = "Byte";
    private String characterType = "Character";
    private String doubleType = "Double";
    private String floatType = "Float";
    private String integerType = "Integer";
    private String longType = "Long";
    private String shortType = "Short";
    private String booleanType = "Boolean";

    /**
     * Expiry that put(key, value) hands to native; its unit is up to the native side.
     */
    private int defaultExpireTime = 7;

    private KeyValue() {
    }

    private static final KeyValue INSTANCE = new KeyValue();

    public static final KeyValue getInstance() {
        return INSTANCE;
    }

    public int put(String key, Object value) {

        Log.d(Log.XH_STORAGE_TAG, "key=" + key + ", value=" + value);

        return put(key, value, defaultExpireTime);
    }

    /**
     * Returns the native result shifted by CommonUtils.addBaseCode, so a native 0 comes back as
     * 108000000; a null value throws at getClass.
     */
    public int put(String key, Object value, int expireTime) {

        Log.d(Log.XH_STORAGE_TAG, "key=" + key + ", value=" + value + ", expireTime=" + expireTime);

        String valueType = null;
        String valueStr = null;
        // Class.toString gives e.g. "class java.lang.Integer", which the chain below compares
        // against.
        String classStr = value.getClass().toString();

        if ("class java.lang.Byte".equalsIgnoreCase(classStr)) {
            valueType = byteType;
            valueStr =  value.toString();
        }else if ("class java.lang.Character".equalsIgnoreCase(classStr)) {
            valueType = characterType;
            // stored as the numeric char code, read back with Integer.parseInt
            int tmp = (Character) value;
            valueStr =  String.valueOf(tmp);
        }else if ("class java.lang.Double".equalsIgnoreCase(classStr)) {
            valueType = doubleType;
            valueStr =  value.toString();
        }else if ("class java.lang.Float".equalsIgnoreCase(classStr)) {
            valueType = floatType;
            valueStr =  value.toString();
        }else if ("class java.lang.Integer".equalsIgnoreCase(classStr)) {
            valueType = integerType;
            valueStr =  value.toString();
        }else if ("class java.lang.Long".equalsIgnoreCase(classStr)) {
            valueType = longType;
            valueStr =  value.toString();
        }else if ("class java.lang.Short".equalsIgnoreCase(classStr)) {
            valueStr =  value.toString();
            valueType = shortType;
        }else if ("class java.lang.Boolean".equalsIgnoreCase(classStr)) {
            valueType = booleanType;
            valueStr =  value.toString();
        }else if ("class java.lang.String".equalsIgnoreCase(classStr)) {
            valueType = stringType;
            valueStr =  (String)value;
        }else if (classStr.startsWith("class com.")) {
            String clazzName = value.getClass().toString().split(" ")[1];
            valueType = clazzName;

            Gson gson = new Gson();
            valueStr =  gson.toJson(value);
        }

        // Other types leave both strings null, and org.json's put drops a key given null, so the
        // stored object is {}.
        JSONObject root = new JSONObject();
        try {
            root.put(jsonValueTypeKey, valueType);
            root.put(jsonValueStrKey, valueStr);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return CommonUtils.addBaseCode(JNIPut(key, root.toString(), expireTime));
    }

    /**
     * Returns null when native returns null, when the stored JSON lacks either key, or when a
     * class tag cannot be loaded; otherwise it rebuilds the value from its tag, e.g. tag Short
     * with "12" gives Short 12.
     */
    public Object get(String key) {

        String valueType = null;
        String valueStr = null;

        Log.d(Log.XH_STORAGE_TAG, "key=" + key);

        Object o = null;
        String valueInfo = JNIGet(key);
        if (valueInfo == null) {
            return null;
        }

        try {
            JSONObject root = new JSONObject(valueInfo);
            valueType = root.getString(jsonValueTypeKey);
            valueStr = root.getString(jsonValueStrKey);
        } catch (JSONException e1) {
            // put stored no tag for a type it does not support.
            e1.printStackTrace();
            return null;
        }

        // Tags are compared ignoring case, in the same order put assigns them.
        if (valueType.equalsIgnoreCase(byteType)) {
            o = Byte.parseByte(valueStr);
        }else if (valueType.equalsIgnoreCase(characterType)) {
            char tmp = (char)Integer.parseInt(valueStr);
            o = tmp;
        }else if (valueType.equalsIgnoreCase(doubleType)) {
            o = Double.parseDouble(valueStr);
        }else if (valueType.equalsIgnoreCase(floatType)) {
            o = Float.parseFloat(valueStr);
        }else if (valueType.equalsIgnoreCase(integerType)) {
            o = Integer.parseInt(valueStr);
        }else if (valueType.equalsIgnoreCase(longType)) {
            o = Long.parseLong(valueStr);
        }else if (valueType.equalsIgnoreCase(shortType)) {
            o = Short.parseShort(valueStr);
        }else if (valueType.equalsIgnoreCase(booleanType)) {
            o = Boolean.parseBoolean(valueStr);
        }else if (valueType.equalsIgnoreCase(stringType)) {
            o = valueStr;
        } else {
            // Any other tag is a fully qualified class name, and Gson builds an instance of it
            // from valueStr.
            Class clazz = null;
            try {
                clazz = Class.forName(valueType);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            Gson gson = new Gson();
            o = gson.fromJson(valueStr, clazz);
        }

        return o;
    }

    /**
     * The native return code is dropped.
     */
    public void remove(String key) {

        Log.d(Log.XH_STORAGE_TAG, "key=" + key);

        JNIRemove(key);
    }

    private native int JNIPut(String key, String json, int expireTime);
    private native String JNIGet(String key);
    private native int JNIRemove(String key);

}
