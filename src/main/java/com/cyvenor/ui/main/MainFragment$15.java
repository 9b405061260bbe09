/*
 * Listener for the promotion float's show animation; when it ends, the float is marked showing, a
 * dismiss task is scheduled and the view is made visible, followed by show reports. The end
 * handler runs through LibTryCatchRuntimeAspect via a MainFragment15Advice closure, with
 * showPromotionFloat doing the work. The timer and task live on the fragment and are shared with
 * any earlier show, which is why an old task is cancelled first.
 */
package com.cyvenor.ui.main;

import android.view.animation.Animation;

import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.util.AppInfoUtil;
import com.rallerel.imgo.util.TaskTimer;
import com.rallerel.imgo.util.ViewUtil;
import com.rallerel.mpdt.statistics.vip2.VipDialogReporter;
import com.rallerel.mpdt.statistics.vip2.VipReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * vip 促销浮层显示动画结束
 */
class MainFragment$15 implements Animation.AnimationListener {
    private static JoinPoint.StaticPart staticPartAnimationEnd = null;
    final MainFragment fragment;

    static {
        initStaticParts();
    }

    MainFragment$15(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationEnd(Animation animation) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartAnimationEnd, this, this, animation);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment15Advice(new Object[]{this, animation, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void showPromotionFloat(MainFragment$15 fragment$15, Animation animation, JoinPoint joinPoint) {
        fragment$15.fragment.promotionFloatShowing = true;

        // The timer is created on first use, bound to the fragment's handler, and reused on later
        // shows.
        if (fragment$15.fragment.promotionTimer == null) {
            fragment$15.fragment.promotionTimer = new TaskTimer(fragment$15.fragment.handler);
        }
        // Cancelling the previous task leaves only the newest dismiss task pending, so an older
        // task cannot close the float shown now.
        if (fragment$15.fragment.promotionTask != null) {
            fragment$15.fragment.promotionTask.cancel();
        }
        fragment$15.fragment.promotionTask = new MainFragment.FloatDismissTask(fragment$15.fragment, 1);
        // The delay is promotionDisplayTime seconds times 1000, so 5 gives 5000 ms; the task
        // argument here is 1, while MainFragment$17 uses 0 for the VIP float.
        fragment$15.fragment.promotionTimer.postDelayed(fragment$15.fragment.promotionDisplayTime * 1000, fragment$15.fragment.promotionTask);

        ViewUtil.setVisibility(fragment$15.fragment.rlPromotionView, 0);
        VipDialogReporter.reportPv(fragment$15.fragment.context, "1", 8, "app_dialogpv_vip_ pop");
        // Sends the show report URLs taken from the promotion settings response.
        VipDialogReporter.reportUrls(fragment$15.fragment.getActivity(), fragment$15.fragment.promotionShowReportUrls);
        VipReporter.setClocation("1");
        VipReporter.getInstance(fragment$15.fragment.getActivity()).reportPv(GlobalConfig.vipFrom, AppInfoUtil.getUuid(), AppInfoUtil.getVersionName(), "VIP_F", "", "", "", "", "", "", "", "vippv", "0", "", "");
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$15.class);
        staticPartAnimationEnd = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAnimationEnd", "com.cyvenor.ui.main.MainFragment$15", "android.view.animation.Animation", "animation", "", "void"), 1478);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
