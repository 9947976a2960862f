/*
 * Stand-in for the Fragmentation library
 * (me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator), written from the app's callers,
 * not from the library's code.
 */
package me.yokeyword.fragmentation.anim;

/**
 * Horizontal slide style (a no-op here: transactions run without animations).
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {
}
