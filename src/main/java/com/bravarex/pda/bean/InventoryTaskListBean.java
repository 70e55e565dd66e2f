/*
 * Response object for one page of pending inventory tasks, with the same code, message and
 * paged-result shape as the inventory detail list. Each record carries a long id, garage name and
 * number, sysParkingNum and taskStartTime. No field is assigned in the class, so a missing value
 * reads as 0 or null.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * One page of pending inventory tasks.
 */
public class InventoryTaskListBean {

    private int code;
    private String message;
    /**
     * Null when the response has no result. Callers reach the records through
     * getResult().getRecords(), and either step can be null.
     */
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

        private int pages;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            /**
             * A long, so ids above the int range are kept whole.
             */
            private long id;
            private String garageName;
            private String garageNo;
            /**
             * Read as it stands; an absent value gives 0.
             */
            private int sysParkingNum;
            private long taskStartTime;

            public long getId() {
                return id;
            }

            public String getGarageName() {
                return garageName;
            }

            public String getGarageNo() {
                return garageNo;
            }

            public int getSysParkingNum() {
                return sysParkingNum;
            }

            public long getTaskStartTime() {
                return taskStartTime;
            }
        }
    }
}
