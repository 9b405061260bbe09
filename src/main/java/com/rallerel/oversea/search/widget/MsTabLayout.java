/*
 * Sets TabLayout's private scrollableTabMinWidth field to 10dp, converted to pixels, via
 * reflection. Each constructor does this after the superclass constructor has run, so it overrides
 * whatever value the superclass set up.
 */
package com.rallerel.oversea.search.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.rallerel.imgo.nightmode.view.SkinnableTabLayout;

import java.lang.reflect.Field;

import util.DensityUtils;

/**
 * 通过反射设置 TabLayout 的 scrollableTabMinWidth
 */
public class MsTabLayout extends SkinnableTabLayout {

    public static final String SCROLLABLE_TAB_MIN_WIDTH = "scrollableTabMinWidth";

    public MsTabLayout(Context context) {
        super(context);
        initTabMinWidth();
    }

    public MsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabMinWidth();
    }

    public MsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabMinWidth();
    }

    /**
     * If the field is missing or cannot be written, the stack trace is printed and TabLayout keeps
     * its own minimum width. The int is boxed to Integer for Field.set.
     */
    public final void initTabMinWidth() {
        int margin = DensityUtils.toPixelsFromDp(getContext(), 10.0F);
        try {
            Field field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(this, margin);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
