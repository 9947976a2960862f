/*
 * A bottom popup showing two fixed location labels and a close option, and it also rotates a
 * title-bar icon owned by the caller. makeContentView overwrites the text of the two option views,
 * can hide the first option, and wires each option to the listener followed by dismiss. show runs
 * the base show and then startAnim. startAnim alternates between rotating the icon 0→90 and 90→0,
 * with isShowq tracking which way comes next. colse only runs that reverse rotation and does not
 * close the popup.
 */
package com.welretro.android.view.dialog.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretro.android.R;
import com.welretro.android.utils.Logger;
import com.welretro.android.weight.date.BottomPopup;

public class SelectMapDialog extends BottomPopup<View> {


    /**
     * Comes from the caller and is only animated here.
     */
    private ImageView title_bar_img_menu;

    private OnDingDanDetailLister onDingDanDetailList;
    /**
     * When true, the dialog_quxiao option is hidden, leaving only dialog_lianxikefu and the close
     * option.
     */
    private boolean cancle;
    public SelectMapDialog(Activity activity, boolean cancle, ImageView title_bar_img_menu, OnDingDanDetailLister onDingDanDetailList) {
        super(activity);
        this.onDingDanDetailList = onDingDanDetailList;
        this.title_bar_img_menu = title_bar_img_menu;
        this.cancle = cancle;
    }

    @Override
    protected View makeContentView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_dingdan, null);

        ((TextView) view.findViewById(R.id.dialog_quxiao)).setText("黄岩屿下物流中心");
        ((TextView) view.findViewById(R.id.dialog_lianxikefu)).setText("台州通泰物流中心");
        if (cancle) {
            view.findViewById(R.id.dialog_quxiao).setVisibility(View.GONE);
        }
        // Closing through this view calls no listener method.
        view.findViewById(R.id.dialog_tuichu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.dialog_lianxikefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDingDanDetailList != null) {
                    onDingDanDetailList.kefu();
                }
                dismiss();
            }
        });
        // Even when hidden, this view keeps its listener, but it cannot be tapped while GONE.
        view.findViewById(R.id.dialog_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDingDanDetailList != null) {
                    onDingDanDetailList.cancle();
                }
                dismiss();
            }
        });

        return view;
    }

    /**
     * False at first and after a reverse rotation, true after a 0→90 rotation.
     */
    private boolean isShowq;

    private void startAnim() {
        // Traced: show runs with the flag false, so the icon turns 0→90 and the flag becomes true.
        // colse then turns it 90→0 and sets the flag back to false. Calling show twice without
        // colse would run the reverse turn instead.
        if (isShowq) {
            RotateAnimation ra = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(500);
            // setFillAfter keeps the icon at its end angle once the 500 ms turn finishes, and
            // without it the icon would snap back.
            ra.setFillAfter(true);
            title_bar_img_menu.startAnimation(ra);
            isShowq = false;
        } else {
            RotateAnimation ra = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(500);
            ra.setFillAfter(true);
            title_bar_img_menu.startAnimation(ra);
            isShowq = true;
        }
    }

    @Override
    public void show() {
        super.show();
        Logger.e("show");
        // Runs after super.show so the icon turns while the popup appears.
        startAnim();
    }

    public void colse() {
        startAnim();
    }

    public interface OnDingDanDetailLister {
        void cancle();

        void kefu();
    }

}
