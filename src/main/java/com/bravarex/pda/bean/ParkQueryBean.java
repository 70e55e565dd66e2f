/*
 * Response object for one page of finished orders, in the usual code, message and paged-result
 * shape. Each record repeats several names found in ParkingOrderBean's records (id, rwsj, lwsj,
 * tcsc, hphm, ccmc, title) and adds ccbh, fbsj, cpys and ysje. Nothing in the class assigns these
 * fields.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * One page of finished orders of a plate.
 */
public class ParkQueryBean {

    private int code;
    private String message;
    /**
     * Null when absent, so check it before reading pages or records.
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
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            /**
             * A long, like ParkingOrderBean's id, so both hold the same range.
             */
            private long id;
            private String ccbh;
            /**
             * A String, while rwsj and lwsj below are ints, so they cannot be handled alike.
             */
            private String fbsj;
            private String hphm;
            /**
             * An int; an absent value reads 0, which cannot be told apart from a real 0.
             */
            private int cpys;
            private String ccmc;
            private int rwsj;
            private int lwsj;
            private int tcsc;
            /**
             * An int, read as it stands.
             */
            private int ysje;
            private String title;

            public long getId() {
                return id;
            }

            public String getCcbh() {
                return ccbh;
            }

            public String getFbsj() {
                return fbsj;
            }

            public String getHphm() {
                return hphm;
            }

            public int getCpys() {
                return cpys;
            }

            public String getCcmc() {
                return ccmc;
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

            public int getYsje() {
                return ysje;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
