// Stand-in for UMeng Share (com.umeng.socialize), written from the app's callers, not from the
// library's code. Sharing and third-party sign-in are not rebuilt: every target app counts as
// not installed.
package com.umeng.socialize.shareboard;

/**
 * A share board entry; mShowWord is the word shown for it.
 */
public class SnsPlatform {

    public String mShowWord;
}
