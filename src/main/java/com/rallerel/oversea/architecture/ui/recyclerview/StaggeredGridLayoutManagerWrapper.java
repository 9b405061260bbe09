/*
 * Subclass of StaggeredGridLayoutManager that guards its callbacks in three tiers: accessibility
 * hooks catch only NullPointerException, layout and scroll catch IndexOutOfBoundsException, and
 * item-change hooks and onMeasure catch any Exception. Every catch prints the stack trace, and the
 * item-change hooks also report through sendCustomError. onScrollStateChanged and sendCustomError
 * instead hand a closure to the try-catch aspect, which runs the static bodies below. The static
 * join-point parts are built once at class load and reused on each call.
 */
package com.rallerel.oversea.architecture.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import aspectinternal.BoxingUtils;

import aspectreflect.JoinPointFactory;

import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.device.DeviceInfo;

import app.recycler.ErrorHandlerClosure;
import app.recycler.LayoutClosure;

import logging.Logger;

import org.aspectj.lang.JoinPoint;

/**
 * Swallows exceptions thrown by StaggeredGridLayoutManager during layout, scroll and accessibility handling.
 */
public class StaggeredGridLayoutManagerWrapper extends StaggeredGridLayoutManager {
    /**
     * Log tag used for the release-build error line in handleSendCustomError.
     */
    public static final String TAG = "StaggeredGrid";

    /**
     * Describe sendCustomError and onScrollStateChanged for the join points made on each call; set
     * once in the static initializer.
     */
    public static JoinPoint.StaticPart sendCustomErrorStaticPart;
    public static JoinPoint.StaticPart scrollStateStaticPart;

    static {
        initJoinPointStaticParts();
    }

    public StaggeredGridLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr,
                                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public StaggeredGridLayoutManagerWrapper(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    private static void initJoinPointStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("StaggeredGridLayoutManagerWrapper.java", StaggeredGridLayoutManagerWrapper.class);
        sendCustomErrorStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "sendCustomError",
                "com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper",
                "java.lang.Throwable", "e", "", "void"), 167);
        scrollStateStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onScrollStateChanged",
                "com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper", "int", "state",
                "", "void"), 177);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        // Only NullPointerException is caught here and in the other two accessibility overrides;
        // other exceptions still propagate.
        try{
            super.onInitializeAccessibilityEvent(event);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityEvent event) {
        try{
            super.onInitializeAccessibilityEvent(recycler, state, event);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityNodeInfoCompat info) {
        try{
            super.onInitializeAccessibilityNodeInfo(recycler, state, info);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        try{
            // Any Exception is caught, printed and passed to sendCustomError, the same in every
            // onItems* hook; Errors still propagate.
            super.onItemsAdded(recyclerView, positionStart, itemCount);
        }catch (Exception e){
            e.printStackTrace();
            sendCustomError(e);
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        try{
            super.onItemsChanged(recyclerView);
        }catch (Exception e){
            e.printStackTrace();
            sendCustomError(e);
        }
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        try{
            super.onItemsMoved(recyclerView, from, to, itemCount);
        }catch (Exception e){
            e.printStackTrace();
            sendCustomError(e);
        }
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        try{
            super.onItemsRemoved(recyclerView, positionStart, itemCount);
        }catch (Exception e){
            e.printStackTrace();
            sendCustomError(e);
        }
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount, Object payload) {
        try{
            super.onItemsUpdated(recyclerView, positionStart, itemCount, payload);
        }catch (Exception e){
            e.printStackTrace();
            sendCustomError(e);
        }
    }

    @Override
        public void onItemsUpdated(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
            try{
                super.onItemsUpdated(recyclerView, positionStart, itemCount);
            }catch (Exception e){
                e.printStackTrace();
                sendCustomError(e);
            }
        }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try{
            // Only IndexOutOfBoundsException is caught; the layout pass then stops where it threw,
            // without rethrowing.
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        try{
            // Unlike onLayoutChildren, any Exception is caught, and nothing is reported beyond the
            // printed trace.
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onScrollStateChanged(int state) {
        try {
            // state is boxed because the join point and the closure array both take Objects; it is
            // boxed separately for each.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(scrollStateStaticPart, this, this, BoxingUtils.box(state));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, BoxingUtils.box(state), joinPoint};
            // The args array keeps the same receiver, value, join point order used by
            // sendCustomError and BaseBindingActivity; how the closure runs is up to the aspect.
            aspect.excuteWithTryCatch(new LayoutClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Rethrows anything escaping the aspect, checked throwables included, without
            // wrapping.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try{
            // On IndexOutOfBoundsException the method returns 0, telling RecyclerView no distance
            // was scrolled; a step of dx 40 that throws consumes 0 pixels.
            return super.scrollHorizontallyBy(dx, recycler, state);
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try{
            // Same as scrollHorizontallyBy for the vertical axis; other exception types still
            // propagate.
            return super.scrollVerticallyBy(dy, recycler, state);
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
        return 0;
    }

    // Body of onScrollStateChanged, run by the try-catch aspect.
    public static final void invokeSuperOnScrollStateChanged(StaggeredGridLayoutManagerWrapper wrapper, int state, JoinPoint joinPoint) {
        wrapper.super$onScrollStateChanged(state);
    }

    // Body of sendCustomError, run by the try-catch aspect.
    public static final void handleSendCustomError(StaggeredGridLayoutManagerWrapper wrapper, Throwable throwable, JoinPoint joinPoint) {
        // Constant-first equals sends a null build type to the logging branch instead of throwing.
        if ("debug".equals(DeviceInfo.getBuildType())) {
            // In debug builds the full throwable goes to the crash handler; other builds only log
            // its message.
            MgtvCrashHandler.getInstance().sendCustomError(throwable);
        } else {
            // Only the message is kept: an exception with message "bad index" logs StaggeredGrid
            // error: bad index, and a null message logs StaggeredGrid error: null.
            Logger.e("0", TAG, "StaggeredGrid error: " + throwable.getMessage());
        }
    }

    @WithTryCatchRuntime
    private void sendCustomError(Throwable throwable) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(sendCustomErrorStaticPart, this, this, throwable);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, throwable, joinPoint};
            // Holds the receiver, the throwable and the join point; the wrapped body is
            // handleSendCustomError.
            aspect.excuteWithTryCatch(new ErrorHandlerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable is thrown as is; the
     * RuntimeException return type only lets call sites write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static invokeSuperOnScrollStateChanged access to the base class method.
     */
    private void super$onScrollStateChanged(int p0) {
        super.onScrollStateChanged(p0);
    }
}
