/*
 * Closes a RalnotixWidgetGuideDialog once its fade-out animation ends. animationEnd builds a
 * JoinPoint from the static part made in the static initializer and hands a FadeOutListenerInvoker
 * to LibTryCatchRuntimeAspect. animationEndBody closes the dialog through dismissDirect rather
 * than dismiss, because the overridden dismiss would start a new fade-out instead of closing.
 */
package com.rallerel.oversea.ralnotix.pop;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.AnimUtils;

import aopreflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class FadeOutListener extends AnimUtils.AnimCallback {
    /**
     * The dialog to close, fixed at construction.
     */
    public final RalnotixWidgetGuideDialog dialog;

    public FadeOutListener(RalnotixWidgetGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @WithTryCatchRuntime
    public void animationEnd() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(animationEndJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The {listener, joinPoint} order is the order the invoker reads back by index.
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new FadeOutListenerInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // animationEnd overrides a method that declares no checked exceptions, so rethrow
            // passes any Throwable on unchanged.
            throw rethrow(throwable);
        }
    }

    // Body of animationEnd, executed through the try/catch aspect
    public static final void animationEndBody(FadeOutListener listener, JoinPoint joinPoint) {
        listener.dialog.dismissDirect();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as is; the
        // RuntimeException return type only allows the throw rethrow(...) form.
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart animationEndJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory v = new JoinPointFactory("RalnotixWidgetGuideDialog.java", FadeOutListener.class);
        animationEndJoinPoint = v.makeStaticPart("method-execution", v.makeMethodSignature("1", "animationEnd", "com.rallerel.oversea.ralnotix.pop.RalnotixWidgetGuideDialog$2", "", "", "", "void"), 234);
    }
}
