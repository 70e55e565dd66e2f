/*
 * On-screen plate keyboard driving an array of one-character EditTexts. The constructor finds the
 * KeyboardView, loads the province and letter/digit layouts, and hooks a touch listener to each
 * box. A touch makes that box current through select(). The action listener then writes into or
 * clears the current box and moves current forward or back, skipping boxes that are hidden or
 * disabled. current is the only mutable state, and select() keeps the shown layout in step with
 * it: the province layout for box 0, the other layout elsewhere.
 */
package com.bravarex.pda.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bravarex.pda.R;

/**
 * Plate keyboard over the plate boxes, one character each, in the screen's KeyboardView
 * (keyboard_view, or keyboardView on the quick car-out editor). The first box takes a province
 * (or 无), the others letters and digits. A key fills the current box and moves on to the next
 * box that is shown and enabled, closing the keyboard after the last one; delete empties the
 * current box, or when it is empty the one before it. Touching a box makes it the current one.
 */
public class LicenseKeyboardUtil {

    private final Activity activity;
    private final EditText[] editTexts;
    private final KeyboardView keyboardView;
    private final Keyboard provinceKeyboard;
    private final Keyboard numberKeyboard;
    /**
     * Index of the box keys go to. It starts at 0, matching the province layout set in the
     * constructor.
     */
    private int current;

    public LicenseKeyboardUtil(Activity activity, EditText[] editTexts) {
        this.activity = activity;
        this.editTexts = editTexts;
        KeyboardView view = activity.findViewById(R.id.keyboard_view);
        keyboardView = view != null ? view : activity.findViewById(R.id.keyboardView);
        provinceKeyboard = new Keyboard(activity, R.xml.license_keyboard_province);
        numberKeyboard = new Keyboard(activity, R.xml.license_keyboard_number);
        keyboardView.setKeyboard(provinceKeyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(actionListener);
        for (int i = 0; i < editTexts.length; i++) {
            final int index = i;
            // Returns false, so the EditText still handles the touch (focus, cursor). Only
            // ACTION_DOWN selects, so a single tap selects once.
            editTexts[i].setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    select(index);
                    showKeyboard();
                }
                return false;
            });
        }
    }

    /**
     * The boxes never open the system keyboard.
     */
    public void hideSystemKeyboard() {
        for (EditText editText : editTexts) {
            // Stops focus from opening the system keyboard. The hide call closes one that is
            // already open.
            editText.setShowSoftInputOnFocus(false);
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    private void select(int index) {
        current = index;
        // Layout and focus follow the index, so the keyboard always matches the box being filled.
        keyboardView.setKeyboard(index == 0 ? provinceKeyboard : numberKeyboard);
        editTexts[index].requestFocus();
    }

    /**
     * Hidden or disabled boxes are skipped in both directions.
     */
    private boolean isUsable(int index) {
        return editTexts[index].getVisibility() == View.VISIBLE && editTexts[index].isEnabled();
    }

    private final KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Example: with box 3 empty, delete selects the nearest usable box before it, say
                // 2, and the next line clears box 2. If box 3 has text, only box 3 is cleared and
                // current stays at 3. If no earlier box is usable, the empty current box is
                // cleared again.
                if (editTexts[current].length() == 0) {
                    for (int i = current - 1; i >= 0; i--) {
                        if (isUsable(i)) {
                            select(i);
                            break;
                        }
                    }
                }
                editTexts[current].setText("");
            } else {
                // The key's code is written as one character, replacing what the box held.
                editTexts[current].setText(String.valueOf((char) primaryCode));
                // Example: typing in box 4 moves to box 5 if it is usable, otherwise to the next
                // usable box. Typing in the last usable box hides the keyboard and leaves current
                // there.
                for (int i = current + 1; i < editTexts.length; i++) {
                    if (isUsable(i)) {
                        select(i);
                        return;
                    }
                }
                hideKeyboard();
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };
}
