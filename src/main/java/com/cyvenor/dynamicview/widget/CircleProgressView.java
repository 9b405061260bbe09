/*
 * Draws a circular progress ring: first a full background circle, then a round-capped arc that
 * starts at the top and sweeps clockwise in proportion to progress. Each draw recomputes the
 * radius from the view's smaller side and reuses the same paints and rectangles. setProgress
 * triggers a redraw; the colour and size setters only store values for the next draw.
 */
package com.cyvenor.dynamicview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableView;

import app.core.AppContext;

import util.DensityUtils;

public class CircleProgressView extends SkinnableView {
    /**
     * Defaults to 2 dp converted to pixels. It also reduces the radius so the stroke stays inside
     * the view.
     */
    public float strokeWidth; //笔触宽度
    public int ringColor;//进度颜色
    public int ringBgColor; //背景颜色
    public float ringRadius; //半径
    public float progress; //进度比例 0-1


    public Paint progressPaint = new Paint();
    public Paint bgPaint = new Paint();
    public RectF bgRect = new RectF();
    public RectF progressRect = new RectF();


    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        strokeWidth = DensityUtils.toPixelsFromDp(AppContext.getContext(), 2.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Half of the smaller side minus the stroke, so the stroke's outer edge meets the view.
        // For example, a 100x80 view with stroke 4 gives radius 38. This overwrites any value set
        // through setRingRadius.
        float radius = (Math.min(this.getHeight(), this.getWidth()) - strokeWidth) / 2;
        ringRadius = radius;

        int cirX = (this.getWidth() / 2); // 圆心 x 坐标
        int cirY = (this.getHeight() / 2);// 圆心 y 坐标

        //画背景
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(ringBgColor);
        bgPaint.setStrokeWidth(strokeWidth);//设置画笔宽度

        bgRect.left = cirX - ringRadius;
        bgRect.top = cirY - ringRadius;
        // Right and bottom equal the centre plus the radius, giving a square that bounds the
        // circle.
        bgRect.right = cirX - ringRadius + ringRadius * 2;
        bgRect.bottom = cirY - ringRadius + ringRadius * 2;
        canvas.drawArc(bgRect, 0.f, 360.f, false, bgPaint);

        //画进度
        if (progress > 0) {
            progressPaint.setAntiAlias(true);
            progressPaint.setColor(ringColor);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeWidth(strokeWidth);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);

            progressRect.left = cirX - ringRadius;
            progressRect.top = cirY - ringRadius;
            progressRect.right = cirX - ringRadius + ringRadius * 2;
            progressRect.bottom = cirY - ringRadius + ringRadius * 2;

            // The arc starts at -90 degrees (the top) and sweeps progress times 360. For example,
            // 0.25 draws a quarter arc ending at the right side.
            canvas.drawArc(progressRect, -90.f, progress / 1 * 360, false, progressPaint);
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // postInvalidate schedules the redraw and may be called from a non-UI thread.
        postInvalidate();
    }

    public void setRingBgColor(int ringBgColor) {
        this.ringBgColor = ringBgColor;
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
    }

    public void setRingRadius(int ringradius) {
        this.ringRadius = ringradius;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }


}
