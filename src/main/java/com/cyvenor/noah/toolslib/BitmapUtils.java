/*
 * Bitmap helpers for Android: rotating, density-scaled resource decoding, subsampled decoding from
 * files, URIs and streams, cropping, scaling, rounded corners, and compressing to PNG bytes.
 * Subsampled decoding works in two passes. decodeBounds reads only the dimensions, and
 * calculateInSampleSize turns them into a power-of-two divisor. A fresh stream is then opened for
 * the real decode, because the first one has been consumed. Most methods return null instead of
 * throwing when the input is null or decoding fails.
 */
package com.cyvenor.noah.toolslib;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    private final static String TAG = "c";

    /**
     * A single shared antialiasing, bitmap-filtering paint that only rotate uses; Paint is
     * mutable, so changing it alters every rotation.
     */
    private final static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
            | Paint.FILTER_BITMAP_FLAG);

    /**
     * @param degrees 正角度顺时针
     */
    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        // Null in, null out. The source bitmap is never recycled, so the caller still owns it.
        if (bitmap == null) {
            return null;
        }
        // Negative zero also compares equal to 0, so this replaces it with positive zero.
        if (degrees == 0) {
            degrees = 0f;
        }
        double radians = Math.toRadians(degrees);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // These are the bounds of the rotated rectangle, truncated to int. A 200x100 bitmap at 90
        // degrees (sin 1, cos 0) gives 100x200. At 45 degrees it gives 212x212, since 100*0.7071 +
        // 200*0.7071 is about 212.1.
        int newWidth = (int) (height * Math.abs(Math.sin(radians)) + width
                * Math.abs(Math.cos(radians)));
        int newHeight = (int) (width * Math.abs(Math.sin(radians)) + height
                * Math.abs(Math.cos(radians)));

        Bitmap result = Bitmap.createBitmap(newWidth, newHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Rotating the canvas about the new centre and drawing the source centred in it keeps the
        // whole image inside the box. The corners not covered by the source stay transparent in
        // the ARGB_8888 result.
        canvas.rotate(degrees, newWidth / 2f, newHeight / 2f);
        canvas.drawBitmap(bitmap, (newWidth - width) / 2f,
                (newHeight - height) / 2f, paint);
        return result;
    }

    /**
     * @param degrees 正角度顺时针
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Multiplying by 1f makes the argument a float, so the call goes to the float overload
        // instead of recursing.
        return rotate(bitmap, degrees * 1f);
    }

    /**
     * When the target density is at least the screen's, the resource is loaded normally. Otherwise
     * decodeResource scales from the resource's own density to inTargetDensity; for example, a 480
     * dpi resource decoded at 240 comes out at half its pixel size.
     */
    public static Drawable decodeScaledDrawable(Resources res, int id,int inTargetDensity, boolean preferRGB565) {
        if (inTargetDensity >= res.getDisplayMetrics().densityDpi) {
            return res.getDrawable(id);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (preferRGB565) {
            // RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        try {
            options.inTargetDensity = inTargetDensity;
            Bitmap bitmap = BitmapFactory.decodeResource(res, id, options);
            // The drawable is bound to a separate Resources that shares the assets and
            // configuration but has fresh display metrics with density zero, not the caller's res.
            DisplayMetrics dm = new DisplayMetrics();
            dm.density = 0f;
            Resources resources = new Resources(res.getAssets(), dm,res.getConfiguration());
            resources.getDisplayMetrics().density = 0f;
            return new BitmapDrawable(resources, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return res.getDrawable(id);
        }
    }

    public static Drawable loadDrawable(Resources res, int id) {
        // Uses a target of 240 with RGB_565, so on screens at 240 dpi or below this is a plain
        // getDrawable.
        return decodeScaledDrawable(res, id, 240, true);
    }

    public static Drawable loadDrawable(Context context, int id) {
        return decodeScaledDrawable(context.getResources(), id, 240, true);
    }

    public static Drawable loadDrawableLowDensity(Context context, int id) {
        // Same 240 target as loadDrawable; only the pixel config differs, with the decoder's
        // default kept instead of RGB_565.
        return decodeScaledDrawable(context.getResources(), id, 240, false);
    }

    public static Drawable loadDrawableLowDensity(Resources res, int id) {
        return decodeScaledDrawable(res, id, 240, false);
    }

    /**
     * Decodes the resource subsampled to roughly the screen size and sets it as the view's
     * background.
     */
    public static void setBackgroundFromResource(Resources res, View layout, int id, boolean preferRGB565) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the bounds into options, which calculateInSampleSize
            // needs.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, id, options);
            options.inSampleSize = calculateInSampleSize(options,
                    DisplayUtils.getScreenWidth(layout.getContext()),
                    DisplayUtils.getScreenHeight(layout.getContext()));
            if (preferRGB565) {
                options.inPreferredConfig = Bitmap.Config.RGB_565;
            }
            // The bounds pass filled inDensity from the resource. Raising it to the screen density
            // when it is lower stops a low-density resource from being scaled up in the second
            // decode.
            if (options.inDensity < res.getDisplayMetrics().densityDpi) {
                options.inDensity = res.getDisplayMetrics().densityDpi;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeResource(res, id, options);
            Drawable d = new BitmapDrawable(res, bitmap);
            layout.setBackground(d);
        } catch (Exception e) {
            // The bitmap may already be decoded when setBackground throws, so it is recycled
            // before falling back to setBackgroundResource.
            recycleSafely(bitmap);
            layout.setBackgroundResource(id);
            e.printStackTrace();
        }
    }

    /**
     * Doubles the divisor while both halved dimensions, divided by it, still exceed the request,
     * so the sampled image stays at least the requested size. Example: 4000x3000 with a 500x500
     * request gives halves 2000x1500, and the loop goes 1, 2, 4 and stops because 375 is not above
     * 500. The result is 4, which yields 1000x750. Failed bounds (-1) or images already within the
     * request give 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Reads the stream's header, consuming it, so a new stream is needed for the actual decode.
     */
    public static int calculateInSampleSize(InputStream is, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = decodeBounds(is);
        return calculateInSampleSize(options, reqWidth, reqHeight);
    }

    /**
     * Returns null when the asset cannot be opened or decoded; the stream is closed either way.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils2.closeQuietly(in);
        }

        return bitmap;
    }

    /**
     * 按比例放大至覆盖目标尺寸后居中裁剪
     */
    public static Bitmap centerCrop(Bitmap source, int width, int height) {
        // Null from scaleToCover, for a null source or a zero-sized result, passes straight
        // through.
        Bitmap bitmap = scaleToCover(source, width, height);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // scaleToCover truncates, so one side can land a pixel short. A 3x3 source covering
        // 100x100 scales by about 33.33 to 99x99, and this branch stretches it to exactly 100x100.
        if (w < width || h < height) {
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        } else {
            // The offsets split the excess evenly; for example, a 150x100 scaled bitmap cropped to
            // 100x100 starts at x=25, y=0.
            int x = w > width ? (w - width) / 2 : 0;
            int y = h > height ? (h - height) / 2 : 0;
            return Bitmap.createBitmap(bitmap, x, y, width, height);
        }
    }

    public static Bitmap scaleToCover(Bitmap source, float width, float height) {
        if (source == null) {
            return null;
        }
        float sourceWidth = source.getWidth();
        float sourceHeight = source.getHeight();
        // Taking the larger ratio makes both sides reach the target. For example, 400x200 to cover
        // 100x100 uses max(0.25, 0.5) = 0.5 and gives 200x100.
        float fitFactor = Math.max(width / sourceWidth, height / sourceHeight);
        int destWidth = (int) (sourceWidth * fitFactor);
        int destHeight = (int) (sourceHeight * fitFactor);
        // A zero-sized result, for example from a zero target, returns null rather than reaching
        // createScaledBitmap.
        if (destWidth == 0 || destHeight == 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createScaledBitmap(source, destWidth, destHeight, true);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable != null) {
            final int width = drawable.getIntrinsicWidth();
            final int height = drawable.getIntrinsicHeight();
            // Drawables without an intrinsic size, such as a ColorDrawable reporting -1, cannot be
            // rendered here and give null.
            if (width <= 0 || height <= 0) {
                return null;
            }
            // Drawables that are not fully opaque get ARGB_8888 to keep alpha; opaque ones use the
            // smaller RGB_565.
            final Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                    ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            Bitmap bitmap = Bitmap.createBitmap(width, height, config);
            Canvas canvas = new Canvas(bitmap);
            // This resets the caller's drawable bounds as a side effect.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    public static Bitmap toRoundedCorners(Bitmap source) {
        if (source != null) {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, width, height);
            RectF rectF = new RectF(rect);
            float roundPixels;
            // The corner radius is 3 px per 50 px of the shorter side; for example, 200x100 gives
            // a factor of 2 and a 6 px radius.
            float factor = Math.min(width, height) / 50f;
            if (factor > 0) {
                roundPixels = 3f * factor;
            } else {
                roundPixels = 3f;
            }
            paint.setAntiAlias(true);
            canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);
            // The rounded-rectangle mask must be drawn first. SRC_IN then keeps source pixels only
            // where the mask is opaque, leaving the corners transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, rect, rect, paint);

            return bitmap;
        }
        return null;
    }

    public static Bitmap drawableToRoundedBitmap(Drawable drawable) {
        // A null drawable, or one without an intrinsic size, yields null.
        return toRoundedCorners(drawableToBitmap(drawable));
    }

    public static Bitmap decodeRoundedResource(Context context, int resId) {
        return toRoundedCorners(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    /**
     * Static synchronized methods share the BitmapUtils.class lock, so this call and
     * decodeSampledUri never run concurrently.
     */
    public static synchronized Bitmap decodeSampledFile(Context context, String path, int reqWidth, int reqHeight)
            throws IOException {
        return decodeSampledUri(context, Uri.fromFile(new File(path)), reqWidth, reqHeight);
    }

    public static synchronized Bitmap decodeSampledUri(Context context, Uri uri, int reqWidth, int reqHeight)
            throws IOException {
        InputStream stream = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            ContentResolver resolver = context.getContentResolver();
            // The first stream is consumed by the bounds read inside calculateInSampleSize. It is
            // closed and the URI reopened, so the second decode starts from the beginning.
            stream = resolver.openInputStream(uri);
            opts.inSampleSize = calculateInSampleSize(stream, reqWidth, reqHeight);
            IoUtils2.closeQuietly(stream);
            stream = resolver.openInputStream(uri);
            opts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, opts);
            return bitmap;
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        } finally {
            IoUtils2.closeQuietly(stream);
        }

        return null;
    }

    /**
     * Returns options that hold both the computed inSampleSize and the bounds from a second pass.
     * inJustDecodeBounds is left true, so the caller must clear it before decoding pixels.
     */
    public static BitmapFactory.Options getSampledOptions(File file, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        InputStream is = new FileInputStream(file);
        opts.inSampleSize = calculateInSampleSize(is, reqWidth, reqHeight);
        IoUtils2.closeQuietly(is);

        is = new FileInputStream(file);
        opts = decodeBounds(is, opts);
        IoUtils2.closeQuietly(is);

        return opts;
    }

    /**
     * Mutates and returns the given options, or a new set when null. inJustDecodeBounds stays
     * true, and BitmapFactory reports outWidth and outHeight as -1 when the stream cannot be
     * decoded.
     */
    public static BitmapFactory.Options decodeBounds(InputStream is, BitmapFactory.Options options) {
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        return options;
    }

    public static BitmapFactory.Options decodeBounds(InputStream is) {
        return decodeBounds(is, null);
    }

    public static BitmapFactory.Options getSampledOptions(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options opts = null;
        InputStream is = null;
        try {
            // A missing file or any other exception is printed and gives null instead of being
            // thrown.
            opts = getSampledOptions(new File(path), reqWidth, reqHeight);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils2.closeQuietly(is);
        }
        return opts;
    }

    /**
     * Same two-pass result as the File overload, with each stream opened through the
     * ContentResolver.
     */
    public static BitmapFactory.Options getSampledOptions(Uri uri, Context context, int reqWidth, int reqHeight)
            throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        InputStream is = context.getContentResolver().openInputStream(uri);
        opts.inSampleSize = calculateInSampleSize(is, reqWidth, reqHeight);
        opts.inJustDecodeBounds = true;
        IoUtils2.closeQuietly(is);

        is = context.getContentResolver().openInputStream(uri);
        opts = decodeBounds(is, opts);
        IoUtils2.closeQuietly(is);

        return opts;
    }

    public static void recycleSafely(Bitmap bitmap) {
        // Ignores null and already-recycled bitmaps, so calling it twice does nothing extra.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static Bitmap decodeSampledUri2(Context context, Uri uri, int reqWidth, int reqHeight) {
        InputStream is = null;
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options opts = null;
        try {
            opts = getSampledOptions(uri, context, reqWidth, reqHeight);
            // Multiplies the first sample size by a second calculation on the bounds now held in
            // the same options. Both are powers of two, so the product is too.
            opts.inSampleSize *= calculateInSampleSize(opts, reqWidth, reqHeight);
            opts.inJustDecodeBounds = false;

            is = resolver.openInputStream(uri);
            // Any exception or out-of-memory error gives null; the stream is closed in the finally
            // block.
            return BitmapFactory.decodeStream(is, new Rect(), opts);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils2.closeQuietly(is);
        }
    }

    /**
     * 将压缩的图片流保存到字节组
     * <p>
     * thumbnail 封面图
     */
    public static byte[] toThumbnailBytes(Bitmap bitmap) {
        int sourceLength;
        // Picks the longer side; the bitmap must be non-null or this throws.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            sourceLength = bitmap.getWidth();
        } else {
            sourceLength = bitmap.getHeight();
        }

        Bitmap mCompressBitmap = null;
        // Scales the longer side down to 120; for example, 480x240 uses a ratio of 0.25 and gives
        // 120x60. Bitmaps of 120 or less are encoded unchanged.
        if (sourceLength > 120) {
            float mScaleRatio = (float) 120 / (float) sourceLength;
            Matrix matrix = new Matrix();
            matrix.preScale(mScaleRatio, mScaleRatio);
            mCompressBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, false);
            bitmap = mCompressBitmap;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);

        byte[] datas = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recycles only the scaled copy made here, never the caller's bitmap.
        if (mCompressBitmap != null) {
            mCompressBitmap.recycle();
        }
        return datas;
    }

    /**
     * 最终位图大小
     */
    public static byte[] compressToMaxSize(Bitmap bitmap, int maxSize) {
        // A null bitmap gives an empty array rather than null.
        if (bitmap == null) {
            return new byte[0];
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        int img_size = baos.size();

        // The quality step depends on how far the size is over the limit. Above 10x maxSize it
        // drops by 30, above 5x by 20, and otherwise by 10. The PNG is re-encoded after each step.
        while (img_size > maxSize) {
            if (img_size > (maxSize * 10)) {
                quality -= 30;
            } else if (img_size > (maxSize * 5)) {
                quality -= 20;
            } else {
                quality -= 10;
            }
            // Quality of 10 or below is never encoded. For a size that stays above 10x maxSize,
            // the sequence is 100, 70, 40, then 10 stops the loop, so the quality-40 bytes are
            // returned even if they exceed maxSize.
            if (quality <= 10) break;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
            img_size = baos.size();
        }

        byte[] datas = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }
}
