/*
 * An ImageView that records the resources behind its background and image and restores them on
 * applySkin. The constructor reads the view and ImageView styleables. setImageResource is
 * overridden to update the recorded src id, so the next applySkin also reloads images set in code,
 * not only those from XML.
 */
package com.rallerel.imgo.ui.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.rallerel.imgo.ResourceStyleables;
import com.rallerel.imgo.ui.nightmode.SkinAttrHandler;
import com.rallerel.imgo.ui.nightmode.Skinnable;

/**
 * 可换肤的ImageView
 */

public class SkinnableImageView extends AppCompatImageView implements Skinnable {

    /**
     * 记录可换肤属性
     */
    private SkinAttrHandler attrHandler = new SkinAttrHandler();

    public SkinnableImageView(Context context) {
        this(context, null);
    }

    public SkinnableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 根据自定义属性的标识获得属性
        TypedArray ta;
        // View
        ta = context.obtainStyledAttributes(attrs, ResourceStyleables.styleable.SkinnableView, defStyleAttr, 0);
        attrHandler.readAttributes(ta, ResourceStyleables.styleable.SkinnableView);
        // Recycled before the second styleable set is obtained.
        ta.recycle();
        // ImageView
        ta = context.obtainStyledAttributes(attrs, ResourceStyleables.styleable.SkinnableImageView, defStyleAttr, 0);
        attrHandler.readAttributes(ta, ResourceStyleables.styleable.SkinnableImageView);
        ta.recycle();
    }

    /**
     * 记录属性
     */
    public void recordAttribute(int attrsIndex, int resId) {
        // Stores a resource id under an attribute id, the same key applySkin reads, so callers can
        // register values set outside XML.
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
        // Values of 0 or below mean no background resource was recorded.
        if (resId_background > 0) {
            Drawable drawable = ContextCompat.getDrawable(context, resId_background);
            // Before API 16 setBackground does not exist, so setBackgroundDrawable is used.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
        }
        // src  若其为@drawable时
        int resId_src = attrHandler.getResId(ResourceStyleables.styleable.SkinnableImageView[ResourceStyleables.styleable.SkinnableImageView_android_src]);
        if (resId_src > 0) {
            // This goes through the override below, which records the same id again and leaves the
            // record unchanged.
            setImageResource(resId_src);
        }
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // 记录可换肤属性List
        super.setImageResource(resId);
        // The id is recorded after super, so the stored value always matches the image just set.
        recordAttribute(ResourceStyleables.styleable.SkinnableImageView[ResourceStyleables.styleable.SkinnableImageView_android_src], resId);
    }

}
