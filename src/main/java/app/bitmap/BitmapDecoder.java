/*
 * Decodes a bitmap scaled down toward a requested size, using the subclass's decodeBitmap twice:
 * first a bounds-only pass to read the dimensions, then a real decode with a computed sample size.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BitmapDecoder<T> {

    @Nullable
    public abstract Bitmap decodeBitmap(T input, @NotNull BitmapFactory.Options opt);

    @Nullable
    public final Bitmap decodeSampled(T input, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A zero or negative requested width or height skips the bounds pass, so the first decode
        // returns the full-size bitmap.
        options.inJustDecodeBounds = reqWidth > 0 && reqHeight > 0;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = decodeBitmap(input, options);
        if (!options.inJustDecodeBounds) {
            return bitmap;
        }
        options.inSampleSize = SampleSizeCalculator.INSTANCE.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return decodeBitmap(input, options);
    }
}
