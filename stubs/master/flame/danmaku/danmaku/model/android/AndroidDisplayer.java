/*
 * Stand-in for master.flame.danmaku.danmaku.model.android.AndroidDisplayer (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;

/** The view's drawing surface: its size, density, and the paints comments are drawn with. */
public class AndroidDisplayer implements IDisplayer {

    /** The paints and the stroke style that drawing uses. */
    public static class DisplayerConfig {
        public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        public final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /** Width of the outline drawn around text, in pixels. */
        public float strokeWidth = 3.5f;
        /** Default text size, in pixels. */
        public float defaultTextSize;
        /** Alpha of every comment, 0-255. */
        public int alpha = 255;

        public DisplayerConfig() {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(4f);
            underlinePaint.setStrokeWidth(4f);
        }

        /** Whether text is drawn with a shadow copy shifted by the projection offsets. */
        public boolean hasProjection;
        public float projectionOffsetX = 3f;
        public float projectionOffsetY = 3f;

        /** Whether a comment gets an outline: it has a shadow colour and the stroke has a width. */
        public boolean hasStroke(BaseDanmaku danmaku) {
            return danmaku.textShadowColor != 0 && strokeWidth > 0;
        }

        /**
         * Sets the paint up for the outline pass (stroke style, shadow colour, stroke width) or
         * for the fill pass (fill style, text colour).
         */
        public void applyPaintConfig(BaseDanmaku danmaku, android.graphics.Paint paint, boolean stroke) {
            if (stroke) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(danmaku.textShadowColor);
                paint.setStrokeWidth(strokeWidth);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(danmaku.textColor);
            }
            paint.setAlpha(alpha);
        }

        /** The text paint set up for a comment: its size and colour. */
        public TextPaint getPaint(BaseDanmaku danmaku) {
            paint.setTextSize(danmaku.textSize > 0 ? danmaku.textSize : defaultTextSize);
            paint.setColor(danmaku.textColor);
            paint.setAlpha(alpha);
            paint.setStyle(Paint.Style.FILL);
            return paint;
        }
    }

    public final DisplayerConfig config = new DisplayerConfig();
    private int width;
    private int height;
    private float density = 1f;
    private Canvas canvas;

    public void update(Canvas canvas, int width, int height, float density) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
        this.density = density;
        if (config.defaultTextSize <= 0) {
            config.defaultTextSize = 18 * density;
        }
    }

    public Canvas getCanvas() {
        return canvas;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public float getDensity() {
        return density;
    }
}
