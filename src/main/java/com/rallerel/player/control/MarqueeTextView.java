/*
 * A single-line text view that scrolls its text horizontally once each time startScroll is called.
 * startScroll turns on horizontal scrolling and creates a linear-interpolated Scroller on first
 * use. It computes the distance (text width minus view width, floored at 0) and the duration (1000
 * ms times text width over view width), then starts the scroll 500 ms later. computeScroll applies
 * the Scroller's progress frame by frame as scrollBy deltas. The measuring and starting methods
 * run through the try-catch aspect, using static join points built in the class initializer.
 */
package com.rallerel.player.control;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 实现滚动的文本框
 */
public class MarqueeTextView extends AppCompatTextView {

    /**
     * Milliseconds of scroll per view-width of text. For example, text 600 px wide in a 200 px
     * view gives 1000 * 600 / 200 = 3000 ms.
     */
    private static final int DURATION_SCALE = 1000;
    /**
     * Created lazily by startScrollBody and installed via setScroller. It stays null until the
     * first startScroll, which is why computeScroll checks it.
     */
    Scroller scroller;
    /**
     * Scroller X from the previous frame, which lets computeScroll turn the absolute position into
     * a scrollBy delta.
     */
    private int lastScrollX;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureSingleLine();
    }

    private void configureSingleLine() {
        // A single line with no ellipsis keeps the full text on one line, so its measured width
        // can exceed the view width.
        setSingleLine();
        setEllipsize(null);
    }

    @WithTryCatchRuntime
    public void startScroll() {
        // 通过切面执行，捕获运行时异常
        try {
            // Join point bound to this view as both the this and the target object.
            JoinPoint joinPoint = Factory.makeJP(startScrollPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new MarqueeTextViewStartScrollClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void startScrollBody(final MarqueeTextView view, JoinPoint joinPoint) {
        // 允许水平滚动
        view.setHorizontallyScrolling(true);

        // The Scroller is created only once; later calls reuse the same instance.
        if (view.scroller == null) {
            view.scroller = new Scroller(view.getContext(), new LinearInterpolator());
            view.setScroller(view.scroller);
        }
        // 计算滚动的长度
        final int scrollingLength = view.calculateScrollingLength();
        // 计算滚动的时长
        final int duration = view.calculateDuration();

        // The scroll starts 500 ms later with the length and duration captured now, so a change to
        // the text or size during the delay is not reflected.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The scroll starts at 0 and moves scrollingLength px horizontally. With a length
                // of 0 (text narrower than the view), the position stays at 0 for the whole
                // duration.
                view.scroller.startScroll(0, 0, scrollingLength, 0, duration);
                view.invalidate();
            }
        }, 500);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the scroll has finished, which ends the
        // invalidate loop below.
        if (scroller != null && scroller.computeScrollOffset()) {
            // 根据当前位置和上次的位置计算滚动的位置
            scrollBy(scroller.getCurrX() - lastScrollX, scroller.getCurrY());
            // Remembered so the next frame scrolls only the difference. For example, currX values
            // of 120 and then 250 give scrollBy steps of 120 and 130.
            lastScrollX = scroller.getCurrX();
            // Requesting another draw makes the framework call computeScroll again until the
            // Scroller is done.
            invalidate();
        }
    }

    // 计算滚动的长度(文本宽度-视图宽度)
    @WithTryCatchRuntime
    private int calculateScrollingLength() {
        try {
            JoinPoint joinPoint = Factory.makeJP(calculateScrollingLengthPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The aspect returns the body's result as an Object, and Conversions.intValue unboxes
            // it back to int.
            return Conversions.intValue(aspect.excuteWithTryCatch(
                    new MarqueeTextViewScrollingLengthClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final int calculateScrollingLengthBody(MarqueeTextView view, JoinPoint joinPoint) {
        // Floored at 0 so that text which fits the view does not scroll backwards. For example,
        // 180 px text in a 200 px view gives 0.
        return (int) Math.max(0, view.getTextWidth() - view.getWidth());
    }

    // 计算滚动持续的时间(文本宽度/视图宽度*1000毫秒)
    @WithTryCatchRuntime
    private int calculateDuration() {
        try {
            JoinPoint joinPoint = Factory.makeJP(calculateDurationPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(
                    new MarqueeTextViewDurationClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final int calculateDurationBody(MarqueeTextView view, JoinPoint joinPoint) {
        // Float division, then truncated by the int cast. For example, 1000 * 450 / 200 gives 2250
        // ms.
        return (int) (DURATION_SCALE * view.getTextWidth() / view.getWidth());
    }

    // 计算文本的宽度
    @WithTryCatchRuntime
    private float getTextWidth() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getTextWidthPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            return Conversions.floatValue(aspect.excuteWithTryCatch(
                    new MarqueeTextViewTextWidthClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final float measureTextWidthBody(MarqueeTextView view, JoinPoint joinPoint) {
        Paint p = view.getPaint();
        // Measured with the view's own Paint over the whole text as a string, so the width matches
        // the font and size used for drawing.
        return p.measureText(view.getText().toString());
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, which lets checked Throwables
        // escape without a throws clause. The method never returns.
        throw (T) thrown;
    }

    //=========================
    //       AOP 化 构建
    //=========================
    private static JoinPoint.StaticPart startScrollPoint = null;
    private static JoinPoint.StaticPart calculateScrollingLengthPoint = null;
    private static JoinPoint.StaticPart calculateDurationPoint = null;
    private static JoinPoint.StaticPart getTextWidthPoint = null;

    static {
        // The static block sits after the four field declarations, so their null initializers run
        // first and initJoinPoints then fills them. If the block were placed above the fields, the
        // nulls would overwrite the built parts.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // One Factory records the source file name and class for all four static parts.
        Factory factory = new Factory("MarqueeTextView.java", MarqueeTextView.class);

        startScrollPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startScroll", "com.rallerel.player.control.MarqueeTextView", "", "", "", "void"), 51);
        calculateScrollingLengthPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "calculateScrollingLength", "com.rallerel.player.control.MarqueeTextView", "", "", "", "int"), 75);
        calculateDurationPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "calculateDuration", "com.rallerel.player.control.MarqueeTextView", "", "", "", "int"), 80);
        getTextWidthPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getTextWidth", "com.rallerel.player.control.MarqueeTextView", "", "", "", "float"), 85);
    }
}
