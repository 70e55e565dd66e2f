/*
 * Holds one record as a mutable bean with many String, int, long and Object fields, plus a plain
 * getter and setter for each; none of them validate or derive anything. Two constructors fill
 * different subsets of the fields. Every field they skip keeps its Java default (null, 0 or false)
 * until a setter runs, except the selection flag, which starts true. Because explicit constructors
 * are declared, there is no no-argument constructor, so every instance comes from one of these
 * two. Readers must treat unset fields as defaults, not as data.
 */
package com.bravarex.pda.bean.node;

public class ItemNode {

    private String hphm;
    /**
     * gsmc, ssgs, ssqy and ccbh, like title and ms below, are set by neither constructor and stay
     * null until their setters run.
     */
    private String gsmc;
    private String ccmc;
    private String ssgs;
    private String ssqy;
    private String ccbh;

    private String cwbh;
    private String title;
    private long id;
    private String ms;
    /**
     * The int fields sfqf, ddzt, ddcjlx, qybh, cpys, cjsj, zkje and yjje are also outside both
     * constructors, so they read 0 until set.
     */
    private int sfqf;
    /**
     * Declared as Object, so any value type can be stored here and callers must check or cast what
     * they read back. No Object field in this class is set by either constructor.
     */
    private Object zfyy;
    private Object czr;
    private int ddzt;
    private int ddcjlx;
    private long ccid;
    private int cclx;
    private long gsid;
    private int qybh;
    private Object phone;
    private int cpys;
    private int rwsj;
    private int lwsj;
    private int cjsj;
    private int tcsc;
    private int ddje;
    private int zkje;
    private String ddbh;
    private int yjje;
    private Object yzfje;
    private Object ysfje;
    private int ysje;
    private int zfje;
    private int qkje;
    private Object zysje;
    private Object zqkje;
    private Object hhphm;
    private Object ccpys;
    private String rzzt;
    private boolean isChecked = true; //默认是选中
    private Object userMemberId;
    private Object qfbs;
    private Object payTime;


    /**
     * Fills 16 fields, including ccid, gsid, cwbh, cclx and rzzt, which the shorter constructor
     * leaves unset. The parameters run in a different order from the field declarations, and many
     * neighbours are int, so a positional mix-up still compiles: swapping lwsj and tcsc in a call
     * silently stores each value in the other field.
     */
    public ItemNode(long id, long ccid, int rwsj, String ddbh, String hphm, String ccmc, String cwbh, int lwsj, int tcsc, int ddje, int zfje, int qkje, int ysje, long gsid, int cclx, String rzzt) {
        this.id = id;
        this.ccid = ccid;
        this.rwsj = rwsj;
        this.ddbh = ddbh;
        this.hphm = hphm;
        this.ccmc = ccmc;
        this.cwbh = cwbh;
        this.lwsj = lwsj;
        this.tcsc = tcsc;
        this.ddje = ddje;
        this.zfje = zfje;
        this.qkje = qkje;
        this.ysje = ysje;
        this.gsid = gsid;
        this.cclx = cclx;
        this.rzzt = rzzt;
    }

    /**
     * Fills only id, hphm, ccmc, ddbh, rwsj, ysje and qkje. An item built this way reads 0 from
     * getCcid, getGsid and getCclx and null from getCwbh and getRzzt, so code that needs those
     * must set them or use the longer constructor.
     */
    public ItemNode(long id, String hphm, String ccmc, String ddbh, int rwsj, int ysje, int qkje) {
        this.id = id;
        this.hphm = hphm;
        this.ccmc = ccmc;
        this.ddbh = ddbh;
        this.rwsj = rwsj;
        this.ysje = ysje;
        this.qkje = qkje;
    }

    /**
     * True for a freshly built item, because the field starts true; it becomes false only after
     * setChecked(false).
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns null unless setTitle was called, since neither constructor assigns title.
     */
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

    public Object getZfyy() {
        return zfyy;
    }

    public void setZfyy(Object zfyy) {
        this.zfyy = zfyy;
    }

    public Object getCzr() {
        return czr;
    }

    public void setCzr(Object czr) {
        this.czr = czr;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    /**
     * Reads 0 until setDdzt is called, and that default cannot be told apart from an explicitly
     * stored 0.
     */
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

    /**
     * Returns 0 for items made with the seven-argument constructor, which does not take ccid.
     */
    public long getCcid() {
        return ccid;
    }

    public void setCcid(long ccid) {
        this.ccid = ccid;
    }

    public int getCclx() {
        return cclx;
    }

    public void setCclx(int cclx) {
        this.cclx = cclx;
    }

    public long getGsid() {
        return gsid;
    }

    public void setGsid(long gsid) {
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

    public int getCjsj() {
        return cjsj;
    }

    public void setCjsj(int cjsj) {
        this.cjsj = cjsj;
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

    public int getSfqf() {
        return sfqf;
    }

    public void setSfqf(int sfqf) {
        this.sfqf = sfqf;
    }

    /**
     * Returns the stored Object unchanged; its runtime type is whatever the last setYzfje call
     * passed in.
     */
    public Object getYzfje() {
        return yzfje;
    }

    public void setYzfje(Object yzfje) {
        this.yzfje = yzfje;
    }

    public Object getYsfje() {
        return ysfje;
    }

    public void setYsfje(Object ysfje) {
        this.ysfje = ysfje;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public Object getZysje() {
        return zysje;
    }

    public void setZysje(Object zysje) {
        this.zysje = zysje;
    }

    public Object getZqkje() {
        return zqkje;
    }

    public void setZqkje(Object zqkje) {
        this.zqkje = zqkje;
    }

    public Object getHhphm() {
        return hhphm;
    }

    public void setHhphm(Object hhphm) {
        this.hhphm = hhphm;
    }

    public Object getCcpys() {
        return ccpys;
    }

    public void setCcpys(Object ccpys) {
        this.ccpys = ccpys;
    }

    /**
     * rzzt is set only by the longer constructor, so items from the shorter one return null here
     * until setRzzt runs.
     */
    public String getRzzt() {
        return rzzt;
    }

    public void setRzzt(String rzzt) {
        this.rzzt = rzzt;
    }

    public Object getUserMemberId() {
        return userMemberId;
    }

    public void setUserMemberId(Object userMemberId) {
        this.userMemberId = userMemberId;
    }

    public String getGsmc() {
        return gsmc;
    }

    public void setGsmc(String gsmc) {
        this.gsmc = gsmc;
    }

    public Object getQfbs() {
        return qfbs;
    }

    public void setQfbs(Object qfbs) {
        this.qfbs = qfbs;
    }

    public Object getPayTime() {
        return payTime;
    }

    /**
     * Accepts any object without checks; code reading it through getPayTime needs a cast to use
     * it.
     */
    public void setPayTime(Object payTime) {
        this.payTime = payTime;
    }
}
