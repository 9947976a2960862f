/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation.anim.FragmentAnimator),
 * written from the app's callers, not from the library's code.
 */
package me.yokeyword.fragmentation.anim;

/**
 * Transition animations of the fragment stack. The stand-in runs transactions without
 * animations, so an animator only names the style a screen asks for.
 */
public class FragmentAnimator {
}
