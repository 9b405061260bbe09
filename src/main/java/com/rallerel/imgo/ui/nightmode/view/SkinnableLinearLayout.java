/*
 * A LinearLayout that keeps the resource id of its background and reapplies it on applySkin. Only
 * the SkinnableView styleable is read at construction, and applySkin reloads the recorded drawable
 * through the current Context.
 */
package com.rallerel.imgo.ui.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rallerel.imgo.ResourceStyleables;
import com.rallerel.imgo.ui.nightmode.SkinAttrHandler;
import com.rallerel.imgo.ui.nightmode.Skinnable;

/**
 * 可换肤的LinearLayout
 */

public class SkinnableLinearLayout extends LinearLayout implements Skinnable {

    /**
     * 记录可换肤属性
     */
    private SkinAttrHandler attrHandler = new SkinAttrHandler();

    public SkinnableLinearLayout(Context context) {
        this(context, null);
    }

    public SkinnableLinearLayout(Context context, AttributeSet attrs) {
        // With default style attribute 0, no default style feeds the attributes; only XML and
        // theme values count.
        this(context, attrs, 0);
    }

    public SkinnableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 根据自定义属性的标识获得属性
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceStyleables.styleable.SkinnableView, defStyleAttr, 0);
        attrHandler.readAttributes(ta, ResourceStyleables.styleable.SkinnableView);
        // The TypedArray is recycled once the handler has read it.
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
        // A non-positive id means no background resource was recorded, so the current background
        // stays.
        if (resId_background > 0) {
            Drawable drawable = ContextCompat.getDrawable(context, resId_background);
            // On API levels below 16 setBackground is missing, so the older setBackgroundDrawable
            // is called.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
        }
    }
}
