// Stand-in for LoadingDialog (com.xiasuhuei321.loadingdialog), written from the app's callers,
// not from the library's code.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal progress dialog: a spinner over "加载中...". The back key closes it unless
 * setInterceptBack(true) (the default) holds it; touches outside never close it. loadSuccess
 * swaps the spinner for a check mark and the success text, then closes after a short while.
 */
public class LoadingDialog {

    private static final long SUCCESS_SHOW_MS = 1000;

    private final Context context;
    private final Dialog dialog;
    private final ProgressBar progress;
    private final TextView mark;
    private final TextView text;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String successText = "加载成功";

    public LoadingDialog(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (110 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        progress = new ProgressBar(context);
        box.addView(progress, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        mark = new TextView(context);
        mark.setText("✓");
        mark.setTextColor(Color.WHITE);
        mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        mark.setGravity(Gravity.CENTER);
        mark.setVisibility(android.view.View.GONE);
        box.addView(mark, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.topMargin = (int) (10 * density);
        box.addView(text, textLp);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * true: the back key does not close the dialog; false: it does.
     */
    public void setInterceptBack(boolean interceptBack) {
        dialog.setCancelable(!interceptBack);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setSuccessText(String successText) {
        this.successText = successText;
    }

    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Shows the success state, then closes.
     */
    public void loadSuccess() {
        progress.setVisibility(android.view.View.GONE);
        mark.setVisibility(android.view.View.VISIBLE);
        text.setText(successText);
        show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                close();
            }
        }, SUCCESS_SHOW_MS);
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
            }
        }
    }
}
