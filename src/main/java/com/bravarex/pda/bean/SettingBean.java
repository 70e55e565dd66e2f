/*
 * Holds an integer code, a message and one nested ResultBean of nine int and String fields, all
 * reached only through plain getters and setters with no validation. Ints default to 0 and strings
 * to null until a setter runs, so a 0 read back may mean either unset or explicitly set to 0.
 */
package com.bravarex.pda.bean;

public class SettingBean {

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
     * Static nested class, usable without an enclosing SettingBean instance.
     */
    public static class ResultBean {

        private int id;
        private int sbm;
        private String cslb;
        /**
         * csnr1 is an int while csnr2 is a String, so the two are read through differently typed
         * getters and neither is converted into the other.
         */
        private int csnr1;
        private String csnr2;
        private int sfqy;
        private int sfsc;
        private int cssx;
        private String ms;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSbm() {
            return sbm;
        }

        public void setSbm(int sbm) {
            this.sbm = sbm;
        }

        public String getCslb() {
            return cslb;
        }

        public void setCslb(String cslb) {
            this.cslb = cslb;
        }

        public int getCsnr1() {
            return csnr1;
        }

        public void setCsnr1(int csnr1) {
            this.csnr1 = csnr1;
        }

        public String getCsnr2() {
            return csnr2;
        }

        public void setCsnr2(String csnr2) {
            this.csnr2 = csnr2;
        }

        public int getSfqy() {
            return sfqy;
        }

        public void setSfqy(int sfqy) {
            this.sfqy = sfqy;
        }

        public int getSfsc() {
            return sfsc;
        }

        public void setSfsc(int sfsc) {
            this.sfsc = sfsc;
        }

        public int getCssx() {
            return cssx;
        }

        public void setCssx(int cssx) {
            this.cssx = cssx;
        }

        public String getMs() {
            return ms;
        }

        public void setMs(String ms) {
            this.ms = ms;
        }
    }
}
