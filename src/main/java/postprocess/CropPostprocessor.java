package postprocess;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

/**
 * Crops by fractions of the source size. region.toString() becomes the key suffix, so different
 * regions are cached apart.
 */
public class CropPostprocessor extends KeyedPostprocessor {

    public CropRegion region;

    public CropPostprocessor(CropRegion region) {
        this.region = region;
    }

    @Override
    public String getKeySuffix() {
        return region.toString();
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap source, PlatformBitmapFactory bitmapFactory) {
        int originalWidth = source.getWidth();
        int originalHeight = source.getHeight();
        int x = (int) (CropRegion.getLeft(region) * originalWidth);
        int y = (int) (CropRegion.getTop(region) * originalHeight);
        // right and bottom are scaled as a width and a height, not as edge positions. For example,
        // region (0.25, 0, 0.5, 1) on 800x600 gives x=200, width=400 and height=600.
        int width = (int) (CropRegion.getRight(region) * originalWidth);
        int height = (int) (CropRegion.getBottom(region) * originalHeight);
        // Width and height are capped at the source size. x and y are then moved back so the crop
        // ends at the right and bottom edges, and never below 0. For example, top 0.5 with height
        // 600 on a 600-high source gives y=0.
        width = width > originalWidth ? originalWidth : width;
        x = (x + width) > originalWidth ? (originalWidth - width) : x;
        x = x < 0 ? 0 : x;
        height = height > originalHeight ? originalHeight : height;
        y = (y + height) > originalHeight ? (originalHeight - height) : y;
        y = y < 0 ? 0 : y;
        // The returned CloseableReference is owned by the caller, which must close it.
        CloseableReference<Bitmap> bmpRef = bitmapFactory.createBitmap(
                source,
                x,
                y,
                width,
                height
        );
        return bmpRef;
    }

    /**
     * Crop region given as fractions of the source bitmap size.
     */
    public static class CropRegion {

        public float left;
        public float top;
        public float right;
        public float bottom;

        public CropRegion(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public static float getLeft(CropRegion r) {
            return r.left;
        }

        public static float getTop(CropRegion r) {
            return r.top;
        }

        public static float getRight(CropRegion r) {
            return r.right;
        }

        public static float getBottom(CropRegion r) {
            return r.bottom;
        }

        @NonNull
        @Override
        public String toString() {
            // Key suffix format, for example "0.0:0.25:1.0:0.5". Equal fractions give equal cache
            // keys.
            return left + ":" + top + ":" + right + ":" + bottom;
        }
    }
}
