/*
 * Stand-in for com.handmark.pulltorefresh.library.internal.LoadingLayout (Android-PullToRefresh,
 * the fork this project ships part of; no registry serves it). Its subclasses RotateLoadingLayout,
 * TextLoadingLayout and TweenAnimLoadingLayout are in the tree.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The header (pull from start) or footer (pull from end) of a {@link PullToRefreshBase}: an image,
 * a spinner and a label. The pull view drives it through {@link #onPull}, {@link #pullToRefresh},
 * {@link #releaseToRefresh}, {@link #refreshing} and {@link #reset}; subclasses animate the image in
 * the matching *Impl hooks.
 */
public abstract class LoadingLayout extends FrameLayout {

    /** Interpolator for the subclasses' image animations. */
    protected static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

    protected final PullToRefreshBase.Mode mMode;
    protected final PullToRefreshBase.Orientation mScrollDirection;
    /** The image the subclasses turn, swap or animate. */
    protected final ImageView mHeaderImage;
    protected final ProgressBar mHeaderProgress;
    protected final TextView mHeaderText;

    private final CharSequence pullLabel;
    private final CharSequence releaseLabel;
    private final CharSequence refreshingLabel;

    /**
     * @param attrs the pull view's attributes; the stand-in reads none itself, subclasses may
     */
    public LoadingLayout(Context context, PullToRefreshBase.Mode mode,
                         PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        mMode = mode;
        mScrollDirection = scrollDirection;
        boolean fromEnd = mode == PullToRefreshBase.Mode.PULL_FROM_END;
        pullLabel = fromEnd ? "上拉加载更多" : "下拉刷新";
        releaseLabel = fromEnd ? "松开加载更多" : "松开立即刷新";
        refreshingLabel = fromEnd ? "正在加载..." : "正在刷新...";

        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(12 * density);
        int imageSize = Math.round(24 * density);

        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(scrollDirection == PullToRefreshBase.Orientation.HORIZONTAL
                ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER);
        inner.setPadding(pad, pad, pad, pad);

        FrameLayout imageBox = new FrameLayout(context);
        mHeaderImage = new ImageView(context);
        imageBox.addView(mHeaderImage, new FrameLayout.LayoutParams(imageSize, imageSize, Gravity.CENTER));
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(View.GONE);
        imageBox.addView(mHeaderProgress, new FrameLayout.LayoutParams(imageSize, imageSize, Gravity.CENTER));
        inner.addView(imageBox, new LinearLayout.LayoutParams(imageSize, imageSize));

        mHeaderText = new TextView(context);
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mHeaderText.setText(pullLabel);
        mHeaderText.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        inner.addView(mHeaderText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                fromEnd ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        int resId = getDefaultDrawableResId();
        if (resId != 0) {
            Drawable drawable = context.getResources().getDrawable(resId);
            mHeaderImage.setImageDrawable(drawable);
            onLoadingDrawableSet(drawable);
        } else {
            mHeaderImage.setVisibility(View.GONE);
        }
    }

    /** How far this layout must be pulled out to show all of itself, in pixels. */
    public final int getContentSize() {
        if (getWidth() == 0 && getHeight() == 0) {
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL
                    ? getMeasuredWidth() : getMeasuredHeight();
        }
        return mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL ? getWidth() : getHeight();
    }

    /** The user pulled {@code scaleOfLayout} times this layout's size (1 = fully shown). */
    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
        mHeaderText.setText(pullLabel);
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        mHeaderText.setText(releaseLabel);
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        mHeaderText.setText(refreshingLabel);
        if (mHeaderImage.getDrawable() == null || mHeaderImage.getVisibility() != View.VISIBLE) {
            mHeaderProgress.setVisibility(View.VISIBLE);
        }
        refreshingImpl();
    }

    public final void reset() {
        mHeaderText.setText(pullLabel);
        mHeaderProgress.setVisibility(View.GONE);
        resetImpl();
    }

    /** The image shown when no other is set; 0 for none. */
    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();
}
