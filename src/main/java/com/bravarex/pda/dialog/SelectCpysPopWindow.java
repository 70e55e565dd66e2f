/*
 * Popup that shows the plate-colour layout and otherwise keeps the behaviour of
 * SelectCllxPopWindow.
 */
package com.bravarex.pda.dialog;

import android.app.Activity;
import android.view.LayoutInflater;

import com.bravarex.pda.R;

/**
 * Dropdown of the plate colours (dialog_select_cpys: tv_cpys_blue, _yellow, _green, _black,
 * _white), otherwise the car-type dropdown: same size, toggle and animation.
 */
public class SelectCpysPopWindow extends SelectCllxPopWindow {

    public SelectCpysPopWindow(Activity context) {
        super(context);
        // Set after the super constructor, so this layout is the popup's final content.
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_select_cpys, null));
    }
}
