/*
 * Draws a rectangle with a chosen set of rounded corners, filled or outlined, by tracing a path
 * clockwise from the top-left. Corners that are not rounded are drawn square. The radius defaults
 * to Integer.MAX_VALUE, so unless it is set, the corners become as round as the bounds allow.
 */
package u3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public final class RoundedRectShape extends StyledShape {
    /**
     * Clamped at draw time to half the smaller side; setRadius turns negative values into 0.
     */
    public int radius = Integer.MAX_VALUE;

    public boolean roundTopLeft = true;
    public boolean roundBottomLeft = true;
    public boolean roundTopRight = true;
    public boolean roundBottomRight = true;


    @Override
    public RoundedRectShape setColor(@ColorInt int color) {
        super.setColor(color);
        return this;
    }

    @Override
    public RoundedRectShape setFilled(boolean filled) {
        super.setFilled(filled);
        return this;
    }

    /**
     * Arguments are in the order top-left, bottom-left, top-right, bottom-right, which is not
     * clockwise order.
     */
    public RoundedRectShape setRoundedCorners(boolean tl, boolean bl, boolean tr, boolean br) {
        this.roundTopLeft = tl;
        this.roundBottomLeft = bl;
        this.roundTopRight = tr;
        this.roundBottomRight = br;
        return this;
    }

    public RoundedRectShape setRadius(int radius) {
        this.radius = radius < 0 ? 0 : radius;
        return this;
    }

    @Override
    public void drawShape(@NonNull Canvas canvas, @NonNull Paint paint) {
        float width = getWidth();
        float height = getHeight();
        // In outline mode the stroke is capped at half the smaller side; in filled mode it is
        // forced to 0.
        float maxValue = Math.min(width / 2, height / 2);
        float strokeWidth = filled ? 0F : Math.min(this.strokeWidth, maxValue);
        paint.setStrokeWidth(strokeWidth);
        // A radius not larger than the stroke width is dropped to 0 and a plain rectangle is drawn
        // instead. For example, 100x40 with radius 30 is clamped to 20; with stroke 2 it stays 20,
        // but with stroke 25 it drops to 0.
        float radius = Math.min(this.radius, maxValue);
        radius = Float.compare(radius, strokeWidth) > 0 ? radius : 0F;
        if (Float.compare(radius, 0F) <= 0) {
            // The plain rectangle sits on the bounds, so in outline mode half the stroke falls
            // outside them.
            canvas.drawRect(new RectF(0F, 0F, width, height), paint);
            return;
        }
        // The path is inset by half the stroke so the outline's outer edge meets the bounds. Each
        // corner arc uses a 2*radius box inset by the same amount.
        float offset = strokeWidth / 2;
        float doubleRadius = 2 * radius;
        Path roundedRect = new Path();
        if (roundTopLeft) {
            roundedRect.arcTo(new RectF(offset, offset, doubleRadius - offset, doubleRadius - offset), 180, 90);
        } else {
            roundedRect.moveTo(offset, offset);
        }
        roundedRect.lineTo(width - radius + offset, offset);
        if (roundTopRight) {
            roundedRect.arcTo(new RectF(width - doubleRadius + offset, offset, width - offset, doubleRadius - offset), 270, 90);
        } else {
            roundedRect.lineTo(width - offset, offset);
        }
        roundedRect.lineTo(width - offset, height - radius + offset);
        if (roundBottomRight) {
            roundedRect.arcTo(new RectF(width - doubleRadius + offset, height - doubleRadius + offset, width - offset, height - offset), 0, 90);
        } else {
            roundedRect.lineTo(width - offset, height - offset);
        }
        roundedRect.lineTo(radius - offset, height - offset);
        if (roundBottomLeft) {
            roundedRect.arcTo(new RectF(offset, height - doubleRadius + offset, doubleRadius - offset, height - offset), 90, 90);
        } else {
            roundedRect.lineTo(offset, height - offset);
        }
        // Closing the path draws the left edge back to the top-left start.
        roundedRect.close();
        canvas.drawPath(roundedRect, paint);
    }

    @Override
    public RoundedRectShape setStrokeWidth(int strokeWidth) {
        super.setStrokeWidth(strokeWidth);
        return this;
    }
}
