/*
 * Holds an integer code, a message string and one nested ResultBean record, each behind a plain
 * getter and setter pair. The nested record is a flat set of numeric and string fields with no
 * logic, so both objects are filled field by field and read back unchanged. Nothing is validated
 * or copied, and no state exists beyond the fields themselves.
 */
package com.bravarex.pda.bean;

public class ParkRecordIngBean {

    /**
     * Primitive int, so it reads as 0 until set; an unset code cannot be told apart from an
     * explicit 0.
     */
    private int code;
    private String message;
    /**
     * Null until setResult runs; callers must check it before reading any nested field, or
     * getResult().getId() throws NullPointerException.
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

    /**
     * Static nested class, so instances can be created without an outer ParkRecordIngBean and
     * attached to any holder through setResult.
     */
    public static class ResultBean {

        /**
         * The only long field in this record; every other number here is an int, so only id can
         * hold values above 2147483647.
         */
        private long id;
        private int gsid;
        private int qybh;
        private String ccbh;
        private String cwbh;
        private String hphm;
        private int cpys;
        /**
         * Kept as a String unlike the int fields around it, so leading zeros or non-digit
         * characters are returned exactly as set.
         */
        private String ddbh;
        private int ddzt;
        private int ddcjlx;
        /**
         * rwsj, lwsj, tcsc and cjsj are stored as plain ints with no conversion; arithmetic on
         * them by callers wraps silently past Integer.MAX_VALUE.
         */
        private int rwsj;
        private int lwsj;
        private int tcsc;
        /**
         * The fields from ddje to qkje are all int, so no fractional part can be kept, and each
         * reads 0 until its setter runs.
         */
        private int ddje;
        private int zkje;
        private int yjje;
        private int ysje;
        private int zfje;
        private int qkje;
        private int cjsj;
        /**
         * String with no default; getMs returns null until setMs is called.
         */
        private String ms;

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

        public String getMs() {
            return ms;
        }

        public void setMs(String ms) {
            this.ms = ms;
        }
    }
}
