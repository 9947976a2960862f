/*
 * Extends the support FileProvider without adding any behavior of its own.
 */
package com.welretro.android.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider
{
}
