/*
 * Passes a finished plate recognition from BasePlateidActivity to the inspection result screen.
 * getResultFinish packs the recognition array, the saved photo path and the screen direction into
 * an EventBusContentBean, posts it as a sticky CODE_INSPECTION_RESULT event, starts
 * PlateIdInspectionResultActivity and finishes this screen.
 */
package com.bravarex.pda.activity;

import android.content.Intent;

import com.bravarex.pda.base.BasePlateidActivity;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.EventBusUtil;

public class PlateIdInspectionActivity extends BasePlateidActivity {


    @Override
    protected void getResultFinish(String[] recogResult, int screenDirection,
                                   String savePicturePath) {
        EventBusContentBean bean = new EventBusContentBean();
        bean.setRecogResult(recogResult);
        bean.setSavePicturePath(savePicturePath);
        bean.setScreenDirection(screenDirection);
        // Posted sticky before the start call, so the event already exists when the result screen
        // reads it.
        EventBusUtil.sendStickyEvent(new MessageEvent<EventBusContentBean>(CodeConfig.CODE_INSPECTION_RESULT, bean));
        startActivity(new Intent(this, PlateIdInspectionResultActivity.class));
        ActivityStack.getInstance().finishActivity(this);
    }
}
