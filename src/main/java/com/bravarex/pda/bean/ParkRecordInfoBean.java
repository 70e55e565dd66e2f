/*
 * Wraps a message String, an int code and one nested ResultBean record, with each field kept
 * private and exposed through its own getter and setter, without logic or validation. The nested
 * record shares its field set with OweQueryBean.ResultBean, except that it has no gsmc or
 * isChecked and adds ysfje and yzfje. getResult returns the stored ResultBean reference, which is
 * null until setResult is called, so callers check it before reading any nested value.
 */
package com.bravarex.pda.bean;

public class ParkRecordInfoBean {

    private String message;
    private int code;
    /**
     * result is a single object rather than a list as in OweQueryBean, so one wrapper carries
     * exactly one nested record or none.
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
     * This class is static nested, so a record can be built and filled without an enclosing
     * ParkRecordInfoBean.
     */
    public static class ResultBean {

        private long id;
        private int ccid;
        private String ccbh;
        private String ccmc;
        private int cclx;
        private int ddzt;
        private int ddje;
        private String ddbh;
        private int gsid;
        private int qybh;
        private String ssgs;
        private String ssqy;
        /**
         * rwsj, lwsj and every other numeric field here except the first are ints that read 0 when
         * unset, so a 0 cannot be told apart from a value that was never supplied.
         */
        private int rwsj;
        private int lwsj;
        private int cpys;
        private String hphm;
        private int qkje;
        private int sfqf;
        private int ysje;
        private int zfje;
        private int tcsc;
        private String title;

        /**
         * getYzfje and setYzfje appear before the yzfje field is declared. A method may use a
         * field declared later in the class body, so this order changes nothing.
         */
        public int getYzfje() {
            return yzfje;
        }

        public void setYzfje(int yzfje) {
            this.yzfje = yzfje;
        }

        private String cwbh;

        /**
         * ysfje and yzfje sit alongside ysje, zfje and qkje, and the class keeps all of them
         * independently, never deriving one from another. For example, setting ysfje to 500 and
         * yzfje to 200 leaves qkje at whatever it held before, which is 0 if it was never set.
         */
        private int ysfje;   //应收费金额

        private int yzfje;    //已支付金额

        public int getYsfje() {
            return ysfje;
        }

        public void setYsfje(int ysfje) {
            this.ysfje = ysfje;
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
