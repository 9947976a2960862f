// Stand-in for RxTool (com.vondear.rxtool), written from the app's callers, not from the
// library's code.
package com.vondear.rxtool;

import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.vondear.rxtool.interfaces.OnSimpleListener;

/**
 * Small helpers: decimal input limit and delayed tasks on the main thread.
 */
public class RxTool {

    /**
     * Lets the EditText hold a plain decimal number with at most two digits after the point:
     * any edit that would break this is refused.
     */
    public static void setEdTwoDecimal(EditText editText) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int point = result.indexOf('.');
                if (point < 0) {
                    return null;
                }
                if (result.indexOf('.', point + 1) >= 0 || result.length() - point - 1 > 2) {
                    // Refuse the edit: keep what was there.
                    return dest.subSequence(dstart, dend);
                }
                return null;
            }
        };
        editText.setFilters(filters);
    }

    /**
     * Runs the listener on the main thread after delayTime milliseconds.
     */
    public static void delayToDo(long delayTime, final OnSimpleListener onSimpleListener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onSimpleListener.doSomething();
            }
        }, delayTime);
    }
}
