/*
 * A bottom-anchored dialog with cancel, camera and album buttons, built entirely in the
 * constructor. The camera and album buttons call the matching CameraOnLis method and then close
 * the dialog, and cancel only closes it. The window fills the screen width and wraps the content
 * height.
 */
package com.welretro.android.view.dialog.user;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welretro.android.R;

public class CameraDialog  extends Dialog {

    private View view;
    private CameraOnLis cameraOnLis;


    public CameraDialog(Context context, int themeResId, final CameraOnLis cameraOnLis) {
        super(context, themeResId);
        this.cameraOnLis = cameraOnLis;
        Window window = getWindow();
        view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_camera, null);

        view.findViewById(R.id.dialog_camera_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_camera_paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, the camera and album buttons do nothing at all, not even
                // close the dialog.
                if (cameraOnLis != null){
                    cameraOnLis.openCamera();
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.dialog_camera_xiangce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraOnLis != null){
                    cameraOnLis.openPhoto();
                    dismiss();
                }
            }
        });
        setContentView(view);
        // Zero decor padding lets the content reach both screen edges. The attributes set next
        // replace the -1 (MATCH_PARENT) height with WRAP_CONTENT, so the sheet takes only its
        // content's height.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(-1, -1);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.BottomMenuAnim); //添加动画
    }


    /**
     * Each method is called just before dismiss, from the matching button.
     */
    public interface CameraOnLis{
        public void openCamera();
        public void openPhoto();
    }
}
