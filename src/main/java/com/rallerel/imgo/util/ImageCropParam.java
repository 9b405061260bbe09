/*
 * Builds sized variants of image URLs from a size string and a suffix held in an immutable
 * parameter object. The Builder's setUrl value is treated as a size of two parts joined by
 * JumpWebVipJoin.SEPARATOR. The constructor normalizes it at the default level, computes the level
 * path and stores the suffix. getImgUrlWithCropParam passes a URL through buildCropUrl. There the
 * size may be scaled up by screen density bucket, then it is formatted into the URL in a way
 * chosen by GlobalConfig.IMAGE_CROP_MODE.
 */
package com.rallerel.imgo.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.GlobalConfig;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 图片裁切参数
 */
public class ImageCropParam {
    private static final String DEFAULT_FORMAT = "";
    // 定义几个裁切的等级
    private static final int LEVEL_SMALL = 1;
    /**
     * The levels pick the divisor in scaleDimensionByLevel: LEVEL_SMALL 1.75, LEVEL_MEDIUM 1.5 and
     * DEFAULT_LEVEL 1; the constructor only ever passes DEFAULT_LEVEL.
     */
    private static final int LEVEL_MEDIUM = 2;
    private static final int DEFAULT_LEVEL = 3;

    /**
     * Set only by the constructor; there are no setters, so an instance never changes after
     * build().
     */
    private String dimension; // 裁切后的图片尺寸
    private String levelPath; // 当前裁切等级
    private String extraPath; // 当前图片的url组成

    /**
     * The two-argument path fixes fit4Dpi to false, so no density scaling is applied.
     */
    static String getDefaultImgUrl(String url,ImageCropParam cropParam) {
        return getImgUrlWithCropParam(url, cropParam, false);
    }

    @Nullable
    @WithTryCatchRuntime
    public static String getImgUrlWithCropParam(@Nullable String url, @Nullable ImageCropParam param) {
        return getDefaultImgUrl(url,param);
    }

    /**
     * @param fit4Dpi 是否使用高分辨率
     */
    static String getDefaultImgUrl(String url,ImageCropParam cropParam ,boolean fit4Dpi) {

        return buildCropUrl(url, cropParam, fit4Dpi);
    }

    @Nullable
    @WithTryCatchRuntime
    public static String getImgUrlWithCropParam(@Nullable String url, @Nullable ImageCropParam param, boolean fit4Dpi) {
        return getDefaultImgUrl(url,param,fit4Dpi);
    }

    /**
     * @param fit4Dpi   是否需要根据屏幕像素密度处理
     */
    private static String buildCropUrl(String url, ImageCropParam cropParam,boolean fit4Dpi) {
        // A null parameter returns the URL untouched, including a null URL.
        if (cropParam == null) {
            return url;
        }

        // An empty or null URL leaves this null, so the method returns null rather than the input.
        String cropedUrl = null;
        if (!TextUtils.isEmpty(url)) {
            String dimension = cropParam.dimension;
            // Density scaling works on a local copy, so the stored dimension is reused unchanged
            // by later calls.
            if (fit4Dpi){
                dimension = getDimension4Dpi(AppContextHolder.getContext() ,dimension);
            }

            // 只支持常规的图片格式
            if (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png")
                    || url.endsWith(".gif") || url.endsWith(".bmp") || url.endsWith("")) {
                // Everything from the last dot onward is the extension, for example ".png" for a
                // URL ending in "a.png"; it is used only in the mode that is not 1.
                int indexOfLastDot = url.lastIndexOf(".");
                // With any crop mode other than 1, the result combines the URL, the size and the
                // extension; mode 1 uses the level path and the extra path instead.
                if (GlobalConfig.IMAGE_CROP_MODE != 1) {
                    return String.format("", url, dimension, url.substring(indexOfLastDot));
                }
                cropedUrl = String.format("", url, dimension,
                        cropParam.levelPath, cropParam.extraPath);
            }else {
                cropedUrl = url;
            }
        }
        return cropedUrl;
    }

    /**
     * A size that does not split into exactly two parts is returned unchanged. Otherwise each part
     * is divided by the level's rate: for example, parts 300 and 150 at LEVEL_MEDIUM become 200
     * and 100.
     */
    static String scaleDimensionByLevel(ImageCropParam param ,String dimension,int level) {
        if (StringUtil2.isEmpty(dimension)) {
            return "";
        }
        String[] split = TextUtils.split(dimension, JumpWebVipJoin.SEPARATOR);
        if (split.length != 2) {
            return dimension;
        }
        // An unrecognized level keeps the rate at 1, so the parts are only normalized.
        float rate = 1;
        switch (level) {
            case LEVEL_SMALL:
                rate = 1.75f;
                break;
            case LEVEL_MEDIUM:
                rate = 1.5f;
                break;
            case DEFAULT_LEVEL:
                rate = 1f;
                break;
        }
        split[0] = param.calculation(split[0],rate);
        split[1] = param.calculation(split[1],rate);
        return split[0] + "" + split[1];
    }

    /**
     * @param size 原始图片尺寸
     */
    @WithTryCatchRuntime
    private String getDimension(@Nullable String size, int level) {
        return scaleDimensionByLevel(this,size,level);
    }

    /**
     * Parses the trimmed integer, divides it by the rate and truncates, so "301" at rate 1.5 gives
     * 200.666 and then "200"; a value that is not a number is printed and yields an empty string.
     */
    static String scaleDimension(ImageCropParam param,String dimension, float rate) {
        if (TextUtils.isEmpty(dimension) || TextUtils.isEmpty(dimension.trim())) {
            return "";
        }
        try {
            float result = (Integer.parseInt(dimension.trim())) * 1.0f / rate;
            return String.valueOf((int) result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @WithTryCatchRuntime
    private String calculation(@Nullable String original, float rate) {
        return scaleDimension(this,original,rate);
    }

    /**
     * 根据屏幕像素密度对尺寸加以转换
     *
     * @param dimension 尺寸，由长度和宽度组成
     */
    static String convertDimensionString(Context context,String dimension) {
        if (StringUtil2.isEmpty(dimension)) {
            return dimension;
        }

        try {
            String[] split = TextUtils.split(dimension, JumpWebVipJoin.SEPARATOR);
            if (split.length != 2) {
                return dimension;
            }
            // Both parts must parse as integers; a NumberFormatException is caught and the
            // original size is returned.
            return getDimension4Dpi(context,Integer.parseInt(split[0].trim()),Integer.parseInt(split[1].trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dimension;
    }

    @WithTryCatchRuntime
    private static String getDimension4Dpi(@NonNull Context context, @Nullable String size) {
        return convertDimensionString(context,size);
    }

    /**
     * 根据屏幕像素密度 进行操作
     */
    static String computeDimension4Dpi(Context context,int width,int height) {
        // Density buckets: up to 240 dpi uses 1, up to 320 uses 1.2, up to 480 uses 1.3, and above
        // that 1.4. For example, 440 dpi scales 250 by 1.3 to 325.
        float rate = 1f;
        // 取屏幕像素密度
        int dpi = ScreenUtil.getDensityDpi(context);

        if (dpi <= 240) {
            rate = 1f;
        } else if (dpi <= 320) {
            rate = 1.2f;
        } else if (dpi <= 480) {
            rate = 1.3f;
        } else {
            rate = 1.4f;
        }
        return scaleByDensity(width, rate) + "" + scaleByDensity(height, rate);
    }

    @WithTryCatchRuntime
    private static String getDimension4Dpi(@NonNull Context context, int width, int height) {
        return computeDimension4Dpi(context,width,height);
    }

    /**
     * 根据屏幕像素密度对尺寸进行转换
     */
    private static int scaleByDensity(int len, float rate) {
        // Adding 0.5 before the cast rounds non-negative results to the nearest integer: 101 at
        // 1.2 is 121.2, then 121.7, and truncates to 121.
        return (int) ((len * rate) + 0.5d);
    }

    private static int getDefaultLevel() {
        return DEFAULT_LEVEL;
    }

    private String getLevelSuffix(int cropLevel) {
        String result = "";
        // Unrecognized levels share the DEFAULT_LEVEL branch.
        switch (cropLevel) {
            case LEVEL_SMALL:
                result = "";
                break;
            case LEVEL_MEDIUM:
                result = "";
                break;
            case DEFAULT_LEVEL:
            default:
                result = "";
                break;
        }
        return result;
    }

    private ImageCropParam(@NonNull Builder builder) {
        // The builder's url value is passed as the size string and scaled at DEFAULT_LEVEL, where
        // the rate is 1, so two-part numeric sizes are only trimmed and re-serialized.
        this.dimension = getDimension(builder.url, ImageCropParam.getDefaultLevel());
        this.levelPath = getLevelSuffix(getDefaultLevel());
        this.extraPath = builder.suffix;
    }

    public static class Builder {
        private String url;
        private String suffix = "";

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        /**
         * Each build() call creates a new instance from the builder's current url and suffix.
         */
        public ImageCropParam build() {
            return new ImageCropParam(this);
        }
    }

}
