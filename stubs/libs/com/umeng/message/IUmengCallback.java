// Stand-in for UMeng Push (com.umeng.message), written from the app's callers, not from the
// library's code. Push is not rebuilt: there is no device token.
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String s, String s1);
}
