/*
 * Loads native filter model files for each video on a single background HandlerThread and tracks
 * which model IDs loaded. Callers register a LoadFilterTask per vid under the shared lock and post
 * a message. The worker then adds each model from filePath/modeID through ImgoVsrApi, records the
 * IDs whose add returned 0, and calls the task's listener. Removal posts a delete message for the
 * task's IDs and drops the task from the list. A single instance is handed out by get(), and
 * recycle() stops the thread so that the next get() starts again.
 */
package com.rallerel.media.global;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.player.libnative.ImgoVsrApi;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.utils.NumericUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AiFilterManager {
    private static AiFilterManager instance;
    private static String TAG = "AiFilterManager";
    /**
     * Milliseconds before the watchdog timer logs an error; it does not interrupt the native call.
     */
    private static final int SINGLE_FILTER_FILE_LOAD_TIMEOUT = 2000;

    private HandlerThread mWorkThread;
    private Handler mWorkHandler;
    private static final int MESSAGE_ADD = 1;
    private static final int MESSAGE_REMOVE = 2;

    /**
     * Guards loadFilterTaskList and every task's seccessedModeIDs, which both caller threads and
     * the work thread touch.
     */
    private Object lock = new Object();

    private boolean isInited = false;

    /**
     * Holds at most one task per vid, because addAIFilterModeFiles reuses an existing entry.
     */
    private List<LoadFilterTask> loadFilterTaskList = new ArrayList<>();

    public class LoadFilterTask {
        public String vid = "";
        public String[] modeIDs;
        public String filePath = "";
        public FilterFileSetResultListener listener;
        /**
         * Mode IDs whose native add returned 0; used to skip repeat loads and to answer
         * checkFilterAddSucceed.
         */
        public HashSet<String> seccessedModeIDs = new HashSet();

        public LoadFilterTask(String vid, String[] modeIDs, String filePath, FilterFileSetResultListener listener) {
            this.vid = vid;
            this.modeIDs = modeIDs;
            this.filePath = filePath;
            this.listener = listener;
        }

        /**
         * Reports every ID that has succeeded for this vid so far, not only the latest batch, and
         * then clears the listener so it fires at most once.
         */
        public void doCallback() {
            if (listener != null) {
                DebugLog.i(TAG, "LoadFilterTask doCallback success list : " + seccessedModeIDs);
                listener.onSuccess(seccessedModeIDs.toArray(new String[seccessedModeIDs.size()]));
                listener = null;
            }
        }
    }

    public AiFilterManager() {
        init();
    }

    private void init() {
        if (isInited == true) {
            return;
        }
        mWorkThread = new HandlerThread("mgtvmp_aifilter");
        mWorkThread.start();
        DebugLog.i(TAG, TAG + " init success! mWorkThread id = " + mWorkThread.getId());

        // Runs on the work thread, so native add and delete calls run one at a time in posting
        // order.
        mWorkHandler = new Handler(mWorkThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj == null) {
                    return;
                }
                LoadFilterTask task = (LoadFilterTask) msg.obj;
                String vid = task.vid;
                String[] modeIDs = task.modeIDs;
                if (msg.what == MESSAGE_ADD) {
                    for (String modeID : modeIDs) {
                        // Stops loading the remaining modes once removeAIFilter has dropped the
                        // task; the callback still reports whatever already succeeded.
                        if (fingTask(vid) == null) {
                            break;
                        }
                        // For example, filePath "/data/m" and modeID "3" give "/data/m/3".
                        addAIFilter(vid, modeID, task.filePath + "/" + modeID);
                    }
                    task.doCallback();
                } else if (msg.what == MESSAGE_REMOVE) {
                    // Uses the task's modeIDs as they are when the message is handled, not when it
                    // was posted.
                    for (int i = 0; i < modeIDs.length; i++) {
                        ImgoVsrApi.imgorender_delete_filter_model(NumericUtil.parseInt(modeIDs[i]));
                    }
                }
            }
        };
        isInited = true;
    }

    public static AiFilterManager get() {
        if (instance == null) {
            instance = new AiFilterManager();
        }
        return instance;
    }

    /**
     * Looper quit discards messages still queued, so pending loads or deletes are dropped.
     */
    public void recycle() {
        if (instance != null && isInited) {
            mWorkThread.quit();
            mWorkThread = null;
            mWorkHandler = null;
            isInited = false;
            instance = null;
        }
    }

    public void addAIFilterModeFiles(String vid, String[] modelIDs, String filePath, FilterFileSetResultListener listener) {
        DebugLog.i(TAG, "addAIFilterModeFiles : vid = " + vid + " , modeIDs = " + Arrays.toString(modelIDs) + " , filePath = " + filePath);
        // Invalid input returns without invoking the listener.
        if (StringUtil.isEmpty(vid) || modelIDs == null || modelIDs.length == 0) {
            DebugLog.e(TAG, "addAIFilterModeFiles failed!");
            return;
        }
        LoadFilterTask task;
        synchronized (lock) {
            // For a known vid, only modeIDs and listener are replaced; filePath and earlier
            // successes stay, so IDs already loaded are skipped.
            task = fingTask(vid);
            if (task == null) {
                task = new LoadFilterTask(vid, modelIDs, filePath, listener);
                loadFilterTaskList.add(task);
            } else {
                task.modeIDs = modelIDs;
                task.listener = listener;
            }
        }

        Message msg = new Message();
        msg.what = MESSAGE_ADD;
        msg.obj = task;
        mWorkHandler.sendMessage(msg);
    }

    public void removeAIFilter(String vid) {
        if (!isInited) {
            return;
        }
        LoadFilterTask task = null;
        synchronized (lock) {
            for (LoadFilterTask temp : loadFilterTaskList) {
                if (temp.vid.equals(vid)) {
                    task = temp;
                    break;
                }
            }
        }
        if (task == null) {
            return;
        }

        // Posted before the task leaves the list; the delete branch does not check the list, while
        // any queued add for this task stops at its fingTask check.
        Message msg = new Message();
        msg.what = MESSAGE_REMOVE;
        msg.obj = task;
        mWorkHandler.sendMessage(msg);

        synchronized (lock) {
            loadFilterTaskList.remove(task);
        }
    }

    private LoadFilterTask fingTask(String vid) {
        synchronized (lock) {
            for (LoadFilterTask temp : loadFilterTaskList) {
                if (temp.vid.equals(vid)) {
                    return temp;
                }
            }
            return null;
        }
    }

    public static boolean supportImgoAIFilter() {
        return NetPlayConfigV3.isImgoRenderFilterEnable() && ImgoLibLoader.getInstance().isImgoVsrLibLoaded();
    }

    /**
     * Returns without a native call when an ID or path is empty, the ID has already succeeded, or
     * the file is missing or unreadable.
     */
    private void addAIFilter(String vid, String modeID, String filePath) {
        if (StringUtil.isEmpty(modeID) || StringUtil.isEmpty(filePath)) {
            return;
        }
        LoadFilterTask task = fingTask(vid);
        if (task == null) {
            return;
        }
        if (task.seccessedModeIDs.contains(modeID)) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (!file.canRead()) {
            return;
        }

        // logs an error if the native model load has not returned within the timeout
        Timer timer = new Timer();
        // A new Timer thread is created for each model and cancelled after the native call
        // returns, so the log only appears if that call takes longer than the timeout.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                DebugLog.e(TAG, "ImgoVsrApi.imgorender_add_filter_model() faild! modeid = " + modeID);
            }
        }, SINGLE_FILTER_FILE_LOAD_TIMEOUT);

        // Only status 0 counts as success; any other value leaves the ID unrecorded, so a later
        // request may retry it.
        int status = ImgoVsrApi.imgorender_add_filter_model(NumericUtil.parseInt(modeID), filePath);
        if (status == 0) {
            synchronized (lock) {
                task.seccessedModeIDs.add(modeID);
            }
        }
        timer.cancel();
    }

    public boolean checkFilterAddSucceed(String vid, int filterType) {
        boolean succeed = false;
        synchronized (lock) {
            for (LoadFilterTask task : loadFilterTaskList) {
                if (task.vid.equals(vid)) {
                    // The int is compared as text, so filterType 3 matches a stored "3" but not
                    // "03".
                    if (task.seccessedModeIDs.contains("" + filterType)) {
                        succeed = true;
                        break;
                    }
                }
            }
        }
        if (!succeed) {
            DebugLog.e(TAG, "(vid = " + vid + " modeid = " + filterType + ") filter file does not add to native.");
        }
        return succeed;
    }

    /**
     * Called on the work thread with every mode ID loaded for the vid so far.
     */
    public interface FilterFileSetResultListener {
        void onSuccess(String[] successFilterList);
    }
}
