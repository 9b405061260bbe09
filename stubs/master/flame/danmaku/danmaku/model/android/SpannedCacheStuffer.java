/*
 * Stand-in for master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Draws comments whose text has spans (images, colours ...) through a text layout; plain text
 * is drawn as by {@link SimpleTextCacheStuffer}.
 */
public class SpannedCacheStuffer extends SimpleTextCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        if (!(danmaku.text instanceof Spanned)) {
            super.measure(danmaku, paint, fromWorkerThread);
            return;
        }
        StaticLayout layout = layout(danmaku, paint);
        float width = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            width = Math.max(width, layout.getLineWidth(i));
        }
        danmaku.lines = new String[]{danmaku.text.toString()};
        danmaku.setMeasured(width + 2 * danmaku.padding, layout.getHeight() + 2 * danmaku.padding);
    }

    private static StaticLayout layout(BaseDanmaku danmaku, TextPaint paint) {
        return StaticLayout.Builder.obtain(danmaku.text, 0, danmaku.text.length(), paint, 1 << 16)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(true).build();
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                            boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        if (!(danmaku.text instanceof Spanned)) {
            super.drawDanmaku(danmaku, canvas, left, top, fromWorkerThread, displayerConfig);
            return;
        }
        drawBackground(danmaku, canvas, left, top);
        TextPaint paint = displayerConfig.getPaint(danmaku);
        StaticLayout layout = layout(danmaku, paint);
        int save = canvas.save();
        canvas.translate(left + danmaku.padding, top + danmaku.padding);
        layout.draw(canvas);
        canvas.restoreToCount(save);
    }
}
