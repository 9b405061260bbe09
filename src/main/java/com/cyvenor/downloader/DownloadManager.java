/*
 * Keeps one process-wide list of download and offline-play tasks (Downloader objects) and routes
 * start, pause, resume, block, delete, play-URL and cache calls to them. downloaderInitialize must
 * run first: most public entry points return -1 or "" while sdkInitialized is false, and the cap
 * on running downloads comes from initInfo. Download-mode tasks (mode 10) share that cap;
 * canStartDownload counts the running ones, and startNextTask starts one waiting task whenever a
 * callback, event or pause frees a slot. Each download-mode Downloader reports to the inner
 * DownloadListener, which looks up the caller's listener in downloadListeners by task ID and
 * forwards to it. A ten-second status timer pushes foreground and screen events and retries locked
 * tasks, while a one-second timer counts trial time down to zero.
 */
package com.cyvenor.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.rallerel.media.player.helper.MgtvPlayerSupporterV3;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.offline.downloader.DownloadDirInfo;
import com.cyvenor.downloader.download.DownloadListener2;
import com.cyvenor.downloader.download.Downloader;
import com.cyvenor.downloader.p2p.MGP2pLoader;
import com.cyvenor.downloader.p2p.mg.DownloadHlsManager;
import com.cyvenor.easydatasource.EasyDataSourceManager;
import com.cyvenor.easydatasource.EasyDownloadManager;
import com.cyvenor.easydatasource.download.DownloadInitInfo;

import app.download6.DownloadInitInfo2;
import app.download6.DownloadLog;
import app.download6.DownloadUtils;
import app.network.NetworkListener;
import app.network.NetworkMonitor;
import app.p2p.P2pManager2;
import util.AppLog;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import download.dir.DownloadDirManager2;
import httpdns.HttpDnsManager;
import task.DownloadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class DownloadManager implements NetworkListener {
  /**
   * Log tag passed to AppLog in the user-flow and block paths; other messages go through
   * DownloadLog.
   */
  public static final String SDK_TAG = "DownloadSDK_10.1.6_1_oversea";
  /**
   * Last known network code: 1 is wifi, 0 is mobile and 2 is no network, going by the labels in
   * downloaderPushEvent. It starts at 2 and is overwritten by initialization, network push events
   * and onNetworkChanged.
   */
  public int networkStatus = 2;
  /**
   * Shared counter behind every task ID; getFreeTaskId increments it before use, so the first ID
   * built from it ends in 1.
   */
  public static int taskIdSeed;
  /**
   * Set only at the end of a successful downloaderInitialize; nearly every public operation checks
   * it first and bails out with -1, 0 or "" while it is false.
   */
  public static boolean sdkInitialized;
  /**
   * Order is meaningful: started download tasks are put at index 0 and queued ones appended, and
   * every scan (startNextTask, getRunningDownloader) walks from the front. Compound
   * check-then-modify steps also synchronize on this list, on top of its copy-on-write safety.
   */
  public static CopyOnWriteArrayList<Downloader> downloaderList = new CopyOnWriteArrayList<>();
  /**
   * Last app state pushed: 8 means foreground and 7 background, per the log text. It starts at 8
   * and lets downloaderPushEvent forward only real transitions.
   */
  public static int appState = 8;
  /**
   * Last screen state pushed: 13 means screen on and 14 screen off, per the log text; it starts at
   * 13 and filters repeated events the same way.
   */
  public static int screenState = 13;
  public boolean stopped = false;
  /**
   * Caller listeners of download-mode tasks keyed by task ID; the inner DownloadListener forwards
   * to them. Play-mode tasks get the caller's listener set on the Downloader directly and never
   * appear here.
   */
  public HashMap<Integer, DownloadListener2> downloadListeners = new HashMap<>();
  public Context context;
  /**
   * JSON text of the cdnModule object taken from the server config; it is what HLS initialization
   * and later config updates receive.
   */
  public static String serverConfig = "";
  /**
   * True only when the config's useJobSchedule value is exactly 1.
   */
  public boolean useJobSchedule = false;
  public static int videoDownloadType = 1;
  /**
   * HTTP DNS mode from the config; values above 1 are passed to initHttpDns as 2.
   */
  public static int useMGHttpDns;
  /**
   * Set true by event 22 and false by event 23 in setmUserDownloadFlow.
   */
  public static boolean userDownloadFlow;
  /**
   * Whether the HLS path is active. The config turns it on or off, and it is also switched on
   * lazily the first time a media-type-1 task is started, played or deleted. It gates event
   * forwarding to the HLS manager and deinitialization.
   */
  public static boolean hlsEnabled;
  /**
   * Initialization parameters; maxDownloadTaskNum is clamped to 1..5 at init and rewritten by
   * applyMaxDownloadTaskNum. downloaderDeinitialize sets it back to null.
   */
  public static DownloadInitInfo2 initInfo;

  /**
   * Returns the live shared list itself, so changes made through it affect every scan in this
   * class.
   */
  public static CopyOnWriteArrayList<Downloader> getAllDownloaders() {
    return downloaderList;
  }

  // 任务ID = 任务类型 * 10000 + 自增序号
  public static int getFreeTaskId(int type) {
    // Example: with the seed at 4, a type 10 request moves the seed to 5 and returns 100005; a
    // following type 11 request returns 110006.
    return ++taskIdSeed + type * 10000;
  }

  /**
   * Returns the task ID, or -1 on failure. Only types 11 and 10 are handled. Type 11 (play) reuses
   * a matching entry unless that entry is a mode-10 task not at status 4; otherwise it creates and
   * starts a new task and adds it only after a successful start. Type 10 (download) reuses a
   * matching entry or creates one at status 2, registers the caller listener under its ID and
   * starts it only while under the cap.
   */
  @WithTryCatchRuntime
  public int downloaderStartTask(DownloadTask downloadDBInfo, int type, String m3U8Path,
                                 DownloadListener2 downloadListener) {
    if (!sdkInitialized) {
      DownloadLog.logInfo("[downloaderStartTask]download sdk not init, return");
      return -1;
    }
    if (downloadDBInfo == null || downloadListener == null) {
      DownloadLog.logInfo("[downloaderStartTask]param is error, downloadDBInfo: " + downloadDBInfo + ", listener: " + downloadListener);
      return -1;
    }
    // A null key becomes an empty string, so later code that uses the key always gets a non-null
    // value.
    if (null == downloadDBInfo.getDownloadKey()) {
      downloadDBInfo.setDownloadKey("");
    }
    DownloadLog.logInfo("[downloaderStartTask]start task, videoID: " + downloadDBInfo.getVideoId() +
            ", definition: " + downloadDBInfo.getDefinition() + ", mediaType: " + downloadDBInfo.getMediaType() + ", taskType: " +
            type + ", exInfo: " + m3U8Path);
    if (type == 11) {
      // The lock is held across the scan and the possible reuse, so no other synchronized path can
      // change the entry between matching and reconfiguring it.
      synchronized (downloaderList) {
        for (Downloader downloadTask : downloaderList) {
          if (downloadTask == null)
            continue;
          // Any media-type-1 task met during the scan, matching or not, triggers HLS
          // initialization if the config left HLS off; setting hlsEnabled makes this happen once.
          if (!hlsEnabled && 1 == downloadTask.getTask().getMediaType()) {
            if (!DownloadHlsManager.getInstance().isInitHls()) {
              int initRet = DownloadHlsManager.getInstance().downloaderInitialize(context, serverConfig);
              DownloadLog.logInfo("[downloaderStartTask]hls not init, but need init to play, ret: " + initRet);
            }
            hlsEnabled = true;
          }
          // An existing entry matches on both video ID and definition; video ID alone is not
          // enough.
          if (downloadTask.getTask().getVideoId() == downloadDBInfo.getVideoId()
                  && downloadTask.getTask().getDefinition() == downloadDBInfo.getDefinition()) {
            //根据videoid和码率判断,正在下载的任务不新建
            if (downloadTask.getMode() == 10 && downloadTask.getTask().getStatus() != 4) {
              DownloadLog.logInfo("[downloaderStartTask]video is downloading, return, videoID: " + downloadDBInfo.getVideoId() +
                      ", definition: " + downloadDBInfo.getDefinition() + ", status: " + downloadTask.getTask().getStatus());
              return -1;
            } else {
              // The reused Downloader gets a fresh ID and switches to play mode with the new extra
              // path, task and listener, so lookups by its old ID no longer find it.
              int oldTaskId = getFreeTaskId(type);
              downloadTask.setMode(type);
              downloadTask.setTaskId(oldTaskId);
              downloadTask.setExtra(m3U8Path);
              downloadTask.setTask(downloadDBInfo);
              downloadTask.setCallback(downloadListener);
              // On a failed start the Downloader keeps the new settings it was just given, but the
              // caller gets -1.
              if (downloadTask.startTask() < 0) {
                DownloadLog.logInfo("[downloaderStartTask]start play Task failed, taskID: " + oldTaskId + ", videoID: " + downloadDBInfo.getVideoId());
                return -1;
              }
              DownloadLog.logInfo("[downloaderStartTask]start play old task success, videoID: " + downloadDBInfo.getVideoId() + ", taskID: " + oldTaskId);
              return oldTaskId;
            }
          }
        }
      }
      // A new play task is built outside the lock and added to the list only after startTask
      // succeeds, so a failed start leaves nothing behind.
      int taskID = getFreeTaskId(type);
      Downloader downloadTask = new Downloader(context, downloadDBInfo, taskID, type, m3U8Path);
      downloadTask.setCallback(downloadListener);
      if (downloadTask.startTask() < 0) {
        DownloadLog.logInfo("[downloaderStartTask]start play Task failed, taskID: " + taskID + ", videoID: " + downloadDBInfo.getVideoId());
        return -1;
      }
      synchronized (downloaderList) {
        // Guards against adding the same object twice.
        if (!downloaderList.contains(downloadTask)) {
          downloaderList.add(downloadTask);
        }
      }
      DownloadLog.logInfo("[downloaderStartTask]start play task success, videoID: " + downloadDBInfo.getVideoId() + ", taskID: " + taskID);
      return taskID;
    } else if (type == 10) {
      //离线开关为1或easyEnabled为true时初始化EasyDownloadManager
      synchronized (downloaderList) {
        // initEasyDownloadSDK returns -3 when P2P is not switched on, which disables easy mode for
        // this task. Every other result, including -4 and -5, marks the task easy-enabled and
        // picks offlineFormat 1 only when HEVC is supported and the offline format type is 1.
        if (P2pManager2.getInstance().getOfflineSwitch() == 1 || downloadDBInfo.easyEnabled) {
          int ret = initEasyDownloadSDK();
          if (-3 == ret) {
            downloadDBInfo.easyEnabled = false;
          } else {
            downloadDBInfo.easyEnabled = true;
            if (MgtvPlayerSupporterV3.getLastMgtvSupportFormat(context, MgtvPlayerSupporterV3.CODECTYPE.HEVC) && P2pManager2.getInstance().getOfflineFormatType() == 1) {
              downloadDBInfo.offlineFormat = 1;
            } else {
              downloadDBInfo.offlineFormat = 0;
            }
          }
          DownloadLog.logInfo("[downloaderStartTask]downloading, videoID: " + downloadDBInfo.getVideoId() + ", taskID: " + -1 + ", retEasy: " +
                  ret + ", offlineFormat: " + downloadDBInfo.offlineFormat);
        }
        // Reuse path for download mode: looks for an entry with the same video ID and definition.
        for (Downloader downloadTask : downloaderList) {
          if (downloadTask == null)
            continue;
          if (downloadTask.getTask().getVideoId() == downloadDBInfo.getVideoId()
                  && downloadTask.getTask().getDefinition() == downloadDBInfo.getDefinition()) {
            // An entry at status 1 or 4 is returned as is, with its existing ID and no new
            // listener registration.
            if (1 == downloadTask.getTask().getStatus() || 4 == downloadTask.getTask().getStatus()) {
              DownloadLog.logInfo("[downloaderStartTask]downloading or complete, videoID: " + downloadDBInfo.getVideoId() + ", taskID: " +
                      -1 + ", status: " + downloadTask.getTask().getStatus());
              return downloadTask.getTaskId();
            }
            // Otherwise the entry keeps its old ID, is rewired to the inner listener, switched to
            // mode 10 and set to status 2. The caller's listener is registered under the old ID,
            // which addDownloadListener skips if that ID or that listener is already present.
            int oldTaskId = downloadTask.getTaskId();
            downloadTask.setExtra(m3U8Path);
            downloadTask.setTask(downloadDBInfo);
            downloadTask.setCallback(new DownloadListener());
            downloadTask.setMode(type);
            downloadTask.getTask().setStatus(2);
            addDownloadListener(oldTaskId, downloadListener);
            // Starts only while under the cap; otherwise the entry stays at status 2 until
            // startNextTask picks it up.
            if (canStartDownload()) {
              if (!startTaskByForce(downloadTask)) {
                DownloadLog.logInfo("[downloaderStartTask]start download old Task failed, taskID: " + oldTaskId + ", videoID: " + downloadDBInfo.getVideoId());
              }
            }
            // Trial time is stamped only when it is non-negative. The caller is then sent one
            // progress callback with task ID -1, even when nothing was started.
            if (DownloadUtils.getTrialTime() >= 0) {
              downloadDBInfo.setTrialTime(DownloadUtils.getTrialTime());
            }
            downloadListener.onDownloadProgress(-1, downloadTask.getTask(), "");
            DownloadLog.logInfo("[downloaderStartTask]start download task use old task success, videoID: " + downloadDBInfo.getVideoId() + ", taskID: " + oldTaskId);
            return oldTaskId;
          }
        }
      }
      //新增下载任务,获取唯一taskID
      final int taskID = getFreeTaskId(type);
      final Downloader downloadTask = new Downloader(context, downloadDBInfo, taskID, type, m3U8Path);
      // The Downloader reports to the inner listener, and the caller's own listener is reached
      // through the ID map.
      downloadTask.setCallback(new DownloadListener());
      downloadTask.getTask().setStatus(2);
      addDownloadListener(taskID, downloadListener);
      //如果还可以添加新下载任务
      if (canStartDownload()) {
        // A failed start is only logged; the task is still added to the list and its ID returned.
        if (downloadTask.startTask() < 0) {
          DownloadLog.logInfo("[downloaderStartTask]start download Task failed, taskID: " + taskID + ", videoID: " + downloadDBInfo.getVideoId());
        } else {
          // The trial countdown starts only when trial time is positive and the start succeeded.
          if (DownloadUtils.getTrialTime() > 0) {
            startTrialTimer();
          }
        }
        synchronized (downloaderList) {
          // Tasks started here go to the front of the list. Queued ones go to the back, so later
          // scans from the front reach them in the order they arrived.
          downloaderList.add(0, downloadTask);
        }
      } else {
        synchronized (downloaderList) {
          downloaderList.add(downloadTask);
        }
      }
      if (DownloadUtils.getTrialTime() >= 0) {
        downloadDBInfo.setTrialTime(DownloadUtils.getTrialTime());
      }
      downloadListener.onDownloadProgress(-1, downloadTask.getTask(), "");
      DownloadLog.logInfo("[downloaderStartTask]start download task success, videoID: " + downloadDBInfo.getVideoId() + ", taskID: " + taskID);
      return taskID;
    }
    // Any type other than 10 or 11 ends here.
    return -1;
  }

  /**
   * Returns 0 if already initialized, -2 when the context, init info or either download URL is
   * missing, and otherwise the HLS initialization result (0 when HLS is off or already
   * initialized). The context and initInfo are stored before the server config is parsed, because
   * that parsing uses the context for HTTP DNS and HLS initialization.
   */
  @WithTryCatchRuntime
  public int downloaderInitialize(Context context, DownloadInitInfo2 initkeyInfo) {
    DownloadLog.logInfo("download sdk start init");
    if (sdkInitialized) {
      DownloadLog.logInfo("download sdk already init, return");
      return 0;
    }

    if (context == null || initkeyInfo == null || TextUtils.isEmpty(initkeyInfo.downloadUrlHls) || TextUtils.isEmpty(initkeyInfo.downloadUrlMp4)) {
      DownloadLog.logInfo("downloader init failed, context is: " + context + ", initInfo: " + initkeyInfo);
      return -2;
    }
    MGP2pLoader.testLoadSo(context);
    this.context = context;
    initInfo = initkeyInfo;
    // Downloading in FreeManager starts disabled; event 20 in downloaderPushEvent turns it on.
    FreeManager.setDownloadEnabled(false);
    DownloadDirManager2.getInstance().init(context);
    DownloadLog.logInfo("download dir manager init success");
    // Parsing may set hlsEnabled and useMGHttpDns and may initialize HLS, so it must run before
    // the hlsEnabled check and the HTTP DNS call below.
    downloaderSetServerConfig(initkeyInfo.serverConfig);
    DownloadLog.logInfo("download server config set finish");
    networkStatus = NetworkMonitor.getCurrentNetworkType();
    DownloadLog.logInfo("download get network finish, status: " + networkStatus);
    DownloadLog.setNetworkType(networkStatus);
    DownloadLog.logInfo("download set network status finish");
    long startTimestamp = System.currentTimeMillis();
    // The mode passed on is clamped from above only: 0 and 1 pass through, and 3 becomes 2.
    boolean r = HttpDnsManager.getInstance().initHttpDns(this.context, useMGHttpDns > 1 ? 2 : useMGHttpDns);
    DownloadLog.logInfo("interval time: " + (System.currentTimeMillis() - startTimestamp));
    DownloadLog.logInfo("mContext: " + this.context + ", r: " + r);
    // Clamp to 1..5: 0 becomes 1, 8 becomes 5 and 3 is kept.
    int i = initInfo.maxDownloadTaskNum > 5 ? 5 : (initInfo.maxDownloadTaskNum < 1 ? 1 : initInfo.maxDownloadTaskNum);
    initInfo.maxDownloadTaskNum = i;
    int initRet = 0;
    int initRetEasy = 0;
    // The easy SDK is only set up here when the config enabled HLS.
    if (hlsEnabled) {
      if (!DownloadHlsManager.getInstance().isInitHls()) {
        DownloadLog.logInfo("downloader initialize, mServerConfig: " + serverConfig);
        initRet = DownloadHlsManager.getInstance().downloaderInitialize(this.context, serverConfig);
      }
      initRetEasy = initEasyDownloadSDK();
      //初始化失败时每秒重试一次，最多30次
      if (initRetEasy == -3 || initRetEasy == -4) {
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            // Only -3 schedules another attempt, so a -4 result stops after one retry. After 30
            // attempts that all return -3, the counter goes back to 0 and retrying ends.
            if (initEasySdkFor(DownloadManager.this) == -3) {
              initRetCount++;
              if (initRetCount < 30) {
                mainHandler.postDelayed(this, 1000);
              } else {
                initRetCount = 0;
              }
            }
          }
        }, 1000);
      }
    }
    // Marked initialized whatever initRet or initRetEasy returned, so later calls are accepted
    // even if HLS or the easy SDK failed.
    sdkInitialized = true;
    // Reached once per instance, because of the early return for an initialized SDK.
    startStatusTimer();
    DownloadLog.logInfo("downloader initialize success, ret:" + initRet + " retEasy:" + initRetEasy);
    return initRet;
  }

  /**
   * Handler on the main looper, made in the constructor; it runs the easy-SDK retry chain.
   */
  public Handler mainHandler;
  /**
   * Retry attempts used by the one-second retry chain in downloaderInitialize.
   */
  public int initRetCount = 0;


  /**
   * Static bridge used by the anonymous retry Runnable to reach the private initializer.
   */
  public static int initEasySdkFor(DownloadManager downloadManager) {
    return downloadManager.initEasyDownloadSDK();
  }


  //初始化EasyDownloadManager(下载目录、最大任务数和ServerConfig)
  @WithTryCatchRuntime
  synchronized private int initEasyDownloadSDK() {
    int resEasy = 0;
    if (null == initInfo) {
      DownloadLog.logInfo("initEasyDownloadSDK, mInitInfo == null");
      return -1;
    }

    if (initInfo.downloadMode == 1 || P2pManager2.getInstance().getOfflineSwitch() == 1) {
      boolean isInitSdk = false;
      isInitSdk = EasyDownloadManager.instance().isInitSDK();
      if (isInitSdk) {
        DownloadLog.logInfo("initEasyDownloadSDK isInitSDK = true");
        return 0;
      }
      //v3p2p初始化后
      if (P2pManager2.getInstance().isP2pSwitchedOn()) {
        // Reached when download mode is 1 but the offline switch is 0.
        if (P2pManager2.getInstance().getOfflineSwitch() == 0) {
          DownloadLog.logInfo("initEasyDownloadSDK SwitchOffline = 0 is old downloadSDK");
          return -2;
        }
        DownloadInitInfo info = new DownloadInitInfo();
        DownloadDirInfo dbInfo = DownloadDirManager2.getInstance().getCurDir();
        // Without a current directory, the directory manager is initialized once more before the
        // code gives up with -5.
        if (null == dbInfo) {
          DownloadLog.logInfo("initEasyDownloadSDK no cur dir, ask DownloadDirManager to initialize dirs again");
          if (context != null) {
            DownloadDirManager2.getInstance().init(context);
          }
          dbInfo = DownloadDirManager2.getInstance().getCurDir();
        }
        if (dbInfo == null) {
          DownloadLog.logInfo("initEasyDownloadSDK no cur dir : -5");
          return -5;
        }
        info.downloadDirPath = dbInfo.path;
        info.maxDownloadTaskNum = initInfo.maxDownloadTaskNum;
        info.videoType = 1;
        // Takes the raw server config from initInfo, not the extracted cdnModule string kept in
        // the static serverConfig.
        info.serverConfig = initInfo.serverConfig;
        resEasy = EasyDownloadManager.instance().downloaderInitialize(context, info);
        DownloadLog.logInfo("initEasyDownloadSDK already init, resEasy = " + resEasy);
      } else {
        DownloadLog.logInfo("initEasyDownloadSDK v3 p2p not init, resEasy = -3");
        return -3;
      }
    } else {
      DownloadLog.logInfo("initEasyDownloadSDK init, mInitInfo.offlineP2P: " + initInfo.downloadMode + " getSwitchOffline:" + P2pManager2.getInstance().getOfflineSwitch());
      return -4;
    }

    return resEasy;
  }


  /**
   * 设置hls的更新路径
   *
   * @param updatePath 更新路径
   */
  public static void setHlsUpdatePath(String updatePath) {
    DownloadHlsManager.setUpdatePath(updatePath);
  }

  /**
   * Event 22 turns the user flow on and resumes every mode-10 task not at status 1 or 4: it starts
   * a task while under the cap and blocks it otherwise. Event 23 turns the flow off and blocks all
   * download tasks when the network is connected or mobile data is available.
   */
  @WithTryCatchRuntime
  private void setmUserDownloadFlow(int pushEvent) {
    if (!sdkInitialized) {
      DownloadLog.logInfo("[setmUserDownloadFlow]download sdk not init, return");
      return;
    }
    if (22 == pushEvent) {
      userDownloadFlow = true;
      AppLog.info(SDK_TAG, "[setmUserDownloadFlow]downloader setmUserDownloadFlow task all");
      synchronized (DownloadManager.downloaderList) {
        for (Downloader downloadTask : DownloadManager.downloaderList) {
          if (downloadTask == null || downloadTask.getMode() != 10) {
            continue;
          }
          if (downloadTask.getTask().getStatus() != 1 &&
                  downloadTask.getTask().getStatus() != 4) {
            if (downloadTask.getTask().getStatus() != 4) {
              if (canStartDownload()) {
                if (!startTaskByForce(downloadTask)) {
                  AppLog.info(SDK_TAG, "[setmUserDownloadFlow]resume error, videoID: " + downloadTask.getTask().getVideoId());
                }
              } else {
                // Over the cap the task is blocked, which leaves it waiting for a free slot.
                downloadTask.blockTask();
              }
              AppLog.info(SDK_TAG, "[setmUserDownloadFlow]resume success, videoID: " + downloadTask.getTask().getVideoId());
            }
          } else {
            AppLog.info(SDK_TAG, "[setmUserDownloadFlow]task is already resume, videoID: " + downloadTask.getTask().getVideoId() + " taskID:" + downloadTask.getTaskId());
          }
        }
      }
    } else if (23 == pushEvent) {
      userDownloadFlow = false;
      if (NetworkUtils.isNetworkConnected() || NetworkUtils.isMobileAvailable()) {
        downloaderBlockTaskAll();
      }
    }
  }

  /*
     * 是否能启动新的下载任务(下载中的任务数未达上限)
     * @return：是否能启动新的下载任务
     */
  @WithTryCatchRuntime
  private boolean canStartDownload() {
    int downloadingNum = 0;
    synchronized (downloaderList) {
      for (Downloader downloadTask : downloaderList) {
        if (downloadTask == null)
          continue;
        if (10 == downloadTask.getMode()) {
          Integer status = downloadTask.getTask().getStatus();
          if (1 == (status == null ? 0 : status)) {
            ++downloadingNum;
          }
        }
      }
    }
    if (downloadingNum < initInfo.maxDownloadTaskNum)
      DownloadLog.logInfo("[canStartDownload] downloadingNum: " + downloadingNum + ", maxDownloadTaskNum: " + initInfo.maxDownloadTaskNum +
              ", downloaderList: " + downloaderList.size());
    return downloadingNum < initInfo.maxDownloadTaskNum;
  }

  /**
   * Finds the task by ID and returns its play URL, or "" when the SDK is not initialized or no
   * task has that ID. A media-type-1 task first triggers HLS initialization if HLS is off.
   */
  @WithTryCatchRuntime
  public String downloaderGetPlayUrl(final int taskId) {
    if (!sdkInitialized) {
      DownloadLog.logInfo("[downloaderGetPlayUrl]download sdk not init, return");
      return "";
    }
    DownloadLog.logInfo("get play url, taskID: " + taskId);
    synchronized (downloaderList) {
      for (Downloader downloadTask : downloaderList) {
        if (downloadTask == null)
          continue;
        if (downloadTask.getTaskId() == taskId) {
          if (!hlsEnabled && 1 == downloadTask.getTask().getMediaType()) {
            if (!DownloadHlsManager.getInstance().isInitHls()) {
              int initRet = DownloadHlsManager.getInstance().downloaderInitialize(context, serverConfig);
              DownloadLog.logInfo("hls not init, but need init to play, ret: " + initRet);
            }
            hlsEnabled = true;
          }
          DownloadLog.logInfo("play url: " + downloadTask.getPlayUrl());
          return downloadTask.getPlayUrl();
        }
      }
    }
    return "";
  }


  /**
   * Tears down the HLS and easy managers only when hlsEnabled is set, then drops initInfo.
   * sdkInitialized and the task list are left as they are.
   */
  @WithTryCatchRuntime
  public int downloaderDeinitialize() {
    if (!sdkInitialized) {
      DownloadLog.logInfo("download sdk not init, return");
      return 0;
    }
    DownloadLog.logInfo("downloader deInit success");
    if (hlsEnabled) {
      DownloadHlsManager.getInstance().downloaderDeinitialize();
      EasyDownloadManager.instance().downloaderDeinitialize();
    }
    if (null != initInfo) {
      initInfo = null;
    }
    return 0;
  }

  /**
   * Returns null for a negative ID or an ID with no registration.
   */
  @WithTryCatchRuntime
  private DownloadListener2 getDownloadListener(Integer taskID) {
    if (taskID >= 0 && downloadListeners.containsKey(taskID))
      return downloadListeners.get(taskID);
    return null;
  }

  /**
   * The first registration wins: the call is skipped when the ID is already mapped or the same
   * listener object is already mapped under another ID. Example: passing one listener object for
   * two tasks registers it only for the first, so the inner listener finds nothing for the second
   * ID.
   */
  @WithTryCatchRuntime
  private void addDownloadListener(Integer taskId, DownloadListener2 listener) {
    if (taskId < 0 || listener == null)
      return;
    if (!downloadListeners.containsKey(taskId) && !downloadListeners.containsValue(listener))
      downloadListeners.put(taskId, listener);
  }

  /**
   * Returns -1 when the SDK is not initialized or the task is null, otherwise 0. A matching task
   * in the list is deleted, removed and asked to clear its own cache with the callback. Without a
   * match, a background thread removes the files and then calls onRemove with task ID -1.
   */
  @WithTryCatchRuntime
  public int downloaderDeleteOfflineCache(final DownloadTask downloadDBInfo, final
  DownloadListener2 callback) {
    if (!sdkInitialized) {
      DownloadLog.logInfo("[downloaderDeleteOfflineCache]download sdk not init, return");
      return -1;
    }
    if (null == downloadDBInfo) {
      DownloadLog.logInfo("[downloaderDeleteOfflineCache] dbInfo is null, return ");
      return -1;
    }
    // Deleting a media-type-1 cache needs the HLS manager and easy SDK, so both are set up lazily
    // here.
    if (!hlsEnabled && 1 == downloadDBInfo.getMediaType()) {
      int initRet = 0;
      if (!DownloadHlsManager.getInstance().isInitHls()) {
        initRet = DownloadHlsManager.getInstance().downloaderInitialize(context, serverConfig);
        DownloadLog.logInfo("hls not init, but need init to delete, ret: " + initRet);
      }
      initEasyDownloadSDK();
      hlsEnabled = true;
    }
    DownloadLog.logInfo("downloader videoID: " + downloadDBInfo.getVideoId() + ", delete offline retEasy:");
    synchronized (downloaderList) {
      for (Downloader downloadTask : downloaderList) {
        if (downloadTask == null)
          continue;
        if (downloadTask.getTask().getVideoId().equals(downloadDBInfo.getVideoId())
                && downloadTask.getTask().getDefinition().equals(downloadDBInfo.getDefinition())) {
          DownloadLog.logInfo("Task is already deleted offline, videoID: " + downloadTask.getTask().getVideoId());
          downloadDBInfo.setProgress(0);
          // Removing while iterating is allowed on a CopyOnWriteArrayList because the loop walks a
          // snapshot; the method returns straight after.
          downloadTask.delete();
          downloaderList.remove(downloadTask);
          downloadTask.deleteOfflineCache(callback);
          return 0;
        }
      }
    }
    // HLS media with easy mode clears the cache through EasyDownloadManager, and HLS media without
    // it goes through the HLS manager. Anything else, including a null media type or HLS being
    // disabled, deletes the local path as one file.
    Thread deleteThread = new Thread(new Runnable() {
      @Override
      public void run() {
        if (null != downloadDBInfo.getMediaType())
          if (isHlsEnabled() && 1 == downloadDBInfo.getMediaType()) {
            if (downloadDBInfo.easyEnabled) {
              String localPath = downloadDBInfo.getLocalPath();
              // 查找"/hls/"的索引
              int index = localPath.indexOf("/hls/");
              String resultPath = "";
              // 检查子字符串是否存在
              if (index != -1) {
                // 截取到"/hls"为止
                resultPath = localPath.substring(0, index + 4);
                System.out.println("截取结果: " + resultPath);
              } else {
                System.out.println("未找到指定字符串");
                resultPath = localPath + "hls";
              }
              int retEasy = EasyDownloadManager.instance().downloaderDeleteOfflineCache(downloadDBInfo.getDownloadKey(), resultPath);
              if (retEasy < 0) {
                DownloadLog.logInfo("delete new hls offline cache failed, videoID: " + downloadDBInfo.getVideoId() +
                        ", definition: " + downloadDBInfo.getDefinition() + ", ret: " + retEasy);
              }
            } else {
              int ret = DownloadHlsManager.getInstance().deleteOfflineCache(downloadDBInfo.getDownloadKey(), downloadDBInfo.getLocalPath());
              if (ret < 0) {
                DownloadLog.logInfo("delete hls offline cache failed, videoID: " + downloadDBInfo.getVideoId() + ", definition: " +
                        downloadDBInfo.getDefinition() + ", ret: " + ret);
              }
            }
          } else {
            File file = new File(downloadDBInfo.getLocalPath());
            if (file.exists()) {
              DownloadLog.logInfo("media type not null, deleted mp4 offline, videoID: " + downloadDBInfo.getVideoId());
              file.delete();
            }
          }
        else {
          File file = new File(downloadDBInfo.getLocalPath());
          if (file.exists()) {
            DownloadLog.logInfo("media type is null, deleted mp4 offline, videoID: " + downloadDBInfo.getVideoId());
            file.delete();
          }
        }
        // The callback runs on the deletion thread, with task ID -1.
        if (null != callback) {
          callback.onRemove(-1, downloadDBInfo);
        }
      }
    });
    deleteThread.setName("mgtvdl_downloadSDK_delete");
    deleteThread.start();
    // Returns before the deletion thread finishes; progress is reset right away.
    DownloadLog.logInfo("Task is already deleted offline, videoID: " + downloadDBInfo.getVideoId());
    downloadDBInfo.setProgress(0);
    return 0;
  }


  /**
   * Returns the local path of the task with this ID, or "" for a negative or unknown ID; it does
   * not check sdkInitialized.
   */
  @WithTryCatchRuntime
  public String getOfflineM3U8Path(int taskId) {
    if (taskId < 0) {
      DownloadLog.logInfo("[getOfflineM3U8Path] get offline m3u8 path failed, taskID: " + taskId);
      return "";
    }
    synchronized (downloaderList) {
      for (Downloader downloadTask : downloaderList) {
        if (downloadTask == null)
          continue;
        if (downloadTask.getTaskId() == taskId) {
          String path = downloadTask.getLocalPath();
          DownloadLog.logInfo("[getOfflineM3U8Path]player get offline m3u8 path: " + path);
          return path;
        }
      }
    }
    DownloadLog.logInfo("[getOfflineM3U8Path]player get offline m3u8 path failed");
    return "";
  }

  /**
   * Reads root.data.cdnModule and stores it as the shared config string. With org.json,
   * getJSONObject throws on a missing key, so a config without data or cdnModule ends in the outer
   * catch and leaves every setting unchanged.
   */
  @WithTryCatchRuntime
  public void downloaderSetServerConfig(String serverConfig) {
    try {
      if (TextUtils.isEmpty(serverConfig)) {
        DownloadLog.logInfo("server config is null");
        return;
      }
      JSONObject root = new JSONObject(serverConfig);
      JSONObject data = root.getJSONObject("data");
      if (null == data) {
        DownloadLog.logInfo("data is null");
        return;
      }
      JSONObject config = data.getJSONObject("cdnModule");
      if (null == config) {
        DownloadLog.logInfo("cdnModule is null");
        return;
      }
      DownloadManager.serverConfig = config.toString();
      DownloadLog.logInfo("serverconfig: " + DownloadManager.serverConfig);
      // Both keys are read in one try: if hlsconfig is missing, hlsConfig stays 1 and
      // videoDownloadType keeps its old value. If only videoDownloadType is missing, hlsConfig
      // takes the config value.
      int hlsConfig = 1;
      try {
        hlsConfig = config.getInt("hlsconfig");
        DownloadManager.videoDownloadType = config.getInt("videoDownloadType");
      } catch (Throwable e) {
      }
      try {
        // A missing key leaves useMGHttpDns unchanged and skips the HTTP DNS initialization.
        useMGHttpDns = config.getInt("useMGHttpDns");
        long startTimestamp = System.currentTimeMillis();
        HttpDnsManager.getInstance().initHttpDns(this.context, useMGHttpDns > 1 ? 2 : useMGHttpDns);
        DownloadLog.logInfo("httpdns interval time: " + (System.currentTimeMillis() - startTimestamp));
      } catch (Throwable e) {
      }
      try {
        useJobSchedule = (1 == config.getInt("useJobSchedule"));
      } catch (Throwable e) {
      }
      DownloadLog.logInfo("hlsConfig: " + hlsConfig + ", mVideoDownloadType: " + DownloadManager.videoDownloadType +
              ", mUseMGHttpDns: " + useMGHttpDns + ", mUseJobSchedule: " + useJobSchedule);
      // hlsconfig 0 only clears the flag. Any other value initializes HLS with the cdnModule
      // string, or, when HLS is already up, hands it the new config and tries the easy SDK.
      if (0 == hlsConfig) {
        hlsEnabled = false;
      } else {
        if (!DownloadHlsManager.getInstance().isInitHls()) {
          int initRet = DownloadHlsManager.getInstance().downloaderInitialize(context, DownloadManager.serverConfig);
          DownloadLog.logInfo("hls is init in serverConfig, ret: " + initRet);
        } else {
          DownloadHlsManager.getInstance().setServerConfig(DownloadManager.serverConfig);
          int initRetEasy = initEasyDownloadSDK();
          DownloadLog.logInfo("hls already init, set server config, retEasy: " + initRetEasy);
        }
        hlsEnabled = true;
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Events 7, 8, 13 and 14 are forwarded to HLS only as transitions. 7 needs appState 8, 8 needs
   * the screen on and appState 7, 14 needs screenState 13, and 13 needs the app in the foreground
   * and screenState 14. Example: the status timer pushing 8 while appState is already 8 does
   * nothing. Every other event goes to HLS when enabled and is then handled locally.
   */
  @WithTryCatchRuntime
  public void downloaderPushEvent(final int pushEvent, String info) {
    if (!sdkInitialized) {
      DownloadLog.logInfo("[downloaderPushEvent]download sdk not init, return");
      return;
    }
    if (7 == pushEvent || 14 == pushEvent ||
            8 == pushEvent || 13 == pushEvent) {
      //根据应用前后台与亮灭屏状态推送事件
      if (7 == pushEvent && 8 == DownloadManager.appState) {
        DownloadLog.logInfo("app to back");
        DownloadManager.appState = pushEvent;
        if (hlsEnabled) {
          DownloadHlsManager.getInstance().pushEvent(pushEvent, info);
        }
      } else if (14 == pushEvent && 13 == DownloadManager.screenState) {
        DownloadLog.logInfo("screen off");
        DownloadManager.screenState = pushEvent;
        if (hlsEnabled) {
          DownloadHlsManager.getInstance().pushEvent(pushEvent, info);
        }
      } else if (13 == pushEvent && DownloadUtils.isAppInForeground() && 14 == DownloadManager.screenState) {
        DownloadLog.logInfo("screen on");
        DownloadManager.screenState = pushEvent;
        if (hlsEnabled) {
          DownloadHlsManager.getInstance().pushEvent(pushEvent, info);
        }
      } else if (8 == pushEvent && DownloadUtils.isScreenOn() && 7 == DownloadManager.appState) {
        DownloadLog.logInfo("app to front");
        DownloadManager.appState = pushEvent;
        if (hlsEnabled) {
          DownloadHlsManager.getInstance().pushEvent(pushEvent, info);
        }
      }
    } else {
      if (hlsEnabled) {
        DownloadHlsManager.getInstance().pushEvent(pushEvent, info);
      }
      // Event 20 allows downloading in FreeManager and starts at most one waiting task; event 21
      // disallows downloading and starts or stops nothing here.
      if (20 == pushEvent) {
        if (!FreeManager.isDownloadEnabled()) {
          FreeManager.setDownloadEnabled(true);
        }
        startNextTask();
      } else if (21 == pushEvent) {
        if (FreeManager.isDownloadEnabled()) {
          FreeManager.setDownloadEnabled(false);
        }
      } else if (1 == pushEvent || 2 == pushEvent || 0 == pushEvent) {
        networkStatus = pushEvent;
        DownloadLog.setNetworkType(pushEvent);
        String network = "";
        network = 1 == pushEvent ? "wifi on" : network;
        network = 2 == pushEvent ? "no network" : network;
        network = 0 == pushEvent ? "mobile" : network;
        DownloadLog.logInfo("push network: " + network + ", eventMessage: " + info);
        synchronized (downloaderList) {
          for (final Downloader downloader : downloaderList) {
            if (downloader == null)
              continue;
            downloader.setNetworkStatus(pushEvent);
          }
        }
      } else if (22 == pushEvent || 23 == pushEvent) {
        setmUserDownloadFlow(pushEvent);
      }
    }
  }

  /**
   * Pauses every mode-10 task not already at status 3 and stops the trial countdown when trial
   * time is positive. Play tasks are left alone, and no queued task is started.
   */
  @WithTryCatchRuntime
  //暂停所有
  public int downloaderPauseTaskAll() {
    if (!sdkInitialized) {
      DownloadLog.logInfo("[downloaderPauseTaskAll]download sdk not init, return");
      return -1;
    }
    DownloadLog.logInfo("[downloaderPauseTaskAll] pause task all");
    synchronized (downloaderList) {
      for (Downloader downloadTask : downloaderList) {
        if (downloadTask == null)
          continue;
        if (10 == downloadTask.getMode()) {
          if (downloadTask.getTask().getStatus() == 3) {
            DownloadLog.logInfo("[downloaderPauseTaskAll]task is already pause, videoID: " + downloadTask.getTask().getVideoId());
            continue;
          }
          downloadTask.pauseTask();
          DownloadLog.logInfo("[downloaderPauseTaskAll] pause success, videoID: " + downloadTask.getTask().getVideoId());
        }
      }
      if (DownloadUtils.getTrialTime() > 0) {
        stopTrialTimer();
      }
    }
    return 0;
  }

  //暂停下载
  @WithTryCatchRuntime
  public int downloaderPauseTask(int taskID) {
    if (!sdkInitialized) {
      DownloadLog.logInfo("[downloaderPauseTask]download sdk not init, return");
      return -1;
    }
    DownloadLog.logInfo("[downloaderPauseTask] downloader taskID: " + taskID + ", pause task");
    synchronized (downloaderList) {
      for (Downloader downloadTask : downloaderList) {
        if (downloadTask == null)
          continue;
        if (downloadTask.getTaskId() == taskID) {
          if (10 == downloadTask.getMode()) {
            if (downloadTask.getTask().getStatus() == 3) {
              DownloadLog.logInfo("[downloaderPauseTask]task is already pause, videoID: " + downloadTask.getTask().getVideoId());
              return 0;
            }
            downloadTask.pauseTask();
            DownloadLog.logInfo("[downloaderPauseTask] pause success, videoID: " + downloadTask.getTask().getVideoId());
            if (!startNextTask()) {
              DownloadLog.logInfo("start next Task failed");
            }
            return 0;
          } else if (11 == downloadTask.getMode()) {
            DownloadLog.logInfo("offline play no need to pause");
            return 0;
          }
        }
      }
    }
    return 0;
  }

  //恢复下载
  @WithTryCatchRuntime
  public int downloaderResumeTask(int taskID, boolean resumetaskforce) {
    if (!sdkInitialized) {
      DownloadLog.logInfo("[downloaderResumeTask]download sdk not init, return");
      return -1;
    }
    DownloadLog.logInfo("[downloaderResumeTask]downloader taskID: " + taskID + ", resume taskforce: " + resumetaskforce);
    synchronized (downloaderList) {
      for (Downloader downloadTask : downloaderList) {
        if (downloadTask == null)
          continue;
        if (downloadTask.getTaskId() == taskID && 11 != downloadTask.getMode()) {
          //已经恢复的和已经完成的不处理
          if (downloadTask.getTask().getStatus() == 1 || downloadTask.getTask().getStatus() == 4) {
            DownloadLog.logInfo("[downloaderResumeTask]task is already resume, videoID: " + downloadTask.getTask().getVideoId() + " taskID:" + downloadTask.getTaskId());
            return 0;
          }
          //如果是强制恢复的任务
          if (resumetaskforce) {
            if (!startTaskByForce(downloadTask)) {
              DownloadLog.logInfo("[downloaderResumeTask]resume error, videoID: " + downloadTask.getTask().getVideoId());
            }
          } else {
            if (canStartDownload()) {
              if (!startTaskByForce(downloadTask)) {
                DownloadLog.logInfo("[downloaderResumeTask]resume error, videoID: " + downloadTask.getTask().getVideoId());
              }
            } else {
              downloadTask.blockTask();
            }
          }
          DownloadLog.logInfo("[downloaderResumeTask]resume success, videoID: " + downloadTask.getTask().getVideoId());
          return 0;
        }
      }
    }
    return 0;
  }

  //恢复所有下载
  @WithTryCatchRuntime
  public int downloaderResumeTaskAll() {
    if (!sdkInitialized) {
      DownloadLog.logInfo("[downloaderResumeTaskAll]download sdk not init, return");
      return -1;
    }
    DownloadLog.logInfo("[downloaderResumeTaskAll]downloader resume task all");
    synchronized (downloaderList) {
      for (Downloader downloadTask : downloaderList) {
        if (downloadTask == null)
          continue;
        if (10 == downloadTask.getMode()) {
          if (downloadTask.getTask().getStatus() != 1 &&
                  downloadTask.getTask().getStatus() != 4) {
            if (canStartDownload()) {
              if (!startTaskByForce(downloadTask)) {
                DownloadLog.logInfo("[downloaderResumeTaskAll]resume error, videoID: " + downloadTask.getTask().getVideoId());
              }
            } else {
              downloadTask.blockTask();
            }
            DownloadLog.logInfo("[downloaderResumeTaskAll]resume success, videoID: " + downloadTask.getTask().getVideoId());
          } else {
            DownloadLog.logInfo("[downloaderResumeTaskAll]task is already resume, videoID: " + downloadTask.getTask().getVideoId() + " taskID:" + downloadTask.getTaskId());
          }
        }
      }
    }
    return 0;
  }

  //强制启动下载任务
  @WithTryCatchRuntime
  private boolean startTaskByForce(Downloader downloadTask) {
    if (downloadTask == null)
      return false;
    if (10 != downloadTask.getMode()) {
      return false;
    }
    boolean ret = true;
    DownloadLog.logInfo("[startTaskByForce] start task success, videoID: " + downloadTask.getTask().getVideoId() + ", taskID: " + downloadTask.getTaskId());
    DownloadTask dbInfo = downloadTask.getTask();
    if (dbInfo.playStatus == 1 && downloadTask.getTaskId() >= 0) {
      DownloadLog.logInfo("[startTaskByForce] activateDownload :status is downloading");
      return true;
    }
    if (!canStartDownload()) {
      blockTask(getRunningDownloader());
    }
    //检查现在是否初始化了EasyDownloadManager.instance()
    if (dbInfo.easyEnabled) {
      boolean isInitSdk = false;
      isInitSdk = EasyDownloadManager.instance().isInitSDK();
      //没有初始化，则进行初始化
      if (!isInitSdk) {
        int retEasy = initEasyDownloadSDK();
        DownloadLog.logInfo("[startTaskByForce] activateDownload. retEasy:" + retEasy);
      }
    }
    startTaskAndMoveToFront(downloadTask);
    return ret;
  }

  //将某一任务置前并开始下载
  public final void startTaskAndMoveToFront(Downloader downloadTask) {
    if (downloadTask == null) {
      DownloadLog.logInfo("[startDownloadTaskByForce]downloader is null");
      return;
    }
    DownloadLog.logInfo("[startDownloadTaskByForce]activateDownload. taskID: " + downloadTask.getTaskId() +
            ", videoID: " + downloadTask.getTask().getVideoId());
    if (downloadTask.startTaskWhenReady() < 0) {
      DownloadLog.logInfo("[startTaskByForce]start old download Task failed, taskID: " + downloadTask.getTaskId() +
              ", videoID: " + downloadTask.getTask().getVideoId());
      return;
    }
    if (DownloadUtils.getTrialTime() > 0) {
      startTrialTimer();
    }
    if (downloaderList.contains(downloadTask)) {
      downloaderList.remove(downloadTask);
    }
    downloaderList.add(0, downloadTask);
  }

  //堵塞任务
  @WithTryCatchRuntime
  private void blockTask(Downloader downloadTask) {
    if (downloadTask == null || 10 != downloadTask.getMode()) {
      return;
    }
    if (downloadTask.getTask() == null) {
      return;
    }
    if (downloadTask.getTaskId() >= 0) {
      downloaderBlockTask(downloadTask.getTaskId());
    }
    downloadTask.getTask().setStatus(2);
    DownloadLog.logInfo("[blockTask] videoID: " + downloadTask.getTask().getVideoId());
  }

  @WithTryCatchRuntime
  private int downloaderBlockTask(int taskID) {
    if (!sdkInitialized) {
      DownloadLog.logInfo("[downloaderBlockTask]download sdk not init, return");
      return -1;
    }
    DownloadLog.logInfo("[downloaderBlockTask]downloader taskID: " + taskID + ", block task");
    synchronized (downloaderList) {
      for (Downloader downloadTask : downloaderList) {
        if (downloadTask == null)
          continue;
        if (downloadTask.getTaskId() == taskID && 11 != downloadTask.getMode()) {
          if (downloadTask.getTask().getStatus() == 3) {
            AppLog.info(SDK_TAG, "[downloaderBlockTask]Task is already block, videoID: " + downloadTask.getTask().getVideoId());
            return 0;
          }
          downloadTask.blockTask();
          DownloadLog.logInfo("[downloaderBlockTask] block success, videoID: " + downloadTask.getTask().getVideoId());
          return 0;
        }
      }
    }
    return 0;
  }

  @WithTryCatchRuntime
  private int downloaderBlockTaskAll() {
    if (!sdkInitialized) {
      DownloadLog.logInfo("[downloaderBlockTaskAll]download sdk not init, return");
      return -1;
    }
    DownloadLog.logInfo("[downloaderBlockTaskAll] block task all");
    synchronized (downloaderList) {
      for (Downloader downloadTask : downloaderList) {
        if (downloadTask == null)
          continue;
        if (10 == downloadTask.getMode()) {
          if (downloadTask.getTask().getStatus() == 3) {
            DownloadLog.logInfo("[downloaderBlockTaskAll]task is already block, videoID: " + downloadTask.getTask().getVideoId());
            continue;
          }
          downloadTask.blockTask();
          DownloadLog.logInfo("[downloaderBlockTaskAll] block success, videoID: " + downloadTask.getTask().getVideoId());
        }
      }

      if (DownloadUtils.getTrialTime() > 0) {
        stopTrialTimer();
      }
    }
    return 0;
  }

  //删除下载任务
  @WithTryCatchRuntime
  public int downloaderDeleteTask(int taskID) {
    if (!sdkInitialized) {
      DownloadLog.logInfo("[downloaderDeleteTask]download sdk not init, return");
      return -1;
    }
    DownloadLog.logInfo("[downloaderDeleteTask]downloader taskID: " + taskID + ", delete task");
    synchronized (downloaderList) {
      for (Downloader downloadTask : downloaderList) {
        if (downloadTask == null)
          continue;
        if (downloadTask.getTaskId() == taskID) {
          DownloadLog.logInfo("[downloaderDeleteTask]Task is deleted, videoID: " + downloadTask.getTask().getVideoId());
          downloadTask.delete();
          downloaderList.remove(downloadTask);
          deleteDownloadListener(taskID);
          return 0;
        }
      }
    }
    return 0;
  }

  @WithTryCatchRuntime
  private void deleteDownloadListener(Integer taskId) {
    if (taskId < 0)
      return;
    if (downloadListeners.containsKey(taskId)) {
      downloadListeners.remove(taskId);
    }
  }

  /**
   * 启动第一个状态为11且重启次数不超过5次的任务
   */
  @WithTryCatchRuntime
  private void TryResumeLockTask() {
    if (downloaderList.size() <= 0)
      return;
    synchronized (downloaderList) {
      for (Downloader downloader : downloaderList) {
        if (downloader == null)
          continue;
        if (11 == downloader.getTask().getStatus() && downloader.getRestartCount() <= 5) {
          if (!canStartDownload()) break;
          startTaskByForce(downloader);
          DownloadLog.logInfo("[TryResumeLockTask] start next download Task success, taskID: " + downloader.getTaskId() +
                  ", videoID: " + downloader.getTask().getVideoId());
          break;
        }
      }
    }
  }

  @WithTryCatchRuntime
  private int getRunningDownloaderCount() {
    int count = 0;
    synchronized (downloaderList) {
      for (Downloader downloader : downloaderList) {
        if (downloader == null)
          continue;
        if (10 == downloader.getMode() && downloader.isDownloading()) {
          ++count;
        }
      }
    }
    DownloadLog.logInfo("[getRunningDownloaderCount] count: " + count + ", downloaderList: " + downloaderList.size());
    return count;
  }

  @WithTryCatchRuntime
  private boolean startNextTask() {
    DownloadLog.logInfo("[startNextTask] start");
    if (canStartDownload()) {
      synchronized (downloaderList) {
        for (Downloader downloader : downloaderList) {
          if (downloader == null)
            continue;
          if (10 == downloader.getMode() && !downloader.isDownloading()) {
            DownloadTask dbInfo = downloader.getTask();
            Integer status = dbInfo.getStatus();
            if (2 == (status == null ? 0 : status) ||
                    11 == (status == null ? 0 : status) ||
                    6 == (status == null ? 0 : status)) {
              startTaskByForce(downloader);
              DownloadLog.logInfo("[startNextTask] start next download Task success, taskID: " + downloader.getTaskId() +
                      ", videoID: " + dbInfo.getVideoId());
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  @WithTryCatchRuntime
  private void startStatusTimer() {
    TimerTask task = new TimerTask() {
      @Override
      public void run() {
        if (DownloadManager.getDownloaderList() == null || DownloadManager.getDownloaderList().size() <= 0) {
          return;
        }
        if (null != DownloadManager.getRunningDownloaderOf(DownloadManager.this)) {
          if (DownloadUtils.isAppInForeground()) {
            DownloadManager.getInstance().downloaderPushEvent(8, "前台");
          } else {
            DownloadManager.getInstance().downloaderPushEvent(7, "后台");
          }
          if (DownloadUtils.isScreenOn()) {
            DownloadManager.getInstance().downloaderPushEvent(13, "亮屏");
          } else {
            DownloadManager.getInstance().downloaderPushEvent(14, "息屏");
          }
        }
        DownloadManager.tryResumeLockedTaskOf(DownloadManager.this);
      }
    };

    Timer timer = new Timer();
    timer.schedule(task, 0, 10 * 1000);
  }

  /**
   * Static bridge so the timer task can call the private lookup.
   */
  public static Downloader getRunningDownloaderOf(DownloadManager downloadManager) {
    return downloadManager.getRunningDownloader();
  }

  @WithTryCatchRuntime
  private Downloader getRunningDownloader() {
    synchronized (downloaderList) {
      for (Downloader downloader : downloaderList) {
        if (downloader == null)
          continue;
        if (10 == downloader.getMode() && downloader.isDownloading()) {
          DownloadLog.logInfo("[getRunningDownloader]name= " + downloader.getTask().name + ", taskID= " + downloader.getTaskId());
          return downloader;
        }
      }
    }
    return null;
  }

  /**
   * Static bridge so the timer task can call the private retry method.
   */
  public static void tryResumeLockedTaskOf(DownloadManager downloadManager) {
    downloadManager.TryResumeLockTask();
  }

  public static CopyOnWriteArrayList getDownloaderList() {
    return downloaderList;
  }

  @WithTryCatchRuntime
  private Downloader getDownloader(int taskID) {
    synchronized (downloaderList) {
      for (Downloader downloader : downloaderList) {
        if (downloader == null)
          continue;
        if (downloader.getTaskId() == taskID) {
          DownloadLog.logInfo("[getDownloader]name= " + downloader.getTask().name + ", taskID= " + downloader.getTaskId());
          return downloader;
        }
      }
    }
    return null;
  }

  public static boolean isHlsEnabled() {
    return hlsEnabled;
  }

  public static DownloadListener2 getDownloadListenerOf(DownloadManager downloadManager, Integer taskID) {
    return downloadManager.getDownloadListener(taskID);
  }

  /**
   * Every download-mode Downloader reports to this listener. Each callback stamps the current
   * trial time (when non-negative) onto the task and forwards to the caller's listener registered
   * under the task ID. Finish, resume and errors 5, 6, 7 and 301504 also start the next waiting
   * task; MD5-check finish and remove drop the registration.
   */
  public final class DownloadListener implements DownloadListener2 {
    @WithTryCatchRuntime
    @Override
    public void onDownloadError(int taskid, DownloadTask downloadDBInfo, int error, String
            message) {
      DownloadLog.logInfo("[DownloadListener]onDownloadError taskID: " + taskid + ", videoID: " +
              downloadDBInfo.getVideoId() + ", errorCode: " + error);
      if (getDownloadListener(taskid) != null) {
        if (DownloadUtils.getTrialTime() >= 0) {
          downloadDBInfo.setTrialTime(DownloadUtils.getTrialTime());
        }
        StringBuffer errorMessage = new StringBuffer(message);
        // An empty message gets the default failure text, so the caller always receives a
        // non-empty message.
        if (TextUtils.isEmpty(message)) {
          errorMessage.append("下载失败");
        }
        getDownloadListener(taskid).onDownloadError(taskid, downloadDBInfo, error, errorMessage.toString());
      }
      // Only these error codes free a slot for the next task; other errors leave the queue
      // unchanged.
      if (5 == error || 6 == error ||
              7 == error || 301504 == error) {
        startNextTask();
      }
    }

    @Override
    public void onDownloadFinish(int taskid, DownloadTask downloadDBInfo) {
      DownloadLog.logInfo("[DownloadListener]onDownloadFinish taskID: " + taskid + ", videoID: " +
              downloadDBInfo.getVideoId());
      if (getDownloadListener(taskid) != null) {
        if (DownloadUtils.getTrialTime() >= 0) {
          downloadDBInfo.setTrialTime(DownloadUtils.getTrialTime());
        }
        getDownloadListener(taskid).onDownloadFinish(taskid, downloadDBInfo);
      }
      // The next task is started even when no caller listener is registered for this ID.
      startNextTask();
    }

    @Override
    public void onDownloadMD5CheckFinish(int taskid, DownloadTask downloadDBInfo) {
      DownloadLog.logInfo("[DownloadListener]onDownloadMD5CheckFinish taskID: " + taskid + ", videoID: " +
              downloadDBInfo.getVideoId());
      if (getDownloadListener(taskid) != null) {
        if (DownloadUtils.getTrialTime() >= 0) {
          downloadDBInfo.setTrialTime(DownloadUtils.getTrialTime());
        }
        getDownloadListener(taskid).onDownloadMD5CheckFinish(taskid, downloadDBInfo);
      }
      // After this, callbacks for the same task ID no longer reach the caller.
      deleteDownloadListener(taskid);
    }

    @Override
    public void onRemove(int taskid, DownloadTask downloadDBInfo) {
      DownloadLog.logInfo("[DownloadListener]onRemove taskID: " + taskid + ", videoID: " +
              downloadDBInfo.getVideoId());
      if (getDownloadListener(taskid) != null) {
        if (DownloadUtils.getTrialTime() >= 0) {
          downloadDBInfo.setTrialTime(DownloadUtils.getTrialTime());
        }
        getDownloadListener(taskid).onRemove(taskid, downloadDBInfo);
      }
      // The registration is dropped after forwarding, so a later callback for this ID is not
      // forwarded.
      deleteDownloadListener(taskid);
    }


    @Override
    public void onDownloadProgress(int taskid, DownloadTask downloadDBInfo, String message) {
      // Called often, so it forwards without logging.
      if (getDownloadListener(taskid) != null) {
        if (DownloadUtils.getTrialTime() >= 0) {
          downloadDBInfo.setTrialTime(DownloadUtils.getTrialTime());
        }
        getDownloadListener(taskid).onDownloadProgress(taskid, downloadDBInfo, message);
      }
    }

    @Override
    public void onDownloadRequest(int taskid, DownloadTask downloadDBInfo, String message) {
      if (getDownloadListener(taskid) != null) {
        if (DownloadUtils.getTrialTime() >= 0) {
          downloadDBInfo.setTrialTime(DownloadUtils.getTrialTime());
        }
        getDownloadListener(taskid).onDownloadRequest(taskid, downloadDBInfo, message);
      }
    }

    @Override
    public void onDownloadResume(int taskid, DownloadTask downloadDBInfo, String message) {
      DownloadLog.logInfo("[DownloadListener]onDownloadResume taskID: " + taskid + ", videoID: " +
              downloadDBInfo.getVideoId());
      if (getDownloadListener(taskid) != null) {
        if (DownloadUtils.getTrialTime() >= 0) {
          downloadDBInfo.setTrialTime(DownloadUtils.getTrialTime());
        }
        getDownloadListener(taskid).onDownloadResume(taskid, downloadDBInfo, message);
      }
      // A resumed task also starts a waiting one while slots remain free.
      startNextTask();
    }

    @Override
    public void onReportThreeSuccess(int taskid, DownloadTask downloadDBInfo) {
      if (getDownloadListener(taskid) != null) {
        if (DownloadUtils.getTrialTime() >= 0) {
          downloadDBInfo.setTrialTime(DownloadUtils.getTrialTime());
        }
        getDownloadListener(taskid).onReportThreeSuccess(taskid, downloadDBInfo);
      }
    }

    @Override
    public void onFreeFailed(int taskid, DownloadTask downloadDBInfo, String t, String flowId) {
      DownloadLog.logInfo("[DownloadListener]onFreeFailed taskID: " + taskid + ", videoID: " +
              downloadDBInfo.getVideoId());
      if (getDownloadListener(taskid) != null) {
        if (DownloadUtils.getTrialTime() >= 0) {
          downloadDBInfo.setTrialTime(DownloadUtils.getTrialTime());
        }
        getDownloadListener(taskid).onFreeFailed(taskid, downloadDBInfo, t, flowId);
      }
    }

    @Override
    public void onReportThreeFailed(int taskid, DownloadTask downloadDBInfo, int error) {
      if (getDownloadListener(taskid) != null) {
        if (DownloadUtils.getTrialTime() >= 0) {
          downloadDBInfo.setTrialTime(DownloadUtils.getTrialTime());
        }
        getDownloadListener(taskid).onReportThreeFailed(taskid, downloadDBInfo, error);
      }
    }

    @Override
    public void onDownloadSlow(int taskid, DownloadTask downloadDBInfo, String message) {
      DownloadLog.logInfo("[DownloadListener]onDownloadSlow taskID: " + taskid + ", videoID: " +
              downloadDBInfo.getVideoId());
      if (getDownloadListener(taskid) != null) {
        if (DownloadUtils.getTrialTime() >= 0) {
          downloadDBInfo.setTrialTime(DownloadUtils.getTrialTime());
        }
        getDownloadListener(taskid).onDownloadSlow(taskid, downloadDBInfo, message);
      }
    }

    @Override
    public void onPlayError(int taskid, DownloadTask downloadDBInfo) {
      if (getDownloadListener(taskid) != null) {
        if (DownloadUtils.getTrialTime() >= 0) {
          downloadDBInfo.setTrialTime(DownloadUtils.getTrialTime());
        }
        getDownloadListener(taskid).onPlayError(taskid, downloadDBInfo);
      }
    }
  }

  /**
   * Adds a task to the back of the list without starting it, wired to the inner listener with an
   * empty extra path. The task keeps whatever status it arrived with. The returned ID comes from
   * getFreeTaskId, and the caller's listener is registered under it.
   */
  @WithTryCatchRuntime
  public int updateDownloadingList(int taskID, DownloadTask downloadDBInfo, final int type, String m3U8Path,
                                   DownloadListener2 downloadListener) {
    if (downloadDBInfo == null ||
            downloadListener == null ||
            type < 0) {
      return -1;
    }

    int taskId = getFreeTaskId(type);
    final Downloader downloadTask = new Downloader(context, downloadDBInfo, taskId,
            type, "");
    downloadTask.setCallback(new DownloadListener());
    synchronized (downloaderList) {
      downloaderList.add(downloadTask);
    }
    this.addDownloadListener(taskId, downloadListener);
    return taskId;
  }

  /**
   * Ignores values below 1, a missing initInfo and an unchanged cap, and hands anything else to
   * applyMaxDownloadTaskNum.
   */
  @WithTryCatchRuntime
  public void setMaxDownloadTaskNum(int maxDownloadTaskNum) {
    DownloadLog.logInfo("[setMaxDownloadTaskNum] num: " + maxDownloadTaskNum);
    if (maxDownloadTaskNum < 1) {
      DownloadLog.logInfo("[setMaxDownloadTaskNum] params error, num: " + maxDownloadTaskNum);
      return;
    }
    if (initInfo == null) {
      DownloadLog.logInfo("[setMaxDownloadTaskNum] mInitInfo==null=");
      return;
    }
    if (maxDownloadTaskNum == initInfo.maxDownloadTaskNum) {
      DownloadLog.logInfo("[setMaxDownloadTaskNum] num equal maxDownloadTaskNum, num: " + maxDownloadTaskNum);
      return;
    }
    applyMaxDownloadTaskNum(maxDownloadTaskNum);
  }

  /**
   * Lowering blocks surplus running downloads from the front. Example: 4 running and a new cap of
   * 2 gives stop = 2, so the first two downloading entries are blocked. Raising clamps to 5 and
   * calls startNextTask (cap minus running) times; count then climbs to the cap with one more call
   * per step. Example: going from 2 to 4 with 2 running makes two calls, then two more if both
   * succeeded. The easy SDK is always told the final cap.
   */
  public final void applyMaxDownloadTaskNum(int maxDownloadTaskNum) {
    if (maxDownloadTaskNum <= initInfo.maxDownloadTaskNum) {
      initInfo.maxDownloadTaskNum = maxDownloadTaskNum;
      int stop = getRunningDownloaderCount() - maxDownloadTaskNum;
      synchronized (downloaderList) {
        for (final Downloader downloader : downloaderList) {
          if (stop <= 0) {
            break;
          }
          if (downloader.isDownloading()) {
            downloader.blockTask();
            --stop;
            DownloadLog.logInfo("[setMaxDownloadTaskNum] block success, videoID: " + downloader.getTask().getVideoId());
          }
        }
      }
    } else {
      if (maxDownloadTaskNum > 5) {
        maxDownloadTaskNum = 5;
      }
      initInfo.maxDownloadTaskNum = maxDownloadTaskNum;
      int count = 0;
      int start = maxDownloadTaskNum - getRunningDownloaderCount();
      while (start > 0) {
        if (startNextTask()) {
          ++count;
          DownloadLog.logInfo("[setMaxDownloadTaskNum] start success num: " + count);
        }
        --start;
      }
      if (count < initInfo.maxDownloadTaskNum) {
        while (count < initInfo.maxDownloadTaskNum) {
          if (startNextTask()) {
            DownloadLog.logInfo("[setMaxDownloadTaskNum] retry start success num: " + count);
          }
          ++count;
        }
      }
    }
    EasyDownloadManager.instance().setDownloaderMaxTaskNum(initInfo.maxDownloadTaskNum);
  }

  @WithTryCatchRuntime
  public void setUserData(Map<String, Object> userDataMap) {
    boolean isInitEasyDownLoad = false;
    isInitEasyDownLoad = DownloadHlsManager.getInstance().isInitHls();
    if (isInitEasyDownLoad) {
      int retEasy;
      DownloadHlsManager.getInstance().setUserData(userDataMap);
      retEasy = initEasyDownloadSDK();
      if (P2pManager2.getInstance().getOfflineSwitch() == 1) {
        Integer trialExpress = (Integer) userDataMap.get("express_download");
        Integer trialTime = (Integer) userDataMap.get("trial_time");
        if (trialExpress == 0 && trialTime >= 0) {
          DownloadUtils.setTrialTime(trialTime);
          startTrialTimer();
          if (trialTime > 0) {
            EasyDataSourceManager.instance().setGlobalConfigPair("enableVIP", "1");
          } else {
            EasyDataSourceManager.instance().setGlobalConfigPair("enableVIP", "0");
          }
        } else {
          EasyDataSourceManager.instance().setGlobalConfigPair("enableVIP", trialExpress.toString());
        }
        int retTiket = EasyDataSourceManager.instance().setGlobalConfigPair("ticket", DeviceInfo.getTicket());
        DownloadLog.logInfo("[setUserData] trialTime:" + DownloadUtils.getTrialTime() + " userDataMap:" + userDataMap.toString() +
                " retEasy:" + retEasy + " retTicket:" + retTiket);
      }
    }
  }

  /**
   * Called by NetworkMonitor, which the constructor registers this instance with. A changed status
   * clears the carrier code. The status is then pushed as an event, so codes 0, 1 and 2 follow the
   * network path in downloaderPushEvent. With HLS on, carrier and platform details are sent along.
   */
  @Override
  public void onNetworkChanged(int status) {
    if (networkStatus != status) {
      FreeManager.CARRIER_CODE = "";
    }
    networkStatus = status;
    DownloadLog.setNetworkType(status);
    downloaderPushEvent(status, "netWork");
    if (hlsEnabled) {
      Map<String, Object> userDataMap = new HashMap<String, Object>();
      userDataMap.put("mobile_company", DownloadUtils.getCarrierType());
      userDataMap.put("network_type", DownloadUtils.getPlatformInfo());
      DownloadHlsManager.getInstance().setUserData(userDataMap);
    }
  }

  /**
   * The current trial countdown, or null when none runs; each start replaces it.
   */
  public Timer trialTimer = null;


  //试用时间每秒减1，减到0后关闭enableVIP并停止计时
  public final void startTrialTimer() {
    if (P2pManager2.getInstance().getOfflineSwitch() == 0) {
      DownloadLog.logInfo("[startTrialTimer] trialTime:" + DownloadUtils.getTrialTime() + " switchOffline:" + P2pManager2.getInstance().getOfflineSwitch());
      return;
    }
    if (DownloadUtils.getTrialTime() < 0) return;

    if (trialTimer != null) {
      trialTimer.cancel();
      trialTimer = null;
    }
    trialTimer = new Timer();
    TimerTask task = new TimerTask() {
      @Override
      public void run() {
        DownloadUtils.setTrialTime(DownloadUtils.getTrialTime() - 1);
        if (DownloadUtils.getTrialTime() <= 0) {
          EasyDataSourceManager.instance().setGlobalConfigPair("enableVIP", "0");
          trialTimer.cancel();
          trialTimer = null;
        }
      }
    };

    trialTimer.schedule(task, 0, 1000);
  }

  /**
   * Cancels the countdown but leaves the remaining trial time stored; with the offline switch at 0
   * it only logs.
   */
  public final void stopTrialTimer() {
    if (P2pManager2.getInstance().getOfflineSwitch() == 0) {
      DownloadLog.logInfo("[stopTrialTimer] trialTime:" + DownloadUtils.getTrialTime() + " switchOffline:" + P2pManager2.getInstance().getOfflineSwitch());
      return;
    }
    if (trialTimer != null) {
      trialTimer.cancel();
      trialTimer = null;
    }
  }


  /**
   * Lazy singleton with double-checked locking. The constructor is public, but the task list and
   * most settings are static and so shared by all instances.
   */
  public static DownloadManager getInstance() {
    if (null == instance) {
      synchronized (DownloadManager.class) {
        if (null == instance) {
          instance = new DownloadManager();
        }
      }
    }
    return instance;
  }

  /**
   * Volatile, so a thread that sees the reference also sees the constructed object.
   */
  public static volatile DownloadManager instance;


  /**
   * Registers this object for network changes and creates the main-thread handler; each new
   * instance registers its own listener.
   */
  public DownloadManager() {
    NetworkMonitor.getInstance().addListener(this);
    mainHandler = new Handler(Looper.getMainLooper());
  }

}
