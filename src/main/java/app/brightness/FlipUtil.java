/*
 * Mirrors a view's background left to right when the layout direction is right to left. The
 * direction comes from the activity, or from the application context when the activity is null.
 * The work is posted to the view so that it runs later, once the view may have a size. The
 * background is drawn into a bitmap, redrawn through a 180-degree Y rotation about its center, and
 * set as a new BitmapDrawable. Any exception along the way goes to the crash handler instead of
 * propagating.
 */
package app.brightness;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.cyvenor.crashhandler.MgtvCrashHandler;

import app.core.AppContext;

public class FlipUtil {

    public static boolean isRtl(Activity act) {
        if (act != null) {
            return act.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        return AppContext.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void flipViewByRtl(Activity activity, View view) {
        boolean isRtl = isRtl(activity);
        postFlipBackground(isRtl, view);
    }

    public static void postFlipBackground(boolean isRtl, View view) {
        // Posting delays reading getWidth and getHeight until the queued runnable runs. A view
        // that still reports zero size is left unchanged.
        view.post(() -> flipBackgroundIfVisible(isRtl, view));
    }

    public static void flipBackgroundIfVisible(boolean isRtl, View view) {
        try {
            // A left-to-right layout or a hidden or gone view keeps its background untouched.
            if (isRtl && view.getVisibility() == View.VISIBLE) {
                Drawable background = view.getBackground();
                Drawable rtlDrawable = createFlippedDrawable(view.getContext(), background, 180, view.getWidth(), view.getHeight());
                if (rtlDrawable != null) {
                    view.setBackground(rtlDrawable);
                }
            }
        } catch (Exception e) {
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    public static Drawable createFlippedDrawable(Context context, Drawable rawDrawable, float angle, int width, int height) {
        // Zero width or height yields null, and the caller then keeps the original background.
        if (width == 0 || height == 0) {
            return null;
        }
        Bitmap srcBitmap = toBitmap(rawDrawable, width, height);
        Bitmap flippedBitmap = rotateBitmapY(srcBitmap, angle);
        Drawable rtlDrawable = new BitmapDrawable(context.getResources(), flippedBitmap);
        return rtlDrawable;
    }

    public static Bitmap toBitmap(Drawable drawable, int width, int height) {
        // A BitmapDrawable's own bitmap is reused at its own size, so width and height only size
        // the canvas for other drawable types.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched to fill the canvas, which has the requested width and height.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap rotateBitmapY(Bitmap bitmap, float angle) {
        float[] dist = new float[] {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        Camera camera = new Camera();
        camera.save();
        camera.rotateY(angle);
        camera.getMatrix(matrix);
        camera.restore();
        Canvas canvas = new Canvas(resultBitmap);
        // Translating before and after the camera matrix makes the rotation pivot on the bitmap
        // center. For a 200x100 bitmap, x=0 shifts to -100, the 180-degree turn gives 100, and
        // shifting back gives 200, which mirrors the image.
        matrix.preTranslate(-dist[0], -dist[1]);
        matrix.postTranslate(dist[0], dist[1]);
        canvas.drawBitmap(bitmap, matrix, null);
        return resultBitmap;
    }

}
