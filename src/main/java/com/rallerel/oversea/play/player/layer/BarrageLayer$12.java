/*
 * Animator listener for the feedback dialog's translate animation, which handles only the end.
 * When the animation ends it resumes the dialog's countdown. If the layer still has a container
 * view, it also posts a BarrageLayer$12$1 that removes the animated view. Start, cancel and repeat
 * are empty. The end handler goes through LibTryCatchRuntimeAspect using a join-point part built
 * once in ajc$preClinit.
 */
package com.rallerel.oversea.play.player.layer;

import android.animation.Animator;
import android.widget.TextView;

import com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BarrageLayer$12 implements Animator.AnimatorListener {
    public static JoinPoint.StaticPart animationEndPoint;
    /**
     * Dialog whose countdown restarts when the animation ends; it may be null.
     */
    public final BarrageFeedbackDialog val$dialog;
    /**
     * TextView that was animated; it is removed from the container once the animation finishes.
     */
    public final TextView val$view;
    public final BarrageLayer this$0;

    static {
        ajc$preClinit();
    }

    public BarrageLayer$12(BarrageLayer this$0, BarrageFeedbackDialog val$dialog, TextView val$view) {
        this.this$0 = this$0;
        this.val$dialog = val$dialog;
        this.val$view = val$view;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {

    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {

    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {

    }

    @WithTryCatchRuntime
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        try {
            JoinPoint joinPoint = Factory.makeJP(animationEndPoint, this, this, animator);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, animator, joinPoint};
            aspect.excuteWithTryCatch(new AnimationEndClosure(args).e(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$12$onAnimationEnd(BarrageLayer$12 barrageLayer$12, Animator animator, JoinPoint joinPoint) {
        // The countdown resumes only when a dialog was given.
        if (barrageLayer$12.val$dialog != null) {
            barrageLayer$12.val$dialog.resumeCountdown();
        }
        if (BarrageLayer.getContainerView(barrageLayer$12.this$0) != null) {
            // The removal is posted rather than done here. It runs on the container's thread after
            // this end callback has returned, not while the animator is still inside it.
            BarrageLayer.getContainerView(barrageLayer$12.this$0).post(new BarrageLayer$12$1(barrageLayer$12));
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayer$12.class);
        animationEndPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAnimationEnd", "com.rallerel.oversea.play.player.layer.BarrageLayer$12", "android.animation.Animator", "animation", "", "void"), 1832);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
