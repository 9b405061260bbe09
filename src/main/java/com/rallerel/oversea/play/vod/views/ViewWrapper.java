/*
 * Exposes a view's layout-param width and alpha as get and set pairs. When the wrapped view is
 * null, the getters return 0 and the setters do nothing. setWidth requests a layout so the new
 * width takes effect.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

import java.io.Serializable;

public class ViewWrapper implements Serializable {
    private View mTarget;

    public ViewWrapper(View target) {
        mTarget = target;
    }

    public int getWidth() {
        // Reads the layout-param width, not the measured width, so it can be MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2).
        return mTarget == null ? 0 : mTarget.getLayoutParams().width;
    }

    public void setWidth(int width) {
        if (mTarget == null) {
            return;
        }
        mTarget.getLayoutParams().width = width;
        mTarget.requestLayout();
    }

    public float getAlpha() {
        return mTarget == null ? 0 : mTarget.getAlpha();
    }

    public void setAlpha(float alpha) {
        if (mTarget == null) {
            return;
        }

        mTarget.setAlpha(alpha);
    }
}
