/*
 * Load-more footer for a SmartRefresh layout, using the loading-ring animation from
 * MGRefreshInternal and adding a no-more-data mode. While noMoreData is set, the footer shows its
 * message view and hides the animation views. It also skips the inherited release and finish
 * handling, and its spinner style changes from FixedBehind to Translate. Gray mode is applied
 * while drawing the children.
 */
package com.cyvenor.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.SkinThemeable;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import o3.ResourceRefs;

import app.util7.ViewGrayUtils;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MGRefreshFooter extends MGRefreshInternal implements RefreshFooter, SkinThemeable {

    /**
     * Set through setNoMoreData; while true, state changes only hide the animation and never start
     * it.
     */
    public boolean noMoreData = false;
    /**
     * Nothing here clears it once enableNoMoreData sets it; when set, a pull-up starts the
     * animation before loading begins.
     */
    public boolean noMoreDataEnabled = false;

    public TextView noMoreDataView;

    public MGRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MGRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        noMoreDataView = findViewById(ResourceRefs.Id.noMoreData);
    }


    @Override
    public void applyDayNight() {

    }

    @Override
    public void applyGrayMode() {
        invalidate();
    }

    /**
     * Children are drawn between drawGrayLayer and canvas.restore(), so any canvas setup for gray
     * mode applies to them and is undone afterwards.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (ViewGrayUtils.isGrayMode(this)) {
            ViewGrayUtils.drawGrayLayer(this, canvas);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return noMoreData ? SpinnerStyle.Translate : SpinnerStyle.FixedBehind;
    }

    /**
     * Always returns true. Turning the mode on hides the rings and shows the message. Turning it
     * off shows the origin ring again but doesn't restart the animation.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreDataView != null) {
            noMoreDataView.setVisibility(noMoreData ? VISIBLE : GONE);
        }
        if (loadingOriginRingView != null) {
            loadingOriginRingView.setVisibility(this.noMoreData ? INVISIBLE : VISIBLE);
        }
        if (this.noMoreData) {
            hideAnimationViews();
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            hideAnimationViews();
            return;
        }
        // A repeated state is ignored so the animation isn't restarted. None stops it; Loading
        // starts it, and so does PullUpToLoad once enabled.
        if (newState == oldState) {
            return;
        }
        if (newState == RefreshState.None) {
            stop();
        } else if (newState == RefreshState.Loading
                || (noMoreDataEnabled && newState == RefreshState.PullUpToLoad)) {
            start();
        }
    }

    public void enableNoMoreData() {
        this.noMoreDataEnabled = true;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout listItem, int itemHeight, int extendedHeight) {
        if (!noMoreData) {
            super.onReleased(listItem, itemHeight, extendedHeight);
        }
    }

    public void setNoMoreDataText(String str) {
        if (noMoreDataView != null) {
            noMoreDataView.setText(str);
        }
    }

    /**
     * In no-more-data mode the inherited finish handling is skipped and 0 is reported instead.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout listItem, boolean isSuccess) {
        if (!noMoreData) {
            return super.onFinish(listItem, isSuccess);
        }
        return 0;
    }

    public void setNoMoreDataTextColor(@ColorInt int color) {
        if (noMoreDataView != null) {
            noMoreDataView.setTextColor(color);
        }
    }

    @Override
    public void addAttributeResource(int type, int attrResId) {

    }

}
