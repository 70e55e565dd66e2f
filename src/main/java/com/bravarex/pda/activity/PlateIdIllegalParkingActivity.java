/*
 * Handles a finished plate capture for illegal parking. It packs the result array, screen
 * direction and photo path into an EventBusContentBean and posts it as sticky event
 * CODE_ILLEGAL_PARKING_RESULT. It then opens PlateIdIllegalParkingResultActivity and finishes
 * itself.
 */
package com.bravarex.pda.activity;

import android.content.Intent;

import com.bravarex.pda.base.BasePlateidActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.EventBusUtil;

/**
 * 拍照识别
 */
public class PlateIdIllegalParkingActivity extends BasePlateidActivity {
    @Override
    protected void getResultFinish(String[] resultArray, int screenDirection, String savePicturePath) {
        EventBusContentBean contentBean = new EventBusContentBean();
        contentBean.setRecogResult(resultArray);
        contentBean.setSavePicturePath(savePicturePath);
        contentBean.setScreenDirection(screenDirection);
        //发送黏性事件
        EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_ILLEGAL_PARKING_RESULT, contentBean));
        // The event is posted before the result screen exists; being sticky, it is still delivered
        // once that screen registers.
        startActivity(new Intent(this,PlateIdIllegalParkingResultActivity.class));
        ActivityStack.getInstance().finishActivity(this);
    }


}
