/*
 * Builds the driver's bottom order menu from the same layout as the passenger menu.
 * makeContentView hides the cancel entry on every build, lets the exit entry just dismiss, and
 * calls the listener's kefu before dismissing on the support entry. show and colse add nothing to
 * the base popup, so no icon rotation happens here.
 */
package com.welretro.android.view.dialog.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.welretro.android.R;
import com.welretro.android.weight.date.BottomPopup;

/**
 * 司机订单详情底部菜单
 */
public class DrverDingDanDetailDialog extends BottomPopup<View> {

  private OnDingDanDetailLister onDingDanDetailList;
  private ImageView title_bar_img_menu;
  private boolean isShowq;

  public interface OnDingDanDetailLister {
    void kefu();
    void cancle();
  }

  public DrverDingDanDetailDialog(Activity activity, OnDingDanDetailLister onDingDanDetailList) {
    super(activity);
    this.onDingDanDetailList = onDingDanDetailList;
  }
  @Override
  protected View makeContentView() {
    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_dingdan, null);
    view.findViewById(R.id.dialog_quxiao).setVisibility(View.GONE);
    view.findViewById(R.id.dialog_tuichu).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    // kefu runs only when a listener was passed, and the popup is dismissed either way.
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

  @Override
  public void show() {
    super.show();
  }

  public void colse() {
  }
}
