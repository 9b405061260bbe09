/*
 * Builds image URLs that carry a crop size, a quality level and a target format as suffixes. A
 * Builder collects a size string and a format. Construction turns the size into a width-x-height
 * string at the default high level, stores the level letter and format, and refreshes the global
 * webp switch from shared preferences. getImgUrlWithCropParam then appends these values to URLs
 * ending in a known image extension, optionally scaling the size by screen density first, and the
 * switch read at construction picks the suffix form.
 */
package com.rallerel.oversea.main.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.lib.core.config.AppConfig;
import app.util.ScreenUtils;
import app.util.SharedPrefs;
import app.util.StringUtils;
import app.bridge.invoker.QueryPatterns;

public class ImageCropParam {

    private static final String SEPARATOR = "x";
    private String dimension;
    private String level;
    private String format;

    //三个级别
    private static final int LEVEL_LOW = 1;
    private static final int LEVEL_MEDIUM = 2;
    private static final int LEVEL_HIGH = 3;


    public static class Builder {

        private String url;
        /**
         * Defaults to webp, which becomes the new extension only when the webp switch is 1.
         */
        private String format = "webp";

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFormat(String format) {
            this.format = format;
            return this;
        }

        public ImageCropParam build() {
            return new ImageCropParam(this);
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static String getFormat(Builder builder) {
            return builder.format;
        }
    }

    private static int getDefaultLevel() {
        return LEVEL_HIGH;
    }

    /**
     * Unknown levels map to the medium letter "m".
     */
    private String getLevelName(int level) {
        String lev;
        switch (level) {
            case LEVEL_LOW:
                lev = "l";
                break;
            case LEVEL_MEDIUM:
                lev = "m";
                break;
            case LEVEL_HIGH:
                lev = "h";
                break;
            default:
                lev = "m";

        }
        return lev;
    }

    private ImageCropParam(@NonNull Builder builder) {
        // The builder's url value is parsed as a size string such as 300x200; at the default high
        // level each side is divided by 1, so the numbers are only trimmed and normalized.
        this.dimension = getDimension(Builder.getUrl(builder), getDefaultLevel());
        this.level = getLevelName(getDefaultLevel());
        this.format = Builder.getFormat(builder);
        // Overwrites the global switch on every construction, so URLs built afterwards follow the
        // latest stored preference; 0 is used when nothing is stored.
        AppConfig.webpSwitch = SharedPrefs.getInt("webp_switch", 0);
    }

    /**
     * 获取当前dimension
     */
    @WithTryCatchRuntime
    private String getDimension(@Nullable String originalDimension, int imageLevel) {
        String dimension;
        if (StringUtils.isEmpty(originalDimension)) {
            return "";
        }
        // Input that does not split into exactly two parts is returned unchanged.
        String[] sizeArray = TextUtils.split(originalDimension, QueryPatterns.X_PATTERN);
        if (sizeArray.length != 2) {
            return originalDimension;
        } else {
            String width;
            String height;
            switch (imageLevel) {
                case LEVEL_LOW:
                    width = calculation(sizeArray[0], 1.75F);
                    height = calculation(sizeArray[1], 1.75F);
                    break;
                case LEVEL_MEDIUM:
                    width = calculation(sizeArray[0], 1.5F);
                    height = calculation(sizeArray[1], 1.5F);
                    break;
                case LEVEL_HIGH:
                default:
                    width = calculation(sizeArray[0], 1F);
                    height = calculation(sizeArray[1], 1F);
                    break;
            }
            // A side that fails to parse becomes an empty string, so the result can look like
            // "x200".
            dimension = (width + SEPARATOR + height);
        }

        return dimension;
    }

    @WithTryCatchRuntime
    private String calculation(@Nullable String original, float rate) {
        if (TextUtils.isEmpty(original) || TextUtils.isEmpty(original.trim())) {
            return "";
        }
        try {
            // Divides and truncates toward zero, e.g. 300 at rate 1.75 gives 171; a value outside
            // int range throws and yields an empty string.
            return String.valueOf((int) (Integer.parseInt(original.trim()) * 1.0F / rate));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @WithTryCatchRuntime
    private static String getDimension4Dpi(@NonNull Context context, @Nullable String dimension) {
        if (StringUtils.isEmpty(dimension)) {
            return dimension;
        }
        try {
            String[] sizeArray = TextUtils.split(dimension, QueryPatterns.X_PATTERN);
            if (sizeArray.length != 2) {
                return dimension;
            }
            // Any parse failure falls through to return the input unchanged.
            int width = Integer.parseInt(sizeArray[0].trim());
            int height = Integer.parseInt(sizeArray[1].trim());
            return getDimension4Dpi(context, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dimension;
    }

    /**
     * dpi适配
     */
    @WithTryCatchRuntime
    private static String getDimension4Dpi(@NonNull Context context, int width, int height) {
        int dpi = ScreenUtils.getDensityDpi(context);
        float s;
        // Density buckets: up to 240 dpi keeps the size, up to 320 scales by 1.2, up to 480 by
        // 1.3, and above that by 1.4; e.g. 420 dpi turns 300x200 into 390x260.
        if (dpi <= 240) {
            s = 1.0F;
        } else if (dpi <= 320) {
            s = 1.2F;
        } else if (dpi <= 480) {
            s = 1.3F;
        } else {
            s = 1.4F;
        }
        return scaleAndRound(width, s) + SEPARATOR + scaleAndRound(height, s);
    }

    private static int scaleAndRound(int value, float scale) {
        double scaled = value * scale;
        // Adding 0.5 before truncating rounds half up for non-negative values, e.g. 333 * 1.2 =
        // 399.6 becomes 400.
        return (int) (scaled + 0.5);
    }

    @Nullable
    @WithTryCatchRuntime
    public static String getImgUrlWithCropParam(@Nullable String url, @Nullable ImageCropParam cropParam) {
        return getImgUrlWithCropParam(url, cropParam, false);
    }

    /**
     * @param fit4Dpi 是否dpi适配
     */
    @Nullable
    @WithTryCatchRuntime
    public static String getImgUrlWithCropParam(@Nullable String url, @Nullable ImageCropParam cropParam, boolean fit4Dpi) {
        // A null param returns the url untouched, while an empty url returns null.
        if (cropParam == null) {
            return url;
        }
        if (!TextUtils.isEmpty(url)) {
            final String dimension = fit4Dpi ?
                    getDimension4Dpi(AppContext.getContext(), cropParam.dimension) : cropParam.dimension;
            // The extension check is case-sensitive; any other URL is returned without a suffix.
            if (url.endsWith(".jpg") || url.endsWith(".jpeg") ||
                    url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".bmp") || url.endsWith(".webp")) {
                // Because the url ends in an extension, this is the dot before it; only the
                // non-webp branch uses it.
                int position = url.lastIndexOf(".");
                // With the switch on, "a.jpg" with 300x200, level h and webp becomes
                // "a.jpg_300x200_h.webp"; otherwise the original extension is repeated, giving
                // "a.jpg_300x200.jpg".
                if (AppConfig.webpSwitch == 1) {
                    url = String.format("%s_%s_%s.%s",
                            url, dimension, cropParam.level, cropParam.format);

                } else {
                    url = String.format("%s_%s%s",
                            url, dimension, url.substring(position));
                }
            }
            return url;
        }
        return null;
    }
}
