/*
 * Runs plate recognition for blue-plate new-energy vehicles on top of BasePlateidActivity. When
 * recognition ends, the results, picture path and screen direction go into a bean sent as a sticky
 * event; the result screen is then opened and this screen closes. A sticky event with the retake
 * code can also hand back the previous bean.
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
 * @desc 识别蓝牌新能源车辆
 */

public class PlateIdBlueLicenseNewEnergyAuthActivity extends BasePlateidActivity {
    private EventBusContentBean contentBean;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(MessageEvent messageEvent) {
        // Any other event code, or a null event, leaves the stored bean unchanged.
        if (messageEvent != null && messageEvent.getCode() == CodeConfig.CODE_BLUE_NEW_ENERGY_AUTH_RESULT_REP) {
            contentBean = (EventBusContentBean) messageEvent.getData();
        }
    }

    @Override
    protected void getResultFinish(String[] results, int direction, String picturePath) {
        // A fresh bean replaces any bean received through the retake event, so only the new
        // recognition data is sent on.
        contentBean = new EventBusContentBean();
        contentBean.setRecogResult(results);
        contentBean.setSavePicturePath(picturePath);
        contentBean.setScreenDirection(direction);

        // Sent as sticky so the result activity, which subscribes only after it is created below,
        // still receives it.
        EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_BLUE_NEW_ENERGY_AUTH_PARKING_RESULT, contentBean));
        Intent plateIdScanResultIntent = new Intent(PlateIdBlueLicenseNewEnergyAuthActivity.this, PlateIdBlueLicenseNewEnergyAuthResultActivity.class);
        startActivity(plateIdScanResultIntent);
        // Finishes this capture screen so it does not stay beneath the result screen.
        ActivityStack.getInstance().finishActivity(PlateIdBlueLicenseNewEnergyAuthActivity.this);
    }
}
