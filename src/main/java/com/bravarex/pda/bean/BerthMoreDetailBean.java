/*
 * Holds a reply whose result is a list of ResultBean records, each a flat set of one long id,
 * seventeen int fields and seven String fields with plain accessors. The outer bean only stores
 * code, message and the list, so the list and any entry may be null, and nothing checks their
 * contents. The records have no toString, so printing one shows Object's default
 * class-name-and-hash text rather than field values.
 */
package com.bravarex.pda.bean;

import java.util.List;

public class BerthMoreDetailBean {

    private int code;
    private String message;
    /**
     * setResult keeps the caller's list and getResult returns that same object. The field is null
     * until set, so code that iterates it needs a null check, while an empty list simply yields no
     * entries.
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
     * Has the same fields as BerthDetailBean.ResultBean except ccbh, which this record lacks, and
     * it has no toString. The two are distinct types, so converting between them means copying
     * each field by hand.
     */
    public static class ResultBean {

        /**
         * id is the only long; the other 17 numeric fields are int, each 0 until set.
         */
        private long id;
        private int ccid;
        private int cclx;
        private String ccmc;
        private int rwsj;
        private int tcsc;
        private int qkje;
        private int ddje;
        private String cwbh;
        private int zkje;
        private int yjje;
        private int ysje;
        private int zfje;
        private String hphm;
        private int cpys;
        private int rwqk;
        private int rwsjly;
        private String kwcwbh;
        private int clzl;
        private int lwsj;
        /**
         * yzfje and ysfje are stored independently of zfje and ysje; no code here computes one
         * from another.
         */
        private int yzfje;
        private int ysfje;
        private String discountCardName;
        /**
         * Held as String, so any numeric use needs parsing outside this class; it is null until
         * set.
         */
        private String discountCardRemainDays;
        private String optUserName;

        /**
         * The accessors for the last three fields and for yzfje and ysfje come before the others.
         * The order carries no meaning, and each accessor touches only its own field.
         */
        public String getDiscountCardName() {
            return discountCardName;
        }

        public void setDiscountCardName(String discountCardName) {
            this.discountCardName = discountCardName;
        }

        public String getDiscountCardRemainDays() {
            return discountCardRemainDays;
        }

        public void setDiscountCardRemainDays(String discountCardRemainDays) {
            this.discountCardRemainDays = discountCardRemainDays;
        }

        public String getOptUserName() {
            return optUserName;
        }

        public void setOptUserName(String optUserName) {
            this.optUserName = optUserName;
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

        public int getCcid() {
            return ccid;
        }

        public void setCcid(int ccid) {
            this.ccid = ccid;
        }

        public int getCclx() {
            return cclx;
        }

        public void setCclx(int cclx) {
            this.cclx = cclx;
        }

        public String getCcmc() {
            return ccmc;
        }

        public void setCcmc(String ccmc) {
            this.ccmc = ccmc;
        }

        public int getRwsj() {
            return rwsj;
        }

        public void setRwsj(int rwsj) {
            this.rwsj = rwsj;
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

        public int getDdje() {
            return ddje;
        }

        public void setDdje(int ddje) {
            this.ddje = ddje;
        }

        public String getCwbh() {
            return cwbh;
        }

        public void setCwbh(String cwbh) {
            this.cwbh = cwbh;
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

        public int getRwqk() {
            return rwqk;
        }

        public void setRwqk(int rwqk) {
            this.rwqk = rwqk;
        }

        public int getRwsjly() {
            return rwsjly;
        }

        public void setRwsjly(int rwsjly) {
            this.rwsjly = rwsjly;
        }

        public String getKwcwbh() {
            return kwcwbh;
        }

        public void setKwcwbh(String kwcwbh) {
            this.kwcwbh = kwcwbh;
        }

        public int getClzl() {
            return clzl;
        }

        public void setClzl(int clzl) {
            this.clzl = clzl;
        }

        public int getLwsj() {
            return lwsj;
        }

        public void setLwsj(int lwsj) {
            this.lwsj = lwsj;
        }
    }
}
