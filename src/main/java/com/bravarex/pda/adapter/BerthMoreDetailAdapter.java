/*
 * Binds the detail view of a berth's parking records: times, amounts, vehicle type, plate, entry
 * state and data source, plus an optional discount-card block. Clicks on several child views are
 * registered so the owning screen can handle them through the adapter's child-click callback. For
 * rows with a readable plate, it also requests that plate's arrears. The reply fills the
 * unpaid-count and owed-amount fields only if the row's tag still matches the plate and colour the
 * request was made for.
 */
package com.bravarex.pda.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravarex.pda.R;
import com.bravarex.pda.bean.BerthMoreDetailBean;
import com.bravarex.pda.bean.OweOrderBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BerthMoreDetailAdapter extends BaseQuickAdapter<BerthMoreDetailBean.ResultBean, BaseViewHolder> {
    public BerthMoreDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BerthMoreDetailBean.ResultBean item) {
        //停车时长
        helper.setText(R.id.tv_tcsc, TimeFormatConverUtil.secondToTime(item.getTcsc()));
        //入位时间
        String rwsj = TimeFormatConverUtil.stampToDate(item.getRwsj());
        //离位时间
        String lwsj = TimeFormatConverUtil.stampToDate(item.getLwsj());
        // The formatted date is split by position: characters 10 to 15 fill the hour field and the
        // first 10 fill the date field. So stampToDate must return at least 16 characters for both
        // rwsj and lwsj, or substring throws.
        helper.setText(R.id.tv_rwsj_hour, rwsj.substring(10, 16));
        helper.setText(R.id.tv_rwsj_year, rwsj.substring(0, 10));
        helper.setText(R.id.tv_lwsj_hour, lwsj.substring(10, 16));
        helper.setText(R.id.tv_lwsj_year, lwsj.substring(0, 10));
        if (TextUtils.isEmpty(item.getKwcwbh())) {
            helper.setText(R.id.tv_zycw, "未占用");
        } else {
            helper.setText(R.id.tv_zycw, item.getKwcwbh());
        }
        helper.setText(R.id.tv_yushou_tcfy, MoneyConverUtil.convertFentoYuan(item.getZfje()));
        helper.setText(R.id.tv_dqfy, MoneyConverUtil.convertFentoYuan(item.getQkje()));
        helper.setText(R.id.tv_cllx, CommonUtil.convertCarclzlToString(String.valueOf(item.getClzl())));
        helper.setText(R.id.tv_hphm, item.getHphm());
        helper.setText(R.id.tv_rwqk, CommonUtil.converRwqkintToString(item.getRwqk()));
        helper.setText(R.id.tv_sjly, CommonUtil.converrwSjlyintToString(item.getRwsjly()));
        helper.setText(R.id.tv_yushou_yzf, MoneyConverUtil.convertFentoYuan(item.getYzfje()));
        // AppConfig.ABNORMAL_BUTTON_STATUS is read on every bind, so a change affects rows bound
        // afterwards. True shows the void button and false removes it from the layout.
        if (AppConfig.ABNORMAL_BUTTON_STATUS) {
            helper.setGone(R.id.btn_liweizuofei, true);
        } else {
            helper.setGone(R.id.btn_liweizuofei, false);
        }

        ImageView imageView = helper.getView(R.id.iv_cpys);
        CommonUtil.cpysSettingImg(mContext, item.getCpys(), imageView);
        // These registrations route clicks on the listed child views to the item-child click
        // listener that the host sets. The view ids are what that listener tells apart.
        helper.addOnClickListener(R.id.tv_rwtp);
        helper.addOnClickListener(R.id.btn_carout);
        helper.addOnClickListener(R.id.hphm_cpys_rl);
        helper.addOnClickListener(R.id.rwqk_rl);
        helper.addOnClickListener(R.id.zycw_rl);
        helper.addOnClickListener(R.id.weijiaofei_rl);
        helper.addOnClickListener(R.id.btn_liweizuofei);

        // When a card name is present, the remaining days are formatted as, for example, (剩余5天)
        // for 5, and the card block is shown. A null or empty name hides it.
        if (item.getDiscountCardName() != null && !TextUtils.isEmpty(item.getDiscountCardName())) {
            helper.setText(R.id.tv_ykmc, item.getDiscountCardName());
            helper.setText(R.id.tv_syts, "(" + "剩余" + item.getDiscountCardRemainDays() + "天)");
            helper.setText(R.id.tv_bdglymc, item.getOptUserName());
            helper.getView(R.id.rl_yk).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl_yk).setVisibility(View.GONE);
        }

        // A null or empty hphm is skipped, since substring(0, 1) needs at least one character.
        // "未识别" also starts with "无"? No, it starts with "未", so that check only matters for
        // clarity.
        helper.itemView.setTag(R.id.tv_wjfsl, item.getHphm() + item.getCpys());
        if (!TextUtils.isEmpty(item.getHphm()) && !item.getHphm().equals("未识别") && !item.getHphm().substring(0, 1).equals("无")) {
            getHphmOrderArrearsInfo(helper, item.getHphm(), String.valueOf(item.getCpys()));
        }

    }


    /**
     * This request runs on every bind of a matching row, so scrolling can repeat it. The reply
     * writes to the holder captured at bind time, only while that holder still shows the same plate.
     */
    private void getHphmOrderArrearsInfo(BaseViewHolder helper, String hphm, String cpys) {
        // The plate and colour go into an inner JSON object, which is placed under the key
        // parameter of the request body.
        JSONObject jsonObject = new RequestParams().put("hphm", hphm)
                .put("cpys", cpys)
                .getJsonObject();

        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();

        // The call runs on an IO thread and delivers on the main thread, so onNext can touch views
        // directly.
        RetrofitManager.getInstance().getDefaultReq().getHphmOrderArrearsInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OweOrderBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(OweOrderBean oweOrderBean) {
                        // A code other than 0 shows the server message as a toast and leaves the
                        // fields untouched. On code 0, the row is updated only if its tag still
                        // equals hphm followed by cpys.
                        if (oweOrderBean.getCode() == 0) {
                            if ((hphm + cpys).equals(helper.itemView.getTag(R.id.tv_wjfsl))) {
                                helper.setText(R.id.tv_wjfsl, String.valueOf(oweOrderBean.getResult().getQkbs()));
                                helper.setText(R.id.tv_qfje, MoneyConverUtil.convertFentoYuan(oweOrderBean.getResult().getQkje()));
                            }
                        } else {
                            ToastUtil.showShortToast(oweOrderBean.getMessage());
                        }
                    }
                });
    }
}
