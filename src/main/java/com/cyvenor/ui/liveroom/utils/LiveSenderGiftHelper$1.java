/*
 * An animation listener for one gift ImageView. It makes the view visible when the animation
 * starts. When the animation ends it hides the view, clears its animation, and hands removal from
 * the helper's content view to ThreadManager.post as a LiveSenderGiftHelper$1$1. The end callback
 * goes through LibTryCatchRuntimeAspect with a join point built from the single static part.
 */
package com.cyvenor.ui.liveroom.utils;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveSenderGiftHelper$1 implements Animation.AnimationListener {
    private static JoinPoint.StaticPart animationEndJoinPoint;
    final LiveSenderGiftHelper helper;
    final ImageView view;

    static {
        initJoinPoints();
    }

    LiveSenderGiftHelper$1(LiveSenderGiftHelper helper, ImageView imageView) {
        this.helper = helper;
        this.view = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 0 is View.VISIBLE, so the view shows as soon as its translate-and-fade set begins.
        this.view.setVisibility(0);
    }

    /**
     * 8 is View.GONE. Clearing the animation detaches the finished set before the view is removed,
     * and the removal itself is left to the posted runnable instead of being done inside this
     * callback.
     */
    static final void hideGiftView(LiveSenderGiftHelper$1 liveSenderGiftHelper$1, Animation animation, JoinPoint thisJoinPoint) {
        liveSenderGiftHelper$1.view.setVisibility(8);
        liveSenderGiftHelper$1.view.clearAnimation();
        ThreadManager.post(new LiveSenderGiftHelper$1$1(liveSenderGiftHelper$1));
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationEnd(Animation animation) {
        try {
            // Unlike the static wrappers, this is an instance method, so the listener itself is
            // passed as both the this and the target of the join point.
            HideGiftViewClosure closure = new HideGiftViewClosure(new Object[]{this, animation, Factory.makeJP(animationEndJoinPoint, this, this, animation)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LiveSenderGiftHelper.java", LiveSenderGiftHelper$1.class);
        animationEndJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAnimationEnd", "", "android.view.animation.Animation", "animation", "", "void"), 91);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    // Rethrows any throwable unchanged, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
