/*
 * A bottom popup for choosing between two payment rows and confirming. makeContentView inflates
 * the layout and shows the amount stored in SPUtils under daren_amount, or an empty string if none
 * is stored. Tapping either row shows that row's check image, hides the other, and sets isZhiFuBao
 * to match. Confirm passes the current flag to the listener without closing the popup, and the
 * close button only dismisses.
 */
package com.welretro.android.view.dialog.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretro.android.R;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.weight.date.BottomPopup;

public class PayBottomDialog extends BottomPopup<View> {

    private ImageView dingdanImgWeixin;
    private ImageView dingdanImgZhifubao;
    private ImageView title_bar_img_menu;
    /**
     * Starts as true, so confirming without tapping either row reports the dingdan_ll_zhifubao
     * choice.
     */
    private boolean isZhiFuBao = true;

    /**
     * May be null, in which case confirm does nothing.
     */
    private OnDingDanPaylLister onDingDanDetailList;

    public PayBottomDialog(Activity activity, OnDingDanPaylLister onDingDanDetailList) {
        super(activity);

        this.onDingDanDetailList = onDingDanDetailList;

    }

    @Override
    protected View makeContentView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_pay, null);
        dingdanImgZhifubao = (ImageView) view.findViewById(R.id.dingdan_img_zhifubao);
        ((TextView) view.findViewById(R.id.dialog_bottom_pay_money)).setText(SPUtils.newInstance().getString("daren_amount", ""));
        dingdanImgWeixin = (ImageView) view.findViewById(R.id.dingdan_img_weixin);

        view.findViewById(R.id.dialog_bottom_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.dingdan_ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler and the next mirror each other, so the visible check image and
                // isZhiFuBao always change together.
                dingdanImgWeixin.setVisibility(View.VISIBLE);
                dingdanImgZhifubao.setVisibility(View.GONE);
                isZhiFuBao = false;
            }
        });

        view.findViewById(R.id.dingdan_ll_zhifubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dingdanImgWeixin.setVisibility(View.GONE);
                dingdanImgZhifubao.setVisibility(View.VISIBLE);
                isZhiFuBao = true;
            }
        });

        view.findViewById(R.id.dialog_button_pay_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付
                if (onDingDanDetailList!=null){
                    // The popup is not dismissed here, so the listener must close it after it
                    // starts payment.
                    onDingDanDetailList.zhifu(isZhiFuBao);
                }
            }
        });

        return view;
    }

    public interface OnDingDanPaylLister{
        void zhifu(boolean isZhiFuBao);
    }

}
