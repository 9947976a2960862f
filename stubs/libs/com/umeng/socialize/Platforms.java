// Stand-in for UMeng Share (com.umeng.socialize), written from the app's callers, not from the
// library's code. Sharing and third-party sign-in are not rebuilt: every target app counts as
// not installed.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Display names of the targets and the "target app absent" answer.
 */
final class Platforms {

    private Platforms() {
    }

    static String label(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            default:
                return platform.name();
        }
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new IllegalStateException("没有安装应用：" + label(platform));
    }
}
