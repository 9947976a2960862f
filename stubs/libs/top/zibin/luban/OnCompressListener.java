// Stand-in for Luban (top.zibin.luban), written from the app's callers, not from the library's
// code.
package top.zibin.luban;

import java.io.File;

/**
 * Compression callbacks, all on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
