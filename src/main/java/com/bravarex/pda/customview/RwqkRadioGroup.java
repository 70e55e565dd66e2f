/*
 * Keeps exactly one checked radio button among RadioButtons that may be nested at any depth in
 * other layouts, which a plain RadioGroup cannot handle. After inflation, the tree is walked once.
 * Each RadioButton found is recorded and gets one shared listener, and that listener unchecks the
 * others whenever one becomes checked.
 */
package com.bravarex.pda.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio group for the parking position (入位情况) whose radio buttons may sit in rows of their own:
 * checking one, by tap or setChecked, unchecks the others.
 */
public class RwqkRadioGroup extends LinearLayout {

    private final List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Unchecking the others fires this listener again with isChecked false, which does nothing, so
     * the calls cannot loop.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = (button, isChecked) -> {
        if (isChecked) {
            for (RadioButton radioButton : radioButtons) {
                if (radioButton != button) {
                    radioButton.setChecked(false);
                }
            }
        }
    };

    public RwqkRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collect(this);
    }

    /**
     * Depth-first walk, so the radioButtons list follows the layout order. It replaces any
     * OnCheckedChangeListener the buttons already had.
     */
    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                radioButtons.add((RadioButton) child);
                ((RadioButton) child).setOnCheckedChangeListener(checkedListener);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    /**
     * Id of the checked radio button, View.NO_ID when none is checked.
     */
    public int getCheckedRadioButtonId() {
        // The first checked button in layout order wins, though the listener normally leaves at
        // most one checked.
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.isChecked()) {
                return radioButton.getId();
            }
        }
        return View.NO_ID;
    }
}
