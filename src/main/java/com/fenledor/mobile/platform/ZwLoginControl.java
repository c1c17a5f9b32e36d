/*
 * Turns the account in ZwBaseInfo.gUser into a ZwToken, stores it in ZwSDK and reports code 4 to
 * the game with flag as the message. gUser must already hold the account: a null gUser throws
 * NullPointerException and a non-numeric user_id throws NumberFormatException, both before
 * anything is stored.
 */
package com.fenledor.mobile.platform;

import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.game.sdk.ZwToken;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.net.entity.UserData;

public class ZwLoginControl {
    private static ZwLoginControl instance;

    public static ZwLoginControl getInstance() {
        if (instance == null) {
            instance = new ZwLoginControl();
        }
        return instance;
    }

    public void channelCallbackCp(boolean flag) {
        UserData user = ZwBaseInfo.gUser;
        ZwToken token = new ZwToken();
        token.setSuc(true);
        token.setUserID(Long.parseLong(user.getUser_id()));
        token.setUsername(user.getUsername());
        token.setToken(user.getAccess_token());
        token.setExtension(user.getSdk_token());
        // Stored before onResult, so a listener that calls getZWToken sees the new token.
        ZwSDK.getInstance().setZWToken(token);
        ZwSDK.getInstance().onResult(4, String.valueOf(flag));
    }
}
