package com.fenledor.game.sdk;

/** Hands each channel result to the game and holds the login token. */
public class ZwSDK {
    /** The game's receiver of results. */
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
