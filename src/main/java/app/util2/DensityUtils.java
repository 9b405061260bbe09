/*
 * Scales a dp value by the view's display density, then halves it.
 */
package app.util2;

import android.view.View;

public class DensityUtils {
    public DensityUtils() {
    }

    public static float dpToPx(float value, View view) {
        return value * view.getResources().getDisplayMetrics().density * 0.5F;
    }
}
