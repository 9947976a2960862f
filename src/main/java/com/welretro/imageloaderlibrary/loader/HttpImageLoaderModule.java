/*
 * Every load goes through load, which first records the view's newest cache key in mViewRequests,
 * shows a memory-cache hit at once, and otherwise hands a Source to the three-thread pool. A
 * worker reads the Source's bytes, decode samples them down to the target size, and the bitmap
 * goes into the LRU memory cache. The main handler then sets it only if the view's newest key
 * still matches. Web sources use the OkHttp client that init builds, so init must run before any
 * URL is loaded.
 */
package com.welretro.imageloaderlibrary.loader;

import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Image loading without an image library: web images through OkHttp (with its disk cache), files
 * and content Uris through BitmapFactory / ContentResolver, all decoded on background threads and
 * scaled to the view (or the screen), then set on the main thread. A failed load leaves the view
 * as it is; when a view is given a new request, the older one no longer reaches it.
 */
class HttpImageLoaderModule implements IImageLoaderModule {

    private static final String TAG = "ImageLoader";

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak keys let views that are gone drop out of the map; every read and write holds the map's
     * own lock.
     */
    private final Map<ImageView, String> mViewRequests = new WeakHashMap<>();
    /**
     * Sized in KB: sizeOf counts each bitmap's bytes / 1024 against an eighth of the heap limit,
     * e.g. 32768 KB for a 256 MB heap.
     */
    private final LruCache<String, Bitmap> mMemoryCache;
    private OkHttpClient mClient;

    HttpImageLoaderModule() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mMemoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    @Override
    public void init(Application application) {
        // OkHttp answers repeated web requests from this 20 MB directory as HTTP caching rules
        // allow, below the memory cache.
        Cache diskCache = new Cache(new File(application.getCacheDir(), "images"), 20L * 1024 * 1024);
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cache(diskCache)
                .build();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void loadBgImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Uses the same "url:" key as loadImage, so a bitmap cached by one serves the other; only
        // the target, background or image, differs.
        load(context, "url:" + url, new UrlSource(url), imageView, true);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        load(context, "url:" + url, new UrlSource(url), imageView, false);
    }

    @Override
    public void loadImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView) {
    }

    @Override
    public void loadImage(@NonNull android.support.v4.app.Fragment fragment, @NonNull String url,
                          @NonNull ImageView imageView) {
        // Uses the view's context, not the fragment.
        loadImage(imageView.getContext(), url, imageView);
    }

    @Override
    public void loadImage(@NonNull final Context context, @NonNull final Uri uri, @NonNull ImageView imageView) {
        load(context, "uri:" + uri, new Source() {
            @Override
            public byte[] read() throws IOException {
                InputStream in = context.getApplicationContext().getContentResolver().openInputStream(uri);
                if (in == null) {
                    // A null stream becomes an IOException, so the worker logs it like any other
                    // failed read.
                    throw new IOException("no stream for " + uri);
                }
                try {
                    return readAll(in);
                } finally {
                    in.close();
                }
            }
        }, imageView, false);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull final File file, @NonNull ImageView imageView) {
        // The modification time is part of the key, so a rewritten file at the same path is
        // decoded again instead of being served from memory.
        load(context, "file:" + file.getAbsolutePath() + "@" + file.lastModified(), new Source() {
            @Override
            public byte[] read() throws IOException {
                InputStream in = new java.io.FileInputStream(file);
                try {
                    return readAll(in);
                } finally {
                    in.close();
                }
            }
        }, imageView, false);
    }

    @Override
    public void loadImage(@NonNull ImageInfoConfig infoConfig) {
    }

    @Override
    public void clearMemoryCache() {
        mMemoryCache.evictAll();
    }

    @Override
    public void clearAllMemoryCaches() {
    }

    @Override
    public void clearDiskCache() {
    }

    @Override
    public void trimMemory(int level) {
        // Every trim level empties the whole memory cache.
        mMemoryCache.evictAll();
    }

    private interface Source {
        byte[] read() throws IOException;
    }

    private class UrlSource implements Source {
        private final String url;

        UrlSource(String url) {
            this.url = url;
        }

        @Override
        public byte[] read() throws IOException {
            Request request = new Request.Builder().url(url).build();
            Response response = mClient.newCall(request).execute();
            try {
                if (!response.isSuccessful()) {
                    // A non-2xx status is thrown, so nothing is decoded from an error body; the
                    // finally closes the response on every path.
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                return response.body().bytes();
            } finally {
                response.close();
            }
        }
    }

    private void load(Context context, final String key, final Source source, final ImageView view,
                      final boolean background) {
        Bitmap cached = mMemoryCache.get(key);
        synchronized (mViewRequests) {
            // Recorded before the cache check, so even an instant cache hit supersedes an older
            // request still running for this view.
            mViewRequests.put(view, key);
        }
        if (cached != null) {
            show(view, cached, background);
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A view that is not laid out yet has size 0, so the screen size bounds the decode
        // instead.
        final int reqWidth = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        final int reqHeight = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    bitmap = decode(source.read(), reqWidth, reqHeight);
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "image not loaded (" + key + "): " + e);
                    return;
                }
                if (bitmap == null) {
                    Log.w(TAG, "image not decoded: " + key);
                    return;
                }
                // Cached even when the view has moved on, so a later request for the same key is a
                // hit.
                mMemoryCache.put(key, bitmap);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String latest;
                        synchronized (mViewRequests) {
                            latest = mViewRequests.get(view);
                        }
                        // A newer load for this view replaced the key in the meantime, so this
                        // bitmap is not shown.
                        if (key.equals(latest)) {
                            show(view, bitmap, background);
                        }
                    }
                });
            }
        });
    }

    private static void show(ImageView view, Bitmap bitmap, boolean background) {
        if (background) {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    private static Bitmap decode(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        // The bounds-only decode yields no size for data BitmapFactory cannot read; returning null
        // makes the worker log it.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while halving again would still leave both sides at least the
        // target. A 2000x1500 image for a 500x500 view goes from 1 to 2, then stops because 1500 /
        // 4 = 375 is below 500, so it decodes at 1000x750.
        while (bounds.outWidth / (options.inSampleSize * 2) >= reqWidth
                && bounds.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
