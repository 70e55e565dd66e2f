package com.bravarex.pda.bean;

/**
 * Response of an inventory check; its message is shown, and code 0 accepts it.
 */
public class SubmitInventoryTaskBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
