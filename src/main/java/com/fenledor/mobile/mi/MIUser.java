/*
 * Channel user adapter whose lifecycle calls each delegate to the MISDK singleton, passing on the
 * Activity given at construction. init must come first, because it makes MISDK store that Activity
 * for later logout and payment.
 */
package com.fenledor.mobile.mi;

import android.app.Activity;
import android.util.Log;

import com.fenledor.game.sdk.ZwUserAdapter;
import com.fenledor.game.sdk.ZwUserExtraData;
import com.fenledor.game.sdk.util.Arrays;

public class MIUser extends ZwUserAdapter {
    private final String TAG = "fenledorMI";
    private Activity activity;

    /**
     * 本渠道支持的方法
     */
    private String[] supportedMethods = {
            "login",
            "logout",
            "submitExtraData",
            "exit"
    };

    public MIUser(Activity activity) {
        this.activity = activity;
    }
    /**
     * Leaves activity null, so init, login and exit pass null on to MISDK.
     */
    public MIUser() {
    }

    @Override
    public void init() {
        Log.w(TAG, "OPPO init start: " );
        MISDK.getInstance().initSDK(activity);
    }

    @Override
    public void login() {
        MISDK.getInstance().loginSDK(activity);
    }

    @Override
    public void logout() {
        MISDK.getInstance().logout();
    }

    @Override
    public void submitExtraData(ZwUserExtraData extraData) {
        MISDK.getInstance().submitExtraData(extraData);
    }

    @Override
    public void exit() {
        Log.d("fenledor", "exit sdk");
        MISDK.getInstance().exit(activity);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // 检查当前渠道方法是否可以使用
        return Arrays.contain(supportedMethods, methodName);
    }
}
