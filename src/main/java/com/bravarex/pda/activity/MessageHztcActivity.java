/*
 * Shows a tabbed message center: one MessageFragment for each title, paged by a ViewPager, with a
 * sliding tab strip above it. configViews builds all the fragments from mTitles and hands the same
 * array to both the adapter and the tab strip, so the tabs and pages line up by index. initDatas
 * has no body, and the back button finishes the activity.
 */
package com.bravarex.pda.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.MessagePagerAdapter;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.fragment.MessageFragment;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.StatusBarUtil;

import java.util.ArrayList;

public class MessageHztcActivity extends BaseActivity {
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tb_message)
    SlidingTabLayout tbMessage;
    @BindView(R.id.vp_message)
    ViewPager vpMessage;

    private ArrayList<Fragment> mFagments = new ArrayList<>();
    /**
     * Each title makes one fragment and one tab, in this order, so the position of a tab is its
     * index here.
     */
    private String[] mTitles = {"欠费入位", "未识别", "无车牌", "收款成功", "其它"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_hztc;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this , getResources().getColor(R.color.statusbar) , 0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("消息中心");
        for (String mTitle : mTitles) {
            // Each fragment is created from its title, which is the only input it gets from this
            // screen.
            mFagments.add(MessageFragment.getInstance(mTitle));
        }
        MessagePagerAdapter adapter = new MessagePagerAdapter(getSupportFragmentManager(), mFagments, mTitles);
        vpMessage.setAdapter(adapter);
        // The tab strip takes the same titles array that the adapter uses, so the labels match the
        // pages.
        tbMessage.setViewPager(vpMessage, mTitles);
    }

    @Override
    public void initDatas() {

    }

    @OnClick(R.id.iv_common_back)
    public void onViewClicked(View view) {
        // Debounced taps return early, so back is handled only once for a rapid double tap.
        if (AntiShakeUtil.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
        }
    }
}
