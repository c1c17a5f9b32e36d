/*
 * Posts the sdk token from login with the Mi uid, session and order id to /channel/checkOrder and
 * parses the answer's code and message as MIPayResultBean; transport failures go to onFailed
 * instead.
 */
package com.fenledor.mobile.net.api;

import com.fenledor.mobile.net.ZwHttp;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.fenledor.mobile.net.entity.MIPayResultBean;

public class PayImplApi {
    public static void channelCheckOrder(String sdkToken, String miUid, String session, String orderId, ZwHttpCallback<MIPayResultBean> callback) {
        ZwHttp.post("/channel/checkOrder", MIPayResultBean.class, callback,
                "sdk_token", sdkToken, "mi_uid", miUid, "session", session, "order_id", orderId);
    }
}
