/*
 * Follows the same template as BaseActivity, but tied to the fragment's view. Binding,
 * configViews, initDatas and EventBus registration all happen in onCreateView and are undone in
 * onDestroyView. A fragment whose view is destroyed, for example one a ViewPager lets go, gets no
 * events until its view is made again. No sticky filtering happens here: the single subscriber
 * takes every post.
 */
package com.bravarex.pda.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravarex.pda.bean.MessageEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab fragments: inflates getLayoutResId(), binds the views and, when
 * isRegisterEventBus() says so, hands every posted MessageEvent to receiveEvent on the main thread
 * while its view exists.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Set in onAttach, so it is non-null before onCreateView runs.
     */
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Bound to the inflated view, because getView() is still null inside onCreateView.
        unbinder = ButterKnife.bind(this, view);
        configViews();
        initDatas();
        // Registration comes after configViews and initDatas, so receiveEvent can rely on their
        // setup.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    public abstract int getLayoutResId();

    public abstract void configViews();

    public abstract void initDatas();

    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void receiveEvent(MessageEvent event) {
    }

    /**
     * Every event posted while the view exists, plain or sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MessageEvent event) {
        receiveEvent(event);
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before unbinding, so no event reaches receiveEvent while the fields
        // are being cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // Unbinding clears the bound fields, so the fragment holds no views between onDestroyView
        // and the next onCreateView.
        unbinder.unbind();
    }
}
