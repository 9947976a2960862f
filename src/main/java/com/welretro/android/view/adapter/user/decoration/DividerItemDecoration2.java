/*
 * Adds a strip of mHeight px under every row and paints it from mIndent px past the left padding
 * to the right padding edge, so the indented start of each strip stays unpainted.
 */
package com.welretro.android.view.adapter.user.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin line between the rows of a vertical list, indented like the row text.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int mIndent;

    public DividerItemDecoration2(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Half a dp, rounded down but never below 1 px: density 1.5 gives 1, density 4 gives 2.
        mHeight = Math.max(1, (int) (0.5f * density));
        mIndent = (int) (16 * density);
        mPaint.setColor(Color.parseColor("#E6E6E6"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row, the last one included, gets this bottom gap.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mIndent;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the row's bottom margin, inside the gap reserved by
            // getItemOffsets.
            int top = child.getBottom() + lp.bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
