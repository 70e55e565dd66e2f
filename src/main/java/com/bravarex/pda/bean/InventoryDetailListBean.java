/*
 * Response object for one page of inventory check records. The code and message sit at the top
 * level. The result holds the page count and the records of that page. Nothing in the class
 * assigns a field, so any value absent from the response stays 0 or null.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * One page of inventory check records.
 */
public class InventoryDetailListBean {

    private int code;
    private String message;
    /**
     * Null when the response has no result, so check it before reading pages or records.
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

        private int pages;
        /**
         * May be null or empty. An empty list still comes with a page count.
         */
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String plateNo;
            private String garageNo;
            private int checkStatus;
            /**
             * A long, unlike the int checkStatus, so values beyond the int range fit.
             */
            private long checkTime;

            public String getPlateNo() {
                return plateNo;
            }

            public String getGarageNo() {
                return garageNo;
            }

            public int getCheckStatus() {
                return checkStatus;
            }

            public long getCheckTime() {
                return checkTime;
            }
        }
    }
}
