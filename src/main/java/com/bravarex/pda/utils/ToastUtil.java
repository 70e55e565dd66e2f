/*
 * Every toast goes through runOnMain, which runs it at once on the main thread and otherwise posts
 * it there, since a Toast needs a looper thread. Plain toasts use the system look. The view
 * variants inflate the caller's layout, put the message in its first TextView and centre it on
 * screen. All of them use the application context from Utils, so Utils.init must have run.
 */
package com.bravarex.pda.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts from any thread: off the main thread they are posted to the main looper.
 */
public class ToastUtil {

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * Success toast drawn with the given layout, its first TextView showing msg.
     */
    public static void showSuccessToast(int layoutId, String msg) {
        showView(layoutId, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Reminder toast drawn with the given layout, shown long.
     */
    public static void showRemindToast(int layoutId, String msg) {
        showView(layoutId, msg, Toast.LENGTH_LONG);
    }

    /**
     * A null message (e.g. an exception without one) shows an empty toast.
     */
    private static void show(final String msg, final int duration) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.getContext(), msg == null ? "" : msg, duration).show();
            }
        });
    }

    private static void showView(final int layoutId, final String msg, final int duration) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Inflated with no parent, so the layout root's LayoutParams are ignored and the
                // toast sizes the view.
                View view = LayoutInflater.from(Utils.getContext()).inflate(layoutId, null);
                TextView textView = findTextView(view);
                // A layout without any TextView is still shown, just without the message.
                if (textView != null) {
                    textView.setText(msg);
                }
                Toast toast = new Toast(Utils.getContext());
                toast.setView(view);
                toast.setDuration(duration);
                // Centred on screen instead of the default position near the bottom.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    private static TextView findTextView(View view) {
        // Searches depth-first, and the first match in child order wins. Buttons and EditTexts
        // count too, since they extend TextView.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the toast is shown synchronously, so toasts appear in call order.
        // Posted toasts run later, in the order they were posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
