/*
 * Response object for one page of messages, in the same code, message and paged-result shape as
 * the other list responses. Each record holds xxbt and xxnr as strings and tssj as a long. No
 * field is assigned in the class.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * One page of messages.
 */
public class MessageBean {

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

        private int pages;
        /**
         * Null or empty when the page has no messages.
         */
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String xxbt;
            private String xxnr;
            /**
             * A long; if the value is absent it reads as 0.
             */
            private long tssj;

            public String getXxbt() {
                return xxbt;
            }

            public String getXxnr() {
                return xxnr;
            }

            public long getTssj() {
                return tssj;
            }
        }
    }
}
