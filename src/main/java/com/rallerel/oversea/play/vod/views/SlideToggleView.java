/*
 * A slide-to-unlock control that inflates a layout holding an icon and a text label, and lets the
 * user drag only the icon along one fixed row. The track runs from the left padding plus the
 * icon's left margin to the right edge, less padding, the icon's right margin and the icon's
 * width. Touches reach a ViewDragHelper through onInterceptTouchEvent and onTouchEvent, and
 * computeScroll advances its settle animations frame by frame. On release, an icon within
 * remainDistance of the right end animates to the end and reports completion; otherwise it reports
 * a cancel and settles back to the start.
 */
package com.rallerel.oversea.play.vod.views;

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

import app.res.ResourceIds;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;

public class SlideToggleView extends MgFrameLayout {
    public ViewDragHelper dragHelper;
    public ViewGroup rootLayout;
    public ImageView unlockIcon;
    public TextView unlockText;

    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public int remainDistance;//当滑块距离右侧终点的剩余距离不大于该值的时候,认为解锁成功

    public boolean dragging;
    public SlideToggleListener listener;

    public SlideToggleView(@NonNull Context context) {
        this(context, null);
    }

    public SlideToggleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideToggleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
        // Field initializers run before this constructor body, so dragCallback is already set
        // here; in edit mode initViews returns early and rootLayout stays null, so the helper
        // attaches to this view instead.
        dragHelper = ViewDragHelper.create(isInEditMode() ? this : rootLayout, 1.0f, dragCallback);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Any exception from inflating or looking up the views is caught and printed, which can
        // leave the view fields null and the margins at zero.
        try {
            if (isInEditMode())
                return;
            LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.layout_layer_control_slide_toggle_view, this, true);
            rootLayout = findViewById(ResourceIds.ViewIds.cl_unlock_root);
            unlockIcon = findViewById(ResourceIds.ViewIds.iv_unlock);
            unlockText = findViewById(ResourceIds.ViewIds.tv_unlock_text);

            // The margins are cached only when the icon's params carry margins; they fix the track
            // bounds used by the clamp, reset and release logic.
            ViewGroup.LayoutParams layoutParams = unlockIcon.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams margin = (MarginLayoutParams) layoutParams;
                marginLeft = margin.leftMargin;
                marginRight = margin.rightMargin;
                marginTop = margin.topMargin;
                marginBottom = margin.bottomMargin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an animation back to the start of the track; the invalidate leads to computeScroll,
     * which carries it through.
     */
    public void resetSlide() {
        int finalLeft = getPaddingLeft() + marginLeft;
        int finalTop = getPaddingTop() + marginTop;

        dragHelper.smoothSlideViewTo(unlockIcon, finalLeft, finalTop);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the icon one step and returns true while the animation still has
        // frames left, so each invalidate asks for the next frame.
        if (dragHelper.continueSettling(true))
            invalidate();
        else
            super.computeScroll();
    }

    public void slideToUnlock() {
        // The right end of the track; for example, width 600, no padding, right margin 10 and icon
        // width 80 give 600 - 10 - 80 = 510.
        int finalLeft = getMeasuredWidth() - getPaddingRight() - marginRight - unlockIcon.getMeasuredWidth();
        int finalTop = getPaddingTop() + marginTop;

        dragHelper.smoothSlideViewTo(unlockIcon, finalLeft, finalTop);
        invalidate();
    }

    /**
     * 修改解锁按钮的margin 值的时候需要先初始化视图以后在调用该方法
     */
    public void setIconMargins(int left, int top, int right, int bottom) {
        // The icon's params must be FrameLayout params for this cast. The cached margin fields are
        // not updated here, so drag bounds keep the values read at init.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) unlockIcon.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        unlockIcon.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view after the down event.
        return true;
    }

    public void setBlockDrawable(Drawable drawable) {
        unlockIcon.setImageDrawable(drawable);
    }

    public ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == unlockIcon;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // A remainDistance of zero is replaced by a third of the width on the first horizontal
            // clamp, e.g. 200 for a 600 px view, so setRemainDistance(0) does not keep zero.
            if (remainDistance == 0)
                remainDistance = getMeasuredWidth() / 3;

            int minLeft = getPaddingLeft() + marginLeft;
            if (left < minLeft)
                left = minLeft;
            int maxLeft = getMeasuredWidth() - getPaddingRight() - marginRight - unlockIcon.getMeasuredWidth();
            if (left > maxLeft)
                left = maxLeft;
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // The icon is pinned to one row; any vertical drag is ignored.
            return getPaddingTop() + marginTop;
        }


        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            ViewParent parent = capturedChild.getParent();
            // Asks the parent not to intercept so an enclosing scroller cannot take over the drag.
            if (parent != null)
                parent.requestDisallowInterceptTouchEvent(true);
            dragging = false;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Progress is reported only between capture and release, since release sets dragging;
            // the settle animation afterwards reports nothing. With width 600, no padding, margins
            // 10 and icon 80, distance is 500, and left 260 gives realProgress 250.
            if (listener != null && !dragging) {
                int distance = getMeasuredWidth() - getPaddingStart() - getPaddingEnd() - marginLeft - marginRight - unlockIcon.getMeasuredWidth();
                listener.onSlideProgress(SlideToggleView.this, left, distance, left - getPaddingLeft() - marginLeft);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            dragging = true;
            if (releasedChild == unlockIcon) {
                int slideDistance = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - marginLeft - marginRight - unlockIcon.getMeasuredWidth();
                // This local holds the distance travelled from the start and shadows the field of
                // the same name.
                int remainDistance = (releasedChild.getLeft() - getPaddingLeft() - marginLeft);
                // Compares what is left to travel with the threshold: with slideDistance 500 and
                // threshold 200, travelling 250 leaves 250 and cancels, travelling 320 leaves 180
                // and completes.
                if (slideDistance - remainDistance > SlideToggleView.this.remainDistance) {//解锁失败
                    if (listener != null)
                        listener.onSlideCancel();
                    int finalLeft = getPaddingLeft() + marginLeft;
                    int finalTop = getPaddingTop() + marginTop;
                    // settleCapturedViewAt is used here because the view is still captured inside
                    // onViewReleased; computeScroll runs the animation.
                    dragHelper.settleCapturedViewAt(finalLeft, finalTop);
                    invalidate();
                } else {
                    //解锁成功
                    slideToUnlock();
                    // The listener hears of completion once the slide to the end has started, not
                    // when it finishes.
                    if (listener != null)
                        listener.onSlideComplete(SlideToggleView.this);
                }
            }
        }
    };


    public interface SlideToggleListener {
        void onSlideComplete(SlideToggleView switchView);

        void onSlideCancel();

        void onSlideProgress(SlideToggleView switchView, int progress, int distance, int realProgress);
    }

    public void setRemainDistance(int remainDistance) {
        this.remainDistance = remainDistance;
    }

    public void setSlideToggleListener(SlideToggleListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        unlockText.setText(text);
    }

    public void setTextColor(int color) {
        unlockText.setTextColor(color);
    }

    public void setTextSize(float size) {
        unlockText.setTextSize(size);
    }
}
