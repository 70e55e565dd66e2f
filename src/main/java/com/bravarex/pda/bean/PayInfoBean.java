/*
 * Response object holding the zje total and a list of per-channel entries, each an int zfqd with
 * its zfje amount. Nothing here ties the list's sum to zje.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * Today's takings of the attendant, in total and per pay channel (fen).
 */
public class PayInfoBean {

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

        private int zje;
        /**
         * May be null or empty even when zje is set.
         */
        private List<PaymentRecordHistoryZfqdSumVosBean> paymentRecordHistoryZfqdSumVos;

        public int getZje() {
            return zje;
        }

        public List<PaymentRecordHistoryZfqdSumVosBean> getPaymentRecordHistoryZfqdSumVos() {
            return paymentRecordHistoryZfqdSumVos;
        }

        public static class PaymentRecordHistoryZfqdSumVosBean {

            /**
             * An int here, while PayRecordBean holds zfqd as a String, so the two cannot be
             * compared directly.
             */
            private int zfqd;
            private int zfje;

            public int getZfqd() {
                return zfqd;
            }

            public int getZfje() {
                return zfje;
            }
        }
    }
}
