/*
 * An image view that loads a remote image from imageTargetData once its size is known, so the URL
 * can request a resized copy. onMeasure sets measuredExactly when both dimensions are EXACTLY and
 * calls loadImage; setImageTargetData loads at once only after that. loadImage builds options from
 * ImageLoader.DEFAULT_OPTIONS, the placeholder flag, imageCropType and any RoundingParams stored
 * under the round-config tag. With a crop mode set, it moves the focus point once the image size
 * is reported. The tag under dsl_tag_img_data records the data last sent to the loader.
 */
package com.cyvenor.dynamicview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.image.ImageInfo;
import com.rallerel.imgo.nightmode.view.SkinableSimpleDraweeView;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.ImageLoader;

import app.image.callback.ImageInfoCallback;
import app.util7.Logger2;

import yz.ResourceIds.DrawableIds;
import yz.ResourceIds.TagIds;

public class DynamicImageView extends SkinableSimpleDraweeView {

    public static final int CROP_TOP = 1;
    public static final int CROP_BOTTOM = 2;

    public boolean measuredExactly = false;
    /**
     * cropMode is 0, CROP_TOP or CROP_BOTTOM; imageResId is whatever was last passed to
     * setImageResource and is read by setRenderColor.
     */
    public int cropMode, imageCropType = 0, imageResId;
    public String imageTargetData, lastLoadedUrl;
    public boolean hasPlaceholder = true;

    public DynamicImageView(Context context) {
        super(context);
    }

    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DynamicImageView(Context context, AttributeSet attrs, int defStyle, int defStyleAttr) {
        super(context, attrs, defStyle, defStyleAttr);
    }

    public DynamicImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /**
     * 设置面板支持颜色更改
     *
     * @param renderColor 用这个颜色进行渲染
     */
    public void setRenderColor(int renderColor) {
        // A color of 0, or no resource set through setImageResource, removes the filter instead of
        // tinting; any exception is printed and swallowed.
        try {
            if (0 == renderColor || 0 == imageResId) {
                clearColorFilter();
            } else {
                this.setColorFilter(renderColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadImage() {
        if (imageTargetData == null) {
            return;
        }
        // Compares references, so the load is skipped only when the same String object is still
        // the one last loaded; this keeps repeated onMeasure calls from reloading.
        if (lastLoadedUrl == imageTargetData) {
            return;
        }
        lastLoadedUrl = imageTargetData;
        ImageRequestOptions.OptionsBuilder builder = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS);
        // A non-zero imageCropType, such as the 2 set by DynamicInnerListView.onBindImage, is
        // passed as the option width.
        if (imageCropType != 0) {
            builder.withWidth(imageCropType);
        }
        if (hasPlaceholder) {
            builder.withPlaceholderResId(DrawableIds.bg_image_placeholder).withHeight(2);
        }

        // The rounding settings come from a view tag, and the shared object is changed in place to
        // scale the image inside its borders.
        Object obj = getTag(TagIds.dsl_tag_img_roundconfig);
        if (obj instanceof RoundingParams) {
            RoundingParams roundingParams = (RoundingParams) obj;
            roundingParams.setScaleDownInsideBorders(true);
            builder.withRoundingParams(roundingParams);
        }

        ImageRequestOptions options = builder.build();

        setTag(TagIds.dsl_tag_img_data, imageTargetData);
        ImageLoader.load(this, buildResizeUrl(imageTargetData), options, new ImageInfoCallback() {
            @Override
            public void onSuccess(ImageInfo imageInfo) {
                if (cropMode == 0 || imageInfo == null) {
                    return;
                }
                float width = imageInfo.getWidth(), height = imageInfo.getHeight();
                if (0 == height || 0 == width) {
                    return;
                }

                // The vertical focus is half the width-to-height ratio, counted from the top or
                // from the bottom. A 1000x2000 image gives 0.25 for top and 0.75 for bottom; a
                // result outside 0..1, such as 1.5 for a 3000x1000 top crop, falls back to the
                // center 0.5.
                float targetPercent;
                if (cropMode == CROP_TOP) {
                    targetPercent = width / height / 2;
                } else {
                    targetPercent = 1 - width / height / 2;
                }

                if (targetPercent < 0 || targetPercent > 1) {
                    targetPercent = 0.5f;
                }

                if (getHierarchy() != null) {
                    getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                    getHierarchy().setActualImageFocusPoint(new PointF(0.5f, targetPercent));
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Appends a resize query to .jpg and .png URLs using the measured size. The URL comes back
     * unchanged when a crop mode is set, when both measured sides are 0, or for any other ending.
     * For example, a.jpg measured 300x200 becomes
     * a.jpg?x-oss-process=image/resize,m_fixed,w_300,h_200/format,webp; a .png gets the same query
     * without the webp part. A side measuring 0 is left out.
     */
    public String buildResizeUrl(String uriString) {
        if (cropMode != 0) {
            return uriString;
        }
        if (getMeasuredWidth() == 0 && getMeasuredHeight() == 0) {
            Logger2.debug(getClass().getSimpleName(), "processImgUrl with 0 width and 0 height");
            return uriString;
        }
        if (!TextUtils.isEmpty(uriString)) {
            if (uriString.endsWith(".jpg")) {
                StringBuilder builder = new StringBuilder(uriString);
                builder.append("?x-oss-process=image/resize,m_fixed");
                if (getMeasuredWidth() != 0) {
                    builder.append(",w_").append(getMeasuredWidth());
                }
                if (getMeasuredHeight() != 0) {
                    builder.append(",h_").append(getMeasuredHeight());
                }
                builder.append("/format,webp");
                return builder.toString();
            } else if (uriString.endsWith(".png")) {
                StringBuilder builder = new StringBuilder(uriString);
                builder.append("?x-oss-process=image/resize,m_fixed");
                if (getMeasuredWidth() != 0) {
                    builder.append(",w_").append(getMeasuredWidth());
                }
                if (getMeasuredHeight() != 0) {
                    builder.append(",h_").append(getMeasuredHeight());
                }
                return builder.toString();
            }
        }
        return uriString;
    }

    /**
     * Reloads on a later UI pass without the lastLoadedUrl check. Empty data is sent to the loader
     * as is with placeholder options and clears the data tag; otherwise the resized URL is loaded
     * with any stored rounding.
     */
    public void refreshImage() {
        if (TextUtils.isEmpty(imageTargetData)) {
            post(new Runnable() {
                @Override
                public void run() {
                    ImageRequestOptions.OptionsBuilder builder = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                            .withPlaceholderResId(DrawableIds.bg_image_placeholder).withHeight(2);
                    ImageLoader.load(DynamicImageView.this, imageTargetData, builder.build(), null);
                    setTag(TagIds.dsl_tag_img_data, null);
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    // Returns only when the view is detached and also has a zero side.
                    if (!isAttachedToWindow() && (getHeight() == 0 || getWidth() == 0)) {
                        return;
                    }
                    ImageRequestOptions.OptionsBuilder builder = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                            .withPlaceholderResId(DrawableIds.bg_image_placeholder).withHeight(2);

                    Object obj = getTag(TagIds.dsl_tag_img_roundconfig);
                    if (obj instanceof RoundingParams) {
                        RoundingParams roundingParams = (RoundingParams) obj;
                        roundingParams.setScaleDownInsideBorders(true);
                        builder.withRoundingParams(roundingParams);
                    }

                    ImageRequestOptions options = builder.build();
                    setTag(TagIds.dsl_tag_img_data, imageTargetData);
                    ImageLoader.load(DynamicImageView.this, buildResizeUrl(imageTargetData), options, null);
                }
            });
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only a fully exact size triggers a load, because buildResizeUrl uses the measured
        // dimensions; the lastLoadedUrl check keeps later passes from reloading.
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
            measuredExactly = true;//记录View已经测量完成
            loadImage();
        }
    }

    public void setImageCropType(int imageCropType) {
        this.imageCropType = imageCropType;
    }

    /**
     * Before the first exact measure the value is only stored, and onMeasure loads it later.
     */
    public void setImageTargetData(String imageTargetData) {
        this.imageTargetData = imageTargetData;
        if (measuredExactly) {
            loadImage();
        }
    }

    @Override
    public void setImageResource(int resId) {
        imageResId = resId;
        super.setImageResource(resId);
    }

    public void setHasPlaceholder(boolean hasPlaceholder) {
        this.hasPlaceholder = hasPlaceholder;
    }

    /**
     * Only "top" and "bottom" are recognised; empty or other values leave the current mode
     * unchanged.
     */
    public void setCropmode(String cropMode) {
        if (TextUtils.isEmpty(cropMode)) {
            return;
        }
        if (cropMode.equals("top")) {
            this.cropMode = CROP_TOP;
        } else if (cropMode.equals("bottom")) {
            this.cropMode = CROP_BOTTOM;
        }
    }
}
