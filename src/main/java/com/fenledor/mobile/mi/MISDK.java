/*
 * Wraps the MiCommplatform game SDK in a lazily created singleton that holds the session state
 * shared by login and payment. initSDK must run first: it stores the Activity that crash-report
 * setup, logout and pay read later, marks user agreement with the SDK and starts Bugly crash
 * reporting. A login with code 0 stores the Mi uid and session, trades them with the backend for
 * an app account kept in ZwBaseInfo.gUser, and hands control back through ZwLoginControl. On an
 * SDK success, pay asks the backend to verify the order with the stored token, uid, session and
 * orderId, then reports the outcome through ZwSDK.onResult.
 */
package com.fenledor.mobile.mi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.fenledor.game.sdk.ZwPayParams;
import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.game.sdk.ZwUserExtraData;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.fenledor.mobile.net.api.LoginImplAPI;
import com.fenledor.mobile.net.api.PayImplApi;
import com.fenledor.mobile.net.entity.MIPayResultBean;
import com.fenledor.mobile.net.entity.MIUserBean;
import com.fenledor.mobile.net.entity.UserData;
import com.fenledor.mobile.net.utils.ToastUtil;
import com.fenledor.mobile.platform.ZwLoginControl;
import com.fenledor.mobile.utils.DeviceUtil;
import com.fenledor.mobile.utils.HandlerThreadUtils;
import com.fenledor.mobile.utils.ZwGetAccountUtil;
import com.fenledor.mobile.utils.ZwUtils;

import org.json.JSONObject;

public class MISDK {
    private static final String TAG = "fenledor";


    /**
     * Sent as the cp order id to the SDK and to the backend order check; only setOrderId assigns
     * it, so it stays null until that is called.
     */
    private String orderId;
    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    /** 单例 */
    private static MISDK instance;

    /** Activity */
    private Activity activity;

    /**
     * Set together with session only by a login that finishes with code 0; logout in this class
     * leaves both values in place.
     */
    private String miUid;
    private String session;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so its uid,
     * session, order id and Activity are shared by MIPay, MIUser and every callback.
     */
    public static MISDK getInstance() {
        if (instance == null) {
            instance = new MISDK();
        }
        return instance;
    }

    /**
     * 获取MI用户id
     * @return
     */
    public String getMiUid() {
        // Null until a login finishes with code 0; pay passes it to the backend order check.
        return miUid;
    }

    /**
     * 获取session
     *
     * @return
     */
    public String getSession() {
        // Null until a login finishes with code 0; pay sends it along with the uid to the order
        // check.
        return session;
    }


    /**
     * 初始化SDK
     *
     * @param activity
     */
    public void initSDK(Activity activity) {
        // Assigned before initMISDK runs because initMISDK builds the crash-report strategy from
        // this field, not from its parameter; logout and pay read the field later too.
        this.activity = activity;

        parseSDKParams(activity);
        initMISDK(activity);

    }

    /**
     * 解析SDK参数
     *
     * @param context
     */
    private void parseSDKParams(Context context) {
    }

    /**
     * MI SDK初始化
     *
     * @param context
     */
    private void initMISDK(Activity context) {
        // initSDK is the only caller shown, so agreement is marked once for each initSDK call.
        MiCommplatform.getInstance().onUserAgreed(context);
        Log.d(TAG, "mi sdk init success");

        // The Bugly strategy is built from the stored Activity, and the cached device id is used
        // as the crash reporter's device id.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(activity); //获取自定义策略
        strategy.setDeviceID(DeviceUtil.getCachedDeviceId(activity)); //获取设备id
        // Brand and property are joined by an underscore and every space is replaced, so brand
        // "Mi" with property "Note 9" gives "Mi_Note_9".
        strategy.setDeviceModel((DeviceUtil.getBrand() + "_" + DeviceUtil.getProperty()).replace(" ", "_"));//获取设备型号
        CrashReport.initCrashReport(activity.getApplicationContext(), strategy); //Bugly初始化

        // Reports code 1 with the init message only after both setups above have returned.
        ZwSDK.getInstance().onResult(1, "fenledor mi sdk init success");
    }

    //渠道登录
    public void loginSDK(final Activity activity) {
        // The listener can run after loginSDK returns; each outcome is handled inside it and
        // nothing is returned to the caller.
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {

            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    case 0://登录成功
                        // Kept on the singleton so that pay can later send the same uid and
                        // session to the backend order check.
                        miUid = accountInfo.getUid();
                        session = accountInfo.getSessionId();
                        Log.e(TAG, "loginSuccess" + miUid);
                        Log.e(TAG, "loginSuccess" + session);
                        // The app uid saved by an earlier successful login, read from shared
                        // preferences and sent with the Mi uid and session; a successful reply
                        // rewrites it below.
                        String zwUid = ZwUtils.getStringKeyForValue(activity,"uid");
                        // SDK登录
                        LoginImplAPI.channelLogin(zwUid,miUid,session,new ZwHttpCallback<MIUserBean>() {
                            @Override
                            public void onSuccess(MIUserBean data) {
                                // Only a 200 code in the body counts as success; any other code
                                // shows a toast with the code and message and leaves gUser and the
                                // saved uid unchanged.
                                if (data.getCode() == 200) {
                                    UserData userData = new UserData();
                                    // The numeric uid is stored as a string both in UserData and
                                    // under the "uid" preference that the next login reads back.
                                    userData.setUser_id(String.valueOf(data.getData().getUid()));
                                    ZwUtils.setSharePreferences(activity, "uid", String.valueOf(data.getData().getUid()));
                                    userData.setAccess_token(data.getData().getAccess_token());
                                    userData.setUsername(data.getData().getUsername());
                                    userData.setPassword(data.getData().getPassword());
                                    userData.setSdk_token(data.getData().getSdk_token());
                                    // Global user that pay reads for the sdk token, so payment
                                    // depends on this step having run.
                                    ZwBaseInfo.gUser = userData;
                                    // A null password takes the branch that saves an empty
                                    // password and calls channelCallbackCp(true); a non-null
                                    // password is saved and false is passed.
                                    if (data.getData().getPassword() != null) {
                                        // 保存渠道用户信息
                                        ZwGetAccountUtil.saveChannelLoginInfo(activity, data.getData().getUsername(), data.getData().getPassword(),
                                                String.valueOf(data.getData().getUid()), data.getData().getSdk_token());
                                        // 回调游戏
                                        ZwLoginControl.getInstance().channelCallbackCp(false);
                                    } else {
                                        // 保存渠道用户信息
                                        ZwGetAccountUtil.saveChannelLoginInfo(activity, data.getData().getUsername(), "",
                                                String.valueOf(data.getData().getUid()), data.getData().getSdk_token());
                                        // 回调游戏
                                        ZwLoginControl.getInstance().channelCallbackCp(true);
                                    }
                                } else {
                                    ToastUtil.showShort(activity, "登录失败！"+data.getCode()+data.getMessage());
                                }
                            }

                            @Override
                            public void onFailed(String msg) {
                                // A failed request only shows a toast; this path gives the game no
                                // login callback.
                                ToastUtil.showShort(activity, "登录失败！"+msg);
                            }
                        });
                        break;
                    // -102 and the default case show the same toast, while -12 and -18006 go
                    // straight to a break with no toast and no callback.
                    case -102: // 登录失败
                        ToastUtil.showShort(activity, "小米账号登录失败！");
                        break;
                    case -12:
                    case -18006:
                        // 不做处理
                        break;
                    default://登录失败
                        ToastUtil.showShort(activity, "小米账号登录失败！");
                        break;
                }
            }
        });


    }

    /**
     * SDK注销
     */
    public void logout() {
        Log.d(TAG, "mi logout");
        // The token fields are cleared one by one only when a token exists; the steps after this
        // block run either way.
        if (ZwSDK.getInstance().getZWToken() != null) {
            ZwSDK.getInstance().getZWToken().setExtension(null);
            ZwSDK.getInstance().getZWToken().setSdkUserID(null);
            ZwSDK.getInstance().getZWToken().setSdkUsername(null);
            ZwSDK.getInstance().getZWToken().setToken(null);
            ZwSDK.getInstance().getZWToken().setSuc(false);
            ZwSDK.getInstance().getZWToken().setUserID(0L);
            ZwSDK.getInstance().getZWToken().setUsername(null);
            ZwSDK.getInstance().setUserNull();
        }
        // Turns off auto login in preferences through the Activity stored by initSDK, so initSDK
        // must have run first.
        ZwUtils.setSharePreferences(activity, "fenledor_auto_login",false);

        // Code 8 is reported before pending callbacks on the handler thread are removed.
        ZwSDK.getInstance().onResult(8, "logout success");
        HandlerThreadUtils.getInstance().removeCallbacks();
    }


    /**
     * Only logs the role and server fields; nothing is sent to the SDK or the backend.
     */
    public void submitExtraData(ZwUserExtraData extraData){
        Log.d(TAG, "RoleID : " + extraData.getRoleID());

        Log.d(TAG, "RoleName : " + extraData.getRoleName());
        Log.d(TAG, "RoleLevel : " + extraData.getRoleLevel());
        Log.d(TAG, "ServerID : " + extraData.getServerID());
        Log.d(TAG, "ServerName : " + extraData.getServerName());

    }


    /**
     * 支付
     *
     * @param payParams
     */
    public void pay(ZwPayParams payParams) {
        // Logs the order fields, builds a MiBuyInfo and starts the SDK payment; the result is
        // handled later in the listener.
        Log.d(TAG, "OrderID : " + payParams.getOrderID());
        Log.d(TAG, "Price : " + (int) payParams.getPrice());
        Log.d(TAG, "ProductDesc : " + payParams.getProductDesc());
        Log.d(TAG, "ProductName : " + payParams.getProductName());
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // The cp order id comes from the orderId field set through setOrderId, while the caller's
        // own order id goes into cpUserInfo.
        miBuyInfo.setCpOrderId(getOrderId());
        miBuyInfo.setCpUserInfo(payParams.getOrderID());           //用户自定义信息
        // For a fractional price the (int) cast drops the fraction, so 6.99 becomes 6; the log
        // above uses the same cast.
        miBuyInfo.setAmount((int) payParams.getPrice());               //设置支付金额
        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {

                switch (code) {
                    case 0://支付成功
                        // Needs an earlier successful channel login, because the sdk token comes
                        // from ZwBaseInfo.gUser and the uid and session come from loginSDK.
                        PayImplApi.channelCheckOrder(ZwBaseInfo.gUser.getSdk_token(), getMiUid(), getSession(),getOrderId(), new ZwHttpCallback<MIPayResultBean>() {
                            @Override
                            public void onSuccess(MIPayResultBean data) {
                                // Only a 200 reply reports code 10; any other reply, or a failed
                                // request, shows a toast and reports 11.
                                if(data.getCode()==200){
                                    ZwSDK.getInstance().onResult(10, "mi pay success");
                                }else{
                                    ToastUtil.showShort(activity, "支付失败，请重新登录或者联系客服。"+data.getCode()+data.getMessage());
                                    ZwSDK.getInstance().onResult(11, "mi pay fail");
                                }
                            }

                            @Override
                            public void onFailed(String msg) {
                                ToastUtil.showShort(activity, "支付失败，请重新登录或者联系客服。"+msg);
                                ZwSDK.getInstance().onResult(11, "mi pay fail");
                            }
                        });
                        break;
                    // -18006 reports nothing, so the game gets no pay result for this code.
                    case -18006:
                        // 不做处理
                        break;
                    // Every remaining code reports 11: -18003 logs without the code, -18004 does
                    // not log, and the default case logs the code.
                    case -18003://支付失败
                        Log.e(TAG, "finishPayProcess支付失败: ");
                        ZwSDK.getInstance().onResult(11, "mi pay fail");
                        break;
                    case -18004://支付失败
                        ZwSDK.getInstance().onResult(11, "mi pay fail");
                        break;
                    default://支付失败
                        Log.e(TAG, "finishPayProcess支付失败: " + code);
                        ZwSDK.getInstance().onResult(11, "mi pay fail");
                        break;
                }
            }
        });
    }


    /**
     * 退出SDK
     *
     * @param activity
     */
    public void exit(final Activity activity) {
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {

            @Override
            public void onExit(int code) {
                // Only code 10001 ends the process through killProcess on its own pid; any other
                // code returns with no action and no callback.
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    private String getThirdLoginParam(String ssoid, String accessToken, String channel, String adId) {
        JSONObject ext = new JSONObject();

        try {
            ext.put("openid", ssoid);
            ext.put("ssoid", ssoid);
            ext.put("channel", channel);
            ext.put("adId", adId);
            ext.put("access_token", accessToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ext.toString();
    }
}
