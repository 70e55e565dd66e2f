/*
 * Response object whose result is a plain list of payments. Each payment holds zflx, zffs and zfqd
 * as strings and jyje and cjsj as ints.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * Payments of an order.
 */
public class PayRecordBean {

    private int code;
    private String message;
    /**
     * No page count; the whole list comes in one response and may be null.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String zflx;
        private String zffs;
        /**
         * A String here but an int in PayInfoBean.
         */
        private String zfqd;
        private int jyje;
        /**
         * An int; an absent value reads 0.
         */
        private int cjsj;

        public String getZflx() {
            return zflx;
        }

        public String getZffs() {
            return zffs;
        }

        public String getZfqd() {
            return zfqd;
        }

        public int getJyje() {
            return jyje;
        }

        public int getCjsj() {
            return cjsj;
        }
    }
}
