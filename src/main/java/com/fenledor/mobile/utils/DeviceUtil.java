/*
 * Reads device identity: Build's brand and model, and an id kept in the shared preferences.
 */
package com.fenledor.mobile.utils;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

public class DeviceUtil {
    public static String getCachedDeviceId(Context context) {
        String id = ZwUtils.getStringKeyForValue(context, "device_id");
        // An empty value means no id is stored yet, because ZwUtils reads a missing key as an
        // empty string; the new random UUID is saved so later calls return the same id.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            ZwUtils.setSharePreferences(context, "device_id", id);
        }
        return id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getProperty() {
        return Build.MODEL;
    }
}
