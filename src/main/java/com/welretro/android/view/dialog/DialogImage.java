/*
 * Shows an RxDialog built from the dialog_chengnuo layout, holding a confirm image and a main
 * image. The layout is inflated and set as content in the constructor, and callers then give each
 * image a click listener or load a drawable resource into the main image.
 */
package com.welretro.android.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.welretro.android.R;
import com.vondear.rxui.view.dialog.RxDialog;

public class DialogImage extends RxDialog {

    private ImageView mTvSure;
    private ImageView dialog_chengnuo_main;

    public DialogImage(Context context) {
        super(context);
        initView();
    }

    /**
     * Exposes the confirm image so callers can change it beyond setting a listener.
     */
    public ImageView getSureView(){
        return mTvSure;
    }

    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }


    /**
     * img must be a drawable resource id; it is passed straight to setImageResource.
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
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_chengnuo, null);
        mTvSure = (ImageView) view.findViewById(R.id.img_sure);
        dialog_chengnuo_main = (ImageView) view.findViewById(R.id.dialog_chengnuo_main);
        // Setting the content here means the setters work on views that are already attached.
        setContentView(view);
    }
}
