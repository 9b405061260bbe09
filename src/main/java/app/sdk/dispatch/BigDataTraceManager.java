/*
 * Collects trace lines into time-bucketed log files under the app's files directory, keeps that
 * folder near 50 MB, packs the log files of saved trace tasks into one zip per log file, and
 * uploads each zip with a multipart HTTP post. trace hands each line to appendLine, pruning the
 * oldest day folder on every call and trimming storage over the limit every few calls.
 * saveTraceTask2 flattens incoming tasks into one database row per log folder. executeZipTask then
 * runs ZipUploadTask on a background thread, which calls buildZipTasks, zips each file with
 * getZipFile2, records the zips, clears the task table and calls postData2. postData2 drops stale
 * or over-retried zips, skips those whose network type doesn't match, and posts the rest; the HTTP
 * callbacks delete or update each zip's row.
 */
package app.sdk.dispatch;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.internal.LinkedTreeMap;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.data.aphone.core.bean.ResultBean;
import com.cyvenor.data.aphone.core.bean.TraceTaskBean;
import com.cyvenor.data.aphone.core.bean.TraceTaskBean2;
import com.cyvenor.data.aphone.core.bean.TraceTaskDetailBean;
import com.cyvenor.data.aphone.core.bean.TraceTaskZipBean;
import com.cyvenor.data.aphone.core.constants.KeysContants;
import com.cyvenor.data.aphone.core.db.BigDataDbUtils;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.MultiParts;

import app.paramcheck.BigDataFiles;
import app.paramcheck.BigDataLog;
import app.paramcheck.DataReporter2;
import app.paramcheck.DateUtils;
import app.paramcheck.NetworkUtils;
import app.paramcheck.ParamEncoder;
import app.paramcheck.StringUtil2;
import app.paramcheck.ZipUtils;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.util7.DeviceInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Process-wide singleton reached through getInstance; the Context taken from AppContext at
 * construction is shared by every path and database call below.
 */
public class BigDataTraceManager {
    public Context context;
    /**
     * volatile so that a thread reading the field in the unlocked check of getInstance sees a
     * fully constructed instance.
     */
    public static volatile BigDataTraceManager instance;

    public static final String MANAGER_TAG = "BigDataTraceManager";

    /**
     * Holds the most recently started ZipUploadTask; each executeZipTask call replaces it.
     */
    public ZipUploadTask uploadTask;

    public static boolean isPushSdk = false;

    /**
     * Counts trace calls since the last storage-size check, so the recursive directory walk in
     * isStorageUnderLimit doesn't run on every write.
     */
    public int writeCount = 0;

    public BigDataTraceManager() {
        BigDataLog.debug("big_data_sdk", "####################  BigDataTraceManager()方法");
        context = AppContext.getContext();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static BigDataTraceManager getInstance() {
        if (instance == null) {
            synchronized (BigDataTraceManager.class) {
                if (instance == null) {
                    instance = new BigDataTraceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 上报
     */
    public final void postFile(@NonNull final File file, final String uuidTAG, final String mReportUrl,String all,String index) {

        // A missing path or a directory returns quietly without sending a request.
        if (!file.exists() || (!file.isFile())) {
            return;
        }

        // Same request shape as postZipFile, but the counters arrive as strings and uuidTAG
        // doubles as the task id that handleUploadSuccess deletes by.
        MultiParts multiParts = new MultiParts();
        multiParts.put("files", file.getName(), ParamEncoder.getMimeType(file), file);
        HttpParams params = new HttpParams();
        params.setMultiParts(multiParts);
        params.put("did", DeviceInfo.getDeviceId());
        params.put("taskid", uuidTAG);
        params.put("all",all);
        params.put("index",index);


        BigDataLog.error("big_data_sdk", "####################  postData() :" + DeviceInfo.getDeviceId()+"    "+uuidTAG +"   reportUrl: "+mReportUrl);
        // A new client per call with a 30-second timeout; only the success callback is overridden
        // here.
        HttpClient mHttpClient = new HttpClient(context);
        mHttpClient.setFlag(true).setTimeout(30000).post(mReportUrl, params, new HttpCallBack<Object>() {

            @Override
            public void previewCache(Object object) {

            }

            @Override
            public void success(Object object) {

                // The file and its task rows are removed only when handleUploadSuccess finds
                // "success" under "info" in the response map.
                handleUploadSuccess(object, file, uuidTAG);//成功后的操作

                BigDataLog.error("big_data_sdk", "####################  postData() :" + object.toString());

            }
        });


    }

    /**
     * Flattens a TraceTaskBean into one TraceTaskBean2 per string in each detail's logs array,
     * copying the detail's task id and network status and the parent's localLog and reportUrl;
     * e.g. two details with 2 and 1 logs yield three rows.
     */
    public void saveTraceTask2(TraceTaskBean traceTask) {
        List<TraceTaskBean2> list = new ArrayList<>();
        TraceTaskBean2 traceTaskBean2 = new TraceTaskBean2();
        if (traceTask != null && traceTask.upTask != null && traceTask.upTask.size() > 0) {
            BigDataLog.debug("big_data_sdk", "####################  saveTraceTask()  upTask.size():" + traceTask.upTask.size());
            for (TraceTaskDetailBean taskBean : traceTask.upTask) {
                BigDataLog.debug("big_data_sdk", "####################  saveTraceTask()  trace:" + taskBean.toString());
                // logs is read without a null check, so a detail with a null array throws here; an
                // empty array adds nothing.
                if (taskBean.logs.length > 0) {
                    for (String logs : taskBean.logs) {
                        traceTaskBean2.logs = logs;
                        traceTaskBean2.taskId = taskBean.taskid;
                        traceTaskBean2.netStatus = taskBean.netstatus;
                        traceTaskBean2.localLog = traceTask.localLog;
                        traceTaskBean2.reportUrl = traceTask.reportUrl;

                        BigDataLog.debug("big_data_sdk", "####################  saveTraceTask()  logs:" + logs);
                        list.add(traceTaskBean2);
                        // A fresh bean after each add keeps the list entries distinct instead of
                        // one object overwritten each time.
                        traceTaskBean2 = new TraceTaskBean2();

                    }
                }
            }
        }
        // Nothing is written when no log entries were found; these rows are what buildZipTasks
        // later reads back.
        if (list != null && list.size() > 0) {
            DataReporter2.saveTraceTasks(context, list, "mgtv_data_trace_reporter", true);//存储本地库
        }
    }

    /**
     * These zip records are what postData2 later queries from the zip table.
     */
    public void saveZipList(List<TraceTaskZipBean> list) {
        DataReporter2.saveTraceTaskZips(context, list, "mgtv_data_trace_zip_reporter", true);//存储zip信息
    }

    /**
     * 写入一条打点记录，本地目录大于50M时先删除文件
     * @param logName
     * @param message
     */
    public void trace(String logName, String message) {
        // Post-increment compares the old count, so the size check fires when the count has passed
        // the interval: with an interval of 10 it runs on every 12th call, and the reset to 0
        // starts the next cycle.
        try {
                if (writeCount++ > KeysContants.getDefaultInterval()) {
                    //当本地目录大于50M时  就删除文件夹内文件,直到不大于50M
                if (!isStorageUnderLimit(context)) {
                    BigDataLog.debug("big_data_sdk", "####################  Trace()  存储文件大于50M!");
                        deleteLocalFiles();
                }
                writeCount = 0;
                }
                // Runs on every call, not only after the size check, so the folder never keeps
                // more than three entries for long.
                deleteDayFile2();
                //将打点信息写入到本地目录
                StringBuilder traceString = new StringBuilder();
                // The "@$@" marker joins log name and message into a single line.
                traceString.append(logName).append("@$@").append(message);
                appendLine(traceString.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除其中一天的文件夹
     */
    public final void deleteDayFile2() {
        // Root is filesDir/filePrefix, with a trailing separator added below.
        StringBuffer sb = new StringBuffer();
        sb.append(context.getFilesDir().getAbsolutePath()).append(File.separator).append(BigDataFiles.filePrefix);
        //目标文件夹不以路径分隔符结尾时，加上路径分隔符
        if (!sb.toString().endsWith(File.separator)) {
            sb.append(File.separator);
        }

        // listSortedFiles puts directories first and then sorts by name, so the first entry is the
        // directory with the smallest name.
        List<File> fileList = listSortedFiles(sb.toString());

        // The loop deletes only the first entry and breaks, so each call removes at most one: five
        // entries become four, and the next call leaves three.
        if (fileList.size() > 3) {  //多于三个文件夹时删除排序后的第一个

        for (File file : fileList) {
            //删除该文件夹以及其子文件夹以及子文件
                BigDataLog.error("big_data_sdk", "####################  deleteDayFile()   file.getName() :" + file.getName() + "   file.getPath() :" + file.getPath());
            deleteRecursively(file);
            break;
        }
    }
    }

    /**
     * 先删除所有子文件或子文件夹再删除文件夹
     */
    public final boolean deleteRecursively(File file) {
        // A null argument reports failure instead of throwing.
        if (null == file) {
            return false;
        } else {

            if (file.isDirectory()) {
                String[] children = file.list();
                // list() returns null on an I/O error; the children are then skipped and the
                // delete below fails if the directory isn't empty.
                if (children != null) {
                    for (String child : children) {
                        boolean success = deleteRecursively(new File(file, child));
                        // Stops at the first child that can't be removed, leaving the remaining
                        // children and this directory in place.
                        if (!success) {
                            return false;
                        }
                    }
                }
            }

            // For a file or a directory that has been emptied, the result is that of File.delete.
            return file.delete();
        }
    }

    /**
     * 当本地目录大于50M时  就删除文件夹内文件
     */
    public final void deleteLocalFiles() {

        BigDataLog.error("big_data_sdk", "####################  deleteFile()  删除本地存储的文件夹 ");
        // The oldest day folder goes first; cleanUntilUnderLimit then removes more only if the
        // total is still above the limit.
        deleteDayFile2();
        cleanUntilUnderLimit();
    }

    /**
     * Deletes entries in the order BigDataFiles.listFilesSorted returns, rechecking the size after
     * each and stopping once it is at most 50 MB; if the list runs out first, it just returns.
     */
    public final void cleanUntilUnderLimit() {
        String rootPath = new StringBuffer()
                .append(context.getFilesDir().getAbsolutePath())
                .append(File.separator).append(BigDataFiles.filePrefix)
                .toString();
        final List<File> files = BigDataFiles.listFilesSorted(rootPath);
        for (File file : files) {
            BigDataFiles.deleteTree(file);
            if (isStorageUnderLimit(context)) return;
        }
    }


    public void executeZipTask() {
        // The task runs on ThreadManager's executor, so the zipping and posting in run stay off
        // the caller's thread.
        ThreadManager.execute(uploadTask = new ZipUploadTask(this));
    }

    /**
     * As an inner class it also reaches its creating manager through BigDataTraceManager.this,
     * which run uses for buildZipTasks and getContext.
     */
    public final class ZipUploadTask implements Runnable {


        /**
         * Weak reference to the manager given at construction; run uses it for saveZipList and
         * postData2.
         */
        public Reference<BigDataTraceManager> managerRef;

        public ZipUploadTask(BigDataTraceManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void run() {
            BigDataTraceManager manager = managerRef.get();
            try {
                List<TraceTaskZipBean> traceTaskZipBeanList = new ArrayList<>();
                // One entry per log file, grouped by task in the table's row order.
                List<TraceTaskZipBean> list = BigDataTraceManager.this.buildZipTasks();
                int zipSum = list.size();
                int taskSum = 1;
                // taskSum restarts at 1 at each new task id and counts up through consecutive
                // equal ids, giving 1-based indexes: ids A,A,B get 1,2,1.
                for (int i = 0; i < list.size(); i++) {

                    if (i > 0 && list.get(i-1).taskId.equals(list.get(i).taskId)) {
                        taskSum ++;
                    }else{
                        taskSum = 1;
                    }

                    File zipFile = new File(list.get(i).logPath);
                    // The log is renamed to a random UUID name in the same folder, and the renamed
                    // file is what gets zipped, so the zip's base name is that UUID.
                    File renamePath = new File(zipFile.getParent() + File.separator + UUID.randomUUID().toString() + ".log");
                    zipFile.renameTo(renamePath);
                    // getZipFile2 builds the zip name from the renamed file's three enclosing
                    // folder names and its base name, inside a folder for the task id.
                    File zipFile2 = BigDataTraceManager.getInstance().getZipFile2(renamePath,list.get(i).taskId);

                    TraceTaskZipBean traceTaskZip = new TraceTaskZipBean();
                    traceTaskZip.localLog = list.get(i).localLog;
                    traceTaskZip.taskId = list.get(i).taskId;
                    traceTaskZip.reportUrl = list.get(i).reportUrl;
                    traceTaskZip.netStatus = list.get(i).netStatus;
                    traceTaskZip.logs = list.get(i).logs;
                    // idx takes the run-local position, while sum keeps the per-task total
                    // computed by buildZipTasks.
                    traceTaskZip.idx = taskSum;

                    traceTaskZip.sum = list.get(i).sum;
                    // Starts at 0; postData2 discards a zip once this exceeds 3.
                    traceTaskZip.upCount = 0;
                    traceTaskZip.logPath = list.get(i).logPath;
                    // postData2 and the upload callbacks find the zip's row by this path.
                    traceTaskZip.zipPath = zipFile2.getPath();
                    traceTaskZipBeanList.add(traceTaskZip);
                }
                //存打好zip包的消息
                manager.saveZipList(traceTaskZipBeanList);

                // Reached only after every zip has been built; an exception above skips both the
                // clearing and the upload, leaving the task rows for the next run.
                if (BigDataTraceManager.getContext(BigDataTraceManager.this) != null) {
                    // 清空任务表
                    BigDataDbUtils.deleteTraceTaskByTaskId(BigDataTraceManager.getContext(BigDataTraceManager.this), "mgtv_data_trace_reporter", null, true);
                }

                BigDataLog.debug("big_data_sdk", "####################" +
                        " TrackZipComp 成功压缩zip总个数:" + zipSum);

                // postData2 runs on this background thread, including its one-second pauses
                // between posts.
                manager.postData2();//开始上报
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Static accessor for the context field, used from the inner and anonymous classes.
     */
    public static Context getContext(BigDataTraceManager bigDataTraceManager) {
        return bigDataTraceManager.context;
    }

    /**
     * Result codes "0" and "4" both count as accepted: the zip's row is removed by path and task
     * id, then the zip file. Any other code, or a null result, leaves both so a later pass can
     * post them again.
     */
    public final void doResult2(ResultBean result ,final File file ,final String taskId,TraceTaskZipBean traceTaskZip) {
        try {
            if (result != null) {
                BigDataLog.error("big_data_sdk", "####################  doResult() result:" + result.toString());
                if (!TextUtils.isEmpty(result.result) && (result.result.equals("0") || result.result.equals("4"))) {
                    BigDataDbUtils.deleteTraceTaskByZipPath(context, "mgtv_data_trace_zip_reporter", traceTaskZip.zipPath, taskId, true);//按zip路径删除
                    //删除包文件
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报数据 zip包
     */
    public void postData2() {

        Date parse;
        Date toDate;
        int type;
        try {
            // Reads the stored zip records; each one is checked and possibly posted in turn.
            List<TraceTaskZipBean> list = BigDataDbUtils.queryTraceTaskZips(context, "mgtv_data_trace_zip_reporter", null);
            BigDataLog.debug("big_data_sdk", "####################" +
                    " postData 上报zip总个数:" + list.size());
            for (TraceTaskZipBean traceTaskZip : list) {
                final File zipFile = new File(traceTaskZip.zipPath);
                // Rows whose zip file is gone are only logged and stay in the table.
                if (zipFile.exists() && zipFile.isFile()) {
                    // upCount 4 or more deletes both the file and its row without posting.
                    if (traceTaskZip.upCount > 3) {//上传大于三次
                        BigDataFiles.deleteTree(zipFile);
                        BigDataDbUtils.deleteTraceTaskByZipPath(context, "mgtv_data_trace_zip_reporter", traceTaskZip.zipPath, traceTaskZip.taskId, true);
                        BigDataLog.debug("big_data_sdk", "####################" +
                                " postData 大于三次    upCount:" + traceTaskZip.upCount);
                        continue;
                    }

                    //判断文件大于七天
                    parse = DateUtils.DATE_TIME_FORMAT.parse(traceTaskZip.createTime);
                    toDate = DateUtils.DATE_TIME_FORMAT.parse(DateUtils.formatDateTime(System.currentTimeMillis()));
                    long days = DateUtils.daysBetween(parse, toDate);
                    // An age of 7 or more days removes the zip: 8 is deleted, 6 is kept.
                    if (days > 6) {
                        BigDataFiles.deleteTree(zipFile);
                        BigDataDbUtils.deleteTraceTaskByZipPath(context, "mgtv_data_trace_zip_reporter", traceTaskZip.zipPath, traceTaskZip.taskId, true);
                        BigDataLog.debug("big_data_sdk", "####################" +
                                " postData zip文件大于7天  day:" + days);
                        continue;
                    }

                    // A non-numeric code throws NumberFormatException, which the ParseException
                    // handler below doesn't catch, so it ends the pass and reaches the caller.
                    final int typeNetWork = Integer.parseInt(NetworkUtils.getNetworkCode(context));//网络类型
                    type = traceTaskZip.netStatus;
                    //判断网络是否匹配 0:不限制
                    if (type != 0 && type != typeNetWork) {
                        BigDataLog.debug("big_data_sdk", "####################" +
                                " postData 当前网络不匹配  netStatus:" + traceTaskZip.netStatus + "  net: " + typeNetWork);
                        continue;
                    } else {
                        try {
                            // 上报 zip包
                            postZipFile(zipFile,traceTaskZip);

                            BigDataLog.debug("big_data_sdk", "#################### postData  睡前" + System.currentTimeMillis());

                            Thread.sleep(1 * 1000);//间隔一秒上报

                            BigDataLog.debug("big_data_sdk", "#################### postData  睡后" + System.currentTimeMillis());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    BigDataLog.debug("big_data_sdk", "####################" +
                            " postData 文件不存在或不是文件 !zipFile.exists():" + !zipFile.exists() + "  !zipFile.isFile(): " + !zipFile.isFile());
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报zip文件
     *
     * @param zipFile
     */
    public final void postZipFile(final File zipFile, final TraceTaskZipBean traceTaskZip) {
        // The "all" and "index" fields carry the record's per-task total and its 1-based position
        // from ZipUploadTask.
        MultiParts multiParts = new MultiParts();
        multiParts.put("files", zipFile.getName(), ParamEncoder.getMimeType(zipFile), zipFile);
        HttpParams params = new HttpParams();
        params.setMultiParts(multiParts);
        params.put("did", DeviceInfo.getDeviceId());
        params.put("taskid", traceTaskZip.taskId);
        params.put("all",traceTaskZip.sum);
        params.put("index",traceTaskZip.idx);


        BigDataLog.error("big_data_sdk", "####################  postData() :" + DeviceInfo.getDeviceId()+"    "+traceTaskZip.taskId +"   reportUrl: "+traceTaskZip.reportUrl);
        HttpClient mHttpClient = new HttpClient(context);
        // The response is delivered as a ResultBean, and doResult2 decides from its result code.
        mHttpClient.setFlag(true).setTimeout(30000).post(traceTaskZip.reportUrl, params, new ImgoHttpCallBack<ResultBean>() {

            @Override
            public void previewCache(ResultBean object) {

            }

            @Override
            public void success(ResultBean result) {
                doResult2(result,zipFile,traceTaskZip.taskId,traceTaskZip);//成功后的操作
                BigDataLog.error("big_data_sdk", "####################  postData() :" + result.toString());
            }

            /**
             * 接口调用失败时回调
             */
            @Override
            public void failed(@Nullable ResultBean result, int exceptId, int retExceptId, @Nullable String exceptMsg, @Nullable Throwable throwable) {
                // After the base handling, a failure whose exceptId isn't 200 passes the zip path,
                // task id and current upCount to the database helper to update that zip's row.
                super.failed(result, exceptId, retExceptId, exceptMsg, throwable);
                if (exceptId != 200) {
                    //上传失败 更新该zip的记录
                    BigDataDbUtils.updateTraceTaskByTaskId(BigDataTraceManager.getContext(BigDataTraceManager.this), "mgtv_data_trace_zip_reporter", traceTaskZip.zipPath, traceTaskZip.taskId, traceTaskZip.upCount, true);
                }
            }
        });


    }


        /**
         * 添加一行记录
         *
         * @param line 记录
         */
    public final void appendLine(String line) {
        // Builds root/filePrefix/date/hour/minuteBucket from a single currentTimeMillis reading,
        // so all three parts describe the same instant.
        File file = null;
        FileOutputStream fos = null;
        BufferedWriter writer = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(context.getFilesDir().getAbsolutePath());
            sb.append(File.separator);
            sb.append(BigDataFiles.filePrefix);
            //日志文件目录: 日期/小时/分钟分桶
            sb.append(File.separator);
            //天文件夹
            long millis = System.currentTimeMillis();
            sb.append(DateUtils.formatDate(millis));
            sb.append(File.separator);
            //小时文件夹
            sb.append(DateUtils.formatHour24(millis));
            sb.append(File.separator);
            //分钟文件夹分桶处理
            sb.append(BigDataFiles.getMinuteBucket(DateUtils.formatMinute(millis)));
            //创建目录
            File tDir = new File(sb.toString());
            if (!tDir.exists()) {
                // If the directories can't be created, the check below fails, file stays null, and
                // the line is dropped without an error.
                tDir.mkdirs();
            }
            //创建文件: 目录 + 递增整型.log
            if (tDir.exists() && tDir.isDirectory()) {
                File[] files = tDir.listFiles();
                // An empty bucket starts with 0.log.
                if (files != null && files.length == 0) {
                    sb.append(File.separator);
                    sb.append("0").append(".log");
                    file = new File(sb.toString());
                    BigDataFiles.createFile(file);
                } else if (files != null && files.length > 0) {
                    // Sorts by name length first, then lexically, so integer names order
                    // numerically: 2.log comes before 10.log.
                    Arrays.sort(files, new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            int d = o1.getName().length() - o2.getName().length();
                            return d != 0 ? d : o1.getName().compareTo(o2.getName());
                        }
                    });
                    // Every file is visited and the last one decides: file becomes the
                    // highest-numbered file if it is at most 1 MB, else a new name one higher.
                    // With 0.log at 1.2 MB and 1.log at 0.4 MB, it picks 1.log; if 1.log were 1.3
                    // MB, it picks 2.log.
                    for (File temp : files) {
                        double size = getPathSizeMb(temp.getPath());
                        // Only a file strictly larger than 1 MB rolls over to a new number.
                        if (size > 1) {
                            int paths = 0;//日志文件按递增的数字命名
                            if (!TextUtils.isEmpty(temp.getName())) {//存在文件
                                int index = temp.getName().indexOf(".");
                                String substring = temp.getName().substring(0, index);
                                // The name before the first dot is parsed as an int, so the
                                // rollover assumes integer-named files.
                                paths = Integer.parseInt(substring);
                                paths++;//如果存在文件在原有基础上加一作为下一个文件命名
                                // The buffer is reset so the new path is built from the file's
                                // parent rather than appended to the bucket path.
                                sb = new StringBuffer();
                            }

                            sb.append(temp.getParent());
                            sb.append(File.separator);
                            sb.append(paths);//文件名字
                            sb.append(".log");
                            file = new File(sb.toString());
                        } else {

                            file = new File(temp.getPath());//存在文件  不创建文件
                        }
                    }


                }
            }

            if (file != null) {
                // Opens in append mode; a new numbered file is created here if it doesn't exist
                // yet.
                fos = new FileOutputStream(file, true);
                // OutputStreamWriter without a charset uses the platform default encoding.
                writer = new BufferedWriter(new OutputStreamWriter(fos));
                writer.write(line);
                writer.newLine();
                writer.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 将byte转换为MB
     */
    public final double bytesToMb(long bytes) {
        // Zero comes back as 0.0; otherwise 1,048,576 bytes make one MB, so 1,572,864 bytes give
        // 1.5.
        if (bytes == 0) {
            return bytes;
        }
        return bytes / 1048576.0;
    }

    /**
     * 获取path下文件的总大小 单位：M
     */
    public final double getPathSizeMb(String path) {
        // If the size helpers throw, totalSize is never assigned and the method reports 0 MB.
        long totalSize = 0;
        File file = new File(path);
        try {
            if (!file.exists()) {
                return 0d;
            } else if (file.isDirectory()) {
                totalSize = getDirectorySize(file);
            } else {
                totalSize = getFileSize(file);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytesToMb(totalSize);
    }

    /**
     * 获取当前文件夹下的文件并存储到list里
     */
    public final List<File> collectFiles(String filePath, List<File> list) {
        // Only the direct children of filePath are appended to the caller's list; a path that
        // isn't a directory leaves the list unchanged.
        File rootFile = new File(filePath);
        if (rootFile.isDirectory()) {
            File[] files = rootFile.listFiles();
            if (null != files) {
                for (File temp : files) {
                    list.add(temp);
                }
            }
        }
        return list;
    }


    /**
     * 获取目录下的文件路径，目录为空时创建 0.log
     * @param logFilesPath
     */
    public List<String> getFileNames(File logFilesPath) {
        List<String> strings = new ArrayList<>();
        BigDataLog.debug("big_data_sdk", "#################### getFileName()  isDirectory: " + logFilesPath.isDirectory());
        // A missing path or a plain file yields an empty list.
        if (!logFilesPath.exists() || !logFilesPath.isDirectory()) {//目录不存在 或者不是目录文件
            return strings;
        }
        File[] fileList = logFilesPath.listFiles();

        BigDataLog.debug("big_data_sdk", "#################### getFileName()  fileList.length: " + fileList.length);

        // An empty directory gets an empty 0.log, so its path is returned and the caller always
        // has at least one entry.
        if (fileList.length == 0) {//因为没有文件  创建空文件 0.log

            File file;
            StringBuilder sb = new StringBuilder();
            if (logFilesPath.exists() && logFilesPath.isDirectory()) {

                sb.append(logFilesPath.getPath());
                sb.append(File.separator);
                sb.append("0").append(".log");
                file = new File(sb.toString());
                BigDataFiles.createFile(file);
                strings.add(file.getPath());
            }

        } else {
            // Only regular files are returned, in listFiles order; subfolders are skipped.
            for (File temp : fileList) {
                if (temp.isFile()) {
                    strings.add(temp.getPath());
                    BigDataLog.debug("big_data_sdk", "#################### getFilePath() temp.getPath() ======  : " + temp.getPath());
                }
            }
        }

        return strings;
    }




    /**
     * For a freshly opened FileInputStream, available() reports the bytes left, which is the
     * file's length; a missing file counts as 0.
     */
    public final long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        }
        return size;
    }

    /**
     * Recurses into subdirectories and adds file sizes; a listFiles null result counts as 0.
     */
    public final long getDirectorySize(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        if (flist != null) {
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getDirectorySize(flist[i]);
                } else {
                    size = size + getFileSize(flist[i]);
                }
            }
        }
        return size;
    }

    /**
     * 获取文件大小
     */
    public final long getLocalFilesSize2(String filePath) {
        // Integer division truncates to whole MB: 52,428,799 bytes give 49. If the walk throws,
        // size stays 0.
        long size = 0;
        File f = new File(filePath);
        try {
            size = getDirectorySize(f);
            if (size > 0) {
                size = size / 1048576;//兆
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        BigDataLog.error("bid_data_sdk", "@@@@@@@@@@@============  getLocalFilesSize()  size/1048576: " + size + "   filePath: " + filePath);
        return size;
    }

    /**
     * 判断总存储的大小是否不超过50M
     *
     * @return true 通过、false 失败
     */
    public final boolean isStorageUnderLimit(Context context) {
        // Without a context the check passes, so no deletion happens.
        if (context == null) {
            return true;
        }
        long total = getLocalFilesSize2(new StringBuffer()
                .append(context.getFilesDir().getAbsolutePath())
                .append(File.separator).append(BigDataFiles.filePrefix)
                .toString());

        // Because the total is truncated, anything below 51 full MB passes: 53,477,375 bytes count
        // as 50 and return true.
        return total <= 50L;
    }

    /**
     * 成功回调操作
     */
    public final void handleUploadSuccess(Object response, File file, String timestamp) {

        try {

            // A response that isn't a Gson map throws ClassCastException, which is caught below,
            // and nothing is deleted.
            LinkedTreeMap obj = (LinkedTreeMap) response;
            String result = (String) obj.get("info");
            if (!TextUtils.isEmpty(result) && result.equals("success")) {
                // The task rows are deleted by the task id passed in as timestamp.
                BigDataDbUtils.deleteTraceTaskByTaskId(context, "mgtv_data_trace_reporter", timestamp, true);//按taskid删除
                //删除包文件
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取该目录下的文件列表
     */
    public final List<File> listSortedFiles(String filePath) {
        // Lists only direct children, which are then sorted in place.
        List<File> fileList = collectFiles(filePath, new ArrayList<File>());
        if (fileList != null && fileList.size() > 0) {
            //文件夹在前，再按照文件名正序排序
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Directories come before files; within each group, names sort ascending.
                    if (o1.isDirectory() && o2.isFile()) {
                        return -1;
                    }
                    if (o1.isFile() && o2.isDirectory()) {
                        return 1;
                    }
                    return o1.getName().compareTo(o2.getName());
                }
            });
        }

        return fileList;
    }

    /**
     * 获取包文件路径 并打包文件
     *
     * @param logFile
     * @return
     */
    public File getZipFile2(File logFile,String taskId) {

        // A null file or empty name returns null without creating anything.
        if (StringUtil2.isNull(logFile) || TextUtils.isEmpty(logFile.getName())) {
            return null;
        }
        File packageFile = null;
        StringBuffer sb = new StringBuffer();

        //一个zip包一个日志文件
        String year = logFile.getParentFile().getParentFile().getParentFile().getName();
        String month = logFile.getParentFile().getParentFile().getName();
        String day = logFile.getParentFile().getName();
        String logName = logFile.getName();
        if (!TextUtils.isEmpty(logName)) {
            // Keeps the text before the first dot, e.g. 5.log becomes 5.
            logName = logName.substring(0, logName.indexOf("."));
        }
        sb.append(context.getFilesDir().getAbsolutePath());
        sb.append(File.separator);
        sb.append(BigDataFiles.zipPrefix);

        //任务文件夹
        sb.append(File.separator);
        sb.append(taskId);
        //创建目录
        File taskdir = new File(sb.toString());
        // Zips are grouped in a folder named after the task id, under zipPrefix.
        if (!taskdir.exists()) {
            taskdir.mkdirs();
        }

        sb.append(File.separator);
        // The three folder names and the base name are joined by BigDataFiles.fileSeparator;
        // folders D, H, M with 5.log give zipPrefix/taskId/D, H, M and 5 joined, plus .zip.
        sb.append(year).append(BigDataFiles.fileSeparator);
        sb.append(month).append(BigDataFiles.fileSeparator);
        sb.append(day).append(BigDataFiles.fileSeparator);
        sb.append(logName).append(".zip");

        packageFile = new File(sb.toString());
        BigDataLog.debug("big_data_sdk", "#################### getZipFile()方法 zipFile.getPath(): " + packageFile.getPath());
        //创建包文件
        BigDataFiles.createFile(packageFile);
        // The archive entry is named after the zip file itself.
        ZipUtils.zipFile(logFile, packageFile, packageFile.getName());//打包文件
        return packageFile;
    }

    /**
     * 构建待打包的zip任务列表，同一taskId的日志文件总数记在 key:taskId value:总数 中
     * @return
     */
    public List<TraceTaskZipBean> buildZipTasks(){
        int total = 0;
        List<TraceTaskZipBean> traceTaskList = new ArrayList<>();

        // Maps each task id to its log-file total, stored as a string and parsed back in the
        // second pass.
        Map<String,String> taskMapSize = new HashMap<>();
        List<TraceTaskBean2> fileList = BigDataDbUtils.queryTraceTasks(context, "mgtv_data_trace_reporter", null);
        //获取本地目录
        for(int i = 0; i < fileList.size(); i++){
            // The row's logs value is treated as a path relative to the trace root.
            String stringPath = context.getFilesDir().getAbsolutePath() + File.separator + BigDataFiles.filePrefix + File.separator + fileList.get(i).logs;
            BigDataLog.debug("big_data_sdk", "#################### TrackZipComp path: " + stringPath);

            if (TextUtils.isEmpty(stringPath)) {
                continue;
            }

            // Rows whose path resolves outside the trace root are skipped, so neither pass reads
            // or creates folders elsewhere.
            if (!isWithinDirectory(new File(context.getFilesDir().getAbsolutePath() + File.separator + BigDataFiles.filePrefix), new File(stringPath))) {
                continue;
            }

            String taskId = fileList.get(i).taskId;
            File dumpFile = new File(stringPath);
            if (!dumpFile.exists()) {
                BigDataLog.debug("big_data_sdk", "#################### 目录不存在！ dumpFile.getPath(): " + dumpFile.getPath());
                // A missing folder is created, so listLogPaths receives an existing directory.
                dumpFile.mkdirs();
            }

            List<String> logPaths = BigDataFiles.listLogPaths(dumpFile);//将该文件夹里的文件路径存储到list返回

            // The total only accumulates across consecutive rows with the same task id: rows A(3
            // files), A(2), B(4) give A=5 and B=4, but A(3), B(4), A(2) leave A=2 because the
            // later put overwrites.
            if (i > 0){
                if(fileList.get(i-1).taskId.equals(fileList.get(i).taskId)){//同个任务taskId
                    total += logPaths.size();
                }else{
                    total = logPaths.size();
                }
            } else{
                total = logPaths.size();
            }
            BigDataLog.debug("big_data_sdk", "###################################################### taskSum: " + total + "  taskId: "+taskId);

            taskMapSize.put(taskId, total + "");

        }

        // The second pass emits one record per log file, now that each task's total is known.
        for(TraceTaskBean2 bean : fileList){
            String stringPath = context.getFilesDir().getAbsolutePath() + File.separator + BigDataFiles.filePrefix + File.separator + bean.logs;
            BigDataLog.debug("big_data_sdk", "#################### TrackZipComp path: " + stringPath);

            if (TextUtils.isEmpty(stringPath)) {
                continue;
            }

            if (!isWithinDirectory(new File(context.getFilesDir().getAbsolutePath() + File.separator + BigDataFiles.filePrefix), new File(stringPath))) {
                continue;
            }

            String taskId = bean.taskId;
            String reportURL = bean.reportUrl;
            int netStatus = bean.netStatus;
            int localLog = bean.localLog;
            String requestData = bean.logs;
            File dumpFile = new File(stringPath);
            if (!dumpFile.exists()) {
                BigDataLog.debug("big_data_sdk", "#################### 目录不存在！ dumpFile.getPath(): " + dumpFile.getPath());
                dumpFile.mkdirs();
            }

            List<String> logPaths = BigDataFiles.listLogPaths(dumpFile);//将该文件夹里的文件路径存储到list返回
            for (String logPath : logPaths) {
                TraceTaskZipBean traceTaskZip = new TraceTaskZipBean();
                // Both idx and sum get the task total here; ZipUploadTask replaces idx with the
                // file's position.
                int url = Integer.parseInt(taskMapSize.get(taskId));

                traceTaskZip.localLog = localLog;
                traceTaskZip.taskId = taskId;
                traceTaskZip.reportUrl = reportURL;
                traceTaskZip.netStatus = netStatus;
                traceTaskZip.logs = requestData;
                traceTaskZip.upCount = 0;
                traceTaskZip.logPath = logPath;//目录里面的.log文件 用于打包zip
                traceTaskZip.idx = url;
                traceTaskZip.sum = Integer.parseInt(taskMapSize.get(taskId));//同一个taskId的日志文件总数
                traceTaskList.add(traceTaskZip);
            }
        }
        return traceTaskList;
    }

    /**
     * Canonical paths resolve ".." and symbolic links; the added separator stops a sibling such as
     * root-other from matching root, and an IOException counts as outside.
     */
    private static boolean isWithinDirectory(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
