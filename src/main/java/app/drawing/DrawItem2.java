/*
 * Contract for an item drawn at a position with alpha, scale and rotation, which also reports its
 * size.
 */
package app.drawing;

import android.graphics.Canvas;

public interface DrawItem2 {

    void draw(Canvas canvas, float x, float y, int alpha, float scaleX, float scaleY, float rotation);

    float getHeight();

    float getWidth();
}
