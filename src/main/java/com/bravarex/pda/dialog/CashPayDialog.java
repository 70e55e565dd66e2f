/*
 * Shows a two-button dialog built on BaseDialogV4; cancel closes it, and confirm closes it and
 * then calls cashPay() on the context it was created with. ButterKnife binds the annotated buttons
 * in onCreateView and unbinds them in onDestroyView. config stores the Dialog that onViewClicked
 * dismisses, so config has to run before any click is handled. Only six activity types receive the
 * callback.
 */
package com.bravarex.pda.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bravarex.pda.R;
import com.bravarex.pda.activity.ArrearsQueryDetailActivity;
import com.bravarex.pda.activity.ArrearsQueryListActivity;
import com.bravarex.pda.activity.ArrearsQueryListActivityNew;
import com.bravarex.pda.activity.CarInSelectorTcscActivity;
import com.bravarex.pda.activity.CarOutAfterInfoActivity;
import com.bravarex.pda.activity.ChargeManageDetailActivity;
import com.bravarex.pda.base.BaseDialogV4;
import com.bravarex.pda.utils.AntiShakeUtil;

public class CashPayDialog extends BaseDialogV4 {
    @BindView(R.id.bt_cancel)
    TextView btCancel;
    @BindView(R.id.bt_confirm)
    TextView btConfirm;
    /**
     * Its runtime type decides which cashPay() runs; a context of any other type gets only the
     * dismiss.
     */
    private Context mContext;
    /**
     * Set in onCreateView and checked for null in onDestroyView, so destroying the view before
     * binding does not throw.
     */
    Unbinder unbinder;

    /**
     * Assigned only in config, and onViewClicked relies on it already being set.
     */
    private Dialog dialog;

    public CashPayDialog(Context context) {
        this.mContext = context;
    }

    @Override
    protected int getStyleTheme() {
        return R.style.dialog_common;
    }

    /**
     * initView, initData and initOnStart are empty; all view setup is done by the ButterKnife
     * binding in onCreateView.
     */
    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void config(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cash_pay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mInflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binding to the view returned by super makes btCancel and btConfirm point into that view.
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    protected void initOnStart() {

    }

    @Override
    public void onDestroyView() {
        // The superclass teardown runs first; unbinding afterwards nulls the fields and removes
        // the click listeners.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.bt_cancel, R.id.bt_confirm})
    public void onViewClicked(View view) {
        // AntiShakeUtil's check runs on top of the debouncing already applied by the ButterKnife
        // listener.
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_cancel:
                dialog.dismiss();
                break;
            case R.id.bt_confirm:
                // The dialog is dismissed before the callback, so it closes whichever branch
                // follows, including when none matches.
                dialog.dismiss();
                // The first matching instanceof branch wins, and only that activity's cashPay() is
                // called.
                if (mContext instanceof ChargeManageDetailActivity) {
                    ((ChargeManageDetailActivity) mContext).cashPay();
                } else if (mContext instanceof CarInSelectorTcscActivity) {
                    ((CarInSelectorTcscActivity) mContext).cashPay();
                } else if (mContext instanceof CarOutAfterInfoActivity) {
                    ((CarOutAfterInfoActivity) mContext).cashPay();
                } else if (mContext instanceof ArrearsQueryDetailActivity) {
                    ((ArrearsQueryDetailActivity) mContext).cashPay();
                } else if (mContext instanceof ArrearsQueryListActivity) {
                    ((ArrearsQueryListActivity) mContext).cashPay();
                } else if (mContext instanceof ArrearsQueryListActivityNew) {
                    ((ArrearsQueryListActivityNew) mContext).cashPay();
                }
                break;
            default:
                break;
        }
    }
}
