/*
 * Reacts to the end of an animation by restarting the feedback dialog's dismiss timer and
 * scheduling removal of a captured text view from the layer container. The dialog and text view
 * are fixed at construction, and the start, repeat and cancel callbacks do nothing. onAnimationEnd
 * hands its work to the crash-catching aspect, which runs onAnimationEnd_agroundBody0.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.animation.Animator;
import android.widget.TextView;

import com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BarrageLayer$12 implements Animator.AnimatorListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * May be null, in which case the end callback skips the timer restart.
     */
    public final BarrageFeedbackDialog val$dialog;
    public final TextView val$textView;
    public final BarrageLayer this$0;

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }

    public BarrageLayer$12(BarrageLayer barrageLayer, BarrageFeedbackDialog barrageFeedbackDialog, TextView textView) {
        this.this$0 = barrageLayer;
        this.val$dialog = barrageFeedbackDialog;
        this.val$textView = textView;
    }

    @Override // android.animation.Animator.AnimatorListener
    @WithTryCatchRuntime
    public void onAnimationEnd(Animator animator) {
        // Runs the body through the crash-catching aspect.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, animator);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, animator, joinPoint};
            aspect.excuteWithTryCatch(new BarrageLayer$12$AnimationEndClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void onAnimationEnd_agroundBody0(BarrageLayer$12 barrageLayer$12, Animator animator, JoinPoint joinPoint) {
        BarrageFeedbackDialog barrageFeedbackDialog = barrageLayer$12.val$dialog;
        if (barrageFeedbackDialog != null) {
            // Restarted at animation end so that the dialog's countdown starts when the animation
            // finishes.
            barrageFeedbackDialog.restartDismissTimer();
        }
        // Removal is posted to the container's message queue rather than done here, so the view
        // leaves its parent after this callback returns. With no container, nothing is posted.
        if (BarrageLayer.getLayerContainer(barrageLayer$12.this$0) != null) {
            BarrageLayer.getLayerContainer(barrageLayer$12.this$0).post(new BarrageLayer$12$1(barrageLayer$12));
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BarrageLayer.java", BarrageLayer$12.class);
        // Describes onAnimationEnd together with its Animator parameter, so that each call's join
        // point can carry the animator.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAnimationEnd", BarrageLayer$12.class.getName(), "android.animation.Animator", "animation", "", "void"), 1824);
    }
}
