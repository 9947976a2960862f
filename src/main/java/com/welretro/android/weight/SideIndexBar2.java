/*
 * Draws 27 index labels spaced evenly down its height and maps the touch y position to one of
 * them. While a finger is down, the touched label is highlighted, shown in the optional overlay,
 * and reported to the listener, but only when it changes. Release or cancel clears the highlight
 * and hides the overlay. The setters return this so they can be chained.
 */
package com.welretro.android.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A-Z (+#) index of a city list. Touching a letter shows it in the overlay TextView and
 * reports it to the listener; the overlay hides again on release.
 */
public class SideIndexBar2 extends View {

    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no label is touched; otherwise it indexes INDEX_ITEMS.
     */
    private int mCurrentIndex = -1;
    private TextView mOverlayTextView;
    private OnIndexTouchedChangedListener mOnIndexChangedListener;

    public SideIndexBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    public SideIndexBar2 setOverlayTextView(TextView overlay) {
        this.mOverlayTextView = overlay;
        // Hidden at once, so the overlay shows only during a touch.
        if (overlay != null) overlay.setVisibility(View.GONE);
        return this;
    }

    public SideIndexBar2 setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.mOnIndexChangedListener = listener;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default width is 24dp, and the height follows the parent's measure spec.
        int minWidth = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(minWidth, widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / INDEX_ITEMS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            mPaint.setColor(i == mCurrentIndex ? Color.parseColor("#0288CE") : Color.parseColor("#666666"));
            // Each label is centred in its slice; for example, with a height of 540 each slice is
            // 20px, so label i is centred at 20i + 10.
            float baseline = itemHeight * i + itemHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(INDEX_ITEMS[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Scales y to a slot; for example, y = 270 on a 540px bar gives 270/540*27 = 13.5,
                // which truncates to 13, the label N.
                int index = (int) (event.getY() / getHeight() * INDEX_ITEMS.length);
                // A drag above or below the bar clamps to the first or last label instead of going
                // out of range.
                if (index < 0) index = 0;
                if (index >= INDEX_ITEMS.length) index = INDEX_ITEMS.length - 1;
                // Moves within the same slot do nothing, so the listener is not called again and
                // again for one label.
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mOverlayTextView != null) {
                        mOverlayTextView.setVisibility(View.VISIBLE);
                        mOverlayTextView.setText(INDEX_ITEMS[index]);
                    }
                    if (mOnIndexChangedListener != null) {
                        mOnIndexChangedListener.onIndexChanged(INDEX_ITEMS[index], index);
                    }
                    invalidate();
                }
                // Consuming DOWN is what makes the view receive the following MOVE and UP events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so that the next touch on the same letter is reported again.
                mCurrentIndex = -1;
                if (mOverlayTextView != null) mOverlayTextView.setVisibility(View.GONE);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
