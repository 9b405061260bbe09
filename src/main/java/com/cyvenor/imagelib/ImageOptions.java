package com.cyvenor.imagelib;

/**
 * Request options for views drawn by Fresco (photo viewers and the like): a copy of base options
 * plus animation and scale type. {@link #build()} ends the chain and returns the same object,
 * which {@link ImageLoader} takes as it is.
 */
public class ImageOptions {

    /** Scale types of {@link #setScaleType}. */
    public static final int SCALE_CENTER_CROP = 0;
    public static final int SCALE_FIT_CENTER = 1;
    public static final int SCALE_CENTER_INSIDE = 2;

    private final ImageRequestOptions.OptionsBuilder builder;
    private boolean animated;
    private boolean autoPlay;
    private boolean circle;
    private int scaleType = SCALE_CENTER_CROP;

    private ImageOptions(ImageRequestOptions base) {
        builder = ImageRequestOptions.toBuilder(base == null ? ImageLoader.DEFAULT_OPTIONS : base);
    }

    public static ImageOptions newBuilder(ImageRequestOptions base) {
        return new ImageOptions(base);
    }

    /** Same as {@link #newBuilder}. */
    public static ImageOptions from(ImageRequestOptions base) {
        return new ImageOptions(base);
    }

    /** Plays animated images (GIF, animated WebP). */
    public ImageOptions setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    /** Starts an animation as soon as it is shown. */
    public ImageOptions setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** One of the SCALE_ constants; an unknown value counts as {@link #SCALE_CENTER_CROP}. */
    public ImageOptions setScaleType(int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** Cuts the image to a circle. */
    public ImageOptions setCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    /** Keeps the image in the memory and disk caches. */
    public ImageOptions setCacheEnabled(boolean enabled) {
        builder.withMemoryCache(enabled).withDiskCache(enabled);
        return this;
    }

    /** Shown while loading. */
    public ImageOptions setPlaceholder(int resId) {
        builder.withPlaceholderResId(resId);
        return this;
    }

    public ImageOptions build() {
        return this;
    }

    ImageRequestOptions options() {
        return builder.build();
    }

    boolean isAnimated() {
        return animated;
    }

    boolean isAutoPlay() {
        return autoPlay;
    }

    boolean isCircle() {
        return circle;
    }

    int getScaleType() {
        return scaleType;
    }
}
