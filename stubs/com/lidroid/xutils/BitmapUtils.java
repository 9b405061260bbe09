/*
 * Stand-in for com.lidroid.xutils.BitmapUtils (xUtils 2, wyouflf; no registry serves it).
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads images from http(s) URLs, files or assets into views: a memory cache, a disk cache in
 * the app's cache directory, and decoding scaled to the view. An ImageView gets the image as its
 * drawable, any other view as its background, unless a callback shows it.
 */
public class BitmapUtils {

    private static LruCache<String, Bitmap> memoryCache;

    private final Context context;
    private final File diskDir;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final List<Future<?>> running = new ArrayList<>();
    private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        diskDir = new File(this.context.getCacheDir(), "xBitmapCache");
        synchronized (BitmapUtils.class) {
            if (memoryCache == null) {
                int size = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L * 1024 * 1024);
                memoryCache = new LruCache<String, Bitmap>(size) {
                    @Override
                    protected int sizeOf(String key, Bitmap value) {
                        return value.getByteCount();
                    }
                };
            }
        }
    }

    public BitmapUtils configDefaultLoadingImage(Drawable drawable) {
        defaultConfig.setLoadingDrawable(drawable);
        return this;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        defaultConfig.setLoadingDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(Drawable drawable) {
        defaultConfig.setLoadFailedDrawable(drawable);
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        defaultConfig.setLoadFailedDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null);
    }

    /** Loads {@code uri} for {@code container}; a later display on the same view replaces it. */
    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        if (container == null) {
            return;
        }
        container.setTag(R_TAG, uri);
        if (uri == null || uri.isEmpty()) {
            failed(container, uri, callBack);
            return;
        }
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            completed(container, uri, cached, BitmapLoadFrom.MEMORY_CACHE, callBack);
            return;
        }
        show(container, defaultConfig.getLoadingDrawable());
        final int maxSide = Math.max(Math.max(container.getWidth(), container.getHeight()),
                context.getResources().getDisplayMetrics().widthPixels);
        synchronized (running) {
            running.add(executor.submit(new Runnable() {
                @Override
                public void run() {
                    BitmapLoadFrom from = BitmapLoadFrom.DISK_CACHE;
                    Bitmap bitmap = null;
                    try {
                        File file = localFile(uri);
                        if (file == null) {
                            file = diskFile(uri);
                            if (!file.exists()) {
                                from = BitmapLoadFrom.URI;
                                fetch(uri, file);
                            }
                        }
                        bitmap = decode(file, maxSide);
                    } catch (IOException | RuntimeException e) {
                        bitmap = null;
                    }
                    if (bitmap != null) {
                        memoryCache.put(uri, bitmap);
                    }
                    final Bitmap result = bitmap;
                    final BitmapLoadFrom source = from;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!uri.equals(container.getTag(R_TAG))) {
                                return;
                            }
                            if (result != null) {
                                completed(container, uri, result, source, callBack);
                            } else {
                                failed(container, uri, callBack);
                            }
                        }
                    });
                }
            }));
        }
    }

    /** Stops the loads still running. */
    public void cancel() {
        synchronized (running) {
            for (Future<?> f : running) {
                f.cancel(true);
            }
            running.clear();
        }
    }

    public void clearMemoryCache() {
        memoryCache.evictAll();
    }

    private static final int R_TAG = 0x7f0f_b17e;

    private <T extends View> void completed(T container, String uri, Bitmap bitmap, BitmapLoadFrom from,
                                            BitmapLoadCallBack<T> callBack) {
        if (callBack != null) {
            callBack.onLoadCompleted(container, uri, bitmap, defaultConfig, from);
        } else {
            show(container, new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    private <T extends View> void failed(T container, String uri, BitmapLoadCallBack<T> callBack) {
        if (callBack != null) {
            callBack.onLoadFailed(container, uri, defaultConfig.getLoadFailedDrawable());
        } else {
            show(container, defaultConfig.getLoadFailedDrawable());
        }
    }

    private static void show(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    private static File localFile(String uri) {
        if (uri.startsWith("file://")) {
            return new File(uri.substring(7));
        }
        if (uri.startsWith("/")) {
            return new File(uri);
        }
        return null;
    }

    private File diskFile(String uri) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(uri.getBytes("UTF-8"));
            return new File(diskDir, new BigInteger(1, digest).toString(16));
        } catch (Exception e) {
            return new File(diskDir, Integer.toHexString(uri.hashCode()));
        }
    }

    private void fetch(String uri, File target) throws IOException {
        if (uri.startsWith("assets/")) {
            try (InputStream in = context.getAssets().open(uri.substring(7))) {
                copy(in, target);
            }
            return;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
        conn.setConnectTimeout(15_000);
        conn.setReadTimeout(15_000);
        int code = conn.getResponseCode();
        if (code >= 300) {
            throw new IOException("HTTP " + code);
        }
        try (InputStream in = conn.getInputStream()) {
            copy(in, target);
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File tmp = new File(target.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        if (!tmp.renameTo(target)) {
            tmp.delete();
            throw new IOException("cannot write " + target);
        }
    }

    private static Bitmap decode(File file, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), opts);
    }
}
