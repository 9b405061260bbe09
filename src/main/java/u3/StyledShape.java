/*
 * Base class for the shapes in this package. It holds the fill mode, colour and stroke width, and
 * its final draw() prepares the Paint, hands it to drawShape, then resets it. Setters return this
 * for chaining, and subclasses override them with narrower return types.
 */
package u3;

import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.core.AppContext;

import res.ResourceRefs;

public abstract class StyledShape extends Shape {

    public boolean filled = true;
    @ColorInt
    public int color = 0;
    /**
     * The default stroke is the dp_1 dimension in pixels, read when each instance is constructed,
     * so AppContext must already be set up.
     */
    public int strokeWidth = AppContext.getContext().getResources().getDimensionPixelSize(ResourceRefs.Dimen.dp_1);

    public StyledShape setColor(@ColorInt int color) {
        this.color = color;
        return this;
    }

    public StyledShape setFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        // Nothing is drawn for an outline with zero stroke, or for zero or negative bounds.
        if (!filled && strokeWidth <= 0) {
            return;
        }
        final float width = getWidth();
        final float height = getHeight();
        if (Float.compare(width, 0) <= 0 || Float.compare(height, 0) <= 0) {
            return;
        }
        // Only a ColorMatrixColorFilter on the incoming paint survives the reset. Any other filter
        // and all other paint settings are dropped, both for drawing and afterwards.
        ColorMatrixColorFilter filter = null;
        if (paint.getColorFilter() instanceof ColorMatrixColorFilter) {
            filter = (ColorMatrixColorFilter) paint.getColorFilter();
        }
        try {
            paint.reset();
            paint.setColorFilter(filter);
            paint.setFlags(paint.getFlags() | Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
            drawShape(canvas, paint);
        } finally {
            paint.reset();
            paint.setColorFilter(filter);
        }
    }

    public abstract void drawShape(@NonNull Canvas canvas, @NonNull Paint paint);


    /**
     * Negative values are clamped to 0; for example, -3 becomes 0, which makes draw() skip drawing
     * in outline mode.
     */
    public StyledShape setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth < 0 ? 0 : strokeWidth;
        return this;
    }
}
