/*
 * Draws a filled triangle whose size and direction come from measurement and a mode flag.
 * onMeasure resolves width and height against 48 and 24 pixel defaults and stores them in
 * measuredWidth and measuredHeight, which onDraw uses to rebuild the path on every draw. Color and
 * mode are read from XML attributes once, and the setters change them later and invalidate so the
 * next draw uses them.
 */
package com.rallerel.oversea.search.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.rallerel.oversea.search.SearchResourceIds;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TriangleView extends SkinnableView {

    public int color;
    public Paint paint;
    public Path path;
    /**
     * Raw pixel defaults, used when the parent gives no constraint and as a cap under AT_MOST.
     */
    public final int defaultWidth = 48;
    public final int defaultHeight = 24;
    /**
     * MODE_UP or, for any other value, the apex-up shape drawn in onDraw.
     */
    public int mode;
    public int measuredWidth = 0;
    public int measuredHeight = 0;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, SearchResourceIds.styleable.triangle);
        color = typedArray.getColor(SearchResourceIds.styleable.triangle_tlv_color, Color.BLACK);
        // A missing attribute falls back to MODE_UP.
        mode = typedArray.getInt(SearchResourceIds.styleable.triangle_tlv_mode, MODE_UP);
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is cleared first so shapes from earlier draws do not pile up.
        path.reset();
        if (mode == MODE_UP) {
            // MODE_UP puts the base along the top edge and the apex at bottom center; for 48x24
            // the points are (0,0), (48,0) and (24,24).
            path.moveTo(0, 0);
            path.lineTo(measuredWidth, 0);
            path.lineTo(measuredWidth / 2f, measuredHeight);
        } else {
            // Any other mode puts the apex at top center and the base along the bottom; for 48x24
            // the points are (24,0), (0,24) and (48,24).
            path.moveTo(measuredWidth / 2f, 0);
            path.lineTo(0, measuredHeight);
            path.lineTo(measuredWidth, measuredHeight);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = measureDimension(widthMeasureSpec, defaultWidth);
        int heightSize = measureDimension(heightMeasureSpec, defaultHeight);

        // Stored in fields because onDraw needs the resolved size.
        measuredWidth = widthSize;
        measuredHeight = heightSize;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public final int measureDimension(int measureSpec, int defaultSize) {
        int result = defaultSize;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        // AT_MOST caps the default by the offered size: AT_MOST 30 gives 30 and AT_MOST 100 gives
        // 48. EXACTLY takes the offered size, and UNSPECIFIED keeps the default.
        if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(size, result);
        } else if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode != MeasureSpec.UNSPECIFIED) {
            result = 0;
        }
        return result;
    }

    public void setColor(int color) {
        this.color = color;
        // The paint is updated too, since onDraw draws with the paint, not the color field.
        paint.setColor(color);
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Only a redraw is requested; the mode does not change the measured size.
        invalidate();
    }

    public static final int MODE_UP = 0;
    public static final int MODE_DOWN = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TriangleMode {}
}
