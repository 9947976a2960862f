// Stand-in for RxUI's RxDialog (com.vondear.rxui.view.dialog), written from the app's callers,
// not from the library's code.
package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's image dialogs: no title, transparent window background, closes on a touch
 * outside. With a width ratio the dialog takes that share of the screen width.
 */
public class RxDialog extends Dialog {

    private float widthRatio;

    public RxDialog(Context context) {
        super(context);
        init();
    }

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public RxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public RxDialog(Context context, float widthRatio, int themeResId) {
        super(context, themeResId);
        this.widthRatio = widthRatio;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (widthRatio > 0) {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
