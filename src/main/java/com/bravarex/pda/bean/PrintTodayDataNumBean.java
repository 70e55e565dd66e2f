/*
 * Response object whose result is a single int count. It reads 0 when the value is absent.
 */
package com.bravarex.pda.bean;

/**
 * How often today's figures were printed.
 */
public class PrintTodayDataNumBean {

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
