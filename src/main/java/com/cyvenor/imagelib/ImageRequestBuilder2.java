package com.cyvenor.imagelib;

/**
 * Request options for the list view holders: a copy of base options plus whether the image is a
 * GIF that plays by itself and whether it is cut to a circle. {@link #build()} ends the chain and
 * returns the same object, which {@link ImageLoader} takes as it is.
 */
public class ImageRequestBuilder2 {

    private final ImageRequestOptions.OptionsBuilder builder;
    private boolean gif;
    private boolean autoPlay;
    private boolean circle;

    private ImageRequestBuilder2(ImageRequestOptions base) {
        builder = ImageRequestOptions.toBuilder(base == null ? ImageLoader.DEFAULT_OPTIONS : base);
    }

    public static ImageRequestBuilder2 from(ImageRequestOptions base) {
        return new ImageRequestBuilder2(base);
    }

    /** Loads the image as an animated GIF. */
    public ImageRequestBuilder2 setGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    /** Starts a GIF as soon as it is shown. */
    public ImageRequestBuilder2 setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Cuts the image to a circle. */
    public ImageRequestBuilder2 setCropCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    /** Same as {@link #setCropCircle}. */
    public ImageRequestBuilder2 setCircleTransform(boolean circle) {
        this.circle = circle;
        return this;
    }

    /** Shown while loading and when the load fails. */
    public ImageRequestBuilder2 setDefaultResId(int resId) {
        builder.withPlaceholderResId(resId).withErrorResId(resId);
        return this;
    }

    /** Shown while loading. */
    public ImageRequestBuilder2 setPlaceholder(int resId) {
        builder.withPlaceholderResId(resId);
        return this;
    }

    public ImageRequestBuilder2 build() {
        return this;
    }

    ImageRequestOptions options() {
        return builder.build();
    }

    boolean isGif() {
        return gif;
    }

    boolean isAutoPlay() {
        return autoPlay;
    }

    boolean isCircle() {
        return circle;
    }
}
