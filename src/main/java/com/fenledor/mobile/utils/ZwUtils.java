/*
 * All keys live in one private preferences file named fenledor, and a missing string reads back as
 * an empty string. Writes use apply, so a read right after sees the new value at once while the
 * disk write happens later.
 */
package com.fenledor.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ZwUtils {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("fenledor", Context.MODE_PRIVATE);
    }

    public static String getStringKeyForValue(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void setSharePreferences(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void setSharePreferences(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
