/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x, which no
 * registry serves).
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A layout around one scrolling content view, with a header above it and a footer below it.
 * When the content is at its top, dragging down pulls the header out (the "spinner" is how far,
 * in pixels; positive for the header, negative for the footer); released past the trigger point
 * it refreshes and tells the refresh listener, else it springs back. At the bottom, dragging up
 * (or, with auto load more, simply scrolling there) loads more the same way. The app ends a
 * refresh or load with {@link #finishRefresh()} / {@link #finishLoadMore()}. A
 * {@link TwoLevelHeader} adds a second level, opened by pulling past its floor rate.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    /** Set once the app chose load more itself, so adding a footer does not turn it on. */
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mEnableOverScrollDrag = false;
    protected boolean mEnableScrollContentWhenLoaded = true;
    protected boolean mEnableFooterFollowWhenLoadFinished = false;
    protected boolean mFooterNoMoreData = false;

    /** Header and footer heights, in pixels; -1 until set or measured. */
    protected int mHeaderHeight = -1;
    protected int mFooterHeight = -1;
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mFooterMaxDragRate = 2.5f;
    protected float mHeaderTriggerRate = 1f;
    protected float mFooterTriggerRate = 1f;
    protected int mReboundDuration = 300;

    protected RefreshInternal mRefreshHeader;
    protected RefreshInternal mRefreshFooter;
    protected View mRefreshContent;

    protected RefreshState mState = RefreshState.None;
    /** How far the content is moved: positive pulls the header out, negative the footer. */
    protected int mSpinner;
    protected float mLastTouchX;
    protected float mLastTouchY;
    protected ValueAnimator reboundAnimator;
    protected Handler mHandler;
    protected final RefreshKernel mKernel = new Kernel();

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;
    protected ScrollBoundaryDecider mScrollBoundaryDecider;

    private final int mTouchSlop;
    private final Paint mBackgroundPaint = new Paint();
    private int mHeaderBackgroundColor;
    private int mFooterBackgroundColor;

    private boolean mIsBeingDragged;
    private float mTouchDownY;
    private int mSpinnerAtDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToPadding(false);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHandler = new Handler(Looper.getMainLooper());
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = Math.round(100 * density);
        mFooterHeight = Math.round(60 * density);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // ------------------------------------------------------------------ views

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshInternal) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshInternal) child;
                if (!mManualLoadMore) {
                    mEnableLoadMore = true;
                }
            } else if (mRefreshContent == null && !(child instanceof RefreshInternal)) {
                setContentView(child);
            }
        }
        if (mRefreshHeader != null) {
            placeBehind(mRefreshHeader);
        }
        if (mRefreshFooter != null) {
            placeBehind(mRefreshFooter);
        }
    }

    /** Headers and footers that stay behind the content go to the bottom of the drawing order. */
    private void placeBehind(RefreshInternal internal) {
        SpinnerStyle style = internal.getSpinnerStyle();
        View view = internal.getView();
        if ((style == SpinnerStyle.FixedBehind || style == SpinnerStyle.MatchLayout)
                && indexOfChild(view) > 0) {
            removeViewInLayout(view);
            addViewInLayout(view, 0, view.getLayoutParams() != null ? view.getLayoutParams() : generateDefaultLayoutParams(), true);
        }
    }

    private void setContentView(View content) {
        mRefreshContent = content;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        autoLoadMoreIfAtEnd();
                    }
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initInternal(mRefreshHeader, mHeaderHeight, mHeaderMaxDragRate);
        initInternal(mRefreshFooter, mFooterHeight, mFooterMaxDragRate);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
            reboundAnimator = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initInternal(RefreshInternal internal, int height, float maxDragRate) {
        if (internal != null) {
            internal.onInitialized(mKernel, height, Math.round(height * (maxDragRate - 1)));
        }
    }

    private void replaceInternal(RefreshInternal old, RefreshInternal internal, int width, int height) {
        if (old != null) {
            removeView(old.getView());
        }
        View view = internal.getView();
        if (view.getParent() instanceof ViewGroup && view.getParent() != this) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        SpinnerStyle style = internal.getSpinnerStyle();
        int index = (style == SpinnerStyle.FixedBehind || style == SpinnerStyle.MatchLayout) ? 0 : getChildCount();
        addView(view, index, new LayoutParams(width, height));
    }

    // ------------------------------------------------------------------ measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        if (mRefreshContent != null && mRefreshContent.getVisibility() != GONE) {
            mRefreshContent.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        mHeaderHeight = measureInternal(mRefreshHeader, contentWidth, height, mHeaderHeight);
        mFooterHeight = measureInternal(mRefreshFooter, contentWidth, height, mFooterHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshContent && (mRefreshHeader == null || child != mRefreshHeader.getView())
                    && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /** Measures a header or footer: the whole layout when it matches it, else at its set height. */
    private int measureInternal(RefreshInternal internal, int width, int layoutHeight, int height) {
        if (internal == null) {
            return height;
        }
        View view = internal.getView();
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (internal.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY));
            return height;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            height = lp.height;
        }
        if (height > 0) {
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            return height;
        }
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.AT_MOST));
        return view.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mRefreshContent != null) {
            mRefreshContent.layout(left, top, left + mRefreshContent.getMeasuredWidth(),
                    top + mRefreshContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            int headerTop = mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate
                    ? top - mHeaderHeight : top;
            header.layout(left, headerTop, left + header.getMeasuredWidth(), headerTop + header.getMeasuredHeight());
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            int bottom = getMeasuredHeight() - getPaddingBottom();
            int footerTop = mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Translate
                    ? bottom : bottom - footer.getMeasuredHeight();
            footer.layout(left, footerTop, left + footer.getMeasuredWidth(), footerTop + footer.getMeasuredHeight());
        }
        applySpinner();
    }

    /** Moves the content, header and footer to the current spinner. */
    private void applySpinner() {
        if (mRefreshContent != null) {
            mRefreshContent.setTranslationY(mSpinner);
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            SpinnerStyle style = mRefreshHeader.getSpinnerStyle();
            header.setTranslationY(style == SpinnerStyle.Translate ? Math.max(mSpinner, 0) : 0);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            SpinnerStyle style = mRefreshFooter.getSpinnerStyle();
            footer.setTranslationY(style == SpinnerStyle.Translate ? Math.min(mSpinner, 0) : 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mSpinner > 0 && mHeaderBackgroundColor != 0) {
            mBackgroundPaint.setColor(mHeaderBackgroundColor);
            canvas.drawRect(0, getPaddingTop(), getWidth(), getPaddingTop() + mSpinner, mBackgroundPaint);
        } else if (mSpinner < 0 && mFooterBackgroundColor != 0) {
            int bottom = getHeight() - getPaddingBottom();
            mBackgroundPaint.setColor(mFooterBackgroundColor);
            canvas.drawRect(0, bottom + mSpinner, getWidth(), bottom, mBackgroundPaint);
        }
        super.dispatchDraw(canvas);
    }

    /** A header shows only while it is pulled out or refreshing, a footer while pulled or loading. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (mRefreshHeader != null && child == mRefreshHeader.getView() && mSpinner <= 0
                || mRefreshFooter != null && child == mRefreshFooter.getView() && mSpinner >= 0) {
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    // ------------------------------------------------------------------ touch

    private boolean canContentScrollUp() {
        if (mScrollBoundaryDecider != null && mRefreshContent != null) {
            return !mScrollBoundaryDecider.canRefresh(mRefreshContent);
        }
        return mRefreshContent != null && mRefreshContent.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        if (mScrollBoundaryDecider != null && mRefreshContent != null) {
            return !mScrollBoundaryDecider.canLoadMore(mRefreshContent);
        }
        return mRefreshContent != null && mRefreshContent.canScrollVertically(1);
    }

    /** Whether refresh or load more may be used: it is on and the layout is not in pure scroll. */
    protected boolean isEnableRefreshOrLoadMore(boolean enable) {
        return enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownY = ev.getY();
                mLastTouchX = ev.getX();
                mLastTouchY = ev.getY();
                mIsBeingDragged = false;
                mSpinnerAtDown = mSpinner;
                if (reboundAnimator != null && (mState == RefreshState.None || mState.isDragging)) {
                    reboundAnimator.cancel();
                    reboundAnimator = null;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                mLastTouchX = ev.getX();
                float dy = ev.getY() - mTouchDownY;
                if (!mIsBeingDragged && startDrag(dy)) {
                    mIsBeingDragged = true;
                    mTouchDownY = ev.getY() - (mSpinnerAtDown == 0 ? Math.signum(dy) * mTouchSlop : 0);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mIsBeingDragged) {
                    dragTo(mSpinnerAtDown + (ev.getY() - mTouchDownY));
                    mLastTouchY = ev.getY();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    overSpinner();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether a move of dy pixels starts a drag of the header or footer. */
    private boolean startDrag(float dy) {
        if (Math.abs(dy) < mTouchSlop) {
            return false;
        }
        if (mState == RefreshState.TwoLevel) {
            return dy < 0 && mRefreshHeader instanceof TwoLevelHeader
                    && ((TwoLevelHeader) mRefreshHeader).isFloorEnabled();
        }
        if (mState.isOpening || mState.isFinishing || mState == RefreshState.TwoLevelReleased) {
            return mState == RefreshState.Refreshing || mState == RefreshState.Loading;
        }
        if (dy > 0) {
            return (isEnableRefreshOrLoadMore(mEnableRefresh) || mEnableOverScrollDrag) && !canContentScrollUp();
        }
        return (isEnableRefreshOrLoadMore(mEnableLoadMore) || mEnableOverScrollDrag) && !canContentScrollDown();
    }

    /** Follows a drag to a raw distance, with resistance growing as the spinner nears its limit. */
    private void dragTo(float raw) {
        if (mState == RefreshState.TwoLevel) {
            if (raw < mSpinnerAtDown - getHeight() / 4f) {
                mKernel.finishTwoLevel();
                mIsBeingDragged = false;
            }
            return;
        }
        int spinner;
        if (raw >= 0) {
            float max = Math.max(mHeaderHeight * mHeaderMaxDragRate, dp(50));
            spinner = (int) Math.min(max * (1 - Math.pow(100, -raw / max)), raw);
            if (!isEnableRefreshOrLoadMore(mEnableRefresh) && !mEnableOverScrollDrag) {
                spinner = 0;
            }
        } else {
            float max = Math.max(mFooterHeight * mFooterMaxDragRate, dp(50));
            spinner = (int) -Math.min(max * (1 - Math.pow(100, raw / max)), -raw);
            if (!isEnableRefreshOrLoadMore(mEnableLoadMore) && !mEnableOverScrollDrag) {
                spinner = 0;
            }
        }
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            moveSpinner(spinner, true);
            return;
        }
        if (spinner > 0 && isEnableRefreshOrLoadMore(mEnableRefresh)) {
            boolean release = spinner >= mHeaderHeight * mHeaderTriggerRate;
            if (release && mState != RefreshState.ReleaseToRefresh && mState != RefreshState.ReleaseToTwoLevel) {
                mKernel.setState(RefreshState.ReleaseToRefresh);
            } else if (!release && mState != RefreshState.PullDownToRefresh) {
                mKernel.setState(RefreshState.PullDownToRefresh);
            }
        } else if (spinner < 0 && isEnableRefreshOrLoadMore(mEnableLoadMore) && !mFooterNoMoreData) {
            boolean release = -spinner >= mFooterHeight * mFooterTriggerRate;
            if (release && mState != RefreshState.ReleaseToLoad) {
                mKernel.setState(RefreshState.ReleaseToLoad);
            } else if (!release && mState != RefreshState.PullUpToLoad) {
                mKernel.setState(RefreshState.PullUpToLoad);
            }
        }
        moveSpinner(spinner, true);
    }

    /** The user let go: open, keep open or close, as the state says. */
    private void overSpinner() {
        switch (mState) {
            case ReleaseToTwoLevel:
                mKernel.setState(RefreshState.TwoLevelReleased);
                break;
            case ReleaseToRefresh:
                setStateRefreshing(true);
                break;
            case ReleaseToLoad:
                setStateLoading(true);
                break;
            case Refreshing:
                if (mSpinner > mHeaderHeight || mSpinner < 0) {
                    animSpinner(Math.max(mSpinner, 0) > 0 ? mHeaderHeight : 0, 0, new DecelerateInterpolator(), mReboundDuration);
                }
                break;
            case Loading:
                if (-mSpinner > mFooterHeight || mSpinner > 0) {
                    animSpinner(mSpinner < 0 ? -mFooterHeight : 0, 0, new DecelerateInterpolator(), mReboundDuration);
                }
                break;
            case PullDownToRefresh:
                mKernel.setState(RefreshState.PullDownCanceled);
                resetSpinner();
                break;
            case PullUpToLoad:
                mKernel.setState(RefreshState.PullUpCanceled);
                resetSpinner();
                break;
            default:
                resetSpinner();
                break;
        }
    }

    /** Animates the spinner back to 0, and the state back to None. */
    private void resetSpinner() {
        ValueAnimator animator = animSpinner(0, 0, new DecelerateInterpolator(), mReboundDuration);
        if (animator == null) {
            mKernel.setState(RefreshState.None);
        } else {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mSpinner == 0 && !mState.isOpening && mState != RefreshState.TwoLevel) {
                        mKernel.setState(RefreshState.None);
                    }
                }
            });
        }
    }

    /** Moves the spinner and tells the header or footer and the listener how far it is out. */
    protected void moveSpinner(int spinner, boolean isDragging) {
        if (mSpinner == spinner) {
            return;
        }
        mSpinner = spinner;
        applySpinner();
        if (spinner >= 0 && mRefreshHeader != null) {
            int maxDrag = Math.round(mHeaderHeight * (mHeaderMaxDragRate - 1));
            float percent = mHeaderHeight == 0 ? 0 : spinner * 1f / mHeaderHeight;
            mRefreshHeader.onMoving(isDragging, percent, spinner, mHeaderHeight, maxDrag);
            if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                mOnMultiPurposeListener.onHeaderMoving((RefreshHeader) mRefreshHeader, isDragging, percent,
                        spinner, mHeaderHeight, maxDrag);
            }
        }
        if (spinner <= 0 && mRefreshFooter != null) {
            int maxDrag = Math.round(mFooterHeight * (mFooterMaxDragRate - 1));
            float percent = mFooterHeight == 0 ? 0 : -spinner * 1f / mFooterHeight;
            mRefreshFooter.onMoving(isDragging, percent, -spinner, mFooterHeight, maxDrag);
            if (mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
                mOnMultiPurposeListener.onFooterMoving((RefreshFooter) mRefreshFooter, isDragging, percent,
                        -spinner, mFooterHeight, maxDrag);
            }
        }
    }

    /**
     * Animates the spinner to a value after a delay, over a duration. Returns the animator, or
     * null when the spinner is already there.
     */
    protected ValueAnimator animSpinner(int endSpinner, int startDelay, Interpolator interpolator, int duration) {
        if (mSpinner == endSpinner) {
            return null;
        }
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (reboundAnimator == animator) {
                    reboundAnimator = null;
                }
            }
        });
        reboundAnimator = animator;
        animator.start();
        return animator;
    }

    /** Opens the header and enters Refreshing, telling the listener when notify is set. */
    protected void setStateRefreshing(final boolean notify) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, Math.round(mHeaderHeight * (mHeaderMaxDragRate - 1)));
            if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                mOnMultiPurposeListener.onHeaderReleased((RefreshHeader) mRefreshHeader, mHeaderHeight,
                        Math.round(mHeaderHeight * (mHeaderMaxDragRate - 1)));
            }
        }
        mKernel.setState(RefreshState.RefreshReleased);
        animSpinner(mHeaderHeight, 0, new DecelerateInterpolator(), mReboundDuration);
        mKernel.setState(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, Math.round(mHeaderHeight * (mHeaderMaxDragRate - 1)));
            if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                mOnMultiPurposeListener.onHeaderStartAnimator((RefreshHeader) mRefreshHeader, mHeaderHeight,
                        Math.round(mHeaderHeight * (mHeaderMaxDragRate - 1)));
            }
        }
        if (notify) {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else if (mOnMultiPurposeListener == null) {
                finishRefresh();
            }
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onRefresh(this);
            }
        }
    }

    /** Opens the footer and enters Loading, telling the listener when notify is set. */
    protected void setStateLoading(final boolean notify) {
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, mFooterHeight, Math.round(mFooterHeight * (mFooterMaxDragRate - 1)));
            if (mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
                mOnMultiPurposeListener.onFooterReleased((RefreshFooter) mRefreshFooter, mFooterHeight,
                        Math.round(mFooterHeight * (mFooterMaxDragRate - 1)));
            }
        }
        mKernel.setState(RefreshState.LoadReleased);
        animSpinner(-mFooterHeight, 0, new DecelerateInterpolator(), mReboundDuration);
        mKernel.setState(RefreshState.Loading);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, mFooterHeight, Math.round(mFooterHeight * (mFooterMaxDragRate - 1)));
            if (mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
                mOnMultiPurposeListener.onFooterStartAnimator((RefreshFooter) mRefreshFooter, mFooterHeight,
                        Math.round(mFooterHeight * (mFooterMaxDragRate - 1)));
            }
        }
        if (notify) {
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            } else if (mOnMultiPurposeListener == null) {
                finishLoadMore();
            }
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onLoadMore(this);
            }
        }
    }

    /** With auto load more on, starts loading when the content has been scrolled to its end. */
    private void autoLoadMoreIfAtEnd() {
        if (mEnableAutoLoadMore && isEnableRefreshOrLoadMore(mEnableLoadMore) && !mFooterNoMoreData
                && mState == RefreshState.None && !canContentScrollDown()) {
            setStateLoading(true);
        }
    }

    private void notifyStateChanged(RefreshState oldState, RefreshState newState) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, newState);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, newState);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, oldState, newState);
        }
    }

    // ------------------------------------------------------------------ RefreshLayout

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mEnableFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = dp(heightDp);
        initInternal(mRefreshHeader, mHeaderHeight, mHeaderMaxDragRate);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float heightDp) {
        mFooterHeight = dp(heightDp);
        initInternal(mRefreshFooter, mFooterHeight, mFooterMaxDragRate);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        return setRefreshHeader(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header, int width, int height) {
        replaceInternal(mRefreshHeader, header, width, height);
        mRefreshHeader = header;
        if (isAttachedToWindow()) {
            initInternal(header, mHeaderHeight, mHeaderMaxDragRate);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer, int width, int height) {
        replaceInternal(mRefreshFooter, footer, width, height);
        mRefreshFooter = footer;
        if (!mManualLoadMore) {
            mEnableLoadMore = true;
        }
        footer.setNoMoreData(mFooterNoMoreData);
        if (isAttachedToWindow()) {
            initInternal(footer, mFooterHeight, mFooterMaxDragRate);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshContent(@NonNull View content, int width, int height) {
        if (mRefreshContent != null) {
            removeView(mRefreshContent);
        }
        addView(content, getChildCount(), new LayoutParams(width, height));
        setContentView(content);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null || mEnableLoadMore;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
        mScrollBoundaryDecider = decider;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter instanceof RefreshFooter) {
            ((RefreshFooter) mRefreshFooter).setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !isEnableRefreshOrLoadMore(mEnableRefresh)) {
            return false;
        }
        mKernel.setState(RefreshState.PullDownToRefresh);
        setStateRefreshing(true);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState != RefreshState.Refreshing) {
            return this;
        }
        int delay = 0;
        if (mRefreshHeader != null) {
            delay = mRefreshHeader.onFinish(this, true);
            if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                mOnMultiPurposeListener.onHeaderFinish((RefreshHeader) mRefreshHeader, true);
            }
        }
        mKernel.setState(RefreshState.RefreshFinish);
        mHandler.postDelayed(this::resetSpinner, Math.max(delay, 0));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState != RefreshState.Loading) {
            return this;
        }
        int delay = 0;
        if (mRefreshFooter != null) {
            delay = mRefreshFooter.onFinish(this, true);
            if (mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
                mOnMultiPurposeListener.onFooterFinish((RefreshFooter) mRefreshFooter, true);
            }
        }
        mKernel.setState(RefreshState.LoadFinish);
        mHandler.postDelayed(() -> {
            boolean follow = mFooterNoMoreData && mEnableFooterFollowWhenLoadFinished;
            if (mEnableScrollContentWhenLoaded && mRefreshContent != null && !follow) {
                mRefreshContent.scrollBy(0, -mSpinner);
            }
            resetSpinner();
        }, Math.max(delay, 0));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        mHandler.postDelayed(this::finishLoadMore, Math.max(delayed, 0));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        if (mState == RefreshState.Refreshing) {
            finishRefresh();
        } else if (mState == RefreshState.Loading) {
            finishLoadMore();
        } else if (mState == RefreshState.TwoLevel) {
            mKernel.finishTwoLevel();
        } else if (mSpinner != 0) {
            resetSpinner();
        }
        return this;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Nullable
    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader instanceof RefreshHeader ? (RefreshHeader) mRefreshHeader : null;
    }

    @Nullable
    @Override
    public RefreshFooter getRefreshFooter() {
        return mRefreshFooter instanceof RefreshFooter ? (RefreshFooter) mRefreshFooter : null;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** What headers and footers may ask of this layout. */
    private class Kernel implements RefreshKernel {

        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(@NonNull RefreshState state) {
            RefreshState old = mState;
            if (old != state) {
                mState = state;
                notifyStateChanged(old, state);
            }
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }

        @Override
        public ValueAnimator animSpinner(int endSpinner) {
            return SmartRefreshLayout.this.animSpinner(endSpinner, 0, new DecelerateInterpolator(), mReboundDuration);
        }

        @Override
        public RefreshKernel finishTwoLevel() {
            if (mState == RefreshState.TwoLevel || mState == RefreshState.TwoLevelReleased) {
                setState(RefreshState.TwoLevelFinish);
                resetSpinner();
            }
            return this;
        }

        @Override
        public RefreshKernel updatePrimaryColor(@NonNull RefreshInternal internal, int backgroundColor) {
            if (internal == mRefreshHeader) {
                mHeaderBackgroundColor = backgroundColor;
            } else if (internal == mRefreshFooter) {
                mFooterBackgroundColor = backgroundColor;
            }
            invalidate();
            return this;
        }
    }
}
