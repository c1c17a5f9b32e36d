/*
 * Pay adapter that hands every payment request to the shared MISDK singleton, and answers that it
 * supports any method name.
 */
package com.fenledor.mobile.mi;

import android.app.Activity;

import com.fenledor.game.sdk.ZwPay;
import com.fenledor.game.sdk.ZwPayParams;

public class MIPay implements ZwPay {

    /** Activity */
    private Activity mActivity;


    public MIPay(Activity activity){
        this.mActivity=activity;
    }
    @Override
    public void pay(ZwPayParams data) {
        MISDK.getInstance().pay(data);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Returns true for any name, null included.
        return true;
    }
}
