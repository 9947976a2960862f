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
    /** Launch modes: always push a new page; or do nothing when a page of the same class is on top. */
    static final int STANDARD = 0;
    static final int SINGLETOP = 1;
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
    static void loadRoot(FragmentManager fm, int containerId, SupportFragment to) {
        bindContainer(to, containerId);
        String key = newKey(to);
        to.mStackKey = key;
        FragmentTransaction ft = fm.beginTransaction()
                .add(containerId, to, to.getClass().getName())
                .addToBackStack(key);
        commit(fm, ft);
    }

    /** Adds all pages to one container without back-stack entries; only showPosition stays visible. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, SupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            bindContainer(tos[i], containerId);
            ft.add(containerId, tos[i], tos[i].getClass().getName());
            if (i != showPosition) {
                ft.hide(tos[i]);
            }
        }
        commit(fm, ft);
    }

    static void showHide(FragmentManager fm, SupportFragment show, SupportFragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide != null) {
            ft.hide(hide);
        }
        commit(fm, ft);
    }

    /**
     * Pushes {@code to} into the container of {@code from}, hiding {@code from}; one back-stack
     * entry, so pop() reverts both.
     */
    static void start(FragmentManager fm, Fragment from, SupportFragment to, int launchMode) {
        if (launchMode == SINGLETOP) {
            Fragment top = topFragment(fm, from.getId());
            if (top != null && top.getClass() == to.getClass()) {
                return;
            }
        }
        bindContainer(to, from.getId());
        String key = newKey(to);
        to.mStackKey = key;
        FragmentTransaction ft = fm.beginTransaction()
                .add(from.getId(), to, to.getClass().getName())
                .hide(from)
                .addToBackStack(key);
        commit(fm, ft);
    }

    /** Replaces everything in the container of {@code from} with {@code to}. */
    static void replace(FragmentManager fm, Fragment from, SupportFragment to, boolean addToBackStack) {
        bindContainer(to, from.getId());
        FragmentTransaction ft = fm.beginTransaction().replace(from.getId(), to, to.getClass().getName());
        if (addToBackStack) {
            String key = newKey(to);
            to.mStackKey = key;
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
            if (!(f instanceof SupportFragment) || !f.isAdded() || f.isRemoving()) {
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


    @SuppressWarnings("unchecked")
    static <T extends SupportFragment> T find(FragmentManager fm, Class<T> cls) {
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
