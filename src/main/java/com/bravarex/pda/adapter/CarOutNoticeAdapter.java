/*
 * Shows car-out notices grouped by area, each group holding a two-column grid of vehicles drawn by
 * CarOutNoticeSonAdapter. Tapping a vehicle opens an action sheet, and this adapter is the sheet's
 * listener. Depending on the button, it posts a sticky EventBus event with the vehicle's ids, then
 * starts either the car-out photo screen or the car-in screen. The tapped vehicle is kept in a
 * field between the tap and the button press.
 */
package com.bravarex.pda.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravarex.pda.R;
import com.bravarex.pda.activity.PlateIdAddCarOutImageActivity;
import com.bravarex.pda.activity.PlateIdCarInActivity;
import com.bravarex.pda.bean.CarOutNoticeBean;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.ActionSheet;
import com.bravarex.pda.plateid.CoreSetup;
import com.bravarex.pda.utils.EventBusUtil;

public class CarOutNoticeAdapter extends BaseQuickAdapter<CarOutNoticeBean.ResultBean.DataBean, BaseViewHolder> implements ActionSheet.ActionSheetListener {
    /**
     * Declared as FragmentActivity because the action sheet needs its support fragment manager. It
     * also serves as the context for starting activities.
     */
    private FragmentActivity mContext;
    /**
     * One CoreSetup is shared by every launch from this adapter, and takePicMode is set to false
     * before each time it is passed as an extra.
     */
    private CoreSetup coreSetup = new CoreSetup();
    /**
     * Both this field and the next are overwritten on every bind, so they refer to the row bound
     * most recently. setDatas relies on setAdapter having just assigned carOutNoticeSonAdapter.
     */
    private RecyclerView carOutNoticeRecycler;
    private CarOutNoticeSonAdapter carOutNoticeSonAdapter;
    /**
     * Holds the vehicle from the last tap and is read by onOtherButtonClick; it stays null until
     * the first tap.
     */
    private CarOutNoticeBean.ResultBean.DataBean.ListBean listBean;

    public CarOutNoticeAdapter(int layoutResId, FragmentActivity mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarOutNoticeBean.ResultBean.DataBean item) {
        helper.setText(R.id.tv_ccmc, item.getCcmc());
        carOutNoticeRecycler = helper.getView(R.id.car_out_notice_recycler);
        setAdapter(item);
        setDatas(item);
    }

    private void setDatas(CarOutNoticeBean.ResultBean.DataBean item) {
        carOutNoticeSonAdapter.setNewData(item.getList());
    }

    private void setAdapter(CarOutNoticeBean.ResultBean.DataBean item) {
        // Each bind builds a new layout manager and child adapter, so a recycled row never keeps
        // the previous group's grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        carOutNoticeSonAdapter = new CarOutNoticeSonAdapter(R.layout.item_car_out_notice_son);
        carOutNoticeRecycler.setLayoutManager(gridLayoutManager);
        carOutNoticeRecycler.setAdapter(carOutNoticeSonAdapter);
        carOutNoticeSonAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            // The click listener captures this bind's item, so position indexes into that group's
            // list.
            listBean = item.getList().get(position);
            ActionSheet.createBuilder(mContext, mContext.getSupportFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("当前车辆:" + listBean.getPlateNo(), "确认离位", "重新入位")
                    .setCancelableOnTouchOutside(true).setListener(this).show();
        });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, String title) {
        // Titles are matched literally, so the first button, which shows the plate, matches no
        // case and does nothing. Each branch posts its sticky event before starting the activity,
        // so the event is already waiting when the new screen subscribes.
        switch (title) {
            case "确认离位":
                EventBusContentBean contentBean = new EventBusContentBean();
                contentBean.setCjid(listBean.getId());
                contentBean.setJlid(listBean.getRecordId());
                contentBean.setRwsj(String.valueOf(listBean.getInTime()));
                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_ADD_CAR_OUT_IMAGE, contentBean));
                Intent carOutIntent = new Intent(mContext, PlateIdAddCarOutImageActivity.class);
                coreSetup.takePicMode = false;
                carOutIntent.putExtra("coreSetup", coreSetup);
                carOutIntent.putExtra("cwbh", listBean.getSpaceNo());
                mContext.startActivity(carOutIntent);
                break;
            case "重新入位":
                EventBusContentBean carInContentBean = new EventBusContentBean();
                carInContentBean.setCjid(listBean.getId());
                carInContentBean.setCwbh(listBean.getSpaceNo());
                carInContentBean.setLeftCwbh("0");
                carInContentBean.setRightCwbh("0");
                carInContentBean.setCarOutNoticeReCarIn(true);
                EventBusUtil.sendStickyEvent(new MessageEvent<>(-16, carInContentBean));
                Intent carInIntent = new Intent(mContext, PlateIdCarInActivity.class);
                coreSetup.takePicMode = false;
                carInIntent.putExtra("coreSetup", coreSetup);
                carInIntent.putExtra("cwbh", "");
                mContext.startActivity(carInIntent);
                break;
        }
    }
}
