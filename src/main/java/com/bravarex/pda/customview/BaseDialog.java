/*
 * Base class for frameless dialogs. The constructor removes the title bar and makes the window
 * background transparent. Subclasses then set content that they draw entirely themselves. Every
 * button a subclass builds can share mListener, which looks at the view's tag to decide whether to
 * call that button's own handler or simply close the dialog.
 */
package com.bravarex.pda.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Dialog without a window title or frame: subclasses build the whole content, title included.
 * Their buttons share mListener and carry their OnDialogButtonClickListener in the view tag.
 */
public class BaseDialog extends Dialog {

    /**
     * The constructor's context, kept for subclasses to inflate views and read resources.
     */
    protected Context context;
    /**
     * Declared here but never assigned in this class; subclasses fill it.
     */
    protected TextView titleView;
    /**
     * Calls the clicked button's listener; a button given none just closes the dialog.
     */
    protected View.OnClickListener mListener = v -> {
        // A tag of any other type, or no tag, falls through to dismiss(). Inside the lambda, this
        // is the dialog itself, so the handler receives the dialog to close.
        if (v.getTag() instanceof OnDialogButtonClickListener) {
            ((OnDialogButtonClickListener) v.getTag()).onClick(this, v);
        } else {
            dismiss();
        }
    };

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // Must come before any content is set. Because it sits in the constructor, subclasses that
        // call setContentView after super() keep to that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default window frame so the subclass layout's own background and shape are
        // all that shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnDialogButtonClickListener {
        void onClick(Dialog dialog, View v);
    }
}
