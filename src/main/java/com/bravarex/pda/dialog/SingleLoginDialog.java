/*
 * Builds two kinds of alert dialog and shows each through one helper. The helper gives the window
 * an overlay type, so it can appear over the app from a Context that is not an Activity.
 */
package com.bravarex.pda.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.bravarex.pda.utils.ExitLogin;

/**
 * Notices pushed to the attendant while the app is in front. They are shown from the push receiver,
 * which has no screen of its own, so the dialog opens a window of its own over the app (needs the
 * SYSTEM_ALERT_WINDOW permission).
 */
public class SingleLoginDialog {

    /**
     * The account has logged in on another device: confirming logs out here.
     */
    public static void showDialog(Context context) {
        // Not cancelable, so neither the back key nor an outside touch closes it. The only way out
        // is the confirm button, which calls ExitLogin.exit().
        show(new AlertDialog.Builder(context)
                .setTitle("下线通知")
                .setMessage("您的账号已在其他设备登录，请重新登录！")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> ExitLogin.exit())
                .create());
    }

    /**
     * A message from the server.
     */
    public static void showDialog(Context context, String message) {
        // Cancelable by default, and a null listener makes the button only dismiss the dialog.
        show(new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .create());
    }

    private static void show(AlertDialog dialog) {
        // The window type must be set before show() adds the window. From API 26 the overlay type
        // is TYPE_APPLICATION_OVERLAY, and before that TYPE_SYSTEM_ALERT.
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }
}
