/*
 * Draws a fading circular ripple over the clickable child a user presses, and holds back that
 * child's release event until the ripple has finished. On press, dispatchTouchEvent finds the
 * touched clickable view, stores its bounds relative to this layout as a clip rectangle and sizes
 * the ripple. On release, it swallows the event, keeps a copy in a DelayedTouchDispatch and starts
 * the expand phase. dispatchDraw then steps a state machine from idle to expand to fade to idle,
 * scheduling a redraw of the clip area each frame, and posts the stored action once alpha reaches
 * zero. runAfterRipple runs the same path with the whole layout as the target and an action
 * supplied by the caller.
 */
package com.cyvenor.noah.viewlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cyvenor.noah.viewlib.R;

import java.util.List;

/**
 * 触摸带有波纹动画效果的布局
 * <p/>
 *
 *
 * Edit xml:
 *<pre>
 * {@code
 * <com.cyvenor.noah.viewlib.view.YLTouchAbleLayout
 *         android:layout_width="100dp"
 *         android:layout_height="100dp"
 *         android:paddingStart="100dp"
 *        />}
 * <pre/>
 */
public class YLTouchAbleLayout extends RelativeLayout {

    /**
     * The view the current ripple is clipped to. It is read on release and in setRippleOrigin, so
     * it must be non-null whenever a ripple starts.
     */
    private View mTargetView;

    public YLTouchAbleLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public YLTouchAbleLayout(@NonNull Context context) {
        this(context, null);
    }

    public YLTouchAbleLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private static final int DEFAULT_RIPPLE_COLOR = R.color.common_black;

    /***************************************** 水波纹动画样式 ********************************************/
    private static final int SHAPE_CIRCLE = 0;
    private static final int SHAPE_RECT = 1;

    /***************************************** 水波纹动画状态 ********************************************/
    private static final int STATE_IDLE = 0;
    private static final int STATE_EXPAND = 1;
    private static final int STATE_FADE = 2;

    /**
     * Each expand or fade step happens once per scheduled redraw, so steps run about 100 times a
     * second at most.
     */
    private static final int INVALIDATE_DELAY_MS = 10;//进行绘制的频率
    /**
     * These are pixels added to the radius per frame before speedRate scales them.
     */
    private static final float CIRCLE_SPEED = 5f;//默认圆形扩散速度
    private static final float RECT_SPEED = 2.5f;//默认矩形扩散速度
    /**
     * The ripple starts at alpha 0.1 and loses 0.01 × alphaRate per fade frame, so with a rate of
     * 1 the fade ends after about ten frames.
     */
    private static final float INITIAL_ALPHA = 0.1f;
    private static final float ALPHA_STEP = 0.01f;

    private int animState = STATE_IDLE;
    private int shapeType = SHAPE_CIRCLE;
    private float speedRate = 1f;
    private float alphaRate = 1f;
    private int rippleColor;
    private boolean startByTouch = false;
    private boolean disableIntercept = false;


    /******************************************** 初始值绘制参数 **********************************************/
    private float alpha;
    private float speed;
    private float radius;
    private float maxRadius;
    private float startRadius;
    private float strokeWidth;
    private int centerX;
    private int centerY;
    private Paint paint;
    private int[] parentLocation;
    private int clipLeft;
    private int clipTop;
    private int clipRight;
    private int clipBottom;

    private int touchX;
    private int touchY;
    /**
     * The runnable posted when the fade ends: either the withheld release from dispatchTouchEvent
     * or the action given to runAfterRipple.
     */
    private Runnable pendingAction;


    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.YLTouchAbleLayout);
        shapeType = array.getInt(R.styleable.YLTouchAbleLayout_drawShapeYL, SHAPE_CIRCLE);
        speedRate = array.getFloat(R.styleable.YLTouchAbleLayout_drawRateYL, 1f);
        rippleColor = array.getColor(R.styleable.YLTouchAbleLayout_drawColorYL, ContextCompat.getColor(context, DEFAULT_RIPPLE_COLOR));
        alphaRate = array.getFloat(R.styleable.YLTouchAbleLayout_drawAlphaRateYL, 1f);
        startByTouch = array.getBoolean(R.styleable.YLTouchAbleLayout_startByTouchPointYL, false);
        disableIntercept = array.getBoolean(R.styleable.YLTouchAbleLayout_disableInterceptEventYL, false);
        array.recycle();
    }


    public void setDisableInterceptEvent(boolean disableIntercept) {
        this.disableIntercept = disableIntercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With interception disabled, touches go straight to the children with no ripple, and only
        // the release position is recorded for runAfterRipple.
        if (!disableIntercept) {
            // Raw screen coordinates are needed because isTouchInside compares them with each
            // candidate's getLocationOnScreen.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                View targetView = findTouchableAt(this, x, y);//找到处于触摸范围内的控件
                if (null != targetView && targetView.isClickable() && targetView.isEnabled()) {//Touch在可以点击的范围内,进行水波纹动画
                    startRipple(targetView);
                } else {
                    // A press outside any clickable view clears the target, so the next release
                    // passes through untouched.
                    mTargetView = null;
                }
            } else if (action == MotionEvent.ACTION_UP) {//抬起
                if (null != mTargetView) {
                    animState = STATE_EXPAND;//进行扩散
                    //绘制的时候执行此任务线程
                    if (pendingAction != null) {
                        // This drops a release still queued from an earlier ripple, so only the
                        // latest one is delivered.
                        removeCallbacks(pendingAction);
                    }
                    // The event is copied because the caller recycles the original after dispatch;
                    // the copy reaches the target once the fade finishes.
                    pendingAction = new YLTouchAbleLayout.DelayedTouchDispatch(mTargetView, MotionEvent.obtain(event));
                    //设置波纹的起始位置
                    touchX = (int) event.getX();
                    touchY = (int) event.getY();
                    setRippleOrigin(touchX, touchY);
                    postInvalidateDelayed(INVALIDATE_DELAY_MS);//进行绘制
                    //清除目标视图
                    if (mTargetView == this) {
                        mTargetView = null;
                    }
                    // Returning true keeps the release from the child for now;
                    // DelayedTouchDispatch delivers it later.
                    return true;
                }
            }
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * This only applies when startByTouch is set; otherwise the centre stays at the middle of the
     * target set by bindTargetView.
     */
    private void setRippleOrigin(int centerX, int centerY) {
        if (startByTouch) {
            this.centerX = centerX;
            this.centerY = centerY;
            int protectWidth = mTargetView.getWidth() / 2;
            int protectHeight = mTargetView.getHeight() / 2;
            startRadius = (protectWidth > protectHeight) ? protectWidth : protectHeight;
            int differenceX = (centerX > getWidth() - centerX) ? centerX : (getWidth() - centerX);
            int differenceY = (centerY > getHeight() - centerY) ? centerY : (getHeight() - centerY);
            // The radius reaches the farthest corner of this layout. For example, a 200×100 layout
            // touched at (50,20) gives differenceX 150 and differenceY 80, so sqrt(22500+6400) =
            // 170.
            maxRadius = (float) Math.ceil(Math.sqrt(differenceX * differenceX + differenceY * differenceY));
        }
    }


    /******************************************** 水波纹动画参初始化赋值 相关方法 **********************************/
    private void startRipple(View targetView) {
        // Binding comes first because initRadius reads mTargetView's size.
        bindTargetView(targetView);
        initRadius();
    }

    private void bindTargetView(View targetView) {
        mTargetView = targetView;
        // 获取父容器在屏幕中的显示区域
        if (parentLocation == null) {
            parentLocation = new int[2];
        }
        this.getLocationOnScreen(parentLocation);
        // 获取TargetView在屏幕中的显示区域
        int[] location = new int[2];
        mTargetView.getLocationOnScreen(location);
        //获取可以绘制的矩形区域
        clipLeft = location[0] - parentLocation[0];
        clipTop = location[1] - parentLocation[1];
        clipRight = clipLeft + mTargetView.getWidth();
        clipBottom = clipTop + mTargetView.getHeight();
        //获取需要绘制的圆心
        centerX = clipLeft + (targetView.getWidth() / 2);
        centerY = clipTop + (targetView.getHeight() / 2);
        if (null == paint) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        }
        // Alpha and paint colour are reset for every new ripple, so an interrupted fade does not
        // carry over.
        alpha = INITIAL_ALPHA;
        paint.setColor(colorWithAlpha(alpha, rippleColor));
    }

    /**
     * The alpha is scaled to 0–255, clamped, and placed in the top byte over the base colour's
     * RGB. For example, alpha 0.1 gives (int)25.5 = 25 = 0x19, so a base of 0xFF336699 becomes
     * 0x19336699.
     */
    public static int colorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    private void initRadius() {
        // The visible radius always grows from 0; startRadius is computed separately.
        radius = 0;
        strokeWidth = 0;
        int protectWidth = mTargetView.getWidth() / 2;
        int protectHeight = mTargetView.getHeight() / 2;
        if (shapeType == SHAPE_CIRCLE) {
            startRadius = (protectWidth > protectHeight) ? protectWidth : protectHeight;
            // For a 100×60 target, the half sizes are 50 and 30, so startRadius is 50 and
            // maxRadius is ceil(58.31) = 59, which covers the corners.
            maxRadius = (float) Math.ceil(Math.sqrt(protectWidth * protectWidth + protectHeight * protectHeight));
            speed = CIRCLE_SPEED;
        } else {
            startRadius = (protectWidth < protectHeight) ? protectWidth : protectHeight;
            // For the same 100×60 target, startRadius is 30 and maxRadius is 27, so the circle
            // stays inside the shorter side.
            maxRadius = startRadius * 9 / 10;
            speed = RECT_SPEED;
        }
    }


    //找到点击范围内的控件
    private View findTouchableAt(View parent, int x, int y) {
        // The first view in getTouchables order whose bounds contain the point wins. That list can
        // include the parent itself when it is touchable.
        final List<View> children = parent.getTouchables();
        for (View targetView : children) {
            if (isTouchInside(targetView, x, y)) {
                return targetView;
            }
        }
        return null;
    }

    private boolean isTouchInside(View view, int rawX, int rawY) {
        final int[] position = new int[2];
        view.getLocationOnScreen(position);
        int left = position[0];
        int top = position[1];
        // Measured sizes are used and all four edges count as inside.
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return view.isClickable() && rawY >= top && rawY <= bottom && rawX >= left
                && rawX <= right;
    }


    /******************************************** 水波纹动画绘制 相关方法 **********************************/
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the ripple is painted on top of them.
        super.dispatchDraw(canvas);
        if (animState == STATE_IDLE) {
            return;
        }
        // This save is balanced by the restore inside drawRipple, which both the expand and fade
        // branches call once.
        canvas.save();
        if (animState == STATE_EXPAND) {
            setFillStyle();
            drawRipple(canvas);
            updateExpand();
        } else if (animState == STATE_FADE) {
            drawByShape(canvas);
        }
    }

    private void updateExpand() {
        if (radius < maxRadius) {
            // With startByTouch, growth is scaled by maxRadius over half the width. Using the 170
            // px example on a 200 px wide layout, 5 × 1 × 1.7 = 8.5 px per frame.
            float deltaRadius = speed * speedRate * (startByTouch ? maxRadius / (getWidth() / 2f) : 1f);
            radius += deltaRadius;
            invalidateRegion();
        } else {
            // The radius is not reset, so the fade keeps drawing at the final size.
            animState = STATE_FADE;
            invalidateRegion();
        }
    }

    //根据Shape进行不同的绘制
    private void drawByShape(Canvas canvas) {
        if (shapeType == SHAPE_CIRCLE) {
            drawCircleFrame(canvas);
        } else {
            drawRectFrame(canvas);
        }
    }

    private void drawCircleFrame(Canvas canvas) {
        drawRipple(canvas);
        fadeCircle();
    }

    private void fadeCircle() {
        if (alpha > 0) {
            // Alpha can drop slightly below zero here; colorWithAlpha clamps it to 0.
            alpha -= ALPHA_STEP * alphaRate;
            paint.setColor(colorWithAlpha(alpha, rippleColor));
            invalidateRegion();
        } else {
            animState = STATE_IDLE;
            invalidateRegion();
            if (pendingAction != null) {
                // The action is posted rather than run, so it executes after this draw pass has
                // finished.
                post(pendingAction);
            }
        }
    }

    private void drawRectFrame(Canvas canvas) {
        drawRipple(canvas);
        fadeRect();
    }

    private void fadeRect() {
        if (alpha > 0) {
            alpha -= ALPHA_STEP * alphaRate;
            if (alpha < 0) {
                alpha = 0;
            }
            paint.setColor(colorWithAlpha(alpha, rippleColor));
            invalidateRegion();
        } else {
            animState = STATE_IDLE;
            invalidateRegion();
            if (pendingAction != null) {
                post(pendingAction);
            }
        }
    }

    private void setFillStyle() {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
    }

    private void setStrokeStyle() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    private void drawRipple(Canvas canvas) {
        // Clipping limits the circle to the target's bounds even when its radius reaches past
        // them.
        canvas.clipRect(clipLeft, clipTop, clipRight, clipBottom);//切割出需要绘制的对象
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.restore();
    }

    //View无效区域的重绘
    private void invalidateRegion() {
        // Only the clip rectangle is redrawn, 10 ms later, which drives the next animation step.
        postInvalidateDelayed(INVALIDATE_DELAY_MS, clipLeft, clipTop, clipRight, clipBottom);
    }

    /******************************************** 水波纹动画后需要执行的动作 **********************************************/
    public void runAfterRipple(Runnable action) {
        if (action != null) {
            pendingAction = action;
            // Using this layout as the target makes the clip cover the whole layout. The origin
            // moves to the last recorded release point only when startByTouch is set.
            startRipple(this);
            setRippleOrigin(touchX, touchY);
            animState = STATE_EXPAND;
            postInvalidateDelayed(INVALIDATE_DELAY_MS);
        }
    }

    //点击动画执行后的收尾工作
    private static class DelayedTouchDispatch implements Runnable {
        private View view;
        private MotionEvent event;

        DelayedTouchDispatch(View view, MotionEvent event) {
            this.view = view;
            this.event = event;
        }

        @Override
        public void run() {
            // A disabled view, or one disabled during the ripple, does not receive the delayed
            // event.
            if (view != null && view.isEnabled()) {
                view.dispatchTouchEvent(event);
            }
        }
    }
}
