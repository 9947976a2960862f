/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), written from the app's
 * callers, not from the library's code. Shared transaction code of SupportActivity and
 * SupportFragment.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import java.util.List;

/**
 * The stack lives in the support FragmentManager's back stack: every pushed page (root included)
 * is one back-stack entry, named with the page's unique key. start() adds the new page and hides
 * the one below in the same entry, so popping the entry shows the previous page again.
 */
final class StackHelper {

    private static final String TAG = "Fragmentation";
    private static int sKeySeq;

    private StackHelper() {
    }

    private static String newKey(Fragment f) {
        sKeySeq++;
        return f.getClass().getName() + "#" + sKeySeq;
    }

    /** Commits now when possible; inside a running transaction the running loop picks it up. */
    static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // The manager is already executing (or gone): the commit stays queued.
        }
    }

    /** Every page placed here carries an arguments Bundle holding its container, as the pages expect. */
    private static void bindContainer(Fragment f, int containerId) {
        Bundle args = f.getArguments();
        if (args == null) {
            args = new Bundle();
            f.setArguments(args);
        }
        args.putInt("fragmentation_container", containerId);
    }

    /** Adds the root page of a container as the first back-stack entry. */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment f = (Fragment) to;
        bindContainer(f, containerId);
        String key = newKey(f);
        setKey(f, key);
        FragmentTransaction ft = fm.beginTransaction()
                .add(containerId, f, f.getClass().getName())
                .addToBackStack(key);
        commit(fm, ft);
    }

    /** Adds all pages to one container without back-stack entries; only showPosition stays visible. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment f = (Fragment) tos[i];
            bindContainer(f, containerId);
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        commit(fm, ft);
    }

    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null) {
            ft.hide((Fragment) hide);
        }
        commit(fm, ft);
    }

    /**
     * Pushes {@code to} into the container of {@code from}, hiding {@code from}; one back-stack
     * entry, so pop() reverts both.
     */
    static void start(FragmentManager fm, Fragment from, ISupportFragment to, int launchMode) {
        Fragment f = (Fragment) to;
        if (launchMode == ISupportFragment.SINGLETOP) {
            Fragment top = topFragment(fm, from.getId());
            if (top != null && top.getClass() == f.getClass()) {
                return;
            }
        }
        bindContainer(f, from.getId());
        String key = newKey(f);
        setKey(f, key);
        FragmentTransaction ft = fm.beginTransaction()
                .add(from.getId(), f, f.getClass().getName())
                .hide(from)
                .addToBackStack(key);
        commit(fm, ft);
    }

    /** Replaces everything in the container of {@code from} with {@code to}. */
    static void replace(FragmentManager fm, Fragment from, ISupportFragment to, boolean addToBackStack) {
        Fragment f = (Fragment) to;
        bindContainer(f, from.getId());
        FragmentTransaction ft = fm.beginTransaction().replace(from.getId(), f, f.getClass().getName());
        if (addToBackStack) {
            String key = newKey(f);
            setKey(f, key);
            ft.addToBackStack(key);
        }
        commit(fm, ft);
    }

    /**
     * Pops the top entry of {@code fm}; the popped page's result goes to the page that started it
     * for result. After the state was saved, the pop waits until the activity resumes.
     */
    static void pop(final FragmentActivity activity, final FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        if (count == 0) {
            return;
        }
        if (fm.isStateSaved()) {
            if (activity instanceof SupportActivity) {
                ((SupportActivity) activity).runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        pop(activity, fm);
                    }
                });
            }
            return;
        }
        String key = fm.getBackStackEntryAt(count - 1).getName();
        SupportFragment top = findByKey(fm, key);
        try {
            fm.popBackStackImmediate();
        } catch (IllegalStateException e) {
            // Called from inside a transaction: pop when it ends; the result then goes from onDestroy.
            Log.w(TAG, "pop() deferred: " + e.getMessage());
            fm.popBackStack();
            return;
        }
        if (top != null) {
            top.deliverFragmentResult();
        }
    }

    private static void setKey(Fragment f, String key) {
        if (f instanceof SupportFragment) {
            ((SupportFragment) f).mStackKey = key;
        }
    }

    private static SupportFragment findByKey(FragmentManager fm, String key) {
        if (key == null) {
            return null;
        }
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SupportFragment && key.equals(((SupportFragment) f).mStackKey)) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    /**
     * Last added page of {@code fm} (in {@code containerId}, or any container when 0), preferring
     * a visible one.
     */
    static Fragment topFragment(FragmentManager fm, int containerId) {
        List<Fragment> list = fm.getFragments();
        Fragment hiddenTop = null;
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (!(f instanceof ISupportFragment) || !f.isAdded() || f.isRemoving()) {
                continue;
            }
            if (containerId != 0 && f.getId() != containerId) {
                continue;
            }
            if (!f.isHidden()) {
                return f;
            }
            if (hiddenTop == null) {
                hiddenTop = f;
            }
        }
        return hiddenTop;
    }

    /** The page the user sees: the visible top page, descending into its child pages. */
    static Fragment activeFragment(FragmentManager fm, Fragment parent) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isRemoving() && !f.isHidden()
                    && f.getUserVisibleHint()) {
                return activeFragment(f.getChildFragmentManager(), f);
            }
        }
        return parent;
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> cls) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f != null && f.getClass() == cls && !f.isRemoving()) {
                return (T) f;
            }
        }
        return null;
    }
}
