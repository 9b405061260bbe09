package app.util7;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Bitmap helpers for screenshots, share posters and thumbnails: encoding, saving to files,
 * scaling, stacking and recycling. Sizes are in pixels, width before height.
 */
public final class BitmapFileSaver {

    private BitmapFileSaver() {
    }

    // region ---- encoding and saving ----

    /** The bitmap as JPEG bytes at {@code quality}; recycled afterwards when asked. */
    public static byte[] bitmapToBytes(Bitmap bitmap, int quality, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        if (recycle) {
            recycleBitmap(bitmap);
        }
        return out.toByteArray();
    }

    /**
     * Writes the bitmap into {@code dir/name} (directories created), PNG when the name ends in
     * ".png", else JPEG at quality 100. Returns the file, or null when it could not be written.
     */
    public static File save(Bitmap bitmap, String dir, String name) {
        if (bitmap == null || dir == null || name == null) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, name);
        Bitmap.CompressFormat format = name.toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                file.delete();
                return null;
            }
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    public static File saveBitmap(Bitmap bitmap, String dir, String name) {
        return save(bitmap, dir, name);
    }

    public static File saveBitmapToFile(Bitmap bitmap, String dir, String name) {
        return save(bitmap, dir, name);
    }

    /** Draws the activity's window into a new bitmap; null when it has no size yet. */
    public static Bitmap captureWindow(Activity activity) {
        if (activity == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    // endregion

    // region ---- scaling and composing ----

    /** A new mutable bitmap of the given size; the source when the size is not positive. */
    public static Bitmap scale(Bitmap bitmap, float width, float height) {
        int w = Math.round(width);
        int h = Math.round(height);
        if (bitmap == null || w <= 0 || h <= 0) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return scaled.isMutable() ? scaled : scaled.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        return scale(bitmap, width, height);
    }

    public static Bitmap resize(Bitmap bitmap, float width, float height) {
        return scale(bitmap, width, height);
    }

    /**
     * A new bitmap holding {@code first} and then {@code second}: below it when
     * {@code vertical}, to its right otherwise.
     */
    public static Bitmap composeBitmaps(Bitmap first, Bitmap second, boolean vertical) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        int w = vertical ? Math.max(first.getWidth(), second.getWidth()) : first.getWidth() + second.getWidth();
        int h = vertical ? first.getHeight() + second.getHeight() : Math.max(first.getHeight(), second.getHeight());
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        if (vertical) {
            canvas.drawBitmap(second, 0, first.getHeight(), null);
        } else {
            canvas.drawBitmap(second, first.getWidth(), 0, null);
        }
        return result;
    }

    // endregion

    // region ---- recycling ----

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static void recycle(Bitmap bitmap) {
        recycleBitmap(bitmap);
    }

    public static void release(Bitmap bitmap) {
        recycleBitmap(bitmap);
    }

    // endregion
}
