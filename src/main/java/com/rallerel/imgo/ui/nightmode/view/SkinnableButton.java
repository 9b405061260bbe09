/*
 * A Button that records which resources its background, background tint and text color came from,
 * and sets them again on applySkin. The constructor reads two styleable sets into SkinAttrHandler,
 * and applySkin fetches each recorded resource afresh through the current Context.
 */
package com.rallerel.imgo.ui.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.rallerel.imgo.ResourceStyleables;
import com.rallerel.imgo.ui.nightmode.SkinAttrHandler;
import com.rallerel.imgo.ui.nightmode.Skinnable;

/**
 * 可换肤的Button
 */

public class SkinnableButton extends AppCompatButton implements Skinnable {

    /**
     * 记录可换肤属性
     */
    private SkinAttrHandler attrHandler = new SkinAttrHandler();

    public SkinnableButton(Context context) {
        this(context, null);
    }

    public SkinnableButton(Context context, AttributeSet attrs) {
        // Passing the AppCompat buttonStyle theme attribute keeps the themed default button style
        // when the view is inflated from XML.
        this(context, attrs, android.support.v7.appcompat.R.attr.buttonStyle);
    }

    public SkinnableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 根据自定义属性的标识获得属性
        TypedArray ta;
        // 继承的原生View的属性
        ta = context.obtainStyledAttributes(attrs, ResourceStyleables.styleable.SkinnableView, defStyleAttr, 0);
        attrHandler.readAttributes(ta, ResourceStyleables.styleable.SkinnableView);
        // Each TypedArray is recycled right after it is read, before the next one is obtained.
        ta.recycle();
        // Button的属性
        ta = context.obtainStyledAttributes(attrs, ResourceStyleables.styleable.SkinnableButton, defStyleAttr, 0);
        attrHandler.readAttributes(ta, ResourceStyleables.styleable.SkinnableButton);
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
        if (resId_background > 0) {
            setBackgroundDrawable(ContextCompat.getDrawable(context, resId_background));
        }

        // backgroundTint
        int resId_backgroundTint = attrHandler.getResId(ResourceStyleables.styleable.SkinnableView[ResourceStyleables.styleable.SkinnableView_backgroundTint]);
        if (resId_backgroundTint > 0) {
            // The support tint API lets the tint apply even where the platform lacks native
            // background tinting.
            setSupportBackgroundTintList(ContextCompat.getColorStateList(context, resId_backgroundTint));
        }

        // textColor
        int resId_textColor = attrHandler.getResId(ResourceStyleables.styleable.SkinnableTextView[ResourceStyleables.styleable.SkinnableButton_android_textColor]);
        if (resId_textColor > 0) {
            // Loading a color state list keeps the per-state colors of a selector resource.
            setTextColor(ContextCompat.getColorStateList(context, resId_textColor));
        }
    }
}
