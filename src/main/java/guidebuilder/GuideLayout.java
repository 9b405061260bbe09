package guidebuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.rallerel.imgo.guide.model.GuideConfig;
import com.rallerel.imgo.guide.model.GuidePage;
import com.rallerel.imgo.guide.model.HighLight;
import com.rallerel.imgo.guide.model.ViewHighLight;

/**
 * Draws one guide page over its parent: the page's background with each highlighted area cleared
 * out of it, then each area's drawer; each area's tip is laid out beside it as a child view.
 */
@SuppressLint("ViewConstructor")
public class GuideLayout extends FrameLayout {

    public final GuidePage page;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideLayout(Context context, GuidePage page) {
        super(context);
        this.page = page;
        setWillNotDraw(false);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Adds each area's tip; the areas are measured against this layout, so it must be laid out.
     */
    public void addTips() {
        for (ViewHighLight highLight : page.highLights) {
            GuideConfig config = highLight.config;
            if (config != null && config.guideStep != null) {
                config.guideStep.highLight = highLight;
                addView(config.guideStep.createView(this));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(page.backgroundColor);
        for (ViewHighLight highLight : page.highLights) {
            RectF rect = highLight.getRectF(this);
            if (highLight.shape == HighLight.Shape.CIRCLE) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clearPaint);
            } else {
                canvas.drawRoundRect(rect, highLight.round, highLight.round, clearPaint);
            }
        }
        canvas.restoreToCount(layer);
        for (ViewHighLight highLight : page.highLights) {
            if (highLight.config != null && highLight.config.highlightDrawer != null) {
                highLight.config.highlightDrawer.draw(canvas, highLight.getRectF(this));
            }
        }
    }
}
