/*
 * Click handler on the credits toast that sends the toast's data bean to the fragment with message
 * 16 and reports a "score" click with value "2". onClick routes through LibTryCatchRuntimeAspect
 * via a MainFragment5Advice closure, and handleCreditsConfirm does the work on the instance it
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
 * 积分 toast 点击
 */
class MainFragment$5 implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPartClick = null;
    final MainFragment fragment;
    /**
     * Bean captured when the listener is created, so later responses do not change what this click
     * sends.
     */
    final CreditsSelectedToastEntity.DataBean val$bean;

    static {
        initStaticParts();
    }


    MainFragment$5(MainFragment mainFragment, CreditsSelectedToastEntity.DataBean dataBean) {
        this.fragment = mainFragment;
        this.val$bean = dataBean;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartClick, this, this, view);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment5Advice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleCreditsConfirm(MainFragment$5 fragment$5, View view, JoinPoint joinPoint) {
        // The close handler in MainFragment$6 sends message 16 empty, while this one attaches
        // val$bean as the message object.
        fragment$5.fragment.sendObjectMessage(16, fragment$5.val$bean);
        // Click reported with value "2"; MainFragment$6 uses "3".
        EventReporter.getInstance(fragment$5.fragment.context).reportClick(new EventClickData("score", "2", ""));
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$5.class);
        staticPartClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvenor.ui.main.MainFragment$5", "android.view.View", "v", "", "void"), 730);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
