/*
 * BarrageTextView whose text size is a fixed 14 dp, converted to pixels with the app context,
 * instead of the shared barrage size.
 */
package com.rallerel.oversea.barrage;

import android.content.Context;
import android.util.AttributeSet;

import app.core.AppContext;

import app.util7.ScreenUtil;

/**
 * <HR>
 * <b>ThemeTextView</b><br/><hr/>
 * 固定 14dp 字号的 BarrageTextView
 */
public class ThemeTextView extends BarrageTextView {
    public ThemeTextView(Context context) {
        super(context);
    }

    public ThemeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getTextSize() {
        // Also called from the base constructor, so it uses only static calls and no fields of
        // this class.
        return ScreenUtil.toPixelsFromDp(AppContext.getContext(), 14.0F);
    }
}
