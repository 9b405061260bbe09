/*
 * Glide configuration module. applyOptions sets RGB_565 decoding, a 100 MB disk cache in the
 * mgglidecache directory, and memory and bitmap-pool caches sized by Glide's calculator.
 * registerComponents routes GlideUrl loading through an OkHttp client. The disk cache instance is
 * also exposed through the public static diskCache field. Both methods catch and print exceptions,
 * so a failing step leaves the steps after it unapplied and Glide keeps its defaults for them.
 */
package com.rallerel.oversea.starter.startup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenor.imagelib.CacheFiles;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.OkHttpUrlLoader;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import imagehttp.RequestBuilderFactory;

@GlideModule
public final class MgGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {
        try {
            // PREFER_RGB_565 asks Glide to decode opaque images at 2 bytes per pixel instead of
            // the 4 bytes of ARGB_8888.
            builder.setDefaultRequestOptions(
                    new RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565));

            // The size limit is 100 * 1024 * 1024 = 104857600 bytes.
            diskCache = DiskLruCacheWrapper.get(
                    CacheFiles.getCacheFile(context, "mgglidecache"),
                    100 * 1024 * 1024);
            // 设置硬盘存储目录
            builder.setDiskCache(new DiskCache.Factory() {
                @Override
                public DiskCache build() {
                    // Every build call returns the one wrapper created above rather than opening a
                    // new cache.
                    return diskCache;
                }
            });


            //设置缓存内存
            MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
            // These sizes are MemorySizeCalculator's defaults for this device; passing them in
            // keeps the default sizes while choosing LRU implementations.
            int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
            int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
            builder.setMemoryCache(new LruResourceCache(defaultMemoryCacheSize));
            builder.setBitmapPool(new LruBitmapPool(defaultBitmapPoolSize));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned in applyOptions; stays null if applyOptions has not run or the cache could not be
     * created.
     */
    public static DiskCache diskCache;

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        try {
            ImageLoader.ImageLibSource source = ImageLoader.source;
            // Without an ImageLoader source, DNS stays off and the key passed to the client
            // builder is null.
            boolean isEnableDns = source != null ? source.isEnableDns() : false;
            String key = source != null ? source.getKey() : null;
            //变更默认的图片加载为okHttp
            OkHttpClient okHttpClient = RequestBuilderFactory.buildClient(isEnableDns, key);

            // replace removes the built-in GlideUrl-to-InputStream loaders, so every URL load goes
            // through this OkHttp client.
            registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Turns off scanning the manifest for old-style Glide modules; only annotation-generated
        // registration is used.
        return false;
    }
}
