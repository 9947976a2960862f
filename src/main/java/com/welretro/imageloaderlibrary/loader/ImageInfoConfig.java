package com.welretro.imageloaderlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * One image request: the image at {@code url} into {@code imageView}.
 */
public class ImageInfoConfig {

    private final Context context;
    private final String url;
    private final ImageView imageView;

    public ImageInfoConfig(Context context, String url, ImageView imageView) {
        this.context = context;
        this.url = url;
        this.imageView = imageView;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
