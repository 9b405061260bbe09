/*
 * Handles the three buttons of a tips dialog raised for a whole list of download items, using the
 * FreeInfoEntity and list captured when the listener is made. Every button first dismisses the
 * fragment's freeDialog and ends by logging the dialog and button name. The pay button stores a
 * preference flag, opens the entity's promotion URL in WebActivity for a result and reports the
 * unids of all listed items. The Wi-Fi button shows a toast, and the settings button opens
 * download settings for a result. Each callback passes through the crash-handling aspect before
 * its static handler runs.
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

import java.util.List;

class DownloadListFragment$13 implements TipsListener {
    private static JoinPoint.StaticPart tipsPayFreeClickPoint = null;
    private static JoinPoint.StaticPart wifiOnlyClickPoint = null;
    private static JoinPoint.StaticPart goSettingClickPoint = null;
    final FreeInfoEntity val$entity;
    /**
     * Raw List; the pay handler casts each element to DownloadItem while iterating.
     */
    final List val$list;
    final DownloadListFragment fragment;

    DownloadListFragment$13(DownloadListFragment downloadListFragment, FreeInfoEntity freeInfoEntity, List list) {
        this.fragment = downloadListFragment;
        this.val$entity = freeInfoEntity;
        this.val$list = list;
    }

    @Override
    @WithTryCatchRuntime
    public void tipsPayFreeClick() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadListFragment13Invoker(new Object[]{this, Factory.makeJP(tipsPayFreeClickPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleTipsPayFreeClick(DownloadListFragment$13 listener, JoinPoint inv) {
        DialogUtils.dismiss(listener.fragment.freeDialog);
        // The flag is committed before the web page is started.
        PreferenceHelper.putBooleanCommit("goto_pay_free", true);
        String str = "";
        // A null entity gives an empty URL, and the activity is still started with it.
        WebActivity.startForResult(listener.fragment.getActivity(), listener.val$entity != null ? listener.val$entity.promotion_url : str, 777);
        if (listener.fragment.reportProxy != null) {
            // Each item's unid is followed by "&", so unids "a" and "b" build "a&b&", and an empty
            // list reports "".
            String unids = str;
            for (DownloadItem i : (List<DownloadItem>) listener.val$list) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(unids);
                stringBuilder.append(listener.fragment.getDownloadUnid(i));
                stringBuilder.append("&");
                unids = stringBuilder.toString();
            }
            // Without a reportProxy, neither the unid string nor the report is made.
            listener.fragment.reportProxy.report(unids, 6, ReportData.getSource(), "app_touchpv_watch_downdaoliumovie");
        }
        MLog.i("20", "DListFragment", UrlUtils.join(new String[]{"showFreeNotOrderedDialogBeforeDownload", "tipsPayFreeClick"}));
    }

    @Override
    @WithTryCatchRuntime
    public void onWiFiOnlyClick() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadListFragment13SecondInvoker(new Object[]{this, Factory.makeJP(wifiOnlyClickPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleWiFiOnlyClick(DownloadListFragment$13 listener, JoinPoint inv) {
        DialogUtils.dismiss(listener.fragment.freeDialog);
        ToastUtil.show(R.string.add_to_download_list);
        MLog.i("20", "DListFragment", UrlUtils.join(new String[]{"showFreeNotOrderedDialogBeforeDownload", "onWiFiOnlyClick"}));
    }

    @Override
    @WithTryCatchRuntime
    public void onGoSettingClick() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadListFragment13ThirdInvoker(new Object[]{this, Factory.makeJP(goSettingClickPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleGoSettingClick(DownloadListFragment$13 listener, JoinPoint inv) {
        DialogUtils.dismiss(listener.fragment.freeDialog);
        // Passes the fragment and 6145, the same arguments as the other tips listeners' settings
        // buttons.
        DownloadSettingsLauncher.openDownloadSettingsForResult(listener.fragment, 6145);
        MLog.i("20", "DListFragment", UrlUtils.join(new String[]{"showFreeNotOrderedDialogBeforeDownload", "onGoSettingClick"}));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DownloadListFragment.java", DownloadListFragment$13.class);
        tipsPayFreeClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "tipsPayFreeClick", "com.cyvenor.ui.download.DownloadListFragment$13", "", "", "", "void"), 1842);
        wifiOnlyClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onWiFiOnlyClick", "com.cyvenor.ui.download.DownloadListFragment$13", "", "", "", "void"), 1867);
        goSettingClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onGoSettingClick", "com.cyvenor.ui.download.DownloadListFragment$13", "", "", "", "void"), 1877);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Fills the three static parts that the callbacks use to build their join points.
        initJoinPoints();
    }
}
