/*
 * One background HandlerThread, started on the first getInstance, runs posted work in order, one
 * task at a time; ZwHttp queues every request here. removeCallbacks drops the tasks not yet
 * started, while a task already running finishes.
 */
package com.fenledor.mobile.utils;

import android.os.Handler;
import android.os.HandlerThread;

public class HandlerThreadUtils {
    private static HandlerThreadUtils instance;
    private final Handler handler;

    private HandlerThreadUtils() {
        HandlerThread thread = new HandlerThread("fenledor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static HandlerThreadUtils getInstance() {
        if (instance == null) {
            instance = new HandlerThreadUtils();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void removeCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }
}
