/*
 * A read-only model in three levels: the response, a result holding a count and per-park groups,
 * and in each group the notices. With no setters, absent values keep Java defaults, 0 and null, so
 * callers have to check data and list for null.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * Response of the car-out notices: a count and the notices grouped by car park.
 */
public class CarOutNoticeBean {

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

        /**
         * count arrives on its own and is not computed from the lists here, so it need not equal
         * their total size.
         */
        private int count;
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * The park name that heads each group of notices.
             */
            private String ccmc;
            private List<ListBean> list;

            public String getCcmc() {
                return ccmc;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private long id;
                private long recordId;
                private int inTime;
                private String plateNo;
                private int plateColor;
                private String spaceNo;
                private int delayTime;

                public long getId() {
                    return id;
                }

                public long getRecordId() {
                    return recordId;
                }

                public int getInTime() {
                    return inTime;
                }

                public String getPlateNo() {
                    return plateNo;
                }

                public int getPlateColor() {
                    return plateColor;
                }

                public String getSpaceNo() {
                    return spaceNo;
                }

                public int getDelayTime() {
                    return delayTime;
                }
            }
        }
    }
}
