/*
 * Draws black bars around a centered content area of a given size. When a visible size is set and
 * is smaller than the view along an axis, onDraw fills equal bars on both sides of that axis.
 * setDisplaySize stores the size and requests layout and a redraw. The getCenterDisplay getters
 * report the visible size, or the view's own size while none is set.
 */
package com.rallerel.media.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.rallerel.imgo.nightmode.view.SkinnableView;

public class LetterboxView extends SkinnableView {
    public float visibleWidth;
    public float visibleHeight;

    public LetterboxView(Context context) {
        super(context);
    }

    /**
     * 设置宽高
     */
    public void setDisplaySize(float visibleWidth, float visibleHeight) {
        // Only a real change triggers relayout and redraw, so repeated identical calls do nothing.
        if (visibleWidth != this.visibleWidth || visibleHeight != this.visibleHeight) {
            this.visibleWidth = visibleWidth;
            this.visibleHeight = visibleHeight;

            requestLayout();
            invalidate();
        }
    }

    public int getCenterDisplayH() {
        return visibleHeight > 0 ? (int) visibleHeight : getHeight();
    }

    public int getCenterDisplayW() {
        return visibleWidth > 0 ? (int) visibleWidth : getWidth();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Zero or negative sizes mean no visible area is set, so no bars are drawn.
        if (visibleWidth <= 0 || visibleHeight <= 0) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        if (visibleHeight < getHeight()) {
            // Each bar is half the leftover height; e.g. a 1000-high view showing 600 gets two
            // 200-high bars, one at the top and one at the bottom.
            float empty = (getHeight() - visibleHeight) / 2f;
            canvas.drawRect(new RectF(0, 0, getWidth(), empty), paint);
            canvas.drawRect(new RectF(0, getHeight() - empty, getWidth(), getHeight()), paint);
        }

        if (visibleWidth < getWidth()) {
            float empty = (getWidth() - visibleWidth) / 2f;
            canvas.drawRect(new RectF(0, 0, empty, getHeight()), paint);
            canvas.drawRect(new RectF(getWidth() - empty, 0, getWidth(), getHeight()), paint);
        }
    }
}
