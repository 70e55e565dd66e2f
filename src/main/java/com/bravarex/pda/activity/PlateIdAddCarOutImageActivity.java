/*
 * Captures an exit image for a parking record by plate recognition. A sticky event with
 * CODE_ADD_CAR_OUT_IMAGE or CODE_ADD_CAR_OUT_IMAGE_REP supplies the record fields. When
 * getResultFinish runs, those fields and the image path go out in a CODE_ADD_CAR_OUT_IMAGE_RESULT
 * sticky event, PlateIdAddCarOutImageResultActivity starts, and this screen closes.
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

public class PlateIdAddCarOutImageActivity extends BasePlateidActivity {

    private EventBusContentBean contentBean;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(MessageEvent messageEvent) {
        if (messageEvent != null) {
            switch (messageEvent.getCode()) {
                case CodeConfig.CODE_ADD_CAR_OUT_IMAGE_REP:
                case CodeConfig.CODE_ADD_CAR_OUT_IMAGE:
                    // This stored bean must arrive before getResultFinish runs, since that method
                    // reads it without a null check.
                    contentBean = (EventBusContentBean) messageEvent.getData();
                    break;
            }
        }
    }

    /**
     * 处理回调
     */
    @Override
    protected void getResultFinish(String[] recogResult, int screenDirection, String imagePath) {
        EventBusContentBean contentBean = new EventBusContentBean();
        // Only the image path and the stored cjid, jlid and rwsj are carried over, and recogType
        // is set to false.
        contentBean.setRecogType(false);
        contentBean.setCjid(this.contentBean.getCjid());
        contentBean.setJlid(this.contentBean.getJlid());
        contentBean.setRwsj(this.contentBean.getRwsj());
        contentBean.setSavePicturePath(imagePath);
        // Posted as sticky before the result screen starts, so it is still delivered when that
        // screen registers.
        EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_ADD_CAR_OUT_IMAGE_RESULT, contentBean));
        startActivity(new Intent(this, PlateIdAddCarOutImageResultActivity.class));
        ActivityStack.getInstance().finishActivity(this);
    }
}
