/*
 * Static helpers that post the "page_duration" event in scene "h5" through MGDCManager. Init,
 * resource-finish and data-finish send a single marker string as the extra, while page state sends
 * a map holding the active flag and the url.
 */
package com.rallerel.oversea.xweb.aidlserver.handler;

import android.text.TextUtils;

import com.rallerel.oversea.report.MGDCManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于"page_duration"上报的工具类（MGDC 公共事件）
 *
 * <p>meta:</p>
 * <p>场景名：h5</p>
 * <p>事件名：page_duration</p>
 */
public class PageDurationReporter {

    public static final String SCENE = "h5";

    public static final String K_PAGE_STATE = "page_state";
    public static final String STATE_ACTIVE = "0"; // 活跃状态
    public static final String STATE_INACTIVE = "1"; // 不活跃状态

    public static final String K_PAGE_URL = "page_url";

    /**
     * 页面活跃开始事件
     */
    public static void reportPageInit() {
        MGDCManager.getInstance().postEventWithExtra("page_duration", SCENE, "page_init");
    }

    /**
     * 页面活跃结束事件
     *
     * @param active 是否活跃
     * @param url    URL
     */
    public static void reportPageState(boolean active, String url) {
        // With an empty url the map stays null, so the event is posted without state as well as
        // without url. For example, active=true with url "x" gives {page_state: "0", page_url:
        // "x"}.
        Map<String, Object> extras = null;
        if (!TextUtils.isEmpty(url)) {
            extras = new HashMap<>();
            extras.put(K_PAGE_STATE, active ? STATE_ACTIVE : STATE_INACTIVE);
            extras.put(K_PAGE_URL, url);
        }
        MGDCManager.getInstance().postEventWithExtras("page_duration", SCENE, extras);
    }

    /**
     * 页面资源加载完成
     */
    public static void reportResFinish() {
        MGDCManager.getInstance().postEventWithExtra("page_duration", SCENE, "res_finish");
    }

    /**
     * 页面初始化数据加载完成
     */
    public static void reportDataFinish() {
        MGDCManager.getInstance().postEventWithExtra("page_duration", SCENE, "data_finish");
    }
    /**
     * 上报标记值
     */
    public static class ReportFlags {
         public static final int FLAG_ONE = 1;
         public static final int FLAG_TWO = 2;
    }
}
