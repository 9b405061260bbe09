/*
 * Starts the native P2P downloader and keeps the shared GlobalConstants P2P flags in step with it.
 * init checks the switches, loads the native library, sets the flags, sizes the cache from free
 * storage and starts the engine, retrying on later ports. Every failure after the library loads
 * clears p2pEnabled. The static switch methods and release check p2pEnabled first and do nothing
 * while it is false. Engine callbacks arrive through onNotify.
 */
package com.rallerel.player.p2p;

import android.content.Context;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.StorageUtil;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.mpdt.statistics.p2p.P2pLoadStatistics;
import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.p2p.IP2pMgr;
import com.cyvenor.downloader.p2p.ImgoP2pLoader;
import com.cyvenor.downloader.p2p.ImgoP2pMgr;

/**
 * p2p 组件化管理类
 */
public class P2pManager implements IP2pMgr.OnNotifyMsgListener {
    private static final String TAG = "p2p";
    private static P2pManager instance;
    private boolean soLoaded;//是否加载了p2p的so库
    private Context context;

    private P2pLoadStatistics statistics;
    private static final int MAX_PORT_RETRIES = 10;

    private P2pManager(){
        statistics = P2pLoadStatistics.getInstance(AppContext.getContext());
    }

    /**
     * Creates the single instance on first use; the statistics reporter is bound to the
     * application context, not to any context later passed to init.
     */
    public static synchronized P2pManager getInstance() {
        if (instance == null) {
            synchronized (P2pManager.class) {
                if (instance == null) {
                    instance = new P2pManager();
                }
            }
        }
        return instance;
    }

    public boolean isSoLoaded() {
        return soLoaded;
    }

    @WithTryCatchRuntime
    public void init(Context context, P2pDetails details){
        // A missing config or a closed proxy switch only reports and returns, leaving the global
        // flags as they were.
        if (details == null || details.proxystatus != P2pDetails.STATUS_OPEN) {
            statistics.report("300", "1.0.0.66");
            return;
        }
        // Returns before any flag is set when the engine is already initialized or
        // BuildHelper.supportX86() is true.
        if (ImgoP2pMgr.getInstance().hasInit() || BuildHelper.supportX86()){ return;}

        this.context = context;
        //加载so
        if(!soLoaded){
            // soLoaded is set only on success, so a failed load is tried again on the next init
            // call.
            soLoaded = loadP2pSo(context);
            if(!soLoaded){
                statistics.report("301", "1.0.0.66");
                return;
            }
        }
        // 开启P2P 开关
        GlobalConstants.p2pEnabled = true;
        GlobalConstants.p2pDownloadEnabled = details.status == P2pDetails.STATUS_OPEN;
        GlobalConstants.p2pUploadEnabled = details.uploadstatus == P2pDetails.STATUS_OPEN;
        // Upload needs both the overall and the upload switch on, while download follows the
        // overall switch alone; updateUploadStatus may narrow upload again at the end.
        ImgoP2pMgr.getInstance().enableP2pUpload(details.status == P2pDetails.STATUS_OPEN && details.uploadstatus == P2pDetails.STATUS_OPEN);
        ImgoP2pMgr.getInstance().enableP2pDownload(details.status == P2pDetails.STATUS_OPEN);
        statistics.report("0", "1.0.0.66");

        int maxusespace = calcMaxCacheSpaceMb();    // 动态计算大小
        // For example, 90 MB free gives a budget of 45 MB, below the 50 MB floor, so P2P is turned
        // off although the switches above were already applied.
        if (maxusespace < 50) {
            GlobalConstants.p2pEnabled = false;
            return;
        }

        // begin init
        IP2pMgr.Config config = new IP2pMgr.Config();
        config.mConfigPath = StorageUtil.getStorageDir(context).getParent() + "/config/";
        config.mCachePath = StorageUtil.getStorageDir(context).getAbsolutePath() + "/p2p/cache/";
        config.mHttpport = 30107;
        config.mMaxusespace = maxusespace;
        int result = initWithRetry(config);
        // Any non-zero code left after the port retries disables P2P and is reported as an error.
        if (result != 0) {
            P2pStaticsReporter.postError(P2pStaticsReporter.ErrorCodes.mapToErrorCode(result),
                    AppContext.getContext().getResources().getString(R.string.p2p_init_error));
            GlobalConstants.p2pEnabled = false;
            return ;
        }

        ImgoP2pMgr.getInstance().setDid(DeviceUtil.getDeviceId());
        ImgoP2pMgr.getInstance().setUuid(DeviceUtil.getUuid());
        ImgoP2pMgr.getInstance().setApkType(0);
        ImgoP2pMgr.getInstance().setNotifyListener(this);
        // Runs last so the upload state reflects the current network type once the engine is
        // ready.
        updateUploadStatus();
    }

    /**
     * 清除 p2p 缓存。
     */
    public void clearCache() {
        if (!soLoaded) {
            return;
        }
        ImgoP2pMgr.getInstance().CleanCache();
    }

    /**
     * Only acts while p2pEnabled is set; unInit runs on its own thread and the caller waits at
     * most 1.5 s, returning even if unInit is still running.
     */
    public void release(){
        if(!GlobalConstants.p2pEnabled){return;}
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ImgoP2pMgr.getInstance().unInit();
                }
            });
            thread.start();
            thread.join(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    private boolean loadP2pSo(Context context){
        return ImgoP2pLoader.loadLibrary(0, context.getFilesDir().getParentFile().getAbsolutePath() + "/lib");
    }

    /**
     * Upload is turned on only when NetworkObserver.getNetworkType() returns 1; with the upload
     * switch off nothing changes here.
     */
    static void updateUploadStatus(){
        if (!GlobalConstants.p2pEnabled) {
            return;
        }
        //根据上传开关，更新上传状态
        if(GlobalConstants.p2pUploadEnabled){
            ImgoP2pMgr.getInstance().enableP2pUpload(NetworkObserver.getNetworkType()==1);
        }
    }

    public static void applyP2pSwitch(boolean enableUpload, boolean enableDownload){
        if (!GlobalConstants.p2pEnabled) { // 无p2p能力,直接返回
            return;
        }
        // Both calls sit behind the upload switch, so with upload off the download request is
        // ignored too.
        if(GlobalConstants.p2pUploadEnabled){  // 支持P2P上传
            ImgoP2pMgr.getInstance().enableP2pUpload(enableUpload);
            ImgoP2pMgr.getInstance().enableP2pDownload(enableDownload);
        }
    }

    /**
     * The do-while makes at least one attempt and stops at the first zero result or after 11
     * attempts, on ports 30107, 30117 up to 30207; the port is bumped even after success, so
     * config ends 10 above the port that worked.
     */
    private int initWithRetry(IP2pMgr.Config config) {
        int count = 0;
        int result = 0;
        do {
            result = ImgoP2pMgr.getInstance().init(config, this.context);
            config.mHttpport += 10; // try the next port on retry
            ++count;
        } while (result != 0 && count <= MAX_PORT_RETRIES);
        return result;
    }

    /**
     * Works in whole megabytes, from external storage when present and internal storage otherwise:
     * at 700 MB or more free the budget is 700, below that it is half the free space, so 300 MB
     * free gives 150.
     */
    private int calcMaxCacheSpaceMb() {
        long cacheSpace;
        int maxusespace = 700;
        if (StorageUtil.hasExternalStorage()) {
            cacheSpace = StorageUtil.getExternalAvailableBytes() / (1024 * 1024);
            if (cacheSpace < 700) { // try to occupy < 50% space
                maxusespace = (int)(cacheSpace / 2);
            }
        } else {
            cacheSpace = StorageUtil.getInternalAvailableBytes() / (1024 * 1024);
            if (cacheSpace < 700) { // try to occupy < 50% space
                maxusespace = (int)(cacheSpace / 2);
            }
        }
        return maxusespace;
    }

    public static int boolToInt(boolean flag) {
        return flag ? 1 : 0;
    }

    @Override
    public void onNotify(int arg1, int arg2, String message) {
        // Only this one code is logged; every other notification is ignored.
        if (arg1 == 18116) {
            MLog.instance.log(TAG, String.format("[P2P-CallBack]:Result(%1$s) Message(%2$s)", arg2, message));
        }
    }

}
