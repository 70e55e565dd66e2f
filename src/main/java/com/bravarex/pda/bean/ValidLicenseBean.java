/*
 * Response object whose result is a plain list of plates. Each plate comes with an int
 * vehicleType.
 */
package com.bravarex.pda.bean;

import java.util.List;

/**
 * White-list (1) and contract (2) plates of a car park.
 */
public class ValidLicenseBean {

    private int code;
    private String message;
    /**
     * The whole list for the car park arrives in one response, with no paging. It may be null.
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

        private String plateNo;
        /**
         * Other values are not handled here; an absent value reads 0.
         */
        private int vehicleType;

        public String getPlateNo() {
            return plateNo;
        }

        public int getVehicleType() {
            return vehicleType;
        }
    }
}
