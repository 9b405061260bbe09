package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Pivots are stored relative to the top-left corner and offset by the draw position at draw time.
 */
public abstract class DrawableItem implements DrawItem2 {
    public final Paint paint;

    public RectF bounds;

    /**
     * Rotation pivot coordinate X relative to item top-left corner.
     */
    public float rotationPivotX = 0;

    /**
     * Rotation pivot coordinate Y relative to item top-left corner.
     */
    public float rotationPivotY = 0;

    /**
     * Scale pivot coordinate X relative to item top-left corner.
     */
    public float scalePivotX = 0;

    /**
     * Scale pivot coordinate Y relative to item top-left corner.
     */
    public float scalePivotY = 0;

    public DrawableItem(Paint paint) {
        this.paint = paint;
    }

    @Override
    public void draw(Canvas canvas, float left, float top, int alpha, float scaleX, float scaleY, float angle) {
        // save/restore keeps this item's scale and rotation off later drawing on the same canvas.
        canvas.save();
        // Pivot (10,5) drawn at (100,50) scales around (110,55).
        canvas.scale(scaleX, scaleY, scalePivotX + left, scalePivotY + top);
        // Canvas calls pre-concatenate, so content is rotated first and then scaled in screen
        // space.
        canvas.rotate(angle, rotationPivotX + left, rotationPivotY + top);

        drawContent(canvas, left, top, alpha);
        canvas.restore();
    }

    public void drawInRect(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        // One RectF is reused for every call; drawContentInRect receives the same instance each
        // time.
        if (bounds == null) {
            bounds = new RectF();
        }

        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;

        drawContentInRect(canvas, bounds, alpha);
    }

    /**
     * Sets rotation pivot relative to item top-left corner.
     */
    public void setRotationPivot(float x, float y) {
        rotationPivotX = x;
        rotationPivotY = y;
    }

    /**
     * Sets scale pivot relative to item top-left corner.
     */
    public void setScalePivot(float x, float y) {
        scalePivotX = x;
        scalePivotY = y;
    }

    public abstract void drawContent(Canvas canvas, float left, float top, int alpha);

    public abstract void drawContentInRect(Canvas canvas, RectF rect, int alpha);
}
