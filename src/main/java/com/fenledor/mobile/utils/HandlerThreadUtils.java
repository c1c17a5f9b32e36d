package com.fenledor.mobile.utils;

import android.os.Handler;
import android.os.HandlerThread;

/** The plug-in's one background thread. */
public class HandlerThreadUtils {
    private static HandlerThreadUtils instance;
    private final Handler handler;

    private HandlerThreadUtils() {
        HandlerThread thread = new HandlerThread("fenledor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized HandlerThreadUtils getInstance() {
        if (instance == null) {
            instance = new HandlerThreadUtils();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Drops the work not yet started. */
    public void removeCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }
}
