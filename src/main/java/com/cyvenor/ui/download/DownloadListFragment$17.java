/*
 * Click handler that closes the fragment's VIP dialog, sets the VIP statistics context and opens a
 * web page. The page address is built from the VIP-only pay URL and the two captured strings.
 * onClick does not do this work itself. It builds an AspectJ join point from the static part made
 * when the class loads and passes a closure to LibTryCatchRuntimeAspect.
 */
package com.cyvenor.ui.download;

import android.view.View;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.mpdt.statistics.vip2.VipStatistics;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.pay.PayUrls;
import com.cyvenor.ui.browser.WebActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DownloadListFragment$17 implements View.OnClickListener {
    /**
     * Describes onClick's execution; filled once by ajc$preClinit from the static initializer,
     * before any click can use it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final DownloadListFragment fragment;
    final String vipUrlParam1;
    final String vipUrlParam2;

    DownloadListFragment$17(DownloadListFragment fragment, String vipUrlParam1, String vipUrlParam2) {
        this.fragment = fragment;
        this.vipUrlParam1 = vipUrlParam1;
        this.vipUrlParam2 = vipUrlParam2;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            // The array holds this listener, the clicked view and the join point, in the same
            // order as the parameters of the static body method below.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new DownloadListFragment17Invocation(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves onClick unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    static {
        // Runs once at class load, so ajc$tjp_0 is set before onClick builds a join point from it.
        DownloadListFragment$17.ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DownloadListFragment.java", DownloadListFragment$17.class);
        DownloadListFragment$17.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvenor.ui.download.DownloadListFragment$17", "android.view.View", "v", "", "void"), 2086);
    }

    static final void ajc$inlineAccessMethod$com_cyvenor_ui_download_DownloadListFragment$17$com_cyvenor_ui_download_DownloadListFragment_lambda$2(DownloadListFragment$17 listener, View view, JoinPoint joinPoint) {
        // Dismisses the VIP dialog, records location and source type for statistics, then starts
        // the web page with the pay URL and both captured strings.
        DialogUtils.dismiss(listener.fragment.vipDialog);
        VipStatistics.setClocation("20602");
        VipStatistics.setSourceType(6);
        WebActivity.start(listener.fragment.getActivity(), listener.fragment.getMPPOpenVIPUrl(PayUrls.getVipOnlyPayUrl(), listener.vipUrlParam1, listener.vipUrlParam2));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
