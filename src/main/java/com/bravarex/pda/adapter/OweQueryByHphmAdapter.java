/*
 * Binds owed-order records into BaseQuickAdapter rows. Each row shows entry and exit times split
 * into date and time parts, parking duration, plate, lot name, owed amount, an optional date title
 * and a checkbox whose taps go to the adapter's child-click listener.
 */
package com.bravarex.pda.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravarex.pda.R;
import com.bravarex.pda.bean.OweQueryBean;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;

import java.util.List;

public class OweQueryByHphmAdapter extends BaseQuickAdapter< OweQueryBean.ResultBean, BaseViewHolder> {


    public OweQueryByHphmAdapter(int layoutResId , List<OweQueryBean.ResultBean> data) {
        super(layoutResId,data);


    }



    @Override
    protected void convert(BaseViewHolder baseViewHolder, OweQueryBean.ResultBean item) {
        // Characters 10 to 15 and 0 to 9 of one formatted string give the time and date parts, so
        // the string must be at least 16 characters long, or substring throws.
        baseViewHolder.setText(R.id.tv_rwsj_hour, TimeFormatConverUtil.stampToDate(item.getRwsj()).substring(10,16));
        baseViewHolder.setText(R.id.tv_rwsj_year, TimeFormatConverUtil.stampToDate(item.getRwsj()).substring(0,10));
        baseViewHolder.setText(R.id.tv_lwsj_hour, TimeFormatConverUtil.stampToDate(item.getLwsj()).substring(10,16));
        baseViewHolder.setText(R.id.tv_lwsj_year, TimeFormatConverUtil.stampToDate(item.getLwsj()).substring(0,10));
        baseViewHolder.setText(R.id.tv_tcsc, TimeFormatConverUtil.secondToTime(item.getTcsc()));
        baseViewHolder.setText(R.id.tv_hphm, item.getHphm());
        baseViewHolder.setText(R.id.tv_ccmc,item.getCcmc());
        baseViewHolder.setText(R.id.tv_ddje, MoneyConverUtil.convertFentoYuan(item.getQkje()));
        // An empty title hides the date title bar; otherwise the bar shows the title.
        if (item.getTitle().equals("") || TextUtils.isEmpty(item.getTitle())){
            baseViewHolder.getView(R.id.rl_title).setVisibility(View.GONE);
        }else {
            baseViewHolder.getView(R.id.rl_title).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_date_title,item.getTitle());
        }


        baseViewHolder.setChecked(R.id.cb_check, item.isChecked());
        // Checkbox taps are reported to the adapter's item-child click listener with the row
        // position, and the box state is reset from isChecked on each bind.
        baseViewHolder.addOnClickListener(R.id.cb_check);
    }

}
