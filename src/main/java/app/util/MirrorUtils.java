/*
 * Flips a view's background left to right for right-to-left layouts. applyRtlMirror checks the
 * layout direction and posts mirrorBackground onto the view's queue. There the background is drawn
 * to a bitmap, turned 180 degrees about the vertical axis through its center with a Camera, and
 * set back as a new BitmapDrawable. A zero width or height makes mirrorDrawable return null, and
 * the background is then left unchanged.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.core.AppContext;

import com.cyvenor.crashhandler.MgtvCrashHandler;

public class MirrorUtils {

    public static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap and ignores width and height.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static Bitmap rotateBitmapY(Bitmap bmp, float degrees) {
        float[] center = new float[]{bmp.getWidth() / 2f, bmp.getHeight() / 2f};
        // The output keeps the source size; a 100x50 bitmap turns around the point (50, 25).
        Bitmap returnBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建一个矩阵
        Matrix matrix = new Matrix();
        // 创建一个 Camera.
        Camera camera = new Camera();
        camera.save();
        // 沿 y 轴旋转指定度数
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        Canvas canvas = new Canvas(returnBmp);
        // Moving the center to the origin before the camera rotation, and back after it, makes the
        // turn happen about the bitmap's center rather than its top-left corner.
        matrix.preTranslate(-center[0], -center[1]);
        matrix.postTranslate(center[0], center[1]);
        canvas.drawBitmap(bmp, matrix, null);

        return returnBmp;
    }

    public static boolean isRtl(Activity activity) {
        if (activity != null) {
            return activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        } else {
            // Without an activity, the application context's configuration decides.
            return AppContext.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
    }

    public static void mirrorBackground(boolean rtlMirror, final View view) {
        try {
            if (rtlMirror && view.getVisibility() == View.VISIBLE) {
                Drawable originDrawable = view.getBackground();
                Drawable mirrorDrawable = mirrorDrawable(view.getContext(), originDrawable, 180.0F, view.getWidth(), view.getHeight());
                if (mirrorDrawable != null) {
                    view.setBackground(mirrorDrawable);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null background reaching setBounds in toBitmap, goes to the
            // crash handler instead of being thrown.
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    public static void postMirrorBackground(boolean rtlMirror, final View view) {
        // Posting runs the work after the current pass, when a laid-out view reports its real
        // width and height.
        view.post(() -> mirrorBackground(rtlMirror, view));
    }

    public static Drawable mirrorDrawable(Context context, Drawable drawable, float degrees, int width, int height) {
        if (width == 0 || height == 0) {
            return null;
        }

        Bitmap bitmap = toBitmap(drawable, width, height);
        return new BitmapDrawable(context.getResources(), rotateBitmapY(bitmap, degrees));
    }

    public static void applyRtlMirror(Activity activity, View view) {
        MirrorUtils.postMirrorBackground(MirrorUtils.isRtl(activity), view);
    }
}
