/*
 * Holds a result envelope like the other beans, but its code is a String and it adds a type
 * string, wrapping one ResultBean whose numbers are all primitives. Its methods only store and
 * return fields; nothing is checked or derived.
 */
package com.bravarex.pda.bean;

public class CarOutAfterInfobean {

    private ResultBean result;
    /**
     * A String, unlike the int or Integer code in the sibling beans, so callers must compare it
     * with equals, for example "0".equals(getCode()), and not with ==.
     */
    private String code;
    private String type;
    private String message;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * All the numbers here are primitives, so a field that was never set reads as 0 and cannot be
     * told apart from a real zero.
     */
    public static class ResultBean {

        private long id;
        private int ccid;
        private String ccbh;
        private String ccmc;
        private String cwbh;
        private String hphm;
        private int cpys;
        /**
         * An int holds at most 2147483647; a value above that cannot be stored in this field or in
         * the other int fields.
         */
        private int rwsj;
        private int lwsj;
        private int tcsc;
        private int qkje;
        /**
         * qkje, zfje and ddje are stored independently; no method sums them or checks them against
         * each other, so any total is left to the caller.
         */
        private int zfje;
        private int ddje;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getCcid() {
            return ccid;
        }

        public void setCcid(int ccid) {
            this.ccid = ccid;
        }

        public String getCcbh() {
            return ccbh;
        }

        public void setCcbh(String ccbh) {
            this.ccbh = ccbh;
        }

        public String getCcmc() {
            return ccmc;
        }

        public void setCcmc(String ccmc) {
            this.ccmc = ccmc;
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

        public int getQkje() {
            return qkje;
        }

        public void setQkje(int qkje) {
            this.qkje = qkje;
        }

        public int getZfje() {
            return zfje;
        }

        public void setZfje(int zfje) {
            this.zfje = zfje;
        }

        public int getDdje() {
            return ddje;
        }

        public void setDdje(int ddje) {
            this.ddje = ddje;
        }
    }
}
