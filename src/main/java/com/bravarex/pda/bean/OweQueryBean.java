/*
 * Wraps a message String, an int code and a list of ResultBean records, each a flat set of fields
 * with one getter and one setter per field and no logic. In LoginBean, ModifyCarInBean and
 * ParkRecordInfoBean the result is a single object, but here it is a List. Callers therefore
 * iterate over it and must handle both null, before setResult is called, and an empty list.
 */
package com.bravarex.pda.bean;

import java.util.List;

public class OweQueryBean {

    private String message;
    private int code;
    /**
     * getResult returns the stored list itself, so changes made through it, including setChecked
     * on its elements, are seen by every holder of this bean.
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
     * This record has the same fields and types as OrderBean.CHLDLISTBean.
     * ParkRecordInfoBean.ResultBean differs from it by dropping gsmc and isChecked and adding
     * ysfje and yzfje. With no shared supertype, converting between any of them copies field by
     * field.
     */
    public static class ResultBean {

        private long id;
        /**
         * Only the first field of this record is a long. ccid, gsid and every other number here is
         * an int, so values past 2147483647 cannot be stored in them.
         */
        private int ccid;
        private String ccbh;
        private String ccmc;
        private int cclx;
        private int ddzt;
        /**
         * ddje, qkje, ysje and zfje are independent ints, and none is computed from another, so
         * any relation among them holds only if the caller sets it.
         */
        private int ddje;
        private String ddbh;
        private int gsid;
        private int qybh;
        private String ssgs;
        private String ssqy;
        private int rwsj;
        private int lwsj;
        private int cpys;
        private String hphm;
        private int qkje;
        private int sfqf;
        private int ysje;
        private int zfje;
        private int tcsc;
        /**
         * isChecked starts false on each record and changes only through setChecked. Because the
         * result list hands out the same element objects, a flag set through one reference is
         * visible through all of them.
         */
        private boolean isChecked;
        private String title;

        private String gsmc;
        private String cwbh;

        public String getGsmc() {
            return gsmc;
        }

        public void setGsmc(String gsmc) {
            this.gsmc = gsmc;
        }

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
