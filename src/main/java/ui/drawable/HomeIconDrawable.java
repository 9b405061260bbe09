/*
 * Fills one polygon outline, scaled to the drawable's bounds, with the inherited paint. The
 * outline is rebuilt only when the bounds size differs from the cached size. Otherwise the same
 * path is redrawn.
 */
package ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class HomeIconDrawable extends BasePaintDrawable {

    public Path path;

    public HomeIconDrawable() {
        super();
        path = new Path();
    }

    public int cachedWidth = 0;
    public int cachedHeight = 0;

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Downward arrow: the head spans the lower half, a shaft of width hangerDotDist runs up to the top edge.
        final double sin45 = Math.sin(Math.PI / 4);
        Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();

        // The shaft width is 30/225 of the width, using integer math. For example, width 225 gives
        // 30 and width 100 gives 13.
        int hangerDotDist = width * 30 / 225;
        // The cache starts at 0×0, so bounds that are empty on the first draw leave the path empty
        // and nothing is drawn.
        if (cachedWidth != width || cachedHeight != height) {
            path.reset();

            // Example with a shaft of 30: dx is 30·sin45 ≈ 21.2, and dy is 30/sin45 ≈ 42.4.
            final float hangerAngleDx = (float) (sin45 * hangerDotDist);
            final float hangerAngleDy = (float) (hangerDotDist / sin45);
            final int centerX = width / 2;
            final int centerY = height / 2;

            // The outline starts at the bottom-centre tip and runs out to the left barb at
            // mid-height. It then comes back in to the shaft, goes up to the top edge and across,
            // and mirrors down the right side.
            path.moveTo(centerX, height);
            path.lineTo(0, centerY);
            path.lineTo(hangerAngleDx, centerY - hangerAngleDx);
            path.lineTo(centerX - hangerDotDist / 2, height - hangerAngleDy - hangerDotDist / 2);
            path.lineTo(centerX - hangerDotDist / 2, 0);
            path.lineTo(centerX + hangerDotDist / 2, 0);
            path.lineTo(centerX + hangerDotDist / 2, height - hangerAngleDy - hangerDotDist / 2);
            path.lineTo(width - hangerAngleDx, centerY - hangerAngleDx);
            path.lineTo(width, centerY);
            path.close();

            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.drawPath(path, paint);
    }
}
