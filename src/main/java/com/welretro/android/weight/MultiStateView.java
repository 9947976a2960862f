package com.welretro.android.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A FrameLayout that shows one of several state views and hides the others.
 * <p>
 * XML scheme: every state view is a direct child, marked by {@code android:tag}:
 * {@code "content"}, {@code "loading"}, {@code "empty"}, {@code "error"} or {@code "network"}.
 * A child without a tag counts as content. All children are inflated with the layout, so views
 * inside a hidden state can be bound at once. EMPTY, where the layout does not declare it, gets a
 * plain "暂无数据" text the first time it is shown.
 * The initial state is CONTENT.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, EMPTY, ERROR, NETWORK_VIEW
    }

    private View contentView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View networkView;
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            String name = tag instanceof String ? ((String) tag).toLowerCase() : "content";
            switch (name) {
                case "loading":
                    loadingView = child;
                    break;
                case "empty":
                    emptyView = child;
                    break;
                case "error":
                    errorView = child;
                    break;
                case "network":
                    networkView = child;
                    break;
                default:
                    if (contentView == null) contentView = child;
                    break;
            }
        }
        applyState();
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        viewState = state;
        if (state == ViewState.EMPTY && emptyView == null) {
            createEmptyView();
        }
        applyState();
    }

    private View getStateView(ViewState state) {
        switch (state) {
            case LOADING:
                return loadingView;
            case EMPTY:
                return emptyView;
            case ERROR:
                return errorView;
            case NETWORK_VIEW:
                return networkView;
            default:
                return contentView;
        }
    }

    private void applyState() {
        View shown = getStateView(viewState);
        View[] all = {contentView, loadingView, emptyView, errorView, networkView};
        for (View v : all) {
            if (v != null) v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Empty view for a layout that declares none (the driver's order detail).
     */
    private void createEmptyView() {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        text.setTextSize(15);
        text.setText("暂无数据");
        emptyView = text;
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
