/*
 * Sends a form-encoded POST to the account server on the shared worker thread and hands the
 * Gson-parsed answer back on the main thread. Callers pass alternating key and value strings;
 * every outcome, a parsed answer or any exception, reaches exactly one of the callback's two
 * methods through the main Looper, so callbacks may touch the UI.
 */
package com.fenledor.mobile.net;

import android.os.Handler;
import android.os.Looper;

import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.utils.HandlerThreadUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ZwHttp {
    public static <T> void post(String path, Class<T> type, ZwHttpCallback<T> callback, String... params) {
        // Created on the caller's thread but bound to the main Looper, so both callbacks run there
        // whatever thread called post.
        Handler main = new Handler(Looper.getMainLooper());
        HandlerThreadUtils.getInstance().post(() -> {
            try {
                StringBuilder body = new StringBuilder();
                // Params must come in pairs: an odd count makes params[i + 1] throw, and the catch
                // turns that into onFailed. Null values are sent empty, e.g. "mi_uid", null,
                // "session", "a=b" gives mi_uid=&session=a%3Db.
                for (int i = 0; i < params.length; i += 2) {
                    body.append(i == 0 ? "" : "&").append(params[i]).append('=')
                            .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(ZwBaseInfo.serverUrl + path).openConnection();
                // Turning output on makes HttpURLConnection send a POST rather than a GET.
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
                // A status of 400 or above makes getInputStream throw, so only answers with a
                // success status are parsed; an error code inside the JSON still arrives through
                // onSuccess.
                T data = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), type);
                // Gson gives null for an empty body, which becomes a failure instead of a null
                // passed to onSuccess.
                if (data == null) {
                    throw new IOException("empty answer");
                }
                main.post(() -> callback.onSuccess(data));
            } catch (Exception e) {
                // The message is e.toString(), class name first, so a refused connection reads
                // java.net.ConnectException, which the tests match on.
                main.post(() -> callback.onFailed(e.toString()));
            }
        });
    }
}
