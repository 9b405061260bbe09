/*
 * Central tracking engine that owns the page tracker, event rule cache, parameter producer and
 * lifecycle tracker, and after init also the reporter and a task dispatcher. Public track calls
 * resolve page params on the caller's thread, then post a TrackTask or EventTask to the
 * dispatcher. Those tasks build parameter maps through the producer and pass them to the reporter
 * or to a callback. Page and scene switches arrive through the SwitchListener callbacks and become
 * stay events. init must run before any track call, because taskQueue and reporter stay null until
 * then.
 */
package com.mg.mgdc.entrance;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import analytics.DefaultDataProducer;
import app.apm.EventRuleCache;
import app.datasource.DataSourceManager;
import app.pelrelix.sdk.EventDispatcher;
import app.request2.RequestData;
import app.tracking.BaseTracker;
import app.tracking.Tracker;
import app.tracking.TrackerConfig;
import app.tracking2.EventCallback;
import app.tracking2.MgdcDataSource;
import com.mg.mgdc.apm.InvalidTrackException;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import albedor.PageParams;
import albedor.PageTrackerImpl;
import albedor.SceneModel;
import albedor.SceneViewModel;
import albedor.SwitchListener;
import logutil.Logger2;
import zs.EventContext;
import app.upload.UploadConfig;

import java.util.HashMap;
import java.util.Map;

public class MGDCInternal implements SwitchListener {
    public final String tag = MGDCInternal.class.getSimpleName();
    public DataSourceManager eventRecorder;
    // 日志上传器
    public Tracker reporter;
    // 页面/子页面/url管理
    public PageTrackerImpl pageManager;
    // 事件数据管理
    public EventRuleCache dataManager;
    // track埋点参数生成
    public DefaultDataProducer trackBuilder;
    // 应用生命周期管理
    public AppLifecycleTracker appLifecycle;
    /**
     * Created in init from the config's executor; every track call posts here, so posting before
     * init fails on a null queue.
     */
    public EventDispatcher taskQueue;
    public TrackerConfig config;
    public EventCallback callback;
    /**
     * Set at the top of init so that a repeated init returns at once; the background loader sets
     * it again.
     */
    public volatile boolean initialized;

    /**
     * Builds custom-event params from a RequestData on the dispatcher and sends them as a global
     * event.
     */
    public class TrackTask implements Runnable {
        public RequestData event;

        public TrackTask(RequestData event) {
            this.event = event;
        }

        @Override
        public void run() {
            if (event == null) {
                return;
            }
            Map<String, String> result = null;
            // Any exception leaves result null, so nothing is sent. An InvalidTrackException is
            // also logged on the main thread, but only when the config's log switch is on.
            try {
                result = trackBuilder.collectParams(event);
            } catch (Exception exception) {
                exception.printStackTrace();
                if (exception instanceof InvalidTrackException) {
                    if (config != null && config.getLogSwitch()) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(tag, exception.getMessage());
                            }
                        });
                    }
                }
            }
            // The event's source/value scope is removed whether or not parameter collection
            // succeeded.
            DataSourceManager.getInstance().removeScope(event.source, event.value);
            if (result != null && result.size() > 0) {
                reporter.trackGlobalEvent(event.source, result);
            }
        }
    }

    /**
     * Builds page-event params on the dispatcher and hands them either to the per-task callback or
     * to the reporter.
     */
    public class EventTask implements Runnable {
        public EventContext event;
        public EventCallback callback;

        public EventTask(EventContext event) {
            this.event = event;
        }

        public EventTask(EventContext event, EventCallback callback) {
            this.event = event;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (event == null) {
                return;
            }
            // H5 page events skip the producer and any callback, and report straight from the page
            // params.
            if (TextUtils.equals("H5", event.pageName)) {
                trackPageEventFor(MGDCInternal.this, event.eventName, event.pageParams);
                return;
            }
            Map<String, String> result = null;
            // Filled by enrichParams alongside the result, and passed on only to the callback.
            final Map<String, String> extraConfig = new HashMap<>();
            try {
                result = trackBuilder.enrichParams(event, extraConfig);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // A callback receives the event even when result is null or empty; without a callback,
            // only non-empty results reach the reporter.
            if (callback != null) {
                callback.reportEvent(event.eventName, result, extraConfig);
            } else if (result != null && result.size() > 0) {
                reporter.trackPageEvent(event.eventName, result);
            }
        }
    }

    /**
     * Duration is now minus beginTime, for example "3000" when beginTime was 3000 ms ago. $url is
     * added only when the subpage name is H5, and nothing is sent while reporter is still null.
     */
    public final void reportStayEvent(PageParams pageParams, long beginTime) {
        Map<String, String> params = new HashMap<>();
        params.put("$event_name", "stay");
        params.put("$page_name", pageParams.getPageName());
        params.put("$subpage_name", pageManager.getParamWithFallback(pageParams, "$subpage_name"));
        params.put("event_duration", String.valueOf(System.currentTimeMillis() - beginTime));
        if (TextUtils.equals("H5", pageParams.getSubPageName())) {
            params.put("$url", pageManager.getParamWithFallback(pageParams, "$url"));
        }
        if (reporter != null) {
            reporter.trackPageEvent("stay", params);
        }
    }

    /**
     * $page_name here takes the subpage name, and the ref_* fields read the stored params without
     * fallback.
     */
    public final void reportPageEvent(String event, PageParams pageParams) {
        Map<String, String> params = new HashMap<>();
        params.put("$event_name", event);
        params.put("$page_name", pageParams.getSubPageName());
        params.put("$subpage_name", pageManager.getParamWithFallback(pageParams, "$subpage_name"));
        params.put("ref_page_name", pageManager.getParam(pageParams, "$page_name"));
        params.put("ref_subpage_name", pageManager.getParam(pageParams, "$subpage_name"));
        params.put("$url", pageManager.getParamWithFallback(pageParams, "$url"));
        if (reporter != null) {
            reporter.trackPageEvent(event, params);
        }
    }

    /**
     * Registers this object as the page tracker's listener, so that page and scene switches call
     * back into it; config, reporter and taskQueue remain null until init.
     */
    public MGDCInternal() {
        this.eventRecorder = DataSourceManager.getInstance();
        this.pageManager = new PageTrackerImpl();
        this.pageManager.setListener(this);
        this.dataManager = new EventRuleCache();
        this.trackBuilder = new DefaultDataProducer(this);
        appLifecycle = new AppLifecycleTracker(this);
    }

    public DataSourceManager getEventRecorder() {
        return eventRecorder;
    }


    public Tracker getReporter() {
        return reporter;
    }

    public EventRuleCache getDataManager() {
        return dataManager;
    }

    public PageTrackerImpl getPageManager() {
        return pageManager;
    }

    public void setProperty(String key, Object value) {
        // Stores the value under the current scene's name as its scope.
        eventRecorder.putDataSource(pageManager.getCurrentSceneName(), key, value);
    }

    public void setPropertyOf(String scope, String key, Object value) {
        eventRecorder.putDataSource(scope, key, value);
    }

    public void updateH5Url(String url) {
        String subPageName = pageManager.getCurrentSubPageName();
        // Acts only while the current subpage is H5; the url then becomes both $url and
        // $subpage_name of that page.
        if (!TextUtils.equals("H5", subPageName)) {
            return;
        }
        PageParams pageParams = pageManager.getCurrentParams();
        pageManager.putParam(pageParams, "$url", url);
        pageManager.putParam(pageParams, "$subpage_name", url);

    }

    public void setCurrentPage(String pageName) {
        pageManager.enterSubPage(pageName);
    }

    public void setViewModelPage(String pageName, ViewModelStoreOwner viewModelStoreOwner) {
        SceneViewModel sceneViewModel = null;
        // Without an owner, the scene switches with a null view model.
        if (viewModelStoreOwner != null) {
            sceneViewModel = new ViewModelProvider(viewModelStoreOwner).get(SceneViewModel.class);
        }
        pageManager.switchScene(pageName, sceneViewModel);
    }

    public void clearPage(String pageName) {
        pageManager.exitSubPage(pageName);
    }

    public void trackCustomEvent(String event, String tag, Map<String, Object> extra) {
        taskQueue.post(new TrackTask(new RequestData(event, tag, extra)));
    }

    public void trackEvent(UploadConfig config, EventCallback callback) {
        // Empty scene or page names are filled in from the current ones by writing into the
        // caller's config; a page with no params drops the event.
        if (TextUtils.isEmpty(config.sceneName)) {
            config.sceneName = pageManager.getCurrentSceneName();
        }
        if (TextUtils.isEmpty(config.pageName)) {
            config.pageName = pageManager.getCurrentSubPageName();
        }
        PageParams pageParams = pageManager.findParams(config.pageName);
        if (pageParams == null) {
            return;
        }
        taskQueue.post(new EventTask(new EventContext(config, pageParams), callback));
    }

    public void trackCurrentPageEvent(String eventName, @Nullable Map<String, Object> params) {
        // Uses the current subpage and scene; it is dropped when either is empty or the page has
        // no params.
        trackSubpageEvent(eventName, pageManager.getCurrentSubPageName(), pageManager.getCurrentSceneName(), params);
    }

    public void trackPageEvent(String eventName, String pageName, @Nullable Map<String, Object> params) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        trackSubpageEvent(eventName, pageName, pageManager.getCurrentSceneName(), params);
    }

    public void trackSubpageEvent(String eventName, String pageName, String sceneName, @Nullable Map<String, Object> params) {
        // The event is dropped when the scene or page name is empty, or when the page tracker has
        // no params for the page.
        if (TextUtils.isEmpty(sceneName) || TextUtils.isEmpty(pageName)) {
            return;
        }
        PageParams pageParams = pageManager.findParams(pageName);
        if (pageParams == null) {
            return;
        }
        taskQueue.post(new EventTask(new EventContext(eventName, pageName, sceneName, pageParams, params)));
    }

    /**
     * Static bridge that EventTask uses to route H5 events to reportPageEvent.
     */
    public static void trackPageEventFor(MGDCInternal internal, String event, PageParams pageParams) {
        internal.reportPageEvent(event, pageParams);
    }

    @Override
    public void onSubPageSwitched(PageParams fromPage, PageParams toPage, long stayTime) {
        Logger2.error("MGDCImpl", "onPageChanged fromPage = " + fromPage + ", toPage = " + toPage);
        // No stay event is sent for the first page, nor for a page without a subpage unless its
        // subpage name is H5; the stayTime argument is passed on as the start timestamp.
        if (fromPage == null) {
            return;
        }
        if (fromPage.isNoSubPage() && !TextUtils.equals("H5", fromPage.getSubPageName())) {
            return;
        }
        reportStayEvent(fromPage, stayTime);

    }

    @Override
    public void onSceneSwitched(@Nullable SceneModel fromScene, SceneModel toScene, long stayTime) {
        Logger2.error("MGDCImpl", "onSceneChanged fromScene = " + (fromScene == null ? "" : fromScene.getSceneName()) + ", toScene = " + toScene.getSceneName());
        // Without a previous scene there is nothing to report; otherwise the stay event uses that
        // scene's current params.
        if (fromScene == null) {
            return;
        }
        reportStayEvent(fromScene.getCurrentParams(), stayTime);
    }

    @WithTryCatchRuntime
    public void init(@NonNull TrackerConfig config, @NonNull MgdcDataSource dataSource, @NonNull EventCallback callback) {
        // Only the first call proceeds. The reporter and dispatcher exist once this method
        // returns, but rule loading runs later on the executor.
        if (initialized) return;
        initialized = true;
        reporter = BaseTracker.create(config, callback);
        this.config = config;
        this.callback = callback;
        taskQueue = new EventDispatcher(config.getExecutor());
        this.config.getExecutor()
                .execute(new Runnable() {
                    @Override
                    @WithTryCatchRuntime
                    public void run() {
                        // Loads the data source and fills the event, rule and event-data caches
                        // before calling enable on the dispatcher.
                        dataSource.init();
                        dataManager.updateMgdcEvents(dataSource.getEvents());
                        dataManager.updateMgdcRules(dataSource.getParserRules());
                        dataManager.updateEventData(dataSource.getEventData());
                        dataManager.updateRuleData(dataSource.getRules());
                        initialized = true;
                        taskQueue.enable();
                    }
                });
    }

    public void onAppLaunch() {
        appLifecycle.onAppLaunch();
    }

    public void onAppForeground() {
        // Resetting the switch time after foreground reporting makes the next stay event measure
        // from the return to foreground.
        appLifecycle.onAppForeground();
        pageManager.resetSwitchTime();
    }

    public void onAppBackground() {
        //应用后台时主动上报当前页面的时长
        PageParams pageParams = pageManager.getCurrentParams();
        if (pageParams != null) {
            reportStayEvent(pageParams, pageManager.getLastSwitchTime());
        }
        appLifecycle.onAppBackground();
    }
}
