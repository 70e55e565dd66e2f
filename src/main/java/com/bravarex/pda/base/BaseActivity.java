/*
 * onCreate fixes one order for every screen: layout, window, then (unless the screen is already
 * finishing) binding, stack registration, configViews, initDatas and, last, EventBus registration.
 * onDestroy undoes the dialog, the bus, the binding and the stack entry. A subclass fills in only
 * the four abstract steps and, if needed, the two receive hooks. Each screen has at most one
 * ProgressDialog, made lazily and reused.
 */
package com.bravarex.pda.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.utils.ActivityStack;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: lays out getLayoutId(), binds the views, keeps the screen in
 * ActivityStack and, when isRegisterEventBus() says so, hands MessageEvents to receiveEvent and
 * receiveStickyEvent on the main thread.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * The activity itself, kept for subclasses that need a Context.
     */
    protected Context mContext;
    /**
     * Stays null when onCreate returned early for a finishing screen; onDestroy checks for that
     * before unbinding.
     */
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // After the content is set: the status bar helpers adjust the content's root view.
        initWindow();
        // LoginActivity finishes itself in initWindow when the launcher starts it over a running app.
        if (isFinishing()) {
            return;
        }
        unbinder = ButterKnife.bind(this);
        ActivityStack.getInstance().addActivity(this);
        configViews();
        initDatas();
        // Last, because a sticky event arrives during register and its handler uses the views and
        // whatever configViews and initDatas set up.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    public abstract int getLayoutId();

    public abstract void initWindow();

    public abstract void configViews();

    public abstract void initDatas();

    /**
     * A subclass returns true to be registered; by default a screen stays off the bus and the two
     * hooks never run.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Empty by default, so a registered screen overrides only the hook it needs.
     */
    protected void receiveEvent(MessageEvent event) {
    }

    protected void receiveStickyEvent(MessageEvent event) {
    }

    /**
     * Every event posted while the screen is registered, plain or sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MessageEvent event) {
        receiveEvent(event);
    }

    /**
     * Sticky events: the one held when the screen registers, then each one posted sticky. EventBus
     * hands plain posts to sticky subscribers as well; those are left out here, because screens
     * read a sticky event's data as the type its code carries (a plain -1008 would reset
     * PaymentActivity's pay state, and ChargeRecordPrintActivity casts before it looks at the
     * code). A plain post is never the event EventBus holds as sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(MessageEvent event) {
        if (event == EventBus.getDefault().getStickyEvent(MessageEvent.class)) {
            receiveStickyEvent(event);
        }
    }

    /**
     * Loading dialog; showing it again while it shows changes nothing.
     */
    public void showDialog() {
        // Made once per screen and then reused. Only outside touches are disabled, so the back key
        // can still cancel it, because a Dialog is cancelable by default.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Closes the loading dialog if it shows.
     */
    public void disMissDialog() {
        // The null check covers screens that never showed the dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void startActivityByIntent(Class<?> cls) {
        // Starts cls with no extras.
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first, so it does not outlive the activity's window.
        disMissDialog();
        // Only some screens register, and only when onCreate ran to its end, hence the check
        // before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
