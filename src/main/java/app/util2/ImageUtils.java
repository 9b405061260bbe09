package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import app.core.AppContext;
import app.log4.LogController;
import app.util7.BitmapFileSaver;
import app.util7.StorageUtils;
import app.util7.TimeUtil;
import hook.ImgoContextManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image related utils
 *
 */
public final class ImageUtils {
    public static String TAG = "ImageUtils";

    /**
     * Static methods only; constructing this always throws.
     */
    public ImageUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Clip bitmap.
     *
     * @param src    The source of bitmap.
     * @param x      The x coordinate of the first pixel.
     * @param y      The y coordinate of the first pixel.
     * @param width  The width.
     * @param height The height.
     * @return clipped bitmap
     */
    public static Bitmap clip(final Bitmap src,
                              final int x,
                              final int y,
                              final int width,
                              final int height) {
        return clipWithRecycle(src, x, y, width, height, false);
    }

    /**
     * Clip bitmap.
     *
     * @param src     The source of bitmap.
     * @param x       The x coordinate of the first pixel.
     * @param y       The y coordinate of the first pixel.
     * @param width   The width.
     * @param height  The height.
     * @param recycle True to recycle the source of bitmap, false otherwise.
     * @return clipped bitmap
     */
    public static Bitmap clipWithRecycle(final Bitmap src,
                              final int x,
                              final int y,
                              final int width,
                              final int height,
                              final boolean recycle) {
        // Returns null for a null bitmap or one with zero width or height.
        if (isEmpty(src)) return null;
        // The region must lie inside src, otherwise createBitmap throws.
        Bitmap ret = Bitmap.createBitmap(src, x, y, width, height);
        // createBitmap can return src itself, which must not be recycled because it is the result.
        if (recycle && !src.isRecycled() && ret != src) src.recycle();
        return ret;
    }

    public static Bitmap withShareInfo(final Bitmap screenShot, final String shareUrl, final String subject, final boolean topRight) {
        return screenShot;
    }

    public static boolean isEmpty(final Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    public static String saveToGallery(Context context, final Bitmap bmp) {
        // The return value of this call is not used.
        ImgoContextManager.getExternalFilesDir2(null);
        File storageFile = context.getExternalFilesDir(null);
        File path = new File(storageFile, "SR-Editor");
        if (!path.exists()) {
            path.mkdir();
        }
        // The name is the current time in milliseconds, so two saves in the same millisecond write
        // to the same file.
        String filename = System.currentTimeMillis() + ".jpg";
        File photo = new File(path, filename);
        try (FileOutputStream fos = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            LogController.logDebug("00", TAG, e.getMessage());
            // Returns null when the JPEG cannot be written; nothing is inserted or scanned.
            return null;
        } catch (IOException e) {
            LogController.logDebug("00", TAG, e.getMessage());
            return null;
        }
        try {
            // Failing to insert into MediaStore is only logged; the file path is still returned.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), photo.getAbsolutePath(), filename, null);
        } catch (FileNotFoundException e) {
            LogController.logDebug("00", TAG, e.getMessage());
        }
        String fileSaveName = photo.getAbsolutePath();
        // Asks the media scanner to index the new file so it appears in gallery apps.
        MediaScannerConnection.scanFile(context, new String[]{fileSaveName}, null, null);
        return photo.getAbsolutePath();
    }

    public static String saveScreenshot(final Bitmap bmp) {
        // Saves the screenshot under the files directory next to the cache dir, in a timestamped
        // JPEG.
        return BitmapFileSaver.save(
                bmp,
                StorageUtils.getCacheDir(AppContext.getContext()).getParent() + "/files/" + "screenshots",
                "sr_editor-" + TimeUtil.getNowString(TimeUtil.DATE_FORMAT) + ".jpg"
        ).getAbsolutePath();
    }

    /**
     * Scale the target bitmap.
     *
     * @param src       The source of bitmap.
     * @param newWidth  The new width.
     * @param newHeight The new height.
     * @param recycle   True to recycle the source of bitmap, false otherwise.
     * @return scaled bitmap
     */
    public static Bitmap scale(final Bitmap src,
                               final int newWidth,
                               final int newHeight,
                               final boolean recycle) {
        if (isEmpty(src)) return null;
        Bitmap ret = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
        // createScaledBitmap can return src unchanged when the size already matches, so src is
        // recycled only when it differs.
        if (recycle && !src.isRecycled() && ret != src) src.recycle();
        return ret;
    }

    /**
     * Scale the target bitmap.
     *
     * @param src     The source of bitmap.
     * @param width  The new width.
     * @param height The new height.
     * @param recycle True to recycle the source of bitmap, false otherwise.
     * @return scaled bitmap
     */
    public static Bitmap scaleToFit(final Bitmap src,
                                    final int width,
                                    final int height,
                                    final boolean recycle) {
        // Fits the image inside width x height and never enlarges it. If a source side equals a
        // target side, no branch below applies and the output is exactly width x height.
        if (isEmpty(src)) return null;
        float srcHeight = src.getHeight();
        float srcWidth = src.getWidth();
        int newHeight = height;
        int newWidth = width;
        // scale is height over width, e.g. 1000 / 400 = 2.5.
        float scale = srcHeight / srcWidth;

        // 高小宽小
        if (srcHeight < height && srcWidth < width) {
            newHeight = (int) srcHeight;
            newWidth = (int) srcWidth;
        }
        // 高大宽小
        else if (srcHeight > height && srcWidth < width) {
            // Height is capped at the target and width follows the ratio: a 400x1000 source in an
            // 800x500 box becomes 200x500.
            newWidth = (int) (height / scale);
        }
        // 高小宽大
        else if (srcHeight < height && srcWidth > width) {
            // Width is capped at the target and height follows the ratio: a 1000x400 source in a
            // 500x800 box becomes 500x200.
            newHeight = (int) (width * scale);
        }
        // 高大宽大
        else if (srcHeight > height && srcWidth > width) {
            newHeight = scale > height / (float) width ? height : (int) (width * scale);
            newWidth = scale > height / (float) width ? (int) (height / scale) : width;
        }

        Bitmap ret = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
        if (recycle && !src.isRecycled() && ret != src) src.recycle();
        return ret;
    }

    /**
     * Scale the target bitmap.
     *
     * @param src       The source of bitmap.
     * @param newWidth  The new width.
     * @param recycle   True to recycle the source of bitmap, false otherwise.
     * @return scaled bitmap
     */
    public static Bitmap scaleToWidth(final Bitmap src,
                               final int newWidth,
                               final boolean recycle) {
        if (isEmpty(src)) return null;
        // Multiplying before dividing keeps integer precision: 1080x1920 scaled to width 540 gives
        // height 960.
        Bitmap ret = Bitmap.createScaledBitmap(src, newWidth, newWidth*src.getHeight()/src.getWidth(), true);
        if (recycle && !src.isRecycled() && ret != src) src.recycle();
        return ret;
    }
}
