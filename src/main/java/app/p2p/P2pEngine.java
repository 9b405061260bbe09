/*
 * Contract for an engine that fetches streams through peer-to-peer and related transports. A
 * caller initialises it once with a Context and TaskOptions, then handles each stream through a
 * StreamRequest handle: create it, set key, range, type and priority, start it, query state,
 * progress and errors, read its data, and release it. Engine-wide switches cover upload, download,
 * Pcdn, logging and device identifiers. NotifyListener instances get status callbacks as an error
 * code, a state and text.
 */
package app.p2p;

import android.content.Context;

public interface P2pEngine {
    void CleanCache();

    void addListener(NotifyListener notifyListener);

    void enableP2pDownload(boolean enabled);

    int init(TaskOptions taskOptions, Context context);

    int setApkType(int apkType);

    int setDid(String did);

    void setNotifyListener(NotifyListener notifyListener);

    void setPlaySpeed(int speed);

    void setTaskPaused(StreamRequest task, boolean paused);

    void setTaskPriority(StreamRequest task, int priority, boolean enabled);

    void setTaskType(StreamRequest task, int type);

    int setUuid(String uuid);

    int startLog();

    int stopLog();

    void unInit();

    int getDownloadState(StreamRequest task);

    String getTaskUrl(StreamRequest task);

    int getTaskProgress(StreamRequest task);

    RecordInfo getTaskInfo(StreamRequest task);

    int getTaskError(StreamRequest task);

    int getHttpport();

    String getVersion();

    boolean hasInit();

    /**
     * Copies up to length bytes of the task's data, starting at offset, into buffer; further
     * results come back through outValues and outFlags as well as the long return.
     */
    long readTaskData(StreamRequest task, String key, byte[] buffer, long offset, long length, long[] outValues, int[] outFlags);

    void removeListener(NotifyListener notifyListener);

    void releaseTask(StreamRequest task);

    void startTask(StreamRequest task);

    int setTaskKey(StreamRequest task, String key);

    int setTaskRange(StreamRequest task, int start, int end);

    void enableP2pUpload(boolean enabled);

    int setEnablePcdn(boolean enabled);

    int createTask(StreamRequest task);

    public interface NotifyListener {
        void onNotify(int errorCode, int state, String info);
    }

    /**
     * Settings handed to init: errorCode starts at -1 and priority at 1, and every string starts
     * empty rather than null.
     */
    public class TaskOptions {
        public String url = "";
        public String filePath = "";
        public int state = 0;
        public int errorCode = -1;
        public int priority = 1;
        public String fileName = "";
        public String referer = "";
        public String cookie = "";
        public int timeout = 0;
        public boolean enabled = false;
    }

}
