/*
 * Draws one line of barrage text as a custom View that is sized to the text and painted either as
 * a flat color over a dark outline or as a gradient without one. init runs from each constructor
 * and creates the stroke and fill paints that every later step uses. setText only stores the text,
 * setColor picks flat or gradient fill and sets the solid flag, onMeasure sizes the view from the
 * fill paint's metrics, and onDraw reuses those metrics for the baseline. Each method wraps a
 * static body method with an AspectJ join point and LibTryCatchRuntimeAspect. While
 * ColorManager.initialized is true, requested colors are ignored and #FFEEEEEE is used.
 */
package com.rallerel.player.barrage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.rallerel.player.R;
import com.rallerel.player.barrage.manager.ColorManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class BarrageTextView extends View {
    /**
     * These are assigned by the static block below; it must stay after these declarations, or
     * their null initializers would run later and reset them.
     */
    private static JoinPoint.StaticPart initJoinPoint = null;
    private static JoinPoint.StaticPart setTextJoinPoint = null;
    private static JoinPoint.StaticPart setColorJoinPoint = null;
    private static JoinPoint.StaticPart setColorPairJoinPoint = null;
    private static JoinPoint.StaticPart onMeasureJoinPoint = null;
    private static JoinPoint.StaticPart onDrawJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Filled during measure and read again by onDraw, so the baseline comes from the most recent
     * measure pass.
     */
    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Both paints use the same 15dp size so outline and fill glyphs line up; only fillPaint gets a
     * color or shader.
     */
    private Paint fillPaint, strokePaint;

    private String text;

    /**
     * True when the fill is one color, which makes onDraw draw the outline first; it starts false,
     * so text drawn before any setColor has no outline.
     */
    private boolean solid;

    /**
     * Every constructor calls init, so the paints exist before any setter, measure or draw.
     */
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

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("BarrageTextView.java", BarrageTextView.class);
        initJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("2", "init", "com.rallerel.player.barrage.ui.BarrageTextView", "android.content.Context", "context", "", "void"), 54);
        setTextJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "setText", "com.rallerel.player.barrage.ui.BarrageTextView", "java.lang.String", "text", "", "void"), 73);
        setColorJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "setColor", "com.rallerel.player.barrage.ui.BarrageTextView", "java.lang.String", "startColor", "", "void"), 78);
        setColorPairJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "setColor", "com.rallerel.player.barrage.ui.BarrageTextView", "java.lang.String:java.lang.String", "startColor:endColor", "", "void"), 94);
        onMeasureJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("4", "onMeasure", "com.rallerel.player.barrage.ui.BarrageTextView", "int:int", "widthMeasureSpec:heightMeasureSpec", "", "void"), 119);
        onDrawJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("4", "onDraw", "com.rallerel.player.barrage.ui.BarrageTextView", "android.graphics.Canvas", "canvas", "", "void"), 131);
    }

    /**
     * 15dp is converted to pixels by display density, so density 2.0 gives 30px; the 5.0 stroke
     * width is in raw pixels and is not scaled. Before API 23 the color is read without a theme.
     */
    final static void initPaints(BarrageTextView textView, Context context, JoinPoint joinPoint) {
        textView.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textView.strokePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()));
        textView.strokePaint.setStyle(Paint.Style.STROKE);
        textView.strokePaint.setStrokeWidth(5.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            textView.strokePaint.setColor(context.getColor(R.color.color_000000_80));
        else
            textView.strokePaint.setColor(context.getResources().getColor(R.color.color_000000_80));

        textView.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textView.fillPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()));
    }

    @WithTryCatchRuntime
    private void init(Context context) {
        try {
            JoinPoint makeJP = Factory.makeJP(initJoinPoint, this, this, context);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new BarrageTextViewInitClosure(new Object[]{this, context, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Only stores the text; it neither invalidates nor requests layout, so a new size or image
     * appears only after the next measure and draw. Call it before the two-color setColor, which
     * needs the text.
     */
    final static void applyText(BarrageTextView view, String text, JoinPoint joinPoint) {
        view.text = text;
    }

    @WithTryCatchRuntime
    public void setText(String text) {
        try {
            JoinPoint makeJP = Factory.makeJP(setTextJoinPoint, this, this, text);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new BarrageTextViewSetTextClosure(new Object[]{this, text, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Clears any shader so an earlier gradient cannot override the color. A non-empty solidColor
     * must be something Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or it throws
     * IllegalArgumentException; null or empty falls back to #FFEEEEEE.
     */
    final static void applySolidColor(BarrageTextView view, String solidColor, JoinPoint joinPoint) {
        view.solid = true;
        if (ColorManager.initialized) {
            view.fillPaint.setShader(null);
            view.fillPaint.setColor(Color.parseColor("#FFEEEEEE"));
        } else {
            if (TextUtils.isEmpty(solidColor)) {
                solidColor = "#FFEEEEEE";
            }
            view.fillPaint.setShader(null);
            view.fillPaint.setColor(Color.parseColor(solidColor));
        }
    }

    @WithTryCatchRuntime
    public void setColor(String solidColor) {
        try {
            JoinPoint makeJP = Factory.makeJP(setColorJoinPoint, this, this, solidColor);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new BarrageTextViewSetColorClosure(new Object[]{this, solidColor, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Empty text returns early and leaves the paint and solid flag as they were. An empty end
     * color, or one equal to the start, gives a flat fill. Otherwise the gradient runs from the
     * top-left to (text width + 1, view height): text 120.4px wide in a 20px view ends at (121,
     * 20). Before layout getHeight() is 0 and the gradient is purely horizontal; REPEAT tiles it
     * past the end point.
     */
    final static void applyGradient(BarrageTextView view, String startColor, String endColor, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(view.text)) return;
        if (ColorManager.initialized) {
            view.fillPaint.setShader(null);
            view.fillPaint.setColor(Color.parseColor("#FFEEEEEE"));
            view.solid = true;
        } else if (TextUtils.isEmpty(endColor) || endColor.equals(startColor)) {
            if (TextUtils.isEmpty(startColor)) {
                startColor = "#FFEEEEEE";
            }
            view.fillPaint.setShader(null);
            view.fillPaint.setColor(Color.parseColor(startColor));
            view.solid = true;
        } else {
            if (TextUtils.isEmpty(startColor)) {
                startColor = "#FFEEEEEE";
            }
            view.fillPaint.setShader(new LinearGradient(0, 0, (int) (view.fillPaint.measureText(view.text) + 1), view.getHeight(), Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.REPEAT));
            view.solid = false;
        }
    }

    @WithTryCatchRuntime
    public void setColor(String startColor, String endColor) {
        try {
            JoinPoint makeJP = Factory.makeJP(setColorPairJoinPoint, this, this, startColor, endColor);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new BarrageTextViewSetColorPairClosure(new Object[]{this, startColor, endColor, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Ignores both measure specs, so the view is always exactly text-sized. For text 120.4px wide
     * with top -16.0 and bottom 4.2, width is (int)121.4 = 121 and height is (int)(20.2 + 0.5) =
     * 20; empty text measures 0 by 0.
     */
    final static void measureContent(BarrageTextView view, int widthMeasureSpec, int heightMeasureSpec, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(view.text)) {
            view.setMeasuredDimension(0, 0);
        } else {
            view.fillPaint.getFontMetrics(view.fontMetrics);
            int width = (int) (view.fillPaint.measureText(view.text) + 1);
            int height = (int) ((view.fontMetrics.bottom - view.fontMetrics.top) + 0.5);
            view.setMeasuredDimension(width, height);
        }

    }

    @Override
    @WithTryCatchRuntime
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            JoinPoint makeJP = Factory.makeJP(onMeasureJoinPoint, this, this, Conversions.intObject(widthMeasureSpec), Conversions.intObject(heightMeasureSpec));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new BarrageTextViewOnMeasureClosure(new Object[]{this, Conversions.intObject(widthMeasureSpec), Conversions.intObject(heightMeasureSpec), makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * A baseline of -top puts the highest glyph extent at y 0, so top -16 gives baseline 16. The
     * stroke is drawn first so the fill covers its inner half and the outer part shows as an
     * outline.
     */
    final static void drawTextBody(BarrageTextView view, Canvas canvas, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(view.text)) return;
        if (view.solid)
            canvas.drawText(view.text, 0, -view.fontMetrics.top, view.strokePaint);
        canvas.drawText(view.text, 0, -view.fontMetrics.top, view.fillPaint);
    }

    @Override
    @WithTryCatchRuntime
    protected void onDraw(Canvas canvas) {
        try {
            JoinPoint makeJP = Factory.makeJP(onDrawJoinPoint, this, this, canvas);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new BarrageTextViewOnDrawClosure(new Object[]{this, canvas, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // 不声明受检异常，直接抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
