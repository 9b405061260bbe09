/*
 * Each animated value is written into a view's top margin, moving the view vertically frame by
 * frame. onAnimationUpdate wraps every frame in a JoinPoint and passes a closure of this, the
 * animator and that JoinPoint to LibTryCatchRuntimeAspect. The static animationUpdateBody performs
 * the layout change.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

/**
 * 动画更新监听器
 */
class VideoPlayerLayer$4 implements ValueAnimator.AnimatorUpdateListener {
    public static JoinPoint.StaticPart animationUpdateStaticPart;
    public final VideoPlayerLayer layer;
    /**
     * Every frame rewrites this view's layout params, which must be MarginLayoutParams.
     */
    public final View view;

    static {
        // The static part is ready before the first onAnimationUpdate can build its JoinPoint.
        initStaticParts();
    }

    public VideoPlayerLayer$4(VideoPlayerLayer layer, View view) {
        this.layer = layer;
        this.view = view;
    }

    // 织入切面所需的连接点静态信息
    public static void initStaticParts() {
        reflect.JoinPointFactory factory;
        animationUpdateStaticPart = (factory = new reflect.JoinPointFactory("VideoPlayerLayer.java", VideoPlayerLayer$4.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onAnimationUpdate", "com.rallerel.oversea.ralnotix.feed.layer.VideoPlayerLayer$4",
                "android.animation.ValueAnimator", "valueAnimator", "", "void"), 198);
    }

    public static final void animationUpdateBody(VideoPlayerLayer$4 listener, final ValueAnimator valueAnimator, JoinPoint joinPoint) {
        // The int cast needs the animator to produce Integer values, for example from
        // ValueAnimator.ofInt; a float animator makes it throw ClassCastException.
        int height = (int) valueAnimator.getAnimatedValue();
        // The cast fails unless the view's parent supplies MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) listener.view.getLayoutParams();
        marginLayoutParams.topMargin = height;
        // The params must be reassigned so the view lays out again; a value of 120 puts the top
        // margin at 120 pixels.
        listener.view.setLayoutParams(marginLayoutParams);
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // Failures from building the JoinPoint or from the aspect go through rethrow unchanged.
        try {
            JoinPoint joinPoint = reflect.JoinPointFactory.makeJoinPointWithArg(animationUpdateStaticPart, this, this, valueAnimator);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, valueAnimator, joinPoint};
            aspect.excuteWithTryCatch(new VideoPlayerLayer4AnimationUpdateCall(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * This throws the Throwable as is, without wrapping, through the unchecked type parameter.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
