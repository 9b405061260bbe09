/*
 * Draws a rounded-rectangle border for a RalnotixCreditWidget and animates a dash along it that
 * grows and then shrinks. Each public method builds a JoinPoint from a static part made in
 * ajc$preClinit. It then passes an invoker holding this, its arguments and that JoinPoint to
 * LibTryCatchRuntimeAspect. The static methods below take the same arguments plus a JoinPoint and
 * do the drawing work. initPaints fills strokePaint and fillPaint, resizeBorderPaths rebuilds both
 * paths and measures dashLength, and the increase and shrink bodies rewrite the shared
 * dashIntervals array and set a new DashPathEffect on the caller's paint, using dashLength, which
 * stays zero until the first resize.
 */
package com.rallerel.oversea.ralnotix.credit.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import util.DensityUtils;
import aopruntime.ArgConverter;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopfactory.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

public class RalnotixCreditDrawHelper {
    public static JoinPoint.StaticPart Ajc$tjp_0;
    public static JoinPoint.StaticPart Ajc$tjp_1;
    public static JoinPoint.StaticPart Ajc$tjp_2;
    public static JoinPoint.StaticPart Ajc$tjp_3;
    public static JoinPoint.StaticPart Ajc$tjp_4;
    public static JoinPoint.StaticPart Ajc$tjp_5;
    public static JoinPoint.StaticPart Ajc$tjp_6;
    /**
     * Paint for innerBorderPath in drawInnerStroke. It is null until initPaints runs, so that
     * drawing must come after it.
     */
    public Paint fillPaint;
    public RalnotixCreditWidget widget;
    /**
     * Paint for borderPath in drawOuterStroke. It is null until initPaints runs.
     */
    public Paint strokePaint;
    public final float baseRatio = 0.3f;
    /**
     * The outer rounded rectangle is reset and rebuilt on every resize, and its measured length
     * becomes dashLength.
     */
    public Path borderPath = new Path();
    /**
     * Measured length of borderPath. It is used as the full dash period, so the on part plus the
     * off part always add up to this value.
     */
    public float dashLength;
    /**
     * Rounded rectangle 2dp wider than borderPath on each side. It is rebuilt on every resize.
     */
    public Path innerBorderPath = new Path();
    /**
     * Fraction of the path length at which the lit segment starts. resetDashRatio and
     * resizeBorderPaths set it back to 0.3.
     */
    public float dashRatio = 0.3f;
    /**
     * Two-entry on/off dash pattern, rewritten in place before each new DashPathEffect is built.
     * Resize, increase and shrink keep on plus off equal to dashLength.
     */
    public final float[] dashIntervals = {0.0f, 0.0f};

    static {
        // Builds the join point static parts when the class loads, before any wrapped method can
        // run.
        ajc$preClinit();
    }

    /**
     * Makes one static part per wrapped public method, recording its name, parameter types and
     * names, and return type, for the JoinPoints built on each call.
     */
    public static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixCreditDrawHelper.java", RalnotixCreditDrawHelper.class);
        Ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "prepare", "com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditDrawHelper", "", "", "", "void"), 56);
        Ajc$tjp_1 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onDrawBg", "com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditDrawHelper", "android.graphics.Canvas", "canvas", "", "void"), 78);
        Ajc$tjp_2 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onDrawBorderBg", "com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditDrawHelper", "android.graphics.Canvas", "canvas", "", "void"), 86);
        Ajc$tjp_3 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onDrawBorder", "com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditDrawHelper", "android.graphics.Canvas:android.graphics.Paint", "canvas:paint", "", "void"), 94);
        Ajc$tjp_4 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onSizeChange", "com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditDrawHelper", "android.graphics.Paint:int:int:int:int", "paint:w:h:oldw:oldh", "", "void"), 103);
        Ajc$tjp_5 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "increase", "com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditDrawHelper", "android.graphics.Paint:long:long", "paint:nowTime:totalTime", "", "void"), 135);
        Ajc$tjp_6 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "shrink", "com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditDrawHelper", "android.graphics.Paint:long:long", "paint:nowTime:totalTime", "", "void"), 146);
    }

    /**
     * The widget's Context is used for every dp-to-pixel conversion and color lookup, so it must
     * be attached to one.
     */
    public RalnotixCreditDrawHelper(RalnotixCreditWidget ralnotixCreditWidget) {
        this.widget = ralnotixCreditWidget;
    }

    /**
     * Puts the dash start back at 30% of the path. The next DashPathEffect built will use it.
     */
    public void resetDashRatio() {
        this.dashRatio = 0.3f;
    }

    /**
     * Boxes the two longs with ArgConverter and passes them twice: once in the invoker's state and
     * once as the JoinPoint arguments. Any Throwable from the aspect is rethrown unchecked.
     */
    @WithTryCatchRuntime
    public void increase(Paint paint, long nowTime, long totalTime) {
        try {
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DrawHelperPaintRectCall(new Object[]{this, paint, ArgConverter.boxLong(nowTime), ArgConverter.boxLong(totalTime), JoinPointFactory.makeJoinPointWithArgArray(Ajc$tjp_5, this, this, new Object[]{paint, ArgConverter.boxLong(nowTime), ArgConverter.boxLong(totalTime)})}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Passes the canvas to the aspect with a single-argument JoinPoint. Failures are rethrown
     * unchecked.
     */
    @WithTryCatchRuntime
    public void onDrawBg(Canvas canvas) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DrawHelperCanvasCall(new Object[]{this, canvas, JoinPointFactory.makeJoinPointWithArg(Ajc$tjp_1, this, this, canvas)}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Passes the canvas and paint to the aspect with a two-argument JoinPoint.
     */
    @WithTryCatchRuntime
    public void onDrawBorder(Canvas canvas, Paint paint) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DrawHelperCanvasPaintCall(new Object[]{this, canvas, paint, JoinPointFactory.makeJoinPointWithTwoArgs(Ajc$tjp_3, this, this, canvas, paint)}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same shape as onDrawBg, but through a different invoker type.
     */
    @WithTryCatchRuntime
    public void onDrawBorderBg(Canvas canvas) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DrawHelperCanvasInvoke(new Object[]{this, canvas, JoinPointFactory.makeJoinPointWithArg(Ajc$tjp_2, this, this, canvas)}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Boxes all four ints for both the invoker state and the JoinPoint arguments before handing
     * them to the aspect.
     */
    @WithTryCatchRuntime
    public void onSizeChange(Paint paint, int w, int h, int oldw, int oldh) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DrawHelperPaintQuadCall(new Object[]{this, paint, ArgConverter.boxInt(w), ArgConverter.boxInt(h), ArgConverter.boxInt(oldw), ArgConverter.boxInt(oldh), JoinPointFactory.makeJoinPointWithArgArray(Ajc$tjp_4, this, this, new Object[]{paint, ArgConverter.boxInt(w), ArgConverter.boxInt(h), ArgConverter.boxInt(oldw), ArgConverter.boxInt(oldh)})}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Takes no arguments, so the JoinPoint carries only this as source and target.
     */
    @WithTryCatchRuntime
    public void prepare() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DrawHelperReleaseCall(new Object[]{this, JoinPointFactory.makeJoinPoint(Ajc$tjp_0, this, this)}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same wrapping as increase, with its own static part and invoker type.
     */
    @WithTryCatchRuntime
    public void shrink(Paint paint, long nowTime, long totalTime) {
        try {
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DrawHelperPaintRectInvoke(new Object[]{this, paint, ArgConverter.boxLong(nowTime), ArgConverter.boxLong(totalTime), JoinPointFactory.makeJoinPointWithArgArray(Ajc$tjp_6, this, this, new Object[]{paint, ArgConverter.boxLong(nowTime), ArgConverter.boxLong(totalTime)})}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Grows the lit segment in proportion to elapsed time. Example: dashLength 1000, nowTime 250,
     * totalTime 1000 gives intervals [250, 750] and phase -300, so the dash covers path positions
     * 300 to 550.
     */
    public static final void applyIncreaseDash(RalnotixCreditDrawHelper ralnotixCreditDrawHelper, Paint paint, long nowTime, long totalTime, JoinPoint joinPoint) {
        float[] intervals = ralnotixCreditDrawHelper.dashIntervals;
        float now = (float) nowTime;
        float length = ralnotixCreditDrawHelper.dashLength;
        // totalTime must be nonzero; float division by zero gives Infinity or NaN instead of
        // throwing.
        float visible = (now * length) / ((float) totalTime);
        intervals[0] = visible;
        intervals[1] = length - visible;
        // With the pattern period equal to the path length, the negative phase shifts the start of
        // the on part to dashRatio times the length along the path.
        paint.setPathEffect(new DashPathEffect(ralnotixCreditDrawHelper.dashIntervals, (-length) * ralnotixCreditDrawHelper.dashRatio));
    }

    /**
     * Draws the inner path with fillPaint, which fills and strokes, so the area inside the
     * rectangle is painted too.
     */
    public static final void drawInnerStroke(RalnotixCreditDrawHelper ralnotixCreditDrawHelper, Canvas canvas, JoinPoint joinPoint) {
        canvas.drawPath(ralnotixCreditDrawHelper.innerBorderPath, ralnotixCreditDrawHelper.fillPaint);
    }

    /**
     * Draws the outer path with the thin 2dp strokePaint.
     */
    public static final void drawOuterStroke(RalnotixCreditDrawHelper ralnotixCreditDrawHelper, Canvas canvas, JoinPoint joinPoint) {
        canvas.drawPath(ralnotixCreditDrawHelper.borderPath, ralnotixCreditDrawHelper.strokePaint);
    }

    /**
     * Draws the outer path with the caller's paint, which is the one that carries the animated
     * DashPathEffect.
     */
    public static final void drawBorderWithPaint(RalnotixCreditDrawHelper ralnotixCreditDrawHelper, Canvas canvas, Paint paint, JoinPoint joinPoint) {
        canvas.drawPath(ralnotixCreditDrawHelper.borderPath, paint);
    }

    /**
     * Recomputes both paths for a new size w by h; oldw and oldh are not read. Example: for a 300
     * by 200 px view at density 1, the outer rectangle runs from (6, 11) to (294, 189) with corner
     * radius 20.
     */
    public static final void resizeBorderPaths(RalnotixCreditDrawHelper ralnotixCreditDrawHelper, Paint paint, int w, int h, int oldw, int oldh, JoinPoint joinPoint) {
        ralnotixCreditDrawHelper.dashRatio = 0.3f;
        ralnotixCreditDrawHelper.borderPath.reset();
        // The outer rectangle is inset 6dp left and right and 11dp top and bottom.
        RectF outerRect = new RectF(DensityUtils.toPixelsFromDp(ralnotixCreditDrawHelper.widget.getContext(), 6.0f), DensityUtils.toPixelsFromDp(ralnotixCreditDrawHelper.widget.getContext(), 11.0f), w - DensityUtils.toPixelsFromDp(ralnotixCreditDrawHelper.widget.getContext(), 6.0f), h - DensityUtils.toPixelsFromDp(ralnotixCreditDrawHelper.widget.getContext(), 11.0f));
        // The corner radius is converted to whole pixels and shared by both paths.
        int pixelsFromDp = DensityUtils.toPixelsFromDp(ralnotixCreditDrawHelper.widget.getContext(), 20.0f);
        ralnotixCreditDrawHelper.borderPath.addRoundRect(outerRect, pixelsFromDp, pixelsFromDp, Path.Direction.CW);
        // forceClosed is false, and a round rect is already closed, so the length is the full
        // perimeter.
        PathMeasure pathMeasure = new PathMeasure(ralnotixCreditDrawHelper.borderPath, false);
        float length = pathMeasure.getLength();
        ralnotixCreditDrawHelper.dashLength = length;
        float[] intervals = ralnotixCreditDrawHelper.dashIntervals;
        // An on length of 0 means no dash shows until increase runs.
        intervals[0] = 0.0f;
        intervals[1] = length;
        paint.setPathEffect(new DashPathEffect(ralnotixCreditDrawHelper.dashIntervals, (-length) * ralnotixCreditDrawHelper.dashRatio));
        ralnotixCreditDrawHelper.innerBorderPath.reset();
        // The inner rectangle is inset 4dp and 9dp, 2dp less than the outer one on each side, so
        // it surrounds borderPath.
        RectF innerRect = new RectF(DensityUtils.toPixelsFromDp(ralnotixCreditDrawHelper.widget.getContext(), 4.0f), DensityUtils.toPixelsFromDp(ralnotixCreditDrawHelper.widget.getContext(), 9.0f), w - DensityUtils.toPixelsFromDp(ralnotixCreditDrawHelper.widget.getContext(), 4.0f), h - DensityUtils.toPixelsFromDp(ralnotixCreditDrawHelper.widget.getContext(), 9.0f));
        ralnotixCreditDrawHelper.innerBorderPath.addRoundRect(innerRect, pixelsFromDp, pixelsFromDp, Path.Direction.CW);
    }

    /**
     * Creates fresh stroke and fill paints, replacing any earlier ones. Both are anti-aliased with
     * round caps; the colors come from resources through the widget's Context.
     */
    public static final void initPaints(RalnotixCreditDrawHelper ralnotixCreditDrawHelper, JoinPoint joinPoint) {
        Context context = ralnotixCreditDrawHelper.widget.getContext();
        Paint stroke = new Paint();
        ralnotixCreditDrawHelper.strokePaint = stroke;
        stroke.setAntiAlias(true);
        ralnotixCreditDrawHelper.strokePaint.setStyle(Paint.Style.STROKE);
        ralnotixCreditDrawHelper.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        ralnotixCreditDrawHelper.strokePaint.setStrokeWidth(DensityUtils.toPixelsFromDp(context, 2.0f));
        ralnotixCreditDrawHelper.strokePaint.setColor(ContextCompat.getColor(context, R.color.color_FFFFFF_10));
        Paint fill = new Paint();
        ralnotixCreditDrawHelper.fillPaint = fill;
        fill.setAntiAlias(true);
        ralnotixCreditDrawHelper.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ralnotixCreditDrawHelper.fillPaint.setStrokeCap(Paint.Cap.ROUND);
        ralnotixCreditDrawHelper.fillPaint.setStrokeWidth(DensityUtils.toPixelsFromDp(context, 1.0f));
        ralnotixCreditDrawHelper.fillPaint.setColor(ContextCompat.getColor(context, R.color.color_000000_40));
    }

    /**
     * Shrinks the lit segment from its start while its end stays fixed. Example: dashLength 1000
     * and progress 0.5 give intervals [500, 500] and phase -800, so the dash runs from position
     * 800 around the closed path to 300.
     */
    public static final void applyShrinkDash(RalnotixCreditDrawHelper ralnotixCreditDrawHelper, Paint paint, long nowTime, long totalTime, JoinPoint joinPoint) {
        float progress = ((float) nowTime) / ((float) totalTime);
        // This is exact float equality, so only a ratio of exactly 1.0, such as nowTime equal to
        // totalTime, takes this branch.
        if (progress == 1.0f) {
            // At the end the effect is removed and the paint is made transparent; nothing in this
            // class restores its color.
            paint.setPathEffect(null);
            paint.setColor(Color.TRANSPARENT);
            return;
        }
        float[] intervals = ralnotixCreditDrawHelper.dashIntervals;
        float length = ralnotixCreditDrawHelper.dashLength;
        float visible = length - (progress * length);
        intervals[0] = visible;
        intervals[1] = length - visible;
        // Adding progress to dashRatio moves the start forward by the same amount the on length
        // loses, which keeps the end of the dash in place.
        paint.setPathEffect(new DashPathEffect(ralnotixCreditDrawHelper.dashIntervals, (-length) * (ralnotixCreditDrawHelper.dashRatio + progress)));
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
