/*
 * Event object that pairs an int code with optional data of type T. The one-argument constructor
 * leaves data null, so code-only events return null from getData().
 */
package com.bravarex.pda.bean;

/**
 * EventBus message: a code telling the receivers what happened, and its data.
 */
public class MessageEvent<T> {

    private int code;
    private T data;

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
