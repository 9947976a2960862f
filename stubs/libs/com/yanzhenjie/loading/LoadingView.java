// Stand-in for com.yanzhenjie:loading (LoadingView), which no registry serves, written from its
// caller (recyclerview-swipe's load-more footer), not from the library's code.
package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The load-more spinner: three dots in the given colours, the highlighted one moving on while shown.
 */
public class LoadingView extends View {

    private static final long STEP_MS = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {Color.GRAY, Color.GRAY, Color.GRAY};
    private int step;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColors(int color1, int color2, int color3) {
        colors = new int[]{color1, color2, color3};
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f;
        float r = Math.min(w, getHeight()) / 4f;
        for (int i = 0; i < 3; i++) {
            paint.setColor(colors[(i + step) % 3]);
            canvas.drawCircle(w * i + w / 2, getHeight() / 2f, i == step % 3 ? r * 1.4f : r, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(STEP_MS);
            step++;
        }
    }
}
