/*
 * DownloadCallback that switches the fragment's error, content and loading views and its
 * download-all button according to the outcome. Each callback method builds an AspectJ join point
 * from a static part and hands an invocation object holding this callback to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The view changes themselves are in the static
 * onSuccessBody, onFailureBody and onFinishBody methods, which receive the callback instance.
 * Anything thrown along the way is passed on unchecked by rethrow.
 */
package com.rallerel.oversea.play.vod.download;

import android.view.View;

import com.rallerel.oversea.offline.ui.DownloadCallback;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import b80.ArgConverter;

import d80.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class FullScreenDownloadListFragment$13 implements DownloadCallback {
    /**
     * Static parts describing the three callback executions. initJoinPoints fills them in the
     * static block, so they are set before any instance method runs.
     */
    public static JoinPoint.StaticPart successJoinPoint;
    public static JoinPoint.StaticPart failureJoinPoint;
    public static JoinPoint.StaticPart finishJoinPoint;
    /**
     * The fragment whose views each body method changes, reached through the callback passed to
     * it.
     */
    public final FullScreenDownloadListFragment this$0;

    static {
        // This must run before any callback method, because each one reads its static part to
        // build a join point.
        initJoinPoints();
    }

    public FullScreenDownloadListFragment$13(FullScreenDownloadListFragment fragment) {
        this$0 = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onSuccess() {
        try {
            JoinPoint mpp = JoinPointFactory.makeJoinPoint(successJoinPoint, this, this);
            // The invocation carries this callback and the join point. The aspect runs it inside
            // its own try-catch.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ListenerDetachInvocation(new Object[]{this, mpp}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever escapes the aspect is thrown again as it is, without wrapping.
            throw rethrow(throwable);
        }
    }
    @Override
    @WithTryCatchRuntime
    public void onFinish() {
        try {
            JoinPoint mpp = JoinPointFactory.makeJoinPoint(finishJoinPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ListenerResetInvocation(new Object[]{this, mpp}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    @Override
    @WithTryCatchRuntime
    public void onFailure(int errCode, String errMsg) {
        try {
            // Unlike success and finish, the failure join point also records errCode, boxed, and
            // errMsg as its arguments.
            JoinPoint mpp = JoinPointFactory.makeJoinPointWithArgs(failureJoinPoint, this, this, ArgConverter.boxInt(errCode), errMsg);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ListenerAttachInvocation(new Object[]{this, ArgConverter.boxInt(errCode), errMsg, mpp}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Woven bodies run by the aspect closures
    public static final void onFailureBody(FullScreenDownloadListFragment$13 callback, int errCode, String errMsg, JoinPoint joinPoint) {
        // On failure the content view is hidden only when an error view exists to take its place.
        // The download-all button is switched off whenever the button exists.
        if (FullScreenDownloadListFragment.getErrorView(callback.this$0) != null) {
            callback.this$0.contentView.setVisibility(View.GONE);
            FullScreenDownloadListFragment.getErrorView(callback.this$0).setVisibility(View.VISIBLE);
        }
        if (FullScreenDownloadListFragment.getDownloadAllButton(callback.this$0) != null) {
            callback.this$0.setDownloadAllEnabled(false);
        }
    }

    /**
     * This only hides the loading view. The error view, the content view and the button are left
     * to the success and failure bodies.
     */
    public static final void onFinishBody(FullScreenDownloadListFragment$13 callback, JoinPoint joinPoint) {
        if (FullScreenDownloadListFragment.getLoadingView(callback.this$0) != null) {
            FullScreenDownloadListFragment.getLoadingView(callback.this$0).setVisibility(View.GONE);
        }
    }

    public static final void onSuccessBody(FullScreenDownloadListFragment$13 callback, JoinPoint joinPoint) {
        // Everything in this body depends on the error view existing. Without it, the content view
        // and the button stay as they were.
        if (FullScreenDownloadListFragment.getErrorView(callback.this$0) != null) {
            FullScreenDownloadListFragment.getErrorView(callback.this$0).setVisibility(View.GONE);
            // The button is switched back on only if it is currently disabled, which undoes the
            // change made by onFailureBody or by the download-all dialog.
            if (FullScreenDownloadListFragment.getDownloadAllButton(callback.this$0) != null
                    && !FullScreenDownloadListFragment.getDownloadAllButton(callback.this$0).isEnabled()) {
                callback.this$0.setDownloadAllEnabled(true);
            }
            if (callback.this$0.contentView.getVisibility() != View.VISIBLE) {
                callback.this$0.contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void initJoinPoints() {
        // Each signature below lists its parameter types, colon-separated, then its parameter
        // names, colon-separated. For example, onFailure gives "int:java.lang.String" and
        // "errCode:errMsg".
        JoinPointFactory factory = new JoinPointFactory("FullScreenDownloadListFragment.java", FullScreenDownloadListFragment$13.class);
        successJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onSuccess", "com.rallerel.oversea.play.vod.download.FullScreenDownloadListFragment$13", "", "", "", "void"), 1206);
        failureJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onFailure", "com.rallerel.oversea.play.vod.download.FullScreenDownloadListFragment$13", "int:java.lang.String", "errCode:errMsg", "", "void"), 1221);
        finishJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onFinish", "com.rallerel.oversea.play.vod.download.FullScreenDownloadListFragment$13", "", "", "", "void"), 1234);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape. The method never returns
        // normally, and its RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
