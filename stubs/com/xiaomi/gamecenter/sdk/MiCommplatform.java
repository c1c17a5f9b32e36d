package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

/** Stand-in for the Xiaomi game center SDK: one account, a fresh session a login, payments unpaid. */
public class MiCommplatform {
    private static MiCommplatform instance;
    private boolean userAgreed;
    private int loginCode = 0;
    private String uid = UUID.randomUUID().toString();
    private int payCode = -18004;

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public boolean isUserAgreed() {
        return userAgreed;
    }

    /**
     * Answers at once with code 0, with no Xiaomi login screen.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, loginCode == 0 ? new MiAccountInfo(uid, UUID.randomUUID().toString()) : null);
    }

    /**
     * Ignores buyInfo, charges nothing and always reports -18004.
     */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}
