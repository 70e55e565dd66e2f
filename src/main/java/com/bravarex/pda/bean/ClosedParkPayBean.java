/*
 * Carries only a status code and message; this answer has no result body.
 */
package com.bravarex.pda.bean;

/**
 * Response of a closed-lot payment.
 */
public class ClosedParkPayBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
