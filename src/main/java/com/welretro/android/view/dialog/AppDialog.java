/*
 * Builds a dialog from one inflated layout with a title, a hint, confirm and cancel text views and
 * a divider, and lets callers set their text, click listeners and visibility. The layout and its
 * child views are looked up in the constructor, so every setter can be called before the dialog is
 * shown. onCreate then only attaches that ready-made layout as content. Setting the title or hint
 * also makes it visible, and the cancel control and divider are always shown or hidden together.
 */
package com.welretro.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretro.android.R;

public class AppDialog extends Dialog {

    /**
     * Kept only so initLayout can get the LayoutInflater system service.
     */
    Context context;
    LinearLayout layout;
    TextView tv_ensuere, tv_cancel, tv_hint, tv_title;
    View dv;

    public AppDialog(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Every constructor inflates the layout. onCreate and every setter below use the
        // fields it assigns.
        initLayout();
    }

    public AppDialog(Context context, boolean cancelable, final OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initLayout();
    }


    private void initLayout() {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root of dia_hint must be a LinearLayout, or this cast throws ClassCastException;
        // with a null parent the root's own layout_ attributes are not applied.
        layout = (LinearLayout) inflater.inflate(R.layout.dia_hint, null);


        tv_cancel = (TextView) layout.findViewById(R.id.dia_tv_cancel);

        dv = (View) layout.findViewById(R.id.dia_dv);
        tv_ensuere = (TextView) layout.findViewById(R.id.dia_tv_ensuere);


        tv_cancel = (TextView) layout.findViewById(R.id.dia_tv_cancel);

        tv_hint = (TextView) layout.findViewById(R.id.dia_tv_hint);

        tv_title = (TextView) layout.findViewById(R.id.dia_tv_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs on first show, so anything the setters changed beforehand is already in the views
        // being attached.
        setContentView(layout);
    }

    public void setDialogEnsuereListener(View.OnClickListener onClickListener) {
        tv_ensuere.setOnClickListener(onClickListener);
    }

    public void setEnsuere(CharSequence text) {
        tv_ensuere.setText(text);
    }

    /**
     * Sets the listener and the label in one call; the single-argument overload leaves the current
     * text.
     */
    public void setDialogEnsuereListener(View.OnClickListener onClickListener, CharSequence text) {
        tv_ensuere.setOnClickListener(onClickListener);
        tv_ensuere.setText(text);
    }

    /**
     * Replaces both listener and text; setCancel below changes only the text and keeps any
     * listener.
     */
    public void setDialogCanceListener(View.OnClickListener onClickListener, CharSequence text) {
        tv_cancel.setOnClickListener(onClickListener);
        tv_cancel.setText(text);
    }

    public void setCancel(CharSequence text) {
        tv_cancel.setText(text);
    }

    /**
     * Makes the title visible as well, so it undoes an earlier deleteDialogTitle.
     */
    public void setDialogTitle(CharSequence text) {
        tv_title.setText(text);
        tv_title.setVisibility(View.VISIBLE);
    }

    public void deleteDialogTitle() {

        // GONE also frees the space the title took in the layout; setDialogTitle brings it back.
        tv_title.setVisibility(View.GONE);
    }

    public void setDialogHint(CharSequence text) {
        tv_hint.setText(text);
        tv_hint.setVisibility(View.VISIBLE);
    }

    /**
     * true shows both the cancel view and the divider, false hides both with GONE, so the divider
     * never shows without the cancel view.
     */
    public void setDialogCancelShow(boolean t) {
        if (t) {
            tv_cancel.setVisibility(View.VISIBLE);
            dv.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
            dv.setVisibility(View.GONE);
        }
    }
}
