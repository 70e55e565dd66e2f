/*
 * Binds one payment record per row, turning the payment time, plate colour code, amount and
 * payment channel code into display text.
 */
package com.bravarex.pda.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravarex.pda.R;
import com.bravarex.pda.bean.ChargeRecordBean;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;

public class ChargeScheduleAdapter extends BaseQuickAdapter<ChargeRecordBean.ResultBean.RecordsBean, BaseViewHolder> {
    public ChargeScheduleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeRecordBean.ResultBean.RecordsBean item) {
        // The hour field takes characters 10 to 15 of the formatted payment time, while tv_zfsj
        // shows the whole string. So stampToDate must return at least 16 characters.
        helper.setText(R.id.tv_zfsj_hour, TimeFormatConverUtil.stampToDate(item.getZfsj()).substring(10, 16));
        helper.setText(R.id.tv_zfsj, TimeFormatConverUtil.stampToDate(item.getZfsj()));
        helper.setText(R.id.tv_hphm, item.getHphm());
        helper.setText(R.id.tv_cpys, CommonUtil.changeCpysIntToString(item.getCpys()));
        helper.setText(R.id.tv_ddje, MoneyConverUtil.convertFentoYuan(item.getZfje()));
        helper.setText(R.id.tv_zfqd, CommonUtil.converZfqdIntToString(item.getZfqd()));
    }
}
