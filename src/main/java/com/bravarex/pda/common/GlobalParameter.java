/*
 * Holds one process-wide mutable list, which stays null until some code assigns it.
 */
package com.bravarex.pda.common;

import com.bravarex.pda.bean.GarageBean;

import java.util.List;

public class GlobalParameter {

    public static  List<GarageBean.ResultBean> garageList;

}
