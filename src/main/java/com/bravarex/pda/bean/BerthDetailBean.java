/*
 * Holds a reply whose single ResultBean is a flat record of one long id, seventeen int fields and
 * eight String fields. Each accessor stores or returns its field unchanged. The only logic is
 * toString, which builds a text dump of every field in the record. The outer bean keeps code,
 * message and result with no checks, so result stays null until set.
 */
package com.bravarex.pda.bean;

public class BerthDetailBean {

    private int code;
    private String message;
    /**
     * Holds only one record, unlike BerthMoreDetailBean, whose result is a list.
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
     * Shares most field names with BerthMoreDetailBean.ResultBean but is a separate type. It adds
     * ccbh and a toString, so values cannot be assigned between the two types without copying
     * field by field.
     */
    public static class ResultBean {

        /**
         * id is long; all other numeric fields are int and default to 0, which cannot be told
         * apart from a 0 that was explicitly set.
         */
        private long id;
        private int ccid;
        private String ccbh;
        /**
         * cclx, rwqk, rwsjly and clzl are plain ints; this class does not limit them to any set of
         * values, so every int is accepted.
         */
        private int cclx;
        private String ccmc;
        private int rwsj;
        private int tcsc;
        private int qkje;
        private int ddje;
        /**
         * cwbh and kwcwbh are separate String fields with no link in this code, so setting one
         * leaves the other unchanged.
         */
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
        private int yzfje;
        private int ysfje;
        /**
         * The three fields declared here are Strings, discountCardRemainDays included, so it is
         * held as text rather than a number. Any arithmetic on it needs parsing first.
         */
        private String discountCardName;
        private String discountCardRemainDays;
        private String optUserName;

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

        /**
         * yzfje and ysfje are set and read on their own; nothing here derives either one from any
         * other field.
         */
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

        public String getCcbh() {
            return ccbh;
        }

        public void setCcbh(String ccbh) {
            this.ccbh = ccbh;
        }

        /**
         * Lists all 26 fields in declaration order, each as name=value, with String fields wrapped
         * in single quotes.
         */
        @Override
        public String toString() {
            // Built by string concatenation, so a null String field prints as 'null' inside the
            // quotes, the same text as the four-letter string. For example, id 7 with ccbh unset
            // gives ResultBean{id=7, ccid=0, ccbh='null', ... and a record holding only defaults
            // still prints every field.
            return "ResultBean{" +
                    "id=" + id +
                    ", ccid=" + ccid +
                    ", ccbh='" + ccbh + '\'' +
                    ", cclx=" + cclx +
                    ", ccmc='" + ccmc + '\'' +
                    ", rwsj=" + rwsj +
                    ", tcsc=" + tcsc +
                    ", qkje=" + qkje +
                    ", ddje=" + ddje +
                    ", cwbh='" + cwbh + '\'' +
                    ", zkje=" + zkje +
                    ", yjje=" + yjje +
                    ", ysje=" + ysje +
                    ", zfje=" + zfje +
                    ", hphm='" + hphm + '\'' +
                    ", cpys=" + cpys +
                    ", rwqk=" + rwqk +
                    ", rwsjly=" + rwsjly +
                    ", kwcwbh='" + kwcwbh + '\'' +
                    ", clzl=" + clzl +
                    ", lwsj=" + lwsj +
                    ", yzfje=" + yzfje +
                    ", ysfje=" + ysfje +
                    ", discountCardName='" + discountCardName + '\'' +
                    ", discountCardRemainDays='" + discountCardRemainDays + '\'' +
                    ", optUserName='" + optUserName + '\'' +
                    '}';
        }
    }
}
