/*
 * Wraps a message String, an int code and a single nested ResultBean whose fields are filled and
 * read only through setters and getters, with no logic between them. Several nested fields are
 * declared as Object rather than a concrete type. The bean keeps whatever value is handed to it
 * and leaves any cast or conversion to the caller. getResult returns the stored ResultBean
 * reference itself, and it is null until setResult runs.
 */
package com.bravarex.pda.bean;

public class ModifyCarInBean {

    private String message;
    private int code;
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
     * This class is static nested, so a record can be built independently of any ModifyCarInBean.
     */
    public static class ResultBean {

        private long id;
        /**
         * lwjlid, rwjlid and xgjlid are long, like yhid below, so they can hold values beyond the
         * 2147483647 limit that applies to rwsj, lwsj and the other int fields.
         */
        private long lwjlid;
        private long rwjlid;
        private long xgjlid;
        private int rwsj;
        private int lwsj;
        private int cpys;
        /**
         * tcsc is an Object here but an int in OrderBean, OweQueryBean and ParkRecordInfoBean. A
         * caller reading it must check its runtime type before casting, because a wrong cast
         * throws ClassCastException, and it gets null if tcsc was never set.
         */
        private Object tcsc;
        private long yhid;
        /**
         * ccbh, and likewise gsmc, qymc, ccmc, ccdz, arrears and deviceName below, are Object.
         * Their getters return exactly what was passed in, and nothing checks the type at set
         * time.
         */
        private Object ccbh;
        private int yfsj;
        private int rwqk;
        private int clzl;
        private Object gsmc;
        private String cwbh;
        private Object qymc;
        private Object ccmc;
        private Object ccdz;
        private String hphm;
        private Object arrears;
        private Object deviceName;
        /**
         * parkingTime is a String while currentTime is an int, so comparing or subtracting them
         * requires the caller to parse parkingTime first.
         */
        private String parkingTime;
        private int currentTime;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getLwjlid() {
            return lwjlid;
        }

        public void setLwjlid(long lwjlid) {
            this.lwjlid = lwjlid;
        }

        public long getRwjlid() {
            return rwjlid;
        }

        public void setRwjlid(long rwjlid) {
            this.rwjlid = rwjlid;
        }

        public long getXgjlid() {
            return xgjlid;
        }

        public void setXgjlid(long xgjlid) {
            this.xgjlid = xgjlid;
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

        public int getCpys() {
            return cpys;
        }

        public void setCpys(int cpys) {
            this.cpys = cpys;
        }

        public Object getTcsc() {
            return tcsc;
        }

        public void setTcsc(Object tcsc) {
            this.tcsc = tcsc;
        }

        public long getYhid() {
            return yhid;
        }

        public void setYhid(long yhid) {
            this.yhid = yhid;
        }

        public Object getCcbh() {
            return ccbh;
        }

        public void setCcbh(Object ccbh) {
            this.ccbh = ccbh;
        }

        public int getYfsj() {
            return yfsj;
        }

        public void setYfsj(int yfsj) {
            this.yfsj = yfsj;
        }

        public int getRwqk() {
            return rwqk;
        }

        public void setRwqk(int rwqk) {
            this.rwqk = rwqk;
        }

        public int getClzl() {
            return clzl;
        }

        public void setClzl(int clzl) {
            this.clzl = clzl;
        }

        public Object getGsmc() {
            return gsmc;
        }

        public void setGsmc(Object gsmc) {
            this.gsmc = gsmc;
        }

        public String getCwbh() {
            return cwbh;
        }

        public void setCwbh(String cwbh) {
            this.cwbh = cwbh;
        }

        public Object getQymc() {
            return qymc;
        }

        public void setQymc(Object qymc) {
            this.qymc = qymc;
        }

        public Object getCcmc() {
            return ccmc;
        }

        public void setCcmc(Object ccmc) {
            this.ccmc = ccmc;
        }

        public Object getCcdz() {
            return ccdz;
        }

        public void setCcdz(Object ccdz) {
            this.ccdz = ccdz;
        }

        public String getHphm() {
            return hphm;
        }

        public void setHphm(String hphm) {
            this.hphm = hphm;
        }

        public Object getArrears() {
            return arrears;
        }

        public void setArrears(Object arrears) {
            this.arrears = arrears;
        }

        public Object getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(Object deviceName) {
            this.deviceName = deviceName;
        }

        public String getParkingTime() {
            return parkingTime;
        }

        public void setParkingTime(String parkingTime) {
            this.parkingTime = parkingTime;
        }

        public int getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(int currentTime) {
            this.currentTime = currentTime;
        }
    }
}
