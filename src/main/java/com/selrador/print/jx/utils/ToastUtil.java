/*
 * Shows a toast whose body is the caller's own TextView, so the caller controls its look.
 */
package com.selrador.print.jx.utils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义视图的 Toast。
 */
public class ToastUtil {

    /** 用 view 显示 msg，duration 为 Toast.LENGTH_SHORT 或 LENGTH_LONG */
    public static void customToastView(Context context, String msg, int duration, TextView view) {
        // The text is set before the view is attached and shown.
        view.setText(msg);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }
}
