/*
 * The account kept in ZwBaseInfo.gUser after a channel login. ZwLoginControl reads user_id,
 * username, access_token and sdk_token from it to build the game's ZwToken; password can be set
 * but not read back.
 */
package com.fenledor.mobile.net.entity;

public class UserData {
    /**
     * Held as text but parsed with Long.parseLong when the token is built, so it must be a decimal
     * number.
     */
    private String user_id;
    private String access_token;
    private String username;
    private String password;
    private String sdk_token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSdk_token() {
        return sdk_token;
    }

    public void setSdk_token(String sdk_token) {
        this.sdk_token = sdk_token;
    }
}
