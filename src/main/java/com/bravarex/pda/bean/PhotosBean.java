/*
 * Response object whose result is a flat list of media entries. Each entry has the same three
 * strings as PhotoVideoBean's MediasBean, but it is not grouped by tag and is not Parcelable.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * Photos and videos of a parking record.
 */
public class PhotosBean {

    private int code;
    private String message;
    /**
     * May be null or empty.
     */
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

        private String title;
        private String type;
        /**
         * Null when absent.
         */
        private String imgUrl;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
