/*
 * Close handler on the credits toast: it queues message 16 with no object, reports the bean's
 * close URL and logs a "score" click with value "3". onClick runs through LibTryCatchRuntimeAspect
 * via a MainFragment6Advice closure, and handleCreditsClose does the work on the instance it
 * receives.
 */
package com.cyvenor.ui.main;

import android.view.View;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.EventReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.main.entity.CreditsSelectedToastEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 积分 toast 关闭
 */
class MainFragment$6 implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPartClick = null;
    final MainFragment fragment;
    final CreditsSelectedToastEntity.DataBean val$bean;

    static {
        initStaticParts();
    }

    MainFragment$6(MainFragment mainFragment, CreditsSelectedToastEntity.DataBean dataBean) {
        this.fragment = mainFragment;
        this.val$bean = dataBean;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartClick, this, this, view);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment6Advice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleCreditsClose(MainFragment$6 fragment$6, View view, JoinPoint joinPoint) {
        // Message 16 is sent before the reports, and without the bean that MainFragment$5 attaches
        // to the same message.
        fragment$6.fragment.sendEmptyMessage(16);
        // reportCloseUrl comes from the bean captured at construction, not from the latest
        // response.
        fragment$6.fragment.reportUserAction(fragment$6.val$bean.reportCloseUrl);
        EventReporter.getInstance(fragment$6.fragment.context).reportClick(new EventClickData("score", "3", ""));
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$6.class);
        // Run from the static initializer, so staticPartClick exists before the first click builds
        // a join point.
        staticPartClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvenor.ui.main.MainFragment$6", "android.view.View", "v", "", "void"), 739);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
