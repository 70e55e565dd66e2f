/*
 * Binds one parking record to a list row, splitting the formatted entry and exit times into date
 * and time views and formatting duration and amount through the time and money utilities.
 */
package com.bravarex.pda.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravarex.pda.R;
import com.bravarex.pda.bean.ParkQueryBean;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;

import java.util.List;

public class ParkQueryByHphmAdapter extends BaseQuickAdapter<ParkQueryBean.ResultBean.RecordsBean, BaseViewHolder> {

    public ParkQueryByHphmAdapter(int layoutResId, List<ParkQueryBean.ResultBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkQueryBean.ResultBean.RecordsBean item) {
        // The date view takes characters 0–9 and the time view characters 10–15 of the same
        // formatted string, which must be at least 16 characters long; a string shaped yyyy-MM-dd
        // HH:mm:ss splits into yyyy-MM-dd and a space plus HH:mm.
        helper.setText(R.id.tv_rwsj_hour, TimeFormatConverUtil.stampToDate(item.getRwsj()).substring(10, 16));
        helper.setText(R.id.tv_rwsj_year, TimeFormatConverUtil.stampToDate(item.getRwsj()).substring(0, 10));
        helper.setText(R.id.tv_lwsj_hour, TimeFormatConverUtil.stampToDate(item.getLwsj()).substring(10, 16));
        helper.setText(R.id.tv_lwsj_year, TimeFormatConverUtil.stampToDate(item.getLwsj()).substring(0, 10));
        helper.setText(R.id.tv_tcsc, TimeFormatConverUtil.secondToTime(item.getTcsc()));
        helper.setText(R.id.tv_hphm, item.getHphm());
        helper.setText(R.id.tv_ccmc, item.getCcmc());
        helper.setText(R.id.tv_ddje, MoneyConverUtil.convertFentoYuan(item.getYsje()));
        // Visibility is set in both branches because holders are recycled, so a row without a
        // title would otherwise keep an earlier heading.
        if (item.getTitle() != null && !TextUtils.isEmpty(item.getTitle())) {
            helper.getView(R.id.rl_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_date_title, item.getTitle());
        } else {
            helper.getView(R.id.rl_title).setVisibility(View.GONE);
        }
    }
}
