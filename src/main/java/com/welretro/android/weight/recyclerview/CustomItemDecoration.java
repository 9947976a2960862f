/*
 * getItemOffsets reserves dividerHeight pixels under each item that is not last, and onDraw paints
 * a rectangle of the paint's colour into that same gap between the list's left and right padding.
 * Both use isLast, so the space and the drawing always agree.
 */
package com.welretro.android.weight.recyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider below every item of a vertical list but the last, of the given height and colour.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight = 1;
    private final Paint paint = new Paint();

    public CustomItemDecoration() {
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    /**
     * Pixels, not dp; returns this so calls can be chained.
     */
    public CustomItemDecoration dividerHeight(int px) {
        this.dividerHeight = px;
        return this;
    }

    public CustomItemDecoration dividerColor(int color) {
        paint.setColor(color);
        return this;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // No adapter, or no adapter position (such as a view being removed), counts as last, so
        // such a view gets neither space nor divider.
        return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin and translation makes the divider follow a child that is
            // moving in an animation: bottom 300, margin 0, translation 0 and height 2 fill rows
            // 300 to 302.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
