/*
 * A ViewPager that records the resource ids of its SkinnableView styleable attributes at inflation
 * and resolves its background from them again on a day/night switch. The constructor and
 * addAttributeResource fill an attribute-to-resource map, and applyDayNight reads the background
 * entry back out. Every background change, including the re-set done by applyGrayMode, passes
 * through setBackgroundDrawable, so ViewGrayUtils sees the drawable before the view stores it.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.nightmode.AttrResourceMap;
import com.rallerel.imgo.nightmode.SkinThemeable;

import app.util7.Logger2;
import app.util7.ViewGrayUtils;

/**
 * 可换肤的ViewPager
 * 构造时读取 SkinnableView 样式属性，日夜间切换时重新设置背景。
 */
public class SkinnableViewPager extends ViewPager implements SkinThemeable {
    /**
     * Public and mutable: entries added by other code change which resource applyDayNight loads.
     */
    public AttrResourceMap skinManager = new AttrResourceMap();

    public SkinnableViewPager(@NonNull Context context) {
        this(context, null);
    }

    public SkinnableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, resources.ResourceRefs.Styleable.SkinnableView);
        skinManager.mapAttributes(typedArray, resources.ResourceRefs.Styleable.SkinnableView);
        // The TypedArray must be recycled only after mapping, because reading it after recycle
        // would fail.
        typedArray.recycle();
    }

    @Override
    public void addAttributeResource(int attr, int resourceId) {
        skinManager.put(attr, resourceId);
    }

    @Override
    public void applyDayNight() {
        final Context context = getContext();
        try {
            // Converts the styleable index into the framework attribute id, which is the key the
            // background resource is expected under in skinManager.
            int attr = resources.ResourceRefs.Styleable.SkinnableView[resources.ResourceRefs.Styleable.SkinnableView_android_background];
            int resId = skinManager.get(attr);
            // Only positive ids are loaded; zero or a negative id leaves the current background
            // untouched.
            if (resId > 0) {
                // Resolving the id against the current context lets the same id yield the variant
                // for the active day or night configuration.
                this.setBackground(ContextCompat.getDrawable(context, resId));
            }
        } catch (Exception e) {
            // Any failure in the lookup or the drawable load is only logged, and the old
            // background stays.
            Logger2.error("SkinnableRecyclerView", "applyDayNight() Exception");
        }
    }

    @Override
    public void applyGrayMode() {
        // Setting the current background again sends it back through setBackgroundDrawable, so the
        // gray treatment is applied to it.
        setBackground(getBackground());
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Runs before super stores the drawable, and also receives null when the background is
        // cleared.
        ViewGrayUtils.applyGrayDrawable(this, background);
        super.setBackgroundDrawable(background);
    }
}
