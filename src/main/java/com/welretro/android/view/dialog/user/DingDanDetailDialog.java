/*
 * Builds a bottom popup menu of order actions and rotates a title-bar menu icon while the menu is
 * open. makeContentView inflates the order menu layout, hides the cancel entry when cancle is true
 * and shows the tyd entry only when both cancle and isTYD are true. It then wires each entry to
 * the matching listener method, followed by dismiss. show runs the opening rotation and colse runs
 * the reverse one, so each show must be paired with one colse to keep isShowq in step with the
 * icon.
 */
package com.welretro.android.view.dialog.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.welretro.android.R;
import com.welretro.android.utils.Logger;
import com.welretro.android.weight.date.BottomPopup;

/**
 * 订单详情底部菜单
 */
public class DingDanDetailDialog extends BottomPopup<View> {

  private OnDingDanDetailLister onDingDanDetailList;
  private ImageView title_bar_img_menu;
  /**
   * True while the icon rests at 90 degrees. It starts false, so the first show rotates the icon
   * open.
   */
  private boolean isShowq;
  private boolean cancle,isTYD;

  public interface OnDingDanDetailLister {
    void kefu();
    void fankui();
    void cancle();
    void tyd();
  }

  public DingDanDetailDialog(Activity activity, boolean cancle,boolean isTYD, ImageView title_bar_img_menu, OnDingDanDetailLister onDingDanDetailList) {
    super(activity);
    this.onDingDanDetailList = onDingDanDetailList;
    this.title_bar_img_menu = title_bar_img_menu;
    this.cancle = cancle;
    this.isTYD = isTYD;
  }
  @Override
  protected View makeContentView() {
    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_dingdan, null);
    if (cancle){
      view.findViewById(R.id.dialog_quxiao).setVisibility(View.GONE);
    }
    // This is the only place the tyd entry is made visible; otherwise its visibility comes from
    // the layout.
    if (cancle&&isTYD){
      view.findViewById(R.id.dialog_tyd).setVisibility(View.VISIBLE);
    }
    view.findViewById(R.id.dialog_tyd).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A null listener is allowed, in which case the entry just closes the popup.
        if (onDingDanDetailList != null){
          onDingDanDetailList.tyd();
        }
        dismiss();
      }
    });
    // The exit entry only dismisses and calls no listener.
    view.findViewById(R.id.dialog_tuichu).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    view.findViewById(R.id.dialog_fankui).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onDingDanDetailList != null){
          onDingDanDetailList.fankui();
        }
        dismiss();
      }
    });
    view.findViewById(R.id.dialog_lianxikefu).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onDingDanDetailList != null){
          onDingDanDetailList.kefu();
        }
        dismiss();
      }
    });
    view.findViewById(R.id.dialog_quxiao).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onDingDanDetailList != null){
          onDingDanDetailList.cancle();
        }
        dismiss();
      }
    });
    return view;
  }

  private void startAnim() {
    if (isShowq) {
      // The icon turns about its centre (0.5 of its own width and height) over 500 ms. fillAfter
      // keeps the end angle, so the icon stays at 90 degrees after opening and at 0 after closing.
      RotateAnimation rotateAnimation = new RotateAnimation(90,0,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
      rotateAnimation.setDuration(500);
      rotateAnimation.setFillAfter(true);
      title_bar_img_menu.startAnimation(rotateAnimation);
      isShowq = false;
    } else {
      RotateAnimation rotateAnimation = new RotateAnimation(0,90,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
      rotateAnimation.setDuration(500);
      rotateAnimation.setFillAfter(true);
      title_bar_img_menu.startAnimation(rotateAnimation);
      isShowq = true;
    }
  }

  @Override
  public void show() {
    super.show();
    Logger.e("show");
    startAnim();
  }

  public void colse() {
    startAnim();
  }
}
