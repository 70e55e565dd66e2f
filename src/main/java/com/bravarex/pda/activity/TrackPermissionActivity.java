/*
 * Guides the user to two system settings so tracking keeps running. One row asks
 * IgnoringBatteryOptimizationsUtil for the battery-optimisation exemption, unless it is already
 * granted. The other row opens the system details page of this app. The screen keeps no state of
 * its own: every action starts in onViewClicked, which the ButterKnife binding done in
 * BaseActivity wires to the three views.
 */
package com.bravarex.pda.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.IgnoringBatteryOptimizationsUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 轨迹权限设置引导：关闭电池优化、允许后台运行，保证上班期间轨迹持续采集
 */
public class TrackPermissionActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_setting_battery)
    TextView tvSettingBattery;
    @BindView(R.id.tv_setting_background)
    TextView tvSettingBackground;

    @Override
    public int getLayoutId() {
        return R.layout.activity_track_permission;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("轨迹权限设置");
    }

    @Override
    public void initDatas() {

    }

    @OnClick({R.id.iv_common_back, R.id.tv_setting_battery, R.id.tv_setting_background})
    public void onViewClicked(View view) {
        // Taps that AntiShakeUtil rejects stop here, so a quick double tap cannot open a settings
        // page twice.
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_common_back:
                // Closing goes through ActivityStack, which has held this screen since
                // BaseActivity.onCreate added it.
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.tv_setting_battery:
                //忽略电池优化
                if (IgnoringBatteryOptimizationsUtil.isIgnoringBatteryOptimizations()) {
                    ToastUtil.showShortToast("已忽略电池优化");
                } else {
                    IgnoringBatteryOptimizationsUtil.requestIgnoreBatteryOptimizations(this);
                }
                break;
            case R.id.tv_setting_background:
                //应用详情页：允许后台运行、自启动
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme with this app's package name makes the action show this
                // app's page; without data the action names no app.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                break;
        }
    }
}
