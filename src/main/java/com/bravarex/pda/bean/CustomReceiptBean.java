/*
 * Models a receipt layout as a flat list of items, kept in the order the response gives. display,
 * fontsize and position stay raw ints; nothing in this model interprets them.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * Custom receipt layout: one entry per printed item.
 */
public class CustomReceiptBean {

    private int code;
    private String message;
    /**
     * The items sit directly under result with no wrapper and are null when absent.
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

        private String contentName;
        private int display;
        private int fontsize;
        private int position;
        private String printContent;

        public String getContentName() {
            return contentName;
        }

        public int getDisplay() {
            return display;
        }

        public int getFontsize() {
            return fontsize;
        }

        public int getPosition() {
            return position;
        }

        public String getPrintContent() {
            return printContent;
        }
    }
}
