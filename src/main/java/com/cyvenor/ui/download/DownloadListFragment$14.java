/*
 * Handles the three buttons of a tips dialog raised for a single download item, using the
 * FreeInfoEntity and item captured when the listener is made. Each button dismisses the fragment's
 * freeDialog and then logs the dialog and button name. The pay button commits a preference flag,
 * opens the promotion URL in WebActivity for a result and reports that one item's unid. The Wi-Fi
 * button shows the added-to-list toast, and the settings button opens download settings for a
 * result. Every callback is run through the crash-handling aspect with its own join point.
 */
package com.cyvenor.ui.download;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.mpdt.data.ReportData;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import com.cyvenor.offline.dialog.TipsListener;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.download.bean.DownloadItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DownloadListFragment$14 implements TipsListener {
    private static JoinPoint.StaticPart tipsPayFreeClickPoint = null;
    private static JoinPoint.StaticPart wifiOnlyClickPoint = null;
    private static JoinPoint.StaticPart goSettingClickPoint = null;
    final FreeInfoEntity val$entity;
    final DownloadItem val$item;
    final DownloadListFragment fragment;

    /**
     * The entity and item are fixed for the life of this listener, so each dialog needs its own
     * instance.
     */
    DownloadListFragment$14(DownloadListFragment downloadListFragment, FreeInfoEntity freeInfoEntity, DownloadItem downloadItem) {
        this.fragment = downloadListFragment;
        this.val$entity = freeInfoEntity;
        this.val$item = downloadItem;
    }

    @Override
    @WithTryCatchRuntime
    public void tipsPayFreeClick() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadListFragment14Invoker(new Object[]{this, Factory.makeJP(tipsPayFreeClickPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleTipsPayFreeClick(DownloadListFragment$14 listener, JoinPoint inv) {
        DialogUtils.dismiss(listener.fragment.freeDialog);
        PreferenceHelper.putBooleanCommit("goto_pay_free", true);
        // With a null entity the URL falls back to the empty string, and the page is still opened.
        WebActivity.startForResult(listener.fragment.getActivity(), listener.val$entity != null ? listener.val$entity.promotion_url : "", 777);
        if (listener.fragment.reportProxy != null) {
            // Reports just this item's unid, with no "&" separator, and only when the fragment has
            // a reportProxy.
            listener.fragment.reportProxy.report(listener.fragment.getDownloadUnid(listener.val$item), 6, ReportData.getSource(), "app_touchpv_watch_downdaoliumovie");
        }
        MLog.i("20", "DListFragment", UrlUtils.join(new String[]{"showFreeNotOrderedDialogBeforeDownload", "tipsPayFreeClick"}));
    }

    @Override
    @WithTryCatchRuntime
    public void onWiFiOnlyClick() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadListFragment14SecondInvoker(new Object[]{this, Factory.makeJP(wifiOnlyClickPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleWiFiOnlyClick(DownloadListFragment$14 listener, JoinPoint inv) {
        DialogUtils.dismiss(listener.fragment.freeDialog);
        // The toast is the only work besides dismissing and logging; this listener starts no
        // download itself.
        ToastUtil.show(R.string.add_to_download_list);
        MLog.i("20", "DListFragment", UrlUtils.join(new String[]{"showFreeNotOrderedDialogBeforeDownload", "onWiFiOnlyClick"}));
    }

    @Override
    @WithTryCatchRuntime
    public void onGoSettingClick() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadListFragment14ThirdInvoker(new Object[]{this, Factory.makeJP(goSettingClickPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleGoSettingClick(DownloadListFragment$14 listener, JoinPoint inv) {
        DialogUtils.dismiss(listener.fragment.freeDialog);
        // The fragment is passed so download settings are opened from it, with 6145 as the request
        // argument.
        DownloadSettingsLauncher.openDownloadSettingsForResult(listener.fragment, 6145);
        MLog.i("20", "DListFragment", UrlUtils.join(new String[]{"showFreeNotOrderedDialogBeforeDownload", "onGoSettingClick"}));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DownloadListFragment.java", DownloadListFragment$14.class);
        tipsPayFreeClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "tipsPayFreeClick", "com.cyvenor.ui.download.DownloadListFragment$14", "", "", "", "void"), 1916);
        wifiOnlyClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onWiFiOnlyClick", "com.cyvenor.ui.download.DownloadListFragment$14", "", "", "", "void"), 1937);
        goSettingClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onGoSettingClick", "com.cyvenor.ui.download.DownloadListFragment$14", "", "", "", "void"), 1947);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The static parts start null, and this fills all three at class load.
        initJoinPoints();
    }
}
