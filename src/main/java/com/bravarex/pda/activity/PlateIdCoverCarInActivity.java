/*
 * Camera screen that captures a plate for a car parked at a covered berth. It keeps the record
 * ids, the berth with its left and right neighbours, and the entry time from a sticky event sent
 * by berth management or by a retake. When recognition finishes, it merges those fields with the
 * recognition result, the photo path and the screen direction into a new sticky event. It then
 * opens PlateIdCoverCarInResultActivity and closes itself.
 */
package com.bravarex.pda.activity;

import android.content.Intent;

import com.bravarex.pda.base.BasePlateidActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlateIdCoverCarInActivity extends BasePlateidActivity {
    private EventBusContentBean contentBean;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Sticky delivery lets this activity pick up the caller's data even though the data was posted
     * before it registered. Codes other than the two listed are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(MessageEvent messageEvent) {
        if (messageEvent != null) {
            switch (messageEvent.getCode()) {
                case CodeConfig.CODE_BERTHMANAGE_COVER_CARIN:
                case CodeConfig.CODE_COVER_CARIN_MEMORY_RESULT_REP:
                    contentBean = ((EventBusContentBean) messageEvent.getData());
                    break;
            }
        }
    }

    @Override
    protected void getResultFinish(String[] recogResult, int screenDirection, String path) {
        // Unlike the car-out camera, this flow forwards the recognition result and screen
        // direction. It assumes this.contentBean was already filled by one of the accepted events.
        EventBusContentBean contentBean = new EventBusContentBean();
        contentBean.setJlid(this.contentBean.getJlid());
        contentBean.setJlids(this.contentBean.getJlids());
        contentBean.setCwbh(this.contentBean.getCwbh());
        contentBean.setLeftCwbh(this.contentBean.getLeftCwbh());
        contentBean.setRightCwbh(this.contentBean.getRightCwbh());
        contentBean.setRwsj(this.contentBean.getRwsj());
        contentBean.setRecogResult(recogResult);
        contentBean.setSavePicturePath(path);
        contentBean.setScreenDirection(screenDirection);
        // Posted sticky so the result activity still receives it after it starts and registers.
        EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_COVER_CARIN_MEMORY_RESULT, contentBean));
        startActivity(new Intent(this, PlateIdCoverCarInResultActivity.class));
        ActivityStack.getInstance().finishActivity(this);
    }
}
