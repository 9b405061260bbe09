/*
 * Sizes the creative's view to a 16:9 box whose width is 60% of the parent, recomputed each time
 * an orientation callback fires.
 */
package com.teltenix.platform.view.ViewGroup.widget;

import android.content.Context;
import android.view.ViewGroup;

import app.util6.DeviceUtils;

public abstract class RatioCreativeWidget<T extends WidgetParams> extends CreativeWidget<T> {
    public RatioCreativeWidget(Context context, ViewGroup parent, T data) {
        super(context, parent, data);
    }

    /**
     * Uses the parent's width, or the screen's long side when there is no parent or it has no
     * width yet. Example: a 1080 px parent gives 648.
     */
    public int getTargetWidth() {
        int width = parent != null ? parent.getWidth() : 0;
        return (int) ((width <= 0 ? DeviceUtils.getScreenLongSide(context) : width) * 0.6f);
    }

    /**
     * Edits the existing layout params in place, so it only acts once the view has params, for
     * example after being attached. Width 648 gives 648 * 9 / 16 = 364.5, truncated to 364.
     */
    public void updateHeightRatio() {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = getTargetWidth();
                layoutParams.height = (int) (layoutParams.width * 9 / 16f);
            }
        }
    }

    @Override
    public void onLandscape() {
        super.onLandscape();
        updateHeightRatio();
    }

    @Override
    public void onPortrait() {
        super.onPortrait();
        updateHeightRatio();
    }

}
