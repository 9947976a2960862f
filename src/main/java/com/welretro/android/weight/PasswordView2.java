/*
 * Keeps up to eight characters in a buffer and draws them as eight bordered cells, each character
 * centred in its own cell. Callers change the text only through add and delete, each of which
 * redraws; no listener is notified.
 */
package com.welretro.android.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Licence-plate box: one cell per character (province, letters, digits; up to 8 for new-energy
 * plates). It has no input method of its own; SecurityKeyboard2 feeds it through add/delete.
 */
public class PasswordView2 extends View {

    private static final int LENGTH = 8;

    private final StringBuilder password = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();

    public PasswordView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public String getPassword() {
        return password.toString();
    }

    /** Appends one key's text when a cell is free. */
    public void add(String text) {
        // All or nothing: text that would push the length past eight is rejected whole. For
        // example, with seven characters a two-character key adds nothing. Null is ignored.
        if (text == null || password.length() + text.length() > LENGTH) return;
        password.append(text);
        invalidate();
    }

    /** Removes the last character. */
    public void delete() {
        if (password.length() == 0) return;
        password.deleteCharAt(password.length() - 1);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // An unbounded width falls back to 40dp per cell, and height defaults to one cell
            // width, giving square cells.
            width = (int) (LENGTH * 40 * getResources().getDisplayMetrics().density);
        }
        int height = resolveSize(width / LENGTH, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / LENGTH;
        float h = getHeight();
        float inset = borderPaint.getStrokeWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline sits below the cell middle by half of (ascent + descent) negated, which
        // centres the glyphs vertically.
        float baseline = h / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < LENGTH; i++) {
            cell.set(i * w + inset, inset, (i + 1) * w - inset, h - inset);
            canvas.drawRect(cell, borderPaint);
            if (i < password.length()) {
                // Only filled cells get text; the rest show just their border.
                canvas.drawText(String.valueOf(password.charAt(i)), cell.centerX(), baseline, textPaint);
            }
        }
    }
}
