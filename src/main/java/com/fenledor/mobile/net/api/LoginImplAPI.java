/*
 * Posts the game's zw uid with the Mi uid and session to /channel/login and parses the answer as
 * MIUserBean.
 */
package com.fenledor.mobile.net.api;

import com.fenledor.mobile.net.ZwHttp;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.fenledor.mobile.net.entity.MIUserBean;

public class LoginImplAPI {
    public static void channelLogin(String zwUid, String miUid, String session, ZwHttpCallback<MIUserBean> callback) {
        ZwHttp.post("/channel/login", MIUserBean.class, callback, "zw_uid", zwUid, "mi_uid", miUid, "session", session);
    }
}
