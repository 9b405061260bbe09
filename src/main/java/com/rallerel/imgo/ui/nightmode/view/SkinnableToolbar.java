/*
 * A Toolbar that records the resources behind its background and its title and subtitle text
 * appearances, and reapplies them on applySkin. The constructor reads the view and Toolbar
 * styleables into SkinAttrHandler. applySkin then reloads each recorded id through the current
 * Context and leaves attributes with no recorded id untouched.
 */
package com.rallerel.imgo.ui.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.rallerel.imgo.ResourceStyleables;
import com.rallerel.imgo.ui.nightmode.SkinAttrHandler;
import com.rallerel.imgo.ui.nightmode.Skinnable;

/**
 * 可换肤的Toolbar
 */

public class SkinnableToolbar extends Toolbar implements Skinnable {
    /**
     * 记录可换肤属性
     */
    private SkinAttrHandler attrHandler = new SkinAttrHandler();

    public SkinnableToolbar(Context context) {
        this(context, null);
    }

    public SkinnableToolbar(Context context, @Nullable AttributeSet attrs) {
        // The AppCompat toolbarStyle theme attribute keeps the themed default toolbar style.
        this(context, attrs, android.support.v7.appcompat.R.attr.toolbarStyle);
    }

    public SkinnableToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 根据自定义属性的标识获得属性
        TypedArray ta;
        // 继承的原生View的属性
        ta = context.obtainStyledAttributes(attrs, ResourceStyleables.styleable.SkinnableView, defStyleAttr, 0);
        attrHandler.readAttributes(ta, ResourceStyleables.styleable.SkinnableView);
        // Recycled before the Toolbar styleable is obtained.
        ta.recycle();
        // Toolbar的属性
        ta = context.obtainStyledAttributes(attrs, ResourceStyleables.styleable.Toolbar, defStyleAttr, 0);
        // Reading the Toolbar styleable records the title and subtitle text appearance ids
        // alongside the background.
        attrHandler.readAttributes(ta, ResourceStyleables.styleable.Toolbar);
        ta.recycle();
    }

    @Override
    public boolean isSkinnable() {
        return true;
    }

    @Override
    public void setSkinnable(boolean flag) {
    }

    @Override
    public void applySkin() {
        Context context = getContext();

        // background 若其为@drawable时
        int resId_background = attrHandler.getResId(ResourceStyleables.styleable.SkinnableView[ResourceStyleables.styleable.SkinnableView_android_background]);
        // A value of 0 or below means no background resource was recorded.
        if (resId_background > 0) {
            Drawable drawable = ContextCompat.getDrawable(context, resId_background);
            // Below API 16 only setBackgroundDrawable is available.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
        }

        // titleTextAppearance
        int resId_titleTextAppearance = attrHandler.getResId(ResourceStyleables.styleable.Toolbar[ResourceStyleables.styleable.Toolbar_titleTextAppearance]);
        if (resId_titleTextAppearance > 0) {
            // The style resource is applied again to the title text, and the Toolbar keeps it for
            // title views it creates later.
            setTitleTextAppearance(context,resId_titleTextAppearance);
        }
        // subtitleTextAppearance
        int resId_subtitleTextAppearance = attrHandler.getResId(ResourceStyleables.styleable.Toolbar[ResourceStyleables.styleable.Toolbar_subtitleTextAppearance]);
        if (resId_subtitleTextAppearance > 0) {
            // The subtitle is restyled in the same way from its recorded text appearance.
            setSubtitleTextAppearance(context,resId_subtitleTextAppearance);
        }
    }
}
