/*
 * Models the parks a response returns for the attendant. Each entry has an int id plus the text
 * fields ccbh, ccmc and cclb, kept as strings exactly as sent.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * The car parks of the attendant.
 */
public class GarageBean {

    private int code;
    private String message;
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

        /**
         * A number, while ccbh is text, so the two are not interchangeable as keys.
         */
        private int id;
        private String ccbh;
        private String ccmc;
        private String cclb;

        public int getId() {
            return id;
        }

        public String getCcbh() {
            return ccbh;
        }

        public String getCcmc() {
            return ccmc;
        }

        public String getCclb() {
            return cclb;
        }
    }
}
