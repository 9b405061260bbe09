/*
 * Draws an isosceles triangle that spans its bounds and points up, down, left or right. It is an
 * outline by default because the constructor turns filling off. The direction is an int constant
 * from the nested Direction class, checked only at compile time through DirectionDef. Any other
 * value leaves the path empty, so nothing is drawn.
 */
package u3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class TriangleShape extends StyledShape {

    /**
     * Defaults to pointing up.
     */
    public int direction = Direction.UP;

    public TriangleShape() {
        setFilled(false);
    }

    @Override
    public void drawShape(@NonNull Canvas canvas, @NonNull Paint paint) {
        float width = getWidth();
        float height = getHeight();

        // Repeats the bounds check that StyledShape.draw already makes before calling drawShape.
        if (Float.compare(width, 0) <= 0 || Float.compare(height, 0) <= 0) {
            return;
        }

        float wcX = width / 2;
        float hcY = height / 2;
        Path trianglePath = new Path();

        // Each case goes from one base corner to the apex and on to the other base corner, and the
        // path is never closed. In outline mode only the two slanted sides are stroked; in fill
        // mode the fill closes the shape implicitly.
        switch (direction) {
            case Direction.UP:
                // For 20x10 bounds this traces (0,10), then (10,0), then (20,10).
                trianglePath.moveTo(0, height);
                trianglePath.lineTo(wcX, 0);
                trianglePath.lineTo(width, height);
                break;
            case Direction.RIGHT:
                trianglePath.moveTo(0, 0);
                trianglePath.lineTo(width, hcY);
                trianglePath.lineTo(0, height);
                break;
            case Direction.DOWN:
                trianglePath.moveTo(0, 0);
                trianglePath.lineTo(wcX, height);
                trianglePath.lineTo(width, 0);
                break;
            case Direction.LEFT:
                trianglePath.moveTo(width, 0);
                trianglePath.lineTo(0, hcY);
                trianglePath.lineTo(width, height);
                break;
            default:
                break;
        }
        canvas.drawPath(trianglePath, paint);
    }

    @Override
    public TriangleShape setColor(@ColorInt int color) {
        super.setColor(color);
        return this;
    }

    /**
     * The value is not checked at run time; anything outside the four constants leaves the drawing
     * empty.
     */
    public TriangleShape setDirection(@TriangleShape.Direction.DirectionDef int direction) {
        this.direction = direction;
        return this;
    }

    public static final class Direction {
        public static final int UP = 0;
        public static final int DOWN = 1;
        public static final int LEFT = 2;
        public static final int RIGHT = 3;
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({UP, DOWN, LEFT, RIGHT})
        public @interface DirectionDef {

        }
    }

    @Override
    public TriangleShape setStrokeWidth(int strokeWidth) {
        super.setStrokeWidth(strokeWidth);
        return this;
    }
}
