package com.welretro.android.base.view;

/**
 * Base of the screens that may be swiped away; here they close with the back key or their back
 * button only (swipe-to-close is not rebuilt), otherwise as BaseActivity.
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {
}
