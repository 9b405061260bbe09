/*
 * Slide-to-confirm control: a block image is dragged horizontally along a track, and releasing it
 * close enough to the far end counts as completion. A ViewDragHelper built on the inflated root
 * layout handles the touches passed to it through onInterceptTouchEvent and onTouchEvent. The drag
 * callback clamps the block between padding-plus-margin bounds and reports its position to the
 * listener while it is held. On release the callback either animates the block to the end and
 * calls onSlideComplete, or calls onSlideReset and settles the block back to the start, with
 * computeScroll driving both animations frame by frame. The margin fields, read from the block's
 * layout params at inflation or set by setBlockMargins, feed every bound calculation.
 */
package com.rallerel.oversea.play.views;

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

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;

/**
 * 需要滑动的开关按钮
 */
public class SlideToggleView extends MgFrameLayout {
    //滑块图标
    public ImageView blockView;

    //显示文字
    public TextView textView;

    /**
     * Built in the constructor on rootLayout, which initViews must have set first.
     */
    public ViewDragHelper dragHelper;

    //剩余多少距离后,算拖到底部事件，
    public int remainDistance;

    //最外层布局
    public ViewGroup rootLayout;

    //滑动监听
    public SlideToggleListener slideListener;

    //是否已松手
    public boolean released;

    //滑块的端边距
    public int leftMargin;
    public int rightMargin;
    public int topMargin;
    public int bottomMargin;

    /**
     * Position updates arrive only while the finger is down; on release the listener gets either
     * onSlideComplete or onSlideReset.
     */
    public interface SlideToggleListener {
        /**
         * 滑块滑到头时回调
         */
        void onSlideComplete(SlideToggleView slideToggleView);

        /**
         * 表示松开手后，自动回弹View
         */
        void onSlideReset();

        /**
         * 位移变化回调
         *
         * @param topPosition  滑块最左侧位置
         * @param slideLength  滑动长度  -- 即：stackWidth-paddingLeft-paddingRight-marginStart-marginEnd-slideView.getWidth()
         * @param dragDistance 滑动距离
         */
        void onSlidePositionChanged(SlideToggleView slideToggleView, int topPosition, int slideLength, int dragDistance);

    }

    public SlideToggleView(@NonNull Context context) {
        this(context, null);
    }

    public SlideToggleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideToggleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
        // Sensitivity 1.0 keeps the helper's default touch slop; the helper is tied to rootLayout
        // while touch events reach it through this view's overrides.
        dragHelper = ViewDragHelper.create(rootLayout, 1.0f, dragCallback);

    }

    public final void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            // In the layout editor preview, inflation is skipped and the child view fields stay
            // null.
            if (isInEditMode()) return;
            LayoutInflater.from(context).inflate(PlayResources.LayoutRes2.layout_layer_control_slide_toggle_view, this, true);
            rootLayout = (ViewGroup) findViewById(PlayResources.IdRes.cl_unlock_root);
            blockView = (ImageView) findViewById(PlayResources.IdRes.iv_unlock);
            textView = (TextView) findViewById(PlayResources.IdRes.tv_unlock_text);
            // Starting margins come from the layout XML when the block's params carry margins;
            // otherwise all four stay 0.
            ViewGroup.LayoutParams layoutParams = blockView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                leftMargin = marginLayoutParams.leftMargin;
                rightMargin = marginLayoutParams.rightMargin;
                topMargin = marginLayoutParams.topMargin;
                bottomMargin = marginLayoutParams.bottomMargin;
            }
        } catch (Exception e) {
            // Any exception during inflation is only printed, so the view is still constructed.
            e.printStackTrace();
        }
    }

    /**
     * 设置滑块的端边距
     */
    public void setBlockMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // The cast assumes the block sits in a FrameLayout. The margin fields used for clamping
        // take the new values as well.
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) blockView.getLayoutParams();
        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        blockView.setLayoutParams(layoutParams);
    }


    @Override
    public void computeScroll() {
        // continueSettling(true) advances one animation step; invalidating schedules another
        // computeScroll until the settle finishes.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        } else {
            super.computeScroll();
        }
    }

    public ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the block can be dragged; touches on the text or the root start no drag.
            return child == blockView;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Vertical movement is locked: the top always stays at top padding plus top margin.
            return getPaddingTop() + topMargin;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            //如果剩余距离还未设置，则根据控件宽度设置默认值
            if(remainDistance == 0){
                // Lazy default taken on the first drag, when the view is measured, so a 600px-wide
                // toggle gets 200; setRemainDistance overrides it, but setting 0 brings the
                // default back.
                remainDistance = getMeasuredWidth()/3;
            }

            int minLeft = getPaddingLeft() + leftMargin;
            if (left < minLeft) {
                left = minLeft;
            }
            // The right bound keeps the block's right edge inside the right padding and margin;
            // with width 600, no padding, margins 10 and a block 80 wide, left ranges from 10 to
            // 510.
            int maxLeft = getMeasuredWidth() - getPaddingRight() - rightMargin - blockView.getMeasuredWidth();
            if (left > maxLeft) {
                left = maxLeft;
            }
            return left;
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            ViewParent parent = capturedChild.getParent();
            if (null != parent) {
                // Stops ancestors such as scrolling containers from taking over the gesture in the
                // middle of a drag.
                parent.requestDisallowInterceptTouchEvent(true);
            }
            // Re-enables position reports for this new drag.
            released = false;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (null != slideListener && !released) {
                // slideWidth is the full travel and nDragDistance is how far the block has moved
                // from its start; with the numbers above slideWidth is 500, and left 260 gives a
                // distance of 250, half way.
                int slideWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - leftMargin
                        - rightMargin - blockView.getMeasuredWidth();
                int nDragDistance = (left - getPaddingLeft() - leftMargin);
                slideListener.onSlidePositionChanged(SlideToggleView.this, left, slideWidth, nDragDistance);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Set before any animation starts, so movement from slideToEnd or the return settle is
            // not reported as drag progress.
            released = true;
            if (releasedChild == blockView) {
                int slideWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - leftMargin
                        - rightMargin - blockView.getMeasuredWidth();
                int nDragDistance = (releasedChild.getLeft() - getPaddingLeft() - leftMargin);
                // This local remaining travel is compared with the field threshold: with
                // slideWidth 500 and a threshold of 200, a release at distance 300 or more
                // completes, while 299 resets.
                int remainDistance = slideWidth - nDragDistance;
                //松手时剩余 多少距离 触发拖到底部事件
                if (remainDistance <= SlideToggleView.this.remainDistance) {
                    slideToEnd();
                    if(slideListener!=null){
                        slideListener.onSlideComplete(SlideToggleView.this);
                    }
                } else {
                    if(slideListener!=null){
                        slideListener.onSlideReset();
                    }
                    final int leftValue = getPaddingLeft() + leftMargin;
                    final int topValue = getPaddingTop() + topMargin;
                    // ViewDragHelper accepts settleCapturedViewAt only inside onViewReleased, and
                    // the invalidate starts the computeScroll loop.
                    dragHelper.settleCapturedViewAt(leftValue, topValue);
                    invalidate();
                }
            }
        }

    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Lets the helper decide whether a down or move event should start a drag before the
        // children receive it.
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always consumes the event so the helper keeps getting the rest of the gesture.
        return true;
    }

    /**
     * 设置滑块drawable
     */
    public void setBlockDrawable(Drawable drawable) {
        blockView.setImageDrawable(drawable);
    }

    /**
     * 设置滑块离终点多远时，认为滑动到底了
     * <p>1.默认为控件宽度的1/3
     */
    public void setRemainDistance(int remainDistance) {
        this.remainDistance = remainDistance;
    }

    public void setSlideToggleListener(SlideToggleListener listener) {
        slideListener = listener;
    }

    /**
     * 设置下方文字
     */
    public void setText(String text){
        textView.setText(text);
    }

    /**
     * 设置字体颜色
     */
    public void setTextColor(int color){
        textView.setTextColor(color);
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(float size){
        textView.setTextSize(size);
    }

    /**
     * 使滑块平滑滑动到终点
     */
    public void slideToEnd() {
        // Same end point as the maximum of the horizontal clamp, so the animation stops where a
        // drag could also reach.
        int finalLeft = getMeasuredWidth() - getPaddingRight() - rightMargin - blockView.getMeasuredWidth();
        int finalTop = getPaddingTop() + topMargin;
        // smoothSlideViewTo only starts the animation; computeScroll carries it on after the
        // invalidate.
        dragHelper.smoothSlideViewTo(blockView, finalLeft, finalTop);
        invalidate();
    }

    /**
     * 使滑块平滑滑动到起点位置
     */
    public void slideToStart() {
        int finalLeft = getPaddingLeft() + leftMargin;
        int finalTop = getPaddingTop() + topMargin;
        dragHelper.smoothSlideViewTo(blockView, finalLeft, finalTop);
        invalidate();
    }
}
