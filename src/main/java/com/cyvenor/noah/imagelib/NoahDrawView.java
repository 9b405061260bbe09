/*
 * A SimpleDraweeView that loads images with configurable blur, circular cropping, default
 * placeholders, aspect-ratio tracking and controlled animation playback. Each ImageSetter method
 * reads the flags at call time, so the chained setters must run before the load. Blur sends the
 * request through loadBlurredImage with a Fresco postprocessor. Otherwise the image goes to
 * ImageLoader with ImageOptions from createConfig. playState records whether startAnimation or
 * stopAnimation was called, so loads that finish later can decide whether to start an animation.
 */
package com.cyvenor.noah.imagelib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.imagelib.LoadPriority;
import com.cyvenor.imagelib.callback.ImageStateListener;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 图片View控件
 */
public class NoahDrawView extends SimpleDraweeView implements ImageSetter {

    /**
     * Values for playState: none requested, start requested, stop requested.
     */
    private static int STATE_NONE = 0;
    private static int STATE_START = 1;
    private static int STATE_STOP = 2;

    /**
     * Passed to IterativeBoxBlurPostProcessor as the iteration count and blur radius for every
     * blurred load.
     */
    private static final int BLUR_ITERATIONS = 5;
    private static final int BLUR_RADIUS = 50;
    private boolean blurEnabled = false;
    private boolean adjustAspectRatio = false;
    private boolean useDefaultImage = true;
    private boolean roundAsCircle = false;
    private int playState = STATE_NONE;
    private ImageOptions.Builder defaultBuilder;

    public NoahDrawView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public NoahDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public NoahDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Only roundAsCircle is read from the Fresco SimpleDraweeView attributes, defaulting to false;
     * the TypedArray is recycled in finally even if reading fails.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.facebook.drawee.R.styleable.SimpleDraweeView);
            try {
                roundAsCircle = typedArray.getBoolean(com.facebook.drawee.R.styleable.SimpleDraweeView_roundAsCircle, false);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                typedArray.recycle();
            }
        }
    }

    public NoahDrawView setBlurEnabled(boolean blurEnabled) {
        this.blurEnabled = blurEnabled;
        return this;
    }

    public NoahDrawView setAdjustAspectRatio(boolean adjustAspectRatio) {
        this.adjustAspectRatio = adjustAspectRatio;
        return this;
    }

    public NoahDrawView setUseDefaultImage(boolean useDefaultImage) {
        this.useDefaultImage = useDefaultImage;
        return this;
    }

    public NoahDrawView setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        return this;
    }

    /**
     * 设置本地图片
     */
    @Override
    public void setResourceImage(String pkg, int resId) {
        if (blurEnabled) {
            loadBlurredImage("res://" + pkg + "/" + resId, BLUR_ITERATIONS, BLUR_RADIUS);
        } else {
            ImageLoader.loadImage(this, Integer.valueOf(resId), getConfig(), null);
        }
    }

    /**
     * 获取默认图片
     */
    protected int getDefaultImage() {
        // Circular views fall back to a default head image, while other views fall back to a plain
        // background colour resource.
        return roundAsCircle ? R.mipmap.ic_noah_head_default : R.color.image_default_bg_color;
    }

    /**
     * 设置网络图片
     */
    @Override
    public void setNetImage(String url) {
        // Passing 0 makes createConfig fall through to its own useDefaultImage check, so a
        // disabled default leaves no placeholder at all.
        setNetImageWithPlaceholder(url, useDefaultImage ? getDefaultImage() : 0);
    }

    /**
     * 设置网络图片
     */
    @Override
    public void setNetImageWithPlaceholder(String url, int fallbackResId) {
        // The blur path ignores fallbackResId, so blurred loads show no placeholder from this
        // argument.
        if (blurEnabled) {
            loadBlurredImage(url, BLUR_ITERATIONS, BLUR_RADIUS);
        } else {
            ImageLoader.loadImage(this, url, createConfig(fallbackResId), null);
        }
    }

    /**
     * 设置本地图片
     */
    @Override
    public void setLocalImage(String uri) {
        if (blurEnabled) {
            String prefix = uri.startsWith("file://") ? uri : "file://" + uri;
            loadBlurredImage(prefix, BLUR_ITERATIONS, BLUR_RADIUS);
        } else {
            ImageLoader.loadImage(this, new File(uri), getConfig(), null);
        }
    }

    @Override
    public void setGifOrWebp(String url) {
        // Ignores blurEnabled; LoadCallback starts playback on success only if startAnimation was
        // requested before loading finished.
        ImageLoader.loadAnimatedImage(this, url, getConfig(), new LoadCallback(this));
    }

    private ImageOptions getConfig() {
        return createConfig(0);
    }

    private ImageOptions createConfig(int fallbackResId) {
        // 设置加载的参数
        defaultBuilder = null;
        ImageOptions.Builder builder = getDefaultBuilder();
        // 设置圆形裁剪
        if (roundAsCircle) {
            builder.asCircle(true);
        }
        // A positive fallbackResId overrides the default image, e.g. createConfig(0) with
        // useDefaultImage true on a circular view uses the head mipmap, while createConfig of a
        // custom id uses that id. Every result is center-cropped.
        if (fallbackResId > 0) {
            builder.setPlaceholder(Integer.valueOf(fallbackResId));
        } else if (useDefaultImage) {
            builder.setPlaceholder(Integer.valueOf(getDefaultImage()));
        }
        return builder.setScaleCenterCrop(true).build();
    }

    /**
     * Built lazily. createConfig clears it before each use, so values set there do not carry over
     * to later loads. The base settings below are applied whenever it is built.
     */
    private ImageOptions.Builder getDefaultBuilder() {
        if (defaultBuilder == null) {
            defaultBuilder = ImageOptions.newBuilder(ImageLoader.defaultOptions);
            defaultBuilder.setCornerRadius(0).setCrossFade(true)
                    .setDiskPolicy(DiskPolicy.SOURCE)
                    .setPriority(LoadPriority.HIGH);
        }
        return defaultBuilder;
    }

    /**
     * Keeps the view through a WeakReference and does nothing once it has been cleared; onError
     * deliberately leaves the view as the loader set it.
     */
    private class LoadCallback implements ImageStateListener {

        private WeakReference<NoahDrawView> viewRef;

        LoadCallback(NoahDrawView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onSuccess() {
            NoahDrawView drawView = viewRef.get();
            // Checks playState, so a stopAnimation call before success keeps the animation from
            // starting.
            if (drawView != null && playState == STATE_START) {
                startAnimation();
            }
        }

        @Override
        public void onError() {

        }
    }

    private void loadUri(String uri) {
        Uri rUri = Uri.parse(uri);
        // Resetting the state means only a startAnimation call made after this point starts the
        // new image's animation.
        playState = STATE_NONE;
        ControllerListener listener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                handleFinalImage(id, imageInfo, anim);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                handleIntermediateImage(id, imageInfo);
            }

            public void handleFinalImage(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                // Autoplay is off, so the animation runs only when startAnimation has set
                // STATE_START.
                if (playState == STATE_START && anim != null) {
                    anim.start();
                }
                // Intermediate and final images both resize the view when adjustAspectRatio is
                // set, so progressive images adjust early.
                if (adjustAspectRatio) {
                    updateAspectRatio(imageInfo);
                }
            }

            public void handleIntermediateImage(String id, @Nullable ImageInfo imageInfo) {
                if (adjustAspectRatio) {
                    updateAspectRatio(imageInfo);
                }
            }
        };

        // Passing the old controller lets Fresco reuse it rather than allocate a new one for each
        // load.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(rUri)
                .setOldController(getController())
                .setControllerListener(listener)
                .setAutoPlayAnimations(false)
                .build();

        setController(controller);
    }

    private void applyHierarchy(final int controlImage, final int progressImage,
                                final int errorImage, boolean asCircle) {
        GenericDraweeHierarchy hierarchy = getHierarchy();

        if (hierarchy == null) {
            hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
        }
        // Placeholder and failure images are only installed on a hierarchy without a placeholder,
        // so existing placeholders are kept; ids of 0 or less are skipped throughout.
        if (!hierarchy.hasPlaceholderImage()) {
            if (controlImage > 0) {
                hierarchy.setPlaceholderImage(controlImage, ScalingUtils.ScaleType.CENTER_CROP);
            }
            if (errorImage > 0) {
                hierarchy.setFailureImage(errorImage, ScalingUtils.ScaleType.CENTER_CROP);
            }
        }
        if (progressImage > 0) {
            hierarchy.setProgressBarImage(progressImage, ScalingUtils.ScaleType.CENTER_CROP);
        }
        if (asCircle) {
            hierarchy.setRoundingParams(RoundingParams.asCircle());
        }
        setHierarchy(hierarchy);
    }

    private void updateAspectRatio(@Nullable ImageInfo imageInfo) {
        if (imageInfo != null) {
            // Width divided by height as floats, e.g. a 1200x800 image gives 1.5.
            float aspectRatio = (float) imageInfo.getWidth() / imageInfo.getHeight();
            setAspectRatio(aspectRatio);
        }
    }

    private void loadBlurredImage(String mUrl, int iterations, int blurRadius) {
        try {
            Uri mUrlImage = Uri.parse(mUrl);
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(mUrlImage)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius))
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(getController())
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(false)
                    .build();
            setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
            setImageURI(mUrl);
        }
    }

    public void startAnimation() {
        // The state is set before checking the controller, so a load still in progress can start
        // the animation when it completes.
        playState = STATE_START;
        if (getController() != null) {
            Animatable animatable = getController().getAnimatable();
            if (animatable != null) {
                animatable.start();
            }
        }
    }

    public void stopAnimation() {
        // Recording STATE_STOP stops a running animation and also keeps later load callbacks from
        // starting one.
        playState = STATE_STOP;
        if (getController() != null) {
            Animatable animatable = getController().getAnimatable();
            if (animatable != null) {
                animatable.stop();
            }
        }
    }

}
