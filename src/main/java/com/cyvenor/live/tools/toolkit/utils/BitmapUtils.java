/*
 * Static helpers that rotate, scale, center-crop, round and render Android bitmaps, and that
 * decode resources, assets, files and content URIs at a reduced size. Decoding from a file or URI
 * takes two passes. First, getSizeOpt reads only the image bounds into a BitmapFactory.Options.
 * Then calculateInSampleSize turns those bounds and a requested size into a power-of-two sampling
 * factor. The source is reopened for the real decode because the bounds pass consumes the stream.
 * Most failures are printed and turned into a null result or a fallback to the system resource
 * loader rather than thrown.
 */
package com.cyvenor.live.tools.toolkit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * Shared paint with anti-aliasing and bitmap filtering, used by rotateBitmap to smooth rotated
     * pixels; nothing in this class changes its state.
     */
    private static final Paint S_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private static final String TAG = "BitmapUtils";

    /**
     * Returns a new ARGB_8888 bitmap large enough to hold the source rotated by angle degrees
     * around its center, with transparent corners; null input gives null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        if (bitmap == null) {
            return null;
        }

        // A zero angle still returns a mutable copy, so callers get a separate bitmap rather than
        // the input itself.
        if (angle == 0) {
            return bitmap.copy(Config.ARGB_8888, true);
        }

        double radian = Math.toRadians(angle); // 旋转弧度数
        double cosine = Math.cos(radian);
        double sine = Math.sin(radian);
        int width = bitmap.getWidth(); // 原始图长宽
        int height = bitmap.getHeight();
        // These are the sides of the rotated rectangle's bounding box: for 100x50 at 45 degrees
        // both become (int)(100*0.707+50*0.707) = 106, and at 90 degrees the box is 50x100.
        int width_new = (int) (width * Math.abs(cosine) + height * Math.abs(sine));
        int height_new = (int) (width * Math.abs(sine) + height * Math.abs(cosine));

        // 新建一个新的旋转图对应的bitmap
        Bitmap bitmapout = Bitmap.createBitmap(width_new, height_new,
                Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapout);

        // The canvas is rotated about the new center and the source is drawn centered, at offsets
        // (106-100)/2=3 and (106-50)/2=28 in the 45-degree example, so the whole image stays
        // inside the output.
        canvas.rotate(angle, width_new / 2f, height_new / 2f);
        canvas.drawBitmap(bitmap, (width_new - width) / 2f,
                (height_new - height) / 2f, S_PAINT);
        return bitmapout;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        return rotateBitmap(bitmap, 1f * angle);
    }

    /**
     * 按指定的目标密度解码资源图片,并返回不会再按设备密度缩放的Drawable。
     * 目标密度不低于设备密度时直接使用系统的getDrawable。
     * 
     * @see Resources#getDrawable(int)
     */
    @SuppressWarnings("deprecation")
    public static Drawable getNoScaledBitmapDrawable(Resources resources,
            int bitmapResId, int density, boolean rgb565) {
        // When the requested density is at or above the device's, the image needs no shrinking, so
        // the standard drawable is returned.
        if (density >= resources.getDisplayMetrics().densityDpi) {
            return resources.getDrawable(bitmapResId);
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (rgb565) {
            opts.inPreferredConfig = Bitmap.Config.RGB_565; // save memory!!
        }

        try {

            // use inTargetDensity to control the size of the bitmap
            opts.inTargetDensity = density;
            // With inTargetDensity set, decodeResource scales from the density of the resource's
            // folder to that target; for example, a 200-pixel-wide xhdpi (320) image decoded for
            // 240 comes out 150 pixels wide.
            Bitmap bitmap = BitmapFactory.decodeResource(resources,
                    bitmapResId, opts);

            // Density is zeroed on the fresh metrics and again on the metrics the new Resources
            // holds; only this new Resources is handed to BitmapDrawable, and the caller's
            // Resources is not modified.
            DisplayMetrics d = new DisplayMetrics();
            d.density = 0.0f;

            Resources res = new Resources(resources.getAssets(), d,
                    resources.getConfiguration());
            // Prevent the future density adaptation
            res.getDisplayMetrics().density = 0.0f;

            return new BitmapDrawable(res, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            // Any decode failure falls back to the system drawable at the device's own density.
            return resources.getDrawable(bitmapResId);
        }
    }

    /**
     * The four Hdpi helpers fix the target at 240 dpi. The Rgb565 variants drop alpha to halve the
     * bytes per pixel, while the WithAlpha variants keep the default ARGB config.
     */
    public static Drawable getNoScaledBitmapDrawableHdpiRgb565(
            Resources resources, int bitmapResId) {
        return getNoScaledBitmapDrawable(resources, bitmapResId,
                DisplayMetrics.DENSITY_HIGH, true);
    }

    public static Drawable getNoScaledBitmapDrawableHdpiRgb565(Context context,
            int bitmapResId) {
        return getNoScaledBitmapDrawable(context.getResources(), bitmapResId,
                DisplayMetrics.DENSITY_HIGH, true);
    }

    public static Drawable getNoScaledBitmapDrawableHdpiWithAlpha(
            Context context, int bitmapResId) {
        return getNoScaledBitmapDrawable(context.getResources(), bitmapResId,
                DisplayMetrics.DENSITY_HIGH, false);
    }

    public static Drawable getNoScaledBitmapDrawableHdpiWithAlpha(
            Resources resources, int bitmapResId) {
        return getNoScaledBitmapDrawable(resources, bitmapResId,
                DisplayMetrics.DENSITY_HIGH, false);
    }

    /**
     * 获取适配屏幕的图片,解决适配不同手机分辨率图片的问题
     * 
     * @param view
     * @param bitmapResId
     * @param rgb565
     */
    public static void setScaledBitmapDrawableToView(Resources resources,
            View view, int bitmapResId, boolean rgb565) {
        // Declared outside the try so the catch can recycle whatever was decoded before a failure;
        // it is still null if the failure came earlier.
        Bitmap scaledBitmap = null;
        try {
            // 获取分辨率
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // This bounds-only pass fills outWidth and outHeight and, because it is a resource
            // decode, also records the resource's inDensity and the device's inTargetDensity in
            // bounds.
            BitmapFactory
                    .decodeResource(resources, bitmapResId, bounds);
            // 设置采样比例
            bounds.inSampleSize = calculateInSampleSize(bounds,
                    ScreenUtils.getScreentWidth(view.getContext()), ScreenUtils
                            .getScreentHeight(view.getContext()));
            // 节约内存
            if (rgb565) {
                bounds.inPreferredConfig = Bitmap.Config.RGB_565;
            }

            // use inDensity to control the size of the bitmap
            if(bounds.inDensity < resources.getDisplayMetrics().densityDpi){
                // Raising inDensity to the device dpi, which the bounds pass stored in
                // inTargetDensity, caps the density ratio at one. A 160-dpi image on a 480-dpi
                // device is therefore not enlarged threefold, while higher-density images are
                // still shrunk.
                bounds.inDensity = resources.getDisplayMetrics().densityDpi;
            }
            
            // This must be cleared, otherwise the second decode returns only bounds and
            // scaledBitmap stays null.
            bounds.inJustDecodeBounds = false;
            scaledBitmap = BitmapFactory
                    .decodeResource(resources, bitmapResId, bounds);

            view.setBackgroundDrawable(new BitmapDrawable(scaledBitmap));

        } catch (Exception e) {
            recycle(scaledBitmap);
            // On failure the view falls back to the plain resource, which the system decodes at
            // normal density.
            view.setBackgroundResource(bitmapResId);
            e.printStackTrace();
        }
    }

    /**
     * Returns a power of two that starts at 1 and doubles while half the height and half the
     * width, each divided by the factor, both stay above the request. Example: 8000x6000 for
     * 1000x1000 gives halves 4000 and 3000; factors 1 and 2 pass, and 4 stops the loop because 750
     * is not above 1000, so the result is 4, decoding to 2000x1500. An image no larger than the
     * request on both sides, or Options whose out sizes are still 0, gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            while (heightRatio / inSampleSize > reqHeight && widthRatio / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Runs a bounds-only decode on is, which consumes the stream, so the caller must reopen the
     * source before decoding pixels.
     */
    public static int calculateInSampleSize(InputStream is,
            int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = getSizeOpt(is);
        return calculateInSampleSize(options, reqWidth, reqHeight);
    }

    /**
     * 从asset目录里读取bitmap
     * 
     * @param context
     * @param bitmapPath
     * @return
     */
    public static Bitmap readBitmapFromAsset(Context context, String bitmapPath) {
        // Returns null if the asset cannot be opened, and BitmapFactory returns null for data it
        // cannot decode; the stream is closed in every case.
        InputStream is = null;
        try {
            is = context.getAssets().open(bitmapPath);
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(is);
        }
        return null;
    }

    /**
     * Center-crops to exactly reqWidth x reqHeight: the image is first scaled to cover the box,
     * then the middle is cut out. For example, 200x100 into 100x100 scales by max(0.5,1)=1 and
     * crops from x=50.
     */
    public static Bitmap scaleFitBitmap(Bitmap bitmap, int reqWidth,
            int reqHeight) {
        Bitmap scaledBitmap = scaleBitmap(bitmap, reqWidth, reqHeight);
        if (null == scaledBitmap) {
            return null;
        }
        int width = scaledBitmap.getWidth();
        int height = scaledBitmap.getHeight();
        // Float-to-int truncation in scaleBitmap can leave a side one pixel short, and that case
        // is stretched to the exact size instead of cropped.
        if (width < reqWidth || height < reqHeight) {
            return Bitmap.createScaledBitmap(scaledBitmap, reqWidth, reqHeight,
                    true);
        }

        int offsetX = width > reqWidth ? (width - reqWidth) / 2 : 0;
        int offsetY = height > reqHeight ? (height - reqHeight) / 2 : 0;
        return Bitmap.createBitmap(scaledBitmap, offsetX, offsetY, reqWidth,
                reqHeight);
    }

    /**
     * Scales uniformly by the larger of the two ratios so the result covers the requested box; for
     * example, 300x200 to 150x150 uses max(0.5,0.75) and yields 225x150. Returns null for null
     * input, a side that truncates to zero, or a failed scale.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float reqWidth,
            float reqHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 计算缩放比例
        float scaleWidth = reqWidth / width;
        float scaleHeight = reqHeight / height;
        // 取最大值,保证一个方向能够满格
        float scale = Math.max(scaleWidth, scaleHeight);
        scaleWidth = scale;
        scaleHeight = scale;
        int newWidth = (int) (width * scaleWidth);
        int newHeight = (int) (height * scaleHeight);
        // 宽或高为0时无法创建图片
        if (newWidth == 0 || newHeight == 0) {
            return null;
        }

        Bitmap newbm = null;
        try {
            // 得到新的图片
            newbm = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newbm;
    }

    /**
     * 把一个Drawble的文件转化成Bitmap。
     * 
     * @param drawable
     * @return Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable != null) {
            // A drawable with no intrinsic size reports -1, which createBitmap rejects, so such
            // drawables give null.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (width <= 0 || height <= 0) {
                return null;
            }
            // Renders the drawable at its intrinsic size, keeping alpha unless the drawable
            // reports itself opaque, in which case RGB_565 is used.
            bitmap = Bitmap.createBitmap(width, height,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }
    
    /**
     * 获取圆角Bitmap
     * @param bitmap
     * @return
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        int width = 0;
        int height = 0;
        // A null bitmap skips all drawing and returns null.
        Bitmap output = null;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            output = Bitmap.createBitmap(width, height, Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, width, height);
            RectF rectF = new RectF(rect);
            // The corner radius is 3 pixels per 50 pixels of the shorter side; for example,
            // 200x100 gives 100/50*3 = 6 pixels.
            float roundPx = Math.min(width, height) / 50f;
            if (roundPx > 0) {
                roundPx = roundPx * 3f;
            } else {
                roundPx = 3f;
            }
            paint.setAntiAlias(true);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // The rounded rectangle drawn first acts as a mask, and SRC_IN then keeps bitmap
            // pixels only where that mask is opaque, which leaves the corners transparent.
            paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
        }

        return output;
    }

    public static Bitmap getRoundedCornerBitmap(Drawable drawable) {
        // Returns null when the drawable has no intrinsic size, because null passes straight
        // through the rounding helper.
        return getRoundedCornerBitmap(drawableToBitmap(drawable));
    }

    public static Bitmap getRoundedCornerBitmap(Context context, int drawable) {
        return getRoundedCornerBitmap(BitmapFactory.decodeResource(
                context.getResources(), drawable));
    }


    /**
     * Decodes a local file by wrapping its path as a file URI. Both overloads are static
     * synchronized, so they share the class lock and only one such decode runs at a time.
     */
    public static synchronized Bitmap safeDecodeStream(Context context,
            String filePath, int maxwidth, int maxHeight) throws IOException {
        return safeDecodeStream(context, Uri.fromFile(new File(filePath)),
                maxwidth, maxHeight);
    }
    
    /**
     * 安全的获取bitmap,防止OOM
     * 
     * @param context
     * @param uri
     * @param maxwidth
     * @param maxHeight
     * @return
     * @throws IOException
     */
    public static synchronized Bitmap safeDecodeStream(Context context, Uri uri,
            int maxwidth, int maxHeight) throws IOException {
        // Opens the URI twice, once to compute inSampleSize from the bounds and once to decode.
        // Only OutOfMemoryError is caught, giving null, while an IOException from opening the URI
        // propagates to the caller.
        Bitmap cBitmap = null;
        InputStream iStream = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            final ContentResolver contentResolver = context
                    .getContentResolver();

            iStream = contentResolver.openInputStream(uri);
            final int scale = calculateInSampleSize(iStream, maxwidth, maxHeight);
            options.inSampleSize = scale;
            // The bounds pass consumed the stream, so it is closed here and the URI is reopened
            // from the start.
            IoUtils.close(iStream);

            iStream = contentResolver.openInputStream(uri);
            options.inJustDecodeBounds = false;
            cBitmap = BitmapFactory.decodeStream(iStream, null, options);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } finally {
            IoUtils.close(iStream);
        }
        return cBitmap;
    }

    /**
     * 获取图片的解码参数
     * 
     * @param imgFile
     * @param reqWidth
     * @param reqHeight
     * @return
     * @throws IOException
     */
    public static Options getSizeOpt(File imgFile, int reqWidth, int reqHeight)
            throws IOException {
        // Returns Options holding the inSampleSize chosen for the request, with outWidth and
        // outHeight filled by a second bounds pass. inJustDecodeBounds is left true, so a caller
        // must clear it before decoding pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        FileInputStream inputStream = new FileInputStream(imgFile);
        options.inSampleSize = calculateInSampleSize(inputStream, reqWidth, reqHeight);
        IoUtils.close(inputStream);

        inputStream = new FileInputStream(imgFile);
        Options sizeOpt = getSizeOpt(inputStream, options);
        IoUtils.close(inputStream);
        return sizeOpt;
    }

    /**
     * 获取图片的解码参数
     * 
     * @param is
     * @param options
     */
    public static Options getSizeOpt(InputStream is, BitmapFactory.Options options) {
        // A null options gets a fresh object; otherwise the caller's own object is filled and
        // returned, keeping fields it already set, such as inSampleSize.
        if (null == options) {
            options = new BitmapFactory.Options();
        }
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        return options;
    }

    /**
     * 获取图片的解码参数
     * 
     * @param is
     */
    public static Options getSizeOpt(InputStream is) {
        return getSizeOpt(is, null);
    }

    /**
     * 获取图片的解码参数
     * 
     * @param imgPath
     * @param reqWidth
     * @param reqHeight
     * @return
     * @throws IOException
     */
    public static Options getSizeOpt(String imgPath, int reqWidth, int reqHeight)
            throws IOException {
        // Delegates to the File variant but catches any exception, prints it and returns null.
        Options sizeOpt = null;
        try {
            sizeOpt = getSizeOpt(new File(imgPath), reqWidth, reqHeight);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.close((Closeable) null);
        }
        return sizeOpt;
    }

    /**
     * 获取图片的解码参数
     * 
     * @param uri
     * @param context
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Options getSizeOpt(Uri uri, Context context,
            final int reqWidth, final int reqHeight) throws IOException {
        // Follows the same two-pass scheme as the File variant, reading the image through the
        // ContentResolver.
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream iStream = context.getContentResolver().openInputStream(uri);
        options.inSampleSize = calculateInSampleSize(iStream, reqWidth, reqHeight);
        options.inJustDecodeBounds = true;
        IoUtils.close(iStream);

        iStream = context.getContentResolver().openInputStream(uri);
        Options sizeOpt = getSizeOpt(iStream, options);
        IoUtils.close(iStream);
        return sizeOpt;
    }


    /**
     * 安全的回收Bitmap
     * 
     * @param bitmap
     */
    public static void recycle(Bitmap bitmap) {
        // Skips null and already-recycled bitmaps, so calling it twice on the same bitmap is
        // harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static Bitmap decodeSampledBitmapFromUri(Context context, final Uri uri,
            final int maxWidth, final int maxHeight) {
        final ContentResolver contentResolver = context.getContentResolver();
        try {
            // getSizeOpt has already picked a factor from the first bounds pass and left
            // bounds-only sizes in options.
            final Options options = getSizeOpt(uri, context,
                    maxWidth, maxHeight);
            // The filled out sizes are already sampled, so any further factor against maxWidth
            // and maxHeight is applied on top.
            options.inSampleSize *= calculateInSampleSize(
                    options, maxWidth, maxHeight);
            // Cleared so the final decode produces pixels instead of bounds only.
            options.inJustDecodeBounds = false;

            final InputStream inputStream = contentResolver
                    .openInputStream(uri);
            try {
                // The empty Rect receives the image's padding, which is then discarded.
                return BitmapFactory.decodeStream(inputStream,
                        new Rect(), options);
            } finally {
                IoUtils.close(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Any exception or OutOfMemoryError in the passes above ends here with null.
        return null;
    }
}
