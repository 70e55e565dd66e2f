/*
 * Response object carrying three int figures: zjje, zjbs and zjcl.
 */
package com.bravarex.pda.bean;

/**
 * Today's recovered arrears: amount (fen), orders and cars.
 */
public class RecoverPayInfoBean {

    private int code;
    private String message;
    /**
     * Null when absent; check it before reading the figures.
     */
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
         * An int in fen, so dividing by 100 gives the display amount; for example 300 shows as
         * 3.00.
         */
        private int zjje;
        private int zjbs;
        private int zjcl;

        public int getZjje() {
            return zjje;
        }

        public int getZjbs() {
            return zjbs;
        }

        public int getZjcl() {
            return zjcl;
        }
    }
}
