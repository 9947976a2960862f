/*
 * Scales and fades each page in proportion to its distance from the centre, capped at one page
 * away.
 */
package com.welretro.android.view.adapter.user.base;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the pages beside the centred one (gallery look).
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // Example: position -0.5 gives p 0.5, scale 0.925 and alpha 0.8; at 1 or beyond, scale
        // stays 0.85 and alpha 0.6.
        float p = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * p;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * p);
    }
}
