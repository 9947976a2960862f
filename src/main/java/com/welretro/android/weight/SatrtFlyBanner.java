/*
 * Builds a ViewPager and a row of indicator dots in code, fills the pager with one ImageView per
 * drawable resource from setImages, and keeps the dots in step through a page-change listener.
 * Auto play is a main-thread Runnable that advances one page and reposts itself. setImages
 * restarts it, while stopAutoPlay or detaching from the window cancels it. A click on a page
 * reports that page's position to the listener.
 */
package com.welretro.android.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner (guide pages): a pager of local images with indicator dots, turning pages by
 * itself every few seconds until stopAutoPlay is called.
 */
public class SatrtFlyBanner extends FrameLayout {

    private static final long AUTO_PLAY_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mPointContainer;
    /**
     * Resource ids backing the adapter; setImages replaces them wholesale.
     */
    private final List<Integer> mImages = new ArrayList<>();
    /**
     * Bound to the main looper, so page changes run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnItemClickListener mOnItemClickListener;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one image the task stops rescheduling, so auto play ends until
            // setImages runs again.
            if (mImages.size() > 1) {
                // Wraps from the last page back to 0; for example, with 3 images the order is 0,
                // 1, 2, 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImages.size());
                mHandler.postDelayed(this, AUTO_PLAY_DELAY);
            }
        }
    };

    public SatrtFlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointContainer = new LinearLayout(context);
        mPointContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dots sit 16dp above the bottom edge, centred horizontally.
        lp.bottomMargin = dp(16);
        addView(mPointContainer, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** Shows the given drawable resources, one page each, and starts auto play. */
    public void setImages(List<Integer> images) {
        mImages.clear();
        // Copies the elements, so later changes to the caller's list do not alter the adapter's
        // count.
        mImages.addAll(images);
        // A new adapter each time makes the pager rebuild its pages from the new list.
        mViewPager.setAdapter(new ImagePagerAdapter());
        mPointContainer.removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.leftMargin = dp(4);
            lp.rightMargin = dp(4);
            mPointContainer.addView(point, lp);
        }
        updatePoints(0);
        // Removing any pending task first keeps repeated setImages calls from running several
        // auto-play chains at once.
        stopAutoPlay();
        mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_DELAY);
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    public void setPointsIsVisible(boolean visible) {
        mPointContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the handler from holding the view after it leaves the window.
        // Reattaching does not restart auto play.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void updatePoints(int selected) {
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            // A fresh oval for each dot: white for the selected page and half-transparent white
            // for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mPointContainer.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Adds 0.5 before truncating so the pixel size rounds to the nearest value; for example,
        // 4dp at density 2.625 gives 10.5 + 0.5, which becomes 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their ImageView itself, which instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(mImages.get(position));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per page, so the listener gets the index into mImages.
                    if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(position);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page view the pager no longer keeps; a new ImageView is made if that page
            // comes back.
            container.removeView((View) object);
        }
    }
}
