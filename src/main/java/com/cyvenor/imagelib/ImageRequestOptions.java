/*
 * Gathers the settings for one image load into public fields, which are filled through the nested
 * OptionsBuilder. A caller makes a builder, whose constructor and field initialisers supply
 * defaults: width and height 0, maxSize 10, disk policy ALL, priority HIGH and caching of
 * everything. The caller then chains setter calls, each overwriting fields, and calls build, which
 * copies every builder field into a new options object. toBuilder, with its aliases newBuilder and
 * from, copies all fields back into a fresh builder, so built options can be varied and rebuilt.
 * Getters return stored values as they are, except getRotationDegrees, which narrows orientation
 * to a right angle.
 */
package com.cyvenor.imagelib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.cyvenor.imagelib.transformations.ZoomPolicy;

import postprocess.CropPostprocessor;

import animation.LoopController;

/**
 * Nothing here is final or private, so any holder of an instance can change a setting after build.
 * The getters and the builder are one way in, not the only one.
 */
public class ImageRequestOptions {

    /**
     * Load-state codes, ordered idle 0, loading 1, loaded 2, failed 3. No field of this class
     * holds a state, so these are values for callers to compare with.
     */
    public static final int STATE_IDLE = 0;
    /** 加载失败 **/
    public static final int STATE_FAILED = 3;
    /** 加载完成 **/
    public static final int STATE_LOADED = 2;
    /** 加载中 **/
    public static final int STATE_LOADING = 1;
    public boolean autoClone;
    public boolean crossFade;
    public boolean diskCache;
    public boolean dontAnimate;
    /** Takes the loaded animated image to play it with its loop limit; null for none. */
    public LoopController loopController;
    /**
     * Boxed so that null can mean no error image. It stays null unless withErrorResId or
     * setDefaultImage gives it a value.
     */
    public Integer errorResId;
    public int frameLimit;
    public boolean grayscale;
    /**
     * Starts at 0 from the builder. withSize leaves it alone, so within the builder only
     * withHeight changes it.
     */
    public int height;
    public boolean keepAspect;
    public boolean lowRes;
    public boolean memoryCache;
    /**
     * Raw degrees as given to withOrientation, unchecked. getRotationDegrees is the reading that
     * maps it onto 0, 90, 180 or 270.
     */
    public int orientation;
    /**
     * Boxed like errorResId: null unless withPlaceholderResId, setPlaceholder or setDefaultImage
     * set it, and setPlaceholder(0) stores a non-null 0.
     */
    public Integer placeholderResId;
    public boolean skipDecoding;
    public boolean skipMemory;
    /**
     * Also returned by getDisplayWidth; 0 when neither withWidth nor withSize was called.
     */
    public int width;
    public Integer transitionId;
    public String transitionName;
    public String cacheKey;
    public IntPair source;
    public ViewPropertyTransition.Animator animator;
    public boolean fitCenter;
    public boolean useAnimationPool;
    public boolean preload;
    /**
     * Builder default 10 unless withMaxSize gives another value; no range is enforced.
     */
    public int maxSize;
    /**
     * Builder default DEFAULT_CORNERS_RADIUS (10). withCornerRadius and setCornerRadius both write
     * it, and the later call wins.
     */
    public float cornerRadius;
    public int fillColor;
    /**
     * True by default, so the builder must be given setTransitionEnabled(false) to turn it off.
     */
    public boolean transitionEnabled;
    public RoundingParams roundingParams;
    /**
     * True by default; withCacheAll(false) is the only builder call that clears it.
     */
    public boolean cacheAll;
    /** Cut to a circle (set with {@link OptionsBuilder#setCircle}). */
    public boolean circle;
    /** Corners rounded by {@link #cornerRadius} (set with {@link OptionsBuilder#setRoundCorner}). */
    public boolean roundCorner;
    /** Decoded as an animated GIF. */
    public boolean gif;

    /**
     * Copies every builder field by plain assignment, so object-valued settings such as the
     * targets, listener, postprocessor and loop controller are the very instances the builder
     * holds. Later setter calls on the builder don't reach this object, but changes made inside
     * those shared objects do.
     */
    public ImageRequestOptions(OptionsBuilder optionRequestBuilder){
        this.cacheKey = optionRequestBuilder.cacheKey;
        this.placeholderResId = optionRequestBuilder.placeholderResId;
        this.errorResId = optionRequestBuilder.errorResId;
        this.crossFade = optionRequestBuilder.crossFade;
        this.retryCount = optionRequestBuilder.retryCount;
        this.source = optionRequestBuilder.source;
        this.width = optionRequestBuilder.width;
        this.height = optionRequestBuilder.height;
        this.quality = optionRequestBuilder.quality;
        this.memoryCache = optionRequestBuilder.memoryCache;
        this.diskCache = optionRequestBuilder.diskCache;
        this.fitCenter = optionRequestBuilder.fitCenter;
        this.diskPolicy = optionRequestBuilder.diskPolicy;
        this.thumbnailMultiplier = optionRequestBuilder.thumbnailMultiplier;
        this.transitionName = optionRequestBuilder.transitionName;
        this.simpleTarget = optionRequestBuilder.simpleTarget;
        this.viewTarget = optionRequestBuilder.viewTarget;
        this.notificationTarget = optionRequestBuilder.notificationTarget;
        this.appWidgetTarget = optionRequestBuilder.appWidgetTarget;
        this.transitionId = optionRequestBuilder.transitionId;
        this.animator = optionRequestBuilder.animator;
        this.priority = optionRequestBuilder.priority;
        this.useAnimationPool = optionRequestBuilder.useAnimationPool;
        this.preload = optionRequestBuilder.preload;
        this.maxSize = optionRequestBuilder.maxSize;
        this.keepAspect = optionRequestBuilder.keepAspect;
        this.fillColor = optionRequestBuilder.fillColor;
        this.cornerRadius = optionRequestBuilder.cornerRadius;
        this.autoClone = optionRequestBuilder.autoClone;
        this.skipMemory = optionRequestBuilder.skipMemory;
        this.frameLimit = optionRequestBuilder.frameLimit;
        this.loopController = optionRequestBuilder.loopController;
        this.dontAnimate = optionRequestBuilder.dontAnimate;
        this.skipDecoding = optionRequestBuilder.skipDecoding;
        this.orientation = optionRequestBuilder.orientation;
        this.grayscale = optionRequestBuilder.grayscale;
        this.lowRes = optionRequestBuilder.lowRes;
        this.listener = optionRequestBuilder.listener;
        this.postprocessor = optionRequestBuilder.postprocessor;
        this.zoomPolicy = optionRequestBuilder.zoomPolicy;
        this.transitionEnabled = optionRequestBuilder.transitionEnabled;
        this.roundingParams = optionRequestBuilder.roundingParams;
        this.cacheAll = optionRequestBuilder.cacheAll;
        this.circle = optionRequestBuilder.circle;
        this.roundCorner = optionRequestBuilder.roundCorner;
        this.gif = optionRequestBuilder.gif;
    }

    /**
     * Starts from a new builder and overwrites its defaults field by field, so calling build on
     * the result gives options equal to the input that share its object-valued fields. A null
     * argument throws NullPointerException at the first read, and changing the returned builder
     * leaves the input untouched.
     */
    public static OptionsBuilder toBuilder(ImageRequestOptions imageRequestOptions) {
        OptionsBuilder opetionsBuilder = new OptionsBuilder();
        opetionsBuilder.cacheKey = imageRequestOptions.cacheKey;
        opetionsBuilder.placeholderResId = imageRequestOptions.placeholderResId;
        opetionsBuilder.errorResId = imageRequestOptions.errorResId;
        opetionsBuilder.crossFade = imageRequestOptions.crossFade;
        opetionsBuilder.retryCount = imageRequestOptions.retryCount;
        opetionsBuilder.source = imageRequestOptions.source;
        opetionsBuilder.width = imageRequestOptions.width;
        opetionsBuilder.height = imageRequestOptions.height;
        opetionsBuilder.quality = imageRequestOptions.quality;
        opetionsBuilder.memoryCache = imageRequestOptions.memoryCache;
        opetionsBuilder.diskCache = imageRequestOptions.diskCache;
        opetionsBuilder.fitCenter = imageRequestOptions.fitCenter;
        opetionsBuilder.diskPolicy = imageRequestOptions.diskPolicy;
        opetionsBuilder.thumbnailMultiplier = imageRequestOptions.thumbnailMultiplier;
        opetionsBuilder.transitionName = imageRequestOptions.transitionName;
        opetionsBuilder.simpleTarget = imageRequestOptions.simpleTarget;
        opetionsBuilder.viewTarget = imageRequestOptions.viewTarget;
        opetionsBuilder.notificationTarget = imageRequestOptions.notificationTarget;
        opetionsBuilder.appWidgetTarget = imageRequestOptions.appWidgetTarget;
        opetionsBuilder.transitionId = imageRequestOptions.transitionId;
        opetionsBuilder.animator = imageRequestOptions.animator;
        opetionsBuilder.priority = imageRequestOptions.priority;
        opetionsBuilder.useAnimationPool = imageRequestOptions.useAnimationPool;
        opetionsBuilder.preload = imageRequestOptions.preload;
        opetionsBuilder.maxSize = imageRequestOptions.maxSize;
        opetionsBuilder.keepAspect = imageRequestOptions.keepAspect;
        opetionsBuilder.fillColor = imageRequestOptions.fillColor;
        opetionsBuilder.cornerRadius = imageRequestOptions.cornerRadius;
        opetionsBuilder.autoClone = imageRequestOptions.autoClone;
        opetionsBuilder.skipMemory = imageRequestOptions.skipMemory;
        opetionsBuilder.frameLimit = imageRequestOptions.frameLimit;
        opetionsBuilder.loopController = imageRequestOptions.loopController;
        opetionsBuilder.dontAnimate = imageRequestOptions.dontAnimate;
        opetionsBuilder.skipDecoding = imageRequestOptions.skipDecoding;
        opetionsBuilder.orientation = imageRequestOptions.orientation;
        opetionsBuilder.grayscale = imageRequestOptions.grayscale;
        opetionsBuilder.listener = imageRequestOptions.listener;
        opetionsBuilder.postprocessor = imageRequestOptions.postprocessor;
        opetionsBuilder.lowRes = imageRequestOptions.lowRes;
        opetionsBuilder.zoomPolicy = imageRequestOptions.zoomPolicy;
        opetionsBuilder.transitionEnabled = imageRequestOptions.transitionEnabled;
        opetionsBuilder.roundingParams = imageRequestOptions.roundingParams;
        opetionsBuilder.cacheAll = imageRequestOptions.cacheAll;

        opetionsBuilder.circle = imageRequestOptions.circle;
        opetionsBuilder.roundCorner = imageRequestOptions.roundCorner;
        opetionsBuilder.gif = imageRequestOptions.gif;
        return opetionsBuilder;
    }

    /** Same as {@link #toBuilder}. */
    public static OptionsBuilder newBuilder(ImageRequestOptions imageRequestOptions) {
        return toBuilder(imageRequestOptions);
    }

    /** Same as {@link #toBuilder}. */
    public static OptionsBuilder from(ImageRequestOptions imageRequestOptions) {
        return toBuilder(imageRequestOptions);
    }

    /**
     * Holds a CropPostprocessor.CropRegion. The builder sets it with withListener, and it is null
     * otherwise.
     */
    public CropPostprocessor.CropRegion listener;
    /**
     * HIGH from the builder's field initialiser unless withPriority replaces it, with null
     * included.
     */
    public LoadPriority priority;
    /**
     * 0 unless withThumbnailMultiplier sets it; stored without range checks.
     */
    public float thumbnailMultiplier;
    /**
     * The builder starts it at 0, and withQuality stores any int unchecked.
     */
    public int quality;
    public AppWidgetTarget appWidgetTarget;
    /**
     * ALL from the builder's field initialiser; withDiskPolicy may replace it, even with null.
     */
    public DiskPolicy diskPolicy;
    public NotificationTarget notificationTarget;
    public ViewTarget<? extends View, Drawable> viewTarget;
    public BasePostprocessor postprocessor;
    public SimpleTarget<Bitmap> simpleTarget;
    /**
     * 0 unless withRetryCount sets it.
     */
    public int retryCount;
    /**
     * Null until setZoomPolicy or setScaleType runs; setScaleType always leaves a non-null mode.
     */
    public ZoomPolicy.ZoomMode zoomPolicy;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Same value as getWidth, with no scaling applied.
     */
    public int getDisplayWidth() {
        return getWidth();
    }

    /**
     * May return null when no error image was chosen, and unboxing it into an int would then throw
     * NullPointerException.
     */
    public Integer getErrorResId() {
        return errorResId;
    }

    /**
     * Null when no placeholder was chosen, with the same unboxing caution as getErrorResId.
     */
    public Integer getPlaceholderResId() {
        return placeholderResId;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public ViewPropertyTransition.Animator getAnimator() {
        return animator;
    }

    public boolean isUseAnimationPool() {
        return useAnimationPool;
    }

    public boolean isPreload() {
        return preload;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isKeepAspect() {
        return keepAspect;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getTransitionName() {
        return transitionName;
    }

    public Integer getTransitionId() {
        return transitionId;
    }

    public boolean isTransitionEnabled() {
        return transitionEnabled;
    }

    public RoundingParams getRoundingParams() {
        return roundingParams;
    }

    public boolean isCacheAll() {
        return cacheAll;
    }

    public SimpleTarget<Bitmap> getSimpleTarget() {
        return simpleTarget;
    }

    public CropPostprocessor.CropRegion getListener() {
        return listener;
    }

    public LoadPriority getPriority() {
        return priority;
    }

    public boolean isDontAnimate() {
        return dontAnimate;
    }

    public boolean isFitCenter() {
        return fitCenter;
    }

    public float getThumbnailMultiplier() {
        return thumbnailMultiplier;
    }

    public int getQuality() {
        return quality;
    }

    public BasePostprocessor getPostprocessor() {
        return postprocessor;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isGrayscale() {
        return grayscale;
    }

    public boolean isAutoClone() {
        return autoClone;
    }

    public boolean isMemoryCache() {
        return memoryCache;
    }

    public boolean isDiskCache() {
        return diskCache;
    }

    public ZoomPolicy.ZoomMode getZoomPolicy() {
        return zoomPolicy;
    }

    public ViewTarget<? extends View, Drawable> getViewTarget() {
        return viewTarget;
    }

    public NotificationTarget getNotificationTarget() {
        return notificationTarget;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public IntPair getSource() {
        return source;
    }

    public DiskPolicy getDiskPolicy() {
        return diskPolicy;
    }

    public AppWidgetTarget getAppWidgetTarget() {
        return appWidgetTarget;
    }

    public boolean isSkipMemory() {
        return skipMemory;
    }

    public int getFrameLimit() {
        return frameLimit;
    }

    /**
     * Maps orientation onto one of four rotations by exact match: 90, 180 and 270 pass through,
     * and every other value gives 0. There is no wrapping, so 450 returns 0 rather than 90, and
     * -90 returns 0 rather than 270.
     */
    public int getRotationDegrees() {
        if (orientation == 90) {
            return 90;
        } else if (orientation == 180) {
            return 180;
        } else if (orientation == 270) {
            return 270;
        }
        return 0;
    }

    public boolean isLowRes() {
        return lowRes;
    }

    public boolean isSkipDecoding() {
        return skipDecoding;
    }

    /**
     * Chainable holder: each with or set method writes one or two fields and returns this, except
     * setTransitionEnabled and setZoomPolicy, which return void. No value is checked anywhere. One
     * builder can serve several build calls, each taking a snapshot of the fields at that moment.
     */
    public static class OptionsBuilder {
        public boolean autoClone;
        public boolean crossFade;
        public boolean diskCache;
        public boolean dontAnimate;
        public Integer errorResId;
        public int frameLimit;
        public LoopController loopController;
        public boolean grayscale;
        public int height;
        public boolean keepAspect;
        public boolean lowRes;
        public boolean memoryCache;
        public int orientation;
        public Integer placeholderResId;
        public boolean skipDecoding;
        public boolean skipMemory;
        public int width;
        public Integer transitionId;
        public String transitionName;
        public String cacheKey;
        public IntPair source;
        public ViewPropertyTransition.Animator animator;
        public boolean fitCenter;
        public boolean useAnimationPool;
        public boolean preload;
        public RoundingParams roundingParams;
        public int maxSize;
        public float cornerRadius;
        public int fillColor;
        public boolean transitionEnabled;
        public boolean cacheAll;
        /**
         * Set explicitly to 0, the same as the int default.
         */
        public int quality = 0;
        /**
         * This default and priority come from field initialisers, which run before the constructor
         * body, so build on a fresh builder yields ALL and HIGH.
         */
        public DiskPolicy diskPolicy = DiskPolicy.ALL;
        public LoadPriority priority = LoadPriority.HIGH;
        public AppWidgetTarget appWidgetTarget;
        public SimpleTarget<Bitmap> simpleTarget;
        public BasePostprocessor postprocessor;
        public CropPostprocessor.CropRegion listener;
        public int retryCount;
        public ZoomPolicy.ZoomMode zoomPolicy;
        public NotificationTarget notificationTarget;
        public ViewTarget<? extends View, Drawable> viewTarget;
        public float thumbnailMultiplier;
        public boolean circle;
        public boolean roundCorner;
        public boolean gif;

        /**
         * Sets the defaults beyond Java's zero values: width and height 0, maxSize 10,
         * cornerRadius from DEFAULT_CORNERS_RADIUS, a fixed fill colour, transitions enabled and
         * caching of everything. The other booleans start false and the object fields null.
         */
        public OptionsBuilder(){
            this.width = 0;
            this.height = 0;
            this.maxSize = 10;
            this.cornerRadius = DEFAULT_CORNERS_RADIUS;
            this.fillColor = Color.parseColor("#F06000"); // 填充色默认橘黄
            this.transitionEnabled = true;
            this.cacheAll = true; // 默认进行全缓存;
        }

        /**
         * Each call returns a new, independent snapshot. The builder stays usable, and setting
         * fields on it later changes only options built afterwards.
         */
        public ImageRequestOptions build(){
            return new ImageRequestOptions(this);
        }

        public boolean isTransitionEnabled() {
            return transitionEnabled;
        }

        /**
         * Returns void, unlike the with methods, so it can't sit inside a call chain; call it on
         * the builder variable before build.
         */
        public void setTransitionEnabled(boolean transitionEnabled) {
            this.transitionEnabled = transitionEnabled;
        }

        public OptionsBuilder withWidth(int width){
            this.width = width;
            return this;
        }

        public OptionsBuilder withHeight(int height){
            this.height = height;
            return this;
        }

        public OptionsBuilder withCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public OptionsBuilder withPlaceholderResId(Integer placeholderResId){
            this.placeholderResId = placeholderResId;
            return this;
        }

        public OptionsBuilder withErrorResId(Integer errorResId){
            this.errorResId = errorResId;
            return this;
        }

        public OptionsBuilder withCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public OptionsBuilder withSource(IntPair source){
            this.source = source;
            return this;
        }

        /**
         * Sets width only. On a fresh builder, withSize(200) gives width 200 and height 0, so
         * callers needing both sides set height with withHeight.
         */
        public OptionsBuilder withSize(int size) {
            return withWidth(size);
        }

        public OptionsBuilder withQuality(int quality){
            this.quality = quality;
            return this;
        }

        public OptionsBuilder withMemoryCache(boolean memoryCache) {
            this.memoryCache = memoryCache;
            return this;
        }

        public OptionsBuilder withDiskCache(boolean diskCache){
            this.diskCache = diskCache;
            return this;
        }

        public OptionsBuilder withFitCenter(boolean fitCenter){
            this.fitCenter = fitCenter;
            return this;
        }

        public OptionsBuilder withDiskPolicy(DiskPolicy discPolicy){
            this.diskPolicy = discPolicy;
            return this;
        }

        public OptionsBuilder withThumbnailMultiplier(float thumbnailMultiplier) {
            this.thumbnailMultiplier = thumbnailMultiplier;
            return this;
        }

        public OptionsBuilder withTransitionName(String transitionName){
            this.transitionName = transitionName;
            return this;
        }

        public OptionsBuilder withSimpleTarget(SimpleTarget<Bitmap> simpleTarget){
            this.simpleTarget = simpleTarget;
            return this;
        }

        public OptionsBuilder withViewTarget(ViewTarget<? extends View, Drawable> viewTarget) {
            this.viewTarget = viewTarget;
            return this;
        }

        public OptionsBuilder withNotificationTarget(NotificationTarget notificationTarget){
            this.notificationTarget = notificationTarget;
            return this;
        }

        public OptionsBuilder withAppWidgetTarget(AppWidgetTarget appWidgetTarget) {
            this.appWidgetTarget = appWidgetTarget;
            return this;
        }

        public OptionsBuilder withTransitionId(Integer transitionId){
            this.transitionId = transitionId;
            return this;
        }

        public OptionsBuilder withAnimator(ViewPropertyTransition.Animator animator){
            this.animator = animator;
            return this;
        }

        public OptionsBuilder withPriority(LoadPriority priority){
            this.priority = priority;
            return this;
        }

        public OptionsBuilder withDontAnimate(boolean dontAnimate) {
            this.dontAnimate = dontAnimate;
            return this;
        }

        public OptionsBuilder withUseAnimationPool(boolean useAnimationPool) {
            this.useAnimationPool = useAnimationPool;
            return this;
        }

        public OptionsBuilder withPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public OptionsBuilder withMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public OptionsBuilder withKeepAspect(boolean keepAspect) {
            this.keepAspect = keepAspect;
            return this;
        }

        public OptionsBuilder withFillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        /**
         * Writes the same field as setCornerRadius; the two are interchangeable, and the later
         * call wins.
         */
        public OptionsBuilder withCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public OptionsBuilder withAutoClone(boolean autoClone) {
            this.autoClone = autoClone;
            return this;
        }

        public OptionsBuilder withSkipMemory(boolean skipMemory) {
            this.skipMemory = skipMemory;
            return this;
        }

        public OptionsBuilder withFrameLimit(int frameLimit) {
            this.frameLimit = frameLimit;
            return this;
        }

        public OptionsBuilder loopController(LoopController loopController) {
            this.loopController = loopController;
            return this;
        }

        public OptionsBuilder withSkipDecoding(boolean skipDecoding) {
            this.skipDecoding = skipDecoding;
            return this;
        }

        /**
         * Stored as given: withOrientation(450) keeps 450, which getRotationDegrees reads as 0,
         * not 90.
         */
        public OptionsBuilder withOrientation(int degrees) {
            this.orientation = degrees;
            return this;
        }

        public OptionsBuilder withGrayscale(boolean grayscale) {
            this.grayscale = grayscale;
            return this;
        }

        public OptionsBuilder withPostprocessor(BasePostprocessor postprocessor) {
            this.postprocessor = postprocessor;
            return this;
        }

        public OptionsBuilder withListener(CropPostprocessor.CropRegion listener) {
            this.listener = listener;
            return this;
        }

        public OptionsBuilder withLowRes(boolean lowRes) {
            this.lowRes = lowRes;
            return this;
        }

        /**
         * Returns void, so it ends a chain. It and setScaleType write the same field, and
         * whichever runs last decides the mode.
         */
        public void setZoomPolicy(ZoomPolicy.ZoomMode zoomMode){
            this.zoomPolicy = zoomMode;
        }

        public OptionsBuilder withRoundingParams(RoundingParams roundingParams){
            this.roundingParams = roundingParams;
            return this;
        }

        public OptionsBuilder withCacheAll(boolean cacheAll){
            this.cacheAll = cacheAll;
            return this;
        }

        public OptionsBuilder withRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /** Cuts the image to a circle. */
        public OptionsBuilder setCircle(boolean circle) {
            // circle and roundCorner are stored as separate flags; the builder lets both be true
            // at once and does not choose between them.
            this.circle = circle;
            return this;
        }

        /** Rounds the corners by the corner radius. */
        public OptionsBuilder setRoundCorner(boolean roundCorner) {
            this.roundCorner = roundCorner;
            return this;
        }

        /** Same as {@link #setRoundCorner}. */
        public OptionsBuilder setRounded(boolean rounded) {
            return setRoundCorner(rounded);
        }

        /** Corner radius in pixels, used when the corners are rounded. */
        public OptionsBuilder setCornerRadius(float cornerRadius) {
            // Same field as withCornerRadius. Both return the builder, so either fits in a chain.
            this.cornerRadius = cornerRadius;
            return this;
        }

        /** Shown while loading and when the load fails. */
        public OptionsBuilder setDefaultImage(int resId) {
            // Boxes the id into both fields, so they are non-null afterwards even for 0.
            // setDefaultImage(r) followed by setPlaceholder(p) leaves error r and placeholder p.
            this.placeholderResId = resId;
            this.errorResId = resId;
            return this;
        }

        /** Shown while loading; 0 shows nothing. */
        public OptionsBuilder setPlaceholder(int resId) {
            // Leaves errorResId as it was, unlike setDefaultImage.
            this.placeholderResId = resId;
            return this;
        }

        /** Decodes the image as an animated GIF. */
        public OptionsBuilder setGif(boolean gif) {
            // Only stores the flag; build copies it into the options object like every other
            // field.
            this.gif = gif;
            return this;
        }

        /** One of the ImageOptions.SCALE_ constants; an unknown value counts as centre crop. */
        public OptionsBuilder setScaleType(int scaleType) {
            // Case labels must be compile-time constants, so both ImageOptions values used here
            // are fixed when this class is compiled. Any call overwrites zoomPolicy, including a
            // mode set earlier by setZoomPolicy, and an int matching neither constant gives
            // CENTER_CROP.
            switch (scaleType) {
                case ImageOptions.SCALE_FIT_CENTER:
                    this.zoomPolicy = ZoomPolicy.ZoomMode.FIT_CENTER;
                    break;
                case ImageOptions.SCALE_CENTER_INSIDE:
                    this.zoomPolicy = ZoomPolicy.ZoomMode.CENTER_INSIDE;
                    break;
                default:
                    this.zoomPolicy = ZoomPolicy.ZoomMode.CENTER_CROP;
                    break;
            }
            return this;
        }
    }
    /**
     * Compile-time constant, so the builder constructor above can read it although it is declared
     * later. It is the starting cornerRadius of every builder.
     */
    private static final float DEFAULT_CORNERS_RADIUS = 10;
}
