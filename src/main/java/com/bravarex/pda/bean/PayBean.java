/*
 * Response object whose result is a single String.
 */
package com.bravarex.pda.bean;

/**
 * Payment answer; result is a base64 QR image, or the payment id of a pay-code payment.
 */
public class PayBean {

    private int code;
    private String message;
    /**
     * Which of the two forms arrives depends on the request made, so the caller must already know
     * how to read it.
     */
    private String result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
