/*
 * Stores the channel account's username, password, uid and sdk token under channel_ keys in the
 * shared preferences. A null value removes its key, which then reads back as an empty string.
 */
package com.fenledor.mobile.utils;

import android.content.Context;

public class ZwGetAccountUtil {
    public static void saveChannelLoginInfo(Context context, String username, String password, String uid, String sdkToken) {
        ZwUtils.setSharePreferences(context, "channel_username", username);
        ZwUtils.setSharePreferences(context, "channel_password", password);
        ZwUtils.setSharePreferences(context, "channel_uid", uid);
        ZwUtils.setSharePreferences(context, "channel_sdk_token", sdkToken);
    }
}
