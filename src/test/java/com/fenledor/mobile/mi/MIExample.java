/*
 * Runnable walkthrough of the game's calls in order, printing results, log lines, the last toast
 * and whether the process was killed. It needs the account server listening on its default port,
 * since serverUrl is left as it is.
 */
package com.fenledor.mobile.mi;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.fenledor.game.sdk.ZwPayParams;
import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.game.sdk.ZwUserExtraData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The game's part, against the account server on this machine: mvn test -Dtest=MIExample */
@RunWith(RobolectricTestRunner.class)
public class MIExample {
    @Test
    public void run() throws InterruptedException {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZwSDK.getInstance().setListener((code, msg) -> System.out.println("result " + code + ": " + msg));
        MIUser user = new MIUser(activity);
        MIPay pay = new MIPay(activity);
        user.init();
        user.login();
        // Gives the worker thread time to finish the login request; idling the main Looper then
        // delivers its answer, and without the idle the login result never prints.
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        ZwUserExtraData role = new ZwUserExtraData();
        role.setRoleID("1");
        user.submitExtraData(role);
        MISDK.getInstance().setOrderId("order-1");
        ZwPayParams params = new ZwPayParams();
        params.setOrderID("order-1");
        params.setPrice(6);
        pay.pay(params);
        user.logout();
        // exit runs last because it kills the process, which Robolectric only records.
        user.exit();
        System.out.println("process killed: " + ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
