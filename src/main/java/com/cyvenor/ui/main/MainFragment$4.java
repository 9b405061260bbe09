/*
 * Runnable that lays out and fades in the credits toast, then reports its display. run passes this
 * instance and a join point to LibTryCatchRuntimeAspect inside a MainFragment4Advice closure, and
 * showCreditsToast does the work using the data bean captured at construction.
 */
package com.cyvenor.ui.main;

import android.content.Context;
import android.widget.RelativeLayout;

import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.BaseCvLob;
import com.cyvenor.ui.main.entity.CreditsSelectedToastEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 显示积分 toast
 */
class MainFragment$4 implements Runnable {
    private static JoinPoint.StaticPart staticPartRun = null;
    final MainFragment fragment;
    final CreditsSelectedToastEntity.DataBean val$bean;

    static {
        initStaticParts();
    }

    MainFragment$4(MainFragment mainFragment, CreditsSelectedToastEntity.DataBean dataBean) {
        this.fragment = mainFragment;
        this.val$bean = dataBean;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartRun, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment4Advice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

   static final void showCreditsToast(MainFragment$4 fragment$4, JoinPoint joinPoint) {
        // Half of one tab's width: a 1080 px screen with 5 tabs gives 1080 / 5 = 216, then 216 /
        // 2.0 = 108 px.
        int leftMargin = (int) (ScreenUtil.getScreenWidth((Context) fragment$4.fragment.context) / fragment$4.fragment.mTabHost.getTabSize() / 2.0F);
        RelativeLayout.LayoutParams commentViewParams = (RelativeLayout.LayoutParams) fragment$4.fragment.mLlCreditsToast.getLayoutParams();
        // Equal left and right margins keep the toast centred, inset half a tab from each edge.
        commentViewParams.leftMargin = leftMargin;
        commentViewParams.rightMargin = leftMargin;
        fragment$4.fragment.mLlCreditsToast.setLayoutParams(commentViewParams);
        fragment$4.fragment.mLlCreditsToast.setVisibility(0);
        // Alpha is set to 0 right after the view becomes visible, so the fade starts from fully
        // transparent.
        fragment$4.fragment.mLlCreditsToast.setAlpha(0.0f);
        // ViewPropertyAnimator starts by itself on the next frame, so no start call is needed; the
        // fade lasts 500 ms.
        fragment$4.fragment.mLlCreditsToast.animate().alpha(1.0f).setDuration(500);
        // Reports the page-view URL from the bean captured in the constructor.
        fragment$4.fragment.reportUserAction(fragment$4.val$bean.reportPvUrl);
        ReportManager.getInstance().reportCv("c_uncollectedhpushpop", "ch_channel", new BaseCvLob());
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$4.class);
        staticPartRun = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.cyvenor.ui.main.MainFragment$4", "", "", "", "void"), 692);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
