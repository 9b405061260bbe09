/*
 * Replaces a text range with the same text drawn over a padded, rounded rectangle of its own
 * colour. getSize reserves the text width plus padding on both sides. draw fills a box of that
 * width, centred vertically in the line, then paints the text in textColor and restores the
 * paint's colour afterwards.
 */
package ad.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundSpan extends ReplacementSpan {

    public int backgroundColor;
    public int textColor;
    public float radius;
    public float horizontalPadding;
    public float lineHeight;
    
    public RoundBackgroundSpan(int backgroundColor, int textColor, float horizontalPadding, float radius,
                               float lineHeight) {

        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.horizontalPadding = horizontalPadding;
        this.radius = radius;
        this.lineHeight = lineHeight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        // Each part is truncated separately and fm is left untouched, so line metrics do not
        // change. Text 50.7 wide with padding 4.6 gives 50 + 9 = 59.
        return (int) paint.measureText(text, start, end) + (int) (horizontalPadding * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if(paint == null) {
            return;
        }
        int color = paint.getColor();
        paint.setColor(backgroundColor);

        // The box is 1.3 times lineHeight tall and centred in the line: top 0, bottom 60 and
        // lineHeight 20 give height 26, spare 34, and a box from 17 to 43.
        float usedHeight = lineHeight * 1.3f;
        float verticalSpace = bottom - top - usedHeight;
        float bkTop = verticalSpace / 2 + top;
        float bkBottom = bottom - verticalSpace / 2;
        int width = (int) paint.measureText(text, start, end);

        RectF rect = new RectF(x, bkTop, width + x + horizontalPadding * 2, bkBottom);
        // horizontalPadding serves as the x corner radius and radius as the y corner radius.
        canvas.drawRoundRect(rect, horizontalPadding, radius, paint);

        
        paint.setColor(textColor);
        // Text starts after the left padding and sits 4 pixels above the line's baseline.
        canvas.drawText(text, start, end, x + horizontalPadding, y - 4, paint);

        // Restores the caller's colour so later drawing with the same paint is unaffected.
        paint.setColor(color);
    }
}
