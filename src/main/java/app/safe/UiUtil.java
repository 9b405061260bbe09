/*
 * Small UI helpers that all resolve resources through the application context returned by
 * AppContext.getContext(), instead of taking a Context parameter. Because of that, any view or
 * activity theme is never applied to lookups made through these helpers.
 */
package app.safe;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StringRes;

import app.core.AppContext;
import app.util7.DensityUtils;

public class UiUtil {
    @Px
    public static int dpToPx(float dp) {
        // The conversion is done by DensityUtils using the application context's display metrics.
        return DensityUtils.toPixelsFromDp(getAppContext(), dp);
    }

    /**
     * Skips null dialogs and dialogs that are not showing, so it can be called repeatedly.
     */
    public static void dismissDialog(Dialog dialog) {
        if (null != dialog && dialog.isShowing())
            dialog.dismiss();
    }

    public static Context getAppContext() {
        return AppContext.getContext();
    }

    @ColorInt
    public static int getColorById(@ColorRes int resId) {
        return getAppContext().getResources().getColor(resId);
    }

    public static String getStringById(@StringRes int resId) {
        return getAppContext().getString(resId);
    }

    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return getAppContext().getString(resId, formatArgs);
    }

    /**
     * Null views are ignored, and setVisibility is called only when the value would actually
     * change.
     */
    public static void setVisibilityIfChanged(@Nullable View view, int visibility) {

        if (view == null) {
            return;
        }

        if (view.getVisibility() == visibility) {
            return; // 如果值相同，则不进行设置
        }

        view.setVisibility(visibility); // 否则设置值
    }


}
