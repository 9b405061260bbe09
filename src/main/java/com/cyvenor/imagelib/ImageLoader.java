package com.cyvenor.imagelib;

import cdn.CdnConfig;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.rallerel.imgo.widget.GlideCircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import animation.LoopController;

import app.image.callback.BaseCallback;
import app.image.callback.BitmapCallback;
import app.image.callback.FileCallback;
import app.image.callback.ImageInfoCallback;

/**
 * Loads images into views: Glide for ordinary image views, Fresco for Drawee views (photo
 * viewers). Each request starts from {@link ImageRequestOptions} (usually a copy of
 * {@link #DEFAULT_OPTIONS}); a {@link GlideCircleImageView} is always cut to a circle. The callback
 * may be null; it hears about success or failure on the main thread.
 */
public final class ImageLoader {

    /** The options every request starts from unless the caller builds its own. */
    public static final ImageRequestOptions DEFAULT_OPTIONS = new ImageRequestOptions.OptionsBuilder().build();
    /** Same object as {@link #DEFAULT_OPTIONS}. */
    public static final ImageRequestOptions defaultOptions = DEFAULT_OPTIONS;
    /** Same object as {@link #DEFAULT_OPTIONS}. */
    public static final ImageRequestOptions DEFAULT_CONFIG = DEFAULT_OPTIONS;
    /** Same object as {@link #DEFAULT_OPTIONS}. */
    public static final ImageRequestOptions defaultConfig = DEFAULT_OPTIONS;
    /** Same object as {@link #DEFAULT_OPTIONS}. */
    public static final ImageRequestOptions DEFAULT_SOURCE = DEFAULT_OPTIONS;

    /** The application context given to {@link #init}. */
    public static Context context;
    /** The image settings given to {@link #init}; the config code updates their format flags. */
    public static ImageLibSource imageLibSource;
    /** Same object as {@link #imageLibSource}, read by the Glide module. */
    public static ImageLibSource source;
    /** Same object as {@link #imageLibSource}, written by the remote config. */
    public static ImageLibSource formatConfig;
    /** Whether the device decodes AVIF (Android 12 and later). */
    public static boolean avifSupported = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S;

    /** The backup image hosts from the server's config; null until it arrives. */
    static volatile CdnConfig cdnConfig;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService DOWNLOADS = Executors.newSingleThreadExecutor();

    private ImageLoader() {
    }

    /**
     * Image settings of this app: the device id sent to the image hosts, whether traffic may be
     * captured for debugging, and which image formats the hosts may be asked for.
     */
    public static class ImageLibSource {
        private String deviceId;
        private boolean netCapture;
        private boolean avifEnabled;
        private boolean webpEnabled;
        private boolean gifToWebpEnabled;
        private List<String> hosts = Collections.emptyList();

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /** The key that identifies this device to the image hosts: its device id. */
        public String getKey() {
            return deviceId;
        }

        public void setNetCapture(boolean netCapture) {
            this.netCapture = netCapture;
        }

        /**
         * HTTP DNS for image hosts: off while traffic capture is allowed (capturing tools need the
         * system resolver), and not offered otherwise in this build.
         */
        public boolean isEnableDns() {
            return false;
        }

        public boolean isAvifEnabled() {
            return avifEnabled;
        }

        public void setAvifEnabled(boolean enabled) {
            avifEnabled = enabled;
        }

        public boolean isWebpEnabled() {
            return webpEnabled;
        }

        public void setWebPEnabled(boolean enabled) {
            webpEnabled = enabled;
        }

        public boolean isGifToWebpEnabled() {
            return gifToWebpEnabled;
        }

        public void setGifToWebPEnabled(boolean enabled) {
            gifToWebpEnabled = enabled;
        }

        /** Hosts whose images may be asked for in another format; "*" stands for every host. */
        public List<String> getHosts() {
            return hosts;
        }

        public void setWhiteHosts(List<String> whiteHosts) {
            hosts = whiteHosts == null ? Collections.<String>emptyList() : new ArrayList<>(whiteHosts);
        }
    }

    /**
     * Keeps the application context and the settings, and starts Fresco for the Drawee views.
     */
    public static void init(Context appContext, ImageLibSource libSource) {
        context = appContext.getApplicationContext();
        imageLibSource = libSource;
        source = libSource;
        formatConfig = libSource;
        try {
            if (!Fresco.hasBeenInitialized()) {
                Fresco.initialize(context);
            }
        } catch (Throwable t) {
            // Without Fresco's native parts only the Drawee views stay empty; Glide still works.
        }
    }

    /**
     * Keeps the backup image hosts: an image request whose host fails is sent again to that host's
     * backup hosts (OkHttpStreamFetcher).
     */
    public static void setCdnConfig(CdnConfig config) {
        cdnConfig = config;
    }

    // ---------------------------------------------------------------- Glide loads

    public static void load(ImageView view, String url, ImageRequestOptions options, BaseCallback callback) {
        glide(view, url, options, false, false, callback);
    }

    /** The URL with the default options, {@code placeholderResId} shown while it loads. */
    public static void load(ImageView view, String url, int placeholderResId) {
        glide(view, url, ImageRequestOptions.toBuilder(DEFAULT_OPTIONS).withPlaceholderResId(placeholderResId).build(),
                false, false, null);
    }

    /** The URL with the default options and no callback. */
    public static void loadImage(ImageView view, String url) {
        glide(view, url, DEFAULT_OPTIONS, false, false, null);
    }

    /** The URL with the default options, {@code placeholderResId} shown while it loads. */
    public static void display(ImageView view, String url, int placeholderResId) {
        load(view, url, placeholderResId);
    }

    public static void loadImage(ImageView view, String url, ImageRequestOptions options, BaseCallback callback) {
        glide(view, url, options, false, false, callback);
    }

    public static void loadImage(ImageView view, String url, ImageRequestBuilder2 request, BaseCallback callback) {
        glide(view, url, request.options(), request.isGif(), request.isCircle(), callback);
    }

    /**
     * Loads with Fresco when the view is a Drawee view (the callback gets the image size when it
     * is an {@link ImageInfoCallback}), else with Glide.
     */
    public static void loadImage(ImageView view, String url, ImageOptions options, BaseCallback callback) {
        if (view instanceof DraweeView) {
            fresco((DraweeView<?>) view, url, options, callback);
        } else {
            glide(view, url, options.options(), options.isAnimated(), options.isCircle(), callback);
        }
    }

    public static void loadGif(ImageView view, String url, ImageRequestOptions options, BaseCallback callback) {
        glide(view, url, options, true, false, callback);
    }

    public static void loadGif(ImageView view, String url, ImageRequestBuilder2 request, BaseCallback callback) {
        glide(view, url, request.options(), true, request.isCircle(), callback);
    }

    public static void loadCircleImage(GlideCircleImageView view, String url, ImageRequestBuilder2 request,
            BaseCallback callback) {
        glide(view, url, request.options(), request.isGif(), true, callback);
    }

    public static void loadUrl(ImageView view, String url, ImageRequestOptions options, BaseCallback callback) {
        glide(view, url, options, false, false, callback);
    }

    public static void loadUri(ImageView view, Uri uri, ImageRequestOptions options, BaseCallback callback) {
        glide(view, uri, options, false, false, callback);
    }

    public static void loadResource(ImageView view, int resId, ImageRequestOptions options, BaseCallback callback) {
        glide(view, resId, options, false, false, callback);
    }

    public static void loadFile(ImageView view, File file, ImageRequestOptions options, BaseCallback callback) {
        glide(view, file, options, false, false, callback);
    }

    /**
     * Decodes the image at {@code url} (a URL, a file path or a Uri) to a bitmap and hands it to
     * the callback on the main thread; onError when it can't be loaded.
     */
    public static void loadBitmap(Context ctx, Object url, final BitmapCallback callback) {
        loadBitmap(ctx, url, null, callback);
    }

    /** The same, with the options' caching, size and shape (none when null). */
    public static void loadBitmap(Context ctx, Object url, @Nullable ImageRequestOptions options, final BitmapCallback callback) {
        if (ctx == null || url == null || (url instanceof String && TextUtils.isEmpty((String) url))) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        RequestBuilder<Bitmap> builder = Glide.with(ctx.getApplicationContext()).asBitmap().load(url);
        if (options != null) {
            builder = builder.apply(toGlide(options, options.circle));
        }
        builder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Downloads the URL into Glide's disk cache and hands over the file, on a background thread;
     * the callback's onError when the download fails.
     */
    public static void downloadFile(final Context ctx, final String url, final FileCallback callback) {
        if (ctx == null || TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        final Context app = ctx.getApplicationContext();
        DOWNLOADS.execute(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    file = Glide.with(app).asFile().load(url).submit().get();
                } catch (Exception e) {
                    // Reported below as a failure.
                }
                if (callback == null) {
                    return;
                }
                if (file != null && file.exists()) {
                    callback.onSuccess(file);
                } else {
                    callback.onError();
                }
            }
        });
    }

    /** Drops the decoded images held in memory (Glide and Fresco). Call on the main thread. */
    public static void clearMemory(Context ctx) {
        if (ctx != null) {
            Glide.get(ctx).clearMemory();
        }
        try {
            if (Fresco.hasBeenInitialized()) {
                Fresco.getImagePipeline().clearMemoryCaches();
            }
        } catch (Throwable t) {
            // Fresco unavailable: nothing of it to clear.
        }
    }

    /** Same as {@link #clearMemory}. */
    public static void clearMemoryCaches(Context ctx) {
        clearMemory(ctx);
    }

    /** Gives back memory when the system runs low, as a moderate trim. */
    public static void trimMemory(Context ctx) {
        if (ctx != null) {
            Glide.get(ctx).trimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
        }
    }

    // ---------------------------------------------------------------- internals

    private static void glide(ImageView view, Object model, ImageRequestOptions options, boolean gif, boolean circle,
            final BaseCallback callback) {
        if (view == null) {
            return;
        }
        Context ctx = view.getContext();
        if (ctx instanceof Activity && (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed())) {
            return;
        }
        ImageRequestOptions o = options == null ? DEFAULT_OPTIONS : options;
        RequestManager manager = Glide.with(view);
        RequestOptions glideOptions = toGlide(o, circle || o.circle || view instanceof GlideCircleImageView);
        if (gif || o.gif) {
            into(manager.asGif().load(model).apply(glideOptions), view, o.loopController, callback);
        } else {
            RequestBuilder<Drawable> builder = manager.asDrawable().load(model).apply(glideOptions);
            if (o.isCrossFade() && !o.isDontAnimate()) {
                builder = builder.transition(DrawableTransitionOptions.withCrossFade());
            }
            into(builder, view, o.loopController, callback);
        }
    }

    private static <T> void into(RequestBuilder<T> builder, ImageView view, final LoopController loopController,
            final BaseCallback callback) {
        if (callback != null || loopController != null) {
            builder = builder.listener(new RequestListener<T>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object m, Target<T> target,
                        boolean isFirstResource) {
                    if (callback != null) {
                        callback.onError();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(T resource, Object m, Target<T> target,
                        DataSource dataSource, boolean isFirstResource) {
                    if (loopController != null && resource instanceof Drawable) {
                        loopController.onLoaded((Drawable) resource);
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    return false;
                }
            });
        }
        builder.into(view);
    }

    private static RequestOptions toGlide(ImageRequestOptions o, boolean circle) {
        RequestOptions r = new RequestOptions();
        if (o.getPlaceholderResId() != null && o.getPlaceholderResId() != 0) {
            r = r.placeholder(o.getPlaceholderResId());
        }
        if (o.getErrorResId() != null && o.getErrorResId() != 0) {
            r = r.error(o.getErrorResId());
        }
        if (o.getWidth() > 0 && o.getHeight() > 0) {
            r = r.override(o.getWidth(), o.getHeight());
        }
        if (o.getDiskPolicy() != null) {
            r = r.diskCacheStrategy(o.getDiskPolicy().getStrategy());
        }
        if (o.getPriority() != null) {
            r = r.priority(o.getPriority().getPriority());
        }
        if (o.isSkipMemory()) {
            r = r.skipMemoryCache(true);
        }
        if (o.isDontAnimate()) {
            r = r.dontAnimate();
        }
        if (circle) {
            r = r.circleCrop();
        } else if (o.roundCorner && o.getCornerRadius() > 0) {
            r = r.transform(new CenterCrop(), new RoundedCorners(Math.round(o.getCornerRadius())));
        } else if (o.isFitCenter() || o.getZoomPolicy() == com.cyvenor.imagelib.transformations.ZoomPolicy.ZoomMode.FIT_CENTER) {
            r = r.fitCenter();
        } else if (o.getZoomPolicy() == com.cyvenor.imagelib.transformations.ZoomPolicy.ZoomMode.CENTER_INSIDE) {
            r = r.centerInside();
        } else if (o.getZoomPolicy() == com.cyvenor.imagelib.transformations.ZoomPolicy.ZoomMode.CENTER_CROP) {
            r = r.centerCrop();
        }
        return r;
    }

    private static void fresco(DraweeView<?> view, String url, ImageOptions options, final BaseCallback callback) {
        if (!Fresco.hasBeenInitialized()) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        Object hierarchy = view.getHierarchy();
        if (hierarchy instanceof GenericDraweeHierarchy) {
            GenericDraweeHierarchy h = (GenericDraweeHierarchy) hierarchy;
            h.setActualImageScaleType(scaleType(options.getScaleType()));
            Integer placeholder = options.options().getPlaceholderResId();
            if (placeholder != null && placeholder != 0) {
                h.setPlaceholderImage(placeholder);
            }
            h.setRoundingParams(options.isCircle() ? RoundingParams.asCircle() : null);
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(TextUtils.isEmpty(url) ? null : Uri.parse(url))
                .setAutoPlayAnimations(options.isAnimated() && options.isAutoPlay())
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo info, @Nullable Animatable animatable) {
                        if (callback instanceof ImageInfoCallback && info != null) {
                            ((ImageInfoCallback) callback).onSuccess(info);
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                })
                .build();
        view.setController(controller);
    }

    private static ScalingUtils.ScaleType scaleType(int type) {
        switch (type) {
            case ImageOptions.SCALE_FIT_CENTER:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case ImageOptions.SCALE_CENTER_INSIDE:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            default:
                return ScalingUtils.ScaleType.CENTER_CROP;
        }
    }
}
