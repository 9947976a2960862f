package com.welretro.android.base.view;

/**
 * Base of the pages that may be swiped away; here they close with pop() or the back key only
 * (swipe-to-close is not rebuilt), otherwise as BaseFragment.
 */
public abstract class BaseSwipeBackFragment extends BaseFragment {
}
