/*
 * Produces a blurred, half-size copy of a bitmap, trying RenderScript first and falling back to a
 * software blur if RenderScript throws.
 */
package dynamic.ui;

import android.graphics.Bitmap;
import android.renderscript.RSRuntimeException;

import app.core.AppContext;
import blur.FallbackBlur;
import blur.RenderScriptBlur;

/**模糊工具类*/
public class BlurUtils {
    public static final int blurRadius = 12;
    /**
     * 复制原Bitmap，创建复制后Bitmap
     *
     * @param sentBitmap 原Bitmap
     * @return 复制后的Bitmap
     */
    public static Bitmap copyBitmap(final Bitmap sentBitmap) {
        // Copying through an int array makes the result a mutable ARGB_8888 bitmap whatever the
        // source config is.
        final int[] pix = new int[sentBitmap.getWidth() * sentBitmap.getHeight()];
        sentBitmap.getPixels(pix, 0, sentBitmap.getWidth(), 0, 0, sentBitmap.getWidth(), sentBitmap.getHeight());
        final Bitmap copyBitmap = Bitmap.createBitmap(sentBitmap.getWidth(), sentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        copyBitmap.setPixels(pix, 0, copyBitmap.getWidth(), 0, 0, copyBitmap.getWidth(), copyBitmap.getHeight());
        return copyBitmap;
    }

    /**
     * 模糊化Bitmap
     */
    public static Bitmap blur(final Bitmap src) {
        if (src == null) {
            return null;
        }

        try {
            // Halving each side quarters the pixels to blur, so 400x300 becomes 200x150. A 1-pixel
            // side becomes 0, and the exception this causes is turned into null by the outer
            // catch.
            Bitmap lowBitmap = Bitmap.createScaledBitmap(
                src,
                src.getWidth() / 2,
                src.getHeight() / 2,
                false
            );
            try {
                return RenderScriptBlur.blur(AppContext.getContext(), copyBitmap(lowBitmap), blurRadius);
            } catch (RSRuntimeException e) {
                // The fallback blurs lowBitmap itself rather than a copy.
                return FallbackBlur.blur(lowBitmap, blurRadius, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
