package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.yoga.android.YogaLayout;
import com.rallerel.imgo.nightmode.SkinChangeListener;
import com.rallerel.imgo.nightmode.SkinThemeable;

/**
 * A YogaLayout whose background follows the day/night skin (see {@link SkinBackground}); the base
 * of the dynamic UI's views.
 */
public class SkinnableYogaLayout extends YogaLayout implements SkinThemeable, SkinChangeListener {

    private SkinBackground skin;

    public SkinnableYogaLayout(Context context) {
        this(context, null);
    }

    public SkinnableYogaLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableYogaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skin = new SkinBackground(this, context, attrs, defStyleAttr);
    }

    @Override
    public void addAttributeResource(int attr, int resId) {
        skin.attrs.put(attr, resId);
    }

    @Override
    public void againSetBackground(int resId) {
        skin.againSetBackground(resId);
    }

    @Override
    public void applyDayNight() {
        skin.applyDayNight();
    }

    @Override
    public void applyGrayMode() {
        skin.applyGrayMode();
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // The super constructor may set a background before the helper exists.
        if (skin != null) {
            skin.onBackgroundColor();
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (skin != null) {
            skin.beforeBackgroundDrawable(background);
        }
        super.setBackgroundDrawable(background);
        if (skin != null) {
            skin.onBackgroundDrawable();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skin != null) {
            skin.onBackgroundResource(resId);
        }
    }
}
