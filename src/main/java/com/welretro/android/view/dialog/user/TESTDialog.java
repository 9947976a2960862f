/*
 * A bottom-sheet dialog that reuses the camera menu layout and relabels its three buttons as
 * production, test and development environment choices. Each button calls one TESTDLis method and
 * then dismisses. The window is set up the same way as LoginDialog: no decor padding, full width,
 * content height, bottom gravity and the BottomMenuAnim animation.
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
import android.widget.TextView;

import com.welretro.android.R;

public class TESTDialog extends Dialog {

    private View view;
    /**
     * The callback for the three buttons. When it is null, every button does nothing and the
     * dialog stays open, because dismiss sits inside the null check.
     */
    private TESTDLis cameraOnLis;

    public TESTDialog(@NonNull Context context, int themeResId, TESTDLis cameraOnLis) {
        super(context, themeResId);
        this.cameraOnLis = cameraOnLis;
        Window window = getWindow();
        view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_camera, null);
        ((TextView)view.findViewById(R.id.dialog_camera_paizhao)).setText("正式环境");

        ((TextView)view.findViewById(R.id.dialog_camera_xiangce)).setText("测试环境");
        ((TextView)view.findViewById(R.id.dialog_camera_quxiao)).setText("开发环境");
        // The button labelled as the development environment calls kaifa.
        view.findViewById(R.id.dialog_camera_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraOnLis != null) {
                    cameraOnLis.kaifa();
                    dismiss();
                }
            }
        });
        // The button labelled as the production environment calls openCamera.
        view.findViewById(R.id.dialog_camera_paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraOnLis != null) {
                    cameraOnLis.openCamera();
                    dismiss();
                }
            }
        });
        // The button labelled as the test environment calls openPhoto.
        view.findViewById(R.id.dialog_camera_xiangce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraOnLis != null) {
                    cameraOnLis.openPhoto();
                    dismiss();
                }
            }
        });
        // The window settings below run after setContentView so they apply to this inflated view.
        setContentView(view);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        //获得window窗口的属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // This overrides the MATCH_PARENT height set just above, so the sheet is only as tall as
        // its buttons.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
//设置底部
        window.setGravity(Gravity.BOTTOM);
//设置窗口动画
        window.setWindowAnimations(R.style.BottomMenuAnim);
    }

    public interface TESTDLis {
        void openCamera();

        void openPhoto();

        void kaifa();
    }
}
