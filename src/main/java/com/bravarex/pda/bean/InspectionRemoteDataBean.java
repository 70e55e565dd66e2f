/*
 * Models the inspection photos of one parking record, read-only. Each entry carries a photo URL
 * with the berth and plate it was taken for. Callers must check result for null before iterating.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * Inspection photos recorded for a parking record; result may be null.
 */
public class InspectionRemoteDataBean {

    private int code;
    private String message;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * A long, so ids beyond the int range are kept whole.
         */
        private long id;
        private String imageUrl;
        private String spaceNo;
        private String plateNo;
        /**
         * An int code, the same kind as plateColor in CarOutNoticeBean's notices.
         */
        private int plateColor;

        public long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSpaceNo() {
            return spaceNo;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public int getPlateColor() {
            return plateColor;
        }
    }
}
