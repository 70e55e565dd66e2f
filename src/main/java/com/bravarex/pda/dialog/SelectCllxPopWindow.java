/*
 * Inflates the dialog_select_cllx layout into a focusable popup window that is one third of the
 * screen width, with a transparent background. showPopupWindow toggles the popup: it shows it
 * below an anchor view when hidden and dismisses it when shown.
 */
package com.bravarex.pda.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravarex.pda.R;

public class SelectCllxPopWindow extends PopupWindow {

    private View conentView;

    public SelectCllxPopWindow(Activity context){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_select_cllx, null);
        // Integer division of the width follows below; for example, a 1080 px wide display gives a
        // 360 px popup.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w/3);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // The window is not showing yet at this point, so this call applies nothing visible.
        this.update();
        // A fully transparent background, so only the inflated layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
    }

    /**
     * Repeated calls alternate between showing and dismissing; the popup is placed 1 px right of
     * the anchor's left edge and directly below it.
     */
    public void showPopupWindow(View v) {
        if (!isShowing()) {
            showAsDropDown(v,1,0);
        } else {
            dismiss();
        }
    }
}
