/*
 * Expands or collapses a panel by animating its layout height between 0 and a fixed open height,
 * while an arrow view turns between 0 and 180 degrees. The panel's visibility holds the open or
 * closed state: toggle reads it, makes the panel visible before growing it, and sets it to GONE
 * only when the shrink ends. The listener learns the direction as soon as the animations start,
 * not when they finish.
 */
package com.welretro.android.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Folds a panel open or closed (height animation) and turns its arrow; the listener hears which
 * way it went.
 */
public class HiddenAnimUtils {

    /**
     * Shared by the arrow rotation and the height animation, in milliseconds, so both end
     * together.
     */
    private static final long DURATION = 300;

    private final View hideView;
    private final View down;
    private final int mHeight;
    private final HiddenAnimList hiddenAnimList;

    public interface HiddenAnimList {
        void closeAnimate();

        void openAnim();
    }

    /**
     * @param hideView the panel
     * @param down     its arrow
     * @param height   open height of the panel, in dp
     */
    public static HiddenAnimUtils newInstance(Context context, View hideView, View down, int height,
                                              HiddenAnimList hiddenAnimList) {
        return new HiddenAnimUtils(context, hideView, down, height, hiddenAnimList);
    }

    private HiddenAnimUtils(Context context, View hideView, View down, int height, HiddenAnimList hiddenAnimList) {
        this.hideView = hideView;
        this.down = down;
        // Converted once from dp to px with rounding; at density 2 a height of 120 gives 240 px.
        this.mHeight = (int) (context.getResources().getDisplayMetrics().density * height + 0.5f);
        this.hiddenAnimList = hiddenAnimList;
    }

    /** Opens a closed panel, closes an open one. */
    public void toggle() {
        if (hideView.getVisibility() == View.VISIBLE) {
            rotateArrow(180, 0);
            animateHeight(mHeight, 0, true);
            hiddenAnimList.closeAnimate();
        } else {
            rotateArrow(0, 180);
            // Shown before growing from height 0, so the panel is drawn for the whole expansion.
            hideView.setVisibility(View.VISIBLE);
            animateHeight(0, mHeight, false);
            hiddenAnimList.openAnim();
        }
    }

    private void rotateArrow(float from, float to) {
        down.setRotation(from);
        down.animate().rotation(to).setDuration(DURATION).start();
    }

    private void animateHeight(int from, int to, final boolean hideAtEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = hideView.getLayoutParams();
                // Writing the animated value into the layout params and setting them back lays the
                // panel out again on each frame.
                params.height = (int) animation.getAnimatedValue();
                hideView.setLayoutParams(params);
            }
        });
        if (hideAtEnd) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hidden only here, so the panel stays visible while it shrinks and toggle
                    // treats it as open until the animation ends.
                    hideView.setVisibility(View.GONE);
                }
            });
        }
        animator.start();
    }
}
