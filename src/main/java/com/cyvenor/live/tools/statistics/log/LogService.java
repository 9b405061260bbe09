/*
 * Queues statistics records in a database and uploads them one at a time on a single background
 * thread. Static start methods put an IParams and an action code into an Intent, and
 * onStartCommand hands them to InnerHandler, which stores the record and schedules a processing
 * run five seconds later. An Intent with neither extra only schedules that run. Each run loads one
 * stored record, sends it through the Statistics method matching its action, deletes it on a 2xx
 * response or when it has no params, and schedules the next run, so the queue drains at about one
 * record every five seconds.
 */
package com.cyvenor.live.tools.statistics.log;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.cyvenor.live.tools.network.Response;
import com.cyvenor.live.tools.statistics.Statistics;
import com.cyvenor.live.tools.statistics.core.IParams;
import com.cyvenor.live.tools.statistics.log.dataBase.DataBaseUtil;

import java.io.Serializable;
import java.util.Map;

/**
 * 统计服务：收集到的数据先存到数据库，延时5秒后从数据库取出逐条上报，上报成功则删除。
 */
public class LogService extends Service {

    /**
     * 请求参数的key值
     */
    private static final String ACTION = "action";

    /**
     * rootAction, it's like play action
     */
    private static final int LOG_ACTION = 1;

    /**
     * like schema request
     */
    private static final int LOG_SCHEMA_ACTION = 3;

    /**
     * Error request
     */
    private static final int LOG_ERROR_ACTION = 4;

    /**
     * like pageview request
     */
    private static final int LOG_PAGEVIEW_ACTION = 5;
    /**
     * 免流请求
     */
    private static final int LOG_FREE_STREAM_ACTION = 6;
    /**
     * 请求参数的key值
     */
    private static final String PARAMS = "params";
    /**
     * log service
     */
    public static final String LOG_THREAD = "live_LOG_SERVICE";

    private static final String REQUEST_PAGEVIEW = "pageview";
    /**
     * HTTP HANDLER
     */
    private static final InnerHandler HANDLER;
    static {
        // Started once when the class loads; all handler work below runs in order on this one
        // thread, off the main thread.
        HandlerThread mThread = new HandlerThread(LOG_THREAD);
        mThread.start();
        HANDLER = new InnerHandler(mThread.getLooper());
    }

    public static void startService(Context context, IParams params, int logActionType) {
        if (null == context) {
            return;
        }
        try {
            Intent intent = new Intent(context, LogService.class);
            intent.putExtra(PARAMS, params);
            // The action code is read back with -1 as the default, so -1 is not usable as a real
            // code.
            intent.putExtra(ACTION, logActionType);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startService(Context context) {
        if (null == context) {
            return;
        }
        try {
            // An Intent without extras is what onStartCommand treats as a request to process the
            // stored queue.
            context.startService(new Intent(context, LogService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startLogActionService(Context context, IParams params) {
        startService(context, params, LOG_ACTION);
    }

    public static void startPageViewActionService(Context context, IParams params) {
        startService(context, params, LOG_PAGEVIEW_ACTION);
    }

    public static void startErrorActionService(Context context, IParams params) {
        startService(context, params, LOG_ERROR_ACTION);
    }

    public static void startFreeStreamService(Context context, IParams params) {
        startService(context, params, LOG_FREE_STREAM_ACTION);
    }

    public static void startLogSchemaActionService(Context context, IParams shortLogReport) {
        startService(context, shortLogReport, LOG_SCHEMA_ACTION);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!Statistics.checkInit()) {
            DataBaseUtil.init(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            int action = intent.getIntExtra(ACTION, -1);
            Serializable params = intent.getSerializableExtra(PARAMS);
            // Only an Intent missing both the action code and params is a processing request; any
            // other Intent is treated as a new record.
            if(action == -1 && params == null){
                HANDLER.sendDeletMsg();
            }else{
                HANDLER.sendAddMsg(action, params);
            }
        }

        // START_STICKY lets the system restart the service with a null Intent, which the null
        // check above turns into a no-op.
        return START_STICKY;
    }

    private static final class InnerHandler extends Handler {

        InnerHandler(Looper looper) {
            super(looper);
        }
        
        private static final int WHAT_ADD = 1;
        private static final int WHAT_PROCCESS = 2;
        
        private void sendAddMsg(int action,Object params){
            sendMessage(obtainMessage(WHAT_ADD, action, 0, params));
        }
        
        private void sendDeletMsg(){
            // Removing the pending run first means a burst of adds yields a single run, five
            // seconds after the last of them.
            removeMessages(WHAT_PROCCESS);
            sendMessageDelayed(obtainMessage(WHAT_PROCCESS), 5 * 1000);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case WHAT_ADD:
                addLog(msg.arg1, (IParams) msg.obj);
                break;
            case WHAT_PROCCESS:
                processLog();
                break;
            }
        }
        
        private void addLog(int action, IParams params) {
            // The record's time value, read from its makeParams map, is stored with it and later
            // passed to deletStatisticsAction to remove it, so every record queued here needs a
            // time entry.
            DataBaseUtil.putStatisticsAction(action, params,params.makeParams().get("time").toString());
            sendDeletMsg();
        }

        private void processLog() {
            // When Statistics is not initialized the run ends without rescheduling, so stored
            // records wait for the next add or processing request.
            if(!Statistics.checkInit()){
                return;
            }
            Map<String, Object> sqlMsg = DataBaseUtil.loadStatisticsBase();
            if (sqlMsg.isEmpty()) {
               return;
            }
            // The stored action decides which Statistics upload is used; a code not listed below
            // leaves rsp null, so the record stays stored.
            int action = (Integer) sqlMsg.get(ACTION);
            IParams param = (IParams) sqlMsg.get("param");
            String tick = (String) sqlMsg.get("time");
            if (param == null) {
                DataBaseUtil.deletStatisticsAction(tick);
                return;
            }
            Response rsp = null;
            if (action == LOG_ACTION) {
                rsp = Statistics.syncReportPlayAction(param);
            } else if (action == LOG_SCHEMA_ACTION) {
                rsp = Statistics.syncSchemaReport(param);
            } else if (action == LOG_ERROR_ACTION) {
                rsp = Statistics.syncErrorReport(param);
            } else if (action == LOG_PAGEVIEW_ACTION) {
                rsp = Statistics.syncLogReport(param, REQUEST_PAGEVIEW);
            } else if (action == LOG_FREE_STREAM_ACTION) {
                rsp = Statistics.syncFreeStreamReport(param);
            }
            // Only a 2xx status deletes the record; a null response or any other code keeps it for
            // a later run.
            if (rsp != null && rsp.getCode() >= 200 && rsp.getCode() < 300) {
                DataBaseUtil.deletStatisticsAction(tick);
            }
            // Rescheduling after every attempt, success or not, keeps runs going until
            // loadStatisticsBase returns an empty map.
            sendDeletMsg();
        }

    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means the service cannot be bound and is reached only through
        // startService.
        return null;
    }

}
