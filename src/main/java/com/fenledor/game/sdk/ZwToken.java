/*
 * Login result handed to the game through ZwSDK. ZwLoginControl fills it from the stored UserData,
 * putting the access token in token and the server's sdk token in extension; only token can be
 * read back from here.
 */
package com.fenledor.game.sdk;

public class ZwToken {
    private boolean suc;
    /**
     * Set from UserData's user_id parsed as a long.
     */
    private long userID;
    private String username;
    private String token;
    private String sdkUserID;
    private String sdkUsername;
    private String extension;

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public void setSdkUsername(String sdkUsername) {
        this.sdkUsername = sdkUsername;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
