/*
 * Measures how smoothly one page at a time renders. A start event begins a visit: a Choreographer
 * frame callback counts frames, and a task repeating each second counts each slow second as a lag.
 * A matching end event builds a FrameStatsRecord from the totals and elapsed time, attaches any
 * pending TimingMonitor result, and queues it for a serial database insert. getRecords later
 * returns the newest stored rows as JSON and empties the table; inserts, reads and clears share
 * the instance lock.
 */
package com.cyvenor.apm.frame;

import android.os.AsyncTask;
import android.view.Choreographer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.database.dao3.DatabaseManager;
import com.rallerel.imgo.database.dao3.FrameRecordInfoDao;
import com.rallerel.imgo.database.dao3.FrameStatsRecord;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.WorkerHandler;
import com.cyvenor.apm.frame.PageConfigManager.PageConfig;
import com.cyvenor.apm.monitor.Config;
import com.cyvenor.apm.monitor.Monitor;
import com.cyvenor.apm.monitor.Result;
import com.cyvenor.apm.timing.TimingMonitor;
import com.cyvenor.apm.timing.TimingResult;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executor;

public class FrameDetectMonitor implements Choreographer.FrameCallback, Monitor {


    private static final String TAG = "NewFrameDetectMonitor";
    private static final boolean DEBUG = false;
    public static final int ACTION_START = 1;
    public static final int ACTION_END = 2;

    private PageConfigManager pageConfigManager = new PageConfigManager();

    /**
     * Created eagerly at class load, so the DAO field below is fetched then too and the app
     * context must already be available.
     */
    private static FrameDetectMonitor INSTANCE = new FrameDetectMonitor();

    public static FrameDetectMonitor getInstance() {
        return INSTANCE;
    }

    private boolean monitoring = false;
    private PageConfig currentPage;

    private FrameDetectMonitor() {
    }


    /**
     * frameCount is zeroed every second by the timer task, while totalFrameCount and lagCount
     * cover the whole visit until resetState.
     */
    private int frameCount = 0;
    private int totalFrameCount = 0;
    private int lagCount = 0;

    /**
     * 每秒判断一次页面是否卡顿，1s 内帧数低于阈值记一次卡顿
     */
    private WorkerHandler timer;

    /**
     * Guards frameCount, which both the frame callback and the timer task on the WorkerHandler
     * thread change.
     */
    private final Object frameLock = new Object();


    @Override
    public void doFrame(long frameTimeNanos) {
        synchronized (frameLock) {
            frameCount++;
        }
        totalFrameCount++;
        // Each frame posts the next callback, so the chain stops by itself once monitoring turns
        // false.
        if (monitoring)
            Choreographer.getInstance().postFrameCallback(this);
    }


    @Override
    public Config getConfig() {
        return pageConfigManager;
    }

    @Override
    public void setConfig(Config config) {

    }

    @Override
    public void handleEvent(int event, Object data) {
        PageConfig pageConfig = (PageConfig) data;
        if (!enabled) {
            return;
        }
        switch (event) {
            case ACTION_START:
                // A repeated start for the page already monitored changes nothing; a start for a
                // different page first closes the old visit with a record. Pages compare by name
                // only.
                if (monitoring) {
                    if (!currentPage.equals(pageConfig)) {
                        stopMonitoring(currentPage);
                        startMonitoring(pageConfig);
                    }
                } else {
                    startMonitoring(pageConfig);
                }
                break;
            case ACTION_END:
                stopMonitoring(pageConfig);
                break;
        }

    }

    private TimerTask fpsTimer;
    private long startTime = 0;
    private boolean enabled = false;

    private void startMonitoring(PageConfig pageConfig) {
        monitoring = true;
        currentPage = pageConfig;
        startTime = System.currentTimeMillis();

        Choreographer.getInstance().postFrameCallback(this);


        fpsTimer = new TimerTask() {

            @Override
            public void run() {
                synchronized (frameLock) {
                    // Example: with the default threshold 30, a second with 24 frames adds one
                    // lag, a second with 58 adds none.
                    if (frameCount < pageConfigManager.getFrameThreshold())
                        lagCount++;
                    frameCount = 0;
                }
            }
        };
        timer = new WorkerHandler(TAG);

        timer.postRepeatedly(1000, 1000, fpsTimer);
    }

    private void stopMonitoring(PageConfig pageConfig) {
        if (monitoring && currentPage != null && currentPage.equals(pageConfig)) {
            monitoring = false;
            FrameStatsRecord record = createRecord(currentPage);
            reportRecord(record);
            resetState();
        }

    }


    private FrameStatsRecord createRecord(PageConfig pageConfig) {
        long time = System.currentTimeMillis() - startTime;
        FrameStatsRecord record = new FrameStatsRecord(pageConfig.name, pageConfig.reportId, totalFrameCount, lagCount, (int) time);
        return record;
    }

    private void reportRecord(FrameStatsRecord record) {
        if (record == null) return;
        if (timingMonitor != null) {
            // takeResult consumes the timing result, so it joins at most one frame record.
            TimingResult timingResult = timingMonitor.takeResult();
            if (timingResult != null) {
                record.setWebLoadTimeMs(timingResult.getDuration());
                record.setWebLoadResult(timingResult.getEndType());
                record.setStatus(timingResult.getPageKey() == null ? "" : timingResult.getPageKey());
            }
        }

        // Records whose stutterCount exceeds 15 or whose totalDurationMs is under 500 are dropped
        // unsaved; for example 16 lags over 2000 ms is dropped, 3 lags over 2000 ms is saved.
        if (record.stutterCount > 15 || record.totalDurationMs < 500) {
            return;
        }

        if (currentPage != null) {
            // currentPage still names the page just ended, since resetState runs only after this
            // call.
            MLog.d("140", "" + currentPage.name, "FrameRecordInfo:" + record);
        }
        // AsyncTask.SERIAL_EXECUTOR runs saves one at a time in submission order, off the calling
        // thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                saveRecord(record);
            }
        });
    }

    private void saveRecord(FrameStatsRecord record) {
        // Same lock as getRecords and clearRecords, so an insert cannot land between their query
        // and delete; a failed insert is only printed.
        synchronized (FrameDetectMonitor.this) {
            try {
                recordDao.insertOrReplace(record);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void resetState() {
        // Undoes what startMonitoring set up and zeroes the counters; monitoring and currentPage
        // are left as they are.
        Choreographer.getInstance().removeFrameCallback(this);
        if (timer != null) timer.quit();
        timer = null;
        if (fpsTimer != null) fpsTimer.cancel();
        fpsTimer = null;
        totalFrameCount = 0;
        lagCount = 0;
        frameCount = 0;
    }


    @Override
    public Result getResult() {
        return null;
    }


    @Override
    public void setEnabled(boolean enabled) {
        // Disabling mid-visit discards the counters without building a record.
        if (!enabled && this.enabled && monitoring) {
            resetState();
        }
        this.enabled = enabled;
    }

    private TimingMonitor timingMonitor;

    public void setTimingMonitor(TimingMonitor timingMonitor) {
        this.timingMonitor = timingMonitor;
    }

    private Executor executor = AsyncTask.SERIAL_EXECUTOR;
    private FrameRecordInfoDao recordDao = DatabaseManager.getInstance(AppContextHolder.getContext()).getFrameRecordInfoDao();

    @Override
    public JsonArray getRecords(int delete) {
        // The query and deleteAll() run under one lock, so no save lands between them. If it throws, an
        // empty array is returned even when rows were read.
        synchronized (this) {
            JsonArray jsonArray = new JsonArray();
            // Returns at most delete rows, newest first by SortKey.
            List<FrameStatsRecord> records = recordDao.queryBuilder().limit(delete).orderDesc(FrameRecordInfoDao.Properties.SortKey).list();
            try {
                // deleteAll clears the whole table, including rows past the limit that were not
                // returned.
                recordDao.deleteAll();
            } catch (Exception e) {
                e.printStackTrace();
                return jsonArray;
            }
            for (FrameStatsRecord record : records) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("cpn", record.url);
                jsonObject.addProperty("cpnm", record.name);
                jsonObject.addProperty("fara", record.frameRate);
                jsonObject.addProperty("lagcnt", record.stutterCount);
                jsonObject.addProperty("ldtst", record.webLoadTimeMs);
                jsonObject.addProperty("ldrs", record.webLoadResult);
                // A null status is sent as "0", while the empty status set in reportRecord is sent
                // as is.
                jsonObject.addProperty("tag", record.status == null ? "0" : record.status);
                jsonArray.add(jsonObject);
            }
            return jsonArray;
        }
    }

    public void clearRecords() {
        synchronized (this) {
            recordDao.deleteAll();
        }
    }
}
