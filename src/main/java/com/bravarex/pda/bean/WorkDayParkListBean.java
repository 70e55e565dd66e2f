/*
 * Holds an integer code, a message and a list of ResultBean entries rather than a single result,
 * so callers iterate the list to reach each entry. Each entry is a flat set of int, String and
 * Object fields behind getters and setters with no logic. The list is stored and returned by
 * reference and stays null until setResult runs.
 */
package com.bravarex.pda.bean;

import java.util.List;

public class WorkDayParkListBean {

    private int code;
    private String message;
    /**
     * Null differs from empty: a fresh object returns null here, so any loop over getResult()
     * needs a null check first.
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

    public static class ResultBean {

        /**
         * An int here, while id in ParkRecordIngBean and in SpaceBean's records is a long, so this
         * one cannot hold values above 2147483647.
         */
        private int id;
        private String ccbh;
        private String ccdz;
        private int cwsl;
        private int cwkxsl;
        private String cctp;
        /**
         * ccsl and gsid are typed Object, so they keep whatever type was set; reading them as
         * numbers needs an instanceof check and a cast.
         */
        private Object ccsl;
        /**
         * cczbjd and cczbwd are Strings, so any numeric use requires parsing by the caller, which
         * must also handle null and malformed text.
         */
        private String cczbjd;
        private String cczbwd;
        /**
         * Plain int; an unset value reads as 0 and cannot be told apart from an explicit 0.
         */
        private int ccjl;
        private String ccmc;
        private int cclx;
        private int yygsid;
        private Object gsid;
        private int xzqhbh;
        private int sfqy;
        /**
         * cjsj, like the other int fields here, is returned exactly as stored with no conversion
         * or range check.
         */
        private int cjsj;
        private int sfsc;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCcbh() {
            return ccbh;
        }

        public void setCcbh(String ccbh) {
            this.ccbh = ccbh;
        }

        public String getCcdz() {
            return ccdz;
        }

        public void setCcdz(String ccdz) {
            this.ccdz = ccdz;
        }

        public int getCwsl() {
            return cwsl;
        }

        public void setCwsl(int cwsl) {
            this.cwsl = cwsl;
        }

        public int getCwkxsl() {
            return cwkxsl;
        }

        public void setCwkxsl(int cwkxsl) {
            this.cwkxsl = cwkxsl;
        }

        public String getCctp() {
            return cctp;
        }

        public void setCctp(String cctp) {
            this.cctp = cctp;
        }

        public Object getCcsl() {
            return ccsl;
        }

        public void setCcsl(Object ccsl) {
            this.ccsl = ccsl;
        }

        public String getCczbjd() {
            return cczbjd;
        }

        public void setCczbjd(String cczbjd) {
            this.cczbjd = cczbjd;
        }

        public String getCczbwd() {
            return cczbwd;
        }

        public void setCczbwd(String cczbwd) {
            this.cczbwd = cczbwd;
        }

        public int getCcjl() {
            return ccjl;
        }

        public void setCcjl(int ccjl) {
            this.ccjl = ccjl;
        }

        public String getCcmc() {
            return ccmc;
        }

        public void setCcmc(String ccmc) {
            this.ccmc = ccmc;
        }

        public int getCclx() {
            return cclx;
        }

        public void setCclx(int cclx) {
            this.cclx = cclx;
        }

        public int getYygsid() {
            return yygsid;
        }

        public void setYygsid(int yygsid) {
            this.yygsid = yygsid;
        }

        public Object getGsid() {
            return gsid;
        }

        public void setGsid(Object gsid) {
            this.gsid = gsid;
        }

        public int getXzqhbh() {
            return xzqhbh;
        }

        public void setXzqhbh(int xzqhbh) {
            this.xzqhbh = xzqhbh;
        }

        public int getSfqy() {
            return sfqy;
        }

        public void setSfqy(int sfqy) {
            this.sfqy = sfqy;
        }

        public int getCjsj() {
            return cjsj;
        }

        public void setCjsj(int cjsj) {
            this.cjsj = cjsj;
        }

        public int getSfsc() {
            return sfsc;
        }

        public void setSfsc(int sfsc) {
            this.sfsc = sfsc;
        }
    }
}
