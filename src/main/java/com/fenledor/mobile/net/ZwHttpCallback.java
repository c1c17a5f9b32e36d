/*
 * Outcome of one ZwHttp.post; exactly one method runs, on the main thread.
 */
package com.fenledor.mobile.net;

public interface ZwHttpCallback<T> {
    void onSuccess(T data);

    void onFailed(String msg);
}
