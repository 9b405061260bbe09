/*
 * Converts a dimension resource id to whole pixels through the application context.
 */
package app.common;

import app.core.AppContext;

public class DimensionUtil {
    public static int getPixelSize(int resourId) {
        return AppContext.getContext().getResources().getDimensionPixelSize(resourId);
    }
}
