/*
 * Implements a result callback whose onSuccess, onFailure and onFinish route their work through
 * LibTryCatchRuntimeAspect instead of running it inline. Each builds an AspectJ join point from a
 * static part prepared once at class load, packs itself, its arguments and that join point into a
 * closure, and hands the closure to excuteWithTryCatch. The static methods below carry the view
 * updates: hiding the loading view, swapping the list for the empty view and greying the memory
 * text, or undoing that swap.
 */
package com.rallerel.oversea.play.download;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.offline.bridge.ui.ResultCallback;
import app.base.module.play.R;
import app.base.module.play.closure.OnSuccessClosure;
import app.base.module.play.closure.OnFailureClosure;
import app.base.module.play.closure.OnFinishClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class FullScreenDownloadListFragment$11 implements ResultCallback {
    /**
     * Join point descriptions built once by initStaticParts and reused by every call of the
     * matching callback.
     */
    private static JoinPoint.StaticPart onSuccessStaticPart = null;
    private static JoinPoint.StaticPart onFailureStaticPart = null;
    private static JoinPoint.StaticPart onFinishStaticPart = null;
    public final FullScreenDownloadListFragment fragment;

    static {
        // Runs at class load, before any callback can read the static parts.
        initStaticParts();
    }

    public FullScreenDownloadListFragment$11(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onFailure(int errCode, String errMsg) {
        try {
            // The int error code is boxed so it can travel in the join point's argument array
            // alongside the message.
            JoinPoint joinPoint = Factory.makeJP(onFailureStaticPart, this, this, Conversions.intObject(errCode), errMsg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Order is receiver, boxed code, message, join point, the same order as the parameters
            // of applyFailureState.
            Object[] args = {this, Conversions.intObject(errCode), errMsg, joinPoint};
            aspect.excuteWithTryCatch(new OnFailureClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever escapes, checked or not, unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onFinish() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onFinishStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new OnFinishClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSuccess() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onSuccessStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new OnSuccessClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Callback bodies, run by the AspectJ closures inside LibTryCatchRuntimeAspect.
    public static final void hideEmptyView(FullScreenDownloadListFragment$11 callback, JoinPoint joinPoint) {
        if (FullScreenDownloadListFragment.getLoadingView(callback.fragment) != null) {
            FullScreenDownloadListFragment.getLoadingView(callback.fragment).setVisibility(8);
        }
    }

    public static final void applyFailureState(FullScreenDownloadListFragment$11 callback, int errCode, String errMsg, JoinPoint joinPoint) {
        if (FullScreenDownloadListFragment.getEmptyView(callback.fragment) != null) {
            // Visibility 8 is View.GONE for the list and 0 is View.VISIBLE for the empty view,
            // applied only when the empty view exists.
            callback.fragment.recyclerView.setVisibility(8);
            FullScreenDownloadListFragment.getEmptyView(callback.fragment).setVisibility(0);
        }
        if (FullScreenDownloadListFragment.getMemoryText(callback.fragment) != null) {
            // Disabled and greyed with color_B9B9B9; restoreViewState reverses both when the empty
            // view is hidden again.
            FullScreenDownloadListFragment.getMemoryText(callback.fragment).setEnabled(false);
            FullScreenDownloadListFragment.getMemoryText(callback.fragment).setTextColor(callback.fragment.getHostContext().getResources().getColor(R.color.color_B9B9B9));
        }
    }

    public static final void restoreViewState(FullScreenDownloadListFragment$11 callback, JoinPoint joinPoint) {
        if (FullScreenDownloadListFragment.getEmptyView(callback.fragment) != null) {
            FullScreenDownloadListFragment.getEmptyView(callback.fragment).setVisibility(8);
            // Only a currently disabled view is re-enabled and recoloured, so an enabled one is
            // left as is.
            if (FullScreenDownloadListFragment.getMemoryText(callback.fragment) != null && !FullScreenDownloadListFragment.getMemoryText(callback.fragment).isEnabled()) {
                FullScreenDownloadListFragment.getMemoryText(callback.fragment).setEnabled(true);
                FullScreenDownloadListFragment.getMemoryText(callback.fragment).setTextColor(callback.fragment.getHostContext().getResources().getColor(R.color.color_FFFFFF));
            }
            // The list is made visible again only inside the empty-view branch.
            if (callback.fragment.recyclerView.getVisibility() != 0) {
                callback.fragment.recyclerView.setVisibility(0);
            }
        }
    }

    private static void initStaticParts() {
        // Each static part names the method, its declaring class, parameter types and names, so
        // these strings must track any rename or signature change.
        Factory factory = new Factory("FullScreenDownloadListFragment.java", FullScreenDownloadListFragment$11.class);
        onSuccessStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.rallerel.oversea.play.download.FullScreenDownloadListFragment$11", "", "", "", "void"), 1095);
        onFailureStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.rallerel.oversea.play.download.FullScreenDownloadListFragment$11", "int:java.lang.String", "errCode:errMsg", "", "void"), 1111);
        onFinishStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFinish", "com.rallerel.oversea.play.download.FullScreenDownloadListFragment$11", "", "", "", "void"), 1125);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
