/*
 * Finishes a widget dialog's dismissal. The dialog's dismiss only starts a fade-out and hands this
 * object to it; when the fade ends, this class closes the window through callSuperDismiss. Like
 * the dialog, animationEnd passes its work to LibTryCatchRuntimeAspect with a JoinPoint built from
 * a static pointcut.
 */
package com.rallerel.oversea.ralnotix.pop;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aspect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import app.util7.AnimUtils;

class RalnotixWidgetDialog$3 extends AnimUtils.AnimCallback {
    public static JoinPoint.StaticPart animationEndPointcut;

    public final RalnotixWidgetDialog dialog;

    static {
        // Runs once when the class loads, so animationEndPointcut is set before any animationEnd
        // builds a JoinPoint.
        initJoinPoints();
    }

    public RalnotixWidgetDialog$3(RalnotixWidgetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @WithTryCatchRuntime
    public void animationEnd() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(animationEndPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AnimationEndClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Closes the window through Dialog.dismiss rather than the overridden dismiss, so no second
     * fade-out starts.
     */
    public static final void animationEndAOP_3(RalnotixWidgetDialog$3 callback, JoinPoint joinPoint) {
        RalnotixWidgetDialog.callSuperDismiss(callback.dialog);
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixWidgetDialog.java", RalnotixWidgetDialog$3.class);
        animationEndPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "animationEnd", "com.rallerel.oversea.ralnotix.pop.RalnotixWidgetDialog$3", "", "", "", "void"), 85);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
