/*
 * A TextView that records the resources behind its background, background tint and text color and
 * reapplies them on applySkin. The constructor reads the view and TextView styleables.
 * recordAttribute lets code add or replace an entry, and applySkin resolves each recorded id again
 * through the current Context.
 */
package com.rallerel.imgo.ui.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.rallerel.imgo.ResourceStyleables;
import com.rallerel.imgo.ui.nightmode.SkinAttrHandler;
import com.rallerel.imgo.ui.nightmode.Skinnable;

/**
 * 可换肤的TextView
 */

public class SkinnableTextView extends AppCompatTextView implements Skinnable {

    /**
     * 记录可换肤属性
     */
    private SkinAttrHandler attrHandler = new SkinAttrHandler();

    public SkinnableTextView(Context context) {
        this(context, null);
    }

    public SkinnableTextView(Context context, AttributeSet attrs) {
        // The platform textViewStyle serves as the default style, so theme text styling still
        // applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinnableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 根据自定义属性的标识获得属性
        TypedArray ta;
        // 继承的View的属性
        ta = context.obtainStyledAttributes(attrs, ResourceStyleables.styleable.SkinnableView, defStyleAttr, 0);
        attrHandler.readAttributes(ta, ResourceStyleables.styleable.SkinnableView);
        // Recycled before the TextView styleable is obtained.
        ta.recycle();
        // TextView
        ta = context.obtainStyledAttributes(attrs, ResourceStyleables.styleable.SkinnableTextView, defStyleAttr, 0);
        attrHandler.readAttributes(ta, ResourceStyleables.styleable.SkinnableTextView);
        ta.recycle();
    }

    /**
     * 记录属性
     */
    public void recordAttribute(int attrsIndex, int resId) {
        // Stores a resource id under an attribute id, the key applySkin reads, so values set in
        // code are also reapplied.
        attrHandler.putResId(attrsIndex, resId);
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
        // Only a recorded id greater than 0 replaces the background.
        if(resId_background > 0) {
            setBackgroundDrawable(ContextCompat.getDrawable(context,resId_background));
        }

        // backgroundTint
        int resId_backgroundTint = attrHandler.getResId(ResourceStyleables.styleable.SkinnableView[ResourceStyleables.styleable.SkinnableView_backgroundTint]);
        if(resId_backgroundTint > 0) {
            // The support tint API applies the tint on platforms without native background tinting
            // too.
            setSupportBackgroundTintList(ContextCompat.getColorStateList(context, resId_backgroundTint));
        }

        // textColor
        int resId_textColor = attrHandler.getResId(ResourceStyleables.styleable.SkinnableTextView[ResourceStyleables.styleable.SkinnableTextView_android_textColor]);
        if (resId_textColor > 0) {
            // A color state list keeps the per-state colors of a selector resource.
            setTextColor(ContextCompat.getColorStateList(context, resId_textColor));
        }
    }
}
