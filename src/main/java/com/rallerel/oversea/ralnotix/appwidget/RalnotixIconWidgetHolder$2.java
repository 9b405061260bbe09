/*
 * Listener that RalnotixIconWidgetHolder.showGuideDialog hands to RalnotixWidgetGuideDialog; it
 * holds the holder that created it. OnLeftClick builds a join point from the static part made at
 * class load. It then passes a Holder2LeftClickInvoker over a two-slot array of itself and that
 * join point to LibTryCatchRuntimeAspect.
 */
package com.rallerel.oversea.ralnotix.appwidget;

import com.rallerel.oversea.ralnotix.pop.RalnotixWidgetGuideDialog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopfactory.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

/**
 * Listener for the guide dialog. OnLeftClick goes through the try-catch aspect the same way as in
 * RalnotixIconWidgetHolder$1.
 */
class RalnotixIconWidgetHolder$2 implements RalnotixWidgetGuideDialog.WidgetGuideListener {
    public static JoinPoint.StaticPart onLeftClickJoinPoint;

    public final RalnotixIconWidgetHolder holder;

    public RalnotixIconWidgetHolder$2(RalnotixIconWidgetHolder ralnotixIconWidgetHolder) {
        this.holder = ralnotixIconWidgetHolder;
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixIconWidgetHolder.java", RalnotixIconWidgetHolder$2.class);
        // The signature strings name OnLeftClick exactly as declared, with its capital O, no
        // parameters and a void return. Renaming the method means changing these strings too.
        onLeftClickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "OnLeftClick", "com.rallerel.oversea.ralnotix.appwidget.RalnotixIconWidgetHolder$2", "", "", "", "void"), 127);
    }
    static {
        initJoinPoints();
    }

    public static final void onLeftClickBody(RalnotixIconWidgetHolder$2 listener, JoinPoint joinPoint) {

    }

    @Override
    @WithTryCatchRuntime
    public void OnLeftClick() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onLeftClickJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = joinPoint;
            aspect.excuteWithTryCatch(new Holder2LeftClickInvoker(args).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, leaves OnLeftClick without being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onConfirm() {

    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
