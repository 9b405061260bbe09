/*
 * Adds views to a ViewGroup, moving or skipping a view that is already a child, and tests whether
 * a view is a direct child. addFullView and isViewAttach pack their arguments with a join point
 * into invokers that run through LibTryCatchRuntimeAspect. Their static parts are set by
 * initJoinPoints from the static block at the end of the class. The methods that take a JoinPoint
 * have the same leading parameters as those two wrappers.
 */
package com.rallerel.oversea.lansaza.utils;

import android.view.View;
import android.view.ViewGroup;

import app.brightness.ViewAddInvoker;
import app.brightness.ViewChildCheckInvoker;
import conversion.ArgConverter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

public class ViewUtils {

    public static JoinPoint.StaticPart addFullViewJoinPoint;

    public static JoinPoint.StaticPart isViewAttachJoinPoint;


    public static void addViewSafely(final ViewGroup parent, final View view) {
        if (parent != null && view != null) {
            // Removing the view first and then adding it moves an existing child to the end of the
            // child order instead of adding it twice. Only this parent is checked, so a view held
            // by another parent still reaches addView, which throws IllegalStateException for a
            // view that already has a parent.
            if (containsView(parent, view)) {
                removeViewIfPresent(parent, view);
            }
            parent.addView(view);
        }
    }

    public static boolean containsView(final ViewGroup viewGroup, final View view) {
        // indexOfChild returns -1 for a view that is not a direct child, so nested descendants are
        // not found.
        return viewGroup != null && view != null && viewGroup.indexOfChild(view) >= 0;
    }

    public static void removeViewIfPresent(final ViewGroup viewGroup, final View view) {
        if (containsView(viewGroup, view)) {
            viewGroup.removeView(view);
        }
    }

    public static void addViewWithParams(final ViewGroup parent, final View view, final ViewGroup.LayoutParams layoutParams) {
        if (parent != null && view != null) {
            if (containsView(parent, view)) {
                removeViewIfPresent(parent, view);
            }
            // layoutParams is passed as given, and the view ends up last in the child order, as in
            // addViewSafely.
            parent.addView(view, layoutParams);
        }
    }

    @WithTryCatchRuntime
    public static void addFullView(final ViewGroup parent, final View view) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(addFullViewJoinPoint, null, null, parent, view);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {parent, view, joinPoint};
            // The aspect's return value is discarded because the method is void.
            aspect.excuteWithTryCatch(new ViewAddInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static final void addViewIfDetached(final ViewGroup parent, final View view, org.aspectj.lang.JoinPoint joinPoint) {
        // A view with any parent, including this one, is left where it is. Otherwise it is added
        // to fill the parent in both dimensions.
        if (parent != null && view != null && view.getParent() == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parent.addView(view, layoutParams);
        }
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ViewUtils.java", ViewUtils.class);
        addFullViewJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "addFullView", "com.rallerel.oversea.lansaza.utils.ViewUtils", "android.view.ViewGroup:android.view.View", "parent:view", "", "void"), 49);
        // Each static part records the method name, declaring class, parameter types and names,
        // and return type.
        isViewAttachJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "isViewAttach", "com.rallerel.oversea.lansaza.utils.ViewUtils", "android.view.ViewGroup:android.view.View", "parent:view", "", "boolean"), 87);
    }

    @WithTryCatchRuntime
    public static boolean isViewAttach(ViewGroup parent, View view) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isViewAttachJoinPoint, null, null, parent, view);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {parent, view, joinPoint};
            // ArgConverter unboxes the aspect's result to boolean.
            return ArgConverter.booleanValue(aspect.excuteWithTryCatch(new ViewChildCheckInvoker(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final boolean isViewAttachedInternal(final ViewGroup parent, final View view, org.aspectj.lang.JoinPoint joinPoint) {
        // This is the same direct-child test as containsView, written with != -1.
        return view != null && parent != null && parent.indexOfChild(view) != -1;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so T is inferred as RuntimeException at the call site. The
        // RuntimeException return type only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }

    static {

        // This block sits after the field declarations, which have no initializers, so both join
        // point fields are set once at class load and not reset afterwards.
        initJoinPoints();
    }
}
