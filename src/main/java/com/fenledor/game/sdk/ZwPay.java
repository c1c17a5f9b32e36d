package com.fenledor.game.sdk;

/** A channel's payment, as the game calls it. */
public interface ZwPay {
    void pay(ZwPayParams data);

    boolean isSupportMethod(String methodName);
}
