/*
 * Toolbar that records the resource ids of its background and its title and subtitle text
 * appearances at inflation, and reloads them from resources whenever applyDayNight is called. The
 * ids live in a SkinResourceMap keyed by attribute id. setBackgroundResource and
 * setBackgroundColor keep the stored background id in step with changes made in code, so a later
 * applyDayNight does not undo them.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.DayNightApplicable;
import com.rallerel.imgo.nightmode.SkinResourceMap;

public class SkinnableToolbar extends Toolbar implements DayNightApplicable {

    private SkinResourceMap skinHelper = new SkinResourceMap();

    public SkinnableToolbar(Context context) {
        this(context, null);
    }

    public SkinnableToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public SkinnableToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Two passes are needed because the background attribute belongs to the SkinnableView
        // styleable and the text appearances to the Toolbar styleable; each TypedArray is recycled
        // once loadFromTypedArray has read it.
        TypedArray a = context.obtainStyledAttributes(attrs,
                com.rallerel.imgo.R.styleable.SkinnableView, defStyleAttr, 0);
        skinHelper.loadFromTypedArray(a, com.rallerel.imgo.R.styleable.SkinnableView);
        a.recycle();

        a = context.obtainStyledAttributes(attrs,
                com.rallerel.imgo.R.styleable.Toolbar, defStyleAttr, 0);
        skinHelper.loadFromTypedArray(a, com.rallerel.imgo.R.styleable.Toolbar);
        a.recycle();
    }

    @Override
    public void applyDayNight() {
        Context context = getContext();
        // The key is the attribute id taken from the styleable array, the same key
        // setBackgroundResource writes, so reads and writes agree.
        int idx = com.rallerel.imgo.R.styleable.SkinnableView[com.rallerel.imgo.R.styleable.SkinnableView_android_background];
        int resId = skinHelper.getResourceId(idx);
        // Only a positive id is applied; any other value leaves the current background untouched.
        if (resId > 0) {
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            // setBackground exists only from API 16, so older releases use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
        }


        // The title and subtitle appearances are re-applied the same way, each only when a
        // positive id is stored.
        idx = com.rallerel.imgo.R.styleable.Toolbar[com.rallerel.imgo.R.styleable.Toolbar_titleTextAppearance];
        resId = skinHelper.getResourceId(idx);
        if (resId > 0) {
            setTitleTextAppearance(context, resId);
        }
        idx = com.rallerel.imgo.R.styleable.Toolbar[com.rallerel.imgo.R.styleable.Toolbar_subtitleTextAppearance];
        resId = skinHelper.getResourceId(idx);
        if (resId > 0) {
            setSubtitleTextAppearance(context, resId);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // A positive id is kept for the next applyDayNight, while 0 removes the entry so that call
        // leaves the background alone.
        if (resid > 0) {
            skinHelper.putResourceId(com.rallerel.imgo.R.styleable.SkinnableView[com.rallerel.imgo.R.styleable.SkinnableView_android_background], resid);
        } else {
            skinHelper.removeResourceId(com.rallerel.imgo.R.styleable.SkinnableView[com.rallerel.imgo.R.styleable.SkinnableView_android_background]);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // A color has no resource id, so the stored id is dropped and a later applyDayNight will
        // not overwrite this color.
        skinHelper.removeResourceId(com.rallerel.imgo.R.styleable.SkinnableView[com.rallerel.imgo.R.styleable.SkinnableView_android_background]);
    }

}
