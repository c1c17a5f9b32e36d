/*
 * Code and message of a server answer, filled by Gson; they read 0 and null when absent.
 */
package com.fenledor.mobile.net.entity;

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
