/*
 * Binds inventory task records into list rows and passes two kinds of row clicks to callbacks that
 * the caller registers. convert fills in the garage number, garage name, parked-car count and
 * formatted start time. It then attaches one listener to the content area and one to the title
 * bar, and each hands the record's id and garage number, as strings, to its own interface.
 */
package com.bravarex.pda.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravarex.pda.R;
import com.bravarex.pda.bean.InventoryTaskListBean;
import com.bravarex.pda.utils.TimeFormatConverUtil;

public class InventoryTaskAdapter extends BaseQuickAdapter<InventoryTaskListBean.ResultBean.RecordsBean, BaseViewHolder> {
    public GoToInventoryListener goToInventoryListener;
    public GoToDetialListener goToDetialListener;

    public InventoryTaskAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final InventoryTaskListBean.ResultBean.RecordsBean item) {
        baseViewHolder.setText(R.id.tv_garageNo, item.getGarageNo());
        baseViewHolder.setText(R.id.tv_garageName, item.getGarageName());
        // Appending an empty string turns the count into a String, so the text overload of setText
        // is used.
        baseViewHolder.setText(R.id.tv_current_park_num, item.getSysParkingNum() + "");
        baseViewHolder.setText(R.id.tv_task_starttime, TimeFormatConverUtil.stampToDate(item.getTaskStartTime()));
        // Listeners are reattached on each bind and capture this item, so a recycled row reports
        // the record it now shows. The listener field is read at click time, so a callback set
        // later still takes effect.
        baseViewHolder.setOnClickListener(R.id.relative_content_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goToInventoryListener != null) {
                    // String concatenation turns a null id or garage number into the text "null"
                    // before the callback gets it.
                    goToInventoryListener.GoToInventory(item.getId() + "", item.getGarageNo() + "");
                }
            }
        });
        baseViewHolder.setOnClickListener(R.id.linearlayout_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goToDetialListener != null) {
                    goToDetialListener.GoToDetial(item.getId() + "", item.getGarageNo() + "");
                }
            }
        });
    }

    public interface GoToInventoryListener {
        void GoToInventory(String id, String garageNo);
    }

    public void setGoToInventoryListener(GoToInventoryListener goToInventoryListener) {
        this.goToInventoryListener = goToInventoryListener;
    }

    public interface GoToDetialListener {
        void GoToDetial(String id, String garageNo);
    }

    public void setGoToDetialListener(GoToDetialListener goToDetialListener) {
        this.goToDetialListener = goToDetialListener;
    }
}
