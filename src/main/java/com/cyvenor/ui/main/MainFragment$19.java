/*
 * Click handler for the VIP float: it sets the report location to 21301, builds the pay page URL
 * through VipReporter, opens it in WebActivity and hides the float. onClick runs through
 * LibTryCatchRuntimeAspect via a MainFragment19Advice closure, and openVipPage does the work on
 * the instance it receives.
 */
package com.cyvenor.ui.main;

import android.view.View;

import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.util.AppInfoUtil;
import com.rallerel.mpdt.statistics.vip2.VipReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.browser.WebActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * vip 悬浮界面点击事件
 */
class MainFragment$19 implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPartClick = null;
    final MainFragment fragment;

    static {
        initStaticParts();
    }

    MainFragment$19(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartClick, this, this, v);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment19Advice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void openVipPage(MainFragment$19 fragment$19, View v, JoinPoint joinPoint) {
        // Set before buildUrl is called; MainFragment$21 sets 21302 before building the same page
        // URL.
        VipReporter.setClocation("21301");
        String url = VipReporter.getInstance(fragment$19.fragment.getActivity()).buildUrl("https://club.videoapp.example/pay/index.html", GlobalConfig.vipFrom, AppInfoUtil.getUuid(), AppInfoUtil.getVersionName(), "VIP_F", "", "", "", "", "", "", "", "vip", "0", "", "");
        WebActivity.start(fragment$19.fragment.context, url);
        // Hiding comes after WebActivity.start, so the float is dismissed on every click that
        // reaches this point.
        fragment$19.fragment.hideVipFloat();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$19.class);
        // Filled from the static initializer, so staticPartClick is set before any click builds a
        // join point.
        staticPartClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvenor.ui.main.MainFragment$19", "android.view.View", "v", "", "void"), 1731);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
