/*
 * Holds a reply with an int code, a message string and a single ResultBean record rather than a
 * list. The record is flat: a long id, several String fields, many int fields and one Object
 * field. Each has a getter and setter that store or return the value unchanged, with no checks and
 * no derived values.
 */
package com.bravarex.pda.bean;

public class AdvanceChargeOrderBean {

    private int code;
    private String message;
    /**
     * This is a single object, not a list as in AdvanceChargeBean. It is null until setResult is
     * called, so calling getResult().getId() on a bean with no result set throws a
     * NullPointerException.
     */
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

    public static class ResultBean {

        /**
         * This field is long, but every other numeric field below is int, so none of those can
         * hold a value outside -2147483648 to 2147483647.
         */
        private long id;
        private int gsid;
        private int qybh;
        private String ccbh;
        private String cwbh;
        private String hphm;
        private int cpys;
        private String ddbh;
        private int ddzt;
        private int ddcjlx;
        private int rwsj;
        private int lwsj;
        private int tcsc;
        /**
         * The int fields from here down through qkje are stored independently, and none is derived
         * from another. Keeping them consistent with each other is left entirely to whoever sets
         * them.
         */
        private int ddje;
        private int zkje;
        private int yjje;
        private int ysje;
        private int zfje;
        private int qkje;
        private int cjsj;
        /**
         * Declared as Object, so it accepts an instance of any type, or null. getMs returns it
         * only as Object, so callers must check its runtime type with instanceof before casting.
         */
        private Object ms;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getGsid() {
            return gsid;
        }

        public void setGsid(int gsid) {
            this.gsid = gsid;
        }

        public int getQybh() {
            return qybh;
        }

        public void setQybh(int qybh) {
            this.qybh = qybh;
        }

        public String getCcbh() {
            return ccbh;
        }

        public void setCcbh(String ccbh) {
            this.ccbh = ccbh;
        }

        public String getCwbh() {
            return cwbh;
        }

        public void setCwbh(String cwbh) {
            this.cwbh = cwbh;
        }

        public String getHphm() {
            return hphm;
        }

        public void setHphm(String hphm) {
            this.hphm = hphm;
        }

        public int getCpys() {
            return cpys;
        }

        public void setCpys(int cpys) {
            this.cpys = cpys;
        }

        public String getDdbh() {
            return ddbh;
        }

        public void setDdbh(String ddbh) {
            this.ddbh = ddbh;
        }

        public int getDdzt() {
            return ddzt;
        }

        public void setDdzt(int ddzt) {
            this.ddzt = ddzt;
        }

        public int getDdcjlx() {
            return ddcjlx;
        }

        public void setDdcjlx(int ddcjlx) {
            this.ddcjlx = ddcjlx;
        }

        public int getRwsj() {
            return rwsj;
        }

        public void setRwsj(int rwsj) {
            this.rwsj = rwsj;
        }

        public int getLwsj() {
            return lwsj;
        }

        public void setLwsj(int lwsj) {
            this.lwsj = lwsj;
        }

        public int getTcsc() {
            return tcsc;
        }

        public void setTcsc(int tcsc) {
            this.tcsc = tcsc;
        }

        public int getDdje() {
            return ddje;
        }

        public void setDdje(int ddje) {
            this.ddje = ddje;
        }

        public int getZkje() {
            return zkje;
        }

        public void setZkje(int zkje) {
            this.zkje = zkje;
        }

        public int getYjje() {
            return yjje;
        }

        public void setYjje(int yjje) {
            this.yjje = yjje;
        }

        public int getYsje() {
            return ysje;
        }

        public void setYsje(int ysje) {
            this.ysje = ysje;
        }

        public int getZfje() {
            return zfje;
        }

        public void setZfje(int zfje) {
            this.zfje = zfje;
        }

        public int getQkje() {
            return qkje;
        }

        public void setQkje(int qkje) {
            this.qkje = qkje;
        }

        public int getCjsj() {
            return cjsj;
        }

        public void setCjsj(int cjsj) {
            this.cjsj = cjsj;
        }

        public Object getMs() {
            return ms;
        }

        /**
         * Replaces the stored reference without copying, so a mutable object passed in stays
         * shared with the caller, and later changes by either side are visible to both.
         */
        public void setMs(Object ms) {
            this.ms = ms;
        }
    }
}
