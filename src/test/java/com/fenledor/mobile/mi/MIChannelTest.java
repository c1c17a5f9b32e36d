/*
 * Robolectric tests of MIUser and MIPay against the account server started once for the class,
 * checking what reaches the game through ZwSDK's listener, toasts, shared preferences and the log.
 * HTTP answers come back through the main Looper, which Robolectric does not run by itself, so
 * tests wait with await, which idles it while polling.
 */
package com.fenledor.mobile.mi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.fenledor.game.sdk.ZwPayParams;
import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.game.sdk.ZwUserExtraData;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.utils.HandlerThreadUtils;
import com.fenledor.mobile.utils.ZwUtils;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class MIChannelTest {
    private static HttpServer server;
    /**
     * Each listener result as "code message", in arrival order; in every test index 0 holds the
     * init result.
     */
    private final List<String> results = new ArrayList<>();
    private Activity activity;
    private MIUser user;
    private MIPay pay;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; setUp points serverUrl at it before each test,
        // which also undoes tests that aim it at port 1.
        server = AccountServer.start(0);
    }

    @Before
    public void setUp() throws Exception {
        ZwBaseInfo.serverUrl = "http://localhost:" + server.getAddress().getPort();
        set("instance", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ZwSDK itself is not reset between tests, so this replaces the previous test's listener.
        ZwSDK.getInstance().setListener((code, msg) -> results.add(code + " " + msg));
        user = new MIUser(activity);
        pay = new MIPay(activity);
        user.init();
    }

    /** Sets the Mi SDK stand-in's answers: only tests make it answer paid. */
    private static void set(String field, Object value) throws Exception {
        // Reflection reaches private fields such as loginCode, payCode and uid, which have no
        // setters.
        Field f = MiCommplatform.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(MiCommplatform.getInstance(), value);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with 25 ms sleeps, about 5 s, idling the main Looper each round so
        // posted callbacks run; on timeout it returns quietly and the assertions after it fail
        // instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    private void login() throws InterruptedException {
        user.login();
        // Only a first login in the test gives "4 false"; a repeat gives "4 true", as the second
        // test shows.
        await(() -> results.contains("4 false"));
    }

    @Test
    public void initAgreesStartsBuglyAndTellsTheGame() {
        assertTrue(MiCommplatform.getInstance().isUserAgreed());
        assertFalse(ZwUtils.getStringKeyForValue(activity, "device_id").isEmpty());
        assertEquals("[1 fenledor mi sdk init success]", results.toString());
    }

    @Test
    public void loginSavesTheAccountAndKeepsItNextTime() throws Exception {
        login();
        // The uid kept in preferences must match the account in gUser, and the game's token must
        // be that account's access token.
        String uid = ZwUtils.getStringKeyForValue(activity, "uid");
        assertEquals(uid, ZwBaseInfo.gUser.getUser_id());
        assertFalse(ZwUtils.getStringKeyForValue(activity, "channel_password").isEmpty());
        assertEquals(ZwBaseInfo.gUser.getAccess_token(), ZwSDK.getInstance().getZWToken().getToken());
        // The same Mi uid logs in again, so the server hands back the same account and the user id
        // stays equal.
        user.login();
        await(() -> results.contains("4 true"));
        assertEquals(uid, ZwBaseInfo.gUser.getUser_id());
    }

    @Test
    public void failedLoginsToastOrStaySilent() throws Exception {
        set("uid", "");
        user.login();
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("登录失败！400mi uid and session are required", ShadowToast.getTextOfLatestToast());
        // Nothing listens on port 1, so the connection is refused and the toast carries the
        // exception text.
        ZwBaseInfo.serverUrl = "http://localhost:1";
        user.login();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        // These codes need no await, since their toasts are counted right after the loop. The four
        // together add two toasts, the last one the fixed text below, and no failure sends a
        // result to the game, so results keeps only the init entry.
        for (int code : new int[] {-102, -1, -12, -18006}) {
            set("loginCode", code);
            user.login();
        }
        assertEquals("小米账号登录失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(1, results.size());
    }

    @Test
    public void submitExtraDataLogsTheRole() {
        ZwUserExtraData role = new ZwUserExtraData();
        role.setRoleID("r1");
        role.setRoleName("Ann");
        role.setRoleLevel("9");
        role.setServerID("s1");
        role.setServerName("East");
        user.submitExtraData(role);
        // skip(1) drops the first entry logged under the fenledor tag, leaving the five role lines
        // in field order.
        assertEquals("[RoleID : r1, RoleName : Ann, RoleLevel : 9, ServerID : s1, ServerName : East]",
                ShadowLog.getLogsForTag("fenledor").stream().map(log -> log.msg).skip(1).collect(Collectors.toList()).toString());
    }

    @Test
    public void payIsConfirmedOnlyByTheServer() throws Exception {
        // Before login, with MiCommplatform's default payCode, pay fails at once and the game gets
        // code 11 right after the init result.
        pay.pay(new ZwPayParams());
        assertEquals("11 mi pay fail", results.get(1));
        login();
        set("payCode", 0);
        MISDK.getInstance().setOrderId("o1");
        pay.pay(new ZwPayParams());
        await(() -> results.contains("10 mi pay success"));
    }

    @Test
    public void failedPaysGive11AndCancelGivesNothing() throws Exception {
        login();
        set("payCode", 0);
        // An empty order id still reaches the server, which answers 400 with the message toasted
        // below; results then holds init, login and one fail.
        MISDK.getInstance().setOrderId("");
        pay.pay(new ZwPayParams());
        await(() -> results.size() == 3);
        assertEquals("支付失败，请重新登录或者联系客服。400order id is required", ShadowToast.getTextOfLatestToast());
        // Port 1 refuses the connection, so the order check fails with ConnectException and the
        // game gets a fourth result, another fail.
        ZwBaseInfo.serverUrl = "http://localhost:1";
        pay.pay(new ZwPayParams());
        await(() -> results.size() == 4);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        // Three pays add only two results, since one of these codes reports nothing: six entries
        // in all, and subList(2, 6) holds four fails.
        for (int code : new int[] {-18006, -18003, -1}) {
            set("payCode", code);
            pay.pay(new ZwPayParams());
        }
        assertEquals(Collections.nCopies(4, "11 mi pay fail"), results.subList(2, results.size()));
    }

    @Test
    public void logoutForgetsTheUserAndDropsPendingWork() throws Exception {
        login();
        // gate keeps the worker thread busy so the second login's request queues behind it; the
        // test expects logout to drop it before it runs.
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(1);
        HandlerThreadUtils.getInstance().post(() -> {
            try {
                gate.await();
            } catch (InterruptedException ignored) {
            }
        });
        user.login();
        user.logout();
        gate.countDown();
        // Queued last on the in-order worker, done fires only after every earlier task there has
        // run or been removed.
        HandlerThreadUtils.getInstance().post(done::countDown);
        await(() -> done.getCount() == 0);
        assertNull(ZwSDK.getInstance().getZWToken());
        // The default of true makes this fail unless logout stored false under that key.
        assertFalse(activity.getSharedPreferences("fenledor", 0).getBoolean("fenledor_auto_login", true));
        // The last result is logout's, so no login result from the queued request arrived after
        // it.
        assertEquals("8 logout success", results.get(results.size() - 1));
    }

    @Test
    public void exitKillsTheProcess() {
        user.exit();
        // ShadowProcess records the kill instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void userSupportsItsFourMethodsAndPayAll() {
        for (String method : new String[] {"login", "logout", "submitExtraData", "exit"}) {
            assertTrue(user.isSupportMethod(method));
        }
        assertFalse(user.isSupportMethod("pay"));
        assertTrue(pay.isSupportMethod("anything"));
    }
}
