/*
 * Stores app settings and structured data in a private SharedPreferences file, choosing the typed
 * put or get call from the runtime simple class name of the value or default. Scalars go through
 * setParam and getParam; objects, lists and maps are turned into a JSON string with Gson, stored
 * under the key and parsed back by the matching getter using a class the caller supplies.
 * setStrings and getStrings use a separate "data" file and a "#"-joined string. setParam and
 * putData save through the nested compat helper, while the list and map writers call apply
 * directly. A key must be read back with the same getter family that wrote it, because
 * SharedPreferences keeps the stored type and a mismatched typed getter throws ClassCastException.
 */
package com.lorvidor.flychat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SharedPreferences工具类
 */
public class SharedPreferencesUtils {

    /**
     * Name of the preferences file used by every method here except setStrings and getStrings,
     * which use "data".
     */
    private static final String FILE_NAME = "share_date";
    /**
     * Key names shared between callers; the methods here accept any key, so these constants only
     * keep call sites consistent.
     */
    public static final String SHOW_APPLET_PANEL = "Show_Applet_Panel";
    public static final String SHOW_WALLET_PANEL = "Show_Wallet_Panel";
    public static final String SHOW_CALL_PANEL = "Show_Call_Panel";
    public static final String SHOW_REN_DIAN = "Show_red_Dian";
    public static final String MELON_INVITE_DOWNLOAD = "melon_invite_download";

    /**
     * 存储String,Integer,Float,Boolean,long型数据
     * @param context
     * @param key
     * @param object
     */
    public static String setParam(Context context, String key, Object object){
        // The simple class name picks the editor call, so only boxed String, Integer, Boolean,
        // Float and Long are written. Any other type, for example a Double giving "Double",
        // matches no branch, puts nothing and still has its name returned. A null object throws
        // NullPointerException here before anything is written.
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if     ("String".equals(type)){
            editor.putString(key, (String)object);
        }else if ("Integer".equals(type)){
            editor.putInt(key, (Integer)object);
        }else if ("Boolean".equals(type)){
            editor.putBoolean(key, (Boolean)object);
        }else if ("Float".equals(type)){
            editor.putFloat(key, (Float)object);
        }else if ("Long".equals(type)){
            editor.putLong(key, (Long)object);
        }
        // Saves through apply when the reflective lookup found it, otherwise through commit; see
        // SharedPreferencesCompat.
        SharedPreferencesCompat.apply(editor);
        // The returned simple name lets a caller see which branch ran, or that none did.
        return type;
    }

    /**
     * 获取String,Integer,Float,Boolean,long型数据
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object getParam(Context context, String key, Object defaultObject){
        // A null default gives no class to dispatch on, so nothing is read.
        if (defaultObject == null){
            return null;
        }

        // A null or empty key returns null without touching preferences.
        if (TextUtils.isEmpty(key)){
            return null;
        }

        // The default's class decides both the getter and the returned type. For example, passing
        // 0 reads with getInt and returns an Integer, while passing 0L for a key that was stored
        // as an int reaches getLong and throws ClassCastException.
        String type = defaultObject.getClass().getSimpleName();

        // When Utils.isDestroy reports true for the context, a zero value of the requested type is
        // returned without reading and the supplied default is ignored. Other default types fall
        // through to the normal read.
        if (Utils.isDestroy(context)){
            if     ("String".equals(type)){
                return "";
            }else if ("Integer".equals(type)){
                return 0;
            }else if ("Boolean".equals(type)){
                return false;
            }else if ("Float".equals(type)){
                return 0.0f;
            }else if ("Long".equals(type)){
                return 0L;
            }
        }

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // Each branch returns the stored value, or the caller's default when the key is absent.
        if     ("String".equals(type)){
            return sp.getString(key, (String)defaultObject) != null ? sp.getString(key, (String)defaultObject) : "";
        }else if ("Integer".equals(type)){
            return Integer.valueOf(sp.getInt(key, (Integer)defaultObject)) != null ? sp.getInt(key, (Integer)defaultObject) : 0;
        }else if ("Boolean".equals(type)){
            return sp.getBoolean(key, (Boolean)defaultObject);
        }else if ("Float".equals(type)){
            return sp.getFloat(key, (Float)defaultObject);
        }else if ("Long".equals(type)){
            return Long.valueOf(sp.getLong(key, (Long)defaultObject)) != null ? sp.getLong(key, (Long)defaultObject) : 0L;
        }

        // Reached for any default type outside the five handled, for example a Double.
        return null;
    }

    /**
     * 存储String[]消息记录
     * @param context
     * @param key
     * @param strings
     */
    public static void setStrings(Context context, String key, String[] strings){
        // This file is separate from FILE_NAME, so these entries are not visible to getParam,
        // getData or the list and map getters.
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // A null or empty array writes nothing and leaves any earlier value under the key.
        if (strings != null && strings.length > 0){
            String value = "";
            // Every element gets a trailing "#", so {"a","b"} is stored as "a#b#". An element that
            // itself contains "#" comes back as extra entries.
            for (String string : strings){
                value += string;
                value += "#";
            }

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // commit writes synchronously, unlike the apply path used by the other writers.
            editor.commit();
        }
    }

    /**
     * 提取String[]消息记录
     * @param context
     * @param key
     * @return
     */
    public static String[] getStrings(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // A missing key yields "", and splitting "" returns a one-element array holding "" rather
        // than an empty array. String.split drops trailing empty strings, so "a#b#" reads back as
        // {"a","b"}.
        String value = sp.getString(key, "");
        return value.split("#");
    }

    /**
     * 保存实体
     * @param context
     * @param key
     * @param object
     */
    public static void putData(Context context, String key, Object object){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String type = object.getClass().getSimpleName();
        Gson gson = new Gson();
        String json;
        try {
            // Gson turns the object's fields into JSON; for example, fields name="x" and age=3
            // become {"name":"x","age":3}. If serialization throws, no put happens and the key
            // keeps its old value, although the editor is still saved.
            json = gson.toJson(object);
            editor.putString(key, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Returns the raw string under the key, usually JSON written by putData, or "" when it is
     * missing; parsing is left to the caller.
     */
    public static String getData(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * 通过反射调用apply，找不到时退回commit
     */
    private static class SharedPreferencesCompat {

        /**
         * Looked up once, when the nested class is first used; a null result makes every apply
         * call below fall back to commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         * @return
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                // getMethod finds public methods, including those declared on the Editor
                // interface.
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            // Null signals that apply is unavailable.
            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         * @param editor editor
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                // If the reflective call throws one of the caught exceptions, control falls
                // through to commit so the edit is still written.
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException |
                    InvocationTargetException e) {
            }
            // commit blocks until the write finishes; it is reached when apply was not found or
            // its invocation failed.
            editor.commit();
        }
    }


    /**
     * 保存List
     *
     * @param tag
     * @param datalist list类型的数据
     * @Note 元素类型按第一个元素判断，基本数据类必须写明确的类型，即List<String>/List<Integer>
     */
    public static <T> boolean putListData(Context context, String tag, List<T> datalist) {
        SharedPreferences spf =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        boolean state = false;
        // An empty list takes the String branch and stores "[]", which getListData reads back as
        // an empty list.
        String className = "String";
        if (datalist.size() == 0) {
            className = "String";
        } else {
            // Only the first element's class is checked; a null first element throws
            // NullPointerException here, outside the try. For a List<Object> holding 1 then "a",
            // "Integer" is chosen, the cast of "a" throws ClassCastException, and the catch below
            // leaves state false.
            className = datalist.get(0).getClass().getSimpleName();
        }
        SharedPreferences.Editor tagsharedPreferences = spf.edit();
        JsonArray array = new JsonArray();
        try {
            // Boxed scalars are added as JSON primitives, so [1,2] is stored as "[1,2]". Every
            // other class goes through Gson's toJsonTree, so objects become JSON objects inside
            // the array.
            switch (className) {
                case "String":
                    for (int i = 0; i < datalist.size(); i++) {
                        array.add((String) datalist.get(i));
                    }
                    tagsharedPreferences.putString(tag, array.toString());
                    break;
                case "Integer":
                    for (int i = 0; i < datalist.size(); i++) {
                        array.add((Integer) datalist.get(i));
                    }
                    tagsharedPreferences.putString(tag, array.toString());
                    break;
                case "Boolean":
                    for (int i = 0; i < datalist.size(); i++) {
                        array.add((Boolean) datalist.get(i));
                    }
                    tagsharedPreferences.putString(tag, array.toString());
                    break;
                case "Long":
                    for (int i = 0; i < datalist.size(); i++) {
                        array.add((Long) datalist.get(i));
                    }
                    tagsharedPreferences.putString(tag, array.toString());
                    break;
                case "Float":
                    for (int i = 0; i < datalist.size(); i++) {
                        array.add((Float) datalist.get(i));
                    }
                    tagsharedPreferences.putString(tag, array.toString());
                    break;
                default:
                    Gson gson = new Gson();
                    for (int i = 0; i < datalist.size(); i++) {
                        JsonElement typeElement = gson.toJsonTree(datalist.get(i));
                        array.add(typeElement);
                    }
                    tagsharedPreferences.putString(tag, array.toString());
                    break;
            }
            // Set only when the array was built and put without an exception.
            state = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply runs even after a failure, in which case nothing new was put for the tag.
        tagsharedPreferences.apply();
        return state;
    }

    /**
     * 提取List数据
     *
     * @param tag
     * @param type 泛型类实体的Class格式
     * @param <T>
     * @return
     */
    public static <T> List<T> getListData(Context context, String tag, Class<T> type) {
        SharedPreferences spf =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        List<T> dataList = new ArrayList<T>();
        String json = spf.getString(tag, "");
        // A missing or empty value returns a new, empty, mutable list.
        if (json.equals("") || json.length() <= 0) {
            return dataList;
        }
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // The stored value must parse as a JSON array; a plain string or object stored under the
        // same key makes parse or getAsJsonArray throw.
        JsonArray Jarray = parser.parse(json).getAsJsonArray();
        for (JsonElement obj : Jarray) {
            // Each element is converted on its own to the requested class; for example, "[1,2]"
            // with Integer.class gives [1, 2].
            T cse = gson.fromJson(obj, type);
            dataList.add(cse);
        }
        return dataList;
    }

    /**
     * 保存Hashmap
     *
     * @param tag
     * @param map
     */
    public static <K, V> boolean putHashMapData(Context context, String tag, Map<K, V> map) {
        SharedPreferences sp =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        boolean state = false;
        SharedPreferences.Editor editor = sp.edit();
        try {
            Gson gson = new Gson();
            // Gson writes map keys in their string form, so the result is a JSON object with
            // string keys; for example, a map from 1 to "a" becomes {"1":"a"}.
            String json = gson.toJson(map);
            editor.putString(tag, json);
            state = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applied even when serialization failed, in which case the tag is left unmodified.
        editor.apply();
        return state;
    }

    /**
     * 获取HashMap
     *
     * @param tag
     * @param type
     * @param <V>
     * @return
     */
    public static <V> HashMap<String, V> getHashMapData(Context context, String tag, Class<V> type) {
        SharedPreferences sp =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String json = sp.getString(tag, "");
        HashMap<String, V> map = new HashMap<String, V>();
        // A missing or empty value returns an empty map.
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // The stored JSON must be an object; keys come back as strings whatever their type was
        // when saved.
        JsonObject Jobj = parser.parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : Jobj.entrySet()) {
            // Each value is cast to JsonObject before conversion, so only values stored as JSON
            // objects can be read. For example, {"1":"a"} read with String.class throws
            // ClassCastException.
            V cse = gson.fromJson((JsonObject) entry.getValue(), type);
            map.put(entry.getKey(), cse);
        }
        // Logs the whole parsed JSON object through ItalkLog.sysOut.
        ItalkLog.sysOut("SharedPreferencesUtils" + Jobj.toString());
        return map;
    }
}
