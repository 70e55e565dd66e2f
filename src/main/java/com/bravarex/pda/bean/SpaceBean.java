/*
 * Holds an integer code, a message and a ResultBean that carries two int counts plus a PageBean,
 * which in turn holds paging ints and a list of RecordsBean entries. Data is reached down this
 * chain, SpaceBean.result to ResultBean.page to PageBean.records, and each link stays null until
 * its setter runs. SpaceBean, ResultBean and RecordsBean override toString by concatenating their
 * fields, while PageBean keeps Object's default form. The list is stored and returned by
 * reference, so changes made through either side are visible to the other.
 */
package com.bravarex.pda.bean;

import java.util.List;

public class SpaceBean {

    private int code;
    private String message;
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
     * Concatenates the fields and calls result's toString implicitly; with code 0, message "ok"
     * and no result it yields SpaceBean{code=0, message='ok', result=null}. A null message prints
     * as 'null' in quotes rather than failing.
     */
    @Override
    public String toString() {
        return "SpaceBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }

    public static class ResultBean {

        private int cwsl;
        private int kxcwsl;
        /**
         * May be null; reaching the records requires checking both page and the list it returns.
         */
        private PageBean page;

        public int getCwsl() {
            return cwsl;
        }

        public void setCwsl(int cwsl) {
            this.cwsl = cwsl;
        }

        public int getKxcwsl() {
            return kxcwsl;
        }

        public void setKxcwsl(int kxcwsl) {
            this.kxcwsl = kxcwsl;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * Nested output relies on page's toString, and because PageBean has no override the page
         * appears as its class name and hash code, so no record contents show up in this text.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "cwsl=" + cwsl +
                    ", kxcwsl=" + kxcwsl +
                    ", page=" + page +
                    '}';
        }

        /**
         * total, size, current and pages are independent ints; nothing here derives pages from
         * total and size or keeps current within pages.
         */
        public static class PageBean {

            private int total;
            private int size;
            private int current;
            private int pages;
            /**
             * Stored by reference, not copied; null until set, which is distinct from an empty
             * list.
             */
            private List<RecordsBean> records;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public int getCurrent() {
                return current;
            }

            public void setCurrent(int current) {
                this.current = current;
            }

            public int getPages() {
                return pages;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            public List<RecordsBean> getRecords() {
                return records;
            }

            public void setRecords(List<RecordsBean> records) {
                this.records = records;
            }

            public static class RecordsBean {

                private long id;
                /**
                 * ccid and ccbh are typed Object, so they hold whatever type was set on them;
                 * callers must check with instanceof before casting.
                 */
                private Object ccid;
                private Object ccbh;
                private String cwbh;
                private int zyzt;
                private String hphm;
                /**
                 * jlid is a single long while jlids further down is a list of Strings; the two are
                 * set separately and nothing keeps them in step.
                 */
                private long jlid;
                private int cpys;
                private int qkzt;
                private int yfzt;
                private int tcsc;
                private int rwqk;
                private int sjly;
                private int tcsl;
                private int sfbq;
                private long yhid;
                /**
                 * The only boolean in the record; it reads false until set and is read through
                 * isPrinted rather than a get-prefixed method.
                 */
                private boolean printed;
                private int rwsjly;
                private int sxsj;
                private String showColor;
                private List<String> jlids;
                private String whiteList;
                private String contractCar;

                /**
                 * whiteList, contractCar and showColor are declared last among the fields yet
                 * their accessors come first; accessor order does not affect behaviour.
                 */
                public String getWhiteList() {
                    return whiteList;
                }

                public void setWhiteList(String whiteList) {
                    this.whiteList = whiteList;
                }

                public String getContractCar() {
                    return contractCar;
                }

                public void setContractCar(String contractCar) {
                    this.contractCar = contractCar;
                }

                public String getShowColor() {
                    return showColor;
                }

                public void setShowColor(String showColor) {
                    this.showColor = showColor;
                }

                public int getSxsj() {
                    return sxsj;
                }

                public void setSxsj(int sxsj) {
                    this.sxsj = sxsj;
                }

                public int getRwsjly() {
                    return rwsjly;
                }

                public void setRwsjly(int rwsjly) {
                    this.rwsjly = rwsjly;
                }

                public boolean isPrinted() {
                    return printed;
                }

                public void setPrinted(boolean printed) {
                    this.printed = printed;
                }

                public long getYhid() {
                    return yhid;
                }

                public void setYhid(long yhid) {
                    this.yhid = yhid;
                }

                public int getSfbq() {
                    return sfbq;
                }

                public void setSfbq(int sfbq) {
                    this.sfbq = sfbq;
                }

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public Object getCcid() {
                    return ccid;
                }

                public void setCcid(Object ccid) {
                    this.ccid = ccid;
                }

                public Object getCcbh() {
                    return ccbh;
                }

                public void setCcbh(Object ccbh) {
                    this.ccbh = ccbh;
                }

                public String getCwbh() {
                    return cwbh;
                }

                public void setCwbh(String cwbh) {
                    this.cwbh = cwbh;
                }

                public int getZyzt() {
                    return zyzt;
                }

                public void setZyzt(int zyzt) {
                    this.zyzt = zyzt;
                }

                public String getHphm() {
                    return hphm;
                }

                public void setHphm(String hphm) {
                    this.hphm = hphm;
                }

                public long getJlid() {
                    return jlid;
                }

                public void setJlid(long jlid) {
                    this.jlid = jlid;
                }

                public int getCpys() {
                    return cpys;
                }

                public void setCpys(int cpys) {
                    this.cpys = cpys;
                }

                public int getQkzt() {
                    return qkzt;
                }

                public void setQkzt(int qkzt) {
                    this.qkzt = qkzt;
                }

                public int getYfzt() {
                    return yfzt;
                }

                public void setYfzt(int yfzt) {
                    this.yfzt = yfzt;
                }

                public int getTcsc() {
                    return tcsc;
                }

                public void setTcsc(int tcsc) {
                    this.tcsc = tcsc;
                }

                public int getRwqk() {
                    return rwqk;
                }

                public void setRwqk(int rwqk) {
                    this.rwqk = rwqk;
                }

                public int getSjly() {
                    return sjly;
                }

                public void setSjly(int sjly) {
                    this.sjly = sjly;
                }

                public int getTcsl() {
                    return tcsl;
                }

                public void setTcsl(int tcsl) {
                    this.tcsl = tcsl;
                }

                public List<String> getJlids() {
                    return jlids;
                }

                public void setJlids(List<String> jlids) {
                    this.jlids = jlids;
                }

                /**
                 * Fields appear in a fixed order that differs from declaration, with jlids placed
                 * after tcsl and before sfbq. String fields are wrapped in single quotes and
                 * Object fields use their own toString, so a record with id 1 and nothing else set
                 * begins RecordsBean{id=1, ccid=null, ccbh=null, cwbh='null', zyzt=0.
                 */
                @Override
                public String toString() {
                    return "RecordsBean{" +
                            "id=" + id +
                            ", ccid=" + ccid +
                            ", ccbh=" + ccbh +
                            ", cwbh='" + cwbh + '\'' +
                            ", zyzt=" + zyzt +
                            ", hphm='" + hphm + '\'' +
                            ", jlid=" + jlid +
                            ", cpys=" + cpys +
                            ", qkzt=" + qkzt +
                            ", yfzt=" + yfzt +
                            ", tcsc=" + tcsc +
                            ", rwqk=" + rwqk +
                            ", sjly=" + sjly +
                            ", tcsl=" + tcsl +
                            ", jlids=" + jlids +
                            ", sfbq=" + sfbq +
                            ", yhid=" + yhid +
                            ", printed=" + printed +
                            ", rwsjly=" + rwsjly +
                            ", sxsj=" + sxsj +
                            ", showColor='" + showColor + '\'' +
                            ", whiteList='" + whiteList + '\'' +
                            ", contractCar='" + contractCar + '\'' +
                            '}';
                }
            }
        }
    }
}
