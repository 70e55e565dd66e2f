/*
 * Binds inventory detail records into rows that show the plate number, garage number, a status
 * label and the formatted check time.
 */
package com.bravarex.pda.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravarex.pda.R;
import com.bravarex.pda.bean.InventoryDetailListBean;
import com.bravarex.pda.utils.TimeFormatConverUtil;

public class InventoryTaskDetailListAdapter extends BaseQuickAdapter<InventoryDetailListBean.ResultBean.RecordsBean, BaseViewHolder> {
    public InventoryTaskDetailListAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InventoryDetailListBean.ResultBean.RecordsBean item) {
        // Concatenating with an empty string turns a null plate or garage number into the text
        // "null" rather than passing null to setText.
        baseViewHolder.setText(R.id.tv_cphm,item.getPlateNo()+"");
        baseViewHolder.setText(R.id.tv_garageNo,item.getGarageNo()+"");
        // The label starts empty, and each check below sets it only on an exact match. A status
        // outside 1 to 5 therefore shows a blank field, while status 3 sets the third label and
        // the later checks leave it alone.
        String str ="";
        if(item.getCheckStatus()==1){ //1-匹配 2-无车 3-无在停记录 4-盘点期间入场 5-盘点期间离场
            str = "匹配";
        }
        if(item.getCheckStatus()==2){ //1-匹配 2-无车 3-无在停记录 4-盘点期间入场 5-盘点期间离场
            str = "无车";
        }
        if(item.getCheckStatus()==3){ //1-匹配 2-无车 3-无在停记录 4-盘点期间入场 5-盘点期间离场
            str = "无在停记录";
        }
        if(item.getCheckStatus()==4){ //1-匹配 2-无车 3-无在停记录 4-盘点期间入场 5-盘点期间离场
            str = "盘点期间入场";
        }
        if(item.getCheckStatus()==5){ //1-匹配 2-无车 3-无在停记录 4-盘点期间入场 5-盘点期间离场
            str = "盘点期间离场";
        }
        baseViewHolder.setText(R.id.tv_inventory_status,str);
        baseViewHolder.setText(R.id.tv_task_inventory_time,TimeFormatConverUtil.stampToDate(item.getCheckTime()));
    }

}
