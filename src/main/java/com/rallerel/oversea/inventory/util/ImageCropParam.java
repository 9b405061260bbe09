/*
 * Builds image URL suffixes that ask for a resized or re-encoded copy of an image. A Builder
 * supplies a "WxH" size string and an output format. The constructor normalises the size at the
 * default quality level, stores the level letter, and refreshes the shared static switch
 * AppConstants.sSeekPosition from preferences. getImgUrlWithCropParam then appends the size,
 * optionally rescaled for screen density, to image URLs. The switch chooses between repeating the
 * original extension and adding the level and format instead.
 */
package com.rallerel.oversea.inventory.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;

import com.rallerel.imgo.global.AppConstants;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 图片浏览参数
 */
public class ImageCropParam {

    /**
     * Splits and joins the width and height in size strings such as "300x200".
     */
    public static final String SIZE_SEPARATOR = "x";

    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MIDDLE = 2;
    public static final int LEVEL_HIGH = 3;

    /**
     * Size in "WxH" form after division by the level's rate; it can also be "" or the unparsed
     * input (see getDimension).
     */
    public String dimension;
    /**
     * Single-letter level name; with the default level this is always "h".
     */
    public String level;
    /**
     * Extension used only when the preference switch equals 1; "webp" unless the builder changes
     * it.
     */
    public String format;

    private ImageCropParam(@NonNull ImageCropParam.Builder builder) {
        // The builder's url value is parsed here as a "WxH" size string, not as a link.
        dimension = getDimension(builder.url, getDefaultLevel());
        level = getLevelName(getDefaultLevel());
        format = builder.format;
        // Reread on every construction, and appendCropSuffix reads this static to pick the suffix
        // form, so the most recently built instance decides it for all callers.
        AppConstants.sSeekPosition = PrefsKeys.getInt("webp_switch", 0);
    }

    /**
     * Adds 0.5 before truncating, so positive results round half up: 5 × 1.5 = 7.5 gives 8, and
     * 101 × 1.3 = 131.3 gives 131.
     */
    public static int roundScaled(int value, float scale) {
        return (int) (value * scale + 0.5);
    }


    /**
     * 获取图片宽高
     */
    @WithTryCatchRuntime()
    private String getDimension(@Nullable String originalDimension, int imageLevel) {
        String dimen = "";
        if (StringUtils2.isEmpty(originalDimension)) {
            return dimen;
        }
        // Input without exactly one separator, such as "300" or "1x2x3", is returned unchanged
        // rather than scaled.
        if (TextUtils.split(originalDimension, SIZE_SEPARATOR).length != 2) {
            return originalDimension;
        }
        String[] dimens = TextUtils.split(originalDimension, SIZE_SEPARATOR);
        // Each side is divided by the level's rate: "300x200" at LEVEL_LOW (1.75) becomes
        // "171x114", and at LEVEL_HIGH (1.0) stays "300x200". A non-numeric side becomes "", so
        // "300xabc" gives "300x".
        dimens[0] = calculation(dimens[0], getDpiRate(imageLevel));
        dimens[1] = calculation(dimens[1], getDpiRate(imageLevel));
        return dimens[0] + SIZE_SEPARATOR + dimens[1];
    }

    /**
     * Unknown levels fall through to a rate of 1, which leaves sizes unchanged.
     */
    private static float getDpiRate(int imageLevel) {
        float rate = 1F;
        switch (imageLevel) {
            case LEVEL_LOW:
                rate = 1.75F;
                break;
            case LEVEL_MIDDLE:
                rate = 1.5F;
                break;
            case LEVEL_HIGH:
                rate = 1F;
                break;
        }
        return rate;
    }

    /**
     * Returns the integer part of original divided by rate, so "200" at 1.5 gives "133". Blank or
     * non-integer input yields "".
     */
    @WithTryCatchRuntime()
    private String calculation(@Nullable String original, float rate) {
        String result = "";
        if (TextUtils.isEmpty(original) || TextUtils.isEmpty(original.trim()))
            return result;

        try {
            int originalDimen = Integer.parseInt(original.trim());
            // The cast truncates toward zero instead of rounding, unlike roundScaled.
            return String.valueOf((int) (originalDimen * 1.0F / rate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private String getLevelName(int imageLevel) {
        // any level other than low or high falls back to the middle level
        String levelName = "m";
        switch (imageLevel) {
            case LEVEL_LOW:
                levelName = "l";
                break;
            case LEVEL_MIDDLE:
                levelName = "m";
                break;
            case LEVEL_HIGH:
                levelName = "h";
                break;
        }

        return levelName;
    }

    /**
     * 获取默认图片质量
     */
    private static int getDefaultLevel() {
        // Every instance is built at LEVEL_HIGH, so the constructor's rate is 1 and the level name
        // is "h".
        return LEVEL_HIGH;
    }

    /**
     * 根据图片链接和图片浏览参数，获取新链接
     */
    @Nullable
    @WithTryCatchRuntime()
    public static String getImgUrlWithCropParam(@Nullable String url, @Nullable ImageCropParam cropParam) {
        // Same as the three-argument form, without density scaling.
        return getImgUrlWithCropParam(url, cropParam, false);
    }

    /**
     * 根据分辨率适配图片链接和图片浏览参数，获取新链接
     */
    @Nullable
    @WithTryCatchRuntime()
    public static String getImgUrlWithCropParam(@Nullable String url, @Nullable ImageCropParam cropParam, boolean fit4Dpi) {
        return appendCropSuffix(url, cropParam, fit4Dpi);
    }

    private static String appendCropSuffix(String url, ImageCropParam cropParam, boolean fit4Dpi) {
        // With no parameters the URL passes through untouched, including a null URL.
        if (cropParam == null)
            return url;

        if (!TextUtils.isEmpty(url)) {
            String dimension = cropParam.dimension;
            if (fit4Dpi) {
                // Rescales the stored size for the screen before it goes into the suffix.
                dimension = getDimension4Dpi(AppContext.getContext(), dimension);
            }

            // Only these lowercase extensions are rewritten; other URLs, including ones ending in
            // ".JPG", are returned as given.
            if (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".bmp") || url.endsWith(".webp")) {
                int lastDot = url.lastIndexOf(".");
                // When the switch is not 1, the original extension is repeated, so "a/b.jpg" with
                // "300x200" becomes "a/b.jpg_300x200.jpg". When it is 1, level and format are used
                // instead: "a/b.jpg_300x200_h.webp".
                if (AppConstants.sSeekPosition != 1) {
                    return String.format("%s_%s%s", url, dimension, url.substring(lastDot));
                } else {
                    return String.format("%s_%s_%s.%s", url, dimension, cropParam.level, cropParam.format);
                }
            }
            return url;
        }
        // An empty URL with non-null parameters returns null, not "".
        return null;
    }


    /**
     * Parses "WxH" and rescales it for the screen. Empty, wrongly shaped or non-integer input is
     * returned unchanged, so the caller still gets the size it passed in.
     */
    @WithTryCatchRuntime()
    private static String getDimension4Dpi(@NonNull Context context, @Nullable String originalDimension) {
        if (StringUtils2.isEmpty(originalDimension)) {
            return originalDimension;
        }
        try {
            String[] dimens = TextUtils.split(originalDimension, SIZE_SEPARATOR);
            if (dimens.length != 2) {
                return originalDimension;
            }
            return getDimension4Dpi(context, Integer.parseInt(dimens[0].trim()), Integer.parseInt(dimens[1].trim()));
        } catch (Exception e) {
            e.printStackTrace();
            return originalDimension;
        }
    }

    @WithTryCatchRuntime()
    private static String getDimension4Dpi(@NonNull Context context, int originalWidth, int originalHeight) {
        return getScaledSize(context, originalWidth, originalHeight);
    }

    /**
     * Picks a scale from the screen dpi: up to 240 gives 1, up to 320 gives 1.2, up to 480 gives
     * 1.3, and above that 1.4. On a 400 dpi screen "300x200" becomes "390x260".
     */
    private static String getScaledSize(Context context, int sourceWidth, int sourceHeight) {
        int density = ScreenUtil.getDensityDpi(context);
        float scale = 1F;
        if (density <= 240) {
            scale = 1F;
        } else if (density <= 320) {
            scale = 1.2F;
        } else if (density <= 480) {
            scale = 1.3F;
        } else {
            scale = 1.4F;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(roundScaled(sourceWidth, scale))
                .append(SIZE_SEPARATOR)
                .append(roundScaled(sourceHeight, scale));
        return builder.toString();
    }


    /**
     * Collects the size string and format for one ImageCropParam. Setters return the builder for
     * chaining, and build with nothing set gives an empty dimension.
     */
    public static class Builder {
        private String url;
        private String format = "webp";

        public ImageCropParam build() {
            return new ImageCropParam(this);
        }

        public ImageCropParam.Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ImageCropParam.Builder setFormat(String mFormat) {
            this.format = mFormat;
            return this;
        }
    }
}
