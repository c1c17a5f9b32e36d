/*
 * Static state shared by the login flow and ZwHttp, which prefixes every request path with
 * serverUrl.
 */
package com.fenledor.mobile.base;

import com.fenledor.mobile.net.entity.UserData;

public class ZwBaseInfo {
    /** The account that the last channel login gave. */
    public static UserData gUser;
    /** The account server's address; by default on this machine. */
    public static String serverUrl = "http://localhost:8765";
}
