/*
 * Turns the DialogFragment lifecycle into a template: a subclass supplies a layout, a theme and
 * four hooks, and does not override the lifecycle methods. Every dialog has no title area.
 */
package com.bravarex.pda.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the confirm and cash dialogs. Order: getStyleTheme() in onCreate; the layout getLayoutId() in
 * onCreateView (subclasses bind their views on the view it returns); initView and initData once
 * the view exists; config with the dialog once DialogFragment has set it up (so its cancelable
 * and key settings stand); initOnStart each time the dialog starts.
 */
public abstract class BaseDialogV4 extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the title whatever theme getStyleTheme gives. setStyle has to run
        // here, before DialogFragment builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyleTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment puts the view into the dialog itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // initView runs first, so initData can use the views it found.
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // config receives getDialog() as it is, which would be null for a fragment added without a
        // dialog.
        config(getDialog());
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so work done here repeats each time the dialog comes back to
        // the foreground.
        initOnStart();
    }

    public abstract int getLayoutId();

    /**
     * The dialog's theme, 0 for the default one.
     */
    protected abstract int getStyleTheme();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void config(Dialog dialog);

    protected abstract void initOnStart();
}
