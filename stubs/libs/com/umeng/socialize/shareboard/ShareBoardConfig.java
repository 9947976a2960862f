// Stand-in for UMeng Share (com.umeng.socialize), written from the app's callers, not from the
// library's code. Sharing and third-party sign-in are not rebuilt: every target app counts as
// not installed.
package com.umeng.socialize.shareboard;

/**
 * Look of the share board; the stand-in board is a plain list, so the look is not used.
 */
public class ShareBoardConfig {

    public static final int BG_SHAPE_NONE = 0;

    public void setMenuItemBackgroundShape(int shape) {
    }
}
