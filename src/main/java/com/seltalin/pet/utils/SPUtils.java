/*
 * Every read and write goes through one private preferences file named "pet". Setters commit with
 * apply, and getters return the caller's default when a key is absent.
 */
package com.seltalin.pet.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences (file "pet").
 */
public final class SPUtils {
    private SPUtils() {
    }

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE keeps the file to this app; repeated calls return the same
        // SharedPreferences for the name.
        return context.getSharedPreferences("pet", Context.MODE_PRIVATE);
    }

    public static void setPrefInt(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        sp(context).edit().putInt(key, value).apply();
    }

    public static void setPrefString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defValue) {
        // A key stored under a different type, such as a String read here as an int, makes the
        // getter throw ClassCastException.
        return sp(context).getInt(key, defValue);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
