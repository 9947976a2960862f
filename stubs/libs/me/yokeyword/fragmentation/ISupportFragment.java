/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation.ISupportFragment), written
 * from the app's callers, not from the library's code.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * A page of the fragment stack. SupportFragment is the implementation.
 */
public interface ISupportFragment {

    /** Launch mode: always push a new page. */
    int STANDARD = 0;
    /** Launch mode: do nothing when a page of the same class is already on top. */
    int SINGLETOP = 1;

    /** Back key: return true to consume it. */
    boolean onBackPressedSupport();

    /** Result handed to the page that called startForResult, when this page is popped. */
    void setFragmentResult(int resultCode, Bundle bundle);

    /** Result of a page started with startForResult, delivered when that page is popped. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
