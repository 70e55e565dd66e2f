/*
 * Models one page of a paged list: pages gives the total for the caller's paging, and records
 * holds the rows. All fields are read-only.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * One page of payment records; amounts in fen, times in seconds.
 */
public class ChargeRecordBean {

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
         * Lets a caller stop asking for pages once it has the last one.
         */
        private int pages;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private long id;
            private String hphm;
            private int cpys;
            /**
             * In fen: 1250 means 12.50 yuan.
             */
            private int zfje;
            /**
             * Seconds in an int: multiply by 1000L, not 1000, before building a Date, or the
             * product overflows int (1.7e9 · 1000 does not fit).
             */
            private int zfsj;
            private int zfqd;
            private long cjid;

            public long getId() {
                return id;
            }

            public String getHphm() {
                return hphm;
            }

            public int getCpys() {
                return cpys;
            }

            public int getZfje() {
                return zfje;
            }

            public int getZfsj() {
                return zfsj;
            }

            public int getZfqd() {
                return zfqd;
            }

            public long getCjid() {
                return cjid;
            }
        }
    }
}
