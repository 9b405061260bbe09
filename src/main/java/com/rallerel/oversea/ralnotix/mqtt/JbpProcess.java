/*
 * Routes messages for the "treasure" topic to callbacks registered under string keys in one shared
 * map, reached through the single INSTANCE from getInstance. Each instance method builds a
 * JoinPoint from its static part and hands its arguments, in a closure object, to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The static methods further down take the process as
 * an explicit argument and read or change the callbacks map. handlerInternal chooses
 * notifyCallbackSuccess or notifyCallbackFail from the type of the current activity. After release
 * the map is null, and every method that touches the map checks for that, so later adds, removals
 * and notifications do nothing.
 */
package com.rallerel.oversea.ralnotix.mqtt;

import android.text.TextUtils;

import app.route.RouteCallback;

import app.mqtt.JbpProcessConnectAspect;
import app.mqtt.JbpProcessSendAspect;
import app.mqtt.JbpProcessStartAspect;
import app.mqtt.JbpProcessStopAspect;
import app.mqtt.JbpProcessSubscribeAspect;
import app.mqtt.JbpProcessUnsubscribeAspect;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.ralnotix.RalnotixActivity;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;
import com.rallerel.oversea.mgtv.mqtt.AbstractMqttProcess;
import com.rallerel.oversea.xweb.XWebActivity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import joinpoint.JoinPointFactory;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

public class JbpProcess extends AbstractMqttProcess<MqttJbpEntity> {
    /**
     * Static parts that describe each method for its JoinPoint; the static block fills them
     * through initStaticParts before INSTANCE is created.
     */
    public static JoinPoint.StaticPart handlerJoinPoint;
    public static JoinPoint.StaticPart notifySuccessJoinPoint;
    public static JoinPoint.StaticPart notifyFailJoinPoint;
    public static JoinPoint.StaticPart addCallbackJoinPoint;
    public static JoinPoint.StaticPart removeCallbackJoinPoint;
    public static JoinPoint.StaticPart releaseJoinPoint;
    /**
     * Shared process returned by getInstance; it is built with a null parent process.
     */
    public static final JbpProcess INSTANCE;
    /**
     * Callbacks keyed by caller-chosen strings, where a second put with the same key replaces the
     * first. releaseInternal sets this to null, and nothing in this class creates a new map
     * afterward.
     */
    public Map<String, RouteCallback<MqttJbpEntity>> callbacks = new HashMap();

    static {
        // Runs first because the instance methods read these static parts whenever they build a
        // JoinPoint.
        initStaticParts();
        INSTANCE = new JbpProcess(null);
    }

    public JbpProcess(AbstractMqttProcess process) {
        super(process);
    }

    /**
     * Each signature lists its parameter types and names as colon-separated strings, in the same
     * order as the Java method it describes.
     */
    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("JbpProcess.java", JbpProcess.class);
        handlerJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "handler", "com.rallerel.oversea.ralnotix.mqtt.JbpProcess",
                "com.rallerel.oversea.ralnotix.mqtt.MqttJbpEntity:com.rallerel.imgo.base.RootActivity",
                "entity:activity", "", "void"), 55);
        notifySuccessJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "notifyCallbackSuccess", "com.rallerel.oversea.ralnotix.mqtt.JbpProcess",
                "com.rallerel.oversea.ralnotix.mqtt.MqttJbpEntity", "entity", "", "void"), 78);
        notifyFailJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "notifyCallbackFail", "com.rallerel.oversea.ralnotix.mqtt.JbpProcess", "", "", "", "void"),
                93);
        addCallbackJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "addMqttCallback", "com.rallerel.oversea.ralnotix.mqtt.JbpProcess",
                "java.lang.String:com.rallerel.oversea.mqtt_api.MgMqttResponseCallback", "key:callback", "", "void"),
                108);
        removeCallbackJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "removeMqttCallback", "com.rallerel.oversea.ralnotix.mqtt.JbpProcess", "java.lang.String",
                "key", "", "void"), 118);
        releaseJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "release", "com.rallerel.oversea.ralnotix.mqtt.JbpProcess", "", "", "", "void"), 128);
    }

    @Override
    public String getTopic() {
        // Passed as the first argument of every onSuccess and onError call made to the callbacks.
        return "treasure";
    }

    @Override
    @WithTryCatchRuntime
    public void handler(MqttJbpEntity entity, RootActivity activity) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(handlerJoinPoint, this, this, entity, activity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, entity, activity, joinPoint};
            aspect.excuteWithTryCatch(new JbpProcessStartAspect(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from excuteWithTryCatch is rethrown unchanged by sneakyThrow, even
            // though handler declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Declares Throwable, so anything excuteWithTryCatch throws reaches the caller, such as
     * handlerInternal, without wrapping.
     */
    @WithTryCatchRuntime
    private void notifyCallbackSuccess(MqttJbpEntity entity) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(notifySuccessJoinPoint, this, this, entity);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, entity, joinPoint};
        aspect.excuteWithTryCatch(new JbpProcessSendAspect(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void notifyCallbackFail() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(notifyFailJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new JbpProcessConnectAspect(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Checked throwables from excuteWithTryCatch escape through rethrow, so callers need no try
     * block.
     */
    @WithTryCatchRuntime
    public void addMqttCallback(String str, RouteCallback<MqttJbpEntity> adDelegate) {
        try {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(addCallbackJoinPoint, this, this, str, adDelegate);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, str, adDelegate, joinPoint};
        aspect.excuteWithTryCatch(new JbpProcessSubscribeAspect(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void removeMqttCallback(String str) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(removeCallbackJoinPoint, this, this, str);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, str, joinPoint};
        aspect.excuteWithTryCatch(new JbpProcessUnsubscribeAspect(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void release() {
        try {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(releaseJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new JbpProcessStopAspect(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Does nothing once release has nulled the map, so a message that arrives after release
     * reaches no callback.
     */
    public static final void handlerInternal(JbpProcess process, MqttJbpEntity entity, RootActivity activity, JoinPoint joinPoint) throws Throwable {
        if (process.callbacks != null) {
            // Only these three screens get the entity. Any other activity, including null since
            // instanceof is false on null, sends onError to every callback instead.
            if (!(activity instanceof RalnotixActivity || activity instanceof XWebActivity || activity instanceof VideoClipActivity)) {
                process.notifyCallbackFail();
            } else {
                process.notifyCallbackSuccess(entity);
            }
        }
    }

    /**
     * Calls onSuccess("treasure", entity) on each non-null callback. The order follows HashMap
     * iteration, which is unspecified, so callbacks must not rely on running before one another.
     */
    public static final void notifyCallbackSuccessInternal(JbpProcess process, MqttJbpEntity entity, JoinPoint joinPoint) {
        Map<String, RouteCallback<MqttJbpEntity>> map = process.callbacks;
        if (map != null) {
            for (String str : map.keySet()) {
                RouteCallback<MqttJbpEntity> callback = process.callbacks.get(str);
                if (callback != null) {
                    callback.onSuccess(process.getTopic(), entity);
                }
            }
        }
    }

    /**
     * Walks the map the same way as the success path, but calls onError with only the topic; the
     * entity is not passed on.
     */
    public static final void notifyCallbackFailInternal(JbpProcess process, JoinPoint joinPoint) {
        Map<String, RouteCallback<MqttJbpEntity>> map = process.callbacks;
        if (map != null) {
            for (String str : map.keySet()) {
                RouteCallback<MqttJbpEntity> callback = process.callbacks.get(str);
                if (callback != null) {
                    callback.onError(process.getTopic());
                }
            }
        }
    }

    /**
     * Ignores the call when the map is gone, the delegate is null, or the key is null or empty.
     * For example, adding key "a" with callback X and then "a" with Y leaves only Y to be
     * notified.
     */
    public static final void putCallback(JbpProcess process, String str, RouteCallback adDelegate, JoinPoint joinPoint) {
        if (!(process.callbacks == null || adDelegate == null || TextUtils.isEmpty(str))) {
            process.callbacks.put(str, adDelegate);
        }
    }

    /**
     * Clears the map and then drops it; a second release finds null and returns, so repeated calls
     * have no further effect.
     */
    public static final void releaseInternal(JbpProcess process, JoinPoint joinPoint) {
        Map<String, RouteCallback<MqttJbpEntity>> map = process.callbacks;
        if (map != null) {
            map.clear();
            process.callbacks = null;
        }
    }

    /**
     * Null, empty or unknown keys change nothing.
     */
    public static final void removeCallbackInternal(JbpProcess process, String str, JoinPoint joinPoint) {
        if (!(process.callbacks == null || TextUtils.isEmpty(str))) {
            process.callbacks.remove(str);
        }
    }

    public static JbpProcess getInstance() {
        return INSTANCE;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets a checked Throwable escape a woven method that declares none: the cast to T is erased,
     * so the original exception propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
