/*
 * Response object whose result is a boolean, reused for more than one question.
 */
package com.bravarex.pda.bean;

/**
 * Answer carrying a flag (at work, abnormal button shown).
 */
public class WorkStatusBean {

    private int code;
    private String message;
    /**
     * false when the value is absent, which cannot be told apart from a real false.
     */
    private boolean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }
}
