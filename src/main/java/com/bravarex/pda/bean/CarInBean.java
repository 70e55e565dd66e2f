/*
 * Holds a three-part envelope of a numeric code, a message string and one nested ResultBean, with
 * plain getters and setters and no other logic. Callers create it with the implicit no-arg
 * constructor and can fill or read fields in any order, because no method depends on another.
 * Every field here and in ResultBean is a boxed or reference type, so any value that was never set
 * reads back as null rather than zero.
 */
package com.bravarex.pda.bean;

public class CarInBean {

    /**
     * Integer rather than int, so a missing code stays null; unboxing it into an int, or comparing
     * it with a primitive, throws NullPointerException when it is null.
     */
    private Integer code;
    private String message;
    /**
     * A single ResultBean, not a list, and null until setResult is called, so a chained read such
     * as getResult().getHphm() needs a null check first.
     */
    private ResultBean result;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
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
     * Static nested class, so it can be created without an outer CarInBean instance; each setter
     * stores the given value as is and each getter returns it, with no validation or conversion.
     */
    public static class ResultBean {

        private String ccmc;
        private String hphm;
        /**
         * The numeric fields here are boxed Integer, so each can be null, and unboxing a null one
         * into an int throws NullPointerException.
         */
        private Integer yhid;
        private Integer rwjlid;
        /**
         * Fields typed Object carry no declared type, and their getters return whatever object was
         * stored, so a reader must test with instanceof before casting.
         */
        private Object rwjlidaux;
        private Object xgjlid;
        private Integer rwsj;
        private String ccbh;
        /**
         * Integer holds at most 2147483647; a larger number cannot be stored here without a change
         * to Long.
         */
        private Integer currentTime;
        private Long id;
        private Integer rwqk;
        private Integer clzl;
        private Object gsmc;
        private String cwbh;
        private Object qymc;
        private Object ccdz;
        private Object arrears;
        private Object deviceName;
        private Object lwjlid;
        private Object lwsj;
        private Integer cpys;
        private Object tcsc;
        private Object yfsj;
        /**
         * The only String among the ResultBean fields that is not a code or name, while rwsj and
         * currentTime are Integer; nothing here converts between them, so any arithmetic on it
         * needs parsing first.
         */
        private String parkingTime;

        /**
         * The getters and setters are not in field order; their order has no effect.
         */
        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Object getLwjlid() {
            return lwjlid;
        }

        public void setLwjlid(Object lwjlid) {
            this.lwjlid = lwjlid;
        }

        public Integer getRwjlid() {
            return rwjlid;
        }

        public void setRwjlid(Integer rwjlid) {
            this.rwjlid = rwjlid;
        }

        public Object getRwjlidaux() {
            return rwjlidaux;
        }

        public void setRwjlidaux(Object rwjlidaux) {
            this.rwjlidaux = rwjlidaux;
        }

        public Object getXgjlid() {
            return xgjlid;
        }

        public void setXgjlid(Object xgjlid) {
            this.xgjlid = xgjlid;
        }

        public Integer getRwsj() {
            return rwsj;
        }

        public void setRwsj(Integer rwsj) {
            this.rwsj = rwsj;
        }

        public Object getLwsj() {
            return lwsj;
        }

        public void setLwsj(Object lwsj) {
            this.lwsj = lwsj;
        }

        public Integer getCpys() {
            return cpys;
        }

        public void setCpys(Integer cpys) {
            this.cpys = cpys;
        }

        public Object getTcsc() {
            return tcsc;
        }

        public void setTcsc(Object tcsc) {
            this.tcsc = tcsc;
        }

        public Integer getYhid() {
            return yhid;
        }

        public void setYhid(Integer yhid) {
            this.yhid = yhid;
        }

        public Object getYfsj() {
            return yfsj;
        }

        public void setYfsj(Object yfsj) {
            this.yfsj = yfsj;
        }

        public Integer getRwqk() {
            return rwqk;
        }

        public void setRwqk(Integer rwqk) {
            this.rwqk = rwqk;
        }

        public Integer getClzl() {
            return clzl;
        }

        public void setClzl(Integer clzl) {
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

        public String getCcmc() {
            return ccmc;
        }

        public void setCcmc(String ccmc) {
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

        public String getCcbh() {
            return ccbh;
        }

        public void setCcbh(String ccbh) {
            this.ccbh = ccbh;
        }

        public Integer getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(Integer currentTime) {
            this.currentTime = currentTime;
        }

        public String getParkingTime() {
            return parkingTime;
        }

        public void setParkingTime(String parkingTime) {
            this.parkingTime = parkingTime;
        }
    }
}
