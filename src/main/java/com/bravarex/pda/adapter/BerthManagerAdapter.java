/*
 * Binds one berth per grid cell, turning the record's plate, duration, car count and status codes
 * into text, icons and a background drawable. The occupancy code zyzt chooses the main layout: -1
 * marks the berth disabled, 0 empty and 1 occupied. Inside the occupied case, the plate text and
 * the prepayment code yfzt pick the background. Separate codes pick the vip badge, the arrears
 * icon and the multi-car counter.
 */
package com.bravarex.pda.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravarex.pda.R;
import com.bravarex.pda.bean.SpaceBean;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;

public class BerthManagerAdapter extends BaseQuickAdapter<SpaceBean.ResultBean.PageBean.RecordsBean, BaseViewHolder> {

    public BerthManagerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceBean.ResultBean.PageBean.RecordsBean item) {
        helper.setText(R.id.tv_cwbh, item.getCwbh());

        // A null plate clears tv_hphm.
        if (item.getHphm() != null) {
            // Any plate that contains 无 anywhere is shown as the fixed label 无牌车 instead of its
            // raw text.
            if (item.getHphm().contains("无")) {
                helper.setText(R.id.tv_hphm, "无牌车");
            } else {
                helper.setText(R.id.tv_hphm, item.getHphm());
            }
        } else {
            helper.setText(R.id.tv_hphm, "");
        }
        helper.setText(R.id.tv_tcsc, TimeFormatConverUtil.secondToTimeNoSecond(item.getTcsc()));
        ImageView imageView = helper.getView(R.id.iv_cpys);
        CommonUtil.cpysSettingImg(mContext, item.getCpys(), imageView);
        // In this library, setGone with true makes the view visible and false makes it gone. So
        // the counter block appears only when tcsl is at least 1, e.g. tcsl 2 shows "2".
        if (item.getTcsl() > 0) {
            helper.setGone(R.id.ll_mul_select, true);
            helper.setText(R.id.tv_car_num, String.valueOf(item.getTcsl()));
        } else {
            helper.setGone(R.id.ll_mul_select, false);
        }

        // Badges are checked in priority order: whitelist first, then contract car, then any yhid
        // above 0. A car that is both whitelisted and contracted shows only the whitelist icon.
        if ("1".equals(item.getWhiteList())) {
            helper.setVisible(R.id.iv_vip, true);
            helper.setImageResource(R.id.iv_vip, R.mipmap.ic_whitelist_car);
        } else if ("1".equals(item.getContractCar())) {
            helper.setVisible(R.id.iv_vip, true);
            helper.setImageResource(R.id.iv_vip, R.mipmap.ic_contrast_car);
        } else if (item.getYhid() > 0) {
            helper.setVisible(R.id.iv_vip, true);
            helper.setImageResource(R.id.iv_vip, R.mipmap.ic_vip);
        } else {
            helper.setVisible(R.id.iv_vip, false);
        }

        if (item.isPrinted()) {
            helper.setVisible(R.id.iv_isprint, false);
        } else {
            helper.setVisible(R.id.iv_isprint, false);
        }

        // Only qkzt 1 shows the arrears icon; 0 and every other value hide it.
        switch (item.getQkzt()) {
            case 0:
                helper.setVisible(R.id.iv_qkzt, false);
                break;
            case 1:
                helper.setVisible(R.id.iv_qkzt, true);
                break;
            default:
                helper.setVisible(R.id.iv_qkzt, false);
                break;
        }

        // A zyzt of -1 takes the else branch, which overwrites the berth number text with 已禁用 and
        // uses the empty-berth background. Values other than -1, 0 and 1 change nothing in this
        // block.
        if (item.getZyzt() != -1) {
            switch (item.getZyzt()) {
                case 0:
                    helper.setBackgroundRes(R.id.ll_berth_bg, R.drawable.berth_empty_car);
                    helper.setVisible(R.id.tv_cwbh, true);
                    helper.setVisible(R.id.tv_tcsc, false);
                    helper.setVisible(R.id.iv_month_card, false);
                    break;
                case 1:
                    helper.setVisible(R.id.tv_cwbh, true);
                    helper.setVisible(R.id.tv_tcsc, true);

                    // Only sfbq 0 and 1 set the month-card icon; any other value leaves it as it
                    // was.
                    switch (item.getSfbq()) {
                        case 0:
                            helper.setVisible(R.id.iv_month_card, false);
                            break;
                        case 1:
                            helper.setVisible(R.id.iv_month_card, true);
                            break;
                        default:
                            break;
                    }

                    //未识别或无牌车使用单独背景，其余车辆按预付状态选择背景
                    if ((!TextUtils.isEmpty(item.getHphm()) && item.getHphm().equals("未识别"))
                            || (!TextUtils.isEmpty(item.getHphm()) && item.getHphm().substring(0, 1).equals("无"))) {
                        // Reached for 未识别 or any plate starting with 无. The isEmpty checks above
                        // keep substring(0, 1) from throwing on an empty plate.
                        helper.setBackgroundRes(R.id.ll_berth_bg, R.drawable.berth_unidentification_car1);
                    } else {
                        // Only yfzt 0 and 1 set a background here; any other value leaves
                        // ll_berth_bg as it was.
                        switch (item.getYfzt()) {
                            case 0:
                                helper.setBackgroundRes(R.id.ll_berth_bg, R.drawable.berth_advancepayment_car);
                                break;
                            case 1:
                                helper.setBackgroundRes(R.id.ll_berth_bg, R.drawable.berth_unidentification_car2);
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            helper.setText(R.id.tv_cwbh, "已禁用");
            helper.setVisible(R.id.tv_cwbh, true);
            helper.setVisible(R.id.tv_tcsc, false);
            helper.setVisible(R.id.iv_month_card, false);
            helper.setBackgroundRes(R.id.ll_berth_bg, R.drawable.berth_empty_car);
        }
    }
}
