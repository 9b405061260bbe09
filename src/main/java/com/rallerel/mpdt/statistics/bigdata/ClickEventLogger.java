/*
 * Formats click event fields into a single log line tagged with a fixed event name, rather than
 * sending them anywhere. All instances share one static dispatcher object. The nested classes only
 * hold string constants for the type field, the share channel labels and the event codes.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;

import analytics.events.ClickEventReporter;
import app.util7.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击事件上报，目前只输出日志
 */
public class ClickEventLogger {

    public static final String CLICK_EVENT_NAME = "BigDataSdkClickEvent";

    /**
     * Created once when the class loads and handed to every instance, so all loggers refer to the
     * same dispatcher.
     */
    public static final ClickEventReporter sharedDispatcher = new ClickEventReporter();

    public Context context;

    public final ClickEventReporter dispatcher;

    /**
     * ClickEvent 上报的 type 取值
     */
    public static class SourceTypes {
        /**
         * These values are meant for the source argument of reportClick, which logs it as type.
         */
        public static final String SOURCE_COMMON = "common";
        public static final String SOURCE_CBI = "cbi";
        public static final String SOURCE_CB = "cb";
        public static final String SOURCE_SC = "sc";
        public static final String SOURCE_SHARE = "share";
    }

    public ClickEventLogger(Context context) {
        this.context = context;
        dispatcher = sharedDispatcher;
    }

    /**
     * Returns a new instance on each call; nothing is cached.
     */
    public static ClickEventLogger create(Context context) {
        return new ClickEventLogger(context);
    }

    /**
     * The act argument is logged as flag and source as type, matching the keys placed in the map.
     * The line is written at error level even for ordinary clicks.
     */
    public void reportClick(String act, String name, String cpn, String cpid, String source, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "click");
        params.put("flag", act);
        params.put("name", name);
        params.put("cpn", cpn);
        params.put("cpid", cpid);
        params.put("type", source);
        params.put("body", url);
        Logger2.error(CLICK_EVENT_NAME,
                String.format("reportClick: flag=%s,name=%s,cpn=%s,cpid=%s,type=%s,body=%s", act,
                        name, cpn, cpid, source, url));
    }

    /**
     * 分享日志各个分享渠道值
     */
    public static class ShareLabels {

        /**
         * Fixed Chinese labels for screenshot share actions, one per share button or target.
         */
        public static final String LABEL_FULL_SCREEN_SHOT = "全屏截屏按钮";
        public static final String LABEL_CLOSE_SCREEN_SHARE = "关闭截屏分享";

        public static final String LABEL_SHARE_MOMENTS = "截屏分享到朋友圈";
        public static final String LABEL_SHARE_WECHAT = "截屏分享到朋友";
        public static final String LABEL_SHARE_WEIBO = "截屏分享到新浪";
        public static final String LABEL_SHARE_QQ = "截屏分享到QQ";
        public static final String LABEL_SHARE_QZONE = "截屏分享到QQ空间";
        public static final String LABEL_SHARE_FACEBOOK = "截屏分享到FaceBook";
        public static final String LABEL_SHARE_TWITTER = "截屏分享到Twitter";

    }

    /**
     * Code strings grouped under "6-00-" and "6-04-"; they are plain constants with no behaviour
     * attached here.
     */
    public static class EventCodes {
        public static final String EVENT_CODE_017 = "6-00-017";
        public static final String EVENT_CODE_04_001 = "6-04-001";
        public static final String EVENT_CODE_04_002 = "6-04-002";
        public static final String EVENT_CODE_04_003 = "6-04-003";
        public static final String EVENT_CODE_04_004 = "6-04-004";
        public static final String EVENT_CODE_04_005 = "6-04-005";
        public static final String EVENT_CODE_04_006 = "6-04-006";
        public static final String EVENT_CODE_04_007 = "6-04-007";
        public static final String EVENT_CODE_04_008 = "6-04-008";
    }

}
