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
        if (platform == null) {
            return "";
        }
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case WEIXIN_FAVORITE:
                return "微信收藏";
            case SMS:
                return "短信";
            case EMAIL:
                return "邮件";
            case MORE:
                return "更多";
            case YNOTE:
                return "有道云笔记";
            case EVERNOTE:
                return "印象笔记";
            default:
                return platform.name();
        }
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new IllegalStateException("没有安装应用：" + label(platform));
    }
}
