/*
 * Wraps a message String, an int code and one nested ResultBean that has its own set of fields,
 * all reached only through getters and setters. The outer getResult hands back the same ResultBean
 * reference that was stored, so changes made through it show up in this bean. Until setResult is
 * called, getResult returns null, so callers must check it before reading any nested field.
 */
package com.bravarex.pda.bean;

public class LoginBean {

    private String message;
    /**
     * code is a primitive int, so a bean whose code was never set reads 0 rather than null.
     */
    private int code;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * This class is static nested, so it can be created and filled on its own, without an
     * enclosing LoginBean instance.
     */
    public static class ResultBean {

        private long id;
        /**
         * authKey is stored as a plain String, with no encoding or checks, and reads null until
         * setAuthKey is called.
         */
        private String authKey;
        private String glybh;
        /**
         * dqsj and the other int fields here, such as cjsj, cjyhid, cxlx and qzgs, hold at most
         * 2147483647, unlike the long field above. Each of them reads 0 when unset, so a missing
         * value and a real 0 look the same.
         */
        private int dqsj;
        private String dlmc;
        private String zsmc;
        private String sjh;
        private String bbh;
        private int cjsj;
        private int cjyhid;
        private int cxlx;
        private int cxzl;
        private String gxdz;
        private String ms;
        private int qzgs;
        private int sfsc;

        public int getDqsj() {
            return dqsj;
        }

        public void setDqsj(int dqsj) {
            this.dqsj = dqsj;
        }

        public String getBbh() {
            return bbh;
        }

        public void setBbh(String bbh) {
            this.bbh = bbh;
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

        public int getCxlx() {
            return cxlx;
        }

        public void setCxlx(int cxlx) {
            this.cxlx = cxlx;
        }

        public int getCxzl() {
            return cxzl;
        }

        public void setCxzl(int cxzl) {
            this.cxzl = cxzl;
        }

        public String getGxdz() {
            return gxdz;
        }

        public void setGxdz(String gxdz) {
            this.gxdz = gxdz;
        }

        public String getMs() {
            return ms;
        }

        public void setMs(String ms) {
            this.ms = ms;
        }

        public int getQzgs() {
            return qzgs;
        }

        public void setQzgs(int qzgs) {
            this.qzgs = qzgs;
        }

        public int getSfsc() {
            return sfsc;
        }

        public void setSfsc(int sfsc) {
            this.sfsc = sfsc;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getAuthKey() {
            return authKey;
        }

        public void setAuthKey(String authKey) {
            this.authKey = authKey;
        }

        public String getDlmc() {
            return dlmc;
        }

        public void setDlmc(String dlmc) {
            this.dlmc = dlmc;
        }

        public String getGlybh() {
            return glybh;
        }

        public void setGlybh(String glybh) {
            this.glybh = glybh;
        }

        public String getZsmc() {
            return zsmc;
        }

        public void setZsmc(String zsmc) {
            this.zsmc = zsmc;
        }

        public String getSjh() {
            return sjh;
        }

        public void setSjh(String sjh) {
            this.sjh = sjh;
        }
    }
}
