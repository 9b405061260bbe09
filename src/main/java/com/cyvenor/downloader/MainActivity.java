/*
 * Demo screen that connects the download library to a set of buttons. onCreate configures the HTTP
 * layer, then the storage directories, then passes a DownloadConfig to the DownloadManager
 * singleton and registers with it, and only then builds DownloadTask objects whose paths come from
 * the storage default directory. The pause and resume handlers act on the task in selectedTaskId
 * and do nothing while it is negative; the start button runs an order query whose result is only
 * logged. DownloadProgressListener receives task callbacks, updates the ProgressBar stored under
 * the task id and sends status text to uiHandler, which writes it into statusText.
 */
package com.cyvenor.downloader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rallerel.imgo.util.FileUtils;
import com.rallerel.imgo.util.LogUtil;
import com.cyvenor.downloader.config.DownloadConfig;
import com.cyvenor.downloader.dir.StorageManager;
import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import com.cyvenor.downloader.listener.DownloadListener;
import com.cyvenor.downloader.net.entity.DownloadTask;
import com.cyvenor.task.http.HttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 演示程序
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Log tag used by every LogUtil.log call in this activity, including the calls from the inner
     * listener.
     */
    public static final String TAG = "MainActivity";

    private Button StartButton;
    private Button PauseButton;
    private Button DeleteButton;
    private Button ResumeButton;
    private Button StopButton;
    private Button ExtraButton;
    private Button SpareButton;

    private Button MStartButton;
    private Button MPauseButton;
    private Button MDeleteButton;
    private Button MResumeButton;
    private Button MStopButton;

    private TextView statusText;

    private DownloadListener downloadListener;

    /**
     * Progress bars keyed by task id. The listener looks up a bar by the taskId it receives, so a
     * task's bar must be stored here under that id before reset or progress callbacks arrive.
     */
    private HashMap<Integer,ProgressBar> progressBars = new HashMap<>();
    /**
     * Id of the task that the single and multiple buttons act on. The value -1 means no task is
     * selected, and the pause, resume and multiple-delete handlers do nothing while it is below
     * zero.
     */
    private int selectedTaskId = -1;

    /**
     * Receives callbacks for download tasks. Most callbacks only log the task's dbInfo; reset,
     * error and progress also change the UI or the manager state.
     */
    private class DownloadProgressListener implements DownloadListener {

        private DownloadTask task = null;

        public DownloadProgressListener(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void onDownloadStart(int taskId,DownloadTask downloadTask) {

        }

        @Override
        public void onDownloadReset(int taskId,DownloadTask downloadTask) {
            // Puts the task back to status 2, the value new tasks get in onCreate. It then zeroes
            // the start time, duration and downloaded size so the next run counts from nothing,
            // and sets the bar for taskId to 0.
            downloadTask.setStatus(2);
            downloadTask.setStartTime(0L);
            downloadTask.setDownloadDuration(0);
            downloadTask.setDownloadedSize(0L);
            progressBars.get(taskId).setProgress(0);
        }

        @Override
        public void onReportThreeSuccess(int taskId, DownloadTask downloadTask) {
            LogUtil.log(TAG,"onReportThreeSuccess taskID="+taskId+" DownloadDBInfo="+downloadTask.dbInfo);
        }

        @Override
        public void onReportThreeFailed(int taskId, DownloadTask downloadTask, int errorCode) {
            LogUtil.log(TAG,"onReportThreeFailed taskID="+taskId+" DownloadDBInfo="+downloadTask.dbInfo);
        }


        @Override
        public void onDownloadStop(int taskId,DownloadTask task) {

        }

        @Override
        public void onFreeFailed(int taskId, DownloadTask downloadTask, String filePath, String contentType) {
            LogUtil.log(TAG,"onFreeFailed taskID="+taskId+" msg="+contentType+" DownloadDBInfo="+downloadTask.dbInfo);
        }

        @Override
        public void onDownloadSlow(int taskId, DownloadTask downloadTask, String msg) {
            LogUtil.log(TAG,"onDownloadSlow taskID="+taskId+" msg="+msg+" DownloadDBInfo="+downloadTask.dbInfo);
        }


        @Override
        public void onDownloadResume(int taskId, DownloadTask downloadTask, String msg) {
            LogUtil.log(TAG,"onDownloadResume taskID="+taskId+" msg="+msg+" DownloadDBInfo="+downloadTask.dbInfo);
        }

        @Override
        public void onDownloadError(int taskId,DownloadTask downloadTask, int errorCode) {
            LogUtil.log(TAG,"onDownloadError taskID="+ taskId + ", download failed, errorCode: " + errorCode );
            // After logging, the failed task is cancelled through the manager singleton.
            DownloadManager.getInstance().cancelTask(taskId);
        }

        @Override
        public void onDownloadFinish(int taskId,DownloadTask downloadTask) {
            LogUtil.log(TAG,"onDownloadFinish taskID=" + taskId + ", download finish");
        }

        @Override
        public void onDownloadProgress(int taskId,DownloadTask downloadTask,String msg) {
            long currentSize = downloadTask.getCurrentSize();
            long oldSize = downloadTask.getPreviousSize();
            // Computes (fileSize + currentSize - previousSize) / fileSize * 100 in double
            // arithmetic. For fileSize 1000, currentSize 400 and previousSize 300 the result is
            // 1100 / 1000.0 * 100 = 110.0. A fileSize of 0 gives Infinity, or NaN when the
            // numerator is also 0.
            double percent = ((Long.valueOf(downloadTask.getFileSize()) + currentSize - oldSize) / Long.valueOf(downloadTask.getFileSize()).doubleValue()) * 100;
            LogUtil.log(TAG, "download progress, taskID: " + taskId + ", Size: " + downloadTask.getCurrentSize() + "/" + downloadTask.getPreviousSize() + ", speed: " + downloadTask.getSpeed() + "" +
                    String.format("", percent) + "%");
            // Rounds up, so 42.1 becomes 43. NaN casts to 0 and Infinity casts to
            // Integer.MAX_VALUE.
            int pro = (int) Math.ceil(percent);

            progressBars.get(taskId).setProgress(pro);

            Message newMsg = new Message();
            newMsg.what = 1;
            // Shifting right by 20 divides by 1,048,576 and drops the remainder, so 5,767,168
            // bytes is shown as 5MB.
            newMsg.obj = (oldSize>>20) + "MB\n"+
                    "当前下载大小:"+(currentSize>>20)+""+downloadTask.getSpeed();
            // The text is sent as a what=1 Message instead of being set here, so statusText is
            // written on the thread whose looper uiHandler is bound to.
            uiHandler.sendMessage(newMsg);
        }
    }


    /**
     * Built without a Looper argument, so it binds to the looper of the thread that constructs the
     * activity. It handles only what=1 and ignores any other message.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch(msg.what) {
                case 1:
                    String obj = msg.obj.toString();
                    if(obj != null){
                        statusText.setText(obj);
                    }else {
                        statusText.setText("");
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.setDebug(true);
        // The extra parameters map holds only _support, with an empty value, and is passed to the
        // HTTP configuration below.
        HashMap<String, String> customParams = new HashMap<String, String>();
        customParams.put("_support", "");


        // 初始化网络框架
        HttpManager.Config paramModel = new HttpManager.Config();
        // setCustomParams returns a Config that setDebug is chained on. HttpManager.init then
        // receives that Config together with the application context.
        paramModel.setCustomParams(customParams)
                .setDebug(true);
        HttpManager.init(this.getApplication(), paramModel);

        //布局
        setContentView(R.layout.activity_main);
        StartButton = (Button) findViewById(R.id.button);
        PauseButton = (Button) findViewById(R.id.button3);
        DeleteButton = (Button) findViewById(R.id.button2);
        ResumeButton = (Button) findViewById(R.id.button5);
        StopButton = (Button) findViewById(R.id.button4);
        ExtraButton = (Button) findViewById(R.id.button6);
        statusText = (TextView) findViewById(R.id.textView1);

        MStartButton = (Button) findViewById(R.id.Mbutton);
        MPauseButton = (Button) findViewById(R.id.Mbutton3);
        MDeleteButton = (Button) findViewById(R.id.Mbutton2);
        MResumeButton = (Button) findViewById(R.id.Mbutton5);
        MStopButton = (Button) findViewById(R.id.Mbutton4);

        // Tasks are built from mIds. With the array empty, the loop below runs zero times and
        // mTasks stays empty.
        List<DownloadTask> mTasks = new ArrayList<>();
        int[] mIds = {};

        // This must run before the loop, which reads getDefaultDir() to build each task's path.
        StorageManager.getInstance().init(this);

        // The fields are filled before DownloadManager.init, because init receives this object.
        // The two endpoints differ only in their version path segment, v11 for downloadUrl and v10
        // for legacyDownloadUrl.
        DownloadConfig downloadManager = new DownloadConfig();
        downloadManager.mode = 1;
        downloadManager.credential = "";
        downloadManager.businessId = "";
        downloadManager.downloadUrl = "http://mobile.api.video.example/v11/video/downloadUrl";
        downloadManager.legacyDownloadUrl = "http://mobile.api.video.example/v10/video/downloadUrl";
        downloadManager.token = "";
        // 配置注入&初始化DownloadManager服务
        DownloadManager.getInstance().init(this, downloadManager);
        DownloadManager.getInstance().register(1, "");

        //下载插件配置完成

        for (int i = 0; i < mIds.length; ++i) {
            DownloadTask task = new DownloadTask();
            task.cdnHosts = "http://disp.cdn.example;http://disp1.cdn.example;http://203.0.113.240;";

            task.setVideoId(mIds[i]);
            task.setType(1);
            task.setQuality(0);

            String dir = StorageManager.getInstance().getDefaultDir().path;
            // A separator is appended only when missing, so both /data/dl and /data/dl/ become
            // /data/dl/ before the id-based file name is joined on.
            if (!dir.endsWith(File.separator))
                dir += File.separator;
            String path = dir + FileUtils.toFileName(mIds[i] + "") + "";
            // The type was set to 1 above, so the else branch runs and the file path is the
            // directory alone rather than the directory plus the id-based name.
            if(task.getType().equals(0)){
                task.setFilePath(path);
                task.setFileName("");
            }else{
                task.setFilePath(dir);
                task.setFileName("");
            }

            // Status 2 matches the value onDownloadReset assigns, so new tasks start in the same
            // state as reset ones.
            task.setStatus(2);
            task.setPlayUrl("");
            task.setDuration(166040);
            task.setHttps(1);
            task.setDescription(i + "");
            task.setNetworkType(0);
            task.setStartTime(0L);
            task.setDownloadDuration(0);
            task.setDownloadedSize(0L);
            task.setAutoDownload(true);
            task.setAccessInfo("");
            mTasks.add(task);
        }

        StartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Queries order "1" with two true flags. The callback may get a null response; it
                // logs the response's toString(), or an empty string when the response is null.
                OrderQueryHelper.queryOrder("1", true, true, new OrderQueryHelper.OrderQueryCallback() {
                    @Override
                    public void onResult(@Nullable OrderQueryV1Rep rep) {
                        LogUtil.log(TAG, "" + (rep == null ? "" : rep.toString()));
                    }
                });
            }
        });

        PauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 下载暂停
                if (selectedTaskId >= 0) {
                    // Nothing is paused unless a task id has been selected.
                    DownloadManager.getInstance().pauseTask(selectedTaskId);
                    Toast.makeText(MainActivity.this, "单个视频处理 - 暂停下载", Toast.LENGTH_LONG).show();
                }
            }
        });

        ResumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTaskId >= 0) {
                    DownloadManager.getInstance().resumeTask(selectedTaskId,false);
                    Toast.makeText(MainActivity.this, "单个视频处理 - 恢复下载", Toast.LENGTH_LONG).show();
                }
            }
        });


        DeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows a toast; no manager call is made.
                Toast.makeText(MainActivity.this, "单个视频处理 - 删除下载", Toast.LENGTH_LONG).show();
            }
        });

        StopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the selected id to stopTask.
                DownloadManager.getInstance().stopTask(selectedTaskId);
            }
        });

        //多个下载启动
        MStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows a toast; no task is started from mTasks here.
                Toast.makeText(MainActivity.this, "多个视频处理 - 启动下载", Toast.LENGTH_LONG).show();
            }
        });

        MPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //多个下载暂停
                if (selectedTaskId >= 0) {
                    // The multiple-task pause acts on the single selectedTaskId, the same way
                    // PauseButton does.
                    DownloadManager.getInstance().pauseTask(selectedTaskId);
                    Toast.makeText(MainActivity.this, "多个视频处理 - 暂停下载", Toast.LENGTH_LONG).show();
                }

            }
        });
        MResumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTaskId >= 0) {
                    // Resumes with the false flag, the same call the single ResumeButton makes.
                    DownloadManager.getInstance().resumeTask(selectedTaskId,false);
                    Toast.makeText(MainActivity.this, "多个视频处理 - 恢复下载", Toast.LENGTH_LONG).show();
                }
            }
        });
        MDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Shows its toast only when a task is selected; no manager call is made.
               if(selectedTaskId >= 0){
                   Toast.makeText(MainActivity.this, "多个视频处理 - 删除下载", Toast.LENGTH_LONG).show();
               }
            }
        });
    }

}
