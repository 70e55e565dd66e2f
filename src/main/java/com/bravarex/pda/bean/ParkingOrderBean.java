/*
 * Response object for one page of today's orders of a car park, in the same paged shape as
 * ParkQueryBean. Each record carries id, rwsj, lwsj, tcsc, hphm, ccmc, qkje and title. Fields are
 * never assigned in the class, so absent values read 0 or null.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * One page of today's orders of a car park.
 */
public class ParkingOrderBean {

    private int code;
    private String message;
    /**
     * May be null, so check it before getRecords().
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
         * Null or empty when there are no orders for the page.
         */
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private long id;
            private int rwsj;
            private int lwsj;
            private int tcsc;
            private String hphm;
            private String ccmc;
            /**
             * Shares its name with OweOrderBean's qkje, but here it belongs to a single order
             * record.
             */
            private int qkje;
            /**
             * A String; null when absent.
             */
            private String title;

            public long getId() {
                return id;
            }

            public int getRwsj() {
                return rwsj;
            }

            public int getLwsj() {
                return lwsj;
            }

            public int getTcsc() {
                return tcsc;
            }

            public String getHphm() {
                return hphm;
            }

            public String getCcmc() {
                return ccmc;
            }

            public int getQkje() {
                return qkje;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
