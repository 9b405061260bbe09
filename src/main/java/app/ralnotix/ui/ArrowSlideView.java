/*
 * Draws a slide-back bulge: a curve filled from the view's right edge whose tip moves left as the
 * offset x gets more negative, stopping at two thirds of the width, plus an icon beside the tip
 * when mirrored is set.
 */
package app.ralnotix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.rallerel.oversea.ralnotix.view.DefaultSlideView;

import app.util7.ScreenUtil;

public class ArrowSlideView extends DefaultSlideView {

    public int iconSize;

    public ArrowSlideView(@NonNull Context context) {
        super(context);
        // Icon edge length, 15 dp converted to pixels.
        iconSize = ScreenUtil.toPixelsFromDp(context, 15.0F);
    }

    /**
     * Draws a square icon 20 px right of curX, centred vertically, e.g. view height 100 and
     * iconSize 40 give top 30 and bottom 70; bounds is reused between calls, and nothing is drawn
     * without a drawable.
     */
    public final void drawAtLeft(Canvas canvas, float curX) {
        if (this.drawable == null)
            return;
        if (bounds == null)
            bounds = new Rect();
        int left = (int) curX + 20;
        int y = (getHeight() - iconSize) / 2;
        bounds.left = left;
        bounds.top = y;
        bounds.right = left + iconSize;
        bounds.bottom = y + iconSize;
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas, float x) {
        // Only zero or negative offsets draw; positive ones leave the canvas untouched.
        if (x > 0) {
            return;
        }
        float height = getHeight();
        float width = getWidth();

        float hh = height / 2;
        float angleRate = 2 * width / 3;
        float startX = x + threshold;

        // the tip of the curve stays at two thirds of the width or further right
        if (!(startX < angleRate)) {
            angleRate = startX;
        }
        float hx = angleRate / width;
        if (hx == 0) {
            return;
        }

        paint.setColor(context.getResources().getColor(color));

        path.reset();
        path.moveTo(width, 0);
        path.cubicTo(width, ((height * 1) / 5), angleRate, (height * 1) / 4,
                angleRate, hh);
        path.cubicTo(angleRate,
                (height * 3) / 4,
                width, (height * 4) / 5,
                width, height);
        canvas.drawPath(path, paint);

        if (mirrored) {
            drawAtLeft(canvas, angleRate);
        }
    }

}
