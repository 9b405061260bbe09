/*
 * Draws a circular recording progress ring: a light grey disc with an arc sweeping clockwise from
 * the top in proportion to a 0–100 progress value. setProgress and setCancel only store state and
 * call invalidate. onDraw reads that state, and at 100 it calls the registered listener once per
 * setProgress call.
 */
package com.cyvenor.ui.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.teltenix.R;

/**
 * 录制进度条
 */
public class VideoProgressBar extends View {
    private static final String TAG = "VideoProgressBar";

    private Paint strokePaint, fillPaint;
    private RectF progressRect;
    /**
     * One-shot flag: onDraw draws the transparent ring once and then clears it, so the next redraw
     * shows progress again.
     */
    private boolean cancelled = false;

    //百分比
    private int progress;
    /**
     * Set when the end listener fires so further redraws at 100 don't call it again; setProgress
     * clears it.
     */
    private boolean endNotified = false;

    public VideoProgressBar(Context context) {
        super(context, null);
        initPaints();
    }

    public VideoProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        fillPaint = new Paint();
        progressRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Uses the smaller side for both, so the ring is a circle in the top-left square of the
        // view.
        if (width!=height){
            width = Math.min(width,height);
            height = width;
        }

        final float startAngle = -90; //初始角度(360-90)

        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(10);
        //空心（实际上是画笔）
        strokePaint.setStyle(Paint.Style.STROKE);
        // Insets the arc bounds by half the 10px stroke width, plus a little more, so the stroke
        // isn't clipped at the edges.
        progressRect.left = 5+0.8f;
        progressRect.top = 5+0.8f;
        progressRect.right = width-5-1.5f;
        progressRect.bottom = height-5-1.5f;

        //底下浅灰色背景
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(10);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(R.color.color_E9E9E9));
        //浅灰色的底圆
        canvas.drawCircle(width/2,width/2,width/2-0.5f,fillPaint);

        if (cancelled){
            strokePaint.setColor(Color.TRANSPARENT);
            canvas.drawArc(progressRect,startAngle,360,false,strokePaint);
            cancelled = false;
        } else {
            // Values below 0 or above 100 draw only the disc. For example, progress 25 gives
            // (float)25/100*360 = 90 degrees, a quarter ring. The float cast keeps the division
            // from truncating to 0.
            if (progress > 0 && progress < 100){//中间进度
                strokePaint.setColor(getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
                canvas.drawArc(progressRect,startAngle,(float) progress/100*360,false,strokePaint);
            }else if (progress == 0){//开始
                strokePaint.setColor(Color.TRANSPARENT);
                canvas.drawArc(progressRect,startAngle,360,false,strokePaint);
            }else if (progress == 100){//结束
                // At 100 no arc is drawn, only the disc.
                if (null != progressEndListener && !endNotified){
                    endNotified = true;
                    progressEndListener.onProgressEnd();
                }
            }
        }
    }

    public void setProgress(int progress){
        this.progress = progress;
        endNotified = false;
        invalidate();
    }

    public void setCancel(boolean cancel) {
        cancelled = cancel;
        invalidate();
    }

    private ProgressEndListener progressEndListener;
    public void setOnProgressEndListener(ProgressEndListener listener){
        progressEndListener = listener;
    }

    public interface ProgressEndListener{
        void onProgressEnd();
    }
}
