/*
 * Draws a circle centred in the shape's bounds, either filled or as a ring, through StyledShape's
 * draw template. Its setters are narrowed to return CircleShape so calls can be chained.
 */
package u3;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public final class CircleShape extends StyledShape {
    @Override
    public void drawShape(@NonNull Canvas canvas, @NonNull Paint paint) {
        final float width = getWidth();
        final float height = getHeight();
        // The stroke width is clamped to half the smaller side. The diameter then shrinks by the
        // stroke width so the stroke, centred on the path, stays inside the bounds. For example,
        // 100x60 with stroke 10 gives radius (60-10)/2 = 25 and an outer edge at 30.
        float strokeWidth = 0;
        if (!filled) {
            float maxValue = Math.min(width / 2, height / 2);
            strokeWidth = Math.min(this.strokeWidth, maxValue);
            paint.setStrokeWidth(strokeWidth);
        }
        float ratio = Math.min(width, height);
        ratio -= strokeWidth;
        canvas.drawCircle(width / 2, height / 2, ratio / 2, paint);
    }

    @Override
    public CircleShape setColor(@ColorInt int color) {
        super.setColor(color);
        return this;
    }

    @Override
    public CircleShape setFilled(boolean filled) {
        super.setFilled(filled);
        return this;
    }

}
