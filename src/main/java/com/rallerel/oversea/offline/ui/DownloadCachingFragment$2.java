/*
 * Dispatches clicks from the caching screen's header and bottom bar by view id, wrapped like the
 * item listener. onClick builds a join point and hands the listener, view and join point to
 * LibTryCatchRuntimeAspect via CachingFragment2ClickInvoker, while onClickBody holds the logic.
 * Back finishes the host activity, and edit, select-all and delete call into the fragment.
 * Pause-all toggles every download using the fragment's paused flag, which it changes together
 * with the button label. The task-number button sends a click event before opening its dialog.
 */
package com.rallerel.oversea.offline.ui;

import android.view.View;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.provider.SettingProvider;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.common.core.download.entity.DownloadTask;
import app.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import app.common.feature.offline.R;
import app.offline.bridge.ui.CachingFragment2ClickInvoker;
import app.bigdata.report.ClickEventSender;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DownloadCachingFragment$2 implements View.OnClickListener {
    /**
     * Join point description for onClick, created once in the static initializer and shared by all
     * instances.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    public final DownloadCachingFragment this$0;

    static {
        ajc$preClinit();
    }

    public DownloadCachingFragment$2(DownloadCachingFragment paramDownloadCachingFragment) {
        this$0 = paramDownloadCachingFragment;
    }

    private static void ajc$preClinit() {
        Factory localFactory = new Factory("DownloadCachingFragment.java", DownloadCachingFragment$2.class);
        onClickJoinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "",
                "android.view.View", "", "", "void"), 336);
    }

    public static final void onClickBody(DownloadCachingFragment$2 listener, View paramView, JoinPoint paramJoinPoint) {
        // Ids are compared one after another; a view whose id matches none of them is ignored.
        int i = paramView.getId();
        if (i == R.id.layoutBackView) {
            // The host activity can be null, in which case back does nothing.
            if (listener.this$0.getHostActivity() != null) {
                listener.this$0.getHostActivity().finish();
            }
        } else if (i == R.id.btnEdit) {
            DownloadCachingFragment.invokeToggleEditMode(listener.this$0);
        } else if (i == R.id.btnPauseAll) {
            // Offline blocks both pause-all and resume-all before the paused flag is read.
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtils.show(R.string.network_disconnected);
                return;
            }
            // A true paused flag means the button currently offers to start all, so this branch
            // resumes and relabels it to pause all.
            if (DownloadCachingFragment.isPaused(listener.this$0)) {
                // On mobile data without traffic permission only the dialog is shown; the flag and
                // label stay unchanged.
                if (NetworkUtil.isMobileNetwork() && !SettingProvider.isTrafficDownloadAllowed()) {
                    DownloadCachingFragment.invokeShowTrafficDialog(listener.this$0);
                } else {
                    DownloadCachingFragment.getPauseAllButton(listener.this$0)
                            .setText(listener.this$0.getString(R.string.download_pause_all));
                    DownloaderManager.getInstance().activateDownloadAll();
                    DownloadCachingFragment.setPaused(listener.this$0, false);
                    // The task argument is null because the operation covers every task.
                    DownloaderManager.MLog("Download-Operation", "ActivateAll", (DownloadTask) null, "");
                }
            } else {
                DownloadCachingFragment.getPauseAllButton(listener.this$0)
                        .setText(listener.this$0.getString(R.string.download_start_all));
                DownloaderManager.getInstance().pauseDownloadAll();
                DownloadCachingFragment.setPaused(listener.this$0, true);
                DownloaderManager.MLog("Download-Operation", "PauseAll", (DownloadTask) null, "");
            }
            // The whole list is refreshed because any row may have changed; this also runs after
            // the traffic dialog.
            DownloadCachingFragment.getAdapter(listener.this$0).notifyDataSetChanged();
        } else if (i == R.id.btnSelectAll) {
            // Select-all changes the selection count, so the bottom buttons are refreshed right
            // after.
            DownloadCachingFragment.invokeToggleSelectAll(listener.this$0);
            DownloadCachingFragment.invokeUpdateBottomButton(listener.this$0);
        } else if (i == R.id.btnDelete) {
            DownloadCachingFragment.invokeDeleteSelected(listener.this$0);
        } else if (i == R.id.btnTaskNum) {
            EventClickData clickData = new EventClickData("", "1", "");
            // The click is reported before the dialog opens.
            ClickEventSender.getInstance(AppContext.getContext()).sendEventData(clickData);
            DownloadCachingFragment.invokeShowTaskNumDialog(listener.this$0);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View paramView) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, paramView);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array order matches onClickBody's parameters: listener, view, join point.
            Object[] args = {this, paramView, joinPoint};
            aspect.excuteWithTryCatch(new CachingFragment2ClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
