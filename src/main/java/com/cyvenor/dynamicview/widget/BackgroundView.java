/*
 * A Yoga layout used as a background view. It stores a blur switch (on by default) and a blur
 * radius through plain getters and setters; this class does not itself draw or apply any blur.
 */
package com.cyvenor.dynamicview.widget;

import android.content.Context;

import com.rallerel.imgo.nightmode.view.SkinnableYogaLayout;

/**
 * 作为DynamicUI的背景视图
 */

public class BackgroundView extends SkinnableYogaLayout {
    public boolean enableBlur = true;
    public int blurRadius;

    public BackgroundView(Context context) {
        super(context);
    }

    public boolean isEnableBlur() {
        return enableBlur;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setEnableBlur(boolean on) {
        this.enableBlur = on;
    }
}
