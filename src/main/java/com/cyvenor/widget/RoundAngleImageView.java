/*
 * Draws an ImageView with rounded left corners. Each frame is rendered into an offscreen ARGB
 * bitmap, and a corner wedge is then erased from that bitmap with a DST_OUT paint. The bitmap is
 * copied to the real canvas and recycled. The radii come from XML dimensions, or from 8dp
 * converted to pixels when the view is built without attributes.
 */
package com.cyvenor.widget;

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
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.rallerel.imgo.activity.res.WidgetStyleables;

public class RoundAngleImageView extends AppCompatImageView {
    private Paint paint;
    private Paint paint2;
    // 圆角的横向与纵向半径
    private int radiusX = 8;
    /**
     * Both radii start at 8. That value is used as raw pixels when an attribute is missing, and as
     * dp when there are no attributes at all.
     */
    private int radiusY = 8;

    public RoundAngleImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, WidgetStyleables.RoundAngleImageView);
            radiusX = typedArray.getDimensionPixelSize(0, radiusX);
            radiusY = typedArray.getDimensionPixelSize(1, radiusY);
            typedArray.recycle();
        } else {
            // Converts the 8dp default to pixels: at density 2.0 each radius becomes 16.
            float density = context.getResources().getDisplayMetrics().density;
            radiusX = (int) (radiusX * density);
            radiusY = (int) (radiusY * density);
        }

        // 设置遮罩
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // DST_OUT clears the destination wherever the path is filled, which makes the corner wedge
        // transparent. Only the paint's alpha matters, so the white colour itself never appears.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        paint2 = new Paint();
        // Plain paint with no transfer mode, used to copy the finished bitmap onto the real canvas
        // unchanged.
        paint2.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap rejects zero or negative sizes, so nothing is drawn before the view
        // has been laid out.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // 用于作为alpha的图层
        Bitmap maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(maskBitmap);
        // The normal image drawing goes into the offscreen bitmap, not the real canvas, so the
        // corner cuts can erase pixels from it.
        super.draw(maskCanvas);

        // Only the two left corners are cut; the right edge stays square.
        drawTopLeftCorner(maskCanvas);
        drawBottomLeftCorner(maskCanvas);
        canvas.drawBitmap(maskBitmap, 0, 0, paint2);
        maskBitmap.recycle();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, radiusY);
        path.lineTo(0, 0);
        path.lineTo(radiusX, 0);
        // The oval's centre is (radiusX, radiusY). Starting at -90° (its top point, radiusX,0) and
        // sweeping -90° ends at its left point (0, radiusY). The closed path is therefore the area
        // between the square corner and the quarter ellipse.
        path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
        path.close();

        canvas.drawPath(path, paint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - radiusY);
        path.lineTo(0, getHeight());
        path.lineTo(radiusX, getHeight());
        // Sweeps from 90° (bottom point, radiusX,height) to 180° (left point, 0,height-radiusY),
        // giving the bottom-left wedge outside the curve.
        path.arcTo(new RectF(0, getHeight() - radiusY * 2, 0 + radiusX * 2, getHeight()), 90, 90);
        path.close();

        canvas.drawPath(path, paint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight());
        path.close();

        canvas.drawPath(path, paint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth(), 0);
        path.close();

        canvas.drawPath(path, paint);
    }
}
