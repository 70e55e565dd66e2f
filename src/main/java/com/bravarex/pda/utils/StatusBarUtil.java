/*
 * Window setup helpers, each acting only on the Android versions that have its APIs and doing
 * nothing on older ones. From Lollipop on, setColor and setTranslucent both take over painting the
 * bar background. setTranslucent also lets content run under the bar, while setTranslucentDiff
 * keeps the content below it. Icon colour is set separately by setAndroidNativeLightStatusBar,
 * which keeps the other visibility flags. It therefore belongs after setTranslucent, whose flag
 * call replaces them all.
 */
package com.bravarex.pda.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and translucency.
 */
public class StatusBarUtil {

    /**
     * Status bar in the given colour, darkened by alpha (0 = the colour itself, 255 = black).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag would override setStatusBarColor, so it is removed first. The
            // background flag is what lets the window paint the bar at all.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(darken(color, alpha));
        }
    }

    /**
     * Content drawn under a transparent status bar, darkened by alpha.
     */
    public static void setTranslucent(Activity activity, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no status bar colour, so the system's own tint is the only translucency
            // available there.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // From Lollipop on, the system tint is dropped again in favour of a painted bar whose
            // transparency alpha controls exactly.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // These layout flags let the content extend under the bar while keeping its insets
            // stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // An alpha of 0 makes the bar fully transparent, and 255 makes it opaque black.
            window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        }
    }

    /**
     * Translucent status bar; the content's root keeps clear of it (fitsSystemWindows).
     */
    public static void setTranslucentDiff(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Needs setContentView to have run, since it adjusts the first child of the content
            // frame. With no content yet, it only sets the flag.
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
    }

    /**
     * Dark (true) or light status bar icons, for light status bar colours.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The existing flags are read and only the light-bar bit is changed, so layout flags
            // set earlier survive.
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static int darken(int color, int alpha) {
        // Scales each channel towards 0. With alpha 51 the factor is 0.8, so red 200 becomes
        // 160.5, which truncates to 160; the +0.5 makes the cast round. The colour's own alpha is
        // dropped, so the result is opaque.
        float a = 1 - alpha / 255f;
        return Color.rgb((int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5));
    }
}
