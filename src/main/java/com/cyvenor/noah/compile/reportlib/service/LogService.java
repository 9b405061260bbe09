/*
 * Queues statistics log requests in a local database and replays them to LogReporter one at a time
 * on a single background thread. The static entry points wrap an IParams and an action code into
 * an Intent and start the service. onStartCommand hands each Intent to LogWorkerHandler, which
 * saves it as a StatisticsLogEntity row and then drains stored rows one by one. The service also
 * sets up the shared tool, data and network libraries once per process. The network layer gets a
 * callback that ignores every event and a provider of common app and device request parameters.
 */
package com.cyvenor.noah.compile.reportlib.service;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyvenor.noah.compile.reportlib.LogReporter;
import com.cyvenor.noah.compile.reportlib.database.ParamsSerializer;
import com.cyvenor.noah.compile.reportlib.database.ReportDatabase;
import com.cyvenor.noah.compile.reportlib.database.StatisticsLogDao;
import com.cyvenor.noah.compile.reportlib.database.StatisticsLogEntity;
import com.cyvenor.noah.compile.reportlib.params.IParams;
import com.cyvenor.noah.datalib.networkpacket.NetPacket;
import com.cyvenor.noah.network.callback.NetworkCallback;
import com.cyvenor.noah.network.params.ParamsProvider;
import com.cyvenor.noah.toolslib.ChannelUtils;
import com.cyvenor.noah.toolslib.DeviceUtils;
import com.cyvenor.noah.toolslib.ProcessUtils;
import com.cyvenor.noah.toolslib.SessionUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LogService extends Service {

    /**
     * These action codes travel in the Intent and are stored with each row. sendNextEntry maps
     * them back to a LogReporter call, so changing a value changes how rows already saved under it
     * are replayed.
     */
    private static final int ACTION_SAVE = 1;
    private static final int ACTION_REPORT = 2;
    private static final int ACTION_REPORT_REALTIME = 3;
    private static final int ACTION_REPORT_FORCED = 4;
    private static final int ACTION_REPORT_BATCH = 5;
    private static final String EXTRA_ACTION = "action";
    private static final String EXTRA_PARAMS = "params";

    //共参
    private static final String EXTRA_DID = "did";
    /**
     * Used only as map keys in CommonParamsProvider, not as Intent extras.
     */
    private static final String EXTRA_IMEI = "imei";

    /**
     * Created in the static block, so one worker and one thread serve every service instance and
     * outlive service restarts within the process; every database read and write in this class
     * happens on that thread, one message at a time.
     */
    private static final LogWorkerHandler sWorker;
    /**
     * Flipped by the first initSdk call; volatile so a later call on another thread sees it.
     */
    private static volatile boolean sInitialized;

    static {
        // All log work runs on one background looper.
        final HandlerThread worker = new HandlerThread("log service");
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists.
        worker.start();
        sWorker = new LogWorkerHandler(worker.getLooper());

        sInitialized = false;
    }

    /**
     * Sends no extras, so onStartCommand sees action -1 and no params and only asks the worker to
     * send rows already stored.
     */
    public static void start(Context context) {
        try {
            context.startService(new Intent(context, LogService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 封装一个启动Service的方法
     */
    private static void startWithAction(Context context, IParams params, int action) {
        // Any exception from startService is printed and dropped, so that entry is never stored
        // and the caller is not told.
        try {
            Intent intent = new Intent(context, LogService.class);
            // params goes in as a Serializable extra, which is how onStartCommand reads it back.
            intent.putExtra(EXTRA_PARAMS, params);
            intent.putExtra(EXTRA_ACTION, action);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored with ACTION_SAVE, so on replay it goes to LogReporter.addLog instead of a report
     * call.
     */
    public static void addLog(Context context, IParams params) {
        startWithAction(context, params, ACTION_SAVE);
    }

    /**
     * 开始上报
     */
    public static void reportLog(Context context, IParams params) {
        startWithAction(context, params, ACTION_REPORT);
    }

    public static void reportLogRealtime(Context context, IParams params) {
        startWithAction(context, params, ACTION_REPORT_REALTIME);
    }

    /**
     * Uses the same action code as reportLog, so the entry is stored and replayed exactly like a
     * first report.
     */
    public static void reportLogAgain(Context context, IParams params) {
        startWithAction(context, params, ACTION_REPORT);
    }

    public static void reportLogForced(Context context, IParams params) {
        startWithAction(context, params, ACTION_REPORT_FORCED);
    }

    /**
     * On replay this goes through LogReporter.reportLog, just as ACTION_REPORT and
     * ACTION_REPORT_REALTIME do; only the stored code differs.
     */
    public static void reportLogBatch(Context context, IParams params) {
        startWithAction(context, params, ACTION_REPORT_BATCH);
    }

    /**
     * The flag is set before the process check, so in a non-main process the first call marks the
     * SDK initialized without setting up any library, and every later call returns at once.
     */
    public static void initSdk(Application application) {
        if (sInitialized) {
            return;
        }

        sInitialized = true;

        if (!ProcessUtils.isMainProcess(application)) {
            return;
        }

        com.cyvenor.noah.toolslib.app.ToolsInitializer.init(application);
        com.cyvenor.noah.datalib.DataLibInitializer.init(application);

        com.cyvenor.noah.network.noahapi.config.NoahApiConfig networkConfig = new com.cyvenor.noah.network.noahapi.config.NoahApiConfig();
        com.cyvenor.noah.network.core.NetworkManager.init(application,
                new NoOpNetworkCallback(),
                new CommonParamsProvider(),
                networkConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android runs onCreate before the first onStartCommand, and only onStartCommand posts
        // work, so the database is ready before the worker thread first touches it.
        ReportDatabase.init(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called on every start command; after the first call the flag makes it return
        // immediately.
        initSdk(getApplication());

        if (intent != null) {
            int action = intent.getIntExtra(EXTRA_ACTION, -1);
            Serializable param = intent.getSerializableExtra(EXTRA_PARAMS);
            // Either an action or params is enough to store a row. An Intent from start() has
            // neither, so it only triggers a drain. An Intent with params but no action is stored
            // with action -1.
            if (action != -1 || param != null) {
                sWorker.postEntry(action, param);
            } else {
                sWorker.postSendNext();
            }
        } else {
            // With START_STICKY the system may restart the service with a null Intent; that case
            // just resumes sending rows left in the database.
            sWorker.postSendNext();
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Handler that stores log entries in the database and sends
     * the stored entries one after another.
     */
    private static final class LogWorkerHandler extends Handler {

        /**
         * MSG_SAVE carries the action code in arg1 and the params in obj; MSG_SEND_NEXT carries
         * nothing.
         */
        private static final int MSG_SAVE = 1;
        private static final int MSG_SEND_NEXT = 2;


        LogWorkerHandler(Looper looper) {
            super(looper);
        }

        private void postEntry(int action, Object params) {
            sendMessage(Message.obtain(this, MSG_SAVE, action, 0, params));
        }

        private void postSendNext() {
            sendEmptyMessage(MSG_SEND_NEXT);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SAVE:
                    // The cast holds because the object arrived through the params extra, which
                    // the entry points fill with an IParams.
                    saveEntry(msg.arg1, (IParams) msg.obj);
                    break;
                case MSG_SEND_NEXT:
                    sendNextEntry();
                    break;
            }
        }

        private void saveEntry(int action, IParams params) {
            final StatisticsLogDao dao = ReportDatabase.getInstance().getLogDao();
            final StatisticsLogEntity log = new StatisticsLogEntity();
            log.setAction(action);
            // Params are stored serialized, so queued entries survive the process being killed and
            // are sent after a restart.
            log.setParam(ParamsSerializer.serialize(params));
            dao.insert(new StatisticsLogEntity[]{log});

            // Posting after the insert means every saved entry starts a drain, so even ACTION_SAVE
            // rows leave the table soon after they are written.
            sendEmptyMessage(MSG_SEND_NEXT);
        }

        /**
         * Handles one row per message and re-posts itself until queryFirst returns null, so other
         * messages can run between rows. Extra MSG_SEND_NEXT messages only start further chains
         * that end on an empty table, and since all share one thread they never run at once.
         */
        private void sendNextEntry() {
            final StatisticsLogDao dao = ReportDatabase.getInstance().getLogDao();
            final StatisticsLogEntity log = dao.queryFirst();

            if (log == null) {
                return;
            }

            int action = log.getAction();
            IParams params = (IParams) ParamsSerializer.deserialize(log.getParam());

            // Drops a row whose payload no longer deserializes; this chain stops here and resumes
            // on the next MSG_SEND_NEXT.
            if (params == null) {
                dao.delete(log);
                return;
            }

            if (action == ACTION_SAVE) {
                LogReporter.getInstance().addLog(params);
            } else if (action == ACTION_REPORT) {
                LogReporter.getInstance().reportLog(params);
            } else if (action == ACTION_REPORT_REALTIME) {
                LogReporter.getInstance().reportLog(params);
            } else if (action == ACTION_REPORT_FORCED) {
                LogReporter.getInstance().reportLogForced(params);
            } else if (action == ACTION_REPORT_BATCH) {
                LogReporter.getInstance().reportLog(params);
            } else {
                dao.delete(log);
            }

            // The row is removed once the LogReporter call returns, so the table does not track
            // whether the report itself succeeded; if that call throws, this delete is skipped and
            // the row stays stored.
            dao.delete(log);
            sendEmptyMessage(MSG_SEND_NEXT);
        }
    }

    /**
     * Ignores every network event, and handleTokenInvalid always returns false.
     */
    private static class NoOpNetworkCallback implements NetworkCallback {

        @Override
        public void onPacketReceived(NetPacket pack) {
        }

        @Override
        public void onRequest(Map<String, Object> map) {
        }

        @Override
        public void onPacketFailed(NetPacket pack, Throwable throwable) {
        }

        @Override
        public void onRequestFailed(Map<String, Object> map, Throwable throwable) {
        }

        @Override
        public void onPacketHandled(NetPacket pack) {
        }

        @Override
        public void onResponseFailed(Map<String, Object> map, Throwable throwable) {
        }

        @Override
        public void onParseFailed(Map<String, Object> map, Throwable throwable) {
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public boolean handleTokenInvalid(boolean tokenInvalid, Context context) {
            return false;
        }
    }

    private static class CommonParamsProvider implements ParamsProvider {

        @Override
        public Map<String, String> getCommonParams(Context context) {
            // Optional values are added only when non-empty. imei, did and sid are put
            // unconditionally, so they may be null or empty in the map.
            final Map<String, String> params = new HashMap<String, String>();

            params.put("invoker", "noah");
            String appVersion = DeviceUtils.getVersionName(context);
            if (!TextUtils.isEmpty(appVersion)) {
                params.put("appVersion", appVersion);
            }
            params.put("versionCode", String.valueOf(DeviceUtils.getVersionCode(context)));
            String osType = DeviceUtils.getOsType();
            if (!TextUtils.isEmpty(osType)) {
                params.put("osType", osType);
            }
            String osVersion = DeviceUtils.getOsVersion();
            if (!TextUtils.isEmpty(osVersion)) {
                params.put("osVersion", osVersion);
            }
            String mobileType = DeviceUtils.getPhoneType();
            if (!TextUtils.isEmpty(mobileType)) {
                params.put("phoneType", mobileType);
            }
            String deviceModel = DeviceUtils.getDevice();
            if (!TextUtils.isEmpty(deviceModel)) {
                params.put("device", deviceModel);
            }
            String imei = DeviceUtils.getImei(context);
            params.put(EXTRA_IMEI, imei);
            String androidid = DeviceUtils.getAndroidId(context);
            if (!TextUtils.isEmpty(androidid)) {
                params.put("androidid", androidid);
            }
            String macAddr = DeviceUtils.getMacAddress(context);
            if (!TextUtils.isEmpty(macAddr)) {
                params.put("mac", macAddr);
            }
            params.put(EXTRA_DID, DeviceUtils.getDid(context));
            params.put("_support", "10000000");
            params.put("sid", SessionUtils.getSid());
            // src starts as mgtv and the channel checks run in order, so if both returned true the
            // value would be qiezi.
            String src = "mgtv";
            if (ChannelUtils.isQiezi()) {
                src = "qiezi";
            } else if (ChannelUtils.isIntelMgtv()) {
                src = "intelmgtv";
            }
            params.put("src", src);
            return params;
        }


        @Override
        public Map<String, String> getHeaders() {
            final Map<String, String> headers = new HashMap<String, String>();
            // Connection: close asks the server to close the HTTP connection after each response
            // instead of keeping it alive.
            headers.put("Connection", "close");
            return headers;
        }
    }

}
