/*
 * Shows an RxDialog built from the dialog_hongbao layout, with a confirm image, a main image and a
 * text line whose text is passed to the constructor. The layout is inflated and set as content
 * during construction, so callers can attach click listeners to either image or swap the main
 * image by resource id right away.
 */
package com.welretro.android.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretro.android.R;
import com.vondear.rxui.view.dialog.RxDialog;

public class DialogHongBao extends RxDialog {

    private ImageView mTvSure;
    private ImageView dialog_chengnuo_main;

    public DialogHongBao(Context context, String content) {
        super(context);
        initView();
        // Must follow initView, which is where dialog_hongbao_text gets assigned.
        dialog_hongbao_text.setText(content);
    }
    private TextView dialog_hongbao_text;

    /**
     * Gives callers the confirm image itself, for changes beyond a click listener.
     */
    public ImageView getSureView(){
        return mTvSure;
    }

    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }


    /**
     * img is a drawable resource id, handed to setImageResource.
     */
    public void setImage(int img) {
        dialog_chengnuo_main.setImageResource(img);
    }

    public void setImageListener(View.OnClickListener listener) {
        dialog_chengnuo_main.setOnClickListener(listener);
    }

    public void setContent(String content) {
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hongbao, null);
        mTvSure = (ImageView) view.findViewById(R.id.img_sure);
        dialog_chengnuo_main = (ImageView) view.findViewById(R.id.dialog_chengnuo_main);
        dialog_hongbao_text = (TextView) view.findViewById(R.id.dialog_hongbao_text);
        // Content is set in the constructor, so the views exist before the dialog is shown.
        setContentView(view);
    }


}
