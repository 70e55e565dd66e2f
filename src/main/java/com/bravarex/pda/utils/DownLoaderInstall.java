/*
 * Shows a dialog that cannot be cancelled by back or outside taps, offering an APK update.
 * Accepting starts a DownloadInstaller download. When finish is false the update is optional: the
 * dialog closes at once and the download runs on. When finish is true it is mandatory: the dialog
 * stays open with a progress bar until installation starts, and the negative button closes every
 * activity.
 */
package com.bravarex.pda.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.bravarex.pda.R;
import com.zenglb.downloadinstaller.DownloadInstaller;
import com.zenglb.downloadinstaller.DownloadProgressCallBack;

/**
 * APP 升级下载
 */


public class DownLoaderInstall {
    public static void showUpdateDialog(final Context context, String mess, final boolean finish, final String downUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View outView = LayoutInflater.from(context).inflate(R.layout.layout_update_progress, null);
        final NumberProgressBar progressBar = outView.findViewById(R.id.tips_progress);
        TextView update_mess_txt = outView.findViewById(R.id.update_mess_txt);
        update_mess_txt.setText(mess);
        builder.setTitle("发现新版本");
        String messBtn = "以后再说";
        // A mandatory update changes the title and turns the decline button into an exit.
        if (finish) {
            builder.setTitle("更新");
            messBtn = "退出应用";
        }
        builder.setView(outView);
        // Null listeners here, because buttons wired through the builder always dismiss the dialog
        // on click, which the mandatory path must avoid; the real handlers are attached after
        // show().
        builder.setNegativeButton(messBtn, null);
        builder.setPositiveButton(R.string.apk_update_yes, null);
        final AlertDialog downloadDialog = builder.create();
        downloadDialog.setCanceledOnTouchOutside(false);
        // Together these leave the two buttons as the only way to close the dialog.
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        // getButton returns the button only after the dialog has been shown, so this wiring must
        // follow show().
        downloadDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (finish) {
                progressBar.setVisibility(View.VISIBLE);
                new DownloadInstaller(context, downUrl, true, new DownloadProgressCallBack() {
                    @Override
                    public void downloadProgress(int progress) {
                        ((Activity) context).runOnUiThread(() -> progressBar.setProgress(progress));
                        if (progress == 100) {
                            downloadDialog.dismiss();
                        }

                    }

                    @Override
                    public void downloadException(Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onInstallStart() {
                        downloadDialog.dismiss();
                    }
                }).start();
                downloadDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.GRAY);
            } else {
                new DownloadInstaller(context, downUrl).start();
                downloadDialog.dismiss();
            }
        });
        downloadDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            if (finish) {
                // Declining a mandatory update closes every tracked activity rather than just the
                // dialog.
                ActivityStack.getInstance().finishAllActivity();
            } else {
                downloadDialog.dismiss();
            }
        });

    }
}
