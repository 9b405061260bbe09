/*
 * Sends tagged log events through an EventLogger, each with the current resolution value as cpn
 * and a scene name. Most entry points build text of the form "cpn=<resolution>   ", then params[0]
 * when it contains "http", then " info:" and the message. A params[1] of "404" or "500" diverts
 * the call to an error event instead. Most entry points and both private loggers return silently
 * while sceneName is empty; logSystem and logWithScene use the fixed system scene instead.
 * logDelayed debounces through a main-looper Handler, which later calls the private alert or error
 * logger.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.GlobalState;
import com.cyvenor.data.aphone.core.log.EventLogger;

import java.util.HashMap;

public class BigDataReporter2 {

    public static final String CODE_310901 = "310901";
    public static final String CODE_310903 = "310903";
    public static final String CODE_310904 = "310904";
    public static final String CODE_310905 = "310905";
    public static final String CODE_310906 = "310906";
    public static final String CODE_310921 = "310921";
    public static final String CODE_310923 = "310923";
    public static final String CODE_310924 = "310924";
    public static final String CODE_310925 = "310925";
    public static final String CODE_310926 = "310926";


    public static final String CODE_310920 = "310920";

    public static final String CODE_312001 = "312001";
    public static final String CODE_312002 = "312002";

    public static final String CODE_311803 = "311803";

    public static final String CODE_311806 = "311806";

    /**
     * 成错误日志上报
     * 比如http 请求404
     */
    public static final String CODE_310667 = "310667";
    /**
     * 普通日志上报
     */
    public static final String CODE_310668 = "310668";

    /**
     * debug日志上报
     */
    public static final String CODE_310301 = "310301";

    /**
     * info日志上报
     */
    public static final String CODE_310302 = "310302";

    /**
     * 报警日志上报
     */
    public static final String CODE_310307 = "310307";

    /**
     * system 日志上报
     */
    public static final String CODE_310303 = "310303";

    /**
     * A params[1] string equal to either of these codes routes a call to logErrorEvent, with event
     * code 310667.
     */
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_SERVER_ERROR = 500;

    /**
     * Set by callers. While it is null or empty, logInfo, logWarning, logDebug, logWithCode and
     * both handler targets drop their events.
     */
    public String sceneName;

    /**
     * Created in the constructor through initLogger. The public methods recreate it when null; the
     * two private loggers use it as it is.
     */
    EventLogger logger;

    public static final class SceneType {
        public static final String SCENE_FANTUAN = "fantuan";
        public static final String SCENE_MEMBER = "huiyuan";
        public static final String SCENE_SYSTEM = "system";
        public static final String SCENE_MY = "my";
    }


    /**
     * 延迟处理日志，同一cpn只上报延迟期内的最后一条
     */
    Handler handler = new Handler(AppContextHolder.getContext().getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // arg1 carries the HTTP code that logDelayed found, or 0, and picks error event 310667
            // or alert event 310307. sceneName is checked only now, at delivery, not when
            // logDelayed was called.
            if (msg.arg1 == HTTP_NOT_FOUND || msg.arg1 == HTTP_SERVER_ERROR) {
                logErrorEvent((String) msg.obj);
            } else {
                logAlertEvent((String) msg.obj);
            }
        }
    };

    public static BigDataReporter2 getInstance() {
        if (instance == null) {
            synchronized (BigDataReporter2.class) {
                if (instance == null) {
                    instance = new BigDataReporter2(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Alias of getInstance; both return the same object.
     */
    public static BigDataReporter2 getSharedInstance() {
        return getInstance();
    }


    /**
     * Protected so a subclass can supply its own logger. It runs from the constructor, before
     * context is assigned.
     */
    protected void initLogger() {
        logger = new EventLogger();
    }

    private static volatile BigDataReporter2 instance;

    protected Context context;

    protected BigDataReporter2(Context context) {
        initLogger();
        this.context = context;
    }


    /**
     * info信息上报函数
     *
     * @param msg
     * @param params
     */
    public void logInfo(String msg, String... params) {
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }
        if (logger == null) {
            logger = new EventLogger();
        }
        // Example: with resolution "720" and a params[0] holding an http URL, the text starts
        // "cpn=720   " followed by that URL. A params[0] without "http" is left out of the text.
        String cpnAll = "cpn=" + GlobalState.getInstance().resolution + "   ";
        //info
        HashMap<String, String> scene1 = new HashMap<>();
        scene1.put("cpn", GlobalState.getInstance().resolution);
        // logInfo reads only params[0]. Any HTTP code in params[1] is ignored here, unlike in
        // logWarning and logDebug.
        if (params.length > 0 && !TextUtils.isEmpty(params[0])) {
            if (params[0].contains("http")) {
                cpnAll = cpnAll + params[0];
            }
        }
        scene1.put("scene1", sceneName);
        logger.logEvent(AppContextHolder.getContext(), cpnAll + " info:" + msg, CODE_310302, scene1);
    }

    /**
     * 错误信息上报函数
     *
     * @param msg
     * @param params
     */
    public void logWarning(String msg, String... params) {
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }
        if (logger == null) {
            logger = new EventLogger();
        }
        String cpnAll = "cpn=" + GlobalState.getInstance().resolution + "   ";
        HashMap<String, String> scene = new HashMap<>();
        scene.put("cpn", GlobalState.getInstance().resolution);
        if (params.length > 0 && !TextUtils.isEmpty(params[0])) {
            if (params[0].contains("http")) {
                cpnAll = cpnAll + params[0];
            }
        }
        scene.put("scene1", sceneName);
        // For "404" or "500" the warning text msg is dropped. Only the cpn prefix and " code:"
        // plus the code are sent, as an error event.
        if (params.length > 1 && !TextUtils.isEmpty(params[1])) {
            if (TextUtils.equals(params[1], String.valueOf(HTTP_NOT_FOUND)) || TextUtils.equals(params[1], String.valueOf(HTTP_SERVER_ERROR))) {
                logErrorEvent(cpnAll + " code:" + params[1]);
                return;
            }
        }

        //warning
        logger.logEvent(AppContextHolder.getContext(), cpnAll + " info:" + msg, CODE_310668, scene);
    }

    /**
     * debug信息上报函数
     *
     * @param msg
     * @param params
     */
    public void logDebug(String msg, String... params) {
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }
        if (logger == null) {
            logger = new EventLogger();
        }
        String cpnAll = "cpn=" + GlobalState.getInstance().resolution + "   ";
        HashMap<String, String> scene = new HashMap<>();
        scene.put("cpn", GlobalState.getInstance().resolution);
        if (params.length > 0 && !TextUtils.isEmpty(params[0])) {
            if (params[0].contains("http")) {
                cpnAll = cpnAll + params[0];
            }
        }
        scene.put("scene1", sceneName);
        // Same diversion as in logWarning: msg is dropped and the code is logged as a 310667 error
        // event.
        if (params.length > 1 && !TextUtils.isEmpty(params[1])) {
            if (TextUtils.equals(params[1], String.valueOf(HTTP_NOT_FOUND)) || TextUtils.equals(params[1], String.valueOf(HTTP_SERVER_ERROR))) {
                logErrorEvent(cpnAll + " code:" + params[1]);
                return;
            }
        }
        //debug
        logger.logEvent(AppContextHolder.getContext(), cpnAll + " info:" + msg, CODE_310301, scene);

    }

    /**
     * 延迟错误信息上报函数
     *
     * @param msg
     * @param params
     */
    public void logDelayed(String msg, String... params) {
        if (logger == null) {
            logger = new EventLogger();
        }
        String cpnAll = "cpn=" + GlobalState.getInstance().resolution + "   ";
        HashMap<String, String> scene = new HashMap<>();
        scene.put("cpn", GlobalState.getInstance().resolution);
        if (params.length > 0 && !TextUtils.isEmpty(params[0])) {
            if (params[0].contains("http")) {
                cpnAll = cpnAll + params[0];
            }
        }
        // code stays 0 unless params[1] is 404 or 500, so the handler logs every other case as an
        // alert.
        int code = 0;
        if (params.length > 1 && !TextUtils.isEmpty(params[1])) {
            if (TextUtils.equals(params[1], String.valueOf(HTTP_NOT_FOUND)) || TextUtils.equals(params[1], String.valueOf(HTTP_SERVER_ERROR))) {
                cpnAll = cpnAll + " code:" + params[1];
                code = Integer.parseInt(params[1]);
            }
        }
        Message logMsg = new Message();
        logMsg.obj = cpnAll + " info:" + msg;
        try {
            // The parsed resolution becomes the message what, so removeMessages cancels a pending
            // message with the same value. Only the last call per resolution within the 1600 ms
            // window is logged. Example: two calls with resolution "720" one second apart log only
            // the second one, 1600 ms after it was made.
            handler.removeMessages(Integer.parseInt(GlobalState.getInstance().resolution));
            logMsg.what = Integer.parseInt(GlobalState.getInstance().resolution);
            logMsg.arg1 = code;
            handler.sendMessageDelayed(logMsg, 1600);
        } catch (Exception e) {
            logMsg.what = 100;
            logMsg.arg1 = code;
            handler.sendMessage(logMsg);
        }
    }

    /**
     * log alert info
     *
     * @param msg
     */
    private void logAlertEvent(String msg) {
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }
        HashMap<String, String> scene = new HashMap<>();
        scene.put("cpn", GlobalState.getInstance().resolution);
        scene.put("scene1", sceneName);
        logger.logEvent(AppContextHolder.getContext(), msg, CODE_310307, scene);
    }

    /**
     * log 错误信息eventID
     */
    private void logErrorEvent(String msg) {
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("cpn", GlobalState.getInstance().resolution);
        params.put("scene1", sceneName);
        logger.logEvent(AppContextHolder.getContext(), msg, CODE_310667, params);
    }

    /**
     * system 信息抓取函数
     *
     * @param msg
     * @param params
     */
    public void logSystem(String msg, String... params) {
        // Ignores sceneName and always tags the system scene; params[1] is not consulted.
        if (logger == null) {
            logger = new EventLogger();
        }
        String cpnAll = "cpn=" + GlobalState.getInstance().resolution + "   ";
        HashMap<String, String> scene = new HashMap<>();
        scene.put("cpn", GlobalState.getInstance().resolution);
        if (params.length > 0) {
            if (params[0].contains("http")) {
                cpnAll = cpnAll + params[0];
            }
        }
        //system
        scene.put("scene1", SceneType.SCENE_SYSTEM);
        logger.logEvent(AppContextHolder.getContext(), cpnAll + " info:" + msg, CODE_310303, scene);
    }

    /**
     * A map passed by the caller is changed in place: cpn is added, and any scene1 entry is
     * overwritten with the system scene. eventName is passed straight through as the event code,
     * and no sceneName check applies.
     */
    public void logWithScene(String eventName, String msg, HashMap<String, String> scene, String... params) {
        if (logger == null) {
            logger = new EventLogger();
        }
        if (scene == null) {
            scene = new HashMap<>();
        }
        String cpnAll = "cpn=" + GlobalState.getInstance().resolution + "   ";
        scene.put("cpn", GlobalState.getInstance().resolution);
        if (params.length > 0 && !TextUtils.isEmpty(params[0])) {
            if (params[0].contains("http")) {
                cpnAll = cpnAll + params[0];
            }
        }
        //system
        scene.put("scene1", SceneType.SCENE_SYSTEM);
        logger.logEvent(AppContextHolder.getContext(), cpnAll + " info:" + msg, eventName, scene);
    }

    /**
     * 兼容原码上报
     *
     * @param code
     * @param msg
     * @param params
     */
    public void logWithCode(String code, String msg, String... params) {
        // Works like logWarning, except that the caller chooses the event code; a 404 or 500 in
        // params[1] still goes to 310667.
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }
        if (logger == null) {
            logger = new EventLogger();
        }
        String cpnAll = "cpn=" + GlobalState.getInstance().resolution + "   ";
        HashMap<String, String> scene = new HashMap<>();
        scene.put("cpn", GlobalState.getInstance().resolution);
        if (params.length > 0 && !TextUtils.isEmpty(params[0])) {
            if (params[0].contains("http")) {
                cpnAll = cpnAll + params[0];
            }
        }
        scene.put("scene1", sceneName);
        if (params.length > 1 && !TextUtils.isEmpty(params[1])) {
            if (TextUtils.equals(params[1], String.valueOf(HTTP_NOT_FOUND)) || TextUtils.equals(params[1], String.valueOf(HTTP_SERVER_ERROR))) {
                String errorMsg = cpnAll + " code:" + params[1];
                Integer.parseInt(params[1]);
                logErrorEvent(errorMsg);
                return;
            }
        }

        logger.logEvent(AppContextHolder.getContext(), cpnAll + " info:" + msg, code, scene);
    }
}
