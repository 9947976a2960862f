/*
 * Shows an RxDialog whose single image view displays a QR code for the url given to the
 * constructor. Every constructor inflates the dialog_zxing layout in initView and sets it as
 * content. The image is drawn once, at construction, and the same image view is returned by
 * getSureView and gets the listener from setSureListener.
 */
package com.welretro.android.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.welretro.android.R;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.JUtils.RxQRCode;
import com.vondear.rxui.view.dialog.RxDialog;

public class ErWeiMaDialog extends RxDialog {

    private String url;
    private ImageView mTvSure;

    public ErWeiMaDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public ErWeiMaDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public ErWeiMaDialog(Context context, String url) {
        super(context);
        // url has to be set before initView, because the QR code is rendered once, there. Only
        // this constructor assigns url; the others leave it null and no code is rendered.
        this.url = url;
        initView();
    }

    /**
     * widthRatio and themeResId are passed on to RxDialog unchanged.
     */
    public ErWeiMaDialog(Context context, float widthRatio, int themeResId) {
        super(context, widthRatio, themeResId);
        initView();
    }

    /**
     * Returns the view that shows the QR code, the same one setSureListener attaches to.
     */
    public ImageView getSureView(){
        return mTvSure;
    }


    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }

    public void setContent(String content) {
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_zxing, null);
        // The view with id dialog_ZXing both shows the code and takes the click listener.
        mTvSure = (ImageView) view.findViewById(R.id.dialog_ZXing);
        if (url != null) {
            // Draws black modules on a white background into mTvSure, with the side length given
            // by AppUtil.dip2px(280).
            RxQRCode.builder(url).backColor(0xffffffff).codeColor(0xff000000).codeSide(AppUtil.dip2px(280)).
                    into(mTvSure);
        }
        setContentView(view);
    }
}
