/*
 * Stores values in one private SharedPreferences file through BaseApplication's Context, so it
 * only works after the application's onCreate has run. put chooses the typed setter from the
 * value's runtime class, and get chooses the typed getter from the default's class. The two must
 * agree, because SharedPreferences throws ClassCastException when a key is read as a type other
 * than the one it was stored as.
 */
package com.dordevik.basecommonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordevik.basecommonlib.BaseApplication;

/**
 * SharedPreferences的封装：按值的类型存，按默认值的类型取
 */
public class SpUtils {

    private static final String FILE_NAME = "sp_data";

    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key, so the next get gives the default.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double and String included, is stored as its toString text, so a
            // Double can be read back only as a String.
            editor.putString(key, value.toString());
        }
        // apply writes to disk asynchronously, but get sees the new value at once.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A null default, or a default of any other type, reads the key as a String.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
