/*
 * Builds the popup's content as a white vertical column: a header row with two labels pinned to
 * its start and end edges, a one-pixel grey divider, then the subclass's centre view stretched to
 * full width. Both labels use the same 15dp padding, which dp converts to pixels.
 */
package com.welretro.android.weight.date;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom popup with a "取消"/"确定" header above the subclass' centre view. Cancel dismisses and
 * then calls onCancel(); confirm only calls onSubmit(), which dismisses when it is done.
 */
public abstract class ConfirmPopup<V extends View> extends BottomPopup<View> {

    public ConfirmPopup(Activity activity) {
        super(activity);
    }

    /**
     * Called once per makeContentView, after the header and divider are added, so the returned
     * view always sits at the bottom of the column; it must not be null.
     */
    @NonNull
    protected abstract V makeCenterView();

    @Override
    protected View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout header = new FrameLayout(activity);
        // dp rounds to the nearest pixel: at density 1.5, 15 * 1.5 + 0.5 = 23, so each label gets
        // 23px of padding on all sides.
        int pad = dp(15);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setTextColor(Color.parseColor("#666666"));
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancel();
            }
        });
        header.addView(cancel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        TextView submit = new TextView(activity);
        submit.setText("确定");
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submit.setTextColor(Color.parseColor("#0288CE"));
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here, and the base onSubmit does nothing, so without an override the
                // submit label leaves the popup open.
                onSubmit();
            }
        });
        header.addView(submit, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(activity);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // Height 1 is raw pixels, not dp, so the divider is one physical pixel thick on every
        // density.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        root.addView(makeCenterView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    protected void onSubmit() {
    }

    protected void onCancel() {
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
