package com.fenledor.mobile.net;

/** The answer of a request to the account server, given on the main thread. */
public interface ZwHttpCallback<T> {
    void onSuccess(T data);

    void onFailed(String msg);
}
