/*
 * FrameLayout that paints a rounded, gradient-filled bubble with a small downward arrow on its
 * bottom edge, behind its children. onSizeChanged, invalidate and postInvalidate all go through
 * initData. initData runs initPaint, which centres the arrow and builds the horizontal gradient
 * shader, and then initPath, which traces the outline into path. onDraw then fills that path. Each
 * of these steps is routed through LibTryCatchRuntimeAspect, using a static join point and a small
 * invoker whose work is done by a static Body method here.
 */
package com.rallerel.oversea.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;

import app.util7.ScreenUtil;

import org.aspectj.lang.JoinPoint;

public class BubbleDialogRectView extends SkinnableFrameLayout {

    /**
     * Static join point descriptors, one per aspect-wrapped method, built once by the static
     * initializer before any instance exists.
     */
    public static JoinPoint.StaticPart initPathJoinPoint;
    public static JoinPoint.StaticPart initDataJoinPoint;
    public static JoinPoint.StaticPart onDrawJoinPoint;
    public static JoinPoint.StaticPart initPaintJoinPoint;

    public final Context context;
    /**
     * The only paint onDraw uses; initPaint replaces its shader on every initData.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final Path path = new Path();
    /**
     * Left x of the arrow base, not counting the curved shoulders on either side.
     */
    public int arrowPosition = 0;
    /**
     * Last size seen by onSizeChanged; zero until the first layout, and initPaint and initPath
     * build from these values.
     */
    public int width;
    public int height;

    /**
     * Gradient stops set by setBackgroundColor; a middleColor of 0 selects the two-stop gradient.
     */
    @ColorInt public int startColor;
    @ColorInt public int middleColor;
    @ColorInt public int endColor;

    /**
     * Arrow and corner sizes in pixels, converted from dp once at construction.
     */
    public final int arrowWidth;
    public final int arrowHeight;
    public final float controlOffset;
    public final float arrowCurve;
    public final float cornerRadius;

    static {
        setUpJoinPoints();
    }

    public BubbleDialogRectView(Context context) {
        this(context, null);
    }

    public BubbleDialogRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleDialogRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = this.getContext();
        this.arrowWidth = ScreenUtil.toPixelsFromDp(this.context, 8.0F);
        this.arrowHeight = ScreenUtil.toPixelsFromDp(this.context, 5.0F);
        this.controlOffset = ScreenUtil.toPixelsFromDp(this.context, 3.0F);
        this.arrowCurve = ScreenUtil.toPixelsFromDp(this.context, 6.0F);
        this.cornerRadius = ScreenUtil.toPixelsFromDp(this.context, 18.0F);
        // ViewGroups skip onDraw by default; without this the bubble would never be painted.
        this.setWillNotDraw(false);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.paint.setStyle(Paint.Style.FILL);
        // Must come after arrowHeight is assigned, since the padding reads it.
        applyArrowPadding();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private static void setUpJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("BubbleDialogRectView.java", BubbleDialogRectView.class);
        initDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "initData", "com.rallerel.oversea.main.widget.BubbleDialogRectView", "", "", "", "void"), 105);
        initPaintJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "initPaint", "com.rallerel.oversea.main.widget.BubbleDialogRectView", "", "", "", "void"), 114);
        initPathJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "initPath", "com.rallerel.oversea.main.widget.BubbleDialogRectView", "", "", "", "void"), 141);
        onDrawJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("4", "onDraw", "com.rallerel.oversea.main.widget.BubbleDialogRectView", "android.graphics.Canvas",
                        "canvas", "", "void"), 175);
    }

    /**
     * 应用箭头的padding空间，底部留出箭头区域
     */
    public void applyArrowPadding() {
        // Only the bottom is padded, which keeps children out of the arrow strip; setPadding also
        // resets any other padding to 0.
        setPadding(0, 0, 0, this.arrowHeight);
    }

    private void superOnDraw(Canvas canvas) {
        // Lets the static onDrawBody reach FrameLayout's onDraw, which it cannot call as super
        // from a static context.
        super.onDraw(canvas);
    }

    // Body of initData, run inside the try-catch aspect
    public static final void initDataBody(BubbleDialogRectView view, JoinPoint joinPoint) throws Throwable {
        // Paint runs before path because initPaint sets arrowPosition, which initPath reads.
        view.initPaint();
        view.initPath();
    }

    // Body of initPaint, run inside the try-catch aspect
    public static final void initPaintBody(BubbleDialogRectView view, JoinPoint joinPoint) {
        // Centres the arrow with integer division: width 200 and arrowWidth 16 give 100 - 8 = 92,
        // putting the tip at x 100.
        view.setArrowPosition(view.width / 2 - view.arrowWidth / 2);
        // A middleColor of 0, including a parsed fully transparent black, falls to the two-stop
        // branch.
        if (view.middleColor != 0) {
            int[] colors = new int[]{view.startColor, view.middleColor, view.endColor};
            float[] positions = new float[]{0f, 0.5024f, 1f};
            // Gradient runs left to right across getWidth, clamps beyond the edges, and puts the
            // middle stop at 0.5024 of the width.
            LinearGradient linearGradient = new LinearGradient(0, 0, view.getWidth(), 0, colors, positions, Shader.TileMode.CLAMP);
            view.fillPaint.setShader(linearGradient);
        }
        else {
            int[] colors = new int[]{view.startColor, view.endColor};
            float[] positions = new float[]{0f, 1f};
            LinearGradient linearGradient = new LinearGradient(0, 0, view.getWidth(), 0, colors, positions, Shader.TileMode.CLAMP);
            view.fillPaint.setShader(linearGradient);
        }
        view.paint = null;
    }

    // Body of initPath, run inside the try-catch aspect
    public static final void initPathBody(BubbleDialogRectView view, JoinPoint joinPoint) {
        int left = 0;
        int right = view.width;
        int top = 0;
        // Bottom of the rounded rectangle; the arrow fills the padded strip from here down to
        // height.
        int bottom = view.height - view.arrowHeight;
        view.path.reset();

        // Starts arrowCurve left of the arrow base so the first curve forms a smooth shoulder.
        view.path.moveTo(view.arrowPosition - view.arrowCurve, bottom);
        // Relative curve down to the tip at (arrowPosition + arrowWidth/2, height); with
        // arrowPosition 92, arrowCurve 12 and arrowWidth 16 it runs from x 80 to the tip at x 100.
        view.path.rCubicTo(view.arrowCurve, 0, view.arrowWidth/2f-view.controlOffset+view.arrowCurve, view.arrowHeight,
                view.arrowCurve+view.arrowWidth/2f, view.arrowHeight);
        // Mirrored curve back up to the bottom edge at arrowPosition + arrowWidth + arrowCurve, x
        // 120 in the same example.
        view.path.rCubicTo(view.controlOffset, 0, view.arrowWidth/2f, -view.arrowHeight,
                view.arrowWidth/2f+view.arrowCurve, -view.arrowHeight);
        // From here the outline runs right along the bottom, up the right side, across the top and
        // down the left side, with each corner a quadratic curve of size cornerRadius; close then
        // joins the bottom-left corner back to the arrow start.
        view.path.lineTo(right-view.cornerRadius, bottom);
        view.path.quadTo(right, bottom, right, bottom-view.cornerRadius);
        view.path.lineTo(right, top+view.cornerRadius);
        view.path.quadTo(right, top, right-view.cornerRadius, top);
        view.path.lineTo(left+view.cornerRadius, top);
        view.path.quadTo(left, top, left, left+view.cornerRadius);
        view.path.lineTo(left, bottom-view.cornerRadius);
        view.path.quadTo(left, bottom, left+view.cornerRadius, bottom);
        view.path.close();
    }

    // Body of onDraw, run inside the try-catch aspect
    public static final void onDrawBody(BubbleDialogRectView view, Canvas canvas, JoinPoint joinPoint) {
        view.superOnDraw(canvas);
        // Drawn after super.onDraw; children are drawn later in dispatchDraw, so they appear on
        // top of the bubble.
        canvas.drawPath(view.path, view.fillPaint);
    }

    @WithTryCatchRuntime
    private void initData() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initDataJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The aspect executes the invoker, built from the view and join point, inside its
            // try-catch wrapper.
            aspect.excuteWithTryCatch(new BubbleInitDataInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything escaping the aspect is rethrown unchanged, checked or not.
            throw rethrowUnchecked(thrown);
        }
    }

    @WithTryCatchRuntime
    private void initPaint() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initPaintJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new BubbleInitPaintInvoker(args).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void initPath() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initPathJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new BubbleInitPathInvoker(args).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    @Override
    public void onDraw(Canvas canvas) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onDrawJoinPoint, this, this, canvas);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, canvas, joinPoint};
            // Same routing as initData, with the canvas added between the view and the join point.
            aspect.excuteWithTryCatch(new BubbleDrawInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Size is stored before initData because initPaint and initPath read width and height.
        this.width = w;
        this.height = h;
        this.initData();
    }

    public void setBackgroundColor(String backgroundColor) {
        // Expects two or three comma-separated colours such as "#FF0000,#0000FF"; any other count
        // leaves the colours unchanged. Color.parseColor throws IllegalArgumentException on an
        // entry it cannot parse. No redraw is triggered, so call invalidate to rebuild the shader.
        String[] splitColor = backgroundColor.split(",");
        if (splitColor.length == 2) {
            startColor = Color.parseColor(splitColor[0]);
            middleColor = 0;
            endColor = Color.parseColor(splitColor[1]);
        }
        else if (splitColor.length == 3) {
            startColor = Color.parseColor(splitColor[0]);
            middleColor = Color.parseColor(splitColor[1]);
            endColor = Color.parseColor(splitColor[2]);
        }
    }

    @Override
    public void invalidate() {
        // Rebuilds shader and path before each redraw so that colour or size changes take effect.
        this.initData();
        super.invalidate();
    }

    @Override
    public void postInvalidate() {
        this.initData();
        super.postInvalidate();
    }

    public void setArrowPosition(int arrowPosition) {
        // The next initData replaces this with the centred position from initPaint.
        this.arrowPosition = arrowPosition;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
