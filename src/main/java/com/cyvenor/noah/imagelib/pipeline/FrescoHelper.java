/*
 * Configures and initializes Fresco for the app. createPipelineConfig combines an OkHttp network
 * layer, downsampling, resizing of network images and fixed bitmap memory-cache limits. initialize
 * applies that configuration only when Fresco has not yet been initialized, and it must run before
 * BitmapFetcher or NoahDrawView request images. The clearCaches methods empty the memory caches,
 * resume the pipeline and request garbage collection if that fails.
 */
package com.cyvenor.noah.imagelib.pipeline;

import android.content.Context;

import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.cyvenor.noah.toolslib.logging.Logger2;

import okhttp3.OkHttpClient;

/**
 * Fresco helper
 */

public class FrescoHelper {

    private static boolean initialized = false;

    // 你可能需要配置自定义的 imagePipeline，如：
    private static int MAX_MEMORY_CACHE_BYTES = 30 * 1024 * 1024;
    /**
     * Cache limits: 30 MiB (31457280 bytes) overall and 1 MiB (1048576 bytes) per cached image.
     */
    private static int MAX_CACHE_ENTRY_BYTES = 1 * 1024 * 1024;

    private static ImagePipelineConfig createPipelineConfig(Context context) {

        // Returns the same MemoryCacheParams instance on every call, so the limits are fixed once
        // the supplier is created.
        Supplier<MemoryCacheParams> supplier = new Supplier<MemoryCacheParams>() {

            MemoryCacheParams cacheParams = new MemoryCacheParams(
                    MAX_MEMORY_CACHE_BYTES,// 缓存最大值
                    50, // 内存缓存中允许的最大图片数量
                    (int) (MAX_MEMORY_CACHE_BYTES * 0.8), // 缓存的准备清除的总大小。
                    40, // 准备清除的图片最大数量。
                    MAX_CACHE_ENTRY_BYTES); // 内存缓存中单个图片的最大大小。

            @Override
            public MemoryCacheParams get() {
                return getCacheParams();
            }

            public MemoryCacheParams getCacheParams() {
                return cacheParams;
            }

        };

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        // Network fetches go through an OkHttpClient with default settings.
        ImagePipelineConfig.Builder builder = OkHttpImagePipelineConfigFactory
                .newBuilder(context, okHttpClient)

                // 开启向下采样
                .setDownsampleEnabled(true)
                // 仅仅对网络请求的图片开启缩略功能
                .setResizeAndRotateEnabledForNetwork(true);

        builder.setBitmapMemoryCacheParamsSupplier(supplier);

        ImagePipelineConfig config = builder.build();
        return config;
    }

    public static void initialize(Context context) {
        // A repeat call logs a warning and keeps the existing configuration instead of
        // reinitializing.
        if (Fresco.hasBeenInitialized()) {
            Logger2.warn("Fresco hasBeenInitialized");
            return;
        }
        Fresco.initialize(context, createPipelineConfig(context));
    }

    /**
     * Performs the same steps as clearCaches() below.
     */
    public static void clearCaches(int bitmapCacheHitCount) {
        try {
            // Throwable is caught so that failures such as an uninitialized Fresco are logged
            // rather than thrown, with System.gc() requested instead.
            Fresco.getImagePipeline().clearMemoryCaches();
            Fresco.getImagePipeline().resume();
        } catch (Throwable e) {
            e.printStackTrace();
            System.gc();
        }
    }

    public static void clearCaches() {
        try {
            Fresco.getImagePipeline().clearMemoryCaches();
            Fresco.getImagePipeline().resume();
        } catch (Throwable e) {
            e.printStackTrace();
            System.gc();
        }
    }

}
