/*
 * Holds up to six typed digits in a StringBuilder, draws them as a row of bordered cells, and acts
 * as a text editor so the soft keyboard can type into it. Keys arrive two ways: hardware key
 * events through onKeyDown, and soft keyboard text through the InputConnection. Both end in
 * addDigit or deleteLast, which call changed to redraw and notify the listener. Reaching six
 * digits hides the keyboard and fires passwordComplete, and Enter reports the current text and
 * whether it is full.
 */
package com.welretro.android.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Fixed-length digit box (SMS code, payment password): one cell per digit, typed through the
 * soft keyboard or key events. Completion is reported once all cells are filled.
 */
public class PasswordView extends View {

    /** Number of digits (cells). */
    private static final int LENGTH = 6;

    /**
     * Only ASCII digits are ever appended, and the length stays between zero and LENGTH.
     */
    private final StringBuilder password = new StringBuilder();
    private boolean cipherEnable;
    private PasswordListener passwordListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Stroke width is one dp, and the text size uses scaledDensity so it follows the user's
        // font scale.
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(22 * getResources().getDisplayMetrics().scaledDensity);
    }

    public interface PasswordListener {
        void passwordChange(String changeText);

        void passwordComplete();

        void keyEnterPress(String password, boolean isComplete);
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    public String getPassword() {
        return password.toString();
    }

    /** true shows a dot instead of each digit. */
    public void setCipherEnable(boolean cipherEnable) {
        this.cipherEnable = cipherEnable;
        invalidate();
    }

    /** Clears all entered digits. */
    public void delete() {
        // An already empty box triggers no redraw and no listener call.
        if (password.length() == 0) return;
        password.setLength(0);
        changed();
    }

    private void addDigit(char c) {
        // Input past the sixth digit is silently dropped.
        if (password.length() >= LENGTH) return;
        password.append(c);
        changed();
        // Checked after changed, so the listener sees the full text before passwordComplete. It
        // fires only on the append that reaches six, not again on later ignored input.
        if (password.length() == LENGTH) {
            hideSoftInput();
            if (passwordListener != null) passwordListener.passwordComplete();
        }
    }

    private void deleteLast() {
        if (password.length() == 0) return;
        password.deleteCharAt(password.length() - 1);
        changed();
    }

    private void changed() {
        invalidate();
        if (passwordListener != null) passwordListener.passwordChange(password.toString());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without a width limit the view asks for 48dp per cell. Height defaults to one cell
        // width, so cells come out square; for example, a width of 288px gives a height of 48px.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (LENGTH * 48 * getResources().getDisplayMetrics().density);
        }
        int height = resolveSize(width / LENGTH, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / LENGTH;
        float h = getHeight();
        // Inset by half the stroke so each border line lies fully inside its cell and is not
        // clipped at the view edges.
        float inset = borderPaint.getStrokeWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres text vertically: ascent is negative, so subtracting the mean of ascent and
        // descent moves the baseline down from the middle.
        float baseline = h / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < LENGTH; i++) {
            cell.set(i * w + inset, inset, (i + 1) * w - inset, h - inset);
            canvas.drawRect(cell, borderPaint);
            if (i < password.length()) {
                if (cipherEnable) {
                    // The dot radius is one eighth of the cell's smaller side.
                    canvas.drawCircle(cell.centerX(), cell.centerY(), Math.min(w, h) / 8f, textPaint);
                } else {
                    canvas.drawText(String.valueOf(password.charAt(i)), cell.centerX(), baseline, textPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a tap takes focus and asks for the keyboard. Returning true for
        // every action keeps the rest of the gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            // Calling performClick keeps click listeners and accessibility actions working with
            // this custom touch handling.
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Maps KEYCODE_0..KEYCODE_9 to '0'..'9'; for example, KEYCODE_7 gives '7'.
            addDigit((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteLast();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (passwordListener != null) {
                // Enter is reported even when the box is not full; isComplete is true only at six
                // digits.
                passwordListener.keyEnterPress(getPassword(), password.length() == LENGTH);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Needed together with onCreateInputConnection so the input method treats this view as
        // editable.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks for a numeric keyboard with a Done action.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // false selects the connection's non-full-editor mode. commitText and
        // deleteSurroundingText are overridden so that text lands in password instead.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    // Non-digit characters in committed text are skipped, and a multi-digit commit
                    // adds digits only until the box is full.
                    if (c >= '0' && c <= '9') addDigit(c);
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Each requested character before the cursor removes one digit from the end.
                // afterLength is ignored because input only ever appends at the end.
                for (int i = 0; i < beforeLength; i++) deleteLast();
                return true;
            }
        };
    }
}
