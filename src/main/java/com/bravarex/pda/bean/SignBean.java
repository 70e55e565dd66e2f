/*
 * Response object with only a code and a message, shared by three different requests.
 */
package com.bravarex.pda.bean;

/**
 * Response of sign-in, sign-out and the log upload.
 */
public class SignBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
