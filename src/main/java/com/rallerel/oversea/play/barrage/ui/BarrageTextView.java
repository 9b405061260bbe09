/*
 * Draws one line of barrage text as a custom view. The view is sized to the text's width and font
 * height and painted as an optional dark outline under a solid or gradient fill. Text size is read
 * from BarrageConfig on every measure and draw, so both paints follow the current global setting.
 * setText and the color setters only change fields and paint state and never request layout or
 * redraw. A gradient is built from the text already set and the view's current height, so setText
 * and layout should come before setColor(start, end).
 */
package com.rallerel.oversea.play.barrage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.rallerel.oversea.play.R;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;
import com.rallerel.oversea.view.player.config.BarrageConfig;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class BarrageTextView extends SkinnableView {
    /**
     * Reused object that onMeasure fills and onDraw reads for the baseline, so drawing relies on a
     * measure done at the current text size.
     */
    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private Paint strokePaint;
    private Paint fillPaint;
    private String text;
    /**
     * Starts false, so no outline is drawn until a color setter runs; only the gradient path turns
     * it off again.
     */
    private boolean strokeEnabled;

    public BarrageTextView(Context context) {
        super(context);
        init(context);
    }

    public BarrageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarrageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @WithTryCatchRuntime
    private void init(Context context) {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // A 5 px stroke centred on the glyph edges, drawn beneath the fill so only its outer half
        // stays visible.
        strokePaint.setStrokeWidth(5f);
        // Context.getColor(int) exists from API 23; older devices use the Resources method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            strokePaint.setColor(context.getColor(R.color.color_000000_80));
        } else {
            strokePaint.setColor(context.getResources().getColor(R.color.color_000000_80));
        }
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Gives both paints a size before the first measure.
        updateTextSize();
    }

    @WithTryCatchRuntime
    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        // This is the raw text as set, or null when no text is set.
        return text;
    }

    /**
     * Returns the shared config value, not a per-view size.
     */
    public int getTextSize() {
        return BarrageConfig.getTextSize();
    }

    private void updateTextSize() {
        strokePaint.setTextSize(getTextSize());
        fillPaint.setTextSize(getTextSize());
    }

    @Override
    @WithTryCatchRuntime
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Null or empty text collapses the view to 0x0; the measure specs are ignored in both
        // branches.
        if (TextUtils.isEmpty(text)) {
            setMeasuredDimension(0, 0);
        } else {
            updateTextSize();
            fillPaint.getFontMetrics(fontMetrics);
            // The +1 keeps the truncated width from clipping the fraction, e.g. 120.3 becomes 121.
            int width = (int) (fillPaint.measureText(text) + 1);
            // Adding 0.5 rounds, e.g. top -28.1 and bottom 7.4 span 35.5, giving 36.
            int height = (int) (fontMetrics.bottom - fontMetrics.top + 0.5);
            setMeasuredDimension(width, height);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        updateTextSize();
        if (strokeEnabled) {
            // A baseline at -top puts the tallest glyph's top at y=0; the stroke goes first so the
            // fill covers its inner half.
            canvas.drawText(text, 0, -fontMetrics.top, strokePaint);
        }
        canvas.drawText(text, 0, -fontMetrics.top, fillPaint);
    }

    /**
     * 设置纯色
     *
     * @param startColor
     */
    @WithTryCatchRuntime
    public void setColor(String startColor) {
        applyColor(text, startColor);
    }

    /**
     * 设置文字颜色，不修改描边状态
     * @param startColor
     */
    @WithTryCatchRuntime
    public void setTextColorNoStoke(String startColor){
        // Unlike the other setters, this leaves the outline flag as it was.
        applyPlainColor(text, startColor);
    }

    /**
     * 设置渐变色
     *
     * @param startColor
     * @param endColor
     */
    @WithTryCatchRuntime
    public void setColor(String startColor, String endColor) {
        applyGradient(text, startColor, endColor);
    }

    /**
     * 设置纯色
     *
     * @param text
     */
    private void applyPlainColor(String text, String startColor) {
        // With the default-color switch on, any requested color is ignored.
        if (ColorManager.useDefaultColor) {
            int startColor2 = Color.parseColor("#FFEEEEEE");
            // Clearing the shader is needed because a shader left from an earlier gradient would
            // otherwise be drawn instead of the color.
            fillPaint.setShader(null);
            fillPaint.setColor(startColor2);
        } else {
            String start = "#FFEEEEEE";
            // A null or empty color falls back to the default; Color.parseColor throws on a
            // malformed string.
            if (!TextUtils.isEmpty(startColor)) {
                start = startColor;
            }
            int startColor2 = Color.parseColor(start);
            fillPaint.setShader(null);
            fillPaint.setColor(startColor2);
        }
    }

    /**
     * 设置文字颜色，开启描边
     * @param text
     * @param startColor
     */
    private void applyColor(String text, String startColor) {
        // Set before the color is chosen, so the outline is on in every branch.
        strokeEnabled = true;
        if (ColorManager.useDefaultColor) {
            int startColor2 = Color.parseColor("#FFEEEEEE");
            fillPaint.setShader(null);
            fillPaint.setColor(startColor2);
        } else {
            String start = "#FFEEEEEE";
            if (!TextUtils.isEmpty(startColor)) {
                start = startColor;
            }
            int startColor2 = Color.parseColor(start);
            fillPaint.setShader(null);
            fillPaint.setColor(startColor2);
        }
    }

    /**
     * 设置渐变色
     *
     * @param text
     * @param startColor 渐变开始色
     * @param endColor   渐变结束色
     */
    private void applyGradient(String text, String startColor, String endColor) {
        // With null or empty text nothing changes, including the outline flag and any earlier
        // shader.
        if (!TextUtils.isEmpty(text)) {
            if(ColorManager.useDefaultColor){
                int startColor2 = Color.parseColor("#FFEEEEEE");
                fillPaint.setShader(null);
                fillPaint.setColor(startColor2);
                strokeEnabled = true;
            }else  if (!TextUtils.isEmpty(endColor) && !endColor.equals(startColor)) {
                if (RenderManager.getInstance().isGradientDisabled()) {
                    String start = "#FFEEEEEE";
                    if (!TextUtils.isEmpty(startColor)) {
                        start = startColor;
                    }
                    int startColor2 = Color.parseColor(start);
                    fillPaint.setShader(null);
                    fillPaint.setColor(startColor2);
                    strokeEnabled = true;
                } else {
                    String start = "#FFEEEEEE";
                    if (!TextUtils.isEmpty(startColor)) {
                        start = startColor;
                    }
                    int startColor2 = Color.parseColor(start);
                    int endColor2 = Color.parseColor(endColor);
                    // Runs from the origin to (text width, view height) and repeats beyond. Before
                    // layout getHeight() is 0, so the gradient is purely horizontal.
                    Shader shader = new LinearGradient(0, 0, (int) (fillPaint.measureText(text) + 1), getHeight(), startColor2, endColor2, Shader.TileMode.REPEAT);
                    fillPaint.setShader(shader);
                    // Gradient text is drawn without the outline.
                    strokeEnabled = false;
                }
            } else {
                String start = "#FFEEEEEE";
                if (!TextUtils.isEmpty(startColor)) {
                    start = startColor;
                }
                int startColor2 = Color.parseColor(start);
                fillPaint.setShader(null);
                fillPaint.setColor(startColor2);
                strokeEnabled = true;
            }
        }
    }
}
