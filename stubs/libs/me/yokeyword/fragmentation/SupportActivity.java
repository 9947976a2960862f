/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation.SupportActivity), written
 * from the app's callers, not from the library's code.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Activity hosting a stack of SupportFragments on the support FragmentManager.
 */
public class SupportActivity extends AppCompatActivity {

    private final List<Runnable> mWhenResumed = new ArrayList<>();

    /** Transition style of this activity's pages (transactions run without animations here). */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /** Loads the first page into {@code containerId}; it is the first back-stack entry. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        StackHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /**
     * Pushes a page above the top page, in the top page's container; launch mode 1 (single top)
     * skips when the top page has the same class.
     */
    public void start(SupportFragment toFragment, int launchMode) {
        Fragment top = StackHelper.topFragment(getSupportFragmentManager(), 0);
        if (top == null) {
            return;
        }
        StackHelper.start(getSupportFragmentManager(), top, toFragment, launchMode);
    }

    /** Replaces the pages of the top page's container with {@code toFragment}. */
    public void replaceFragment(SupportFragment toFragment, boolean addToBackStack) {
        Fragment top = StackHelper.topFragment(getSupportFragmentManager(), 0);
        if (top == null) {
            return;
        }
        StackHelper.replace(getSupportFragmentManager(), top, toFragment, addToBackStack);
    }

    /** Pops the top page of this activity's stack. */
    public void pop() {
        StackHelper.pop(this, getSupportFragmentManager());
    }

    /** The page of exactly this class among this activity's pages, or null. */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return StackHelper.find(getSupportFragmentManager(), fragmentClass);
    }

    /** The back key goes to onBackPressedSupport (no page of the app consumes it). */
    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Pops the top page while more than the root is left, else finishes the activity. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    void runWhenResumed(Runnable action) {
        mWhenResumed.add(action);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (!mWhenResumed.isEmpty()) {
            List<Runnable> actions = new ArrayList<>(mWhenResumed);
            mWhenResumed.clear();
            for (Runnable action : actions) {
                action.run();
            }
        }
    }
}
