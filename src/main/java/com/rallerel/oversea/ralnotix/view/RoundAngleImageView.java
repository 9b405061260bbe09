/*
 * Rounds an image view's corners by cutting them out of an off-screen copy. draw renders the view
 * into a bitmap of the view's size. For each corner with a radius above zero, it fills the area
 * between the corner and its quarter circle with maskPaint, which clears those pixels. It then
 * copies the bitmap to the real canvas with bitmapPaint. Radii come from layout attributes in init
 * or from the public fields, which are read on every draw.
 */
package com.rallerel.oversea.ralnotix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.oversea.ralnotix.AppResources;

import app.util7.BitmapFileSaver;

/**
 * 带四个圆角的Imageview
 */
public class RoundAngleImageView extends SkinnableImageView {

    /**
     * 四个角的半径 注：不大于0为直角,其他均为圆角
     */
    public int topLeftRadius = 0, topRightRadius = 0, bottomLeftRadius = 0, bottomRightRadius = 0;

    /**
     * DST_OUT removes destination pixels under the path, so the white colour never shows;
     * anti-aliasing smooths the curved edge.
     */
    public Paint maskPaint;
    /**
     * No transfer mode, so the finished bitmap is blended normally onto the view's canvas.
     */
    public Paint bitmapPaint;

    public RoundAngleImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleable.RoundAngleImageView);
            // A missing attribute gives 0, which leaves that corner square.
            topLeftRadius = typedArray.getDimensionPixelSize(AppResources.Styleable.RoundAngleImageView_round_corner_top_left, 0);
            topRightRadius = typedArray.getDimensionPixelSize(AppResources.Styleable.RoundAngleImageView_round_corner_top_right, 0);
            bottomLeftRadius = typedArray.getDimensionPixelSize(AppResources.Styleable.RoundAngleImageView_round_corner_bottom_left, 0);
            bottomRightRadius = typedArray.getDimensionPixelSize(AppResources.Styleable.RoundAngleImageView_round_corner_bottom_right, 0);
            typedArray.recycle();
        }

        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    /**
     * 绘制左下角
     */
    public final void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - bottomLeftRadius);
        path.lineTo(0, getHeight());
        path.lineTo(bottomLeftRadius, getHeight());
        RectF rectF = new RectF(0, getHeight() - bottomLeftRadius * 2, bottomLeftRadius * 2, getHeight());
        // The arc runs from the circle's bottom point (90°) to its left point (180°); with height
        // 100 and radius 10 that is (10,100) to (0,90), closing the wedge that began at (0,90).
        path.arcTo(rectF, 90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 绘制左上角
     */
    public final void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, topLeftRadius);
        path.lineTo(0, 0);
        path.lineTo(topLeftRadius, 0);
        RectF rectF = new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2);
        // Sweeps counter-clockwise from the circle's top point (r,0) to its left point (0,r).
        path.arcTo(rectF, -90, -90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 绘制右下角
     */
    public final void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight());
        RectF rectF = new RectF(getWidth() - bottomRightRadius * 2, getHeight() - bottomRightRadius * 2, getWidth(), getHeight());
        // arcTo first adds a straight line from the corner (w,h) to the arc start (w,h-r), then
        // curves to (w-r,h); close returns to the corner.
        path.arcTo(rectF, 0, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // 宽高为0时无法创建位图
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas myCanvas = new Canvas(bitmap);
        // Drawing into the bitmap rather than the screen canvas lets the corners be cleared from
        // everything super.draw paints.
        super.draw(myCanvas);
        if (topLeftRadius > 0) {
            drawTopLeftCorner(myCanvas);
        }
        if (bottomLeftRadius > 0) {
            drawBottomLeftCorner(myCanvas);
        }
        if (topRightRadius > 0) {
            drawTopRightCorner(myCanvas);
        }
        if (bottomRightRadius > 0) {
            drawBottomRightCorner(myCanvas);
        }
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        BitmapFileSaver.release(bitmap);
    }

    /**
     * 绘制右上角
     */
    public final void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), 0);
        path.lineTo(getWidth(), 0);
        RectF rectF = new RectF(getWidth() - topRightRadius * 2, 0, getWidth(), topRightRadius * 2);
        // A line runs from (w,0) to the arc start (w-r,0), then the arc goes clockwise to (w,r);
        // close bounds the wedge.
        path.arcTo(rectF, -90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }
}
