/*
 * Keeps a list of stream requests for p2p downloads and drives them through the shared P2pManager2
 * singleton. The create methods validate input, cancel any listed task with the same vid and
 * definition, then build a request and list it only when the singleton call returns 0, passing
 * other codes to the error listener. The other methods find tasks by vid and definition, then
 * pause, run, release or configure them. Many of them return early unless isV3Init holds, and live
 * creation needs isLiveInit. sDnsPro is static, so every instance builds its requests with the
 * same value.
 */
package com.rallerel.media.p2p;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.utils.NumericUtil;
import com.rallerel.media.player.utils.StringUtil;

import app.p2p.P2pManager2;
import app.p2p.StreamRequest;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * p2p 管理器
 * 
 */

public class P2pV8PlayerManager {

    private static final String TAG = "P2pV8PlayerManager";


    // p2p下载任务管理
    private List<StreamRequest> mP2pTaskList = new ArrayList<StreamRequest>();

    // 创建失败原因
    public static final int P2P_FAILD_REASON_NOBUSINESS = 1000;
    public static final int P2P_FAILD_REASON_NOPLAYER = 1100;
    public static final int P2P_FAILD_REASON_NOINIT = 1200;


    private static final int MSG_P2P_CACHE_NOSPACE = 0x0111;

    // 下载任务优先级
    public static final int HIGH_TASK_PRIORITY = 0;
    public static final int MEDIUM_TASK_PRIORITY = 1;
    public static final int LOW_TASK_PRIORITY = 2;
    public static final int IMMEDIATE_TASK_PRIORITY = 3;
    // 此处用于abr
    private StreamRequest mP2pTask;//当前播放的p2p任务
    /**
     * This field and the current-task field above are only held for callers through their
     * accessors; nothing else in this manager reads them.
     */
    private StreamRequest mSwitchP2pTask;// 切换清晰度p2p任务

    private InternalHandler mHandler;

    private OnInfoListener mOnInfoListener; // 给外部用

    /**
     * Holds the manager only through a weak reference, so a queued message does not keep a
     * discarded manager alive; once the manager is collected, incoming messages are dropped.
     */
    public static class InternalHandler extends Handler {
        private WeakReference<P2pV8PlayerManager> refHelper;

        public InternalHandler(P2pV8PlayerManager pm) {
            refHelper = new WeakReference<P2pV8PlayerManager>(pm);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final P2pV8PlayerManager pm = refHelper.get();
            if (pm == null) {
                return;
            }

            switch (msg.what) {
                case MSG_P2P_CACHE_NOSPACE :
                    break;
                default :
                    break;
            }
        }
    };

    /**
     * 创建live p2p下载任务
     * 
     * @param vid 视频id
     * @param definition 清晰度id
     * @param streamType 清晰度类型
     * @param url
     * @param pro2p1pro
     * @return 创建成功的任务，失败返回null
     */
    public synchronized StreamRequest createLiveTask(String vid, int definition, String streamType, String url, int pro2p1pro) {
        // Both create methods are synchronized on this manager, so their find, cancel and add
        // steps run as one unit relative to each other; any exception yields null.
        try {
            // 校验
            if (!isLiveInit()) {
                return null;
            }
            // vid must parse as an integer: a vid that parseInt maps to the -1 default is
            // rejected, as is a negative definition.
            if (StringUtil.isEmpty(url) || StringUtil.isEmpty(vid) || definition < 0 || NumericUtil.parseInt(vid, -1) == -1) {
                return null;
            }
            // 创建下载任务之前，需要先停掉此vid对应的其他任务
            StreamRequest p2pTask = findP2pTaskFromList(vid, definition);
            if (p2pTask != null) {
                // isLiveInit includes every condition of isV3Init, so the cancel, which checks
                // isV3Init, is not skipped on this path.
                cancelP2pTask(p2pTask);
            }
            // 创建任务
            p2pTask = new StreamRequest(url, sDnsPro, "").setVideoInfo(streamType, vid, String.valueOf(definition));
            p2pTask.enabled = true;
            p2pTask.videoType = 5;// 直播的videotype
            p2pTask.liveParam = pro2p1pro;
            // Only a return of 0 counts as success; a failed request is never listed, so later
            // find and cancel calls cannot reach it.
            if (createLiveTask(p2pTask) == 0) {
                mP2pTaskList.add(p2pTask);
                return p2pTask;
            } else {
                DebugLog.e(TAG, "创建p2p task失败！");
                return null;
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 创建p2p下载任务
     * 
     * @param fileHash
     * @param fileFormat
     * @param vid 视频id
     * @param definition 清晰度id
     * @param strHash 起播hash
     * @param url
     * @param pro2p1pro
     * @param pro2p2pro
     * @return 创建成功的任务，失败返回null
     */
    public synchronized StreamRequest createP2pTask(String fileHash, String fileFormat,
                                         String vid, int definition, String strHash,
                                         String url, String pro2p1pro, String pro2p2pro) {
        // Same flow as live creation, but gated by isV3Init and requiring fileHash and fileFormat;
        // url is not validated and may be empty.
        try {
            // 校验
            if (!isV3Init()) {
                return null;
            }
            if (StringUtil.isEmpty(fileHash) || StringUtil.isEmpty(fileFormat) || StringUtil.isEmpty(vid) || definition < 0 || NumericUtil.parseInt(vid, -1) == -1) {
                return null;
            }

            // 创建下载任务之前，需要先停掉此vid对应的其他任务
            StreamRequest p2pTask = findP2pTaskFromList(vid, definition);
            if (p2pTask != null) {
                cancelP2pTask(p2pTask);
            }
            // 创建任务
            p2pTask = new StreamRequest(fileHash, sDnsPro, url).setVideoInfo(fileFormat, vid, String.valueOf(definition)).setProParams(pro2p1pro, pro2p2pro);
            p2pTask.strHash = strHash;
            p2pTask.enabled = true;

            if (createP2pTask(p2pTask) == 0) {
                mP2pTaskList.add(p2pTask);
                return p2pTask;
            } else {
                DebugLog.e(TAG, "创建p2p task失败！");
                return null;
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 从当前列表中根据视频ID和视频码率找到对应的任务
     * 
     * @param vid
     * @param definition
     * @return
     */
    private StreamRequest findP2pTaskFromList(int vid, int definition) {
        // Linear scan returning the first entry whose stored vid and definition parse to the given
        // numbers; vid must be positive and definition non-negative, so vid 0 never matches. Any
        // exception returns null.
        try {
            if (vid > 0 && definition >= 0) {
                for (StreamRequest p2pTask : mP2pTaskList) {
                    // Stored values are strings, so an entry with vid "1024" and definition "2"
                    // matches a call with 1024 and 2.
                    if (vid == NumericUtil.parseInt(p2pTask.vid, -1) && definition == NumericUtil.parseInt(p2pTask.definition, -1)) {
                        return p2pTask;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 从当前列表中根据视频ID和视频码率找到对应的任务
     * 
     * @param vid
     * @param definition
     * @return
     */
    public StreamRequest findP2pTaskFromList(String vid, int definition) {
        // A vid that parseInt maps to -1 fails the positive check in the int overload, so
        // non-numeric ids find nothing.
        return findP2pTaskFromList(NumericUtil.parseInt(vid, -1), definition);
    }

    /**
     * 删除p2p任务
     * 
     * @param p2pTask
     */
    public void cancelP2pTask(StreamRequest p2pTask) {
        if (!isV3Init()) {
            return;
        }
        // Pauses, releases the task in P2pManager2, then drops it from the list; a null task, or a
        // manager that is not initialised, leaves everything unchanged.
        if (p2pTask != null) {
            pauseP2pTask(p2pTask);
            if (mP2pTaskList != null) {
                P2pManager2.getInstance().releaseTask(p2pTask);
                mP2pTaskList.remove(p2pTask);
            }
        }
    }

    /**
     * 取消任务
     * 
     * @param vid
     * @param definition
     */
    public void cancelP2pTask(String vid, int definition) {
        if (!isV3Init()) {
            return;
        }
        // When no listed task matches, the null result is passed on and ignored by the overload.
        StreamRequest p2pTask = findP2pTaskFromList(vid, definition);
        cancelP2pTask(p2pTask);
    }

    /**
     * 删除当前视频除指定清晰度外的所有任务
     * 
     * @param vid
     * @param definition
     */
    public void cancleP2pTaskExceptDef(String vid, int definition) {
        if (!isV3Init()) {
            return;
        }
        if (mP2pTaskList != null) {
            // Removes through the iterator so the list can shrink while it is walked, avoiding
            // ConcurrentModificationException.
            Iterator<StreamRequest> iterator = mP2pTaskList.iterator();
            while (iterator.hasNext()) {
                StreamRequest p2pTask = iterator.next();
                // vid is compared as text here, unlike the numeric match in findP2pTaskFromList;
                // an empty vid removes nothing. For vid "12" and definition 2, tasks (12,1),
                // (12,2) and (12,3) leave only (12,2).
                if (!StringUtil.isEmpty(vid) && vid.equals(p2pTask.vid) && definition != NumericUtil.parseInt(p2pTask.definition, -1)) {
                    pauseP2pTask(p2pTask);
                    P2pManager2.getInstance().releaseTask(p2pTask);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 释放p2p资源
     * 
     */
    public void recycle() {
        // Has an effect only when isV3Init holds; the listener call runs before the tasks are
        // reset.
        if (!isV3Init()) {
            return;
        }
        P2pManager2.getInstance().addListener(null);
        resetAllTasks();
    }

    /**
     * 重置所有任务
     */
    public void resetAllTasks() {
        try {
            if (!isV3Init()) {
                return;
            }
            // Tasks are paused and released while still listed, and only then is the list cleared;
            // deleteAllTasks walks the list without removing, so clearing afterwards avoids
            // changing it mid-iteration.
            pauseAllTasks();
            deleteAllTasks();
            mP2pTaskList.clear();
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 暂停任务
     * 
     */
    public void pauseAllTasks() {
        if (!isV3Init()) {
            return;
        }
        for (StreamRequest p2pTask : mP2pTaskList) {
            pauseP2pTask(p2pTask);
        }
    }

    public void pauseP2pTask(String vid, int definition) {
        try {
            // The init check happens inside the overload called below; nothing happens when no
            // listed task matches.
            StreamRequest p2pTask = findP2pTaskFromList(vid, definition);
            if (p2pTask != null) {
                pauseP2pTask(p2pTask);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 启动pause/idle状态的p2p下载
     * 
     * @param vid
     * @param definition
     * @return
     */
    public StreamRequest runP2pTask(String vid, int definition, int playSeconds) {
        // Returns the task only when it is listed, not already in STATUS_RUNNING, and the private
        // runP2pTask returns 0; a task that is already running yields null, as do failures and
        // exceptions.
        try {
            if (!isV3Init()) {
                return null;
            }
            StreamRequest p2pTask = findP2pTaskFromList(vid, definition);
            if (p2pTask != null) {
                if (p2pTask.getState() != IP2pTask.STATUS_RUNNING) {
                    P2pManager2.getInstance().setTaskPaused(p2pTask, true);
                    if (runP2pTask(p2pTask) == 0) {
                        // Any value other than -1, including 0, is passed to setDefLevel2.
                        if (playSeconds != -1) { // 默认值不进行设置
                            P2pManager2.getInstance().setDefLevel2(p2pTask, playSeconds);
                        }
                        return p2pTask;
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
        }

        return null;
    }

    /**
     * 启动pause/idle状态的p2p下载，并返回http url地址
     * 
     * @param vid
     * @param definition
     * @return
     */
    public String startP2pTask(String vid, int definition, int playSeconds) {
        // Returns null in every case where runP2pTask does, including a task that is already
        // running; otherwise it asks P2pManager2 for that task's URL.
        if (!isV3Init()) {
            return null;
        }
        StreamRequest p2pTask = runP2pTask(vid, definition, playSeconds);
        if (p2pTask != null) {
            return P2pManager2.getInstance().getTaskUrl(p2pTask);
        }
        return null;
    }

    /**
     * 删除所有p2p任务
     */
    private void deleteAllTasks() {
        // Releases each listed task but leaves the list unchanged; resetAllTasks clears it right
        // after.
        if (!isV3Init()) {
            return;
        }
        for (StreamRequest p2pTask : mP2pTaskList) {
            P2pManager2.getInstance().releaseTask(p2pTask);
        }
    }

    /**
     * Pairs with resumeTasksStatus, which reads the state recorded here on each request.
     */
    public void saveTasksStatus() {
        if (!isV3Init()) {
            return;
        }
        for (StreamRequest p2pTask : mP2pTaskList) {
            p2pTask.saveState();
        }
    }

    public void resumeTasksStatus() {
        if (!isV3Init()) {
            return;
        }
        for (StreamRequest p2pTask : mP2pTaskList) {
            // Only tasks saved in STATUS_RUNNING are restarted; others stay as they are, and the
            // run result is ignored.
            if (p2pTask.getSavedState() == IP2pTask.STATUS_RUNNING) {
                runP2pTask(p2pTask);
            }
        }
    }

    /**
     * 判断是否是p2p url地址，并转化为http地址
     * 
     * @param originUrl 要转换的url地址
     * @param vid
     * @param definition
     * @return url地址
     */
    public String getOriginTsUrl(String originUrl, int vid, int definition) {
        // Rewrites only URLs that contain the marker text, whose path ends in .ts and for which a
        // listed task matches; otherwise the input is returned unchanged. vid 0 passes this check,
        // but the lookup needs a positive vid, so it returns the input.
        if (originUrl.contains("yfhttpagent") && vid >= 0) {
            try {
                URL url = new URL(originUrl);
                String path = url.getPath();

                if (path.endsWith(".ts")) {
                    String[] pathSegs = path.split("/");
                    if (pathSegs.length > 0) {
                        String segment = pathSegs[pathSegs.length - 1];
                        // For path /a/b/seg1.ts the last segment is seg1.ts and the prefix is
                        // everything in originUrl before its first occurrence; replace then swaps
                        // every occurrence of that prefix for the task's ts prefix.
                        String prefix = originUrl.substring(0, originUrl.indexOf(segment));

                        StreamRequest task = findP2pTaskFromList(vid, definition);
                        if (task != null) {
                            String taskTsPrefix = task.getTsPrefix();
                            originUrl = originUrl.replace(prefix, taskTsPrefix);
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed URL or any other exception is printed, and originUrl is returned as
                // it was.
                e.printStackTrace();
            }
        }
        return originUrl;
    }

    public void shiftCachePolicy(String vid, int definition, boolean pausePrecatch) {
        StreamRequest p2pTask = findP2pTaskFromList(vid, definition);
        if (p2pTask != null) {
            // pausePrecatch true sends 0 and false sends 3 as the second argument, with the last
            // two fixed at 0; there is no init check, and an unmatched key does nothing.
            P2pManager2.getInstance().shiftCachePolicy2(p2pTask, pausePrecatch ? 0 : 3, 0, 0);
        }
    }

    /**
     * 设置playerbuffer时长，值由player给出，单位ms
     * 
     * @param p2pTask
     * @param ms
     */
    public void setPlayerBuffer(StreamRequest p2pTask, int ms) {
        // ms comes from the player; a null task is ignored, and isV3Init is not checked here.
        if (p2pTask == null) {
            return;
        }
        P2pManager2.getInstance().setPlayerBuffer3(p2pTask, ms);
    }

    /**
     * 设置播放器suuid
     * 
     * @param p2pTask
     * @param suuid
     */
    public void setPlayerSuuid(StreamRequest p2pTask, String suuid) {
        // Exceptions from the singleton are logged and swallowed, so a failed call leaves the
        // caller unaware.
        try {
            if (!isV3Init()) {
                return;
            }
            P2pManager2.getInstance().setPlayerSuuid2(p2pTask, suuid);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 上报播放位置
     * 
     * @param p2pTask
     * @param playerPointer
     * @param isInstantClarityLowest
     */
    public void setPlayingTimepoint(StreamRequest p2pTask, int playerPointer, boolean isInstantClarityLowest) {
        if (!isV3Init()) {
            return;
        }
        // Forwards the play position and the lowest-clarity flag to setTaskPriority only when
        // initialised and the task is non-null.
        if (p2pTask != null) {
            P2pManager2.getInstance().setTaskPriority(p2pTask, playerPointer, isInstantClarityLowest);
        }
    }

    /**
     * 设置m3U8数据
     * 
     * @param p2pTask
     * @param m3u8Data
     */
    public void setM3u8Data(StreamRequest p2pTask, String m3u8Data) {
        P2pManager2.getInstance().setTaskKey(p2pTask, m3u8Data);
    }

    /**
     * 设置p2p业务类型
     * 
     * @param p2pTask
     * @param videoType
     */
    public void setBusinessType(StreamRequest p2pTask, ReportParams.VideoType videoType) {
        // Sends the enum's numeric value, not the enum itself; there is no init check.
        if (p2pTask != null) {
            P2pManager2.getInstance().setVtp2(p2pTask, videoType.value());
        }
    }

    /**
     * 设置abr_tag
     * @param p2pTask
     * @param abrTag
     */
    public void setAbrTag(StreamRequest p2pTask, String abrTag) {
        // A null or empty tag is ignored; otherwise the task's tag and the new value are logged
        // before forwarding.
        if(p2pTask != null && !StringUtil.isEmpty(abrTag)){
            DebugLog.d(TAG, "setAbrTag: p2phash = " + p2pTask.getTag() + "__abrTag =" + abrTag);
            P2pManager2.getInstance().setAbrTag2(p2pTask, abrTag);
        }
    }

    /**
     *  在abr中设置hash
     * @param p2pTask
     * @param hash
     */
    public void setAbrTaskHash(StreamRequest p2pTask, String hash) {
        // Same guard as setAbrTag: a null task or an empty hash is ignored.
        if(p2pTask != null && !StringUtil.isEmpty(hash)){
            DebugLog.d(TAG, "setAbrTaskHash: p2phash = " + p2pTask.getTag() + "__abrhash =" + hash);
            P2pManager2.getInstance().setAbrTaskHash2(p2pTask, hash);
        }
    }

    /**
     * 设置指定任务的下载状态
     * 
     * @param vid
     * @param definition
     * @param needStop
     */
    public void setP2pLoadDataStatus(String vid, int definition, boolean needStop) {
        // needStop chooses between setTaskPaused(true) and startTask; there is no init check, and
        // nothing happens when no task matches.
        StreamRequest p2pTask = findP2pTaskFromList(vid, definition);
        if (p2pTask != null) {
            if (needStop) {
                P2pManager2.getInstance().setTaskPaused(p2pTask, true);
            } else {
                P2pManager2.getInstance().startTask(p2pTask);
            }
        }
    }

    /**
     * 启动下载任务
     * 
     * @param p2pTask
     */
    private int runP2pTask(StreamRequest p2pTask) {
        // Returns -1 when not initialised, on a null task or on an exception; otherwise it returns
        // the singleton's result, which callers treat as success only when it is 0.
        try {
            if (!isV3Init()) {
                return -1;
            }
            if (p2pTask == null) {
                return -1;
            }
            DebugLog.i(TAG, "runP2pTask definition:" + p2pTask.definition);
            int ret = P2pManager2.getInstance().getTaskError(p2pTask);
            return ret;
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
            return -1;
        }
    }

    /**
     * 暂停p2p
     * 
     * @param p2pTask
     */
    public void pauseP2pTask(StreamRequest p2pTask) {
        try {
            if (!isV3Init()) {
                return;
            }
            // Skips tasks already in STATUS_PAUSE; every cancel and reset path goes through here
            // before releasing.
            if (p2pTask != null && p2pTask.getState() != IP2pTask.STATUS_PAUSE) {
                DebugLog.i(TAG, "pauseP2pTask definition:" + p2pTask.definition);
                P2pManager2.getInstance().setTaskPaused(p2pTask, false);
                P2pManager2.getInstance().startTask(p2pTask);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 创建p2p下载任务
     * 
     * @param p2pTask
     * @return 返回"0"表示创建成功，其他表示失败
     */
    private int createP2pTask(StreamRequest p2pTask) {
        // Non-zero results from the singleton go to onP2pErrorListener if one is set; the -1
        // returned for missing init, a null task or an exception is not reported.
        try {
            if (!isV3Init()) {
                return -1;
            }
            if (p2pTask == null) {
                return -1;
            }
            DebugLog.i(TAG, "createP2pTask definition:" + p2pTask.definition);
            int ret = P2pManager2.getInstance().createTask(p2pTask);
            if (ret != 0 && onP2pErrorListener != null) {
                onP2pErrorListener.onP2pError(ret);
            }
            return ret;
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
            return -1;
        }
    }

    /**
     * 创建p2p live下载任务
     * 
     * @param p2pTask
     * @return 返回"0"表示创建成功，其他表示失败
     */
    private int createLiveTask(StreamRequest p2pTask) {
        // Same contract as createP2pTask but gated by isLiveInit; non-zero codes from the
        // singleton go to the error listener.
        try {
            if (!isLiveInit()) {
                return -1;
            }
            if (p2pTask == null) {
                return -1;
            }
            DebugLog.i(TAG, "createLiveTask definition:" + p2pTask.definition);

            int ret = P2pManager2.getInstance().getDownloadState(p2pTask);

            if (ret != 0 && onP2pErrorListener != null) {
                onP2pErrorListener.onP2pError(ret);
            }

            return ret;
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
            return -1;
        }
    }

    public static boolean isLiveInit() {
        DebugLog.e(TAG, "ImgoP2pMgr.getInstance().hasInit() = " + P2pManager2.getInstance().hasInit() + " ， ImgoP2pMgr.getInstance().isV3Inited() = " + P2pManager2.getInstance().isP2pSwitchedOn() + " ， ImgoP2pMgr.getInstance().isLiveInited() = " + P2pManager2.getInstance().isLiveInited());
        // True only when isV3Init is also true, since it requires both of those conditions plus
        // live initialisation.
        return P2pManager2.getInstance().hasInit() && P2pManager2.getInstance().isP2pSwitchedOn() && P2pManager2.getInstance().isLiveInited();
    }

    public static boolean isV3Init() {
        // Evaluated on each call rather than cached, so every guarded method follows the
        // singleton's current state.
        return P2pManager2.getInstance().hasInit() && P2pManager2.getInstance().isP2pSwitchedOn();
    }

    /**
     * 外部调用，实始化p2p
     */
    public void initP2p() {
        isV3Init();
    }

    public interface OnInfoListener {
        /**
         * info和loadingInfo通知外部
         * 
         * @param what
         * @param extra
         * @param errmsg
         */
        public void onInfo(int what, int extra, String errmsg);

    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.mOnInfoListener = listener;
    }

    /**
     * 设置播放倍速
     */
    public void setPlaySpeed(float speed) {
        if (speed > 0) {
            // Speed is sent as an integer percentage truncated by the cast: 1.5 becomes 150 and
            // 1.255 becomes 125; zero or negative speeds are ignored.
            P2pManager2.getInstance().setPlaySpeed((int) (speed * 100));
        }
    }

    /**
     * 设置发生错误时的回调
     */
    public interface OnP2pErrorListener {
        /**
         * 接收错误返回并触发回调
         */
        public void onP2pError(int errorno);

    }

    /**
     * Static, so it is shared by every manager instance; being an int, it is read when each
     * request is built, so later changes affect only new requests.
     */
    public static int sDnsPro;

    /**
     * Invoked only by the two private create methods, on the thread that called create.
     */
    OnP2pErrorListener onP2pErrorListener;

    public void setOnP2pErrorListener(OnP2pErrorListener listener) {
        this.onP2pErrorListener = listener;
    }

    public StreamRequest getP2pTask() {
        return mP2pTask;
    }

    public void setP2pTask(StreamRequest mP2pTask) {
        this.mP2pTask = mP2pTask;
    }

    public StreamRequest getSwitchP2pTask() {
        return mSwitchP2pTask;
    }

    public void setSwitchP2pTask(StreamRequest p2pTask) {
        this.mSwitchP2pTask = p2pTask;
    }

    /**
     * 设置任务时长
     * 
     * @param p2pTask
     * @param priority
     */
    public void setTaskDuration(StreamRequest p2pTask, int priority) {
        if (!isV3Init()) {
            return;
        }
        if (p2pTask != null) {
            // The value passed as priority goes to setTaskType; nothing happens when not
            // initialised or when the task is null.
            P2pManager2.getInstance().setTaskType(p2pTask, priority);
        }
    }

    /**
     * 构造方法
     * 
     */
    public P2pV8PlayerManager(Context context) {
        // InternalHandler uses the no-argument Handler constructor, so the manager must be built
        // on a thread that has a Looper.
        this.mHandler = new InternalHandler(this);
    }

}
