/*
 * Holds a totalMoeney amount, a moneyNum count, a gsmc and gsid pair, and a list of CHLDLISTBean
 * records, all reached through plain getters and setters. Nothing here computes totalMoeney or
 * moneyNum from the list, so they hold only what a caller stores. CHLDLISTBean has the same fields
 * and types as OweQueryBean.ResultBean, but the two classes are unrelated, so turning one into the
 * other means copying each field by hand.
 */
package com.bravarex.pda.bean;

import java.util.List;

public class OrderBean {

    /**
     * totalMoeney is a boxed Double, so it reads null until set, and unboxing it into a double in
     * that case throws NullPointerException. moneyNum, being an int, reads 0 instead.
     */
    private Double totalMoeney;//支付总金额
    private int moneyNum; //停车缴费笔数

    /**
     * The outer gsmc and gsid are separate from the gsmc and gsid inside each CHLDLISTBean, so
     * setting one level never updates the other.
     */
    private String gsmc;
    private int gsid;

    public String getGsmc() {
        return gsmc;
    }

    public void setGsmc(String gsmc) {
        this.gsmc = gsmc;
    }

    public int getGsid() {
        return gsid;
    }

    public void setGsid(int gsid) {
        this.gsid = gsid;
    }

    public Double getTotalMoeney() {
        return totalMoeney;
    }

    public void setTotalMoeney(Double totalMoeney) {
        this.totalMoeney = totalMoeney;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    /**
     * CHLD_LIST is declared after the outer accessors but is still an ordinary instance field. The
     * getter returns this exact list, so adding or removing elements through it changes the bean's
     * contents, and the list is null until setCHLD_LIST runs.
     */
    private List<CHLDLISTBean> CHLD_LIST;

    public List<CHLDLISTBean> getCHLD_LIST() {
        return CHLD_LIST;
    }

    public void setCHLD_LIST(List<CHLDLISTBean> CHLD_LIST) {
        this.CHLD_LIST = CHLD_LIST;
    }

    /**
     * This class is static nested, so each list element is a standalone object that holds no
     * reference to its OrderBean.
     */
    public static class CHLDLISTBean {

        private String ddbh;
        private long id;
        private int ddzt;
        private int ccid;
        private int cclx;
        private int gsid;
        private int qybh;
        private int cpys;
        private int rwsj;
        private int lwsj;
        private int tcsc;
        /**
         * ddje, ysje, zfje and qkje are plain ints that each read 0 when unset, and none of them
         * is derived from the others here.
         */
        private int ddje;
        private int ysje;
        private int zfje;
        private int qkje;
        private int sfqf;
        private String ssqy;
        private String ssgs;
        private String ccmc;
        private String ccbh;
        private String title;
        private String hphm;
        private String cwbh;

        public String getGsmc() {
            return gsmc;
        }

        public void setGsmc(String gsmc) {
            this.gsmc = gsmc;
        }

        /**
         * gsmc is declared between its own accessors. The position has no effect, because a field
         * declared anywhere in the class body is visible to every method.
         */
        private String gsmc;

        /**
         * isChecked starts false on every new element and changes only through setChecked. The
         * accessor pair isChecked() and setChecked(boolean) follows the JavaBeans boolean naming,
         * which exposes the property as checked.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHphm() {
            return hphm;
        }

        public void setHphm(String hphm) {
            this.hphm = hphm;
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

        public String getSsqy() {
            return ssqy;
        }

        public void setSsqy(String ssqy) {
            this.ssqy = ssqy;
        }

        public String getSsgs() {
            return ssgs;
        }

        public void setSsgs(String ssgs) {
            this.ssgs = ssgs;
        }

        public String getCcmc() {
            return ccmc;
        }

        public void setCcmc(String ccmc) {
            this.ccmc = ccmc;
        }

        public String getDdbh() {
            return ddbh;
        }

        public void setDdbh(String ddbh) {
            this.ddbh = ddbh;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getDdzt() {
            return ddzt;
        }

        public void setDdzt(int ddzt) {
            this.ddzt = ddzt;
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

        public int getDdje() {
            return ddje;
        }

        public void setDdje(int ddje) {
            this.ddje = ddje;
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

        public int getSfqf() {
            return sfqf;
        }

        public void setSfqf(int sfqf) {
            this.sfqf = sfqf;
        }
    }
}
