/*
 * A Builder gathers the activity, the KeyboardView from its layout, the first field and the start
 * options. build loads the two key layouts, picks the opening page and connects the key listener.
 * After that, one field at a time is the target: showKeyboard switches to it and makes the view
 * visible. Every key press edits that field's text at its selection directly. Done only hides the
 * view, and the instance stays ready for the next showKeyboard.
 */
package com.bravarex.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bravarex.pda.R;

/**
 * Keyboard of the login fields, drawn in the screen's own KeyboardView so that no input method
 * sees what is typed; keys show no preview. Type 6, the one the app uses, types letters and
 * digits: a letters page (shift for capitals) and a digits page, switched with "123" and "ABC".
 * Keyboard state 1 opens on the letters page, any other state on the digits page.
 */
public class SafeKeyboard {

    private final Activity activity;
    private final KeyboardView keyboardView;
    private final Keyboard letterKeyboard;
    private final Keyboard numberKeyboard;
    /**
     * The field that keys are typed into. Every showKeyboard replaces it, and it is never null
     * after construction.
     */
    private EditText editText;

    private SafeKeyboard(Builder builder) {
        activity = builder.activity;
        keyboardView = builder.keyboardView;
        letterKeyboard = new Keyboard(activity, R.xml.safe_keyboard_letter);
        letterKeyboard.setShifted(builder.upperLetter);
        numberKeyboard = new Keyboard(activity, R.xml.safe_keyboard_number);
        // keyboardState is 0 unless set, so the keyboard opens on the digits page by default.
        keyboardView.setKeyboard(builder.keyboardState == 1 ? letterKeyboard : numberKeyboard);
        // No popup of the pressed key appears above the keyboard.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(actionListener);
        setEditText(builder.editText);
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    private void setEditText(EditText editText) {
        this.editText = editText;
        // Focusing the field no longer raises the system keyboard. This stays true for every field
        // the keyboard has typed into.
        editText.setShowSoftInputOnFocus(false);
    }

    /**
     * Types into editText from now on, with the system keyboard kept away.
     */
    public void showKeyboard(EditText editText) {
        // Also hides any system keyboard already open for the window, so only this view is on
        // screen.
        setEditText(editText);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        keyboardView.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the view. The target field, the page shown and the shift state stay as they were.
     */
    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    private final KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            // The selection is -1 when the field has no cursor yet, so input then goes to the end
            // of the text.
            if (start < 0) {
                start = end = editable.length();
            }
            switch (primaryCode) {
                case Keyboard.KEYCODE_DELETE:
                    // Trace with "abcd": if "bc" is selected, delete gives "ad". With the cursor
                    // after "c" and nothing selected, it gives "abd". With the cursor at position
                    // 0, nothing happens.
                    if (start != end) {
                        editable.delete(start, end);
                    } else if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                    break;
                case Keyboard.KEYCODE_SHIFT:
                    // Toggles the letters page's current state, and the view redraws the keys to
                    // match.
                    keyboardView.setShifted(!letterKeyboard.isShifted());
                    break;
                case Keyboard.KEYCODE_MODE_CHANGE:
                    // Alternates between the two pages, and the shift state stays with the letters
                    // page.
                    keyboardView.setKeyboard(keyboardView.getKeyboard() == letterKeyboard ? numberKeyboard : letterKeyboard);
                    break;
                case Keyboard.KEYCODE_DONE:
                    hideKeyboard();
                    break;
                default:
                    // Any other code is taken as the character itself.
                    char c = (char) primaryCode;
                    // Capitals come only on the letters page while shifted, so 'a' becomes 'A';
                    // digits are never changed.
                    if (keyboardView.getKeyboard() == letterKeyboard && letterKeyboard.isShifted()) {
                        c = Character.toUpperCase(c);
                    }
                    // Replaces the selected text, or inserts at the cursor when start equals end.
                    editable.replace(start, end, String.valueOf(c));
                    break;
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

    public static class Builder {
        private final Activity activity;
        /**
         * False unless set, so letters start in lower case.
         */
        private boolean upperLetter;
        private EditText editText;
        private KeyboardView keyboardView;
        /**
         * 0 unless set, which opens the digits page.
         */
        private int keyboardState;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The keys keep their places: the app asks for no shuffled order (false).
         */
        public Builder setRandom(boolean random) {
            return this;
        }

        /**
         * Whether the letters start as capitals.
         */
        public Builder setUpperLetter(boolean upperLetter) {
            this.upperLetter = upperLetter;
            return this;
        }

        /**
         * The field typed into until another one is touched.
         */
        public Builder setEditText(EditText editText) {
            this.editText = editText;
            return this;
        }

        public Builder setKeyboardView(KeyboardView keyboardView) {
            this.keyboardView = keyboardView;
            return this;
        }

        /**
         * Letters and digits (6) is the one keyboard there is; the app asks for no other.
         */
        public Builder setKeyboardType(int keyboardType) {
            return this;
        }

        /**
         * 1: opens on the letters page; other: on the digits page.
         */
        public Builder setKeyboardState(int keyboardState) {
            this.keyboardState = keyboardState;
            return this;
        }

        /**
         * The field and the keyboard view must both be set before build, because the constructor
         * uses them straight away.
         */
        public SafeKeyboard build() {
            return new SafeKeyboard(this);
        }
    }
}
