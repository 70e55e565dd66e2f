/*
 * Response object with only a code and a message; there is no result.
 */
package com.bravarex.pda.bean;

/**
 * Response of the password change.
 */
public class ModifyPassWordBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
