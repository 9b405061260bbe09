/*
 * Forwards playback-related requests, registered under a router path, to process-wide singletons
 * for collect status, downloads, P2P, ad text, player logging and the floating window. Each method
 * passes its arguments to one manager, or to a short fixed sequence of managers, and the class
 * keeps no fields of its own. init installs a logging bridge so the player library's messages
 * reach the app's two loggers. initialize2 configures P2P once and then re-initialises it on
 * network changes. releaseResources and refreshDownloads act as counterparts for the download
 * managers.
 */
package play.provider;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.media.player.MgtvPlayerLogger;
import com.rallerel.media.widget.MgtvVideoView;
import com.rallerel.oversea.offline.downloader.DownloadDirManager;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.ui.DownloadTabFragment;
import com.rallerel.oversea.play_api.AdShowEntity;
import com.rallerel.oversea.lansaza.ad.AdTxtManager;
import com.rallerel.oversea.lansaza.p2p.FlowReportHelper;
import com.rallerel.oversea.lansaza.p2p.P2pManager;

import java.util.List;

import app.collect.CollectManager;

import app.route2.CollectCallback;
import app.route2.PlayProvider;

import app.util7.Logger2;

import app.data2.DownloadTaskInfo;

import app.logging.LogPrinter;

import app.log4.LogController;

import app.network.NetworkMonitor;
import app.network.NetworkListener;

import app.core.AppContext;
import app.core.GlobalSettings;

import app.apkdownload.ApkDownloadManager;

import floatwindow.FloatingWindowManager;

@Route(path = "/play/provider")
public class PlayProviderImpl implements PlayProvider{

    @Override
    public void openCollectPage(String str, String str2, String str3, int currentState, @NonNull CollectCallback collectCallback) {
        // The method returns nothing, so any outcome of the check reaches the caller only through
        // collectCallback.
        CollectManager.getInstance().checkCollectStatus(str, str2, str3, currentState, collectCallback);
    }

    @Override
    public void releaseResources() {
        // The downloader is released before the directory list is cleared, and the clear uses the
        // application-wide context rather than a caller's context.
        DownloaderManager.getInstance().release();
        DownloadDirManager.getInstance().clearDirList(AppContext.getContext());
    }

    @Override
    public void initialize2(Context context) {
        LogPrinter.print(4, "P2pManagerWrapper", "startUpInitP2p");
        // A null context skips both the P2P configuration and the listener registration, so later
        // network changes trigger nothing from here.
        if (context != null) {
            P2pManager.setNewP2pConfig(context.getApplicationContext());
            // 网络变化时初始化p2p
            NetworkMonitor.getInstance().addListener(new NetworkListener() {
                @Override
                public void onNetworkChanged(int networkConnected) {
                    // Every reported state except 2 re-runs P2P initialisation with the
                    // application context; state 2 is ignored.
                    if (networkConnected != 2) {
                        P2pManager.getInstance2().initP2pForQingLang(context.getApplicationContext());
                    }
                }
            });
        }
    }

    @Override
    public String getTabTitle(int index) {
        // Returns the downloader's play URL for the index, not a title string; the index is passed
        // through unchanged.
        return DownloaderManager.getInstance().getPlayUrl(index);
    }

    @Override
    public void setMiniPlayer(boolean z) {
        // The boolean is forwarded as the P2P manager's app-visibility flag.
        P2pManager.getInstance2().onAppVisibleChanged(z);
    }

    @Nullable
    @Override
    public Class<? extends Fragment> getFragmentClass(Context context) {
        // Without a context there is no class loader to load the fragment with, so null is
        // returned.
        if (context == null) {
            return null;
        }
        try {
            // The download tab fragment class is loaded by name through the context's class
            // loader; any exception is printed and becomes a null return.
            return FragmentFactory.loadFragmentClass(context.getClassLoader(),
                    DownloadTabFragment.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public AdShowEntity getAdEntity() {
        return AdTxtManager.getInstance().buildOpenVipEntity();
    }

    @Nullable
    @Override
    public DownloadTaskInfo findDownloadTaskByName(String url) {
        //根据标识符去获取任务信息
        return DownloaderManager.getInstance().getDownloadInfoByPlId(url);
    }

    @Override
    public void refreshDownloads() {
        // Reverses releaseResources and also initialises the APK downloader, which
        // releaseResources does not touch.
        DownloadDirManager.getInstance().initialize();
        DownloaderManager.getInstance().init();
        ApkDownloadManager.getInstance().init();
    }

    @Override
    public String getPlayerVersion() {
        // Reports the video view library's version, not the app's.
        return MgtvVideoView.getVersion();
    }

    @Override
    public void openPlayerDetail(boolean isOnlyUpdate, String videoId, String currentVideoId,
                                 String platFrom, int requestFrom, @NonNull CollectCallback callback) {
        // All six arguments are forwarded unchanged, and the result of the update reaches the
        // caller only through callback.
        CollectManager.getInstance().updateCollect(isOnlyUpdate, videoId, currentVideoId,
                platFrom, requestFrom, callback);
    }

    @Override
    public void init(Context context) {
        try {
            // Debug output from the player library is enabled only when the global setting is on;
            // the log callback below is installed either way.
            if (GlobalSettings.enabled) {
                // 如果要debug打印基础库的log，则需要加上如下这句
                MgtvPlayerLogger.openDebugMode(true);
            }

            // Levels 0 to 3 map to debug, info, warn and error; any other level matches no case
            // and is dropped.
            MgtvPlayerLogger.setLogCallback(new MgtvPlayerLogger.OnLogCallback() {
                @Override
                public void onLogCb(int level, String module, String tag, String log) {
                    switch (level) {
                        case 0://debug
                            try {
                                // Logger2 receives debug messages through its info call, so the
                                // "(debug)" prefix keeps them distinguishable.
                                Logger2.info(tag, "(debug)" + log);
                                LogController.logDebug(module, tag, log);
                            } catch (Throwable throwable) {
                                // Each case catches its own Throwable, so a failing logger does
                                // not propagate back into the player library's callback.
                                throwable.printStackTrace();
                            }
                            break;

                        case 1://info
                            try {
                                Logger2.info(tag, log);
                                LogController.logInfo(module, tag, log);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            break;

                        case 2://warn
                            try {
                                Logger2.warn(tag, log);
                                // LogController receives warnings as info, because only its debug,
                                // info and error calls are used here.
                                LogController.logInfo(module, tag, log);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            break;

                        case 3://error
                            try {
                                Logger2.error(tag, log);
                                LogController.logError(module, tag, log);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            break;
                    }
                }
            });
        } catch (Throwable throwable) {
            // Failures while installing the logger are printed and swallowed, so init does not
            // propagate them.
            throwable.printStackTrace();
        }
    }

    @Override
    public void clearPlayerState() {
        // Clearing player state releases only the P2P manager.
        P2pManager.getInstance2().release();
    }

    @Override
    public List<String> getPendingIds() {
        // The pending ids are the downloader's video id list, returned exactly as the manager
        // supplies it.
        return DownloaderManager.getInstance().getDownloadVideoIdList();
    }

    @Nullable
    @Override
    public DownloadTaskInfo findDownloadTaskByIndex(int index) {
        // The int index is used as a video id for the lookup; the result may be null.
        return DownloaderManager.getInstance().getDownloadInfoByVideoId(index);
    }

    @Override
    public void setPlayerVisible(boolean b) {
        // The visibility flag only toggles HTTPS flow reporting.
        FlowReportHelper.setHttpsReportEnabled(b);
    }

    @Override
    public void setNightMode(boolean nightMode) {
        // Night mode is forwarded to the floating window as a screen-lock change.
        FloatingWindowManager.INSTANCE.onScreenLockChanged(nightMode);
    }

    @Nullable
    @Override
    public DownloadTaskInfo findDownloadTaskById(String clipId) {
        // Looks the task up by clip id; a null result means the manager has no match.
        return DownloaderManager.getInstance().getDownloadInfoByClipId(clipId);
    }
}
