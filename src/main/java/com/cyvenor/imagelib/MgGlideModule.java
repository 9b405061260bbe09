/*
 * Configures Glide's defaults during its setup. Images decode to RGB_565, a 100 MB disk cache is
 * kept in a shared static field, and the memory cache and bitmap pool use Glide's calculated
 * default sizes. registerComponents then routes GlideUrl loads through a custom OkHttp client.
 */
package com.cyvenor.imagelib;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenor.imagelib.network.OkhttpClientForImage;

import shared.video.image.ImageCacheDir;
import shared.video.image.ImageConfig;
import shared.video.image.ImageUrlLoader;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class MgGlideModule implements GlideModule {
    /**
     * Set in applyOptions and returned by the factory below, so other code can reach the same disk
     * cache instance; it stays null until Glide has applied options.
     */
    public static DiskCache diskCache;
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, halving bitmap memory but
        // dropping the alpha channel.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));

        //硬盘缓存
        diskCache = DiskLruCacheWrapper.get(ImageCacheDir.get(context, "mgglidecache"),
                100 * 1024 * 1024);  //100M的缓存图片空间
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                return diskCache;
            }
        });


        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();


        //内存缓存
        builder.setMemoryCache(new LruResourceCache(defaultMemoryCacheSize));


        //Bitmap缓存池
        builder.setBitmapPool(new LruBitmapPool(defaultBitmapPoolSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        ImageConfig.NetConfig netConfig = ImageConfig.netConfig;
        // Logging for image requests is on only when a net config exists and enables it, so a null
        // config means no logging.
        boolean isLogEnabled = netConfig != null && netConfig.logEnabled;
        //使用自定义OkHttp
        OkHttpClient okHttpClient = OkhttpClientForImage.create(isLogEnabled);

        // Replacing the GlideUrl-to-InputStream loader sends network image fetches through this
        // OkHttp client instead of Glide's default loader.
        registry.replace(GlideUrl.class, InputStream.class, new ImageUrlLoader.Factory(okHttpClient));
    }
}
