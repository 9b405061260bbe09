/*
 * Loading animation view whose bitmaps are wrapped in a drawable built from the view's resources.
 * The drawable is passed through ViewGrayUtils with this view before being installed, so every
 * bitmap set this way goes through that step.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.util7.ViewGrayUtils;

import com.rallerel.oversea.lansaza.widget.LoadingAnimationView;

public class RalnotixLoadingView extends LoadingAnimationView {

    public RalnotixLoadingView(Context context) {
        super(context);
    }

    public RalnotixLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RalnotixLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Building the drawable from getResources lets BitmapDrawable take its density from this
        // view's resources.
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bm);
        ViewGrayUtils.applyGrayImageDrawable(this, drawable);
        // Set only after the gray utility has seen the drawable, so the installed drawable is the
        // same one it was given.
        setImageDrawable(drawable);
    }
}
