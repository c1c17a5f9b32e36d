package com.fenledor.mobile.net.entity;

/** The account server's answer to an order check. */
public class MIPayResultBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
