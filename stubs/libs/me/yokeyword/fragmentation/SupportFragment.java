/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation.SupportFragment), written
 * from the app's callers, not from the library's code.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A page of the fragment stack: push/pop, results between pages, tab pages shown and hidden in a
 * child container, and a lazy-init hook run once the page is first visible.
 */
public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    /** Name of this page's back-stack entry (set when pushed). */
    String mStackKey;

    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode;
    private Bundle mResultData;
    private boolean mResultDelivered;

    private boolean mViewReady;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            _mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedState = savedInstanceState;
        mViewReady = true;
        if (shouldBeVisible()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mViewReady) {
            dispatchVisible(!hidden && shouldBeVisible());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mViewReady) {
            dispatchVisible(isVisibleToUser && shouldBeVisible());
        }
    }

    @Override
    public void onDestroyView() {
        mViewReady = false;
        mSupportVisible = false;
        mLazyInitDone = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Popped some other way than pop(): hand the result over once the pop has finished.
        if (isRemoving() && mResultTarget != null && !mResultDelivered) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliverFragmentResult();
                }
            });
        }
    }

    private boolean shouldBeVisible() {
        if (isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return !parent.isHidden();
    }

    private void dispatchVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible && !mLazyInitDone) {
            mLazyInitDone = true;
            onLazyInitView(mSavedState);
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && ((SupportFragment) child).mViewReady) {
                    SupportFragment page = (SupportFragment) child;
                    page.dispatchVisible(visible && page.shouldBeVisible());
                }
            }
        }
    }

    /** Called once when this page is first visible (again after its view was re-created). */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Pushes a page above this one, in this page's container. */
    public void start(SupportFragment toFragment) {
        if (getFragmentManager() == null) {
            return;
        }
        StackHelper.start(getFragmentManager(), this, toFragment, StackHelper.STANDARD);
    }

    /**
     * Pushes a page whose result (setFragmentResult, default resultCode 0 and null data) comes
     * back to this page's onFragmentResult when that page is popped.
     */
    public void startForResult(SupportFragment toFragment, int requestCode) {
        toFragment.mResultTarget = this;
        toFragment.mRequestCode = requestCode;
        toFragment.mResultCode = 0;
        toFragment.mResultData = null;
        toFragment.mResultDelivered = false;
        start(toFragment);
    }

    /** Result handed to the page that called startForResult, when this page is popped. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /** Result of a page started with startForResult, delivered when that page is popped. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    void deliverFragmentResult() {
        if (mResultTarget == null || mResultDelivered) {
            return;
        }
        mResultDelivered = true;
        mResultTarget.onFragmentResult(mRequestCode, mResultCode, mResultData);
    }

    /** Pops the top page of this page's stack (the FragmentManager holding this page). */
    public void pop() {
        if (getFragmentManager() == null) {
            return;
        }
        StackHelper.pop(getActivity(), getFragmentManager());
    }

    /** Loads tab pages into a container of this page; only showPosition is visible. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        StackHelper.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows one tab page of this page and hides another. */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        StackHelper.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    public void hideSoftInput() {
        if (_mActivity == null) {
            return;
        }
        View view = getView() != null ? getView() : _mActivity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInput(final View view) {
        if (view == null || _mActivity == null) {
            return;
        }
        view.requestFocus();
        final InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }
}
