/*
 * Decides whether the native libraries listed in its start intent need downloading, runs the
 * download and reports the outcome by broadcast. onStartCommand compares the arcPlayer and yfP2P
 * versions in the list with those saved in preferences. It downloads when at least one listed
 * version is higher. The download listener broadcasts progress, failure and finish. On completion
 * it saves each library's path and version, so the next start treats them as current. When
 * forceUpdate is set, a timer thread broadcasts a countdown once a second. When the countdown
 * reaches 0, the service schedules MainActivity through AlarmManager and ends the process.
 */
package com.cyvenor.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.rallerel.downloadsolibrary.LibSoItem;
import com.rallerel.downloadsolibrary.SoDownloadListener;
import com.rallerel.downloadsolibrary.SoDownloader;
import com.rallerel.downloadsolibrary.log.SoLog;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.util.PrefUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateSoService extends Service {
    private ArrayList<LibSoItem> libItems;
    private boolean forceUpdate = false;
    private Intent progressIntent;
    private static final int DEFAULT_COUNTDOWN = 2;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A fresh progress intent is made on each start; sendProgress reuses it for every progress
        // broadcast, overwriting its extras.
        progressIntent = new Intent("action_update_so_download_progress");
        if (intent != null) {
            // With a null intent, the list and flag from an earlier start of this instance stay in
            // place.
            libItems = intent.getParcelableArrayListExtra("updatelibso");
            forceUpdate = intent.getBooleanExtra("forceUpdate", false);
        }
        if (libItems == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A model missing from the list counts as version 0; mgtvp2p items are not compared, so
        // they alone never trigger a download.
        int arcPlayer = 0, yfP2P = 0;
        int arcPlayerServer = PrefUtil.getInt("arcPlayer", 0);
        int yfP2PServer = PrefUtil.getInt("yfP2P", 0);
        for (int i = 0; i < libItems.size(); i++) {
            if ("arcPlayer".equals(libItems.get(i).model)) {
                arcPlayer = libItems.get(i).version;
            } else if ("yfP2P".equals(libItems.get(i).model)) {
                yfP2P = libItems.get(i).version;
            }
        }

        boolean updateP2P = yfP2PServer >= yfP2P;

        // Example: stored arcPlayer 3 and yfP2P 5 against listed 4 and 5 fails the first test, so
        // the download runs; listed 3 and 5 would skip it.
        if (arcPlayerServer >= arcPlayer && updateP2P) {
            clearSoExceptionTime();
        } else {
            startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload() {
        SoDownloader.getInstance(this).download(new SoDownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int i) {//正在下载
                sendProgress(i, false);
            }

            @Override
            public void onResult(boolean b) {
            }

            @Override
            public void onDownloadFailed(String libName, String libVersion, Exception e) {//下载失败
                clearSoExceptionTime();
                SoLog.info(getPackageName(), "download faild");
                Intent intent = new Intent("action_update_so_download_progress_faild");
                sendBroadcast(intent);
            }

            @Override
            public void onDownloadComplete() {//下载完成
                SoLog.info(getPackageName(), "download onDownloadComplete");
                clearSoExceptionTime();
                SoDownloader.getInstance(UpdateSoService.this);
                for (int i = 0; i < libItems.size(); i++) {//可以下载多个文件
                    //so 路径生成
                    if ("arcPlayer".equals(libItems.get(i).model)) {//arcplayer
                        // The saved paths are relative; for arcPlayer version 7 the path is
                        // arcPlayer/7/arcPlayerlib/, while the yfP2P and mgtvp2p paths end in the
                        // bare model name.
                        PrefUtil.putString("arcplayerlibpath", libItems.get(i).model + "/" + libItems.get(i).version + "/" + libItems.get(i).model + "lib/");
                        // Saving the version makes the check in onStartCommand skip this library
                        // on the next start.
                        PrefUtil.putInt("arcPlayer", libItems.get(i).version);
                    } else if ("yfP2P".equals(libItems.get(i).model)) {//p2p
                        PrefUtil.putString("p2plibpath", libItems.get(i).model + "/" + libItems.get(i).version + "/" + libItems.get(i).model + "/");
                        PrefUtil.putInt("yfP2P", libItems.get(i).version);
                    } else if ("mgtvp2p".equals(libItems.get(i).model)) {//mgtvp2p
                        PrefUtil.putString("mgtvp2plibpath", libItems.get(i).model + "/" + libItems.get(i).version + "/" + libItems.get(i).model + "/");
                        PrefUtil.putInt("mgtvp2p", libItems.get(i).version);
                    }
                }
                // Without forceUpdate the new paths are saved but the app is not restarted here.
                if (forceUpdate) {//是否需要重启
                    startCountdown();// 倒计时重启
                }
            }


            @Override
            public void onFinish() {
                clearSoExceptionTime();
                // Uses the same action as completion, so the dialog activity shows its
                // open-application text when the downloader finishes.
                Intent intent = new Intent("action_so_progress_dialog_activity");//下载完成
                sendBroadcast(intent);
            }

        }, libItems);
    }

    private void sendProgress(int progress, boolean isFaild) {
        progressIntent.putExtra("update_count", progress);
        progressIntent.putExtra("download_fail", isFaild);
        sendBroadcast(progressIntent);
    }

    /**
     * 发送下载完成广播
     */
    private void showCompleteDialog() {
        sendProgress(100, false);
        Intent intent = new Intent("action_so_progress_dialog_activity");
        sendBroadcast(intent);
    }

    /**
     * Shared between startCountdown and the Timer thread that decrements it.
     */
    private int countdown = DEFAULT_COUNTDOWN;

    /**
     * 发送剩余时间广播
     */
    private void sendCountdown(int time) {
        Intent intent = new Intent("action_so_count_down");
        intent.putExtra("countdown", time);
        sendBroadcast(intent);
    }

    /**
     * 重启APP
     */
    private void restartApp() {
        Calendar mCalendar;
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // The relaunch alarm fires DEFAULT_COUNTDOWN seconds, 2, after now.
        mCalendar.add(Calendar.SECOND, DEFAULT_COUNTDOWN);
        Intent restartIntent = new Intent(UpdateSoService.this, MainActivity.class);
        // NEW_TASK is required to start an activity from a service context.
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(getApplication(), 0, restartIntent, 0);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), pi);
        // Ends the process right after scheduling; the alarm then starts MainActivity in a new
        // process.
        System.exit(0);
    }

    /**
     * 清空so异常提示时间
     */
    private void clearSoExceptionTime() {
        // Called on every outcome: versions already current, failure, completion and finish.
        PrefUtil.putString("isSoExceptionTime", "");
    }

    /**
     * 倒计时器，重启App
     */
    private void startCountdown() {
        countdown = DEFAULT_COUNTDOWN;
        // Sends 2 at once; the task then sends 1 after one second and 0 after two, and then
        // restarts the app.
        sendCountdown(countdown);
        Timer timer = new Timer();
        // Runs on the Timer's own thread, not the main thread; cancel stops further runs before
        // the restart.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdown--;
                SoLog.debug("UpdateSoService", countdown + "");
                sendCountdown(countdown);
                if (countdown == 0) {
                    cancel();
                    restartApp();
                }
            }
        }, 1000, 1000);
    }
}
