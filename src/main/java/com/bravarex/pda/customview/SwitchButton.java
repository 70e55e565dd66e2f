/*
 * SwitchCompat used by name in layouts, with only the inflation constructor, so it can only be
 * created from XML.
 */
package com.bravarex.pda.customview;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * On/off switch of the settings rows (checked = on).
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
