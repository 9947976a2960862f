/*
 * Draws a header band with the section text above each row that starts a new section, and keeps
 * the first visible row's section drawn at the top of the list. getItemOffsets opens a
 * mSectionHeight gap above each section start, onDraw paints headers into those gaps beneath the
 * rows, and onDrawOver paints the pinned header over everything. All three index mData by adapter
 * position, so the list must stay in step with the adapter's rows.
 */
package com.welretro.android.view.adapter.user.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welretro.android.model.bean.TYZCityBean;

import java.util.List;

/**
 * Index-letter headers of the city list: a header above the first city of each letter, and the
 * current letter pinned at the top. Reads the caller's list by reference.
 */
public class SectionItemDecoration2 extends RecyclerView.ItemDecoration {

    private final List<TYZCityBean.DataBean> mData;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSectionHeight;
    private final int mTextOffsetX;

    public SectionItemDecoration2(Context context, List<TYZCityBean.DataBean> data) {
        this.mData = data;
        float density = context.getResources().getDisplayMetrics().density;
        mSectionHeight = (int) (28 * density);
        mTextOffsetX = (int) (16 * density);
        mBgPaint.setColor(Color.parseColor("#F4F4F4"));
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private boolean isSectionStart(int position) {
        // Compares each row with the one before it: sections A, A, B give starts at positions 0
        // and 2.
        return position == 0 || !mData.get(position).getSection().equals(mData.get(position - 1).getSection());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows whose adapter position is -1 (being removed) or past the end of mData get no gap.
        if (position >= 0 && position < mData.size() && isSectionStart(position)) {
            outRect.set(0, mSectionHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= mData.size() || !isSectionStart(position)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The header fills the gap directly above the row, ending at the row's top margin.
            int bottom = child.getTop() - lp.topMargin;
            drawSection(c, left, bottom - mSectionHeight, right, bottom, mData.get(position).getSection());
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0 || mData.isEmpty()) return;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position < 0 || position >= mData.size()) return;
        String section = mData.get(position).getSection();
        int top = parent.getPaddingTop();
        // the next header pushes the pinned one up
        if (position + 1 < mData.size() && isSectionStart(position + 1) && first.getBottom() < top + mSectionHeight) {
            // Example: height 84 px, top padding 0, first row bottom at 50 gives top -34, so the
            // band spans -34..50 and slides off as the next header arrives.
            top = first.getBottom() - mSectionHeight;
        }
        drawSection(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + mSectionHeight, section);
    }

    private void drawSection(Canvas c, int left, int top, int right, int bottom, String section) {
        c.drawRect(left, top, right, bottom, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text vertically: ascent is negative, so subtracting the mean of ascent and
        // descent moves the baseline down from the band's middle by half the text's extent.
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(section, left + mTextOffsetX, baseline, mTextPaint);
    }
}
