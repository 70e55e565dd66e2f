/*
 * result is always text, whatever it stands for, so callers parse it themselves, for example with
 * Integer.parseInt for a count.
 */
package com.bravarex.pda.bean;

/**
 * Plain response envelope; result is what the call answers (a count as text, a flag, a message).
 */
public class CommonBean {

    private int code;
    private String message;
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
