/*
 * Carries many independent values in one mutable object through plain getters and setters; no
 * method reads or changes any field other than its own. It mixes primitives, which read 0 or false
 * when unset, with references that read null. These include a String array, a List of Strings and
 * an org.json JSONArray, all stored by reference.
 */
package com.bravarex.pda.bean;

import java.util.List;

import org.json.JSONArray;

public class EventBusContentBean {

    private String authenType;
    private long tsjlid;
    private long jlid;
    private long cjid;
    private int left;
    private int top;
    /**
     * left, top, wight and height are plain ints with no check that they are non-negative or fit
     * any bound.
     */
    private int wight;
    private int height;
    private String time;
    private boolean recogType;
    private String path;
    private  int screenDirection;
    /**
     * The setter stores the array reference itself, not a copy, so later changes to its elements
     * by the caller show through getRecogResult.
     */
    private String[] recogResult;
    private int rwqk;
    private String savePicturePath;
    private String cwbh;
    private String kwcwbh;
    private String leftCwbh;
    private String rightCwbh;
    private int cllx;
    private int cpys;
    private String hphm;
    /**
     * For these is-prefixed booleans, the accessors are named isCarInToBerthDetail and
     * setCarInToBerthDetail, so JavaBeans introspection reports the property as
     * carInToBerthDetail, without the is prefix.
     */
    private boolean isCarInToBerthDetail;
    private boolean isCarOutNoticeReCarIn;
    /**
     * A String here but an int or Integer in the other beans, so moving the value between them
     * needs parsing or formatting.
     */
    private String rwsj;
    private String ccbh;
    private long ddid;
    private int qkje;
    /**
     * paymentAmount and payTime are boxed Integer and read null when unset, while zfje, zfsj and
     * the other ints read 0, so unboxing these two needs a null check.
     */
    private Integer paymentAmount;
    private Integer payTime;
    private long payRcdId;

    private String rwid;
    private int qfbs;//欠费标识

    /**
     * A List of Strings while jlid is a single long; nothing links the two, and the list reference
     * is stored as given, not copied.
     */
    private List<String> jlids;
    /**
     * An org.json JSONArray is mutable and is stored and returned by reference, so edits made
     * through getDdidAndRwsj change this bean's contents.
     */
    private JSONArray ddidAndRwsj;
    private int zfje;
    private int zfzt;
    private int zfqd;
    private int zfsj;
    private int sjly;

    public String getAuthenType() {
        return authenType;
    }

    public void setAuthenType(String authenType) {
        this.authenType = authenType;
    }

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

    public long getTsjlid() {
        return tsjlid;
    }

    public void setTsjlid(long tsjlid) {
        this.tsjlid = tsjlid;
    }

    public String getRwid() {
        return rwid;
    }

    public void setRwid(String rwid) {
        this.rwid = rwid;
    }

    public int getQfbs() {
        return qfbs;
    }

    public void setQfbs(int qfbs) {
        this.qfbs = qfbs;
    }

    public boolean isCarOutNoticeReCarIn() {
        return isCarOutNoticeReCarIn;
    }

    /**
     * The parameter name differs from the field name, so the bare field assignment needs no this
     * qualifier.
     */
    public void setCarOutNoticeReCarIn(boolean carOutNoticeReCarIn) {
        isCarOutNoticeReCarIn = carOutNoticeReCarIn;
    }

    public long getCjid() {
        return cjid;
    }

    public void setCjid(long cjid) {
        this.cjid = cjid;
    }

    public int getZfje() {
        return zfje;
    }

    public void setZfje(int zfje) {
        this.zfje = zfje;
    }

    public int getZfsj() {
        return zfsj;
    }

    public void setZfsj(int zfsj) {
        this.zfsj = zfsj;
    }

    public long getDdid() {
        return ddid;
    }

    public void setDdid(long ddid) {
        this.ddid = ddid;
    }

    public String getCcbh() {
        return ccbh;
    }

    public void setCcbh(String ccbh) {
        this.ccbh = ccbh;
    }

    public JSONArray getDdidAndRwsj() {
        return ddidAndRwsj;
    }

    public void setDdidAndRwsj(JSONArray ddidAndRwsj) {
        this.ddidAndRwsj = ddidAndRwsj;
    }

    public int getQkje() {
        return qkje;
    }

    public void setQkje(int qkje) {
        this.qkje = qkje;
    }

    public int getZfqd() {
        return zfqd;
    }

    public void setZfqd(int zfqd) {
        this.zfqd = zfqd;
    }

    public int getZfzt() {
        return zfzt;
    }

    public void setZfzt(int zfzt) {
        this.zfzt = zfzt;
    }

    public String getRwsj() {
        return rwsj;
    }

    public void setRwsj(String rwsj) {
        this.rwsj = rwsj;
    }

    /**
     * Declared among the methods rather than with the other fields; it has no initializer, so like
     * the rest it starts as null whatever its position.
     */
    private String currentTime;

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public List<String> getJlids() {
        return jlids;
    }

    public void setJlids(List<String> jlids) {
        this.jlids = jlids;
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

    public int getCllx() {
        return cllx;
    }

    public void setCllx(int cllx) {
        this.cllx = cllx;
    }

    public int getRwqk() {
        return rwqk;
    }

    public void setRwqk(int rwqk) {
        this.rwqk = rwqk;
    }

    public String getKwcwbh() {
        return kwcwbh;
    }

    public void setKwcwbh(String kwcwbh) {
        this.kwcwbh = kwcwbh;
    }

    public long getJlid() {
        return jlid;
    }

    public void setJlid(long jlid) {
        this.jlid = jlid;
    }

    public String getLeftCwbh() {
        return leftCwbh;
    }

    public void setLeftCwbh(String leftCwbh) {
        this.leftCwbh = leftCwbh;
    }

    public String getRightCwbh() {
        return rightCwbh;
    }

    public void setRightCwbh(String rightCwbh) {
        this.rightCwbh = rightCwbh;
    }

    public boolean isCarInToBerthDetail() {
        return isCarInToBerthDetail;
    }

    public void setCarInToBerthDetail(boolean carInToBerthDetail) {
        isCarInToBerthDetail = carInToBerthDetail;
    }

    public String[] getRecogResult() {
        return recogResult;
    }

    public void setRecogResult(String[] recogResult) {
        this.recogResult = recogResult;
    }

    public String getSavePicturePath() {
        return savePicturePath;
    }

    public void setSavePicturePath(String savePicturePath) {
        this.savePicturePath = savePicturePath;
    }

    public int getScreenDirection() {
        return screenDirection;
    }

    public void setScreenDirection(int screenDirection) {
        this.screenDirection = screenDirection;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWight() {
        return wight;
    }

    public void setWight(int wight) {
        this.wight = wight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isRecogType() {
        return recogType;
    }

    public void setRecogType(boolean recogType) {
        this.recogType = recogType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSjly() {
        return sjly;
    }

    public void setSjly(int sjly) {
        this.sjly = sjly;
    }
}
