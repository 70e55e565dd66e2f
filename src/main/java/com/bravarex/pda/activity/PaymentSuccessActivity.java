/*
 * Shows a payment-success screen: BaseActivity's hooks set the layout, status bar colour and
 * title, then initDatas reads the "zfje" intent extra, converts it with MoneyConverUtil.fenToYuan
 * and shows it with a 元 suffix. The back icon closes the screen through ActivityStack.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.StatusBarUtil;

public class PaymentSuccessActivity extends BaseActivity {

    ImageView ivCommonBack;
    TextView tvCommonTitle;
    TextView tvZfje;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_success;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("收款成功");
    }

    @Override
    public void initDatas() {
        String zfje = getIntent().getStringExtra("zfje");
        // A missing extra leaves tvZfje with its layout text instead of failing.
        if (zfje != null) {
            tvZfje.setText(MoneyConverUtil.fenToYuan(zfje) + "元");
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_common_back) {
            ActivityStack.getInstance().finishActivity(this);
        }
    }
}
