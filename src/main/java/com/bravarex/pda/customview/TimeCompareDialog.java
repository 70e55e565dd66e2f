/*
 * Shows a non-cancelable alert with a message from the caller, offering to open the system date
 * settings. The positive button opens those settings and then calls ActivityStack's
 * finishAllActivity, while the negative button only dismisses. The context passed in is kept in a
 * field so the click handler can launch the settings screen later.
 */
package com.bravarex.pda.customview;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravarex.pda.R;
import com.bravarex.pda.utils.ActivityStack;

public class TimeCompareDialog {

    private Context mContext;

    public void showUpdateTimeDialog(Context context, String message) {
        mContext=context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dilaog_time_compare, null);
        TextView messageTextView = (TextView) dialogView.findViewById(R.id.update_mess_txt);
        messageTextView.setText(message);
        builder.setTitle("提示");
        builder.setView(dialogView);
        builder.setNegativeButton("退出",null);
        builder.setPositiveButton("设置", null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Button posBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Listeners are attached after show() because getButton returns null until the dialog is
        // shown. Attaching them directly also stops the dialog from closing by itself on a click.
        posBtn.setOnClickListener(v -> {
            startAppSettings();
            ActivityStack.getInstance().finishAllActivity();
        });

        Button negBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negBtn.setOnClickListener(v -> dialog.dismiss());
    }

    //打开系统日期设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
        mContext.startActivity(intent);
    }
}
