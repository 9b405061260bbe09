/*
 * Takes health snapshots of the running app on a dedicated background thread. The two schedule
 * methods post a message to a handler bound to that thread's looper. handleMessage then either
 * gathers per-process and main-process memory figures, serializes them to JSON and logs them, or
 * triggers the directory tree dump. The instance is created eagerly as a singleton. All errors are
 * caught and printed rather than rethrown.
 */
package com.cyvenor.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.rallerel.imgo.log.MLog;
import com.mg.mgdc.interfaces.JsonInterface;
import json.JsonUtils;
import com.rallerel.imgo.AppContext;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 运行期间校验应用健康状态
 */
public class HealthExamHelper implements Handler.Callback {

    private static final String TAG = "HealthExamHelper";

    private static final int MSG_MEMORY = 1;
    private static final int MSG_DATA_DIR = 2;
    private static final HealthExamHelper INSTANCE = new HealthExamHelper();
    private HandlerThread handlerThread = null;
    private Handler handler = null;

    /**
     * If starting the thread or creating the handler throws, handler stays null and both schedule
     * methods silently do nothing for the life of the process.
     */
    private HealthExamHelper() {
        try {
            handlerThread = new HandlerThread("health-exam-thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper(), this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static HealthExamHelper getInstance() {
        return INSTANCE;
    }

    public void scheduleMemoryRecord() {
        try {
            if (handler != null) {
                // Removing any pending message first coalesces repeated requests, so at most one
                // memory snapshot of each type waits in the queue.
                handler.removeMessages(MSG_MEMORY);
                handler.sendEmptyMessage(MSG_MEMORY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleDataDirRecord() {
        try {
            if (handler != null) {
                // Same coalescing as the memory request: only one pending directory dump is kept.
                handler.removeMessages(MSG_DATA_DIR);
                handler.sendEmptyMessage(MSG_DATA_DIR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        try {
            switch (msg.what) {
                case MSG_MEMORY: {
                    long t = System.currentTimeMillis();
                    ActivityManager activityManager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                    List<ProcessInfo> processInfoList = collectProcessInfos(activityManager);
                    MainMemoryInfo mainMemoryInfo = collectMainMemoryInfo(activityManager);
                    StringBuilder sb = new StringBuilder();
                    sb.append("memory record all infos:");
                    // An empty process list logs as an empty string rather than "[]".
                    sb.append((processInfoList.size() > 0 ? JsonUtils.toJson(processInfoList, (Type) ProcessInfo.class) : ""));
                    sb.append(",main process info:");
                    sb.append((mainMemoryInfo != null ? JsonUtils.toJson((Object) mainMemoryInfo) : ""));
                    Log.i(TAG, "record memory useTime:" + (System.currentTimeMillis() - t));
                    MLog.i("0", TAG, sb.toString());
                    break;
                }
                case MSG_DATA_DIR: {
                    long t = System.currentTimeMillis();
                    DirectoryLogUtils.printAll();
                    Log.i(TAG, "record data dir useTime:" + (System.currentTimeMillis() - t));
                    break;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Returning true marks every message as handled, including unknown what values and ones
        // whose work threw.
        return true;
    }

    /**
     * The object is created before anything can throw, so a failure partway leaves the later
     * fields at null or false and still returns it.
     */
    private MainMemoryInfo collectMainMemoryInfo(ActivityManager activityManager) {
        MainMemoryInfo mainMemoryInfo = null;
        try {
            mainMemoryInfo = new MainMemoryInfo();
            mainMemoryInfo.runtimeMaxMemory = formatBytes(Runtime.getRuntime().maxMemory());
            mainMemoryInfo.runtimeAllocatedMemory = formatBytes(Runtime.getRuntime().totalMemory());
            mainMemoryInfo.runtimeFreeMemory = formatBytes(Runtime.getRuntime().freeMemory());
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            mainMemoryInfo.lowMemory = memoryInfo.lowMemory;

            mainMemoryInfo.nativeHeapAllocatedSize = formatBytes(Debug.getNativeHeapAllocatedSize());
            mainMemoryInfo.nativeHeapFreeSize = formatBytes(Debug.getNativeHeapFreeSize());
            mainMemoryInfo.nativeHeapSize = formatBytes(Debug.getNativeHeapSize());

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return mainMemoryInfo;
    }

    /**
     * Values below 1024 get a "bytes" suffix; larger values are scaled to KB, MB or GB with up to
     * two decimals but carry no unit. For example, 1536 gives "1.5", and 3*1024*1024 gives "3".
     * The arithmetic is done in float.
     */
    private static String formatBytes(long val) {
        try {
            DecimalFormat df = new DecimalFormat("##.##");
            if (val < 1024) {
                return "" + val + "bytes";
            } else if (val < 1024 * 1024) {
                return "" + df.format(1.0F * val / 1024) + "";
            } else if (val < 1024 * 1024 * 1024) {
                return "" + df.format(1.0F * val / 1024 / 1024) + "";
            } else {
                return "" + df.format(1.0F * val / 1024 / 1024 / 1024) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only reached when formatting throws, so callers see an empty string for that field.
        return "";
    }

    private List<ProcessInfo> collectProcessInfos(ActivityManager activityManager) {
        List<ProcessInfo> processInfos = new ArrayList<>();
        try {
            List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                int pid = info.pid;
                int uid = info.uid;
                String processName = info.processName;

                int[] projs = new int[1];
                projs[0] = pid;
                int dalvikPrivateDirty = 0;
                int nativePrivateDirty = 0;
                int nativePss = 0;
                int dalvikPss = 0;
                try {
                    // Debug.MemoryInfo reports these figures in kilobytes, which is why they are
                    // multiplied by 1024 before formatting.
                    Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(projs);
                    dalvikPrivateDirty = memoryInfos[0].dalvikPrivateDirty;
                    nativePrivateDirty = memoryInfos[0].nativePrivateDirty;
                    nativePss = memoryInfos[0].nativePss;
                    dalvikPss = memoryInfos[0].dalvikPss;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                Log.i(TAG, "processName: " + processName + "  pid: " + pid + " uid:" + uid + " memorySize is -->" + dalvikPrivateDirty + "");
                ProcessInfo processInfo = new ProcessInfo();
                processInfo.pid = pid;
                processInfo.uid = uid;
                processInfo.processName = processName;
                processInfo.dalvikPrivateDirty = formatBytes(dalvikPrivateDirty * 1024);
                processInfo.nativePrivateDirty = formatBytes(nativePrivateDirty * 1024);
                processInfo.nativePss = formatBytes(nativePss * 1024);
                processInfo.dalvikPss = formatBytes(dalvikPss * 1024);
                processInfos.add(processInfo);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return processInfos;
    }


    /**
     * These are snapshot values for the current process, each field already formatted by
     * formatBytes except lowMemory, and serialized whole by JsonUtils.
     */
    private static class MainMemoryInfo implements JsonInterface {
        /**
         * runtime 可申请的最大堆内存
         */
        public String runtimeMaxMemory;
        /**
         * runtime 分配给当前进程的总内存
         */
        public String runtimeAllocatedMemory;
        /**
         * runtime 应用所使用内存空间中剩余空闲内存
         */
        public String runtimeFreeMemory;

        /**
         * 当前系统是否处于低内存运行
         */
        public boolean lowMemory;

        public String nativeHeapSize;
        public String nativeHeapAllocatedSize;
        public String nativeHeapFreeSize;

    }

    /**
     * Holds one process's entry for the JSON array: its identifiers plus four formatted dirty and
     * PSS sizes.
     */
    private static class ProcessInfo implements JsonInterface {
        public int pid;
        public int uid;
        public String processName;
        public String dalvikPrivateDirty;
        public String nativePrivateDirty;
        public String nativePss;
        public String dalvikPss;
    }
}
