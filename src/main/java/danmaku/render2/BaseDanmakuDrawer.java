package danmaku.render2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer.DisplayerConfig;
import master.flame.danmaku.danmaku.model.android.SimpleTextCacheStuffer;

/**
 * textHeight holds the height of the last text drawn; subclasses read it through getTextHeight, so
 * the order of draw calls changes their layout.
 */
public class BaseDanmakuDrawer extends SimpleTextCacheStuffer {

    //文字高度
    public float textHeight;

    public final void drawTextLine(String text, Canvas canvas, float textX, float textY, Paint paint) {
        canvas.drawText(text, textX, textY, paint);
    }

    /**
     * Text top sits near finalTop + textHeight/2 - 4; subtracting the negative ascent turns that
     * top into a baseline. When the comment has an outline, an outline pass is drawn first, shifted
     * by the projection offsets when projection is on; the fill pass is always drawn last.
     */
    public void drawTextWithBorder(BaseDanmaku danmaku, Canvas canvas, float originalLeft,
                                   float finalTop, boolean fromWorkerThread, DisplayerConfig displayer, float left,
                                   float top, String text) {
        Paint paint = displayer.getPaint(danmaku);
        drawBackground(danmaku, canvas, left, top);

        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // An empty string gives height 0.
        textHeight = rect.height();

        float textX = originalLeft;
        float textY = (finalTop + (textHeight / 2 - 4));

        if (displayer.hasStroke(danmaku)) {
            displayer.applyPaintConfig(danmaku, paint, true);

            drawTextLine(text, canvas, displayer.hasProjection ? textX + displayer.projectionOffsetX : textX,
                    textY - paint.ascent() + (displayer.hasProjection ? displayer.projectionOffsetY : 0), paint);
        }
        displayer.applyPaintConfig(danmaku, paint, false);
        canvas.drawText(text, textX, textY - paint.ascent(), paint);
    }

    public float getTextHeight() {
        return textHeight;
    }
}
