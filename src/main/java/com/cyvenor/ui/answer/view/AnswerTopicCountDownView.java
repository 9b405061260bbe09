/*
 * Draws a circular countdown: a filled inner circle, a number in the middle and an arc whose
 * length follows progress from 0 to 100. start posts tickRunnable, which steps progress by one
 * every timeMillis / 100 ms, redraws and re-posts itself until progress leaves that range, then
 * clamps it and calls the completion listener. restart first resets progress to the starting value
 * of the progress type. The view measures itself as a square with room for the arc, and below 40
 * the text and arc switch to the answer_owner_score_text_color colour.
 */
package com.cyvenor.ui.answer.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.rallerel.imgo.activity.R;

/**
 * 倒计时组件
 */

@SuppressLint("AppCompatCustomView")
public class AnswerTopicCountDownView extends TextView {

    //倒计时外圈的颜色
    private int outLineColor = Color.BLACK;
    //倒计时外圈的宽度
    private int outLineWidth = 2;
    //倒计时内圆的颜色
    private ColorStateList inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
    //倒计时圈圈颜色
    private int progressColor = Color.BLUE;
    //倒计时圈圈宽度
    private int progressLineWidth = 8;

    //①画笔
    private Paint paint = new Paint();
    //②绘制圆圈圈的区域
    private RectF arcRect = new RectF();
    //③当前的进度
    private int progress = 100;
    //进度变化形式
    private ProgressType progressType = ProgressType.COUNT_BACK;
    //圆圈总的时间
    private long timeMillis = 3000;
    //计算中心点
    final Rect drawingRect = new Rect();
    //当前颜色
    private int currentColor;
    //进度的监听
    private OnProgressChangeListener progressListener;
    /**
     * Passed back unchanged with each onProgress call, so one listener can tell several countdown
     * views apart.
     */
    private int listenerPosition = 0;
    private OnProgressCompleteListener completeListener;

    public AnswerTopicCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnswerTopicCountDownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    public AnswerTopicCountDownView(Context context) {
        this(context, null);
    }

    public AnswerTopicCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 初始化包括默认值在内的所有设置
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        paint.setAntiAlias(true);//抗锯齿
        // Only index 0 of the CircleTextProgressbar styleable is read, as the inner circle colour
        // list; without it the inner circle is transparent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleTextProgressbar);

        if (typedArray.hasValue(0)) {
            inCircleColor = typedArray.getColorStateList(0);
        } else {
            inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        //当前绘制中的颜色
        currentColor = inCircleColor.getColorForState(getDrawableState(), 0);
        typedArray.recycle();
    }


    /**
     * 设置外圈的颜色
     *
     * @param outLineColor
     */
    public void setOutLineColor(@ColorInt int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    /**
     * 设置外圈的宽度
     *
     * @param outLineWidth 自带单位px
     */
    public void setOutLineWidth(@ColorInt int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    /**
     * 内曾背景颜色
     *
     * @param color
     */
    public void setInCircleColor(@ColorInt int color) {
        this.inCircleColor = ColorStateList.valueOf(color);
        invalidate();
    }

    /**
     * Called from drawableStateChanged; redraws only when the new drawable state picks a different
     * colour from the inner colour list.
     */
    private void updateCurrentColor() {
        final int newColor = inCircleColor.getColorForState(getDrawableState(), 0);
        if (currentColor != newColor) {
            currentColor = newColor;
            invalidate();
        }
    }

    /**
     * 圈圈的颜色
     *
     * @param progressColor
     */
    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * 设置圆圈的宽度
     *
     * @param progressLineWidth
     */
    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    /**
     * 设置当前值
     *
     * @param progress 小于最大值，大于最小值
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped, e.g. 130 becomes 100 and -5 becomes 0.
        this.progress = clampProgress(progress);
        invalidate();
    }

    /**
     * 获取当前进度值
     *
     * @return
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 设置倒计时毫秒
     *
     * @param timeMillis
     */
    public void setTimeMillis(long timeMillis) {
        // The step delay is recomputed from this on every tick, so a change applies from the next
        // step; the default 3000 gives 30 ms steps.
        this.timeMillis = timeMillis;
        invalidate();
    }

    /**
     * 获取倒计时毫秒
     *
     * @return
     */
    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * 设置时间进度形式
     *
     * @param progressType
     */
    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        resetProgress();
        invalidate();
    }

    /**
     * 恢复进度默认
     */
    private void resetProgress() {
        // COUNT starts empty at 0 and COUNT_BACK full at 100, the values tickRunnable then moves
        // away from.
        switch (progressType) {
            case COUNT: {
                progress = 0;
                break;
            }

            case COUNT_BACK: {
                progress = 100;
                break;
            }
        }
    }

    /**
     * 获取时间进度形式
     *
     * @return
     */
    public ProgressType getProgressType() {
        return progressType;
    }

    /**
     * 进度监听器
     *
     * @param position
     */
    public void setOnProgressChangeListener(int position, OnProgressChangeListener listener) {
        this.listenerPosition = position;
        this.progressListener = listener;
    }

    public void setOnProgressComplete(OnProgressCompleteListener listener) {
        completeListener = listener;
    }

    public void start() {
        // Removing any pending tick first keeps a single tick chain alive; two chains would each
        // step progress and halve the time to completion.
        stop();
        post(tickRunnable);
    }

    /**
     * Without the reset, progress keeps the last run's value, e.g. 0 after a finished COUNT_BACK,
     * and the next tick would complete at once.
     */
    public void restart() {
        resetProgress();
        start();
    }


    /**
     * Only cancels the pending tick; progress and the drawing stay where they are and the
     * completion listener is not called.
     */
    public void stop() {
        removeCallbacks(tickRunnable);
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears any other queued copy of this runnable before stepping, so an extra post
            // cannot add a second step.
            removeCallbacks(this);
            switch (progressType) {

                case COUNT: {
                    progress++;
                    break;
                }

                case COUNT_BACK: {
                    progress--;
                    break;
                }
                default:
                    break;
            }

            // The out-of-range branch skips the listener, the redraw and the re-post, and this is
            // what ends the chain. Completion fires once here, for either progress type.
            if (progress < 0 || progress > 100) {
                progress = clampProgress(progress);
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            } else {
                if (progressListener != null) {
                    progressListener.onProgress(listenerPosition, progress);
                }
                invalidate();
                // With 11000 ms the step delay is 110 ms; the first step runs right away from
                // start, so completion follows 100 delays, about 11 s, later.
                postDelayed(tickRunnable, timeMillis / 100);

            }

        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is half the shorter side; the integer division drops an odd pixel, e.g. 101 wide
        // gives 50.
        getDrawingRect(drawingRect);
        float radius;

        //正方形和圆形
        if (drawingRect.height() > drawingRect.width()) {
            radius = drawingRect.width() / 2;
        } else {
            radius = drawingRect.height() / 2;
        }

        //画内圆
        int solidLineColor = inCircleColor.getColorForState(getDrawableState(), 0);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(solidLineColor);
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - outLineWidth, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        //画文字
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        // Below 40 the text takes the answer_owner_score_text_color colour instead of the current
        // text colour; over an 11 s run that is roughly the last 4.4 s.
        if (progress < 40) {
            textPaint.setColor(getResources().getColor(R.color.answer_owner_score_text_color));
        }
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int textSize = (int) getResources().getDimension(R.dimen.font_44);
        textPaint.setTextSize(textSize);
        float y = drawingRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        String countTxt = "";
        // The label is progress in tens, truncated: 100 shows "10", 57 shows "5", 2 to 9 show "1",
        // and 0 or 1 show nothing.
        if (progress > 9) {
            int temp = (progress / 10);
            countTxt = temp + "";
        } else if (progress > 1) {
            countTxt = "1";
        }
        canvas.drawText(countTxt, drawingRect.centerX() - 1, y, textPaint);

        //画圆圈圈
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressLineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (progress < 40) {
            paint.setColor(getResources().getColor(R.color.answer_owner_score_text_color));
        }
        // The arc rectangle is inset by half of both line widths together, 5 px with the defaults
        // 2 and 8.
        int halfCircle = outLineWidth + progressLineWidth;
        int half = halfCircle / 2;
        //设置园之后圆圈外加的大小
        arcRect.set(drawingRect.left + half, drawingRect.top + half, drawingRect.right - half, drawingRect.bottom - half);
        // Starts at the top (270 degrees) and the negative sweep runs counter-clockwise; integer
        // maths truncates, e.g. progress 57 gives -205 degrees.
        canvas.drawArc(arcRect, 270, -360 * progress / 100, false, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //外圈和圆圈所需的额外宽度
        int ripWidth = 4 * (outLineWidth + progressLineWidth);

        int widthSize = getMeasuredWidth();
        int heightSize = getMeasuredHeight();
        // The larger measured side plus four times both line widths (40 px with the defaults 2 and
        // 8) becomes both width and height, so the view is always square.
        int maxWidth = widthSize > heightSize ? widthSize : heightSize;
        maxWidth += ripWidth;
        setMeasuredDimension(maxWidth, maxWidth);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateCurrentColor();
    }

    //保证进度在0-100范围内
    private int clampProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    /**
     * onProgress receives the listenerPosition registered with the listener and the progress after
     * each in-range step.
     */
    public interface OnProgressChangeListener {
        void onProgress(int position, int progress);
    }

    /**
     * Called once at the end of each tick chain, after progress has been clamped to 0 or 100.
     */
    public interface OnProgressCompleteListener {
        void onComplete();
    }

    public enum ProgressType {
        COUNT,      //递增
        COUNT_BACK  //递减
    }


}
