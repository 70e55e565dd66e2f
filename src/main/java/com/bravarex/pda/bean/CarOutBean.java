/*
 * Holds a code, message and one ResultBean in the same envelope shape as CarInBean, but with a
 * primitive int code and a ResultBean made only of primitives and Strings. The methods only store
 * and return fields. An unset number reads as 0 and an unset String as null. Nothing keeps the
 * many amount fields consistent with each other.
 */
package com.bravarex.pda.bean;

public class CarOutBean {

    /**
     * A primitive int, so it is 0 when never set, unlike CarInBean's nullable Integer code; an
     * absent code and a code of 0 read the same.
     */
    private int code;
    private String message;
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
     * Static nested class holding plain fields; like the outer class, it has no constructor logic
     * and no validation in its setters.
     */
    public static class ResultBean {

        private String ccmc;
        /**
         * The amount fields yjje, yzfje, ysfje, zfje, qkje, ddje, zkje and ysje are independent
         * ints; nothing here derives one from another, so a caller that needs, say, a balance must
         * compute it itself.
         */
        private int yjje;
        private int lwsj;
        private String hphm;
        private int rwqk;
        private int yzfje;
        private int ysfje;
        private int cpys;
        private int tcsc;
        private int zfje;
        private String cwbh;
        private int rwsj;
        private long id;
        /**
         * Present here but absent from CarInBean.ResultBean, so copying data between the two beans
         * leaves it at 0.
         */
        private int gsid;
        private String ddbh;
        private int qkje;
        /**
         * An int like rwsj and lwsj, while CarInBean.ResultBean holds lwsj as Object; moving a
         * value across the two needs a cast or conversion.
         */
        private int cjsj;

        private int ddje;
        private int zkje;
        private int ysje;

        public int getGsid() {
            return gsid;
        }

        public void setGsid(int gsid) {
            this.gsid = gsid;
        }

        public int getYzfje() {
            return yzfje;
        }

        public void setYzfje(int yzfje) {
            this.yzfje = yzfje;
        }

        public int getYsfje() {
            return ysfje;
        }

        public void setYsfje(int ysfje) {
            this.ysfje = ysfje;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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

        public int getTcsc() {
            return tcsc;
        }

        public void setTcsc(int tcsc) {
            this.tcsc = tcsc;
        }

        public int getRwqk() {
            return rwqk;
        }

        public void setRwqk(int rwqk) {
            this.rwqk = rwqk;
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

        public String getDdbh() {
            return ddbh;
        }

        public void setDdbh(String ddbh) {
            this.ddbh = ddbh;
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

        public int getCjsj() {
            return cjsj;
        }

        public void setCjsj(int cjsj) {
            this.cjsj = cjsj;
        }
    }
}
