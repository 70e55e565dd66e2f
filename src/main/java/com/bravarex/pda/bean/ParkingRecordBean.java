/*
 * Response object holding five int counts: tccltj, rwsl, lwsl, sfsl and monthCount. Missing counts
 * read 0.
 */
package com.bravarex.pda.bean;

/**
 * Today's parking figures of the attendant.
 */
public class ParkingRecordBean {

    private int code;
    private String message;
    /**
     * Null when absent, so callers check it before reading any count.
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

        private int tccltj;
        private int rwsl;
        private int lwsl;
        private int sfsl;
        /**
         * The only camel-case name among these counts; read as it stands.
         */
        private int monthCount;

        public int getTccltj() {
            return tccltj;
        }

        public int getRwsl() {
            return rwsl;
        }

        public int getLwsl() {
            return lwsl;
        }

        public int getSfsl() {
            return sfsl;
        }

        public int getMonthCount() {
            return monthCount;
        }
    }
}
