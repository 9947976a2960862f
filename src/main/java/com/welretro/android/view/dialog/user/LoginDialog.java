/*
 * A bottom-sheet dialog with four options. The cancel option only closes it. The other three each
 * call one method on the OnSelectLoginList callback and then close it. The constructor inflates
 * the menu layout and attaches the handlers before setContentView. Then it strips the decor
 * padding, gives the window full width and content height, pins it to the bottom, and applies the
 * BottomMenuAnim animation.
 */
package com.welretro.android.view.dialog.user;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welretro.android.R;

public class LoginDialog extends Dialog {

    private View view;
    /**
     * May be null. Each forwarding handler checks it, so with no callback the options only
     * dismiss.
     */
    private OnSelectLoginList loginList;

    public LoginDialog(@NonNull Context context, int themeResId, OnSelectLoginList loginList) {
        super(context, themeResId);
        this.loginList = loginList;
        Window window = getWindow();
        view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_popup_menu, null);
        view.findViewById(R.id.dialog_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The callback runs before dismiss, so it executes while the dialog is still showing.
        view.findViewById(R.id.dialog_lianxikefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginDialog.this.loginList != null) {
                    LoginDialog.this.loginList.kefu();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginDialog.this.loginList != null) {
                    LoginDialog.this.loginList.onXieyi();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_yinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginDialog.this.loginList != null) {
                    LoginDialog.this.loginList.yinsi();
                }
                dismiss();
            }
        });
        // The window is configured after the content view is set, so the layout values below apply
        // to this view.
        setContentView(view);
        // Without zeroing the decor padding, the themed window inset would leave gaps at the
        // sheet's edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        //获得window窗口的属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // This replaces the MATCH_PARENT height set just above, so the final window is full width
        // but only as tall as the menu.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
//设置底部
        window.setGravity(Gravity.BOTTOM);
//设置窗口动画
        window.setWindowAnimations(R.style.BottomMenuAnim);
    }

    /**
     * Each method corresponds to one option: dialog_xieyi calls onXieyi, dialog_yinsi calls yinsi,
     * and dialog_lianxikefu calls kefu.
     */
    public interface OnSelectLoginList {
        void onXieyi();

        void yinsi();

        void kefu();
    }
}
