/*
 * Response object carrying the qkbs count and the qkje amount.
 */
package com.bravarex.pda.bean;

/**
 * Arrears of a plate: count and amount in fen.
 */
public class OweOrderBean {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * An int; reads 0 when absent.
         */
        private int qkbs;
        /**
         * An int in fen, so the display value comes from dividing by 100; for example 1250 becomes
         * 12.50.
         */
        private int qkje;

        public int getQkbs() {
            return qkbs;
        }

        public int getQkje() {
            return qkje;
        }
    }
}
