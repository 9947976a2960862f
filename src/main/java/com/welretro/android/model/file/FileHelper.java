/*
 * Stores and reads text entries as files under the app's private files folder, one file per entry
 * name. fileOf maps a name to its file, and write and read do the byte work in UTF-8. The public
 * methods call these either directly or through a Callable handed to CacheThreadResult. A write
 * replaces the whole file, and failures are logged and returned as null rather than thrown.
 */
package com.welretro.android.model.file;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welretro.android.app.MyApplication;
import com.welretro.android.utils.Logger;
import com.welretro.cachelibrary.CacheThreadResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;

/**
 * Text cache in files of the app ({@code files/cache_data/<name>}), one file per name holding the
 * text. No caller gives a scope, so entries do not expire.
 */
public class FileHelper implements IFileHelper {

    /**
     * One fixed charset for both writing and reading, so text decodes with the charset it was
     * written in, whatever the device default.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Creates cache_data on first use. The mkdirs result is ignored, so a failure shows up later
     * as an IOException in write or a missing file in getCacheData.
     */
    private static File fileOf(String dir) {
        Context context = MyApplication.getApplication();
        File folder = new File(context.getFilesDir(), "cache_data");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Every character other than ASCII letters, digits, dot, underscore and dash becomes "_".
        // For example, "user/info 1" turns into "user_info_1". Names that differ only in such
        // characters therefore share a file, and a name containing "/" stays inside cache_data.
        return new File(folder, dir.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    @Override
    public void cacheData(@NonNull String dir, @NonNull String data) {
        cacheData(dir, data, 0);
    }

    @Override
    public void cacheData(@NonNull String dir, @NonNull String data, int scope) {
        write(dir, data);
    }

    private static File write(String dir, String data) {
        File file = fileOf(dir);
        try {
            // FileOutputStream truncates an existing file, so the new text replaces the old one
            // rather than being appended.
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(data.getBytes(UTF8));
            } finally {
                // Closed in finally so the file handle is released even when write throws.
                out.close();
            }
            return file;
        } catch (IOException e) {
            Logger.e("cache write failed: " + e);
            // Null tells cacheDataOnNewThread callers that the write failed; the synchronous
            // cacheData discards this result.
            return null;
        }
    }

    @NonNull
    @Override
    public CacheThreadResult<File> cacheDataOnNewThread(@NonNull String dir, @NonNull String data) {
        return cacheDataOnNewThread(dir, data, 0);
    }

    @NonNull
    @Override
    public CacheThreadResult<File> cacheDataOnNewThread(@NonNull final String dir, @NonNull final String data, final int scope) {
        // Wraps the write in a Callable, so the CacheThreadResult carries the written File, or
        // null after a failed write. When it runs is up to CacheThreadResult.
        return new CacheThreadResult<>(new Callable<File>() {
            @Override
            public File call() {
                return write(dir, data);
            }
        });
    }

    @Nullable
    @Override
    public String getCacheData(@NonNull String dir) {
        File file = fileOf(dir);
        // A missing file and a failed read both give null, so a caller cannot tell them apart; an
        // empty file gives "".
        if (!file.exists()) {
            return null;
        }
        try {
            return read(file);
        } catch (IOException e) {
            Logger.e("cache read failed: " + e);
            return null;
        }
    }

    private static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8192-byte chunks until read returns -1 at end of file, so the whole file
            // is held in memory before decoding.
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            // All bytes are decoded at once, so a multi-byte UTF-8 character split across two
            // chunks still decodes correctly.
            return new String(bytes.toByteArray(), UTF8);
        } finally {
            in.close();
        }
    }

    @NonNull
    @Override
    public CacheThreadResult<String> getCacheDataOnNewThread(@NonNull final String dir) {
        return new CacheThreadResult<>(new Callable<String>() {
            @Override
            public String call() {
                // Gives the same null-on-missing-or-failure result as the synchronous
                // getCacheData.
                return getCacheData(dir);
            }
        });
    }
}
