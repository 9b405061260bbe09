/*
 * Process-wide logger that turns messages into reportErrorSimple calls on a ChannelAwareReporter.
 * Each call carries an event id and a map holding cpn (the AppSession play id) and scene1. Most
 * methods drop the message while sceneName is empty. An args[1] of "404" or "500" diverts the
 * report to EVENT_310667 through logTimeoutError. logDelayed queues a message on a main-looper
 * handler that replaces any pending message for the same play id. The shared mutable state is
 * sceneName and the lazily recreated logger.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;

import app.core.AppContext;
import channel.AppSession;

public class StatisticsLogger {
    public static final String EVENT_310901 = "310901";
    public static final String EVENT_310903 = "310903";
    public static final String EVENT_310904 = "310904";
    public static final String EVENT_310905 = "310905";
    public static final String EVENT_310906 = "310906";

    public static final String EVENT_310921 = "310921";

    public static final String EVENT_310923 = "310923";

    public static final String EVENT_310924 = "310924";

    public static final String EVENT_310925 = "310925";

    public static final String EVENT_310926 = "310926";

    public static final String EVENT_310920 = "310920";

    public static final String EVENT_312001 = "312001";

    public static final String EVENT_312002 = "312002";

    public static final String EVENT_311803 = "311803";

    public static final String EVENT_311806 = "311806";

    public static final String EVENT_310667 = "310667";
    public static final String EVENT_310668 = "310668";

    public static final String EVENT_603001 = "603001";
    public static final String EVENT_603003 = "603003";
    public static final String EVENT_603002 = "603002";
    public static final String EVENT_601002 = "601002";



    public static final class SceneType {
        //我的
        public static final String SCENE_MY = "my";
        //会员中心
        public static final String SCENE_HUIYUAN = "huiyuan";
        //饭团
        public static final String SCENE_FANTUAN = "fantuan";
        //系统
        public static final String SCENE_SYSTEM = "system";
    }

    /**
     * Compared as strings against args[1] in the log methods and as integers against arg1 in the
     * handler.
     */
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_SERVER_ERROR = 500;

    public static volatile StatisticsLogger instance;
    public Context context;
    public String sceneName;
    /**
     * Created in the constructor and recreated on demand by most log methods. logTimeoutError and
     * logBackendError use it without recreating it.
     */
    public ChannelAwareReporter logger;

    // 延时上报, 404/500 走 EVENT_310667, 其余走 EVENT_603002
    public Handler handler = new Handler(AppContext.getContext().getMainLooper()) {
        // Runs on the main thread because the handler is bound to AppContext's main looper. The
        // sceneName check inside the two targets happens at delivery time, not when the message
        // was queued.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.arg1 == HTTP_NOT_FOUND || msg.arg1 == HTTP_SERVER_ERROR
            ) {
                String info = (String) msg.obj;
                logTimeoutError(info);
                return;
            }
            String info = (String) msg.obj;
            logBackendError(info);
        }
    };

    /**
     * Field initializers, including the handler, run before this body, so AppContext.getContext()
     * must already return a context when the first instance is built.
     */
    public StatisticsLogger(Context context) {
        initLogger();
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile instance. The instance is always built with
     * AppContext's context, so callers cannot supply their own.
     */
    public static StatisticsLogger getInstance() {
        if (instance == null) {
            synchronized (StatisticsLogger.class) {
                if (instance == null) {
                    instance = new StatisticsLogger(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    public static StatisticsLogger getDefault() {
        return getInstance();
    }

    public void initLogger() {
        logger = ChannelAwareReporter.create();
    }

    /**
     * Ignores sceneName and always reports scene1 "system" under EVENT_601002. For example, playId
     * "42", msg "boom" and args[0] "httpX" produce "cpn=42   httpX info:boom".
     */
    public void logInfo(String msg, String... args) {
        if (logger == null) {
            logger = ChannelAwareReporter.create();
        }
        String cpn = "cpn=" + AppSession.getInstance().playId + "   ";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cpn", AppSession.getInstance().playId);
        if (args.length > 0) {
            if (args[0].contains("http")) {
                cpn += args[0];
            }
        }
        hashMap.put("scene1", "system");
        logger.reportErrorSimple(AppContext.getContext(), cpn + " info:" + msg, EVENT_601002, hashMap);
    }

    /**
     * Same message format as logInfo, but returns silently until sceneName is set, and uses that
     * scene and EVENT_603003.
     */
    public void logWarning(String msg, String... args) {
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }
        if (logger == null) {
            logger = ChannelAwareReporter.create();
        }
        String cpn = "cpn=" + AppSession.getInstance().playId + "   ";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cpn", AppSession.getInstance().playId);
        if (args.length > 0) {
            if (!TextUtils.isEmpty(args[0])) {
                if (args[0].contains("http")) {
                    cpn += args[0];
                }
            }
        }

        hashMap.put("scene1", sceneName);
        logger.reportErrorSimple(AppContext.getContext(), cpn + " info:" + msg, EVENT_603003, hashMap);
    }

    /**
     * Debounce: pending messages whose what equals the play id are removed before the new one is
     * queued for 1600 ms. Repeated calls for one play id within that window leave only the last
     * message. The code stays 0 unless args[1] is exactly "404" or "500", so the parseInt there
     * cannot fail.
     */
    public void logDelayed(String msg, String... args) {
        if (logger == null) {
            logger = ChannelAwareReporter.create();
        }
        String cpn = "cpn=" + AppSession.getInstance().playId + "   ";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cpn", AppSession.getInstance().playId);
        int code = 0;
        if (args.length > 0) {
            if (!TextUtils.isEmpty(args[0])) {
                if (args[0].contains("http")) {
                    cpn += args[0];
                }
            }
        }
        if (args.length > 1) {
            if (!TextUtils.isEmpty(args[1])) {
                if (TextUtils.equals(args[1], String.valueOf(HTTP_NOT_FOUND))
                        || TextUtils.equals(args[1], String.valueOf(HTTP_SERVER_ERROR))) {
                    cpn += " code:" + args[1];
                    code = Integer.parseInt(args[1]);
                }
            }
        }

        Message message = new Message();
        message.obj = cpn + " info:" + msg;
        // If playId does not parse as an int, the message is sent at once with what 100 and no
        // debounce, still carrying the code in arg1.
        try {
            handler.removeMessages(Integer.parseInt(AppSession.getInstance().playId));
            message.what = Integer.parseInt(AppSession.getInstance().playId);
            message.arg1 = code;
            handler.sendMessageDelayed(message, 1600);
        } catch (Exception e) {
            message.what = 100;
            message.arg1 = code;
            handler.sendMessage(message);
        }
    }

    /**
     * Returns early if sceneName is empty or args[1] is "100503". A 404 or 500 goes to
     * EVENT_310667 with only the cpn prefix, the url and the code, without msg; anything else goes
     * to EVENT_310668.
     */
    public void logNetworkError(String msg, String... args) {
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }
        if (args.length > 1) {
            if (!TextUtils.isEmpty(args[1])) {
                if (TextUtils.equals(args[1], String.valueOf(100503))) {
                    return;
                }
            }
        }

        if (logger == null) {
            logger = ChannelAwareReporter.create();
        }
        String cpn = "cpn=" + AppSession.getInstance().playId + "   ";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cpn", AppSession.getInstance().playId);
        if (args.length > 0) {
            if (!TextUtils.isEmpty(args[0])) {
                if (args[0].contains("http")) {
                    cpn += args[0];
                }
            }
        }
        hashMap.put("scene1", sceneName);
        if (args.length > 1) {
            if (!TextUtils.isEmpty(args[1])) {
                if (TextUtils.equals(args[1], String.valueOf(HTTP_NOT_FOUND))
                        || TextUtils.equals(args[1], String.valueOf(HTTP_SERVER_ERROR))) {
                    cpn += " code:" + args[1];
                    logTimeoutError(cpn);
                    return;
                }
            }
        }
        logger.reportErrorSimple(AppContext.getContext(), cpn + " info:" + msg, EVENT_310668, hashMap);
    }

    /**
     * Reports msg as given, with no " info:" wrapping. It is reached both from the handler and
     * straight from the 404/500 branches.
     */
    public final void logTimeoutError(String msg) {
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cpn", AppSession.getInstance().playId);
        hashMap.put("scene1", sceneName);
        logger.reportErrorSimple(AppContext.getContext(), msg, EVENT_310667, hashMap);
    }

    /**
     * Apart from the code check, this matches logNetworkError, but the caller chooses the event id
     * for the non-404/500 path.
     */
    public void logWithEventId(int code, String eventId, String msg, String... args) {
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }
        if (code == 100503) {
            return;
        }
        if (logger == null) {
            logger = ChannelAwareReporter.create();
        }
        String cpn = "cpn=" + AppSession.getInstance().playId + "   ";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cpn", AppSession.getInstance().playId);
        if (args.length > 0) {
            if (!TextUtils.isEmpty(args[0])) {
                if (args[0].contains("http")) {
                    cpn += args[0];
                }
            }
        }
        hashMap.put("scene1", sceneName);
        if (args.length > 1) {
            if (!TextUtils.isEmpty(args[1])) {
                if (TextUtils.equals(args[1], String.valueOf(HTTP_NOT_FOUND))
                        || TextUtils.equals(args[1], String.valueOf(HTTP_SERVER_ERROR))) {
                    cpn += " code:" + args[1];
                    int code2 = Integer.parseInt(args[1]);
                    logTimeoutError(cpn);
                    return;
                }
            }
        }
        logger.reportErrorSimple(AppContext.getContext(), cpn + " info:" + msg, eventId, hashMap);
    }

    /**
     * Applies the same filters and 404/500 diversion as logNetworkError, but ordinary reports use
     * EVENT_603001.
     */
    public void logUpload(String msg, String... args) {
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }
        if (args.length > 1) {
            if (!TextUtils.isEmpty(args[1])) {
                if (TextUtils.equals(args[1], String.valueOf(100503))) {
                    return;
                }
            }
        }
        if (logger == null) {
            logger = ChannelAwareReporter.create();
        }
        String cpn = "cpn=" + AppSession.getInstance().playId + "   ";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cpn", AppSession.getInstance().playId);
        if (args.length > 0) {
            if (!TextUtils.isEmpty(args[0])) {
                if (args[0].contains("http")) {
                    cpn += args[0];
                }
            }
        }
        hashMap.put("scene1", sceneName);
        if (args.length > 1) {
            if (!TextUtils.isEmpty(args[1])) {
                if (TextUtils.equals(args[1], String.valueOf(HTTP_NOT_FOUND))
                        || TextUtils.equals(args[1], String.valueOf(HTTP_SERVER_ERROR))) {
                    cpn += " code:" + args[1];
                    logTimeoutError(cpn);
                    return;
                }
            }
        }
        logger.reportErrorSimple(AppContext.getContext(), cpn + " info:" + msg, EVENT_603001, hashMap);
    }

    /**
     * Writes cpn and scene1 into the caller's own map when one is given, overwriting any scene1
     * with "system". It never checks sceneName.
     */
    public void logWithParams(String event, String msg, HashMap<String, String> params, String... args) {
        if (logger == null) {
            logger = ChannelAwareReporter.create();
        }
        String cpn = "cpn=" + AppSession.getInstance().playId + "   ";
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("cpn", AppSession.getInstance().playId);
        if (args.length > 0) {
            if (!TextUtils.isEmpty(args[0])) {
                if (args[0].contains("http")) {
                    cpn += args[0];
                }
            }
        }
        params.put("scene1", SceneType.SCENE_SYSTEM);
        logger.reportErrorSimple(AppContext.getContext(), cpn + " info:" + msg, event, params);
    }

    /**
     * Target of the handler for delayed messages whose arg1 is neither 404 nor 500. It reports
     * under EVENT_603002 with the handler's message text unchanged.
     */
    public final void logBackendError(String msg) {
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cpn", AppSession.getInstance().playId);
        hashMap.put("scene1", sceneName);
        logger.reportErrorSimple(AppContext.getContext(), msg, EVENT_603002, hashMap);
    }
}
