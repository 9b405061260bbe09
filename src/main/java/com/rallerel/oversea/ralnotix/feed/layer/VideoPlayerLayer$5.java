/*
 * Each animated value becomes a view's height. When keepAspect is set, the width follows at nine
 * sixteenths of that height. onAnimationUpdate wraps each frame in a JoinPoint and hands
 * LibTryCatchRuntimeAspect a closure of this, the animator and the JoinPoint. animationUpdateBody
 * applies the new size.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

class VideoPlayerLayer$5 implements ValueAnimator.AnimatorUpdateListener {
    public static JoinPoint.StaticPart animationUpdateStaticPart;
    public final VideoPlayerLayer layer;
    public final View view;
    /**
     * The flag is fixed at construction. When false, only the height animates and the width keeps
     * whatever the params already held.
     */
    public final boolean keepAspect;

    static {
        initStaticParts();
    }

    public VideoPlayerLayer$5(VideoPlayerLayer layer, View view, boolean keepAspect) {
        this.layer = layer;
        this.view = view;
        this.keepAspect = keepAspect;
    }

    // 织入切面所需的连接点静态信息
    public static void initStaticParts() {
        reflect.JoinPointFactory factory;
        animationUpdateStaticPart = (factory = new reflect.JoinPointFactory("VideoPlayerLayer.java", VideoPlayerLayer$5.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onAnimationUpdate", "com.rallerel.oversea.ralnotix.feed.layer.VideoPlayerLayer$5",
                "android.animation.ValueAnimator", "valueAnimator", "", "void"), 217);
    }

    public static final void animationUpdateBody(VideoPlayerLayer$5 listener, ValueAnimator valueAnimator, JoinPoint joinPoint) {
        // The animator must produce Integer values, or this cast throws ClassCastException.
        int height = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = listener.view.getLayoutParams();
        // The height is set before the optional width so that both land in a single
        // setLayoutParams call.
        layoutParams.height = height;
        if (listener.keepAspect) {
            // Multiplication runs first, so the width is 9/16 of the height with a single
            // truncation at the end. For example, 800 gives 7200 / 16 = 450 and 810 gives
            // 7290 / 16 = 455.
            layoutParams.width = height * 9 / 16;
        }
        // Without reassigning the params, the mutated height and width would not trigger a new
        // layout pass.
        listener.view.setLayoutParams(layoutParams);
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Any Throwable from building the JoinPoint or from the aspect passes to rethrow
        // unwrapped.
        try {
            JoinPoint joinPoint = reflect.JoinPointFactory.makeJoinPointWithArg(animationUpdateStaticPart, this, this, valueAnimator);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, valueAnimator, joinPoint};
            // The array order matches animationUpdateBody's parameters: listener, animator, then
            // the JoinPoint.
            aspect.excuteWithTryCatch(new VideoPlayerLayer5AnimationUpdateCall(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
