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
 * Text cache in files of the app ({@code files/cache_data/<name>}). A file holds its expiry time
 * (ms, 0 = none) on the first line, then the text.
 */
public class FileHelper implements IFileHelper {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Object LOCK = new Object();

    private static File fileOf(String dir) {
        Context context = MyApplication.getApplication();
        File folder = new File(context.getFilesDir(), "cache_data");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, dir.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    @Override
    public void cacheData(@NonNull String dir, @NonNull String data) {
        cacheData(dir, data, 0);
    }

    @Override
    public void cacheData(@NonNull String dir, @NonNull String data, int scope) {
        write(dir, data, scope);
    }

    private static File write(String dir, String data, int scope) {
        long expiry = scope > 0 ? System.currentTimeMillis() + scope * 1000L : 0;
        File file = fileOf(dir);
        File tmp = new File(file.getPath() + ".tmp");
        synchronized (LOCK) {
            try {
                OutputStream out = new FileOutputStream(tmp);
                try {
                    out.write((expiry + "\n").getBytes(UTF8));
                    out.write(data.getBytes(UTF8));
                } finally {
                    out.close();
                }
                if (!tmp.renameTo(file)) {
                    throw new IOException("cannot rename " + tmp);
                }
                return file;
            } catch (IOException e) {
                Logger.e("cache write failed: " + e);
                tmp.delete();
                return null;
            }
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
        return new CacheThreadResult<>(new Callable<File>() {
            @Override
            public File call() {
                return write(dir, data, scope);
            }
        });
    }

    @Nullable
    @Override
    public String getCacheData(@NonNull String dir) {
        File file = fileOf(dir);
        synchronized (LOCK) {
            if (!file.exists()) {
                return null;
            }
            try {
                String content = read(file);
                int newline = content.indexOf('\n');
                if (newline < 0) {
                    return null;
                }
                long expiry = Long.parseLong(content.substring(0, newline).trim());
                if (expiry > 0 && System.currentTimeMillis() > expiry) {
                    file.delete();
                    return null;
                }
                return content.substring(newline + 1);
            } catch (IOException | NumberFormatException e) {
                Logger.e("cache read failed: " + e);
                return null;
            }
        }
    }

    private static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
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
                return getCacheData(dir);
            }
        });
    }
}
