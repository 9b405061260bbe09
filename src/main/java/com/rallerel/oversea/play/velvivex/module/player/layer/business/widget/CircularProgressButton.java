/*
 * Image button that draws a circular progress arc over its icon. setProgress clamps the value to
 * 0..100 and schedules a redraw. onDraw draws the normal button first, then draws the arc only
 * when progress is above zero. The arc comes from an ArcProgressDrawable that is built on the
 * first such draw and reused after that. In gray mode the gray layer is drawn first and the canvas
 * is restored afterwards.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import app.res.ResourceIds;
import app.util7.ViewGrayUtils;

public class CircularProgressButton extends AppCompatImageButton {

    public final int maxProgress = 100;

    /**
     * 进度画笔颜色
     */
    public int colorIndicator = Color.parseColor("#FF4500");

    /**
     * 画笔宽度
     */
    public int strokeWidth = (int) getContext().getResources().getDimension(ResourceIds.DimenIds.dp_2);

    /**
     * 绘制距离图标的padding
     */
    public int paddingProgress = 0;


    /**
     * 进度
     */
    public int progress = 0;

    /**
     * Built once in drawProgress from the size and style values of that moment; colour, stroke and
     * padding set later do not reach it.
     */
    public ArcProgressDrawable progressDrawable;

    public CircularProgressButton(@NonNull Context context) {
        this(context,null);
    }

    public CircularProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircularProgressButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void drawProgress(Canvas canvas) {
        if (progressDrawable == null) {
            // Centres a square of the view's height, inset by the padding. Example: width 60,
            // height 40, padding 2 gives left 12 and size 36.
            int left = (getWidth() - getHeight()) / 2 + paddingProgress;
            int size = getHeight() - 2 * paddingProgress;

            progressDrawable = new ArcProgressDrawable(size, strokeWidth, colorIndicator);
            progressDrawable.setBounds(left, paddingProgress, left, paddingProgress);
        }

        // 3.6 degrees per unit: 25 sweeps 90 degrees and 100 sweeps a full circle.
        float sweepAngle = progress * 3.6F;
        progressDrawable.setSweepAngle(sweepAngle);
        progressDrawable.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (ViewGrayUtils.isGrayMode(this)){
            ViewGrayUtils.drawGrayLayer(this,canvas);
            // Exceptions while drawing are printed and swallowed, so the restore below still runs.
            try {
                super.onDraw(canvas);
                if (progress > 0) {
                    drawProgress(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            canvas.restore();
        }else {
            try {
                super.onDraw(canvas);
                if (progress > 0) {
                    drawProgress(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void setColorIndicator(int colorIndicator) {
        this.colorIndicator = colorIndicator;
    }

    public void setPaddingProgress(int paddingProgress) {
        this.paddingProgress = Math.max(paddingProgress, 0);
    }

    public void setProgress(int progress) {
        if (progress < 0) {
            this.progress = 0;
        } else {
            this.progress = Math.min(progress, maxProgress);
        }
        // postInvalidate allows calls from any thread; the other setters do not redraw by
        // themselves.
        postInvalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = Math.max(strokeWidth, 0);
    }
}
