/*
 * Binds one per-channel payment summary to a row: CommonUtil turns the channel code into a display
 * name and MoneyConverUtil formats the paid amount.
 */
package com.bravarex.pda.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravarex.pda.R;
import com.bravarex.pda.bean.PayInfoBean;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.MoneyConverUtil;

public class PayInfoAdapter extends BaseQuickAdapter<PayInfoBean.ResultBean.PaymentRecordHistoryZfqdSumVosBean, BaseViewHolder> {

    /**
     * No list is passed here, so rows come from data set on the adapter later.
     */
    public PayInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayInfoBean.ResultBean.PaymentRecordHistoryZfqdSumVosBean item) {
        helper.setText(R.id.tv_zfqd, CommonUtil.converZfqdIntToString(item.getZfqd()));
        helper.setText(R.id.tv_skje, MoneyConverUtil.convertFentoYuan(item.getZfje()));
    }
}
