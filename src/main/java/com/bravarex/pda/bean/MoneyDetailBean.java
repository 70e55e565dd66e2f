/*
 * Response object whose result is a plain list, not a paged result, with one entry per charged
 * period. Each entry holds kssj and jssj as strings, ddje as an int and sfmc.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * Fee breakdown of an order: one entry per charged period.
 */
public class MoneyDetailBean {

    private int code;
    private String message;
    /**
     * A list straight under the response, with no page count. It may be null.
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

        private String kssj;
        private String jssj;
        /**
         * An int; an absent value reads 0.
         */
        private int ddje;
        private String sfmc;

        public String getKssj() {
            return kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public int getDdje() {
            return ddje;
        }

        public String getSfmc() {
            return sfmc;
        }
    }
}
