/*
 * Handles a tips dialog whose log tag names a definition failure while adding a download. Only the
 * Wi-Fi and settings buttons act: each dismisses the fragment's freeDialog, then shows the
 * added-to-list toast or opens download settings, and logs the dialog and button name. Both
 * callbacks pass through the crash-handling aspect with join points built from static parts made
 * once at class load.
 */
package com.cyvenor.ui.download;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.UrlUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.offline.dialog.TipsListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DownloadListFragment$15 implements TipsListener {
    private static JoinPoint.StaticPart wifiOnlyClickPoint = null;
    private static JoinPoint.StaticPart goSettingClickPoint = null;
    final DownloadListFragment fragment;

    DownloadListFragment$15(DownloadListFragment downloadListFragment) {
        this.fragment = downloadListFragment;
    }

    /**
     * The pay button does nothing here, so it has no aspect wrapper or join point.
     */
    @Override
    public void tipsPayFreeClick() {
    }

    @Override
    @WithTryCatchRuntime
    public void onWiFiOnlyClick() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadListFragment15Invoker(new Object[]{this, Factory.makeJP(wifiOnlyClickPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleWiFiOnlyClick(DownloadListFragment$15 listener, JoinPoint inv) {
        // The dialog is dismissed before the toast is shown.
        DialogUtils.dismiss(listener.fragment.freeDialog);
        ToastUtil.show(R.string.add_to_download_list);
        MLog.i("20", "DListFragment", UrlUtils.join(new String[]{"showFreeDefinitionFailedDialogOnAddDownload", "onWiFiOnlyClick"}));
    }

    @Override
    @WithTryCatchRuntime
    public void onGoSettingClick() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadListFragment15SecondInvoker(new Object[]{this, Factory.makeJP(goSettingClickPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleGoSettingClick(DownloadListFragment$15 listener, JoinPoint inv) {
        DialogUtils.dismiss(listener.fragment.freeDialog);
        // Opens download settings from the fragment, with 6145 as the request argument, after the
        // dialog is closed.
        DownloadSettingsLauncher.openDownloadSettingsForResult(listener.fragment, 6145);
        MLog.i("20", "DListFragment", UrlUtils.join(new String[]{"showFreeDefinitionFailedDialogOnAddDownload", "onGoSettingClick"}));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DownloadListFragment.java", DownloadListFragment$15.class);
        wifiOnlyClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onWiFiOnlyClick", "com.cyvenor.ui.download.DownloadListFragment$15", "", "", "", "void"), 1987);
        goSettingClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onGoSettingClick", "com.cyvenor.ui.download.DownloadListFragment$15", "", "", "", "void"), 1997);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Sets both static parts before either callback can build a join point.
        initJoinPoints();
    }
}
