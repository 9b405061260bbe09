/*
 * Horizontal scroll view that, once attached to a window, posts a task that sets its starting
 * position from measureWidth. onAttachedToWindow does no work itself. It builds a join point from
 * the static part made at class load and passes an AttachWindowClosure to
 * LibTryCatchRuntimeAspect, which leads to onAttachedToWindowBody. That body runs the framework's
 * attach logic first, then posts the task.
 */
package com.rallerel.oversea.channel.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

public class DynamicHorizontalScrollView extends HorizontalScrollView {
    public static JoinPoint.StaticPart attachJoinPoint;

    static {
        initJoinPoints();
    }

    public DynamicHorizontalScrollView(Context context) {
        super(context);
    }

    public DynamicHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DynamicHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Zero counts as unset: the posted task then scrolls to x 0 instead of to this value.
     */
    public int measureWidth = 0;

    public void setMeasureWidth(int measureWidth) {
        this.measureWidth = measureWidth;
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("DynamicHorizontalScrollView.java", DynamicHorizontalScrollView.class);
        attachJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onAttachedToWindow",
                "com.rallerel.oversea.channel.dynamic.widget.DynamicHorizontalScrollView", "", "", "", "void"), 37);
    }

    /**
     * onAttachedToWindow方法切面实现体
     */
    public static final void onAttachedToWindowBody(DynamicHorizontalScrollView view, JoinPoint joinPoint) {
        // A static method cannot call super directly, so this private helper forwards to
        // HorizontalScrollView.onAttachedToWindow.
        view.superOnAttachedToWindow();
        // Posting puts the scroll on the view's message queue instead of doing it during attach.
        view.post(new DynamicHorizontalScrollView$1(view));
    }

    // 交由切面包裹执行，异常由 LibTryCatchRuntimeAspect 处理
    @WithTryCatchRuntime
    @Override
    public void onAttachedToWindow() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(attachJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AttachWindowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave a method that does not
     * declare it. The RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
