/*
 * Click handler for the promotion float: it opens promotionUrl, or a built pay page when no URL
 * came from the settings, then hides the float and sends click reports. onClick routes through
 * LibTryCatchRuntimeAspect with a MainFragment21Advice closure, and openPromotionLink does the
 * work on the instance it receives.
 */
package com.cyvenor.ui.main;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.util.AppInfoUtil;
import com.rallerel.mpdt.statistics.vip2.VipDialogReporter;
import com.rallerel.mpdt.statistics.vip2.VipReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.browser.WebActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 大促活动浮层入口 点击
 */
class MainFragment$21 implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPartClick = null;
    final MainFragment fragment;

    static {
        initStaticParts();
    }

    MainFragment$21(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartClick, this, this, view);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment21Advice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void openPromotionLink(MainFragment$21 fragment$21, View view, JoinPoint joinPoint) {
        String url = fragment$21.fragment.promotionUrl;
        // TextUtils.isEmpty is true for both null and empty text, so a missing promotion_url from
        // MainFragment$14 falls back to the pay page, with report location 21302.
        if (TextUtils.isEmpty(url)) {
            VipReporter.setClocation("21302");
            url = VipReporter.getInstance(fragment$21.fragment.getActivity()).buildUrl("https://club.videoapp.example/pay/index.html", GlobalConfig.vipFrom, AppInfoUtil.getUuid(), AppInfoUtil.getVersionName(), "VIP_F", "", "", "", "", "", "", "", "vip", "0", "", "");
        }
        // Whichever URL was chosen opens in WebActivity before the float is hidden.
        WebActivity.start(fragment$21.fragment.context, url);
        fragment$21.fragment.hideVipPromotionFloat();
        // Sends the click report URLs saved from the promotion settings, then a click event on the
        // application context.
        VipDialogReporter.reportUrls(fragment$21.fragment.getActivity(), fragment$21.fragment.promotionClickReportUrls);
        VipDialogReporter.reportClick(ImgoApplication.getContext(), "1", 8, "app_touchpv_vip_pop");
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$21.class);
        // Filled once by the static initializer, before any click can build a join point from
        // staticPartClick.
        staticPartClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvenor.ui.main.MainFragment$21", "android.view.View", "view", "", "void"), 1772);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
