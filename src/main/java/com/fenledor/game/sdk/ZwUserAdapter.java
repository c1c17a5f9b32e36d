/*
 * Contract for a channel's account side; isSupportMethod tells the game which of these named calls
 * it implements.
 */
package com.fenledor.game.sdk;

public abstract class ZwUserAdapter {
    public abstract void init();

    public abstract void login();

    public abstract void logout();

    public abstract void submitExtraData(ZwUserExtraData extraData);

    public abstract void exit();

    public abstract boolean isSupportMethod(String methodName);
}
