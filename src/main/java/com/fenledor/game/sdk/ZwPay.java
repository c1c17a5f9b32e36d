/*
 * Payment entry the game calls with order details; isSupportMethod reports which named calls an
 * implementation handles.
 */
package com.fenledor.game.sdk;

public interface ZwPay {
    void pay(ZwPayParams data);

    boolean isSupportMethod(String methodName);
}
