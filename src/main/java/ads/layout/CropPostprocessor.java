/*
 * Fresco postprocessor that cuts a square out of each decoded bitmap, with its top-left corner
 * placed by the x and y ratios.
 */
package ads.layout;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class CropPostprocessor extends BasePostprocessor {

    public float xRatio, yRatio;
    public float widthRatio, heightRatio;

    public CropPostprocessor(float xRatio, float yRatio, float widthRatio, float heightRatio) {
        this.xRatio = xRatio;
        this.yRatio = yRatio;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap source, PlatformBitmapFactory bitmapFactory) {
        int sw = source.getWidth();
        int sh = source.getHeight();
        // The ratios scale the source size and are truncated toward zero: xRatio 0.25 on a
        // 400-wide source gives x = 100.
        int x = (int) (xRatio * sw);
        int y = (int) (yRatio * sh);
        // square crop with the shorter side of the source
        int size = Math.min(sw, sh);
        // E.g. a 400x300 source yields a 300x300 bitmap starting at (x, y).
        return bitmapFactory.createBitmap(source, x, y, size, size);
    }
}
