/*
 * Converts between objects and JSON with Gson, optionally URL-encoding or URL-decoding the text as
 * UTF-8. Every method swallows exceptions. Decode failures leave the text as it is and parse it
 * anyway, parse failures return null, and serialization failures return an empty string. The
 * public URL variants delegate to the private Gson helpers, and each call creates a new Gson
 * instance.
 */
package com.xh.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

public class JsonUtil {

    /**
     * 功能: 用GSON提取jsonString, 提取为Object对象.
     *
     * @param json JSON格式字符串
     * @param obj  Object类对象实例
     * @return 提取后返回的数据类型
     */
    private static <T> T fromJson(String json, Class<T> obj) {
        // Returns null both for unparseable input and when Gson itself yields null, so callers
        // cannot tell the two apart.
        T retObj = null;
        Gson gsonObj = new Gson();
        try {
            retObj = gsonObj.fromJson(json, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retObj;
    }


    /**
     * URL 解码后提取为对象
     * @param json  字符串
     * @param obj Object类对象实例
     * @param <T> 提取后返回的数据类型
     * @return 提取后的对象
     */
    public static <T> T fromUrlDecodeJson(String json, Class<T> obj) {
        try {
            // Decoding also turns '+' into a space; a malformed % sequence or a null json throws
            // here, is caught, and the original text goes on to Gson.
            json = URLDecoder.decode(json, "utf-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return fromJson(json, obj);
    }

    /**
     * 功能: 用GSON将Object对象转换为字符串.
     *
     * @param obj Object类方法实例
     * @return 转换后的字符串
     */
    public static <T> String toJson(T obj) {
        // Starts empty, so a failed serialization yields "" rather than null.
        String gsStr = "";
        Gson gsObj = new Gson();
        try {
            gsStr = gsObj.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gsStr;
    }

    /**
     * url 编码
     * @param obj  Object类对象实例
     * @param <T>
     * @return 转换后的字符串
     */
    public static <T> String toUrlEncodeJson(T obj) {
        String ret = "";
        try{
            // Example: an object serializing to {"a":1} becomes %7B%22a%22%3A1%7D; if toJson
            // failed, an empty string is encoded and returned.
            ret = URLEncoder.encode(toJson(obj), "utf-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 功能: 用GSON提取 jsonString, 提取为Object对象.
     *
     * @param json JSON格式字符串
     * @param type Object类对象Type
     */
    private static <T> List<T> listFromJson(String json, Type type) {
        List<T> retObj = null;
        Gson gsonObj = new Gson();
        try {
            // The Type, such as one from a Gson TypeToken for a List, decides the element type;
            // nothing here checks that it really describes a list.
            retObj = gsonObj.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retObj;
    }

    /**
     * URL 解码后提取为列表
     * @param json URL 解码json字符串
     * @param type Object类对象Type
     * @param <T>
     * @return 提取后的列表
     */
    public static <T> List<T> listFromUrlDecodeJson(String json, Type type) {
        try {
            // Same decode-then-parse fallback as fromUrlDecodeJson: a failed decode still parses
            // the raw text.
            json = URLDecoder.decode(json, "utf-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return listFromJson(json, type);
    }

}
