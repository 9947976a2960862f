/*
 * Starts an activity and delivers its result to a listener instead of to onActivityResult.
 * create() finds a view-less ResultFragment on the activity under a fixed tag, or adds one.
 * startActivityForResult passes the intent and listener to that fragment. The fragment files the
 * listener under a fresh request code and launches the activity. When the framework delivers
 * onActivityResult to the fragment, the listener stored for that code is taken out and called once
 * with an RActivityResponse.
 */
package com.welretro.activityresult.commonly;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

/**
 * Starts an activity for result and hands the answer to a listener instead of onActivityResult,
 * through a view-less fragment added to the calling activity.
 */
public class RActivityResult {

    /**
     * The fixed tag lets every create() on the same activity reuse one fragment instead of
     * stacking new ones.
     */
    private static final String TAG = "com.welretro.activityresult.commonly.RActivityResult";

    private final ResultFragment mFragment;

    public interface RActivityResultListener {
        void onResult(@NonNull RActivityResponse response);
    }

    public static RActivityResult create(FragmentActivity activity) {
        return new RActivityResult(activity);
    }

    private RActivityResult(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // This runs the add at once, so the fragment is attached before start() calls
            // startActivityForResult on it; commitAllowingStateLoss keeps the commit from throwing
            // after the activity's state is saved.
            fm.executePendingTransactions();
        }
        mFragment = fragment;
    }

    public void startActivityForResult(Intent intent, RActivityResultListener listener) {
        mFragment.start(intent, listener);
    }

    /** Keeps the listeners by request code and answers them from onActivityResult. */
    public static class ResultFragment extends Fragment {

        /**
         * The counter is static, so it is shared by every ResultFragment in the process; codes run
         * 1..65535 and then wrap, and 0 is never handed out.
         */
        private static int sNextRequestCode = 1;

        private final SparseArray<RActivityResultListener> mListeners = new SparseArray<>();

        void start(Intent intent, RActivityResultListener listener) {
            // For example, the call that receives 65535 resets the counter, so the next call gets
            // 1 again.
            int requestCode = sNextRequestCode;
            // Request codes of support fragments must fit in 16 bits.
            sNextRequestCode = sNextRequestCode >= 0xFFFF ? 1 : sNextRequestCode + 1;
            mListeners.put(requestCode, listener);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            RActivityResultListener listener = mListeners.get(requestCode);
            // Removing the entry on delivery makes each listener fire at most once; a code with no
            // stored listener is ignored.
            mListeners.remove(requestCode);
            if (listener != null) {
                listener.onResult(new RActivityResponse(resultCode, data));
            }
        }
    }
}
