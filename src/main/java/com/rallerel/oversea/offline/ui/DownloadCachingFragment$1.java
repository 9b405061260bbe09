/*
 * Handles taps on rows of the caching list. The public onItemClick wraps the call in an AspectJ
 * join point and passes the listener, view, position and join point to LibTryCatchRuntimeAspect
 * through CachingFragment1ClickInvoker; onItemClickBody holds the click logic and reads the
 * fragment's state through its static accessors. In edit mode a tap flips the row's checked flag.
 * Otherwise it pauses a running download or starts a stopped one, subject to the network and
 * mobile-data settings. Either way the tapped row is redrawn and a button is refreshed from the
 * fragment's state.
 */
package com.rallerel.oversea.offline.ui;

import android.view.View;

import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.provider.SettingProvider;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.common.core.download.entity.DownloadTask;
import app.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import app.common.feature.offline.R;
import app.offline.bridge.ui.CachingFragment1ClickInvoker;
import app.ui.widget.BaseRecyclerAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DownloadCachingFragment$1 implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Static description of onItemClick's execution, built once by the static initializer and
     * shared by every listener instance; it stays null until ajc$preClinit runs.
     */
    private static JoinPoint.StaticPart onItemClickJoinPoint = null;
    public final DownloadCachingFragment this$0;

    static {
        ajc$preClinit();
    }

    public DownloadCachingFragment$1(DownloadCachingFragment paramDownloadCachingFragment) {
        this$0 = paramDownloadCachingFragment;
    }

    private static void ajc$preClinit() {
        Factory localFactory = new Factory("DownloadCachingFragment.java", DownloadCachingFragment$1.class);
        // Describes the public void onItemClick(View, int) as a method-execution join point; the
        // parameter names must line up one for one with the type list.
        onItemClickJoinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onItemClick", "",
                "android.view.View:int", "view:position", "", "void"), 290);
    }

    public static final void onItemClickBody(DownloadCachingFragment$1 listener, View paramView, int position,
            JoinPoint paramJoinPoint) {
        // Stale or negative positions are ignored silently, for example position 3 after the list
        // has shrunk to three items.
        if (position >= 0 && position < DownloadCachingFragment.getCachingList(listener.this$0).size()) {
            DownloadModel localDownloadModel =
                    (DownloadModel) DownloadCachingFragment.getCachingList(listener.this$0).get(position);
            DownloadTask localDownloadTask = localDownloadModel.getDownloadInfo();
            // Rows without task info do nothing in either mode.
            if (localDownloadTask == null) {
                return;
            }
            if (DownloadCachingFragment.isEditMode(listener.this$0)) {
                // The checked map is keyed by task id rather than row position, so the flag
                // belongs to the task.
                int taskId = localDownloadModel.getDownloadInfo().getTaskId();
                boolean checked = DownloadCachingFragment.getCheckedMap(listener.this$0).get(taskId);
                DownloadCachingFragment.getCheckedMap(listener.this$0).put(taskId, !checked);
                // The bottom buttons are refreshed because the selection count just changed.
                DownloadCachingFragment.invokeUpdateBottomButton(listener.this$0);
                DownloadCachingFragment.getAdapter(listener.this$0).notifyItemChanged(position);
            } else {
                // The connectivity check comes before both pause and resume, so even pausing is
                // refused while offline.
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtils.show(R.string.network_disconnected);
                    return;
                }
                // Downloading means pause. On mobile data without traffic permission the dialog is
                // shown and nothing starts. Otherwise the download is activated.
                if (localDownloadModel.isDownloading()) {
                    DownloaderManager.getInstance().pauseDownload(localDownloadTask.getTaskId());
                    DownloaderManager.MLog("Download-Operation", "Pause", localDownloadTask, "");
                } else if (NetworkUtil.isMobileNetwork() && !SettingProvider.isTrafficDownloadAllowed()) {
                    DownloadCachingFragment.invokeShowTrafficDialog(listener.this$0);
                } else {
                    DownloaderManager.getInstance().activateDownload(localDownloadModel);
                    DownloaderManager.MLog("Download-Operation", "Activate", localDownloadTask, "");
                }
                // The row is redrawn and the pause-all button re-evaluated on all three paths,
                // including the dialog path where no task changed.
                DownloadCachingFragment.getAdapter(listener.this$0).notifyItemChanged(position);
                DownloadCachingFragment.invokeUpdatePauseAllButton(listener.this$0);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onItemClick(View paramView, int paramInt) {
        try {
            // This listener is passed as both the this object and the target, followed by the view
            // and the boxed position.
            JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, paramView,
                    Conversions.intObject(paramInt));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array order matches onItemClickBody's parameters: listener, view, position, join
            // point.
            Object[] args = {this, paramView, Conversions.intObject(paramInt), joinPoint};
            aspect.excuteWithTryCatch(new CachingFragment1ClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged without being wrapped.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
