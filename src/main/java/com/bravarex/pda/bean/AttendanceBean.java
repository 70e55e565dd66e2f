/*
 * Holds a reply whose single ResultBean is one page of RecordsBean entries plus four int counters
 * about that page. Data is reached from the outer bean to ResultBean to the records list, each
 * level through its getter, and any level may be null if it was never set. All members are plain
 * storage. The counters are not computed from the list, and nothing checks that they agree with
 * it.
 */
package com.bravarex.pda.bean;

import java.util.List;

public class AttendanceBean {

    private int code;
    private String message;
    /**
     * Null until set, so callers must check it before reaching getRecords, which may itself return
     * null.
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

    public static class ResultBean {

        /**
         * These four ints are independent of each other. For example, total 45 with size 20 could
         * sit beside a records list of any length, because no code here ties them to
         * records.size() or to one another.
         */
        private int total;
        private int size;
        private int current;
        private int pages;
        /**
         * The list reference is stored and returned as-is, so if a caller passes a list to
         * setRecords and later changes it, getRecords returns the changed list.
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

        /**
         * This class is nested two levels deep and static, so outside code names it
         * AttendanceBean.ResultBean.RecordsBean and can create one without any enclosing instance.
         */
        public static class RecordsBean {

            /**
             * Only id is long; every other numeric field in this record is int and defaults to 0,
             * which cannot be told apart from a 0 that was explicitly set.
             */
            private long id;
            private int ccid;
            private int glyid;
            private String ccbh;
            private int qdsj;
            /**
             * qdjd, qdwd, qddd, qtdd, qtjd and qtwd are kept as String, not numbers, so any
             * parsing or formatting of their text happens outside this class. Each is null until
             * set.
             */
            private String qdjd;
            private String qdwd;
            private String qddd;
            private String qtdd;
            private String qtjd;
            private String qtwd;
            private int qtsj;
            private int gzsc;
            private int gzzt;
            private int cjsj;
            private String ms;
            /**
             * glybh, zsmc and yf are typed Object, so they accept a value of any type, including
             * null. Their getters return plain Object, so callers must check the runtime type
             * before casting.
             */
            private Object glybh;
            private Object zsmc;
            private Object yf;
            /**
             * The accessors below appear in a different order from these declarations, but each
             * getter and setter reads or writes only the field that shares its name.
             */
            private String ccmc;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getCcid() {
                return ccid;
            }

            public void setCcid(int ccid) {
                this.ccid = ccid;
            }

            public int getGlyid() {
                return glyid;
            }

            public void setGlyid(int glyid) {
                this.glyid = glyid;
            }

            public String getCcbh() {
                return ccbh;
            }

            public void setCcbh(String ccbh) {
                this.ccbh = ccbh;
            }

            public int getQdsj() {
                return qdsj;
            }

            public void setQdsj(int qdsj) {
                this.qdsj = qdsj;
            }

            public String getQdjd() {
                return qdjd;
            }

            public void setQdjd(String qdjd) {
                this.qdjd = qdjd;
            }

            public String getQdwd() {
                return qdwd;
            }

            public void setQdwd(String qdwd) {
                this.qdwd = qdwd;
            }

            public String getQddd() {
                return qddd;
            }

            public void setQddd(String qddd) {
                this.qddd = qddd;
            }

            public int getQtsj() {
                return qtsj;
            }

            public void setQtsj(int qtsj) {
                this.qtsj = qtsj;
            }

            public String getQtjd() {
                return qtjd;
            }

            public void setQtjd(String qtjd) {
                this.qtjd = qtjd;
            }

            public String getQtwd() {
                return qtwd;
            }

            public void setQtwd(String qtwd) {
                this.qtwd = qtwd;
            }

            public String getQtdd() {
                return qtdd;
            }

            public void setQtdd(String qtdd) {
                this.qtdd = qtdd;
            }

            public int getGzsc() {
                return gzsc;
            }

            public void setGzsc(int gzsc) {
                this.gzsc = gzsc;
            }

            public int getGzzt() {
                return gzzt;
            }

            public void setGzzt(int gzzt) {
                this.gzzt = gzzt;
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

            public Object getGlybh() {
                return glybh;
            }

            public void setGlybh(Object glybh) {
                this.glybh = glybh;
            }

            public Object getZsmc() {
                return zsmc;
            }

            public void setZsmc(Object zsmc) {
                this.zsmc = zsmc;
            }

            public Object getYf() {
                return yf;
            }

            public void setYf(Object yf) {
                this.yf = yf;
            }

            public String getCcmc() {
                return ccmc;
            }

            public void setCcmc(String ccmc) {
                this.ccmc = ccmc;
            }
        }
    }
}
