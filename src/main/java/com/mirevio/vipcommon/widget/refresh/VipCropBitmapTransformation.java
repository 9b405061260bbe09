/*
 * A Glide BitmapTransformation that scales the source so it fully covers a target size and draws
 * it into a pooled bitmap. The image is centred horizontally and placed vertically by cropType, so
 * whatever overflows the target is cut off. A width or height of 0 takes that size from the
 * source. equals, hashCode and updateDiskCacheKey are all built from width, height and cropType,
 * so Glide caches each combination separately.
 */
package com.mirevio.vipcommon.widget.refresh;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.security.MessageDigest;

/**
 * 图片裁剪
 */

public class VipCropBitmapTransformation extends BitmapTransformation {
    public static final int VERSION = 1;
    /**
     * Changing VERSION changes CACHE_ID and, with it, every disk cache key this class writes.
     */
    public static final String CACHE_ID = "com.rallerel.imgo.widget.CropBitmapTransformation." + VERSION;

    public int width;
    public int height;
    public CropType cropType;

    public static enum CropType {
        TOP,
        CENTER,
        BOTTOM,
    }

    /**
     * 图片裁剪，默认居中裁剪
     *
     * @param width  最终图片的宽度
     * @param height 最终图片的高度
     */
    public VipCropBitmapTransformation(int width, int height) {
        this(width, height, CropType.CENTER);
    }

    /**
     * 图片裁剪
     *
     * @param width    最终图片的宽度
     * @param height   最终图片的高度
     * @param cropType 裁剪类型
     */
    public VipCropBitmapTransformation(int width, int height, CropType cropType) {
        super();
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    @Override
    @WithTryCatchRuntime
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                            int outWidth, int outHeight) {
        // A width or height of 0 means "use the source size". The result is kept local to this
        // call, so equals, hashCode and cache keys do not change.
        int targetWidth = this.width == 0 ? toTransform.getWidth() : this.width;
        int targetHeight = this.height == 0 ? toTransform.getHeight() : this.height;

        // getConfig can return null and the pool needs a concrete config, so ARGB_8888 is used in
        // that case.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(targetWidth, targetHeight, config);
        bitmap.setHasAlpha(true);

        // The larger ratio is taken so the scaled image covers both sides: a 200x100 source into
        // 100x100 gives scale max(0.5, 1) = 1, a scaled size of 200x100 and left = (100 - 200) / 2
        // = -50, so 50 px are cut from each side.
        float scale = Math.max((float) targetWidth / toTransform.getWidth(), (float) targetHeight / toTransform.getHeight());
        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();
        float left = (targetWidth - scaledWidth) / 2;
        // For a 100x200 source into 100x100 the scale is 1 and scaledHeight is 200, so top is 0
        // for TOP, -50 for CENTER and -100 for BOTTOM.
        float top = computeOffset(scaledHeight, targetHeight);

        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        bitmap.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(toTransform, null, targetRect, null);
        return bitmap;
    }

    /**
     * Uses the configured height field, so with height 0 it measures against 0 rather than against
     * the source height that transform substitutes.
     */
    public final float computeOffset(float scaledHeight) {
        return computeOffset(scaledHeight, height);
    }

    private float computeOffset(float scaledHeight, int targetHeight) {
        float offset = 0.0f;
        // A null cropType throws NullPointerException here, and in hashCode as well.
        switch (cropType) {
            case TOP:
                offset = 0;
                break;
            case CENTER:
                offset = (targetHeight - scaledHeight) / 2;
                break;
            case BOTTOM:
                offset = (targetHeight - scaledHeight);
                break;
        }
        return offset;
    }

    public boolean equals(Object o) {
        if (o instanceof VipCropBitmapTransformation) {
            VipCropBitmapTransformation other = (VipCropBitmapTransformation)o;
            return other.width == width && other.height == height && other.cropType == cropType;
        }
        return false;
    }

    public int hashCode() {
        // Width 100, height 50 and CENTER (ordinal 1) give 206905854 + 10000000 + 50000 + 10 =
        // 216955864; unequal objects may share a value (width 1 and height 100 both add 100000),
        // and equals decides.
        return 206905854 + width * 100000 + height * 1000 + cropType.ordinal() * 10;
    }

    public String toString() {
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is CACHE_ID followed by width, height and the enum name, e.g.
        // "...CropBitmapTransformation.1" + "100" + "50" + "CENTER", encoded with Glide's CHARSET.
        messageDigest.update((CACHE_ID + width + height + cropType).getBytes(CHARSET));
    }

}
