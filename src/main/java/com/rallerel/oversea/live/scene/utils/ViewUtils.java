/*
 * Static helpers that attach a view to a parent so it fills the parent, detach it, and test
 * whether it is a direct child. Each public method builds a JoinPoint from a StaticPart field and
 * runs a closure under LibTryCatchRuntimeAspect.excuteWithTryCatch. The public final methods with
 * a trailing JoinPoint parameter hold the actual view logic. The StaticPart fields are set by
 * initJoinPoints from the static initializer.
 */
package com.rallerel.oversea.live.scene.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.scene.aspect.ViewAttachAspect;
import app.scene.aspect.ViewDetachAspect;
import app.scene.aspect.ViewQueryAspect;

import conversion.ArgConverter;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointFactory;

public class ViewUtils {

    @WithTryCatchRuntime
    public static void addFullView(ViewGroup parent, View view) {
        try {
            // A Throwable raised while building or running the call is passed on unchanged by
            // rethrow$.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(addFullViewPart, null, null, parent, view);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {parent, view, joinPoint};
            aspect.excuteWithTryCatch(new ViewAttachAspect(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Does nothing if either argument is null or the view already has a parent. Adding a view that
     * already has a parent would throw, so the check guards against that. The view gets
     * MATCH_PARENT width and height.
     */
    public static final void addFullViewImpl(ViewGroup parent, View view, JoinPoint ajc$joinPoint) {
        if (parent != null && view != null && view.getParent() == null) {
            parent.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @WithTryCatchRuntime
    public static void removeView(ViewGroup parent, View view) {
        try {
            // Hands both arguments to ViewDetachAspect under the try-catch aspect. Nothing is
            // returned.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(removeViewPart, null, null, parent, view);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {parent, view, joinPoint};
            aspect.excuteWithTryCatch(new ViewDetachAspect(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }

    }

    @WithTryCatchRuntime
    public static boolean isViewAttach(ViewGroup parent, View view) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isViewAttachPart, null, null, parent, view);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {parent, view, joinPoint};
        return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new ViewQueryAspect(args).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Checks direct children only. A view nested inside one of the parent's child groups gives
     * false.
     */
    public static final boolean isAttachedImpl(ViewGroup parent, View view, JoinPoint ajc$joinPoint) {
        return view != null && parent != null && parent.indexOfChild(view) != -1;
    }

    /**
     * Removes the view only when isViewAttach reports it as a direct child of parent. That check
     * goes back through the wrapped method.
     */
    public static final void removeIfAttached(ViewGroup parent, View view, JoinPoint ajc$joinPoint) throws Throwable {
        if (isViewAttach(parent, view)) {
            parent.removeView(view);
        }
    }

    static {
        initJoinPoints();

    }

    /**
     * Assigned only in initJoinPoints. They must not get initializers, because an initializer
     * would run after the static block above and overwrite the assigned value.
     */
    public static JoinPoint.StaticPart addFullViewPart;

    public static JoinPoint.StaticPart removeViewPart;

    public static JoinPoint.StaticPart isViewAttachPart;

    // Builds the static join point parts used when routing calls through the try-catch aspect.
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ViewUtils.java", ViewUtils.class);
        addFullViewPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature( "9", "addFullView", "com.rallerel.oversea.live.scene.utils.ViewUtils", "android.view.ViewGroup:android.view.View", "parent:view", "", "void"), 21);
        removeViewPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "removeView", "com.rallerel.oversea.live.scene.utils.ViewUtils", "android.view.ViewGroup:android.view.View", "parent:view", "", "void"), 35);
        isViewAttachPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "isViewAttach", "com.rallerel.oversea.live.scene.utils.ViewUtils", "android.view.ViewGroup:android.view.View", "parent:view", "", "boolean"), 45);
    }

    /**
     * Rethrows any Throwable without declaring it. The RuntimeException return type lets callers
     * write it as a throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
