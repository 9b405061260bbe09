/*
 * Seek bar that draws its played and buffered ranges as filled trapezoids on top of the standard
 * seek bar. onDraw calls super, then draws the buffered shape, then the played shape, so the
 * played shape covers the buffered one where they overlap. Each draw goes through a wrapper that
 * builds an AspectJ join point and runs an invoker through the crash-handling aspect;
 * drawProgressBody and drawSecondProgressBody hold the geometry. Paints and paths are created once
 * in the constructor, then reset and refilled on every draw.
 */
package com.rallerel.oversea.lansaza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.view.SkinnableSeekBar;
import com.rallerel.oversea.lansaza.AppResources;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopfactory.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import app.player.ui.NBPlayerTrapezoidSeekBarInvoker01;
import app.player.ui.NBPlayerTrapezoidSeekBarInvoker02;

public class NBPlayerTrapezoidSeekBar extends SkinnableSeekBar {

    public Paint progressPaint;
    public Path progressPath;
    public Paint secondaryPaint;
    public Path secondaryPath;

    public NBPlayerTrapezoidSeekBar(Context context) {
        this(context, null);
    }

    public NBPlayerTrapezoidSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so initPaints runs once per instance. The shorter constructors
     * pass defStyleAttr 0, meaning no default style attribute.
     */
    public NBPlayerTrapezoidSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);

        progressPath = new Path();

        secondaryPaint = new Paint();
        secondaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setAntiAlias(true);

        secondaryPath = new Path();
    }

    /**
     * Looks up a color resource through ContextCompat against this view's context.
     */
    public int resolveColor(int colorRes) {
        Context context = getContext();
        return ContextCompat.getColor(context, colorRes);
    }

    public static JoinPoint.StaticPart drawProgressPathJoinPoint;
    public static JoinPoint.StaticPart drawSecondProgressPathJoinPoint;

    static {
        // Signature descriptions built once per class and reused by the join points in the two
        // draw wrappers.
        JoinPointFactory factory = new JoinPointFactory("NBPlayerTrapezoidSeekBar.java", NBPlayerTrapezoidSeekBar.class);
        drawProgressPathJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "drawProgressPath", "com.rallerel.oversea.lansaza.widget.NBPlayerTrapezoidSeekBar",
                        "android.graphics.Canvas", "canvas", "", "void"), 71);
        drawSecondProgressPathJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "drawSecondProgressPath", "com.rallerel.oversea.lansaza.widget.NBPlayerTrapezoidSeekBar",
                        "android.graphics.Canvas", "canvas", "", "void"), 93);
    }


    @WithTryCatchRuntime
    private void drawProgressPath(Canvas canvas) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(drawProgressPathJoinPoint, this, this, canvas);
            LibTryCatchRuntimeAspect t = LibTryCatchRuntimeAspect.aspectOf();
            t.excuteWithTryCatch(new NBPlayerTrapezoidSeekBarInvoker01(new Object[]{this, canvas, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void drawSecondProgressPath(Canvas canvas) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(drawSecondProgressPathJoinPoint, this, this, canvas);
            LibTryCatchRuntimeAspect t = LibTryCatchRuntimeAspect.aspectOf();
            t.excuteWithTryCatch(new NBPlayerTrapezoidSeekBarInvoker02(new Object[]{this, canvas, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The buffered shape is drawn before the played one so the played range stays on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSecondProgressPath(canvas);
        drawProgressPath(canvas);
    }

    /**
     * The path is (0,0), (0,h), (w-skew,h), (w,0). For example, progress 30 of max 100 on a bar
     * 300 px wide and 12 px high gives w 90 and skew 8, so the points are (0,0), (0,12), (82,12),
     * (90,0). The right edge leans back by the skew at the bottom.
     */
    public static final void drawProgressBody(NBPlayerTrapezoidSeekBar seekbar, Canvas canvas, JoinPoint joinPoint) {
        // Multiplying by 1.0f forces float division, so progress below max doesn't truncate to 0.
        // The full view width is used, not the width minus padding.
        float progressWidth = seekbar.getProgress() * 1.0f / seekbar.getMax() * seekbar.getWidth();
        float progressHeight = seekbar.getHeight();

        // 渐变范围覆盖已播放的进度
        LinearGradient progressShader = new LinearGradient(
                0, 0,
                progressWidth, progressHeight,
                seekbar.resolveColor(AppResources.Colors.color_FF006B),
                seekbar.resolveColor(AppResources.Colors.color_FF4500),
                Shader.TileMode.CLAMP
        );
        // The skew is two thirds of the height, so the slant keeps the same angle at any bar
        // height.
        float progressSkew = seekbar.getHeight() / 3f * 2;
        // The gradient is rebuilt on each draw because its end point follows the current played
        // width.
        seekbar.progressPaint.setShader(progressShader);
        seekbar.progressPath.reset();
        seekbar.progressPath.moveTo(0, 0);
        seekbar.progressPath.lineTo(0, seekbar.getHeight());
        seekbar.progressPath.lineTo(progressWidth - progressSkew, progressHeight);
        seekbar.progressPath.lineTo(progressWidth, 0);
        canvas.drawPath(seekbar.progressPath, seekbar.progressPaint);
    }

    /**
     * Same trapezoid for secondary progress, but filled with a single color instead of a gradient.
     */
    public static final void drawSecondProgressBody(NBPlayerTrapezoidSeekBar seekbar, Canvas canvas, JoinPoint joinPoint) {
        float progressWidth = seekbar.getSecondaryProgress() * 1.0f / seekbar.getMax() * seekbar.getWidth();
        float progressHeight = seekbar.getHeight();
        float progressSkew = seekbar.getHeight() / 3f * 2;
        seekbar.secondaryPaint.setColor(seekbar.resolveColor(AppResources.Colors.color_FF006B));
        // setColor replaces the alpha with the color's own, so setAlpha must come after it. 102 on
        // the 0–255 scale makes the buffered band translucent.
        seekbar.secondaryPaint.setAlpha(102);
        seekbar.secondaryPath.reset();
        seekbar.secondaryPath.moveTo(0, 0);
        seekbar.secondaryPath.lineTo(0, seekbar.getHeight());
        seekbar.secondaryPath.lineTo(progressWidth - progressSkew, progressHeight);
        seekbar.secondaryPath.lineTo(progressWidth, 0);
        canvas.drawPath(seekbar.secondaryPath, seekbar.secondaryPaint);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
