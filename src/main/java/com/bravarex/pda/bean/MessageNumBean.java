/*
 * Response object whose result is a single int count. The count reads 0 when the value is absent.
 */
package com.bravarex.pda.bean;

/**
 * Number of unread messages.
 */
public class MessageNumBean {

    private int code;
    private String message;
    private int result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
