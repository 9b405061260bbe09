/*
 * Static Android bitmap helpers that decode from Base64, bytes or a content Uri, reduce size by
 * sampling or scaling, rotate, and encode to JPEG. decodeSampledBitmapFromUri chains the pieces: a
 * bounds-only decode fills options, calculateInSampleSize picks the sample size, a second decode
 * reads the pixels, and rotateBitmapByExif turns the result using the EXIF data of the file at
 * pathName. rotateBitmap recycles its input, and so does the EXIF path when it rotates;
 * shrinkBitmapToSize and rotateBitmapSafe leave the input to the caller.
 */
package app.image.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray returns
     * null when the bytes are not an image it can read.
     */
    public static Bitmap decodeBase64Bitmap(String encodedBitmap) {

        byte[] decodedBytes = Base64.decode(encodedBitmap, Base64.DEFAULT);

        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * 计算合适的图片采样率
     *
     * @param options BitmapFactory.Options
     * @param reqWidth int
     * @param reqHeight int
     * @return int, 采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // For a 4000x3000 image against a 1000x1000 request these are 3 and 4.
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);

            // Use the smaller of the two rounded ratios as the starting sample size.
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should be more
            // aggressive with sample down the image (=larger inSampleSize).

            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // The sample size rises until pixels per sample are at most twice the request. The
            // 4000x3000 case gives 12,000,000/9 ≈ 1,333,333, which is within 2,000,000, so it
            // stays 3. An 8000x1000 panorama starts at 1 and stops at 2, since 8,000,000/4 =
            // 2,000,000.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }


    /**
     * A missing file is a no-op, and a failed delete or any exception is swallowed, so callers get
     * no result.
     */
    public static void deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            if(file.exists()){
                file.delete();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Decodes to about maxPixel pixels. It samples down to the last integer scale that still
     * leaves more than maxPixel, then resizes to that area with the aspect ratio kept. Any
     * exception, such as null data, yields null.
     */
    public static Bitmap decodeScaledBitmap(byte[] data, int maxPixel) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int scale = 1;
            // This finds the smallest scale whose area divided by scale squared is within
            // maxPixel. For 4000x3000 and 1,000,000 it stops at 4 (750,000 pixels).
            while ((options.outWidth * options.outHeight) * (1.0 / Math.pow(scale, 2.0)) > maxPixel) {
                scale++;
            }

            if (scale <= 1) {
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            }

            // Stepping back one keeps the sampled image above maxPixel, so the final smooth resize
            // shrinks it rather than enlarging it.
            scale--;
            options = new BitmapFactory.Options();
            options.inSampleSize = scale;

            Bitmap small = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sampleW = options.outWidth;
            int sampleH = options.outHeight;
            double sampleBatio = (double)sampleW / sampleH;

            // Solve w*h = maxPixel with w/h = ratio. A 2000x1500 sample gives targetH ≈ 866 and
            // targetW ≈ 1155, and the int casts give 1154x866.
            double targetH = Math.sqrt(maxPixel / sampleBatio);
            double targetW = targetH / sampleH * sampleW;
            Bitmap dest = Bitmap.createScaledBitmap(small, (int)targetW, (int)targetH, true);
            small.recycle();
            return dest;
        } catch (Exception e) {
            // ignored
        }

        return null;
    }

    /**
     * Pixel buffer size as row stride times height: a 100x100 ARGB_8888 bitmap has 400-byte rows,
     * so 40,000.
     */
    public static int getBitmapByteCount(Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static Bitmap shrinkBitmapToSize(Bitmap bitmap, int maxSize) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0 || maxSize < 16) {
            return bitmap;
        }

        int originBytesCount = getBitmapByteCount(bitmap);
        int times = 0;

        // Halving both sides quarters the bytes, so times counts the halvings. With 4,000,000
        // bytes and maxSize 300,000 the count goes 1,000,000 then 250,000, so times is 2 and
        // 1000x1000 becomes 250x250. The input is not recycled.
        while (originBytesCount > maxSize) {
            originBytesCount /= 4;
            times++;
        }

        bitmap = Bitmap.createScaledBitmap(bitmap,
                bitmap.getWidth() >> times, bitmap.getHeight() >> times, true);
        if (bitmap == null) {
            return null;
        }

        // Re-measure, since real row bytes can exceed the quartered estimate; at most one further
        // halving is applied.
        if (getBitmapByteCount(bitmap) > maxSize) {
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    bitmap.getWidth() >> 1, bitmap.getHeight() >> 1, true);
        }

        return bitmap;
    }

    /**
     * Reads the MediaStore DATA column. It falls back to uri.getPath() when the query returns
     * no cursor, no row or no DATA column.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        String result;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            result = uri.getPath();
        } else{
            try {
                // A row whose DATA value is null returns null, with no fallback to the Uri path.
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (idx >= 0 && cursor.moveToFirst()) {
                    result = cursor.getString(idx);
                } else {
                    result = uri.getPath();
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * EXIF is read from the file at pathName, not from the Uri, so pathName must name the same
     * image; IO failures propagate to the caller.
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight, String pathName) throws IOException {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass consumes this stream, so a second one is opened for the pixel decode.
        InputStream is = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(is, null, options);
        is.close();

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        is = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return rotateBitmapByExif(bitmap, pathName);
    }

    /**
     * 安全的旋转图像方法
     */
    public static Bitmap rotateBitmapSafe(Bitmap srcBitmap, float dgree) {
        // Unlike rotateBitmap, this keeps srcBitmap alive and returns null instead of throwing
        // when memory runs out.
        Matrix matrix = new Matrix();
        matrix.postRotate(dgree);
        Bitmap out = null;
        try {
            out = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return out;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotationAngleDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngleDegree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The source is recycled, so callers must use only the returned bitmap afterwards.
        bitmap.recycle();
        return rotatedBitmap;
    }

    public static Bitmap rotateBitmapByExif(Bitmap bitmap, String imagePath) throws IOException {
        int rotationAngle = 0;
        ExifInterface exif = new ExifInterface(imagePath);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // Only the three plain rotations map to an angle; mirrored, normal or missing orientation
        // leaves 0, and the bitmap is returned as is.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotationAngle = 90;
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotationAngle = 180;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotationAngle = 270;
                break;
            default:
                break;
        }

        Bitmap rotatedBitmap = bitmap;
        if (rotationAngle != 0) {
            rotatedBitmap = rotateBitmap(bitmap, rotationAngle);
        }
        return rotatedBitmap;
    }

    /**
     * 将bitmap图片转化成jpg的二进制byte[]
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        // A null bitmap gives an empty array rather than null.
        if(bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        return os.toByteArray();
    }
}
