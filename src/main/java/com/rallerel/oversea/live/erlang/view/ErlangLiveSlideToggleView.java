/*
 * A slide-to-confirm bar: a block image is dragged sideways along a track by a ViewDragHelper, and
 * the bar reports progress, finish or cancel to a SlideToggleListener. This view forwards its
 * touch events to the helper, whose callback keeps the block in one row between the padded,
 * margined edges. On release the block snaps to the far end and fires finish if it lies within
 * remainDistance of that end. Otherwise it fires cancel and settles back to its start. Settle
 * animations run frame by frame through computeScroll, and RTL layouts swap which edge counts as
 * start and which as finish.
 */
package com.rallerel.oversea.live.erlang.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.rallerel.oversea.lansaza.widget.MgFrameLayout;

import logutil.Logger2;

import app.brightness.FlipUtil;

import s8.AppResources;

/**
 * @desc 自定义滑动开关控件
 * 1、实现滑动开关的效果
 * 2、实现滑动时出现对应逻辑
 * 3、暴露接口用于给用户配置滑动的UI
 */
public class ErlangLiveSlideToggleView extends MgFrameLayout {
    public ViewGroup rootLayout;
    public ImageView blockView; //滑块
    public TextView titleView;

    /**
     * Set false when the block is grabbed and true on release, so only finger movement reaches
     * onSlideChanged, not the settle animation that follows.
     */
    public boolean dragging;

    public int blockTopMargin; //滑块上间距
    public int blockBottomMargin;  //滑块下间距
    public int blockLeftMargin; //滑块左间距
    public int blockRightMargin; //滑块右间距

    public  SlideToggleListener slideToggleListener;

    /**
     * It is filled lazily on the first drag. For a 300px-wide bar it becomes 100.
     */
    public int remainDistance;//为0时取控件宽度的三分之一

    public ViewDragHelper dragHelper;

    public ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == blockView;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {//左右滑动时执行
            // getMeasuredWidth is not known until layout, so the default is taken here rather than
            // in the constructor.
            if (remainDistance == 0) {
                remainDistance = getMeasuredWidth() / 3;
            }

            int paddingLeft = getPaddingLeft() + blockLeftMargin;
            // Example: width 300, no padding, margins of 4 and a block 60 wide give a left range
            // of 4..236.
            int paddingRight = getMeasuredWidth() - getPaddingRight() - blockRightMargin - blockView.getMeasuredWidth();

            if (left < paddingLeft) {
                left = paddingLeft;
            }
            if (left > paddingRight) {
                return paddingRight;
            }

            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // The block's vertical position is pinned to its top inset, so only horizontal
            // movement is possible.
            return getPaddingTop() + blockTopMargin;
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            ViewParent parent = capturedChild.getParent();
            if (parent != null) {
                // This stops scrolling parents from taking the gesture over while the block is
                // being dragged.
                parent.requestDisallowInterceptTouchEvent(true);
            }

            dragging = false;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (slideToggleListener != null && !dragging){
                int distanceAll;
                int distanceLeft;
                distanceAll = getMeasuredWidth() - getPaddingStart() - getPaddingEnd() - blockLeftMargin - blockRightMargin - blockView.getMeasuredWidth();
                // With the numbers above, distanceAll is 232, and a block at left 104 gives
                // distanceLeft 100.
                distanceLeft = left - getPaddingLeft() - blockLeftMargin;
                slideToggleListener.onSlideChanged(ErlangLiveSlideToggleView.this, left, distanceAll, distanceLeft);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            dragging = true;
            if (releasedChild == blockView) {
                int distanceAll = getMeasuredWidth() - getPaddingStart() - getPaddingEnd() - blockLeftMargin - blockRightMargin - blockView.getMeasuredWidth(); //获取整条滑动开关栏的可滑动长度
                int distanceLeft = releasedChild.getLeft() - getPaddingLeft() - blockLeftMargin;
                Logger2.error("SLIDE-size",distanceAll+" , -ss" + distanceLeft+" ,---"+remainDistance);
                // In RTL the block starts at the right, and distanceLeft is still measured from
                // the left edge.
                if (FlipUtil.isRtl(null)) {
                    if (distanceLeft <= remainDistance) {
                        // In RTL the finished end is the left edge.
                        dragHelper.settleCapturedViewAt(getPaddingLeft() + blockLeftMargin, getPaddingTop() + blockTopMargin);
                        invalidate();

                        if (slideToggleListener != null) {
                            slideToggleListener.onSlideFinish(ErlangLiveSlideToggleView.this);
                        }
                        return;
                    } else {
                        if (slideToggleListener != null) {
                            slideToggleListener.onSlideCancel();
                        }
                    }
                } else {
                    // Example: 232 - 150 = 82, which is within the default 100, so the slide
                    // finishes.
                    if (distanceAll - distanceLeft <= remainDistance) {
                        slideBlockToEnd();

                        if (slideToggleListener != null) {
                            slideToggleListener.onSlideFinish(ErlangLiveSlideToggleView.this);
                        }
                        return;
                    } else {
                        if (slideToggleListener != null) {
                            slideToggleListener.onSlideCancel();
                        }
                    }
                }

                // Not finished, so the block goes back to its start edge: the right edge in RTL,
                // the left edge otherwise.
                int left = FlipUtil.isRtl(null)
                        ? getMeasuredWidth() - getPaddingRight() - blockRightMargin - blockView.getMeasuredWidth()
                        : getPaddingLeft() + blockLeftMargin;
                int top = getPaddingTop() + blockTopMargin;
                if (FlipUtil.isRtl(null)) {
                    dragHelper.settleCapturedViewAt(left, top);
                } else {
                    dragHelper.settleCapturedViewAt(left, top);
                }

                invalidate();
            }
        }
    };

    public ErlangLiveSlideToggleView(@NonNull Context context) {
        this(context, null);
    }

    public ErlangLiveSlideToggleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErlangLiveSlideToggleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs, defStyleAttr);
        // This runs after initViews because rootLayout must be set first. The helper works against
        // rootLayout, and this view feeds it events.
        dragHelper = ViewDragHelper.create(rootLayout, 1f, dragCallback);

    }

    public final void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            // Inflation is skipped in the layout editor, which leaves the child views and margins
            // unset there.
            if (!isInEditMode()) {
                final LayoutInflater inflater = LayoutInflater.from(context);
                inflater.inflate(AppResources.LayoutIds.layout_layer_control_slide_toggle_view, this, true);

                rootLayout = (ViewGroup) findViewById(AppResources.ViewIds.cl_unlock_root);
                blockView = (ImageView) findViewById(AppResources.ViewIds.iv_unlock);
                titleView = (TextView) findViewById(AppResources.ViewIds.tv_unlock_text);

                // These margins are cached for all later clamp and settle maths.
                ViewGroup.LayoutParams params = blockView.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
                    blockLeftMargin = marginLayoutParams.leftMargin;
                    blockRightMargin = marginLayoutParams.rightMargin;
                    blockTopMargin = marginLayoutParams.topMargin;
                    blockBottomMargin = marginLayoutParams.bottomMargin;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns the block to its start edge, which is the right edge in RTL.
     */
    public void slideBlockToEdge() {
        int left = FlipUtil.isRtl(null)
                ? getMeasuredWidth() - getPaddingRight() - blockRightMargin - blockView.getMeasuredWidth()
                : getPaddingLeft() + blockLeftMargin; //除去左右间距外的距离（此时滑块能滑动的最大距离）
        int top = getPaddingTop() + blockTopMargin;
        dragHelper.smoothSlideViewTo(blockView, left, top);

        // invalidate starts the computeScroll loop that steps the smooth slide.
        invalidate();
    }

    public void slideBlockToEnd() {
        // This always targets the right edge, whatever the layout direction.
        int left = getMeasuredWidth() - getPaddingRight() - blockRightMargin - blockView.getMeasuredWidth();
        int top = getPaddingTop() + blockTopMargin;
        dragHelper.smoothSlideViewTo(blockView, left, top);

        invalidate();
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the block one frame. Invalidating again while it returns true
        // keeps the animation going to its end.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        } else {
            super.computeScroll();
        }
    }

    public void setBlockMargins(int left, int top, int right, int bottom) {
        // The block's parent must use FrameLayout.LayoutParams, or this cast fails. The cached
        // block*Margin fields are not updated here, so clamping keeps the margins read in
        // initViews.
        FrameLayout.LayoutParams blockParams = (FrameLayout.LayoutParams) blockView.getLayoutParams();
        blockParams.setMargins(left, top, right, bottom);
        blockView.setLayoutParams(blockParams);
    }

    //region dispatch touchEvent
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides whether a touch that starts on the block should be taken from the
        // children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the whole gesture coming to this view, so the helper sees every
        // move and the release.
        return true;
    }
    //endregion

    public void setBlockDrawable(Drawable drawable) {
        blockView.setImageDrawable(drawable);
    }

    /**
     * Passing 0 brings back the lazy default of a third of the width at the next drag.
     */
    public void setRemainDistance(int remainDistance) {
        this.remainDistance = remainDistance;
    }

    public void setSlideToggleListener(SlideToggleListener slideToggleListener) {
        this.slideToggleListener = slideToggleListener;
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTextSize(float size) {
        titleView.setTextSize(size);
    }

    public interface SlideToggleListener {
        void onSlideCancel();
        void onSlideFinish(ErlangLiveSlideToggleView slideToggleView);
        /**
         * horizontalDistance is the track length the block can travel. offsetX is the block's
         * distance from the track's left end.
         */
        void onSlideChanged(ErlangLiveSlideToggleView slideToggleView,int blockLeft, int horizontalDistance, int offsetX);
    }
}
