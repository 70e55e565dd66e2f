/*
 * Holds an envelope of an int code, a message and a List of ResultBean records, each with plain
 * getters and setters. Unlike the other envelopes, result can hold zero, one or many records.
 * Inside each record, some numbers are primitive ints that read 0 when unset, and others are
 * Object fields that read null and carry no declared type. No method computes, filters or checks
 * anything.
 */
package com.bravarex.pda.bean;

import java.util.List;

public class ChargeRecordOrderBean {

    /**
     * A primitive int, so an unset code reads as 0.
     */
    private int code;
    private String message;
    /**
     * The setter stores the List reference as given and the getter returns that same reference, so
     * a change made through either one is seen by both. It stays null until set, so iterate only
     * after a null check; an empty list means no records.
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
     * Static nested record type for each list element; its fields mix primitives, Strings and
     * untyped Objects, and every accessor only stores or returns its field.
     */
    public static class ResultBean {

        private int qybh;
        private int ddzt;
        /**
         * yzfje and ysfje are Object here, while CarOutBean.ResultBean holds them as int; copying
         * between the two needs an instanceof check and a cast or conversion of whatever was
         * stored.
         */
        private Object yzfje;
        private Object ysfje;
        private String ms;
        private long id;
        private String ccbh;
        private String cwbh;
        private String hphm;
        private int cpys;
        private int ddcjlx;
        private String ddbh;
        /**
         * rwsj, lwsj and the other int fields hold at most 2147483647 and read 0 when unset, so a
         * zero cannot be told apart from a missing value.
         */
        private int rwsj;
        private int lwsj;
        private int tcsc;
        /**
         * ddje, zkje, yjje, ysje, zfje and qkje are stored independently; nothing here checks that
         * they add up or relates them to the Object-typed minqkje and maxqkje.
         */
        private int ddje;
        private int zkje;
        private int yjje;
        private int ysje;
        private int zfje;
        private int qkje;
        private int cjsj;
        private int clzl;
        private Object czyhid;
        private int zfhyllwsj;
        private Object phone;
        /**
         * minqkje and maxqkje are separate Objects with no check that one is below the other, and
         * either may be null or of any class.
         */
        private Object minqkje;
        private Object maxqkje;
        private Object memberType;
        /**
         * An int, stored apart from the Object gsidList; nothing here keeps the two in step.
         */
        private int gsid;
        private int originType;
        /**
         * Object here but int in EventBusContentBean, so passing the value between them needs a
         * type test and a conversion.
         */
        private Object qfbs;
        private Object autoPayOrPrePay;
        /**
         * Typed Object despite its name, so a caller must check whether it really holds a list
         * before casting.
         */
        private Object gsidList;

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

        /**
         * The accessors for the later fields follow in an order that differs from the field
         * declarations; the order has no effect.
         */
        public Object getGsidList() {
            return gsidList;
        }

        public void setGsidList(Object gsidList) {
            this.gsidList = gsidList;
        }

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

        public int getClzl() {
            return clzl;
        }

        public void setClzl(int clzl) {
            this.clzl = clzl;
        }

        public Object getCzyhid() {
            return czyhid;
        }

        public void setCzyhid(Object czyhid) {
            this.czyhid = czyhid;
        }

        public int getZfhyllwsj() {
            return zfhyllwsj;
        }

        public void setZfhyllwsj(int zfhyllwsj) {
            this.zfhyllwsj = zfhyllwsj;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getMinqkje() {
            return minqkje;
        }

        public void setMinqkje(Object minqkje) {
            this.minqkje = minqkje;
        }

        public Object getMaxqkje() {
            return maxqkje;
        }

        public void setMaxqkje(Object maxqkje) {
            this.maxqkje = maxqkje;
        }

        public Object getMemberType() {
            return memberType;
        }

        public void setMemberType(Object memberType) {
            this.memberType = memberType;
        }

        public int getOriginType() {
            return originType;
        }

        public void setOriginType(int originType) {
            this.originType = originType;
        }

        public Object getQfbs() {
            return qfbs;
        }

        public void setQfbs(Object qfbs) {
            this.qfbs = qfbs;
        }

        public Object getAutoPayOrPrePay() {
            return autoPayOrPrePay;
        }

        public void setAutoPayOrPrePay(Object autoPayOrPrePay) {
            this.autoPayOrPrePay = autoPayOrPrePay;
        }
    }
}
