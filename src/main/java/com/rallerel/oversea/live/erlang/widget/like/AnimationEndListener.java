/*
 * Removes an animated view from its parent once its animation ends. onAnimationEnd builds a join
 * point from the static part prepared when the class loads and hands an AnimationEndCall closure,
 * carrying this listener, the animator and that join point, to LibTryCatchRuntimeAspect. Anything
 * thrown out of that path is rethrown unchecked. The view is held only weakly, so a listener still
 * registered on an animator does not by itself keep the view alive.
 */
package com.rallerel.oversea.live.erlang.widget.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;

import java.lang.ref.WeakReference;

import app.erlang.like.AnimationEndCall;

import org.aspectj.lang.JoinPoint;

public class AnimationEndListener extends AnimatorListenerAdapter {

    public static JoinPoint.StaticPart joinPointStaticPart;
    /**
     * Weak, so the view can be collected while the animation runs; it may read null by the time
     * the end callback fires.
     */
    public final WeakReference<View> viewRef;

    static {
        initJoinPoints();
    }

    public AnimationEndListener(View view) {
        viewRef = new WeakReference<>(view);
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(joinPointStaticPart, this, this, animation);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            libTryCatchRuntimeAspect.excuteWithTryCatch(new AnimationEndCall(new Object[]{this, animation, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of onAnimationEnd, run by the try-catch aspect.
    public static final void removeViewAfterAnimation(AnimationEndListener listener, Animator animation, JoinPoint point) {
        // Keeps the adapter's own end handling before the view is detached.
        listener.superOnAnimationEnd(animation);

        // Nothing to remove once the view has been collected.
        if (listener.viewRef.get() == null) {
            return;
        }

        final View target = listener.viewRef.get();
        final ViewParent parent = target.getParent();

        // A view that has already been detached has no ViewGroup parent, so removal is skipped
        // instead of failing.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(target);
        }
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AnimationEndListener.java", AnimationEndListener.class);
        // Must run before any onAnimationEnd, because makeJP reads joinPointStaticPart; the static
        // block guarantees this at class load.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAnimationEnd", "com.rallerel.oversea.live.erlang.widget.like.AnimationEndListener", "android.animation.Animator", "animation", "", "void"), 28);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
