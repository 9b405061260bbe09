/*
 * Stand-in for master.flame.danmaku.danmaku.model.android.SimpleTextCacheStuffer (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Draws a comment as text, one line per line break: an outline in the shadow colour, the text
 * in its colour, then an underline and a border when the comment has those colours.
 */
public class SimpleTextCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        danmaku.lines = text.split("\n", -1);
        float width = 0;
        for (String line : danmaku.lines) {
            width = Math.max(width, paint.measureText(line));
        }
        float lineHeight = lineHeight(paint);
        danmaku.setMeasured(width + 2 * danmaku.padding, lineHeight * danmaku.lines.length + 2 * danmaku.padding);
    }

    protected static float lineHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent + metrics.leading;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                            boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        TextPaint paint = displayerConfig.getPaint(danmaku);
        drawBackground(danmaku, canvas, left, top);
        if (danmaku.lines == null) {
            measure(danmaku, paint, fromWorkerThread);
        }
        float lineHeight = lineHeight(paint);
        float baseline = top + danmaku.padding - paint.getFontMetrics().ascent;
        for (String line : danmaku.lines) {
            if (danmaku.textShadowColor != 0) {
                drawStroke(danmaku, line, canvas, left + danmaku.padding, baseline, paint, displayerConfig);
            }
            drawText(danmaku, line, canvas, left + danmaku.padding, baseline, displayerConfig.getPaint(danmaku), fromWorkerThread);
            baseline += lineHeight;
        }
        if (danmaku.underlineColor != 0) {
            displayerConfig.underlinePaint.setColor(danmaku.underlineColor);
            float y = top + danmaku.paintHeight - displayerConfig.underlinePaint.getStrokeWidth();
            canvas.drawLine(left, y, left + danmaku.paintWidth, y, displayerConfig.underlinePaint);
        }
        if (danmaku.borderColor != 0) {
            displayerConfig.borderPaint.setColor(danmaku.borderColor);
            canvas.drawRect(left, top, left + danmaku.paintWidth, top + danmaku.paintHeight, displayerConfig.borderPaint);
        }
    }

    /** Draws behind the text; nothing by default. */
    protected void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    /** Draws the outline of one line of text, in the comment's shadow colour. */
    protected void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
                              Paint paint, AndroidDisplayer.DisplayerConfig displayerConfig) {
        int color = paint.getColor();
        paint.setColor(danmaku.textShadowColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(displayerConfig.strokeWidth);
        canvas.drawText(lineText, left, top, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    /** Draws one line of text with its baseline at top. */
    protected void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
                            TextPaint paint, boolean fromWorkerThread) {
        canvas.drawText(lineText, left, top, paint);
    }
}
