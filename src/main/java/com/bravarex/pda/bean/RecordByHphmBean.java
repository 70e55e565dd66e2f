/*
 * Response object whose result holds ccmc, ccbh, cwbh and currentTime, all as strings.
 */
package com.bravarex.pda.bean;

/**
 * The car park where a plate is parked; result is null when it is not parked.
 */
public class RecordByHphmBean {

    private int code;
    private String message;
    /**
     * Check it for null first; that is the way to tell the plate is not parked.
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

        private String ccmc;
        private String ccbh;
        private String cwbh;
        /**
         * A String, not a number, so it is shown or parsed by the caller.
         */
        private String currentTime;

        public String getCcmc() {
            return ccmc;
        }

        public String getCcbh() {
            return ccbh;
        }

        public String getCwbh() {
            return cwbh;
        }

        public String getCurrentTime() {
            return currentTime;
        }
    }
}
