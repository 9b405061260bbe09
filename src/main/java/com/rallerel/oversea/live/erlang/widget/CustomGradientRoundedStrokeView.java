/*
 * Draws a rounded-rectangle outline colored by a diagonal two-color gradient and sized to the
 * view. The corner path and the gradient are rebuilt in onSizeChanged, and the path also in
 * setCornerRadius. onDraw only strokes the stored path, so nothing shows until the view has been
 * sized.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import app.util7.ScreenUtil;

import com.rallerel.imgo.nightmode.view.SkinnableView;

public class CustomGradientRoundedStrokeView extends SkinnableView {
    /**
     * Replaced in init by 17 dp converted to pixels whenever a context is given, so this value
     * only survives a null context.
     */
    public float cornerRadius = 51f;
    public int startColor = 0xFFFF8DEE;
    public int endColor = 0xFF697EFF;
    public Paint paint;
    public LinearGradient gradient;
    public Path path;

    public CustomGradientRoundedStrokeView(Context context) {
        super(context);
        init(context);
    }

    public CustomGradientRoundedStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomGradientRoundedStrokeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if(context!=null){
            cornerRadius = ScreenUtil.toPixelsFromDp(context,17f);
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        // Built while the view still has no size; onSizeChanged replaces it with one running from
        // the top-left to the bottom-right of the real bounds.
        gradient = new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShader(gradient);
        // Clipping to the same path that is stroked hides the half of the 5-pixel stroke that lies
        // outside the rounded rectangle, so the outline stays inside the corners.
        canvas.clipPath(path);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradient = new LinearGradient(0, 0, w, h, startColor, endColor, Shader.TileMode.CLAMP);
        RectF rectF = new RectF(0, 0, w, h);
        // The eight values are x and y radii for the four corners in turn, giving every corner the
        // same circular radius.
        float[] radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        path.reset();
        path.addRoundRect(rectF, radii, Path.Direction.CW);
    }
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        // Uses the current size, so before the first layout the path is built on a zero-size
        // rectangle and only gets its real bounds from onSizeChanged.
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        float[] radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        path.reset();
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        invalidate();
    }
}
