/*
 * Camera screen for a car leaving a berth, built on the shared plate-recognition base. While it is
 * open it holds the berth and plate details that arrive in a sticky event from the berth detail
 * screen or from a retake on the result screen. When a picture is finished, it copies those
 * details and the photo path into a new sticky result event. It then opens
 * PlateIdCarOutResultActivity and closes itself.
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

public class PlateIdCarOutActivity extends BasePlateidActivity {
    private EventBusContentBean contentBean;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Sticky delivery hands over an event posted before this activity registered, which is how the
     * caller's data arrives. Events with any other code are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(MessageEvent messageEvent) {
        if (messageEvent != null) {
            switch (messageEvent.getCode()) {
                case CodeConfig.CODE_BERTHDETAIL_CAROUT_PHOTO:
                case CodeConfig.CODE_CAROUT_CAROUT_RESULT_REP:
                    contentBean = ((EventBusContentBean) messageEvent.getData());
                    break;
            }
        }
    }

    @Override
    protected void getResultFinish(String[] recogResult, int screenDirection, String path) {
        // A fresh bean is built so the sticky event posted below does not share state with the
        // incoming one. It relies on this.contentBean having been set by one of the two accepted
        // codes beforehand.
        EventBusContentBean contentBean = new EventBusContentBean();
        // The car-out flow sends no recognition result, only the photo path, and the flag is set
        // to false to match.
        contentBean.setRecogType(false);
        contentBean.setCwbh(this.contentBean.getCwbh());
        contentBean.setHphm(this.contentBean.getHphm());
        contentBean.setCpys(this.contentBean.getCpys());
        contentBean.setSavePicturePath(path);
        // The event is posted sticky because the result activity registers only after it starts
        // and must still receive it.
        EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_CAROUT_RESULT, contentBean));
        startActivity(new Intent(this, PlateIdCarOutResultActivity.class));
        ActivityStack.getInstance().finishActivity(this);
    }
}
