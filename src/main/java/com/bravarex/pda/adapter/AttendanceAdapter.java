/*
 * Binds one attendance record per list row. Sign-in time and place always show, while sign-out
 * time and work duration show only when a sign-out timestamp exists.
 */
package com.bravarex.pda.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravarex.pda.R;
import com.bravarex.pda.bean.AttendanceBean;
import com.bravarex.pda.utils.TimeFormatConverUtil;

public class AttendanceAdapter extends BaseQuickAdapter<AttendanceBean.ResultBean.RecordsBean, BaseViewHolder> {

    public AttendanceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceBean.ResultBean.RecordsBean item) {

        helper.setText(R.id.tv_sign_in_time, "签到：" + TimeFormatConverUtil.stampToDate(item.getQdsj()));
        helper.setText(R.id.tv_sign_in_address, "签到地点：" + item.getQddd());

        // A qtsj of 0 means no sign-out is recorded, so both the sign-out time and the duration
        // views are hidden. Any nonzero value shows them and fills them from qtsj and gzsc. The
        // sign-out address below is set in both cases.
        if (item.getQtsj() == 0){
            helper.getView(R.id.tv_sign_out_time).setVisibility(View.GONE);
            helper.getView(R.id.tv_gzsc).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_sign_out_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_gzsc).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_sign_out_time, "签退：" + TimeFormatConverUtil.stampToDate(item.getQtsj()));
            helper.setText(R.id.tv_gzsc, TimeFormatConverUtil.secondToTime(item.getGzsc()));
        }
        helper.setText(R.id.tv_sign_out_address, "签退地点：" + item.getQtdd());
        helper.setText(R.id.tv_sign_ccmc, item.getCcmc());

    }
}
