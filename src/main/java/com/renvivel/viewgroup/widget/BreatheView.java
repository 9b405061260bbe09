/*
 * Draws a pulsing hint marker: a solid inner circle, a translucent ring whose radius shrinks and
 * grows, and a line from the circle's center to one corner picked by mode. An infinitely repeating
 * ValueAnimator feeds its value into animatedFraction and invalidates, and onDraw paints only
 * while running is true. Sizes come from dp values set in initDimensions, and onMeasure ignores
 * the parent's specs. Line endpoints are recomputed from the measured size on every draw, and
 * detaching stops the animator.
 */
package com.renvivel.viewgroup.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableView;

import app.util6.DensityUtils;

/**
 * 呼吸动画提示控件
 *
 *
 */
public class BreatheView extends SkinnableView implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Corner where the line ends; the circle sits in the opposite corner. Any other value leaves
     * the previous points unchanged in layoutPoints.
     */
    public static final int MODE_TOP_LEFT = 1;
    public static final int MODE_TOP_RIGHT = 2;
    public static final int MODE_BOTTOM_RIGHT = 4;
    public static final int MODE_BOTTOM_LEFT = 3;

    /**
     * Ring opacity on the 0 to 255 scale, about 30%.
     */
    public static final int SHADOW_ALPHA = 77;
    public static final long BREATHE_DURATION = 2000L;

    public int shadowColor;
    public int circleColor;
    public int lineColor;

    //线段方向 默认向右下
    public int mode;

    //内部圆
    public int innerRadius;
    //外部圆
    public int outerRadius;
    //提示线长度
    public int baseWidth,baseHeight;

    public Paint paint;

    public ValueAnimator animator;

    //中心点
    public float centerX, centerY;
    //线段终点
    public float endX,endY;

    public int viewWidth, viewHeight;
    public float animatedFraction;

    public boolean running = false;


    public BreatheView(Context context) {
        this(context, null);
    }

    public BreatheView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreatheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
    }

    /**
     * One color is used for circle, ring and line; no redraw is requested here.
     */
    public void setColors(int circleColor){
        this.circleColor = circleColor;
        this.shadowColor = circleColor;
        this.lineColor = circleColor;
    }

    public void setTextOrientation(int mode){
        this.mode = mode;
    }

    public BreatheView begin(){
        startBreathing();
        return this;
    }

    /**
     * The animator is built in init, so this works right after construction; running gates all
     * drawing in onDraw.
     */
    public void startBreathing(){
        running = true;
        animator.start();
    }

    public void stopBreathing(){
        running = false;
        if(animator != null){
            animator.cancel();
        }
    }

    public final void drawCircles(Canvas canvas, Paint paint){
        final float outermostRadius = outerRadius * 1;
        paint.setColor(shadowColor);
        paint.setAlpha(SHADOW_ALPHA);
        // Ring radius is outerRadius * (1 - fraction): full at 0, half at 0.5, zero at 1. Color
        // and alpha are set on the passed paint, which onDraw passes as this.paint.
        canvas.drawCircle(centerX, centerY, outermostRadius - (outerRadius * animatedFraction), this.paint);

        paint.setAntiAlias(true);
        paint.setAlpha(0xFF);
        paint.setColor(circleColor);
        canvas.drawCircle(centerX, centerY, innerRadius, this.paint);
    }

    public final void drawLine(Canvas canvas, Paint paint, Context context){
        layoutPoints(mode, context);
        paint.setColor(lineColor);
        canvas.drawLine(centerX, centerY, endX, endY, paint);
    }

    @Override
    public void invalidate() {
        // Redraws are skipped while the window lacks focus; onWindowFocusChanged invalidates again
        // once focus returns.
        if(hasWindowFocus()){
            super.invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, width is 72 + 16 = 88 px and height is 46 + 16 = 62 px.
        viewWidth = baseWidth + outerRadius;
        viewHeight = baseHeight + outerRadius;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(hasWindowFocus) {
            invalidate();
        }
    }

    public final void init(AttributeSet attrs, Context context){
        initDimensions(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        // Keyframes 0, 1, 0 with RESTART make each 2000 ms cycle grow and then shrink.
        animator = ValueAnimator
                .ofFloat(0f, 1f, 0f)
                .setDuration(BREATHE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(this);
    }

    public final void initDimensions(Context context, AttributeSet attrs){
        innerRadius = DensityUtils.dpToPx(context, 4);
        outerRadius = DensityUtils.dpToPx(context, 8);
        //线段长度
        baseWidth = DensityUtils.dpToPx(context, 36);
        baseHeight = DensityUtils.dpToPx(context, 23);
        shadowColor = Color.parseColor("#000000");
        circleColor = Color.parseColor("#4CB250");
        lineColor = Color.parseColor("#4CB250");

        //线段方向 默认向右下
        mode = MODE_BOTTOM_RIGHT;

        // viewWidth and viewHeight are still zero here, so drawLine lays the points out again on
        // each draw.
        updateLinePoints(context);
    }

    public final void updateLinePoints(Context context){
        layoutPoints(mode, context);
    }

    /**
     * The center is inset by outerRadius from the opposite corner so the full ring fits. For
     * MODE_BOTTOM_RIGHT the center is (outerRadius, outerRadius) and the end is (viewWidth,
     * viewHeight).
     */
    public final void layoutPoints(int mode, Context context){
        if(mode == MODE_TOP_LEFT){
            endX = 0f;
            endY = 0f;
            centerX = viewWidth - outerRadius;
            centerY = viewHeight - outerRadius;
        }else if(mode == MODE_TOP_RIGHT){
            endX = viewWidth;
            endY = 0f;
            centerX = 0 + outerRadius;
            centerY = viewHeight - outerRadius;
        }else if(mode == MODE_BOTTOM_LEFT){
            endX = 0f;
            endY = viewHeight;
            centerX = viewWidth - outerRadius;
            centerY = 0 + outerRadius;
        }else if(mode == MODE_BOTTOM_RIGHT){
            centerX = 0 + outerRadius;
            centerY = 0 + outerRadius;
            endX = viewWidth;
            endY = viewHeight;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is a Float because the animator was built with ofFloat.
        animatedFraction = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(running){
            drawCircles(canvas, paint);
            drawLine(canvas, paint, getContext());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The animator is cancelled before detaching so it stops requesting redraws for this view.
        stopBreathing();
        super.onDetachedFromWindow();
    }
}
