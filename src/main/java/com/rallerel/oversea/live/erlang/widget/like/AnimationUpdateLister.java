/*
 * Moves a view along the point produced by a ValueAnimator and fades it out as the animation
 * advances. Each update builds a join point from the static part created once at class load and
 * passes an AnimationUpdateCall closure, holding this listener, the animator and the join point,
 * to LibTryCatchRuntimeAspect. Throwables escaping that path are rethrown unchecked.
 */
package com.rallerel.oversea.live.erlang.widget.like;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;

import app.erlang.like.AnimationUpdateCall;

import org.aspectj.lang.JoinPoint;

public class AnimationUpdateLister implements ValueAnimator.AnimatorUpdateListener {

    public static JoinPoint.StaticPart joinPointStaticPart;
    /**
     * Held strongly, unlike the weak reference in AnimationEndListener, for as long as the
     * animator keeps this listener.
     */
    public final View view;

    static {
        initJoinPoints();
    }

    public AnimationUpdateLister(View view) {
        this.view = view;
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(joinPointStaticPart, this, this, animation);
            LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
            libTryCatchRuntimeAspect.excuteWithTryCatch(new AnimationUpdateCall(new Object[]{this, animation, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of onAnimationUpdate, run by the try-catch aspect.
    public static final void applyAnimatedValues(AnimationUpdateLister lister, ValueAnimator animation, JoinPoint point) {
        // The animator must produce PointF values, as the Bezier animator built in
        // ErlangLikeLayout does; any other value type makes this cast throw.
        final PointF pointF = (PointF) animation.getAnimatedValue();
        // Sets absolute x and y, so the curve's points are positions inside the parent rather than
        // offsets.
        lister.view.setX(pointF.x);
        lister.view.setY(pointF.y);
        // Alpha falls linearly with the fraction: a quarter of the way through gives 0.75, the end
        // gives 0.
        lister.view.setAlpha(1f - animation.getAnimatedFraction());
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AnimationUpdateLister.java", AnimationUpdateLister.class);
        // Must exist before the first update, since makeJP reads it; the static block sets it when
        // the class loads.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAnimationUpdate", "com.rallerel.oversea.live.erlang.widget.like.AnimationUpdateLister", "android.animation.ValueAnimator", "animation", "", "void"), 25);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
