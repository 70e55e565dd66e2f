/*
 * Dialog whose cancel button keeps the text its caller gave it when the confirm button is set
 * afterwards.
 */
package com.bravarex.pda.customview;

import android.content.Context;

/**
 * The two-button prompt of UpdateCarInDialog, showing the texts its callers give both buttons.
 * UpdateCarInDialog resets the cancel button's text to "暂不修改" whenever the confirm button is
 * set; here the cancel button keeps its text, because the callers set it first.
 */
public class MessageDialog extends UpdateCarInDialog {

    public MessageDialog(Context context, String tip) {
        super(context, tip);
    }

    @Override
    public UpdateCarInDialog setPositiveButton(CharSequence buttonText, OnDialogButtonClickListener listener) {
        // The cancel text is read before the super call and put back after it, because the super
        // call changes it.
        CharSequence cancelText = btnCancel.getText();
        super.setPositiveButton(buttonText, listener);
        btnCancel.setText(cancelText);
        return this;
    }
}
