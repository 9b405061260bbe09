/*
 * Adds no image or state behaviour to LoadingLayout: it reports 0 as its default drawable resource
 * and leaves each pull, refresh, reset and drawable hook it overrides empty. What appears on
 * screen comes only from the base class.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class TextLoadingLayout extends LoadingLayout {

    public TextLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
    }

    @Override
    protected int getDefaultDrawableResId() {
        // Android treats 0 as no resource at all, so no default drawable is named.
        return 0;
    }

    @Override
    protected void pullToRefreshImpl() {

    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {

    }

    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {

    }

    @Override
    protected void refreshingImpl() {

    }

    @Override
    protected void releaseToRefreshImpl() {

    }

    @Override
    protected void resetImpl() {

    }
}
