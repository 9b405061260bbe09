/*
 * Returns how many pixels one dp spans on the context's display, never less than 1, so a 0.75
 * density yields 1.
 */
package app.zalo2;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtils {
    public static float dpToPx(Context context) {
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics());
        if (dp < 1) {
            dp = 1;
        }
        return dp;
    }
}
