/*
 * Stand-in for com.scwang.smartrefresh.layout.header.TwoLevelHeader (SmartRefreshLayout 1.x, which
 * no registry serves).
 */
package com.scwang.smartrefresh.layout.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * A header with a second level (a "second floor"). It wraps an ordinary header (its first child
 * that is a {@link RefreshHeader}); pulled no further than the floor rate it refreshes like that
 * header, pulled past it and released it opens the second level over the whole layout. The
 * second level closes with {@link #finishTwoLevel()}, or by pulling up when that is enabled.
 */
public class TwoLevelHeader extends InternalAbstract implements RefreshHeader {

    /** The wrapped ordinary header, if the layout file gives one. */
    protected RefreshInternal mRefreshHeader;
    protected RefreshKernel mRefreshKernel;
    /** The header's own height, in pixels. */
    protected int mHeaderHeight;
    /** How long opening and closing the second level take, in ms. */
    protected int mFloorDuration = 1000;
    /** How far the header may be pulled, as a multiple of its height. */
    protected float mMaxRate = 10f;
    /** How far the header must be pulled, as a multiple of its height, to open the second level. */
    protected float mFloorRate = 1f;
    /** How far the header must be pulled, as a multiple of its height, to refresh. */
    protected float mRefreshRate = 1f;
    protected boolean mEnableTwoLevel = true;
    /** Whether pulling up closes an open second level. */
    protected boolean mFloorEnabled = true;
    protected float mPercent;
    protected int mSpinner;

    public TwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mRefreshHeader = (RefreshHeader) child;
                break;
            }
        }
    }

    /** How far the header may be pulled, as a multiple of its height. */
    public TwoLevelHeader setMaxRate(float rate) {
        mMaxRate = rate;
        return this;
    }

    /** How far the header must be pulled, as a multiple of its height, to open the second level. */
    public TwoLevelHeader setFloorRate(float rate) {
        mFloorRate = rate;
        return this;
    }

    /** How far the header must be pulled, as a multiple of its height, to refresh. */
    public TwoLevelHeader setRefreshRate(float rate) {
        mRefreshRate = rate;
        return this;
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        mEnableTwoLevel = enabled;
        return this;
    }

    /** Whether pulling up closes an open second level. */
    public TwoLevelHeader setFloorEnabled(boolean enabled) {
        mFloorEnabled = enabled;
        return this;
    }

    /** Whether pulling up closes an open second level (read by the refresh layout). */
    public boolean isFloorEnabled() {
        return mFloorEnabled;
    }

    public TwoLevelHeader setFloorDuration(int duration) {
        mFloorDuration = duration;
        return this;
    }

    /** Closes the second level: the content moves back up and the layout returns to None. */
    public TwoLevelHeader finishTwoLevel() {
        if (mRefreshKernel != null) {
            mRefreshKernel.finishTwoLevel();
        }
        return this;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
        mHeaderHeight = height;
        if (mRefreshHeader != null && mRefreshHeader != this) {
            mRefreshHeader.onInitialized(kernel, height, maxDragHeight);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (mRefreshHeader != null && mRefreshHeader != this) {
            mRefreshHeader.setPrimaryColors(colors);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mPercent = percent;
        mSpinner = offset;
        if (mRefreshHeader != null && mRefreshHeader != this) {
            mRefreshHeader.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
        if (isDragging && mEnableTwoLevel && mRefreshKernel != null) {
            RefreshState state = mRefreshKernel.getRefreshLayout().getState();
            if (percent >= mFloorRate && state == RefreshState.ReleaseToRefresh) {
                mRefreshKernel.setState(RefreshState.ReleaseToTwoLevel);
            } else if (percent < mFloorRate && state == RefreshState.ReleaseToTwoLevel) {
                mRefreshKernel.setState(RefreshState.ReleaseToRefresh);
            }
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mRefreshHeader != null && mRefreshHeader != this) {
            mRefreshHeader.onReleased(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mRefreshHeader != null && mRefreshHeader != this) {
            mRefreshHeader.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (mRefreshHeader != null && mRefreshHeader != this) {
            return mRefreshHeader.onFinish(refreshLayout, success);
        }
        return 0;
    }

    /**
     * Passes the state on to the wrapped header; on TwoLevelReleased it opens the second level by
     * moving the content down to the bottom of the layout, then enters TwoLevel.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        if (mRefreshHeader != null && mRefreshHeader != this) {
            mRefreshHeader.onStateChanged(refreshLayout, oldState, newState);
        }
        if (newState == RefreshState.TwoLevelReleased && mRefreshKernel != null) {
            if (mRefreshHeader != null && mRefreshHeader.getView() != this) {
                mRefreshHeader.getView().animate().alpha(0).setDuration(mFloorDuration / 2);
            }
            ViewGroup layout = refreshLayout.getLayout();
            ValueAnimator animator = mRefreshKernel.animSpinner(layout.getHeight());
            if (animator != null) {
                animator.setDuration(mFloorDuration);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRefreshKernel.setState(RefreshState.TwoLevel);
                    }
                });
            } else {
                mRefreshKernel.setState(RefreshState.TwoLevel);
            }
        } else if (newState == RefreshState.TwoLevelFinish) {
            if (mRefreshHeader != null && mRefreshHeader.getView() != this) {
                mRefreshHeader.getView().animate().alpha(1).setDuration(mFloorDuration / 2);
            }
        }
    }
}
