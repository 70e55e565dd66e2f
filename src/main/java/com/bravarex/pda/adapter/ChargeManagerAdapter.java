/*
 * Binds one parking order per row with entry and exit times, duration, plate, area and the qkje
 * amount. It can also show a date header above the row.
 */
package com.bravarex.pda.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravarex.pda.R;
import com.bravarex.pda.bean.ParkingOrderBean;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;

public class ChargeManagerAdapter extends BaseQuickAdapter<ParkingOrderBean.ResultBean.RecordsBean, BaseViewHolder> {
    public ChargeManagerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkingOrderBean.ResultBean.RecordsBean item) {
        // Each timestamp is formatted twice and split by position: characters 10 to 15 for the
        // hour field and 0 to 9 for the date. So the formatted string must be at least 16
        // characters long.
        helper.setText(R.id.tv_rwsj_hour, TimeFormatConverUtil.stampToDate(item.getRwsj()).substring(10, 16));
        helper.setText(R.id.tv_rwsj_year, TimeFormatConverUtil.stampToDate(item.getRwsj()).substring(0, 10));
        helper.setText(R.id.tv_lwsj_hour, TimeFormatConverUtil.stampToDate(item.getLwsj()).substring(10, 16));
        helper.setText(R.id.tv_lwsj_year, TimeFormatConverUtil.stampToDate(item.getLwsj()).substring(0, 10));
        helper.setText(R.id.tv_tcsc, TimeFormatConverUtil.secondToTime(item.getTcsc()));
        helper.setText(R.id.tv_hphm, item.getHphm());
        helper.setText(R.id.tv_ccmc, item.getCcmc());
        helper.setText(R.id.tv_ddje, MoneyConverUtil.convertFentoYuan(item.getQkje()));

        // The header appears only for items whose title is non-empty, so whatever fills the list
        // decides which rows start a new date group.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.getView(R.id.rl_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_date_title, item.getTitle());
        } else {
            helper.getView(R.id.rl_title).setVisibility(View.GONE);
        }

    }
}
