/*
 * Wraps a native download engine, reached through EasyDataSourceJni, behind one process-wide
 * singleton. downloaderInitialize must succeed first: it hands the engine the single shared
 * DownloadCallBack and sets initSDK, and each task operation checks that flag before calling
 * native code. downloaderStartTask stores a listener in a map keyed by the task ID the engine
 * returns. DownloadCallBack looks up that map for each event and forwards it, so events for IDs
 * with no entry are only logged. downloaderDeleteTask removes a map entry, while
 * downloaderDeinitialize shuts the engine down and leaves the map untouched.
 */
package com.cyvenor.easydatasource;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.easydatasource.download.DownloadBackInfo;
import com.cyvenor.easydatasource.download.DownloadInfo;
import com.cyvenor.easydatasource.download.DownloadInitInfo;
import com.cyvenor.easydatasource.download.IDownloadMessageListener;
import com.cyvenor.easydatasource.jni.EasyDataSourceJni;
import com.cyvenor.easydatasource.log.LocalLog;
import com.cyvenor.easydatasource.util.ThreadManager;

import java.io.File;
import java.util.HashMap;

/**
 * 下载管理者
 */
public class EasyDownloadManager {

    private static final String TAG = "EasyDownloadManager";

    /**
     * Written only by setDownloadMessageListener and cleared by downloaderDeinitialize; event
     * dispatch goes through the per-task map, not this field.
     */
    private IDownloadMessageListener downloadMessageListener = null;

    /**
     * Becomes true only when native init returns a value >= 0, and is reset by
     * downloaderDeinitialize; the task methods return -1 or do nothing while it is false.
     */
    private boolean initSDK = false;

    /**
     * Created once with the manager and passed to the native engine at init, so engine events for
     * every task arrive here no matter which caller started the task.
     */
    private DownloadCallBack downloadCallBack = new DownloadCallBack();

    /**
     * Maps the engine's task ID to the caller's listener. Entries are added on start and removed
     * per ID on delete, and deinitialize does not clear them.
     */
    private HashMap<Integer, IDownloadMessageListener> downloadListener = new HashMap<>();

    /**
     * The instance is built when ManagerHolder is first initialized, which the class loader does
     * once, so instance() always returns the same object.
     */
    public static class ManagerHolder {
        static EasyDownloadManager instance = new EasyDownloadManager();

        private ManagerHolder() {
        }
    }

    public static synchronized EasyDownloadManager instance() {
        return ManagerHolder.instance;
    }

    //下载回调
    public final class DownloadCallBack implements IDownloadMessageListener {

        /**
         * Each forwarding method logs the event, then passes it unchanged to the listener stored
         * for taskID, if there is one. A start whose returned ID was negative stores no listener,
         * so events for it are only logged.
         */
        @Override
        public void onDownloadProgress(int taskID, DownloadBackInfo downloadDBInfo, String extInfo) {
            LocalLog.d(TAG, " onDownloadProgress " + " " + "taskID = " + taskID + " downloadDBInfo = " + downloadDBInfo.toString() + " extInfo = " + extInfo);
            if (getDownloadListener(taskID) != null) {
                getDownloadListener(taskID).onDownloadProgress(taskID, downloadDBInfo, extInfo);
            }
        }

        @Override
        public void onDownloadError(int taskID, int errorCode, String msg) {
            LocalLog.d(TAG, " onDownloadError " + " " + "taskID = " + taskID + " errorCode = " + errorCode + " msg = " + msg);
            if (getDownloadListener(taskID) != null) {
                getDownloadListener(taskID).onDownloadError(taskID, errorCode, msg);
            }
        }

        @Override
        public void onDownloadFinish(int taskID, String filePath) {
            LocalLog.d(TAG, " onDownloadFinish " + " " + "taskID = " + taskID + " filePath = " + filePath);
            if (getDownloadListener(taskID) != null) {
                getDownloadListener(taskID).onDownloadFinish(taskID, filePath);
            }
        }

        /**
         * MD5-check events, like the report-success events below, are received but neither logged
         * nor forwarded to the task listener.
         */
        @Override
        public void onDownloadMD5CheckFinish(int taskID, DownloadBackInfo downloadDBInfo) {

        }

        @Override
        public void onDownloadBusiness(int taskID, int bType, String url, String msg) {
            LocalLog.d(TAG, " onDownloadBusiness " + " " + "taskID = " + taskID + " bType = " + bType + " url = " + url + " msg = " + msg);
            if (getDownloadListener(taskID) != null) {
                getDownloadListener(taskID).onDownloadBusiness(taskID, bType, url, msg);
            }
        }

        @Override
        public void onReportThreeSuccess(int taskID, DownloadBackInfo downloadDBInfo) {

        }
    }

    /**
     * 初始化下载器 SDK
     *
     * @param context  :Context
     * @param dbParams :初始化信息（最大下载任务数、下载目录）
     * @return :成功返回 >= 0（已初始化时返回 0），失败返回错误码，context 或 dbParams 为 null 时返回 -10001
     */
    public int downloaderInitialize(Context context, DownloadInitInfo dbParams) {
        int dlRet;
        // The null check runs before the init flag is read, so null arguments give -10001 even
        // when the SDK is already up.
        if (context == null || dbParams == null) {
            LocalLog.d(TAG, "downloaderInitialize is faild! context=null || initInfo=null");
            return -10001;
        }
        // A repeated init returns 0 without calling native code, so a new task limit or directory
        // in dbParams is ignored until deinitialize.
        if (isInitSDK()) {
            LocalLog.d(TAG, "downloaderInitialize is Initialized!");
            return 0;
        }
        int max_download_task = dbParams.maxDownloadTaskNum;
        String dir_download = dbParams.downloadDirPath;
        dlRet = EasyDataSourceJni.instance().downloadInit(max_download_task, dir_download, downloadCallBack);
        // A negative error code leaves initSDK false, so a later call tries native init again.
        if (dlRet >= 0) {
            setInitSDK(true);
        }
        return dlRet;
    }

    /**
     * 停止 下载器 SDK
     *
     * @return 0
     */
    public int downloaderDeinitialize() {
        // When not initialized this does nothing and still returns 0.
        if (isInitSDK()) {
            EasyDataSourceJni.instance().downloadUnInit();
            // Only the global listener is cleared. If a later start returns an ID still in
            // downloadListener, addDownloadListener keeps the older listener.
            setDownloadMessageListener(null);
            setInitSDK(false);
            LocalLog.d(TAG, "downloaderDeinitialize is ok!");
        }
        return 0;
    }

    /**
     * 启动下载任务
     *
     * @param _downInfo        :下载任务信息
     * @param downloaderTaskID ：下载任务ID
     * @param _cmdParam        :命令参数
     * @param iDownloadMessageListener 回调监听
     * @return  成功：返回当前下载任务ID, 失败: < 0 错误码
     */
    public int downloaderStartTask(int downloaderTaskID, DownloadInfo _downInfo, int _priority,
                                   String _cmdParam, IDownloadMessageListener iDownloadMessageListener) {
        // Arguments are checked before init state, so a missing argument gives -10001 even when
        // the SDK is not initialized.
        if (_downInfo == null || iDownloadMessageListener == null) {
            return -10001;
        }
        if (!isInitSDK()) {
            LocalLog.d(TAG, "downloaderStartTask is isInitSDK = false");
            return -1;
        }
        // The listener is keyed by the ID the engine returns, not by the downloaderTaskID passed
        // in.
        int taskid =  EasyDataSourceJni.instance().downloadStartTask(downloaderTaskID, _priority, _downInfo, _cmdParam);
        // A negative result is an error code; addDownloadListener ignores it, and the code goes
        // back to the caller unchanged.
        addDownloadListener(taskid, iDownloadMessageListener);
        return taskid;
    }


    /**
     * 停止下载任务
     *
     * @param taskID :任务ID
     * @return int ：成功：0, 失败: < 0 错误码
     */
    public int downloaderStopTask(int taskID) {
        // Stop, pause and resume share one pattern: -1 when not initialized, -2 for a negative ID,
        // otherwise the native result.
        if (!isInitSDK()) {
            LocalLog.d(TAG, "downloaderStopTask is isInitSDK = false");
            return -1;
        }
        if (taskID < 0) {
            return -2;
        }
        return EasyDataSourceJni.instance().downloadStopTask(taskID);
    }

    /**
     * 暂停下载任务
     *
     * @param taskID :任务ID
     * @return int ：成功：0, 失败: < 0 错误码
     */
    public int downloaderPauseTask(int taskID) {
        if (!isInitSDK()) {
            LocalLog.d(TAG, "downloaderPauseTask is isInitSDK = false");
            return -1;
        }
        if (taskID < 0) {
            return -2;
        }
        return EasyDataSourceJni.instance().downloadPauseTask(taskID);
    }

    /**
     * 恢复已经暂停的下载任务
     *
     * @param taskID :任务ID
     * @param _priority : 未使用
     * @return int ：成功：0, 失败: < 0 错误码
     */
    public int downloaderResumeTask(int taskID, boolean _priority) {
        if (!isInitSDK()) {
            LocalLog.d(TAG, "downloaderResumeTask is isInitSDK = false");
            return -1;
        }
        if (taskID < 0) {
            return -2;
        }
        return EasyDataSourceJni.instance().downloadReusmeTask(taskID);
    }

    /**
     * 继续下载任务
     *
     * @param taskID :任务ID
     * @param _cmdParam:  命令参数
     */
    public void continueDownloadFileTask(int taskID, String _cmdParam) {
        if (!isInitSDK()) {
            LocalLog.d(TAG, "continueDownloadFileTask is isInitSDK = false");
            return;
        }
        // A negative ID or a null or empty command is dropped silently, because this method
        // returns nothing.
        if (taskID < 0 || TextUtils.isEmpty(_cmdParam)) {
            return;
        }

        EasyDataSourceJni.instance().continueDownloadFileTask( taskID, _cmdParam);
    }

    /**
     * 变更下载任务目录路径
     *
     * @param downloadPath   :下载保存路径
     * @return int  ：成功：0, 失败: <0 错误码
     */
    public int setDwonloaderDirPath(String downloadPath) {
        if (!isInitSDK()) {
            LocalLog.d(TAG, "setDwonloaderDirPath is isInitSDK = false");
            return -1;
        }
        // A null or empty path gives -2 without reaching native code.
        if (TextUtils.isEmpty(downloadPath)) {
            return -2;
        }
        return EasyDataSourceJni.instance().setDownloadDir(downloadPath);
    }

    /**
     * 删除下载任务列表中的某个任务
     *
     * @param taskID :任务ID
     * @return int  ：成功：0, 失败: < 0 错误码
     */
    public int downloaderDeleteTask(int taskID) {
        if (!isInitSDK()) {
            LocalLog.d(TAG, "downloaderDeleteTask is isInitSDK = false");
            return -1;
        }
        if (taskID < 0) {
            return -2;
        }
        // The listener is removed before the native delete runs, so events the engine sends for
        // this ID afterwards are only logged.
        deleteDownloadListener(taskID);
        return EasyDataSourceJni.instance().downloadDeleteTask(taskID);
    }

    /**
     * 设置下载任务的最大并行数
     *
     * @param max_task_num
     */
    public void setDownloaderMaxTaskNum(int max_task_num) {
        // Before init the call is ignored, with no result to tell the caller.
        if (isInitSDK()) {
            EasyDataSourceJni.instance().setDownloadMaxTaskNum( max_task_num);
        }
    }

    /**
     * 设置VIP信息
     *
     * @param vip_type:
     * @param vip_level：
     */
    public void setDownloaderVIP(int vip_type, int vip_level) {
        if (isInitSDK()) {
            EasyDataSourceJni.instance().setDownloadVIP( vip_type, vip_level);
        }
    }

    /***
     *  删除离线文件缓存
     *
     * @param fileId :文件ID
     * @param filePath :文件绝对路径
     * @return 成功：0（未初始化时在后台删除目录）, 参数为空：-2
     */
    public int downloaderDeleteOfflineCache(final String fileId, final String filePath) {
        // Both values are required; -2 is returned before init state is checked.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileId)) {
            LocalLog.d(TAG, "downloaderDeleteOfflineCache fileId:" + fileId + " filePath:" + filePath);
            return -2;
        }

        // Without the engine, the folder filePath/fileId is deleted on a pool thread and 0 returns
        // at once, before deletion ends. For example, "/data/cache" and "a1" remove
        // "/data/cache/a1".
        if (!isInitSDK()) {
            ThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    String folderPath = filePath + "/" + fileId;
                    boolean success = deleteFolder(folderPath);
                    LocalLog.d(TAG, "downloaderDeleteOfflineCache deleteFolder folderPath:" + folderPath + " is:" + success);
                }
            });
            return 0;
        }
        // The native call takes filePath first and fileId second, the reverse of this method's
        // parameter order.
        return EasyDataSourceJni.instance().downloadDeleteFileTask( filePath,  fileId);
    }

    /**
     * Deletes depth-first, children before their folder. A child that fails to delete leaves the
     * folder non-empty, so the final delete returns false. A path that does not exist counts as
     * success.
     */
    private boolean deleteFolder(String folderPath) {
        if (folderPath.isEmpty()) {
            LocalLog.d(TAG, "deleteFolder folderPath isEmpty");
            return false;
        }
        File folder = new File(folderPath);
        if (!folder.exists()) {
            LocalLog.d(TAG, "deleteFolder folder is not exists");
            return true;
        }
        if (folder.isDirectory()) {
            // listFiles returns null when the directory can't be read; then only the folder itself
            // is tried.
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteFolder(file.getPath());
                }
            }
        }
        return folder.delete();
    }


    public DownloadCallBack getDownloadCallBack() {
        return downloadCallBack;
    }

    public void setDownloadMessageListener(IDownloadMessageListener downloadMessageListener) {
        this.downloadMessageListener = downloadMessageListener;
    }

    public IDownloadMessageListener getDownloadMessageListener() {
        return downloadMessageListener;
    }

    public boolean isInitSDK() {
        return initSDK;
    }

    public void setInitSDK(boolean initSDK) {
        this.initSDK = initSDK;
    }

    /**
     * Negative IDs are engine error codes and are never stored.
     */
    private void addDownloadListener(Integer taskID, IDownloadMessageListener _listenner) {
        if (taskID < 0 || _listenner == null) {
            return;
        }

        // The first registration for an ID wins. An ID that is already taken keeps its old
        // listener.
        if (downloadListener.containsKey(taskID)) {
            return;
        }
        downloadListener.put(taskID, _listenner);
    }

    /**
     * Returns null for negative IDs and for IDs with no listener.
     */
    private IDownloadMessageListener getDownloadListener(Integer taskID) {
        if (taskID < 0) {
            return null;
        }

        if (downloadListener.containsKey(taskID)) {
            return downloadListener.get(taskID);
        }
        return null;
    }

    private void deleteDownloadListener(Integer taskID) {
        if (taskID < 0) {
            return;
        }

        if (downloadListener.containsKey(taskID)) {
            downloadListener.remove(taskID);
        }
    }
}
