/*
 * Set on an EditText so that a finger down on it points the shared SafeKeyboard at that field and
 * shows it. keyboardType is accepted but not stored.
 */
package com.bravarex.safekeyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Opens the safe keyboard for the touched field; the field still takes the touch (focus, cursor).
 * Letters and digits (6) is the one keyboard type there is.
 */
public class KeyboardEditTextTouchListener implements View.OnTouchListener {

    private final SafeKeyboard safeKeyboard;

    public KeyboardEditTextTouchListener(SafeKeyboard safeKeyboard, int keyboardType) {
        this.safeKeyboard = safeKeyboard;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The cast means this listener must only be set on EditText views.
            safeKeyboard.showKeyboard((EditText) v);
        }
        // Returning false leaves the event to the field, so it still takes focus and places the
        // cursor.
        return false;
    }
}
