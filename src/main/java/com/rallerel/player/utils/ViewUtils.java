/*
 * View helpers whose public methods each run through an AspectJ aspect. Each public method builds
 * a join point from a static part prepared once at class load. It packs its arguments and that
 * join point into an action object and passes the action, linked to its closure, to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The Impl methods hold the actual view work. Any
 * Throwable that escapes is rethrown unchanged through sneakyThrow.
 */
package com.rallerel.player.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ViewUtils {
    /**
     * Set once in the static initializer; each one describes one public method for its join
     * points.
     */
    private static JoinPoint.StaticPart addFullViewStaticPart = null;
    private static JoinPoint.StaticPart removeViewStaticPart = null;
    private static JoinPoint.StaticPart isViewAttachStaticPart = null;

    static {
        initStaticParts();
    }

    // 各织入方法的连接点静态信息
    private static void initStaticParts() {
        Factory factory = new Factory("ViewUtils.java", ViewUtils.class);
        // The arguments to makeMethodSig are the modifiers, name, declaring type, parameter types
        // and names, exceptions and return type. The final int is the source line recorded in the
        // static part. These are plain strings, so they must be edited by hand when a method's
        // signature changes.
        addFullViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "addFullView", "com.rallerel.player.utils.ViewUtils",
                "android.view.ViewGroup:android.view.View", "parent:view", "", "void"), 21);
        removeViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "removeView", "com.rallerel.player.utils.ViewUtils",
                "android.view.ViewGroup:android.view.View", "parent:view", "", "void"), 35);
        isViewAttachStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "isViewAttach", "com.rallerel.player.utils.ViewUtils",
                "android.view.ViewGroup:android.view.View", "parent:view", "", "boolean"), 45);
    }

    @WithTryCatchRuntime
    public static void addFullView(final ViewGroup parent, final View view){
        try {
            // The this and target arguments are null, as for a static method, followed by the
            // method's two arguments.
            JoinPoint joinPoint = Factory.makeJP(addFullViewStaticPart, null, null, parent, view);
            // Keep the order parent, view, join point; this array becomes the action's state.
            AddViewAction action = new AddViewAction(new Object[]{parent, view, joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(action.linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // Rethrows the original Throwable, checked or not, without wrapping. The throw keyword
            // only lets the method end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    static final void addFullViewImpl(ViewGroup parent, View view, JoinPoint joinPoint) {
        // Does nothing if either argument is null. The view fills the parent in both directions.
        // Adding a view that already has a parent makes addView throw IllegalStateException.
        if(parent != null && view != null){
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parent.addView(view, layout);
        }
    }
    
    @WithTryCatchRuntime
    public static void removeView(ViewGroup parent, View view){
        try {
            JoinPoint joinPoint = Factory.makeJP(removeViewStaticPart, null, null, parent, view);
            RemoveViewAction action = new RemoveViewAction(new Object[]{parent, view, joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(action.linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void removeViewImpl(ViewGroup parent, View view, JoinPoint joinPoint) {
        // Calls the public isViewAttach, so the check runs through its own join point and aspect
        // call. If parent or view is null the check is false and nothing is removed.
        if (isViewAttach(parent, view)) {
            parent.removeView(view);
        }
    }
    
    @WithTryCatchRuntime
    public static boolean isViewAttach(ViewGroup parent, View view){
        try {
            JoinPoint joinPoint = Factory.makeJP(isViewAttachStaticPart, null, null, parent, view);
            IsChildAttachedAction action = new IsChildAttachedAction(new Object[]{parent, view, joinPoint});
            // The aspect call returns an Object, which Conversions.booleanValue turns into the
            // boolean result.
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(action.linkClosureAndJoinPoint(65536)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final boolean isViewAttachImpl(ViewGroup parent, View view, JoinPoint joinPoint) {
        // indexOfChild returns -1 unless view is a direct child, so a view nested deeper counts as
        // not attached.
        if (view != null && parent != null && parent.indexOfChild(view) != -1) {
            return true;
        }
        return false;
    }

    // 不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is, even a
        // checked one, with no wrapping.
        throw (T) thrown;
    }

}
