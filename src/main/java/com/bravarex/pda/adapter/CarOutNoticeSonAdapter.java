package com.bravarex.pda.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravarex.pda.R;
import com.bravarex.pda.bean.CarOutNoticeBean;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;

/**
 * Binds one vehicle in a car-out notice grid: plate colour icon, berth number, plate, and the
 * delay formatted with a trailing 前.
 */
public class CarOutNoticeSonAdapter extends BaseQuickAdapter<CarOutNoticeBean.ResultBean.DataBean.ListBean, BaseViewHolder> {

    public CarOutNoticeSonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarOutNoticeBean.ResultBean.DataBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.iv_cpys);
        CommonUtil.cpysSettingImg(mContext, item.getPlateColor(), imageView);
        helper.setText(R.id.tv_cwbh, item.getSpaceNo());
        helper.setText(R.id.tv_hphm, item.getPlateNo());
        helper.setText(R.id.tv_time, TimeFormatConverUtil.secondToTimeNoSecond(item.getDelayTime()) + "前");
        // The background turns red only when delayTime exceeds 900; 900 or less keeps the yellow
        // background. For example, 901 is red and 900 is yellow.
        if (item.getDelayTime() > 900) {
            helper.setBackgroundRes(R.id.rl_item_car_out_notice, R.drawable.bg_car_out_notice_red);
        } else {
            helper.setBackgroundRes(R.id.rl_item_car_out_notice, R.drawable.bg_car_out_notice_yellow);
        }
    }
}
