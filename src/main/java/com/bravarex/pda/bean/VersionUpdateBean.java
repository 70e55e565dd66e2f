/*
 * Response object whose result holds qzgs and the gxdz address.
 */
package com.bravarex.pda.bean;

/**
 * App version answer: forced (qzgs 1) and download address.
 */
public class VersionUpdateBean {

    private int code;
    private String message;
    /**
     * Null when absent, so check it before reading qzgs or gxdz.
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
         * Any value other than 1 reads as not forced; an absent value is 0.
         */
        private int qzgs;
        private String gxdz;

        public int getQzgs() {
            return qzgs;
        }

        public String getGxdz() {
            return gxdz;
        }
    }
}
