package com.welretro.android.model.file;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welretro.cachelibrary.CacheThreadResult;

import java.io.File;

/**
 * Text cache of the app, one entry per name.
 */
public interface IFileHelper {

    /** Keeps {@code data} under {@code dir} with no time limit. */
    void cacheData(@NonNull String dir, @NonNull String data);

    /** Keeps {@code data} under {@code dir}; the stored text does not expire, whatever {@code scope}. */
    void cacheData(@NonNull String dir, @NonNull String data, int scope);

    @NonNull
    CacheThreadResult<File> cacheDataOnNewThread(@NonNull String dir, @NonNull String data);

    @NonNull
    CacheThreadResult<File> cacheDataOnNewThread(@NonNull String dir, @NonNull String data, int scope);

    /** The text under {@code dir}, or null when there is none. */
    @Nullable
    String getCacheData(@NonNull String dir);

    @NonNull
    CacheThreadResult<String> getCacheDataOnNewThread(@NonNull String dir);
}
