/*
 * Runs the plate capture screen for an inventory task. Task data arrives by sticky event before
 * recognition. Each recognition result is repackaged with that task's id and garage number, posted
 * as a sticky event for the result screen, and this screen then closes.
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

/**
 * 盘点任务点位报备拍摄
 */
public class PlateIdInventoryTaskActivity extends BasePlateidActivity {

    private EventBusContentBean contentBean;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Both codes fall through to the same branch and replace the stored task bean with the event
     * data.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(MessageEvent messageEvent) {
        if (messageEvent != null) {
            int code = messageEvent.getCode();
            switch (code) {
                case CodeConfig.CODE_INVENTORYTASK_REGAIN:

                case CodeConfig.CODE_INVENTORYTASK:
                    contentBean = (EventBusContentBean) messageEvent.getData();
                    break;
            }
        }
    }

    @Override
    protected void getResultFinish(String[] recogResult, int screenDirection, String savePicturePath) {
        EventBusContentBean eventBusContentBean = new EventBusContentBean();
        eventBusContentBean.setRecogResult(recogResult);
        eventBusContentBean.setRwid(contentBean.getRwid());
        eventBusContentBean.setCcbh(contentBean.getCcbh());
        eventBusContentBean.setSavePicturePath(savePicturePath);
        eventBusContentBean.setScreenDirection(screenDirection);

        // Posted sticky before the result screen starts, so that screen can receive it when it
        // registers.
        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(-26, eventBusContentBean));
        startActivity(new Intent(PlateIdInventoryTaskActivity.this, PlateIdInventoryTaskResultActivity.class));
        //关闭上个界面
        ActivityStack.getInstance().finishActivity(this);
    }
}
