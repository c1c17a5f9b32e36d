/*
 * Process-wide singleton that carries results to the game and holds the logged-in token. Other
 * code reports through onResult, which forwards code and message to the one registered Listener;
 * ZwLoginControl stores the token with setZWToken, and setUserNull clears it, so getZWToken
 * returns null until the next login.
 */
package com.fenledor.game.sdk;

public class ZwSDK {
    public interface Listener {
        void onResult(int code, String msg);
    }

    private static ZwSDK instance;
    private Listener listener;
    private ZwToken token;

    public static ZwSDK getInstance() {
        if (instance == null) {
            instance = new ZwSDK();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Results reported while no listener is set are dropped, not queued.
     */
    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public ZwToken getZWToken() {
        return token;
    }

    public void setZWToken(ZwToken token) {
        this.token = token;
    }

    public void setUserNull() {
        token = null;
    }
}
