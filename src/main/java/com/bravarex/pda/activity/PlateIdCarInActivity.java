/*
 * Plate capture screen for car entry. It keeps the berth context delivered by a sticky event. When
 * the base class reports a recognition result, it copies that context plus the plate result, photo
 * path and screen direction into a new bean, posts it for PlateIdCarInResultActivity, opens that
 * screen and finishes itself.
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

public class PlateIdCarInActivity extends BasePlateidActivity {


    private EventBusContentBean contentBean;

    /**
     * Both codes carry the same bean type, and the latest event wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onStickyEventBusCome(MessageEvent event) {
        if (event != null) {
            switch (event.getCode()) {
                case CodeConfig.CODE_CARIN_MEMORY_RESULT_REP:
                case CodeConfig.CODE_BERTHMANAGE_CARIN:
                    contentBean = (EventBusContentBean) event.getData();
                    break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void getResultFinish(String[] recogResult, int screenDirection, String path) {
        EventBusContentBean bean = new EventBusContentBean();
        bean.setCjid(contentBean.getCjid());
        bean.setCwbh(contentBean.getCwbh());
        bean.setLeftCwbh(contentBean.getLeftCwbh());
        bean.setRightCwbh(contentBean.getRightCwbh());
        bean.setCarOutNoticeReCarIn(contentBean.isCarOutNoticeReCarIn());
        bean.setRecogResult(recogResult);
        bean.setSavePicturePath(path);
        bean.setScreenDirection(screenDirection);
        // Posted before the next screen starts; because it is sticky, it still reaches a
        // subscriber that registers later.
        EventBusUtil.sendStickyEvent(new MessageEvent(CodeConfig.CODE_CARIN_MEMORY_RESULT, bean));
        startActivity(new Intent(PlateIdCarInActivity.this, PlateIdCarInResultActivity.class));
        ActivityStack.getInstance().finishActivity(this);
    }

}
