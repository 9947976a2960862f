/*
 * Keeps one shared loading dialog in a static field. showLoad closes any previous dialog, then
 * opens a new one for the given context. cloase closes the current dialog and clears the field.
 */
package com.welretro.android.utils;

import android.content.Context;

import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

public class LoadUtils
{
    private static LoadingDialog loadingDialog;

    public static void showLoad(Context mContext)
    {
        if (loadingDialog != null)
        {
            loadingDialog.close();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setInterceptBack(false);
        loadingDialog.show();
    }

    public static void cloase()
    {
        if (loadingDialog != null)
        {
            loadingDialog.close();
            loadingDialog = null;
        }
    }

}
