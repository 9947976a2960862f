/*
 * Shows a password-entry dialog built around a PasswordView and hands the finished password to an
 * OnMiMaListener. Only the four-argument constructor runs initLayout, which inflates the layout,
 * finds the views and wires the close control and the completion callback; onCreate and every
 * setter use the fields it assigns. Once the PasswordView reports that entry is complete, the
 * password goes to the listener's tixian.
 */
package com.welretro.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welretro.android.R;
import com.welretro.android.weight.PasswordView;

public class MiMaDialog extends Dialog {

    Context context;
    RelativeLayout layout;
    /**
     * Called without a null check when entry completes, so a non-null listener must be passed to
     * the four-argument constructor.
     */
    private OnMiMaListener onMiMaListener;

    public MiMaDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MiMaDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }

    public MiMaDialog(Context context, int themeResId, boolean isJieBang, OnMiMaListener onMiMaListener) {
        super(context, themeResId);
        this.context = context;
        this.onMiMaListener = onMiMaListener;
        // Has to be assigned before initLayout, which reads it to decide which views to hide.
        this.isJieBang = isJieBang;
        initLayout();
    }

    private boolean isJieBang;

    private void initLayout() {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root of dialog_mima must be a RelativeLayout, or this cast throws
        // ClassCastException.
        layout = (RelativeLayout) inflater.inflate(R.layout.dialog_mima, null);
        dialog_mima_money = (TextView) layout.findViewById(R.id.dialog_mima_money);
        // The close control only dismisses; the listener is not told.
        layout.findViewById(R.id.dialog_mima_x).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // When isJieBang is true, the title text is replaced and the text1 and money views are
        // hidden with GONE; setMoney still writes to the hidden money view.
        if (isJieBang) {
            ((TextView) layout.findViewById(R.id.dialog_mima_title)).setText("输入支付密码");
            layout.findViewById(R.id.dialog_mima_text1).setVisibility(View.GONE);
            layout.findViewById(R.id.dialog_mima_money).setVisibility(View.GONE);
        }
        dialog_mima_text = (PasswordView) layout.findViewById(R.id.dialog_mima_text);
        dialog_mima_text.setCipherEnable(true);
        dialog_mima_text.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String password) {
            }

            @Override
            public void passwordComplete() {
                // Reads the password from the view rather than from a callback argument, since
                // passwordComplete receives none.
                onMiMaListener.tixian(dialog_mima_text.getPassword());
            }

            @Override
            public void keyEnterPress(String password, boolean enterOut) {
            }

        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
    }

    public void showKey() {
    }

    private TextView dialog_mima_money;

    /**
     * Returns the PasswordView typed as a plain View.
     */
    public View getKey() {
        return dialog_mima_text;
    }
    public void setMoney(String money) {
        // Prefixes the yuan sign, so "12.50" is shown as "¥12.50".
        dialog_mima_money.setText("¥" + money);
    }

    public void clearPassWord() {
        dialog_mima_text.delete();
    }

    private PasswordView dialog_mima_text;

    /**
     * The only callback; it is invoked each time the PasswordView reports entry complete.
     */
    public interface OnMiMaListener {
        public void tixian(String passWord);
    }


}
