/*
 * Stand-in for com.handmark.pulltorefresh.library.ILoadingLayout (Android-PullToRefresh, the
 * fork this project ships part of; no registry serves it). Holds what the tree's
 * RefreshLoadingLayout and RotateRefreshLoadingLayout implement.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A header or footer that shows how far the user has pulled and whether a refresh runs.
 */
public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setTextTypeface(Typeface tf);

    /** The layout has its size; works out what depends on it. */
    void onMeasure();

    /** Back to rest: nothing pulled, nothing refreshing. */
    void onReset();

    /** The user has pulled this fraction of the layout's size. */
    void onPull(float fraction);

    void onPullStart();

    void onRefreshing();

    void onReleasing();
}
