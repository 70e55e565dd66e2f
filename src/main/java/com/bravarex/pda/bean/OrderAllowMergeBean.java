/*
 * Response object whose result holds only preParkingId.
 */
package com.bravarex.pda.bean;

/**
 * Pending record a car-in may merge with; result is null when there is none.
 */
public class OrderAllowMergeBean {

    private int code;
    private String message;
    /**
     * Check for null before calling getPreParkingId(); that is the way to tell there is nothing to
     * merge with.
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
         * An int; it reads 0 only if the result exists but lacks the value.
         */
        private int preParkingId;

        public int getPreParkingId() {
            return preParkingId;
        }
    }
}
