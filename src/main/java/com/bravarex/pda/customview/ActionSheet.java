/*
 * Bottom sheet built in code as a DialogFragment. Builder collects the titles, the touch-outside
 * flag and the listener. Builder.show() puts the first three into the arguments Bundle, sets the
 * listener directly on the fragment and shows it. When the dialog is created, onCreateDialog
 * builds one button per title from the Bundle, then the cancel button. The isCancel flag is shared
 * between the button handlers and onDismiss: it decides whether the listener hears a cancel or a
 * title choice. The listener lives only in the field, not in the Bundle, so a sheet the system
 * recreates fires no callbacks.
 */
package com.bravarex.pda.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Sheet of buttons at the bottom of the screen: the other buttons' titles, then the cancel button.
 * A title tap closes the sheet and reports the title, then onDismiss(sheet, false); cancel, back or
 * (when allowed) a tap outside report onDismiss(sheet, true).
 */
public class ActionSheet extends DialogFragment {

    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_OTHER_TITLES = "other_titles";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";

    /**
     * Set only by Builder.show(). It is null after the fragment is recreated.
     */
    private ActionSheetListener mListener;
    /**
     * Starts true, so every close except a title tap reports a cancel. A title tap sets it to
     * false before the dialog closes.
     */
    private boolean isCancel = true;

    /**
     * The Builder keeps only the FragmentManager; the context is not stored.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        // Turns dp into pixels. For example, at density 2.0 the padding is 20 px and each button
        // is 96 px tall.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (10 * density);
        content.setPadding(padding, padding, padding, padding);
        // Buttons are added top to bottom in the order the titles were given. With the Builder's
        // default empty array, the loop adds none and only the cancel button shows.
        for (String title : getArguments().getStringArray(ARG_OTHER_TITLES)) {
            Button button = addButton(content, title, density);
            button.setOnClickListener(v -> {
                // Must be false before onDismiss reads it. Setting it before dismiss() guarantees
                // that whenever the dismiss callback runs.
                isCancel = false;
                dismiss();
                if (mListener != null) {
                    mListener.onOtherButtonClick(this, title);
                }
            });
        }
        // If no cancel title was set, the string is null and the button shows no text.
        Button cancel = addButton(content, getArguments().getString(ARG_CANCEL_TITLE), density);
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = padding;
        // Only dismisses. isCancel stays true, so onDismiss reports true, the same as for back or
        // a tap outside.
        cancel.setOnClickListener(v -> dismiss());

        Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView, so this call has to come first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // false unless the Builder enabled it. Back still closes the sheet either way.
        dialog.setCanceledOnTouchOutside(getArguments().getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        Window window = dialog.getWindow();
        // Transparent, so only the white buttons show and the padding and gaps let the screen
        // behind show through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Full width and only as tall as the buttons, held at the bottom by the gravity above.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private Button addButton(LinearLayout content, String title, float density) {
        Button button = new Button(content.getContext());
        button.setText(title);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#1E88E5"));
        button.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
        // 1 raw pixel, not scaled by density. It makes a thin see-through gap between stacked
        // buttons.
        params.bottomMargin = 1;
        content.addView(button, params);
        return button;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, then the listener hears whether this was a cancel.
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss(this, isCancel);
        }
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, String title);
    }

    public static class Builder {
        private final FragmentManager mFragmentManager;
        private String mCancelButtonTitle;
        /**
         * An empty array rather than null, so onCreateDialog can loop over it when no titles are
         * given.
         */
        private String[] mOtherButtonTitles = new String[0];
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        private Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            // Stores the caller's array itself. The array goes into the Bundle only when show()
            // runs.
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Each call builds and shows a new sheet under the tag "actionSheet". The show is a
         * fragment transaction, so onCreateDialog runs later, not inside this call.
         */
        public ActionSheet show() {
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, mCancelButtonTitle);
            args.putStringArray(ARG_OTHER_TITLES, mOtherButtonTitles);
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
            ActionSheet actionSheet = new ActionSheet();
            actionSheet.setArguments(args);
            // Set directly on the instance, since a listener cannot go into the Bundle.
            actionSheet.mListener = mListener;
            actionSheet.show(mFragmentManager, "actionSheet");
            return actionSheet;
        }
    }
}
