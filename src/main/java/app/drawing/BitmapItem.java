/*
 * Draws an optional Bitmap, either at a top-left point or stretched to fill a rectangle, with an
 * alpha given per call. A bitmap found recycled is dropped during a draw call, after which the
 * item draws nothing and reports a width and height of 0.
 */
package app.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.Nullable;

@Deprecated
public class BitmapItem extends DrawableItem {
    public static final String TAG = "b";

    public Bitmap bitmap;

    public BitmapItem(@Nullable Bitmap bitmap) {
        super(new Paint());
        this.bitmap = bitmap;
    }

    public BitmapItem() {
        super(new Paint());
    }

    @Override
    public void drawContent(Canvas canvas, float left, float top, int alpha) {
        if (bitmap == null) return;

        // A recycled bitmap cannot be drawn, so the reference is cleared instead; later calls then
        // return early and getWidth/getHeight report 0.
        if (bitmap.isRecycled()) {
            bitmap = null;
        } else {
            // A new Paint on each call carries only the alpha; the inherited paint field is not
            // used for bitmap drawing.
            Paint alphaPaint = new Paint();
            alphaPaint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, left, top, alphaPaint);
        }
    }

    @Override
    public void drawContentInRect(Canvas canvas, RectF rect, int alpha) {
        if (bitmap == null) return;

        if (bitmap.isRecycled()) {
            bitmap = null;
        } else {
            Paint alphaPaint = new Paint();
            alphaPaint.setAlpha(alpha);
            // A null source rect means the whole bitmap is scaled to fill rect, whatever its
            // aspect ratio.
            canvas.drawBitmap(bitmap, null, rect, alphaPaint);
        }
    }

    public void clearBitmap() {
        bitmap = null;
    }

    @Override
    public float getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public float getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }
}
