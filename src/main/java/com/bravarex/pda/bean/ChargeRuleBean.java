/*
 * Models a berth's charge rule read-only. The only logic is the generic getSfbz, whose raw value
 * keeps whatever type the response gave it.
 */
package com.bravarex.pda.bean;

/**
 * Charge rule of a berth.
 */
public class ChargeRuleBean {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private Object sfbz;
        private String sfsjd;
        private String jfqs;
        private String phoneNumber;
        /**
         * An Integer, so an absent value stays null rather than 0; unboxing it without a check
         * throws NullPointerException.
         */
        private Integer startPayTime;

        /**
         * Read as Integer by some callers and as String by others; the caller's type decides.
         */
        @SuppressWarnings("unchecked")
        public <T> T getSfbz() {
            // The cast is unchecked here, so a caller asking for a type the value does not have
            // gets a ClassCastException at its own assignment.
            return (T) sfbz;
        }

        public String getSfsjd() {
            return sfsjd;
        }

        public String getJfqs() {
            return jfqs;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public Integer getStartPayTime() {
            return startPayTime;
        }
    }
}
