/*
 * Reports app launch, foreground and exit as tracking events through the owner's reporter. Each
 * event starts from a shared base map that describes the current page, then adds its action. The
 * foreground timestamp is set in the constructor and on each foreground, read by the exit report,
 * and reset to zero after it. A second background with no foreground in between therefore measures
 * its duration from zero.
 */
package com.mg.mgdc.entrance;

import app.tracking.Tracker;
import albedor.PageParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用生命周期事件采集类
 * 负责应用启动、前台、后台和退出时的事件上报
 */
public class AppLifecycleTracker {
    // 记录应用转前台的时间戳，用于计算应用退出时的总时长
    public long lastResumeTime;
    public final MGDCInternal owner;

    public AppLifecycleTracker(MGDCInternal owner) {
        this.owner = owner;
        lastResumeTime = System.currentTimeMillis();
    }

    /**
     * Sends only when the owner has a reporter, which is null until the owner's init runs, and
     * result is true; every caller here passes true.
     */
    public final void report(String event, Map<String, String> params, boolean result) {
        Tracker tracker = owner.getReporter();
        if (tracker != null && result) {
            tracker.trackEvent(event, params);
        }
    }

    /**
     * $event_name is always "app", and the page fields are added only when a current page exists.
     * $subpage_name goes through the fallback lookup, while the ref_* entries read the page's
     * stored $page_name and $subpage_name params directly.
     */
    public final Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("$event_name", "app");
        PageParams currentPage = owner.getPageManager().getCurrentParams();
        if (currentPage == null) {
            return params;
        }
        params.put("$page_name", currentPage.getPageName());
        params.put("$subpage_name", owner.getPageManager().getParamWithFallback(currentPage, "$subpage_name"));
        params.put("ref_page_name", owner.getPageManager().getParam(currentPage, "$page_name"));
        params.put("ref_subpage_name", owner.getPageManager().getParam(currentPage, "$subpage_name"));

        return params;
    }

    /**
     * 应用启动时的事件上报
     */
    public void onAppLaunch() {
        reportAppLaunch();
    }

    /**
     * 应用转入前台时的事件上报
     */
    public void onAppForeground() {
        // 记录转前台时间戳
        lastResumeTime = System.currentTimeMillis();
        reportAppFront();
    }

    /**
     * 应用退入后台时的事件上报
     */
    public void onAppBackground() {
        // 上报本次前台停留时长
        reportAppExit();
        // 重置前台时间戳
        lastResumeTime = 0;
    }

    /**
     * 上报应用启动事件
     */
    public final void reportAppLaunch() {
        Map<String, String> params = buildBaseParams();

        params.put("action", "app_launch");
        report("app_launch", params, true);
    }

    /**
     * 上报应用转前台事件
     */
    public final void reportAppFront() {
        Map<String, String> params = buildBaseParams();
        params.put("action", "app_front");

        report("app_front", params, true);
    }

    /**
     * 上报应用退出事件
     */
    public final void reportAppExit() {
        Map<String, String> params = buildBaseParams();

        params.put("action", "app_exit");
        // Duration is milliseconds since lastResumeTime; for example, a resume 5000 ms ago gives
        // "5000", and a zeroed timestamp yields the whole epoch time.
        params.put("event_duration", String.valueOf(System.currentTimeMillis() - lastResumeTime));
        report("app_exit", params, true);
    }
}
