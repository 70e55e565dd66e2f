/*
 * Holds an integer code, a message and one nested ResultBean of summary figures, each exposed
 * through getter and setter pairs. The nested bean mixes int counters with two String-typed rate
 * fields, so rates reach callers as text and must be parsed before any arithmetic. Values are
 * stored as given with no checks, ints defaulting to 0 and strings to null.
 */
package com.bravarex.pda.bean;

public class PayInfoNewBean {

    private int code;
    private String message;
    /**
     * Null on a fresh object; reading getResult().getTotalPay() before setResult throws
     * NullPointerException.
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
         * A second message field, separate from the outer one; setting either leaves the other
         * unchanged.
         */
        private String message;
        private int dayValidPayment;
        private int monthValidPayment;
        private int monthRealPayment;
        /**
         * payRate and paymentRate are Strings, so whatever text is set comes back verbatim; no
         * parsing, rounding or formatting happens in this class.
         */
        private String payRate;
        /**
         * All sums here are int with no overflow check, so a total beyond 2147483647 cannot be
         * stored and must be handled wherever it is computed.
         */
        private int ysjeSum;
        private int totalPay;
        private int appPayment;
        private int officialAccountPay;
        private int scanPay;
        private int otherPay;
        private String paymentRate;
        /**
         * Four parallel counters distinguished only by suffix; each is set on its own, and nothing
         * here keeps them consistent with totalPay or any other field.
         */
        private int totalCPS1;
        private int totalCPS2;
        private int totalCPS3;
        private int totalCPS4;
        /**
         * Declared last although its accessors come first; accessor order has no effect on
         * behaviour.
         */
        private int paymentMonth;

        public int getPaymentMonth() {
            return paymentMonth;
        }

        public void setPaymentMonth(int paymentMonth) {
            this.paymentMonth = paymentMonth;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getDayValidPayment() {
            return dayValidPayment;
        }

        public void setDayValidPayment(int dayValidPayment) {
            this.dayValidPayment = dayValidPayment;
        }

        public int getMonthValidPayment() {
            return monthValidPayment;
        }

        public void setMonthValidPayment(int monthValidPayment) {
            this.monthValidPayment = monthValidPayment;
        }

        public int getMonthRealPayment() {
            return monthRealPayment;
        }

        public void setMonthRealPayment(int monthRealPayment) {
            this.monthRealPayment = monthRealPayment;
        }

        public String getPayRate() {
            return payRate;
        }

        public void setPayRate(String payRate) {
            this.payRate = payRate;
        }

        public int getYsjeSum() {
            return ysjeSum;
        }

        public void setYsjeSum(int ysjeSum) {
            this.ysjeSum = ysjeSum;
        }

        public int getTotalPay() {
            return totalPay;
        }

        public void setTotalPay(int totalPay) {
            this.totalPay = totalPay;
        }

        public int getAppPayment() {
            return appPayment;
        }

        public void setAppPayment(int appPayment) {
            this.appPayment = appPayment;
        }

        public int getOfficialAccountPay() {
            return officialAccountPay;
        }

        public void setOfficialAccountPay(int officialAccountPay) {
            this.officialAccountPay = officialAccountPay;
        }

        public int getScanPay() {
            return scanPay;
        }

        public void setScanPay(int scanPay) {
            this.scanPay = scanPay;
        }

        public int getOtherPay() {
            return otherPay;
        }

        public void setOtherPay(int otherPay) {
            this.otherPay = otherPay;
        }

        public String getPaymentRate() {
            return paymentRate;
        }

        public void setPaymentRate(String paymentRate) {
            this.paymentRate = paymentRate;
        }

        public int getTotalCPS1() {
            return totalCPS1;
        }

        public void setTotalCPS1(int totalCPS1) {
            this.totalCPS1 = totalCPS1;
        }

        public int getTotalCPS2() {
            return totalCPS2;
        }

        public void setTotalCPS2(int totalCPS2) {
            this.totalCPS2 = totalCPS2;
        }

        public int getTotalCPS3() {
            return totalCPS3;
        }

        public void setTotalCPS3(int totalCPS3) {
            this.totalCPS3 = totalCPS3;
        }

        public int getTotalCPS4() {
            return totalCPS4;
        }

        public void setTotalCPS4(int totalCPS4) {
            this.totalCPS4 = totalCPS4;
        }
    }
}
