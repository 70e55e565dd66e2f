/*
 * Response object holding only a message; there is no code.
 */
package com.bravarex.pda.bean;

/**
 * Response of an inventory check; its message is shown.
 */
public class SubmitInventoryTaskBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
