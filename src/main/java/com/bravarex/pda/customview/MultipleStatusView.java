/*
 * Switches one area between its inflated content and three status panels (loading, error, empty),
 * showing exactly one of them at a time. The content children are collected once, after inflation.
 * Each status panel is built the first time it is asked for and then reused. Every show call goes
 * through show(View), which sets the visibility of the content views and of every panel built so
 * far. The content is shown when show gets null.
 */
package com.bravarex.pda.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its content (the children given in the layout) or, over the area, one of the states
 * loading, error ("加载失败") and empty ("暂无数据"). Without children it lies over its siblings
 * and shows nothing in the content state.
 */
public class MultipleStatusView extends RelativeLayout {

    /**
     * Filled only in onFinishInflate, so it holds the children from the layout and never the
     * status panels added later.
     */
    private final List<View> contentViews = new ArrayList<>();
    /**
     * Panel fields stay null until their show method first runs, so show must skip null entries.
     */
    private View loadingView;
    private View errorView;
    private View emptyView;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs before any status panel exists, so the loop cannot take a panel for content.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void showLoading() {
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            loadingView = addStatusView(progressBar);
        }
        show(loadingView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = addStatusView(statusText("加载失败"));
        }
        show(errorView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = addStatusView(statusText("暂无数据"));
        }
        show(emptyView);
    }

    public void showContent() {
        show(null);
    }

    private TextView statusText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(Color.GRAY);
        return textView;
    }

    /**
     * A state fills the area on a white ground, its view in the middle.
     */
    private View addStatusView(View view) {
        RelativeLayout state = new RelativeLayout(getContext());
        state.setBackgroundColor(Color.WHITE);
        state.setGravity(Gravity.CENTER);
        state.addView(view);
        // The panel is added as the last child, so the RelativeLayout draws it above the content,
        // filling the whole area.
        addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return state;
    }

    /**
     * With stateView null every content view becomes VISIBLE and every panel GONE. Otherwise the
     * content is GONE and only the matching panel is VISIBLE. For example, showEmpty after
     * showLoading hides the loading panel.
     */
    private void show(View stateView) {
        for (View content : contentViews) {
            content.setVisibility(stateView == null ? VISIBLE : GONE);
        }
        for (View state : new View[]{loadingView, errorView, emptyView}) {
            if (state != null) {
                state.setVisibility(state == stateView ? VISIBLE : GONE);
            }
        }
    }
}
