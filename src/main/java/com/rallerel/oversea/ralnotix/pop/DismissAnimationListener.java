/*
 * Finishes closing a top notice once its fade-out animation ends. It stops the countdown ticks and
 * resets the dialog's progress to 0. It then lets the pop data resume by clearing stopped and
 * calling handlePop, closes the dialog with dismissByOuter, and finally tells the pop data's
 * callback that the notice is done. animationEnd does none of this work itself: it builds a join
 * point and hands LibTryCatchRuntimeAspect a closure over {this, joinPoint}, which matches the
 * parameters of animationEndBody.
 */
package com.rallerel.oversea.ralnotix.pop;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import app.util7.AnimUtils;

class DismissAnimationListener extends AnimUtils.AnimCallback {
    /**
     * Set once by the static initializer and read by animationEnd on every call, so initJoinPoints
     * has to run before any animation ends.
     */
    public static JoinPoint.StaticPart animationEndJoinPoint;
    public final RalnotixTopNoticeDialog dialog;

    static {
        initJoinPoints();
    }

    public DismissAnimationListener(RalnotixTopNoticeDialog dialog){
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixTopNoticeDialog.java", DismissAnimationListener.class);
        animationEndJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "animationEnd", "com.rallerel.oversea.ralnotix.pop.RalnotixTopNoticeDialog$2", "", "", "", "void"), 145);
    }

    public static final void animationEndBody(DismissAnimationListener dismissAnimationListener, JoinPoint joinPoint)
            throws Throwable {
        // Removes pending MSG_PROGRESS ticks so that InnerHandler cannot keep counting, or call
        // dismiss again, once the dialog is closing.
        if (RalnotixTopNoticeDialog.getHandler(dismissAnimationListener.dialog) != null) RalnotixTopNoticeDialog.getHandler(dismissAnimationListener.dialog).removeMessages(RalnotixTopNoticeDialog.MSG_PROGRESS);
        RalnotixTopNoticeDialog.setProgress(dismissAnimationListener.dialog, 0);
        if (RalnotixTopNoticeDialog.getPopData(dismissAnimationListener.dialog) != null) {
            RalnotixTopNoticeDialog.getPopData(dismissAnimationListener.dialog).stopped = false;
            RalnotixTopNoticeDialog.getPopData(dismissAnimationListener.dialog).handlePop();
        }
        // The steps run in a fixed order: the pop data resumes first, then the dialog closes, and
        // the callback fires last. dismissByOuter is used here because dismiss would start the
        // fade-out again.
        dismissAnimationListener.dialog.dismissByOuter();
        if (RalnotixTopNoticeDialog.getPopData(dismissAnimationListener.dialog) != null && RalnotixTopNoticeDialog.getPopData(dismissAnimationListener.dialog).callback != null) {
            RalnotixTopNoticeDialog.getPopData(dismissAnimationListener.dialog).callback.onFinish();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void animationEnd() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(animationEndJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, joinPoint};
            aspect.excuteWithTryCatch(new TopNoticeDialog2Invoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged; the throw at the call site
        // is only there to satisfy the compiler.
        throw (T) thrown;
    }
}
