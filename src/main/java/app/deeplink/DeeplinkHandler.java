/*
 * Turns an incoming deep-link Intent into a DeeplinkTarget and then navigates based on its page
 * name. parseTarget reads the targetPage and extra query values from the Intent data. navigate
 * drops every link while AgeDataModel is not in normal mode. Otherwise it either selects a tab,
 * posts a PlayEvent, opens a whitelisted web URL, or opens the short-drama player with validated
 * IDs. Tab selection is kept in the static pendingTab and also posted as a TabSelectEvent. A
 * target can be parked in the static pendingTarget with storePending and consumed once with
 * takePendingTarget. Any unknown page, bad parameter or failed launch falls back to the home tab.
 */
package app.deeplink;

import eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.oversea.xweb.XWebActivity;
import com.mirevio.tellato.activity.TellaToVideoActivity;

import hook.ImgoContextManager;
import jsbridge.WebViewDomainWhitelist;

/**
 * DeeplinkHandler 用于处理应用外部通过指令启动应用时的参数解析
 * <p>
 * 从 Uri 的查询参数 targetPage 与 extra 中读取跳转目标，例如：
 * ?targetPage=shortdramaplay&extra=cid@vid
 * ?targetPage=shorts
 * ?targetPage=search
 * ?targetPage=me
 */
public class DeeplinkHandler {
    public static final String TAG = "DeeplinkHandler";
    public static final String PAGE_HOME = "home";
    public static final String PAGE_SHORTS = "shorts";
    public static final String PAGE_SEARCH = "search";
    public static final String PAGE_ME = "me";
    public static final String PAGE_SHORT_DRAMA_PLAY = "shortdramaplay";
    /**
     * Upper bound on digits that validateId accepts; any 18-digit number fits in a long.
     */
    public static final int MAX_ID_LENGTH = 18;
    /**
     * Static, so every handler instance shares it; storePending sets it and takePendingTarget
     * clears it.
     */
    public static DeeplinkTarget pendingTarget;
    /**
     * Holds the last tab set by setTargetTab until clearPendingTab runs; posting the event does
     * not reset it.
     */
    public static String pendingTab;
    public Context context;

    public DeeplinkHandler(Context context) {
        this.context = context;
    }

    /**
     * 取出并清除待处理的跳转参数
     */
    public static DeeplinkTarget takePendingTarget() {
        // Reading and then nulling means each stored target is returned once; a second call
        // returns null.
        DeeplinkTarget target = pendingTarget;
        pendingTarget = null;
        return target;
    }

    /**
     * 获取待切换的Tab
     */
    public static String getPendingTab() {
        return pendingTab;
    }

    /**
     * 检查是否有待处理的跳转目标
     */
    public static boolean hasPendingTarget() {
        return pendingTarget != null;
    }

    /**
     * 清除待切换的Tab
     */
    public static void clearPendingTab() {
        pendingTab = null;
    }

    /**
     * A target is returned whenever the intent has data, even if both query parameters are
     * missing; its fields are then null, and navigate sends such a target to home.
     */
    public static DeeplinkTarget parseTarget(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            DeeplinkTarget target;
            String targetPage = uri.getQueryParameter("targetPage");
            String extra = uri.getQueryParameter("extra");
            target = new DeeplinkTarget(targetPage, extra);
            return target;
        }
        return null;
    }

    public void navigate(DeeplinkTarget target) {
        if (target == null) {
            Log.d(TAG, "参数为空，不执行导航");
            return;
        }
        // Outside normal mode the link is ignored entirely, with no tab change.
        if (!AgeDataModel.getInstance().isNormalMode()) {
            Log.w(TAG, "jump: 侦测到外部指令，但是当前是儿童模式开启中->" + target.getTargetPage() + "--" + target.getExtra());
            return;
        }

        String targetPage = target.getTargetPage();
        String extra = target.getExtra();
        Log.d(TAG, "执行导航: targetPage=" + targetPage + ", extra=" + extra);

        // A missing or empty page name is treated as a request for the home tab.
        if (targetPage == null || targetPage.isEmpty()) {
            Log.d(TAG, "未指定目标页面，默认进入首页");
            setTargetTab(PAGE_HOME);
            return;
        }

        // 按目标页面类型进行处理
        switch (targetPage.toLowerCase()) {
            // The page name is lower-cased before matching, so "Shorts" reaches this case; extra
            // keeps its original case.
            case PAGE_SHORTS:
                setTargetTab(PAGE_SHORTS);
                break;
            case PAGE_SEARCH:
                setTargetTab(PAGE_SEARCH);
                break;
            case PAGE_ME:
                setTargetTab(PAGE_ME);
                break;
            case PAGE_HOME:
                setTargetTab(PAGE_HOME);
                break;
            case "act": // 活动页面跳转,extra传活动URL（http/https，且在白名单内）
                // isNetworkUrl accepts only http or https and returns false for null, so a missing
                // extra goes to the else branch; the URL must also pass the domain whitelist.
                if (URLUtil.isNetworkUrl(extra) && WebViewDomainWhitelist.isAllowedUrl(extra)) {
                    Log.d(TAG, "跳转活动页面，活动URL: " + extra);
                    // If the activity cannot be started, navigation falls back to the home tab.
                    try {
                        Intent intent = new Intent(context, XWebActivity.class);
                        intent.putExtra("url", extra);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ImgoContextManager.startActivity2(intent);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Log.e(TAG, "打开活动页面失败", e);
                        setTargetTab(PAGE_HOME);
                    }
                } else {
                    Log.d(TAG, "活动页面缺少或非法的活动URL参数，跳转到首页: " + extra);
                    setTargetTab(PAGE_HOME);
                }
                break;

            case "play": // 点播页面跳转,extra传视频ID
                // The clip ID is posted exactly as given, without the digit and length checks that
                // drama IDs get.
                if (extra != null && !extra.isEmpty()) {
                    Log.d(TAG, "发送播放事件，clipId: " + extra);
                    EventBus.get(PlayEvent.class).post(new PlayEvent(extra));
                } else {
                    Log.d(TAG, "点播页缺少视频ID参数，跳转到首页");
                    setTargetTab(PAGE_HOME);
                }

                break;
            // 短剧点播页面-页面跳转
            case PAGE_SHORT_DRAMA_PLAY:
                /*
                 * 处理短剧点播页面跳转
                 * 目标页面：com.mirevio.tellato.activity.TellaToVideoActivity
                 * 参数说明：
                 * - extra={合集ID}@{集ID}，分隔符为 @
                 * - 若缺少合集ID或合集ID非法，则跳转到应用首页
                 * - 合集ID和集ID必须为纯数字，长度不超过18位，集ID非法时按未传处理
                 */
                String[] parts = TextUtils.isEmpty(extra) ? new String[0] : extra.trim().split("@");
                // Example: extra "123@abc" splits into "123" and "abc". The drama ID is 123, and
                // the episode ID becomes null because it isn't numeric, so the drama opens without
                // an episode. Extra "@5" gives an empty first part, so dramaId is null and home is
                // selected. An empty extra gives no parts and also goes to home.
                String dramaId = validateId(parts.length > 0 ? parts[0] : null);
                String episodeId = validateId(parts.length > 1 ? parts[1] : null);

                if (dramaId == null) {
                    Log.d(TAG, "短剧点播页缺少或非法的合集id，跳转到首页: " + extra);
                    setTargetTab(PAGE_HOME);
                    break;
                }

                Log.d(TAG, "跳转短剧点播页: cid=" + dramaId + ", vid=" + episodeId);
                try {
                    TellaToVideoActivity.start(context, dramaId, episodeId, 0, null, false);
                } catch (Exception e) {
                    Log.e(TAG, "打开短剧点播页失败", e);
                    setTargetTab(PAGE_HOME);
                }

                break;
            default:
                Log.d(TAG, "未知的目标页面: " + targetPage + "，默认进入首页");
                setTargetTab(PAGE_HOME);
                break;
        }
    }

    /**
     * 验证 ID 是否合法（纯数字且长度不超过18位）
     *
     * @param id 原始字符串
     * @return 清理后的 ID，若非法则返回 null
     */
    public static String validateId(String id) {
        // Surrounding whitespace is trimmed before the checks. An ID that is empty, longer than 18
        // characters, or has any non-digit returns null. Character.isDigit also accepts non-ASCII
        // Unicode digits.
        if (id == null) return null;
        String trimmed = id.trim();
        if (trimmed.isEmpty() || trimmed.length() > MAX_ID_LENGTH) {
            return null;
        }
        for (int i = 0; i < trimmed.length(); i++) {
            if (!Character.isDigit(trimmed.charAt(i))) {
                return null;
            }
        }
        return trimmed;
    }

    /**
     * Expects a non-null target, because its fields are read for logging; it replaces any earlier
     * pending target.
     */
    public static void storePending(DeeplinkTarget target) {
        pendingTarget = target;
        Log.d(TAG, "存储参数: targetPage=" + target.getTargetPage() +
                ", extra=" + target.getExtra());
    }

    /**
     * Sets the static pendingTab and posts a TabSelectEvent, so readers of getPendingTab and bus
     * subscribers both see the choice.
     */
    public final void setTargetTab(String tabName) {
        pendingTab = tabName;
        Log.d(TAG, "设置目标Tab: " + tabName);
        // 通过事件总线通知切换Tab
        EventBus.get(TabSelectEvent.class).post(new TabSelectEvent(tabName));
    }
}
