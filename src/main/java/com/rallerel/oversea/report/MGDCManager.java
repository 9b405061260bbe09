/*
 * Keeps one process-wide manager that forwards tracking calls to a lazily built MgdcClient, and
 * adds batch, heart beat and stage timing reports on top. Most entry points call ensureInitialized
 * and then the client, and drop the call while the client is still null. The annotated ones
 * instead hand a closure and a static join point to LibTryCatchRuntimeAspect, and the static
 * dispatch methods hold plain bodies that take the manager as an argument. Batch posts fan out one
 * bindRecord per map and merge the results through BatchCallback into sendReport, while ticks go
 * through TickManager and TickCallback. Stage times sit in a map guarded by its own lock, separate
 * from the synchronized init.
 */
package com.rallerel.oversea.report;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStoreOwner;

import app.core.AppContext;
import app.util7.DeviceInfo;
import log.LogPrinter;
import logging.DefaultLogger;
import app.pelrelix.sdk.MgdcClient;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import ticker.TickManager;
import app.tracking.TrackerConfig;
import app.upload.UploadConfig;

import com.alibaba.fastjson.JSON;
import com.rallerel.oversea.report.mgdc.datareporter.DataReporter;
import com.rallerel.oversea.report.mgdc.resources.ResourcesProvider;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class MGDCManager {
    /**
     * Passed to TrackerConfig.withAppName when doInit builds the client.
     */
    public static final String appName = "mgtv";
    public static final String appId = "mgtv";
    /**
     * These static parts are filled once by ajc$preClinit from the static initializer, so they
     * exist before any instance method runs; each woven method passes its own part to
     * Factory.makeJP.
     */
    public static JoinPoint.StaticPart initJoinPoint;
    public static JoinPoint.StaticPart enterSceneJoinPoint;
    public static JoinPoint.StaticPart enterSceneOwnerJoinPoint;
    public static JoinPoint.StaticPart exitSceneJoinPoint;
    public static JoinPoint.StaticPart enterPageJoinPoint;
    public static JoinPoint.StaticPart exitPageJoinPoint;
    public static JoinPoint.StaticPart registerDSourceValueJoinPoint;
    public static JoinPoint.StaticPart registerDSourceKeyJoinPoint;
    public static JoinPoint.StaticPart registerDSourceSceneJoinPoint;
    public static JoinPoint.StaticPart setH5UrlJoinPoint;
    public static JoinPoint.StaticPart onEventJoinPoint;
    public static JoinPoint.StaticPart postEventJoinPoint;
    public static JoinPoint.StaticPart postEventsJoinPoint;
    public static JoinPoint.StaticPart postEventsPageJoinPoint;
    public static JoinPoint.StaticPart onEventPageJoinPoint;
    public static JoinPoint.StaticPart postEventPageJoinPoint;
    public static JoinPoint.StaticPart heartBeatJoinPoint;
    public static JoinPoint.StaticPart heartBeatPageJoinPoint;
    /**
     * Log tag for the init message; set in the static initializer after the join point parts.
     */
    public static final String tag;
    /**
     * Stays null until doInit builds it, and every caller checks for null, so calls made before a
     * successful init do nothing.
     */
    public MgdcClient sdk;
    /**
     * Volatile so the unlocked read in ensureInitialized sees the write made inside the
     * synchronized init, together with the sdk assigned just before it.
     */
    public volatile boolean initialized = false;
    /**
     * The same object is handed to the client builder as its storage and receives the merged
     * reports from sendReport and TickCallback.
     */
    public DataReporter dataReporter = new DataReporter();

    /**
     * The holder class is initialized on first access, and the JVM runs that initialization once
     * under its own lock, so every caller gets the same instance without explicit locking.
     */
    public static MGDCManager getInstance() {
        return SingletonHolder.get();
    }

    public MGDCManager() {
    }

    public static class SingletonHolder {
        public static final MGDCManager INSTANCE = new MGDCManager();

        public static MGDCManager get() {
            return INSTANCE;
        }
    }

    /**
     * No ensureInitialized here or in unregisterDSourceWithKey: before the client exists these
     * calls are dropped rather than triggering init.
     */
    public void unregisterDSource(String scene) {
        if (sdk != null) {
            sdk.recordEvent(scene);
        }
    }

    public void unregisterDSourceWithKey(String scene, String keyPath) {
        if (sdk != null) {
            sdk.recordPair(scene, keyPath);
        }
    }

    /**
     * Heart beat start and stop go to TickManager only and never touch the client, so they work
     * before init.
     */
    public void stopHeartBeat(String eventId) {
        TickManager.getInstance().stop(eventId);
    }

    public void updateDSource(String keyPath, String value) {
        updateDSourceWithReset(keyPath, value, false);
    }

    /**
     * isReset must be non-null, since the if unboxes it.
     */
    public void updateDSourceWithReset(String keyPath, String value, Boolean isReset) {
        ensureInitialized();
        if (sdk != null) {
            // With a reset, the same recordEvent call that unregisterDSource makes runs before the
            // new value is recorded, so the order of the two client calls matters.
            if (isReset) {
                sdk.recordEvent(keyPath);
            }
            sdk.recordAction(keyPath, value);
        }
    }


    public void postEventWithExtra(String eventId, String pageName, String extras) {
        postEventWithReset(eventId, pageName, extras, false);

    }

    public void postEventWithReset(String eventId, String pageName, String extras, Boolean isReset) {
        ensureInitialized();
        if (sdk != null) {
            // As in updateDSourceWithReset, the reset call runs first and isReset must be
            // non-null.
            if (isReset) {
                sdk.recordError(eventId, pageName);
            }
            sdk.recordTriple(eventId, pageName, extras);
        }
    }

    public void flushEvent(String eventId) {
        ensureInitialized();
        if (sdk != null) {
            sdk.recordCount(eventId);
        }
    }

    public void setDSourceKey(String eventId, String eventKey) {
        ensureInitialized();
        if (sdk != null) {
            sdk.recordPlay(eventId, eventKey);
        }
    }


    /**
     * Resets the ticker for this event id; the ticks themselves arrive through onHeartBeatTick.
     */
    public void startHeartBeat(String eventId) {
        TickManager.getInstance().resetTicker(eventId);
    }

    // The woven body runs in doInit through the closure.
    @WithTryCatchRuntime
    public synchronized void init(Context context) {
        // Any Throwable from the aspect is rethrown unchanged through sneakyThrow, so init can
        // stay free of a throws clause.
        try {
            JoinPoint joinPoint = Factory.makeJP(initJoinPoint, this, this, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The closure carries the manager, the context and the join point in one array, in
            // that order.
            aspect.excuteWithTryCatch(new MgdcContextCall(new Object[]{this, context, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The fast path reads the volatile flag without locking; concurrent first callers then queue
     * on the synchronized init, and the flag check in doInit keeps them from building a second
     * client.
     */
    public final void ensureInitialized() {
        if (!initialized) {
            // The context comes from AppContext, not from the caller, so lazy init needs no
            // argument.
            init(AppContext.getContext());
        }
    }

    @WithTryCatchRuntime
    public void setH5Url(String url) {
        try {
            // Same shape as init: build the join point from the static part and the arguments,
            // wrap both in a closure, and let the aspect run it.
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            JoinPoint joinPoint = Factory.makeJP(setH5UrlJoinPoint, this, this, url);
            aspect.excuteWithTryCatch(new MgdcManagerStringEventInvoker(new Object[]{this, url, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Deprecated
    @WithTryCatchRuntime
    public void enterScene(String scene) {
        try {
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            JoinPoint joinPoint = Factory.makeJP(enterSceneJoinPoint, this, this, scene);
            aspect.excuteWithTryCatch(new MgdcSingleStringCall(new Object[]{this, scene, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void enterScene(String scene, ViewModelStoreOwner owner) {
        try {
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            JoinPoint joinPoint = Factory.makeJP(enterSceneOwnerJoinPoint, this, this, scene, owner);
            aspect.excuteWithTryCatch(new MgdcOwnerCall(new Object[]{this, scene, owner, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Deprecated
    @WithTryCatchRuntime
    public void exitScene() throws Throwable {
        // Unlike the methods wrapped in try and sneakyThrow, this one declares throws Throwable,
        // so callers must handle checked exceptions themselves.
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(exitSceneJoinPoint, this, this);
        aspect.excuteWithTryCatch(new MgdcNoArgCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void enterPage(String pageName) throws Throwable {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(enterPageJoinPoint, this, this, pageName);
        aspect.excuteWithTryCatch(new MgdcStringCall(new Object[]{this, pageName, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void exitPage(String pageName) throws Throwable {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(exitPageJoinPoint, this, this, pageName);
        aspect.excuteWithTryCatch(new MgdcManagerStringMessageInvoker(new Object[]{this, pageName, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void registerDSource(Object desc) throws Throwable {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(registerDSourceValueJoinPoint, this, this, desc);
        aspect.excuteWithTryCatch(new MgdcManagerObjectValueInvoker(new Object[]{this, desc, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void registerDSource(String scene, Object desc) {
        try {
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            JoinPoint joinPoint = Factory.makeJP(registerDSourceKeyJoinPoint, this, this, scene, desc);
            aspect.excuteWithTryCatch(new MgdcManagerStringObjectInvoker(new Object[]{this, scene, desc, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void registerDSource(String scene, String keyPath, Object desc) {
        try {
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // With three or more arguments, the arguments go to Factory.makeJP as one Object
            // array, the form it takes beyond two.
            JoinPoint joinPoint = Factory.makeJP(registerDSourceSceneJoinPoint, this, this, new Object[]{scene, keyPath, desc});
            aspect.excuteWithTryCatch(new MgdcManagerStringPairInvoker(new Object[]{this, scene, keyPath, desc, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A direct client call with no aspect in between; extras may be null.
     */
    public void postEventWithExtras(String eventId, String name, @Nullable Map<String, Object> extras) {
        ensureInitialized();
        if (sdk != null) {
            sdk.trackWithExtras(eventId, name, extras);
        }
    }

    /**
     * Stage times of the timed events (launch, page load), by event id and, for pages, page name:
     * each stage keeps the time it was first reached, in milliseconds.
     */
    public final Map<String, Map<String, Long>> stageTimes = new HashMap<>();

    /**
     * Marks that the timed event reached the stage now. A stage already reached keeps its first
     * time.
     */
    public void recordTime(String eventId, String stage) {
        recordPageTime(eventId, null, stage);
    }

    /**
     * A null pageName makes the key the bare eventId, which is how recordTime, recordInterrupted
     * and reportTime share entries with the page variants.
     */
    public void recordPageTime(String eventId, @Nullable String pageName, String stage) {
        // HashMap is not thread-safe, so every read and write of stageTimes holds its lock.
        synchronized (stageTimes) {
            Map<String, Long> stages = stageTimes.get(timedKey(eventId, pageName));
            if (stages == null) {
                // A LinkedHashMap keeps stages in the order they were first reached, which
                // reportPageTime relies on to take the first entry as the start.
                stages = new java.util.LinkedHashMap<>();
                stageTimes.put(timedKey(eventId, pageName), stages);
            }
            if (!stages.containsKey(stage)) {
                stages.put(stage, System.currentTimeMillis());
            }
        }
    }

    /**
     * Records the stage that broke the timed event off (the app left, the page closed); when
     * reportNow is true the event is reported at once with what it has.
     */
    public void recordInterrupted(String eventId, String stage, boolean reportNow) {
        recordPageInterrupted(eventId, null, stage, reportNow);
    }

    /**
     * Boolean.TRUE.equals treats a null reportNow as false instead of unboxing it.
     */
    public void recordPageInterrupted(String eventId, @Nullable String pageName, String stage, Boolean reportNow) {
        // The breaking stage is recorded before reporting, so it appears in the report as the last
        // duration.
        recordPageTime(eventId, pageName, stage);
        if (Boolean.TRUE.equals(reportNow)) {
            reportPageTime(eventId, pageName, null);
        }
    }

    /**
     * Reports the timed event and forgets its stages: each stage is sent as the milliseconds from
     * the first stage, together with the extras.
     */
    public void reportTime(String eventId, @Nullable Map<String, Object> extras) {
        reportPageTime(eventId, null, extras);
    }

    /**
     * Removing under the lock leaves the stage map reachable only from this call, so it is read
     * after the block without the lock. A later record for the same key starts a fresh map.
     */
    public void reportPageTime(String eventId, @Nullable String pageName, @Nullable Map<String, Object> extras) {
        Map<String, Long> stages;
        synchronized (stageTimes) {
            stages = stageTimes.remove(timedKey(eventId, pageName));
        }
        // Nothing recorded means no report; for example, a second reportTime right after the first
        // finds the key gone and returns.
        if (stages == null || stages.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The first entry in insertion order is the start. For example, launch at 1000, splash at
        // 1400 and home at 1900 become launch 0, splash 400 and home 900.
        long start = stages.values().iterator().next();
        for (Map.Entry<String, Long> stage : stages.entrySet()) {
            params.put(stage.getKey(), stage.getValue() - start);
        }
        if (extras != null) {
            // Extras are added after the durations, so an extra whose key matches a stage replaces
            // that stage's value.
            params.putAll(extras);
        }
        // The name sent is the page name, or the event id when there is none.
        postEventWithExtras(eventId, pageName == null ? eventId : pageName, params);
    }

    /**
     * For example, ("load", "home") gives "load/home" and ("launch", null) gives "launch".
     */
    private static String timedKey(String eventId, @Nullable String pageName) {
        return pageName == null ? eventId : eventId + "/" + pageName;
    }

    public void postEventExtras(String eventId, @Nullable Map<String, Object> extras) {
        ensureInitialized();
        if (sdk != null) {
            sdk.trackWithParams(eventId, extras);
        }
    }

    /**
     * The interval is passed to the client as is; this method applies no range check.
     */
    public void setHeartBeatInterval(int heartBeatInterval) {
        ensureInitialized();
        if (sdk != null) {
            sdk.onStateChanged(heartBeatInterval);
        }
    }

    @WithTryCatchRuntime
    public void onEvent(String eventId) {
        try {
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            JoinPoint joinPoint = Factory.makeJP(onEventJoinPoint, this, this, eventId);
            aspect.excuteWithTryCatch(new MgdcManagerStringEventIdInvoker(new Object[]{this, eventId, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void postEvents(String eventId, @Nullable List<Map<String, Object>> extras) throws Throwable {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(postEventsJoinPoint, this, this, eventId, extras);
        aspect.excuteWithTryCatch(new MgdcManagerStringListInvoker(new Object[]{this, eventId, extras, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void postEvents(String eventId, String name, @Nullable List<Map<String, Object>> extras) throws Throwable {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(postEventsPageJoinPoint, this, this, new Object[]{eventId, name, extras});
        aspect.excuteWithTryCatch(new MgdcManagerStringListPairInvoker(new Object[]{this, eventId, name, extras, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void onEvent(String pageName, String eventId) throws Throwable {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(onEventPageJoinPoint, this, this, pageName, eventId);
        aspect.excuteWithTryCatch(new MgdcStringPairCall(new Object[]{this, pageName, eventId, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void postEvent(String eventId, @Nullable Map<String, Object> jsonData) throws Throwable {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(postEventJoinPoint, this, this, eventId, jsonData);
        aspect.excuteWithTryCatch(new MgdcManagerStringMapInvoker(new Object[]{this, eventId, jsonData, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void postEvent(String pageName, String eventId, @Nullable Map<String, Object> jsonData) throws Throwable {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(postEventPageJoinPoint, this, this, new Object[]{pageName, eventId, jsonData});
        aspect.excuteWithTryCatch(new MgdcMapCall(new Object[]{this, pageName, eventId, jsonData, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void onHeartBeatTick(String eventId, int position, int tickCount, int tickDelay) throws Throwable {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // Ints are boxed with Conversions.intObject because both the join point and the closure
        // array hold Objects.
        JoinPoint joinPoint = Factory.makeJP(heartBeatJoinPoint, this, this, new Object[]{eventId, Conversions.intObject(position), Conversions.intObject(tickCount), Conversions.intObject(tickDelay)});
        aspect.excuteWithTryCatch(new MgdcValueTripleCall(new Object[]{this, eventId, Conversions.intObject(position), Conversions.intObject(tickCount), Conversions.intObject(tickDelay), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void onHeartBeatTick(String eventId, String pageName, int position, int tickCount, int tickDelay) throws Throwable {
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(heartBeatPageJoinPoint, this, this, new Object[]{eventId, pageName, Conversions.intObject(position), Conversions.intObject(tickCount), Conversions.intObject(tickDelay)});
        aspect.excuteWithTryCatch(new MgdcValueTripleWithStringCall(new Object[]{this, eventId, pageName, Conversions.intObject(position), Conversions.intObject(tickCount), Conversions.intObject(tickDelay), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * params must be non-null, since HashMap.putAll throws NullPointerException on null.
     */
    public final void sendReport(String eventId, Queue<Map<String, String>> queue, Map<String, String> params) {
        Map<String, String> uploadParams = new HashMap<>();
        uploadParams.putAll(params);
        // The show content is merged last, so for "hb" and "show" a show_content key in params is
        // overwritten.
        uploadParams.putAll(buildShowContent(eventId, queue));
        if (dataReporter != null) {
            dataReporter.handleEvent(eventId, uploadParams);
        }
    }

    // Only "hb" and "show" events carry the collected entries as a JSON list.
    public final Map<String, String> buildShowContent(String eventId, Queue<Map<String, String>> queue) {
        Map<String, String> showContentMap = new HashMap<>();
        // Any other event id gets an empty map, so sendReport sends only params.
        if ("hb".equals(eventId) || "show".equals(eventId)) {
            List<String> showContents = new ArrayList<>();
            for (Map<String, String> eventMap : queue) {
                showContents.add(JSON.toJSONString(eventMap));
            }
            // The value is List.toString of the JSON strings, in queue order; for example, two
            // entries give [{"a":"1"}, {"b":"2"}].
            showContentMap.put("show_content", showContents.toString());
        }
        return showContentMap;
    }

    /**
     * Each dispatch method takes the manager explicitly and leaves the join point unused. Apart
     * from the heart beat and forwarding ones, each runs ensureInitialized and then skips the
     * client when it is still null.
     */
    public static final void dispatchEnterSceneWithOwner(MGDCManager mGDCManager, String scene, ViewModelStoreOwner owner, JoinPoint joinPoint) {
        mGDCManager.ensureInitialized();
        if (mGDCManager.sdk != null) {
            mGDCManager.sdk.setViewModelPage(scene, owner);
        }
    }

    public static final void dispatchEnterScene(MGDCManager mGDCManager, String scene, JoinPoint joinPoint) {
        mGDCManager.ensureInitialized();
        if (mGDCManager.sdk != null) {
            mGDCManager.sdk.setPage(scene);
        }
    }

    public static final void dispatchEnterPage(MGDCManager mGDCManager, String pageName, JoinPoint joinPoint) {
        mGDCManager.ensureInitialized();
        if (mGDCManager.sdk != null) {
            mGDCManager.sdk.onPageStart(pageName);
        }
    }

    /**
     * Uses the same client call as a map post, with a null map.
     */
    public static final void dispatchOnEvent(MGDCManager mGDCManager, String eventId, JoinPoint joinPoint) {
        mGDCManager.ensureInitialized();
        if (mGDCManager.sdk != null) {
            mGDCManager.sdk.sendWithMap(eventId, null);
        }
    }

    public static final void dispatchPostEventsWithPage(MGDCManager mGDCManager, String str, String str2, List list, JoinPoint joinPoint) {
        mGDCManager.ensureInitialized();
        // A null or empty list sends nothing; otherwise the batch needs at least one record so
        // that the counter can reach zero.
        if (mGDCManager.sdk != null && list != null && !list.isEmpty()) {
            // One counter and one queue are shared by every callback of this batch. Starting at
            // the list size, for example 3 maps, means the third reportEvent takes the counter to
            // 0 and is the only one that reports.
            AtomicInteger atomicInteger = new AtomicInteger(list.size());
            ConcurrentLinkedQueue concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
            // The raw list is cast per element, so an element that is not a Map fails with
            // ClassCastException partway through the loop, after earlier records were already
            // bound.
            for (Map map : (List<Map>) list) {
                UploadConfig uploadConfig = new UploadConfig();
                uploadConfig.eventId = str;
                uploadConfig.pageName = str2;
                uploadConfig.data = map;
                mGDCManager.sdk.bindRecord(uploadConfig, new MGDCManager$BatchCallback(mGDCManager, atomicInteger, concurrentLinkedQueue, str));
            }
        }
    }

    public static final void dispatchSetH5Url(MGDCManager mGDCManager, String url, JoinPoint joinPoint) {
        mGDCManager.ensureInitialized();
        if (mGDCManager.sdk != null) {
            mGDCManager.sdk.setChannel(url);
        }
    }

    public static final void dispatchPostEventWithMap(MGDCManager mGDCManager, String str, Map map, JoinPoint joinPoint) {
        mGDCManager.ensureInitialized();
        if (mGDCManager.sdk != null) {
            mGDCManager.sdk.sendWithMap(str, map);
        }
    }

    public static final void dispatchHeartBeatWithPage(MGDCManager mGDCManager, String scene, String pageName, int position, int tickCount, int tickDelay, JoinPoint joinPoint) {
        // Initialization is deferred to TickCallback.handle; TickManager decides when and whether
        // the callback runs.
        TickManager.getInstance().tick(scene, position, tickCount, tickDelay, new MGDCManager$TickCallback(mGDCManager, scene, pageName));
    }

    static {
        ajc$preClinit();
        tag = MGDCManager.class.getSimpleName();
    }

    /**
     * Static accessors through which the nested callback classes reach the manager's state.
     */
    public static void ensureInitializedOf(MGDCManager mGDCManager) {
        mGDCManager.ensureInitialized();
    }

    public static MgdcClient getSdk(MGDCManager mGDCManager) {
        return mGDCManager.sdk;
    }

    public static DataReporter getDataReporter(MGDCManager mGDCManager) {
        return mGDCManager.dataReporter;
    }

    public static final void dispatchHeartBeat(MGDCManager mGDCManager, String str, int i, int i2, int i3, JoinPoint joinPoint) throws Throwable {
        // Forwards to the woven page overload with a null page, so the tick passes through the
        // aspect a second time.
        mGDCManager.onHeartBeatTick(str, null, i, i2, i3);
    }

    public static final void dispatchRegisterDSource(MGDCManager mGDCManager, Object obj, JoinPoint joinPoint) {
        mGDCManager.ensureInitialized();
        if (mGDCManager.sdk != null) {
            mGDCManager.sdk.setContext(obj);
        }
    }

    /**
     * Called by the BatchCallback whose report brings the shared counter to zero.
     */
    public static void flushReportEvents(MGDCManager mGDCManager, String str, Queue queue, Map map) {
        mGDCManager.sendReport(str, queue, map);
    }

    public static final void dispatchPostEvents(MGDCManager mGDCManager, String str, List list, JoinPoint joinPoint) throws Throwable {
        // Forwards to the woven overload with a null name, which then becomes pageName in every
        // UploadConfig of the batch.
        mGDCManager.postEvents(str, null, list);
    }

    public static final void dispatchRegisterDSourceInScene(MGDCManager mGDCManager, String str, String str2, Object obj, JoinPoint joinPoint) {
        mGDCManager.ensureInitialized();
        if (mGDCManager.sdk != null) {
            mGDCManager.sdk.setPropertyOf(str, str2, obj);
        }
    }

    /**
     * The public order is page then event, but the client call takes the event id first, so the
     * arguments are swapped here.
     */
    public static final void dispatchOnEventWithPage(MGDCManager mGDCManager, String pageName, String eventId, JoinPoint joinPoint) {
        mGDCManager.ensureInitialized();
        if (mGDCManager.sdk != null) {
            mGDCManager.sdk.sendWithParams(eventId, pageName, null);
        }
    }

    /**
     * Runs only the lazy init, without any client call.
     */
    public static final void ensureInitializedAdvice(MGDCManager mGDCManager, JoinPoint joinPoint) {
        mGDCManager.ensureInitialized();
    }

    /**
     * As in dispatchOnEventWithPage, pageName and eventId swap places for the client call.
     */
    public static final void dispatchPostEventWithPageAndMap(MGDCManager mGDCManager, String pageName, String eventId, Map param, JoinPoint joinPoint) {
        mGDCManager.ensureInitialized();
        if (mGDCManager.sdk != null) {
            mGDCManager.sdk.sendWithParams(eventId, pageName, param);
        }
    }


    public static final void dispatchExitPage(MGDCManager mGDCManager, String str, JoinPoint joinPoint) {
        mGDCManager.ensureInitialized();
        if (mGDCManager.sdk != null) {
            mGDCManager.sdk.onPageEnd(str);
        }
    }

    public static final void dispatchRegisterDSourceWithKey(MGDCManager mGDCManager, String scene, Object obj, JoinPoint joinPoint) {
        mGDCManager.ensureInitialized();
        if (mGDCManager.sdk != null) {
            mGDCManager.sdk.setProperty(scene, obj);
        }
    }

    /**
     * The flag is checked again here, so a second call returns without building another client.
     */
    public static final void doInit(MGDCManager mGDCManager, Context context, JoinPoint joinPoint) {
        if (mGDCManager.initialized) {
            return;
        }
        LogPrinter.log(3, tag, "init()");
        TrackerConfig trackerConfig = new TrackerConfig();
        trackerConfig.withAppName(appName);
        trackerConfig.setHandlerMode(true);
        // Client logging follows the device's debug mode.
        trackerConfig.setLogSwitch(DeviceInfo.getDebugMode());
        MgdcClient.Builder builder = new MgdcClient.Builder();
        builder.setAppKey("");
        builder.setSession(trackerConfig);
        builder.setLogger(new DefaultLogger());
        // Gives the client the same DataReporter that receives the merged batch and tick reports.
        builder.setStorage(mGDCManager.dataReporter);
        builder.setConfig(new ResourcesProvider());
        mGDCManager.sdk = builder.build();
        // The flag is set only after sdk is assigned, so a thread that sees it true through the
        // volatile read also sees the client. If build throws, the flag stays false and the next
        // ensureInitialized tries again.
        mGDCManager.initialized = true;
    }

    // Builds the static join point parts used by the woven methods.
    public static void ajc$preClinit() {
        // Makes one static part per woven method, naming its modifiers, parameter types and
        // parameter names for the join point.
        Factory factory = new Factory("MGDCManager.java", MGDCManager.class);
        initJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("21", "init", "com.rallerel.oversea.report.MGDCManager", "android.content.Context", "context", "", "void"), 74);
        enterSceneJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "enterScene", "com.rallerel.oversea.report.MGDCManager", "java.lang.String", "sceneName", "", "void"), 101);
        onEventJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onEvent", "com.rallerel.oversea.report.MGDCManager", "java.lang.String", "eventId", "", "void"), 214);
        postEventJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "postEvent", "com.rallerel.oversea.report.MGDCManager", "java.lang.String:java.util.Map", "eventId:jsonData", "", "void"), 227);
        postEventsJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "postEvents", "com.rallerel.oversea.report.MGDCManager", "java.lang.String:java.util.List", "eventId:extras", "", "void"), 239);
        postEventsPageJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "postEvents", "com.rallerel.oversea.report.MGDCManager", "java.lang.String:java.lang.String:java.util.List", "eventId:pageName:extras", "", "void"), 248);
        onEventPageJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onEvent", "com.rallerel.oversea.report.MGDCManager", "java.lang.String:java.lang.String", "pageName:eventId", "", "void"), 307);
        postEventPageJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "postEvent", "com.rallerel.oversea.report.MGDCManager", "java.lang.String:java.lang.String:java.util.Map", "pageName:eventId:extra", "", "void"), 320);
        heartBeatJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onHeartBeatTick", "com.rallerel.oversea.report.MGDCManager", "java.lang.String:int:int:int", "eventId:position:tickCount:tickDelay", "", "void"), 337);
        heartBeatPageJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onHeartBeatTick", "com.rallerel.oversea.report.MGDCManager", "java.lang.String:java.lang.String:int:int:int", "eventId:pageName:position:tickCount:tickDelay", "", "void"), 350);
        enterSceneOwnerJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "enterScene", "com.rallerel.oversea.report.MGDCManager", "java.lang.String:androidx.lifecycle.ViewModelStoreOwner", "sceneName:owner", "", "void"), 109);
        exitSceneJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "exitScene", "com.rallerel.oversea.report.MGDCManager", "", "", "", "void"), 122);
        enterPageJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "enterPage", "com.rallerel.oversea.report.MGDCManager", "java.lang.String", "pageName", "", "void"), 134);
        exitPageJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "exitPage", "com.rallerel.oversea.report.MGDCManager", "java.lang.String", "pageName", "", "void"), 146);
        registerDSourceValueJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "registerDSource", "com.rallerel.oversea.report.MGDCManager", "java.lang.Object", "value", "", "void"), 160);
        registerDSourceKeyJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "registerDSource", "com.rallerel.oversea.report.MGDCManager", "java.lang.String:java.lang.Object", "keyPath:value", "", "void"), 173);
        registerDSourceSceneJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "registerDSource", "com.rallerel.oversea.report.MGDCManager", "java.lang.String:java.lang.String:java.lang.Object", "scene:keyPath:value", "", "void"), 181);
        setH5UrlJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "setH5Url", "com.rallerel.oversea.report.MGDCManager", "java.lang.String", "url", "", "void"), 193);
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping. T is inferred as an
     * unchecked type at each call site, so no throws clause is needed, and the RuntimeException
     * return type lets callers write throw sneakyThrow(...) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
