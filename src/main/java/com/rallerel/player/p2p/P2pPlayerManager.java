/*
 * Keeps one player's P2P download tasks and drives them through the shared ImgoP2pMgr singleton,
 * which creates, runs, pauses and deletes them. Tasks are keyed by the parsed video id and
 * definition: creating a task replaces any task with the same pair, running one marks it as
 * playing and can yield a proxy URL, and release or resetAllTasks pauses, deletes and forgets all
 * of them. Kernel notifications reach notifyListener only after attachNotifyListener registers it.
 * They are routed into the big-data reporter, an appended log file, global traffic counters, a
 * low-space toast and, for a missing task, the external TaskCallback. Most public operations
 * return early when GlobalConstants.P2P_ENABLED is false.
 */
package com.rallerel.player.p2p;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.log.LogPaths;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.AppContext;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.rallerel.player.R;
import com.rallerel.player.aop.VodFlowBeforeExcuteAnnotation;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.p2p.IP2pMgr;
import com.cyvenor.downloader.p2p.ImgoP2pMgr;
import com.cyvenor.downloader.p2p.ImgoP2pTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * P2P管理，生命周期跟播放器相关
 * 
 */
public class P2pPlayerManager {
    
    /**
     * Holds only tasks the kernel accepted with result 0. createP2pTask removes any earlier match
     * before adding, so at most one entry per video id and definition pair is added through that
     * path.
     */
    private List<ImgoP2pTask> tasks; // P2P任务队列
    
    /**
     * Receives only the 18731 notification, forwarded with the kernel's raw id, result and buffer
     * unchanged.
     */
    public interface TaskCallback {
        void onCallback(int id, int result, String buf);
    }
    
    TaskCallback listener;
    
    /**
     * Static, so every manager instance shares it; it is set from outside and passed into each new
     * ImgoP2pTask at creation.
     */
    public static int appId;
    
    private static final String defaultTag = "";
    
    private static final int MSG_MEMORY_LOW = 0x111;
    
    BigDataReporter statistics;
    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so the manager
     * must be built on a thread that has one for the low-space toast to be delivered.
     */
    Handler memoryHandler = new MemoryWarningHandler(this);
    
    /**
     * Static nested class with a weak reference, so a queued message does not keep the manager
     * alive; the toast is skipped once the manager has been collected.
     */
    private static class MemoryWarningHandler extends Handler {
        private WeakReference<P2pPlayerManager> managerRef;
        
        MemoryWarningHandler(P2pPlayerManager manager) {
            managerRef = new WeakReference<P2pPlayerManager>(manager);
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            P2pPlayerManager manager = managerRef.get();
            if (manager != null) {
                if (msg.what == MSG_MEMORY_LOW) {
                    ToastUtils.show(R.string.p2p_memory_not_enough);
                }
            }
        }
    }
    
    /**
     * 内部监听
     */
    private IP2pMgr.OnNotifyMsgListener notifyListener = new IP2pMgr.OnNotifyMsgListener() {
        
        // Ids with no matching case are ignored. The early returns inside cases only end the
        // callback, just like break.
        @Override
        @WithTryCatchRuntime
        public void onNotify(int id, int result, String buf) {
            // 3, // 播放地址过期
            // 0, // 完成下载
            // 1, // 缓存磁盘空间不足
            // 18718, // 日志回调
            // 18731, // 任务不存在
            // 19212, // 流量统计
            // 91231, // pcdn结束
            
            switch (id) {
                case 0:
                    statistics.setP2pDownloadFinished(1);
                    MLog.i("80", defaultTag, "CALLBACK_ID_FINISH_DOWNLOAD");
                    break;
                case 1:
                    // Low space is routed through memoryHandler rather than showing the toast
                    // here, so the toast runs on the handler's looper thread whatever thread
                    // delivers the callback.
                    if (memoryHandler != null) {
                        memoryHandler.sendEmptyMessage(MSG_MEMORY_LOW);
                    }
                    P2pStaticsReporter.postError(100017, AppContext.getContext().getResources().getString(R.string.p2p_playing_error));
                    MLog.i("80", defaultTag, "CALLBACK_ID_CACHESTORAGE_NOSPACE");
                    statistics.setP2pPlayError(1);
                    break;
                case 3:
                    P2pStaticsReporter.postError(100016, AppContext.getContext().getResources().getString(R.string.p2p_playing_error));
                    statistics.setP2pPlayError(1);
                    MLog.i("80", defaultTag, "CALLBACK_ID_URL_OUTOFDATA");
                    break;
                case 18718:
                    // Both checks are needed: with no text there is nothing to write, and with no
                    // path there is nowhere to write it.
                    if (TextUtils.isEmpty(buf)) {
                        return;
                    }
                    if (TextUtils.isEmpty(LogPaths.p2pLogFile)) {
                        return;
                    }
                    // 在日志线程中追加写入P2P日志文件
                    ThreadManager.getP2PLogExecutorService().execute(new Runnable() {
                        
                        // Each write opens the file in append mode and closes it in finally, so
                        // successive log callbacks accumulate and a failed write loses only that
                        // chunk.
                        @Override
                        public void run() {
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(LogPaths.p2pLogFile, true);
                                // String.getBytes() uses the platform default charset, which is
                                // UTF-8 on Android.
                                byte[] bytes = buf.getBytes();
                                fos.write(bytes, 0, bytes.length);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                    break;
                
                // The counters are cumulative. Each callback's values are added to the global
                // totals, so callbacks with cdn_down_size 100 and then 250 raise cdnDownSize by
                // 350. A missing key leaves its counter unchanged.
                case 19212:
                    if (TextUtils.isEmpty(buf)) {
                        return;
                    }
                    String cdn_down_size_key = "cdn_down_size";//内核返回的cdn流量
                    String p2p_down_size_key = "p2p_down_size";//内核返回的p2p流量
                    String pcdn_down_size_key = "pcdn_down_size";//内核返回的pcdn流量
                    try {
                        // Non-object or malformed JSON throws here and is caught below, adding
                        // nothing. If a later value is not a number, additions made for earlier
                        // keys are kept.
                        JsonObject jsonObject = new JsonParser().parse(buf).getAsJsonObject();
                        if (jsonObject != null) {
                            JsonElement element = jsonObject.get(cdn_down_size_key);
                            if (element != null) {
                                GlobalConfig3.getInstance().cdnDownSize += element.getAsLong();
                            }
                            element = jsonObject.get(p2p_down_size_key);
                            if (element != null) {
                                GlobalConfig3.getInstance().p2pDownSize += element.getAsLong();
                            }
                            element = jsonObject.get(pcdn_down_size_key);
                            if (element != null) {
                                GlobalConfig3.getInstance().pcdnDownSize += element.getAsLong();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 18731:
                    MLog.i("80", defaultTag, "CALLBACK_ID_TASK_NOT_EXIST");
                    // This is the only notification passed to the external listener, and the
                    // listener is optional.
                    if (listener != null)
                        listener.onCallback(id, result, buf);
                    break;
                case 91231:
                    if (TextUtils.isEmpty(buf)) {
                        return;
                    }
                    // All fields are optional. A missing hash stays the empty string and a missing
                    // reason stays 0 in the logged line.
                    try {
                        JsonElement jsonElement1;
                        JsonElement jsonElement2;
                        JsonElement jsonElement3;
                        String hashcode = "";
                        int reason = 0;
                        String msg = "";
                        JsonObject jsonObject = new JsonParser().parse(buf).getAsJsonObject();
                        if (jsonObject != null) {
                            jsonElement3 = jsonObject.get("hash");
                            if (jsonElement3 != null)
                                hashcode = jsonElement3.getAsString();
                            jsonElement2 = jsonObject.get("reason");
                            if (jsonElement2 != null)
                                reason = jsonElement2.getAsInt();
                            jsonElement1 = jsonObject.get("");
                            if (jsonElement1 != null) {
                                msg = jsonElement1.getAsString();
                            }
                        }
                        MLog.i("80", defaultTag, "CALLBACK_ID_PCDN_END" + ",hash=" + hashcode + ",reason=" + reason + "" + msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MLog.i("80", defaultTag, "CALLBACK_ID_PCDN_END" + ",e=" + e.getMessage());
                    }
                    break;
            }
        }
    };
    
    /**
     * 构造方法
     * 
     * @param context
     */
    public P2pPlayerManager(Context context) {
        // The list starts empty. statistics must be set here because onNotify uses it without a
        // null check.
        tasks = new ArrayList<ImgoP2pTask>();
        statistics = BigDataReporter.getInstance(context);
    }
    
    /**
     * 设置监听
     * 
     * @param listener
     */
    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }
    
    /**
     * 暂停所有任务
     */
    public void pauseAllTasks() {
        // Pauses without removing. pauseP2pTask skips tasks whose status is 1, so those keep their
        // current state.
        if (!GlobalConstants.P2P_ENABLED)
            return;
        for (ImgoP2pTask task : tasks) {
            pauseP2pTask(task);
        }
    }
    
    /**
     * 删除所有任务
     */
    private void deleteAllTasks() {
        if (!GlobalConstants.P2P_ENABLED)
            return;
        // Only the kernel side is deleted here. resetAllTasks clears the list afterwards.
        for (ImgoP2pTask task : tasks) {
            ImgoP2pMgr.getInstance().deleteTask(task);
        }
    }
    
    /**
     * @desc:退出释放
     */
    public void release() {
        if (!GlobalConstants.P2P_ENABLED) {
            return;
        }
        // Detaches the notify listener before the tasks are torn down.
        ImgoP2pMgr.getInstance().setNotifyListener(null);
        resetAllTasks();
    }
    
    /**
     * 
     * @desc:创建P2P任务
     * @param url-播放地址，isOtherCdn，vid-视频id，definition-清晰度
     * @return 任务实例或者null
     */
    @WithTryCatchRuntime
    public synchronized ImgoP2pTask createP2pTask(String url, String isOtherCdn, String vid, int definition) {
        // vid must parse as an int other than -1, so "abc" returns null. A negative definition is
        // also rejected.
        if (!GlobalConstants.P2P_ENABLED || url == null || isOtherCdn == null || vid == null || definition < 0 || NumberUtil.parseInt(vid, -1) == -1) {
            return null;
        }
        // An existing task for the same pair is paused and dropped from the list before its
        // replacement is built.
        ImgoP2pTask task = findTask(vid, definition);
        if (task != null)
            removeTask(task);
        task = new ImgoP2pTask(url, appId).setKeyParams(isOtherCdn, vid, String.valueOf(definition));
        // On a non-zero kernel result the private overload has already posted the error. null is
        // returned, and any earlier task for this pair has already been removed.
        if (createP2pTask(task) == 0) {
            tasks.add(task);
            return task;
        }
        return null;
    }
    
    /**
     * 清除任务
     */
    public void removeTaskByVideo(String vid, int bid) {
        if (!GlobalConstants.P2P_ENABLED) {
            return;
        }
        // An unknown pair yields null, which removeTask ignores.
        removeTask(findTask(vid, bid));
    }
    
    /**
     * 
     * @desc:启动指定的P2P
     * @param vid-视频id，definition-清晰度
     * @return 启动成功的任务实例或者null
     */
    @WithTryCatchRuntime
    public ImgoP2pTask runP2pTask(String vid, int definition) {
        if (!GlobalConstants.P2P_ENABLED) {
            return null;
        }
        ImgoP2pTask task = findTask(vid, definition);
        // A task whose status is 0 is not started and gives null.
        if (task == null || task.getStatus() == 0)
            return null;
        // The playing flag is set before runTask and stays set even if runTask fails.
        ImgoP2pMgr.getInstance().setTaskPlayingStatus(task, true);
        return runP2pTask(task) == 0 ? task : null;
    }
    
    public String getProxyUrl2(String videoId, int bdbrId) {
        if (!GlobalConstants.P2P_ENABLED) {
            return null;
        }
        // Each call starts the task again through runP2pTask before asking for the proxy URL, so a
        // missing or failed task gives null.
        ImgoP2pTask task = runP2pTask(videoId, bdbrId);
        if (task != null) {
            return ImgoP2pMgr.getInstance().getProxyUrl(task);
        }
        return null;
    }
    
    /**
     * 
     * @desc:设置播放地址时长
     */
    public void setVideoDuration(ImgoP2pTask task, int maxDuration) {
        if (!GlobalConstants.P2P_ENABLED) {
            return;
        }
        if (task != null) {
            ImgoP2pMgr.getInstance().SetVideoDuration(task, maxDuration);
        }
    }
    
    
    /**
     * 
     * @desc:暂停指定的P2P
     * @param vid-视频id，definition-清晰度
     */
    @WithTryCatchRuntime
    public void pauseP2pTask(String vid, int definition) {
        // The private overload does the P2P_ENABLED check and skips tasks with status 1.
        ImgoP2pTask task = findTask(vid, definition);
        if (task != null) {
            pauseP2pTask(task);
        }
    }
    
    /**
     * 
     * @desc:保存任务状态,用于app所有任务的下载信息保存
     */
    public void saveAllTaskStatus() {
        if (!GlobalConstants.P2P_ENABLED) {
            return;
        }
        for (ImgoP2pTask task : tasks) {
            // Pairs with resumeAllTasks, which restores what each task saved here.
            task.saveStatus();
        }
    }
    
    /**
     * 
     * @desc:回复所有任务保存的状态
     */
    public void resumeAllTasks() {
        if (!GlobalConstants.P2P_ENABLED) {
            return;
        }
        for (ImgoP2pTask task : tasks) {
            // Only tasks whose resumeStatus returns 0 are run again. Run failures are reported but
            // the task stays in the list.
            int resume = task.resumeStatus();
            if (resume == 0) {
                runP2pTask(task);
            }
        }
    }
    
    /**
     * 
     * @desc:添加监听，监听下载的任务数据
     */
    public void attachNotifyListener() {
        if (!GlobalConstants.P2P_ENABLED) {
            return;
        }
        // The upload status is refreshed before the listener is registered.
        P2pManager.updateUploadStatus();
        ImgoP2pMgr.getInstance().setNotifyListener(notifyListener);
    }

    /**
     * 重设所有任务
     */
    @WithTryCatchRuntime
    public void resetAllTasks() {
        if (!GlobalConstants.P2P_ENABLED) {
            return;
        }
        // Order matters: pausing clears the playing flag, the kernel delete walks the list, and
        // clearing the list first would leave nothing to delete.
        pauseAllTasks();
        deleteAllTasks();
        tasks.clear();
    }
    
    /**
     *  设置播放时间点
     * @param task
     * @param position
     * @param isComplete
     */
    public void setPlaybackTimepoint(ImgoP2pTask task, int position, boolean isComplete) {
        if (!GlobalConstants.P2P_ENABLED) {
            return;
        }
        if (task != null) {
            ImgoP2pMgr.getInstance().setPlayingTimepoint(task, position, isComplete);
        }
    }
    
    /**
     * 向内核注册P2P任务
     * @param task
     * @return 内核返回的错误码，0为成功
     */
    @VodFlowBeforeExcuteAnnotation(bid = "01", step = "18", isPublic = true)
    @WithTryCatchRuntime
    private int createP2pTask(ImgoP2pTask task) {
        if (task == null) {
            return -1;
        }
        MLog.i("80", defaultTag, "createP2pTask definition:" + task.mDefinition);
        // Zero means success. Any other kernel code is mapped to a reporting code and posted with
        // the create-error string, and the raw kernel code is returned.
        int result = ImgoP2pMgr.getInstance().createTask(task);
        if (result != 0) {
            int errorCode =
                P2pStaticsReporter.ErrorCodes.mapToErrorCode(result);
            P2pStaticsReporter.postError(errorCode, AppContext.getContext().getResources().getString(R.string.p2p_create_error));
        }
        return result;
    }
    
    /**
     * 启动指定的P2P任务
     * @param task-P2P任务
     * @return P2P任务执行错误码（非播放错误码）
     */
    @WithTryCatchRuntime
    private int runP2pTask(ImgoP2pTask task) {
        if (task == null) {
            return -1;
        }
        MLog.i("80", defaultTag, "runP2pTask definition:" + task.mDefinition);
        // Same reporting pattern as createP2pTask, using the run-error string.
        int result = ImgoP2pMgr.getInstance().runTask(task);
        if (result != 0) {
            int errorCode =
                P2pStaticsReporter.ErrorCodes.mapToErrorCode(result);
            P2pStaticsReporter.postError(errorCode, AppContext.getContext().getResources().getString(R.string.p2p_run_error));
        }
        return result;
    }
    
    public ImgoP2pTask findTask(String vid, int bid) {
        // An unparseable vid becomes -1, which findTaskById rejects.
        int id = NumberUtil.parseInt(vid, -1);
        return findTaskById(id, bid);
    }
    
    private ImgoP2pTask findTaskById(int videoId, int bid) {
        // Video ids must be positive and definitions non-negative. Otherwise no lookup happens.
        if (videoId <= 0 || bid < 0) {
            return null;
        }
        try {
            for (ImgoP2pTask task : tasks) {
                // Task ids are stored as strings and compared after parsing, so a stored "007"
                // matches 7. Any exception during the scan also yields null.
                if ((videoId == NumberUtil.parseInt(task.mVideoId, -1)) && (bid == NumberUtil.parseInt(task.mDefinition, -1))) {
                    return task;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
    
    private void removeTask(ImgoP2pTask task) {
        if (task != null) {
            // The task is paused before it leaves the list, so it no longer plays once this
            // manager stops tracking it.
            pauseP2pTask(task);
            if(tasks != null){
            	tasks.remove(task);
            }
        }
    }
    
    /**
     * @desc:暂停P2P任务
     */
    @WithTryCatchRuntime
    private void pauseP2pTask(ImgoP2pTask task) {
        if (!GlobalConstants.P2P_ENABLED)
            return;
        if (task != null) {
            // Status 1 tasks are left untouched.
            if (task.getStatus() == 1)
                return;
            MLog.i("80", defaultTag, "pauseP2pTask definition:" + task.mDefinition);
            // Clears the playing flag before pausing, mirroring the public runP2pTask, which sets
            // it before running.
            ImgoP2pMgr.getInstance().setTaskPlayingStatus(task, false);
            ImgoP2pMgr.getInstance().pauseTask(task);
        }
    }
    
    /**
     * 
     * @desc: 将播放地址中的主机路径替换成内核返回的本地地址
     * @param url 播放地址
     * @param videoId 视频id
     * @param definition 清晰度
     * @return String
     */
    public String rewriteUrlToLocal(String url, int videoId, int definition) {
        // A negative videoId leaves the URL unchanged. A malformed URL throws inside the try and
        // the input is returned as is.
        if (url.contains("") && videoId >= 0) {
            try {
                URL jUrl = new URL(url);
                String path = jUrl.getPath();
                if (path.endsWith("")) {
                    String[] playUrlSegs = path.split("/");
                    String noPlayUrlPath = "";
                    if (playUrlSegs.length > 0) {
                        /**
                         * 取出最后一段路径之前的部分，
                         * 替换成从内核中返回的本地播放地址
                         * */
                        noPlayUrlPath = url.substring(0, url.indexOf(playUrlSegs[playUrlSegs.length - 1]));
                        // No matching task leaves the URL unchanged. String.replace swaps every
                        // occurrence of the prefix.
                        ImgoP2pTask task = findTaskById(videoId, definition);
                        if (task != null)
                            url = url.replace(noPlayUrlPath, task.getHostPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }
    
    /**
     * 设置播放的倍速
     * 
     * @param speed
     */
    public void setPlaySpeed2(float speed) {
        // Written as !(speed > 0) so that NaN is rejected along with zero and negative speeds.
        if (!(speed > 0))
            return;
        
        // The speed is scaled to hundredths and truncated: 1.5 becomes 150 and 0.333 becomes 33.
        int rate = (int) (speed * 100);
        ImgoP2pMgr.getInstance().setPlaySpeed(rate);
    }

}
