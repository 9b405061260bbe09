/*
 * Wraps a View so its alpha and layout width can be read and written through getter and setter
 * pairs; with a null target the setters do nothing and the getters return 0.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

import java.io.Serializable;

public class ViewWrapper implements Serializable {
    private View mTarget;

    public ViewWrapper(View mTarget) {
        this.mTarget = mTarget;
    }

    public void setAlpha(float alpha) {
        if (mTarget == null)
            return;
        mTarget.setAlpha(alpha);
    }

    public void setWidth(int width) {
        if (mTarget == null)
            return;
        mTarget.getLayoutParams().width = width;
        // Changing the layout params alone does not resize the view until a layout pass runs.
        mTarget.requestLayout();
    }

    public float getAlpha() {
        return mTarget == null ? 0 : mTarget.getAlpha();
    }

    public int getWidth() {
        return mTarget == null ? 0 : mTarget.getLayoutParams().width;
    }
}
