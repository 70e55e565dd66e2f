/*
 * Profile page that shows the stored user name and a labelled stored value, and opens attendance,
 * work-data statistics or settings when one of three rows is tapped. The click wiring comes from
 * the matching binding class, which routes all three rows to onViewClicked.
 */
package com.bravarex.pda.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravarex.pda.R;
import com.bravarex.pda.activity.DataStatisticsPrintActivity;
import com.bravarex.pda.activity.MyAttendanceActivity;
import com.bravarex.pda.activity.SettingActivity;
import com.bravarex.pda.base.BaseFragment;
import com.bravarex.pda.utils.SPUtil;

public class MineFragment extends BaseFragment {


    @BindView(R.id.rl_my_attendance)
    RelativeLayout rlMyAttendance;
    @BindView(R.id.rl_my_work_data)
    RelativeLayout rlMyWorkData;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_glybh)
    TextView tvGlybh;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initDatas() {

        // Both texts are read through SPUtil and show "-" when a key has no value; the second line
        // puts the glybh string resource in front of the stored "glybh" value.
        tvName.setText(SPUtil.getStringData("dlmc", "-"));
        tvGlybh.setText(getResources().getString(R.string.glybh) + SPUtil.getStringData("glybh", "-"));

    }

    @Override
    public void configViews() {

    }

    @OnClick({R.id.rl_my_attendance, R.id.rl_my_work_data, R.id.rl_setting})
    public void onViewClicked(View view) {
        // The clicked view's id selects the activity to start; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.rl_my_attendance:
                startActivity(new Intent(mContext, MyAttendanceActivity.class));
                break;
            case R.id.rl_my_work_data:
                startActivity(new Intent(mContext, DataStatisticsPrintActivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
        }
    }
}
