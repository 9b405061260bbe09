/*
 * Builds a GradientDrawable from corner radii, a shape, a stroke and a fill colour, and sets it as
 * a view background. A value of -1 means skip that property. Any failure makes createShape return
 * null, which applyBackground ignores.
 */
package app.util6;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import ad.landing.AdContext;

public class ShapeUtils {
    public static GradientDrawable createShape(int strokeDp, float radius1, float radius3, float radius1o,
                                               float radius3o, int shape, int strokeColor, int color) {
        try {
            GradientDrawable background = new GradientDrawable();
            if (color != -1) {
                background.setColor(color);
            }
            if (-1 == shape) {
                background.setShape(GradientDrawable.RECTANGLE);
            } else {
                background.setShape(shape);
            }
            int value = DensityUtils.dpToPx(AdContext.getContext(), 1.0F);
            // On API 29 and later, this adds 2dp of horizontal padding and 1px of vertical
            // padding.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                background.setPadding(value * 2, 1, value * 2, 1);
            }
            // Radii are in pixels, paired as top-left, top-right, bottom-right, bottom-left.
            background.setCornerRadii(new float[]{radius1, radius1, radius3,
                    radius3, radius1o, radius1o, radius3o, radius3o});
            // The stroke is drawn only when both width and colour are given, and its width is
            // converted from dp.
            if (-1 != strokeDp && -1 != strokeColor) {
                background.setStroke(DensityUtils.dpToPx(AdContext.getContext(), strokeDp), strokeColor);
            }
            return background;
        } catch (Throwable e) {

        }
        return null;
    }

    public static void applyBackground(View view, GradientDrawable drawable) {
        if (drawable == null) {
            return;
        }
        if (view == null) {
            return;
        }

        try {
            view.setBackground(drawable);
        } catch (Throwable e) {

        }
    }
}
