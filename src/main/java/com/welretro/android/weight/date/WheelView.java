/*
 * Builds a ScrollView whose single vertical LinearLayout holds offset blank rows, one TextView per
 * item, then offset blank rows again, every row itemHeight tall, so scrolling to index *
 * itemHeight puts item index in the middle row. setItems rebuilds the rows and posts
 * initialSelection to scroll there. A touch release starts scrollChecker, which polls until the
 * scroll stops, snaps to a row and reports it. While the wheel moves, onScrollChanged recolours
 * the row nearest the middle, and draw paints two lines around that middle row.
 */
package com.welretro.android.weight.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items: 2 * offset + 1 rows are visible and the middle one is selected.
 * A scroll snaps to the nearest item and reports it. setItems reports its initial item too
 * (posted, so a listener set right after setItems hears it).
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }

    /**
     * Polling period in ms of scrollChecker; a scroll counts as stopped when two polls this far
     * apart read the same Y.
     */
    private static final long CHECK_DELAY = 50;

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private int offset = 1;
    private int selectedIndex;
    private int itemHeight;
    private int textSize = 20;
    private int textColorNormal = 0xFFBBBBBB;
    private int textColorFocus = 0xFF0288CE;
    private boolean lineVisible = true;
    private OnWheelViewListener onWheelViewListener;
    private int lastScrollY;
    /**
     * Set when initialSelection ran before the new rows were laid out; onLayout then repeats the
     * scroll.
     */
    private boolean scrollPending;

    private final Runnable initialSelection = new Runnable() {
        @Override
        public void run() {
            scrollTo(0, selectedIndex * itemHeight);
            // ScrollView clamps scrollTo to the laid-out content, so while a layout is still
            // pending the scroll can fall short; the flag has onLayout redo it.
            scrollPending = isLayoutRequested();
            refreshItemView(selectedIndex);
            onSelectedCallBack(false);
        }
    };

    private final Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            if (itemHeight <= 0 || items.isEmpty()) return;
            // Rounds to the nearest row and clamps it: with itemHeight 100, a stop at Y 240 gives
            // index 2, so the wheel glides to 200.
            int index = Math.round((float) y / itemHeight);
            index = Math.max(0, Math.min(index, items.size() - 1));
            if (y != index * itemHeight) {
                smoothScrollTo(0, index * itemHeight);
                // -1 makes the next poll see a change, so the checker waits for the smooth scroll
                // to settle before it reports anything.
                lastScrollY = -1;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            selectedIndex = index;
            onSelectedCallBack(true);
        }
    };

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(0xFF83CDE6);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        measureItemHeight();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Only rows built later get the new height; existing rows keep their size until the next
        // setItems.
        measureItemHeight();
    }

    public void setTextColor(int normal, int focus) {
        this.textColorNormal = normal;
        this.textColorFocus = focus;
        refreshItemView(selectedIndex);
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        linePaint.setColor(lineColor);
        invalidate();
    }

    /** Number of rows shown above (and below) the selected row. */
    public void setOffset(int offset) {
        // The blank rows are built in setItems, so this must be set before it; onMeasure and
        // refreshItemView read the new value at once.
        this.offset = offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    public void setItems(List<String> list) {
        setItems(list, 0);
    }

    public void setItems(List<String> list, int index) {
        items.clear();
        items.addAll(list);
        views.removeAllViews();
        for (int i = 0; i < offset; i++) views.addView(createView(""));
        for (String item : items) views.addView(createView(item));
        for (int i = 0; i < offset; i++) views.addView(createView(""));
        // Clamps the start index: with 12 items an index of 20 gives 11 and -3 gives 0.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        refreshItemView(selectedIndex);
        requestLayout();
        // Drops a pending post from an earlier setItems, so only the latest list is scrolled to
        // and reported.
        removeCallbacks(initialSelection);
        post(initialSelection);
    }

    private TextView createView(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        // Each row is exactly itemHeight, which the snapping maths and onMeasure rely on.
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        return tv;
    }

    private void measureItemHeight() {
        TextView sample = new TextView(getContext());
        sample.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        sample.setText("8");
        sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int vPad = (int) (10 * getResources().getDisplayMetrics().density);
        // One line of text at textSize plus 10dp above and below: a sample 48px tall at density 2
        // gives 88.
        itemHeight = sample.getMeasuredHeight() + vPad * 2;
    }

    private void refreshItemView(int index) {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            // Child index + offset skips the leading blank rows, so item index is the highlighted
            // child.
            tv.setTextColor(i == index + offset ? textColorFocus : textColorNormal);
        }
    }

    private void onSelectedCallBack(boolean isUserScroll) {
        if (onWheelViewListener != null && !items.isEmpty()) {
            onWheelViewListener.onSelected(isUserScroll, selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to 2 * offset + 1 rows, e.g. five rows for offset 2, whatever the
        // parent offers.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollPending) {
            scrollPending = false;
            scrollTo(0, selectedIndex * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Highlights the row nearest the middle while scrolling; the index is only reported later,
        // by scrollChecker.
        if (itemHeight > 0) refreshItemView(Math.round((float) t / itemHeight));
    }

    @Override
    public void fling(int velocityY) {
        // Passes on a third of the fling speed, so a flick carries the wheel over fewer rows.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A fling goes on after the finger lifts, which is why the checker first waits for the
        // scroll to stop.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            removeCallbacks(scrollChecker);
            postDelayed(scrollChecker, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (lineVisible && itemHeight > 0) {
            // The canvas is in scrolled content coordinates, so adding getScrollY keeps the lines
            // fixed around the middle row on screen.
            float top = getScrollY() + itemHeight * offset;
            float bottom = top + itemHeight;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the polling once the wheel leaves the window.
        removeCallbacks(scrollChecker);
        super.onDetachedFromWindow();
    }
}
