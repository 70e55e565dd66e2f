/*
 * Holds a reply made of an int code, a message string and a list of ResultBean entries. Each entry
 * is a flat record of one long id, eight int fields and two String fields. The outer bean only
 * stores these values and never reads or checks the code, message or entries, so callers decide
 * what any of them mean.
 */
package com.bravarex.pda.bean;

import java.util.List;

public class AdvanceChargeBean {

    private int code;
    private String message;
    /**
     * Stored by reference: setResult keeps the caller's list and getResult returns that same
     * object, so a change made through either side shows in both. The field is null until set.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * The class is static, so entries can be created without an outer instance. Its name clashes
     * with the ResultBean nested in the other beans of this package, so outside code must name it
     * AdvanceChargeBean.ResultBean.
     */
    public static class ResultBean {

        /**
         * This field is long while the other numeric fields are int, so only this one can hold
         * values above 2147483647.
         */
        private long id;
        private int hdid;
        private int czsc;
        private int fxsc;
        private String scmc;
        private int sfqy;
        private int sfsc;
        private int sx;
        private int cjsj;
        private int cjyhid;
        private String ms;


        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getHdid() {
            return hdid;
        }

        public void setHdid(int hdid) {
            this.hdid = hdid;
        }

        public int getCzsc() {
            return czsc;
        }

        public void setCzsc(int czsc) {
            this.czsc = czsc;
        }

        public int getFxsc() {
            return fxsc;
        }

        public void setFxsc(int fxsc) {
            this.fxsc = fxsc;
        }

        public String getScmc() {
            return scmc;
        }

        public void setScmc(String scmc) {
            this.scmc = scmc;
        }

        public int getSfqy() {
            return sfqy;
        }

        public void setSfqy(int sfqy) {
            this.sfqy = sfqy;
        }

        public int getSfsc() {
            return sfsc;
        }

        public void setSfsc(int sfsc) {
            this.sfsc = sfsc;
        }

        public int getSx() {
            return sx;
        }

        public void setSx(int sx) {
            this.sx = sx;
        }

        public int getCjsj() {
            return cjsj;
        }

        public void setCjsj(int cjsj) {
            this.cjsj = cjsj;
        }

        public int getCjyhid() {
            return cjyhid;
        }

        public void setCjyhid(int cjyhid) {
            this.cjyhid = cjyhid;
        }

        public String getMs() {
            return ms;
        }

        public void setMs(String ms) {
            this.ms = ms;
        }
    }
}
