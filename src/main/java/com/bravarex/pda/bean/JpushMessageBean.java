/*
 * Holds a flat record of message and payment values as private mutable fields, each read and
 * written through its own getter and setter with no validation, conversion or cross-field checks.
 * Nothing ties the fields together, so setting one never changes another. Any field that was never
 * set keeps its Java default: null for the String and Integer fields, and 0 for the long and int
 * fields.
 */
package com.bravarex.pda.bean;

public class JpushMessageBean {

    private String xxbt;
    /**
     * tsjlid and the other long fields (ccid, yhid, tssj, payRcdId) take the full 64-bit range. An
     * unset one reads 0, and callers cannot tell that apart from a stored 0.
     */
    private long tsjlid;
    private long ccid;
    private String message;
    private String result;
    /**
     * code and result are Strings here, while LoginBean, ModifyCarInBean, OweQueryBean and
     * ParkRecordInfoBean keep code as an int, so comparing codes across these beans needs an
     * explicit conversion.
     */
    private String code;
    private long yhid;
    private String type;
    /**
     * xxlx is a primitive int, unlike the String type field above it, so it reads 0 until set and
     * can never be null.
     */
    private int xxlx;
    private String cwbh;
    private String cph;
    private String tpdz;
    private long tssj;
    private String xxnr;
    /**
     * cpys is a String here, but ModifyCarInBean, OrderBean, OweQueryBean and ParkRecordInfoBean
     * keep cpys as an int, so moving the value between them needs a parse or a format.
     */
    private String cpys;
    private String glybh;
    private String ccmc;
    private long payRcdId;
    /**
     * These two are boxed Integer rather than int, so they read null when never set. Assigning
     * getPaymentAmount() or getPayTime() to an int in that case throws NullPointerException.
     */
    private Integer paymentAmount;//交易金额
    private Integer payTime; //交易时间



    public long getPayRcdId() {
        return payRcdId;
    }

    public void setPayRcdId(long payRcdId) {
        this.payRcdId = payRcdId;
    }

    public Integer getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(Integer paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public Integer getPayTime() {
        return payTime;
    }

    public void setPayTime(Integer payTime) {
        this.payTime = payTime;
    }

    public long getCcid() {
        return ccid;
    }

    public void setCcid(long ccid) {
        this.ccid = ccid;
    }

    public String getCpys() {
        return cpys;
    }

    public void setCpys(String cpys) {
        this.cpys = cpys;
    }

    public String getCcmc() {
        return ccmc;
    }

    public void setCcmc(String ccmc) {
        this.ccmc = ccmc;
    }

    public String getGlybh() {
        return glybh;
    }

    public void setGlybh(String glybh) {
        this.glybh = glybh;
    }

    public String getTpdz() {
        return tpdz;
    }

    public void setTpdz(String tpdz) {
        this.tpdz = tpdz;
    }

    public long getTssj() {
        return tssj;
    }

    public void setTssj(long tssj) {
        this.tssj = tssj;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getTsjlid() {
        return tsjlid;
    }

    public void setTsjlid(long tsjlid) {
        this.tsjlid = tsjlid;
    }

    public String getXxbt() {
        return xxbt;
    }

    public void setXxbt(String xxbt) {
        this.xxbt = xxbt;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getYhid() {
        return yhid;
    }

    public void setYhid(long yhid) {
        this.yhid = yhid;
    }

    public int getXxlx() {
        return xxlx;
    }

    public void setXxlx(int xxlx) {
        this.xxlx = xxlx;
    }

    public String getCwbh() {
        return cwbh;
    }

    public void setCwbh(String cwbh) {
        this.cwbh = cwbh;
    }

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }

    public String getXxnr() {
        return xxnr;
    }

    public void setXxnr(String xxnr) {
        this.xxnr = xxnr;
    }
}
