package danmaku.render2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import barrage.BarrageViewHolder;
import master.flame.danmaku.danmaku.model.android.a_2.a_3;
import master.flame.danmaku.danmaku.model.android.c_2;

/**
 * textHeight holds the height of the last text drawn; subclasses read it through getTextHeight, so
 * the order of draw calls changes their layout.
 */
public class BaseDanmakuDrawer extends c_2 {

    //文字高度
    public float textHeight;

    public final void drawTextLine(String text, Canvas canvas, float textX, float textY, Paint paint) {
        canvas.drawText(text, textX, textY, paint);
    }

    /**
     * Text top sits near finalTop + textHeight/2 - 4; subtracting the negative ascent turns that
     * top into a baseline. When displayer.o holds, an extra pass is drawn first, shifted by k and
     * l when s is set; the plain pass is always drawn last.
     */
    public void drawTextWithBorder(BarrageViewHolder danmaku, Canvas canvas, float originalLeft,
                                   float finalTop, boolean fromWorkerThread, a_3 displayer, float left,
                                   float top, String text) {
        displayer.j(fromWorkerThread);

        Paint paint = displayer.l(danmaku, fromWorkerThread);
        h(danmaku, canvas, left, top);

        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // An empty string gives height 0.
        textHeight = rect.height();

        float textX = originalLeft;
        float textY = (finalTop + (textHeight / 2 - 4));

        if (displayer.o(danmaku)) {
            displayer.g(danmaku, paint, true);

            drawTextLine(text, canvas, displayer.s ? textX + displayer.k : textX,
                    textY - paint.ascent() + (displayer.s ? displayer.l : 0), paint);
        }
        displayer.g(danmaku, paint, false);
        canvas.drawText(text, textX, textY - paint.ascent(), paint);
    }

    public float getTextHeight() {
        return textHeight;
    }
}
