/*
 * Shows a single-choice list of three report types, each a row with an indicator icon, plus a
 * confirm control and a back button. configViews looks up the views by ID and registers the
 * activity as the click listener for the three rows, confirm and back. Tapping a row shows the
 * selected icon on that row and the default icon on the other two. Confirm and back both finish
 * the activity. The choice exists only as which icon each ImageView shows.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.utils.StatusBarUtil;

/**
 * 上报类型
 */

public class MisReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three rows that can be tapped; each matches one indicator ImageView below.
     */
    private LinearLayout mLinearLayoutGCGR;
    private LinearLayout mLinearLayoutYWGR;
    private LinearLayout mLinearLayoutWZGR;
    private TextView mTextViewConfirm;
    /**
     * Indicators that show which row is chosen; they are updated only in onClick.
     */
    private ImageView mImgeViewGCGR;
    private ImageView mImgeViewYWCGR;
    private ImageView mImgeViewWZGR;
    private  ImageView mImgeViewBack ;//返回

    /**
     * Sets the status bar to the app's status bar color.
     */
    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mis_report;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        // Plain findViewById lookups, so configViews must run after the layout is inflated, or
        // these return null and the calls to setOnClickListener below fail.
        mLinearLayoutGCGR = findViewById(R.id.linearlayout_gcgr);
        mLinearLayoutYWGR = findViewById(R.id.linearlayout_ywgr);
        mLinearLayoutWZGR = findViewById(R.id.linearlayout_wzgr);

        mImgeViewGCGR = findViewById(R.id.imagv_gcgr);
        mImgeViewYWCGR = findViewById(R.id.imagv_ywgr);
        mImgeViewWZGR = findViewById(R.id.imagv_wzgr);
        mImgeViewBack = findViewById(R.id.iv_common_back);

        mTextViewConfirm = findViewById(R.id.cb_all);

        // The activity is the only listener for these five views; onClick dispatches by view ID.
        mLinearLayoutGCGR.setOnClickListener(this);
        mLinearLayoutYWGR.setOnClickListener(this);
        mLinearLayoutWZGR.setOnClickListener(this);
        mTextViewConfirm.setOnClickListener(this);
        mImgeViewBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 单选：被点击的一项显示选中图标，其余恢复默认图标
            case R.id.linearlayout_gcgr:
                // Each branch sets all three icons, so exactly one row shows the selected icon
                // after any tap.
                mImgeViewGCGR.setImageDrawable(getResources().getDrawable(R.mipmap.selectpoint));
                mImgeViewYWCGR.setImageDrawable(getResources().getDrawable(R.mipmap.zihao));
                mImgeViewWZGR.setImageDrawable(getResources().getDrawable(R.mipmap.zihao));
                break;

            case R.id.linearlayout_ywgr:
                mImgeViewGCGR.setImageDrawable(getResources().getDrawable(R.mipmap.zihao));
                mImgeViewYWCGR.setImageDrawable(getResources().getDrawable(R.mipmap.selectpoint));
                mImgeViewWZGR.setImageDrawable(getResources().getDrawable(R.mipmap.zihao));
                break;

            case R.id.linearlayout_wzgr:
                mImgeViewGCGR.setImageDrawable(getResources().getDrawable(R.mipmap.zihao));
                mImgeViewYWCGR.setImageDrawable(getResources().getDrawable(R.mipmap.zihao));
                mImgeViewWZGR.setImageDrawable(getResources().getDrawable(R.mipmap.selectpoint));
                break;

            // Confirm falls through to the same branch as back: both only finish the activity.
            case R.id.cb_all:
            case R.id.iv_common_back:
                MisReportActivity.this.finish();
                break;
        }
    }
}
