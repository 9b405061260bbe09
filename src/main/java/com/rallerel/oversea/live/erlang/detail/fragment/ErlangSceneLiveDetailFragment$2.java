/*
 * Shows the fragment's "new" corner label with a fade-and-grow animation, acting as an
 * ErlangAnimatorHandler.NewIconListener. newIconShowWithAnim routes the work through
 * LibTryCatchRuntimeAspect, using a JoinPoint built from newIconStaticPart, which the static
 * initializer sets. A seen flag is stored in PrefsKeys under "ErlangSceneLiveDetailFragment" plus
 * the activity id. Both the animation path and onAnimationFinished read that flag; neither writes
 * it. IconShowAnimatorListener makes the label visible when the animation starts.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;

import com.rallerel.oversea.live.erlang.ErlangAnimatorHandler;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.PrefsKeys;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class ErlangSceneLiveDetailFragment$2 implements ErlangAnimatorHandler.NewIconListener {
    public static JoinPoint.StaticPart newIconStaticPart;
    public final ErlangSceneLiveDetailFragment this$0;

    static {
        initJoinPoints();
    }

    public ErlangSceneLiveDetailFragment$2(ErlangSceneLiveDetailFragment fragment) {
        this$0 = fragment;
    }

    // Join point of the method wrapped by the crash handler aspect
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ErlangSceneLiveDetailFragment.java", ErlangSceneLiveDetailFragment$2.class);
        newIconStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "newIconShowWithAnim",
                "com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment$2", "", "", "", "void"),
                640);
    }

    // Fades and scales the "new" corner in once, while it is hidden and not yet marked as seen
    public static final void showNewIconWithAnim(ErlangSceneLiveDetailFragment$2 listener, JoinPoint joinPoint) {
        // All four tests must pass: a non-empty activity id, a label view, a false flag for that
        // id, and visibility 8 (View.GONE). A label that is already visible, or marked seen, is
        // not animated again.
        if (!TextUtils.isEmpty(listener.this$0.activityId) && ErlangSceneLiveDetailFragment.getNewCornerText(listener.this$0) != null
                && !PrefsKeys.getBoolean("ErlangSceneLiveDetailFragment" + listener.this$0.activityId, false)
                && ErlangSceneLiveDetailFragment.getNewCornerText(listener.this$0).getVisibility() == 8) {
            // Alpha runs from 0 to 1 while both scales run from 0.5 to 1, so the label grows from
            // half size as it fades in.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ErlangSceneLiveDetailFragment.getNewCornerText(listener.this$0), "alpha",
                    new float[]{0.0F, 1.0F});
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ErlangSceneLiveDetailFragment.getNewCornerText(listener.this$0), "scaleX",
                    new float[]{0.5F, 1.0F});
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ErlangSceneLiveDetailFragment.getNewCornerText(listener.this$0), "scaleY",
                    new float[]{0.5F, 1.0F});
            AnimatorSet set = new AnimatorSet();
            set.play(alphaAnimator).with(scaleXAnimator).with(scaleYAnimator);
            // All three animators share the 300 ms duration set on the AnimatorSet, and play
            // starts them together.
            set.setDuration(300L);
            // The label is still GONE at this point. The listener sets it visible when the
            // animation starts; without that, the animation would run on a hidden view.
            set.addListener(new IconShowAnimatorListener(listener));
            set.start();
        }
    }

    @Override
    public void onAnimationFinished() {
        // When the animation handler finishes, the label is shown (0) if the flag for this
        // activity id is false, and hidden (8) if it is true. An empty id or a missing view leaves
        // it as it was.
        if (!TextUtils.isEmpty(this.this$0.activityId)) {
            if (ErlangSceneLiveDetailFragment.getNewCornerText(this.this$0) != null) {
                int v0 = !PrefsKeys.getBoolean("ErlangSceneLiveDetailFragment"+this.this$0.activityId, false) ? 0 : 8;
                ErlangSceneLiveDetailFragment.getNewCornerText(this.this$0).setVisibility(v0);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void newIconShowWithAnim() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(newIconStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new NewIconAnimInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws its argument unchecked, because T is inferred as RuntimeException where
     * newIconShowWithAnim uses it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
