/*
 * Turns an incoming scheme URL into an in-app screen. The URL comes from the "schema_url" extra or
 * from the intent data, and the activity finishes as soon as it is paused. onCreate decides
 * whether to start a new session channel, clears the saved dc and from values, builds a JumpAction
 * through buildJumpAction and passes it to doJump. doJump records the deep-link back-button state
 * in static fields, reports the scheme, and hands the action to one open* helper. After that it
 * saves the from, dc and params values and reports the click. insertDeepLinkBackButton later reads
 * those static fields to add a floating back button to another activity's window.
 */
package com.cyvenor.ui.browser;

import app.util7.PrefsKeys;
import app.core.AppContext;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.UserSession;
import com.rallerel.imgo.abroad.AreaManager;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.h5.JumpAction;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.PaySourceHolder;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.mpdt.data.SchemeData;
import com.rallerel.mpdt.statistics.bigdata.ClickReport;
import com.rallerel.mpdt.statistics.bigdata.NewStartUpEvent;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.mpdt.statistics.bigdata.SchemeEventReporter;
import com.rallerel.player.barrage.manager.MetadataManager;
import com.rallerel.player.utils.PlayerSettings;
import route.Router;
import com.cyvenor.common.jump.ExternalSourceCache;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.common.utils.IReaderUtils;
import com.cyvenor.common.utils.ReportHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.data.aphone.core.bean.CommonParamsBean;
import com.cyvenor.live.utils.MGLiveUtil;
import com.cyvenor.net.entity.ColumArticleListEntity;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.audioroom.compat.AudioLiveEntry;
import com.cyvenor.ui.browser.schema.HwSchemaManager;
import com.cyvenor.ui.channel.colum.ColumHotActivity;
import com.cyvenor.ui.channel.colum.HotUpActivity;
import com.cyvenor.ui.channel.immersive.ImmersivePlayActivity;
import com.cyvenor.ui.channel.selected.ChannelSecondIndexActivity;
import com.cyvenor.ui.download.DownloadActivity;
import com.cyvenor.ui.fantuan.detail.FantuanDetailActivity;
import com.cyvenor.ui.fantuan.grade.FantuanMembersActivity;
import com.cyvenor.ui.fantuan.square.activity.FantuanBestFeedsActivity;
import com.cyvenor.ui.fantuan.square.activity.FantuanSquareActCenterActivity;
import com.cyvenor.ui.fantuan.square.activity.FantuanSquareStarActivity;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailActivity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserFollowListActivity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.fantuan.vote.FantuanVoteDetailActivity;
import com.cyvenor.ui.fantuan.vote.RequestNewFantuanActivity;
import com.cyvenor.ui.liveroom.compat.LiveEntry;
import com.cyvenor.ui.personalhomepage.PersonalHomePageActivity;
import com.cyvenor.ui.player.chatroom.ChatRoomActivity;
import com.cyvenor.ui.player.record.PlayRecordActivity;
import com.cyvenor.ui.search.SearchActivity;
import com.cyvenor.ui.skin.SkinDetailActivity;
import com.cyvenor.ui.skin.SkinListActivity;
import com.cyvenor.ui.videoclips.main.YouLiaoRouter;
import jsbridge.WebViewDomainWhitelist;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Registered under this router path, so the routing framework can open the activity by path as
 * well as by an explicit intent.
 */
@Route(path = "/mgtv/ImgoOpenActivity")
public class ImgoOpenActivity extends Activity {
    /**
     * buildJumpAction resets this to empty and then overwrites it from the intent extras, so it
     * ends up null when the extra is absent.
     */
    private String moduleId = "";
    private String dataNo = "";
    /**
     * Assigned in onCreate before buildJumpAction runs; the live, actor-room and dynamic-detail
     * helpers read its resolution and country fields.
     */
    private GlobalState globalState;
    private static final String TAG = "ImgoOpenActivity";
    /**
     * URi scheme中的参数名
     */
    private static final String LIVE_PLAYER_ACTION = "livePlayer";
    /**
     * doJump compares each of these constants with JumpAction.action using case-sensitive equals,
     * so an action that differs only in case falls through to the later branches and finally to
     * the main home screen.
     */
    private static final String PLAYER_ACTION = "player";
    private static final String IPLAYER_ACTION = "iPlayer";
    private static final String USER_UPGC_ACTION = "userUpgc";
    private static final String FANTUAN_PAGE_ACTION = "fantuanPage";
    private static final String FANTUAN_MEMBERS_ACTION = "fantuanMembers";
    private static final String FANS_ACTION = "fans";
    private static final String FANTUAN_DETAIL_ACTION = "fantuanDetail";
    private static final String FANTUAN_PUBLISH_ACTION = "fantuanPublish";
    private static final String TOPIC_LIST_ACTION = "topicList";
    private static final String FANTUAN_TOPIC_ACTION = "fantuanTopic";
    private static final String FANS_HOME_ACTION = "fanshome";
    private static final String UPLAYER_ACTION = "uplayer";
    private static final String SUBJECT_PAGE_ACTION = "subjectpage";
    private static final String INDEX_ACTION = "index";
    private static final String THIRD_PARTY_ACTION = "thirdparty";
    private static final String FDETAIL_ACTION = "fDetail";
    private static final String COIN_PAY_ACTION = "coinpay";
    private static final String HOME_ACTION = "home";
    private static final String VAULT_ACTION = "vault";
    private static final String WEBVIEW_ACTION = "webview";
    private static final String AWESK_ACTION = "awesk";
    private static final String PAYMENT_ACTION = "payment";
    private static final String MINIVIDEO_ACTION = "minivideo";
    private static final String ACTIVITY_ACTION = "activity";
    private static final String VIDEOHALL_ACTION = "videohall";
    private static final String SEARCH_ACTION = "search";
    private static final String PLAYHISTORY_ACTION = "playhistory";
    private static final String OFFLINE_ACTION = "offline";
    private static final String FAVORITES_ACTION = "favorites";
    private static final String CHANNEL_ACTION = "channel";
    private static final String FANTUAN_OPEN_VOTE_ACTION = "fantuanOpenVote";
    private static final String FANTUAN_VOTING_ACTION = "fantuanVoting";
    private static final String FANTUAN_ACT_CENTER_ACTION = "fantuanActCenter";
    private static final String FANTUAN_STAR_COMING_ACTION = "fantuanStarComing";
    private static final String FANTUAN_LIST_ACTION = "fantuanlist";
    private static final String COLUMN_ACTION = "column";
    private static final String COLUMN_LIST_ACTION = "columnlist";
    private static final String COLUMN_UP_ACTION = "columnup";
    private static final String SKIN_DETAIL_ACTION = "skindetail";//今日皮肤
    private static final String SKIN_LIST_ACTION = "skinlist";//今日皮肤
    private static final String LIVE_RADIO_ACTION = "liveradio";//直播活动
    /**
     * 外链的渠道
     */
    private static final String FROM_PARAM = "from";
    /**
     * The dc and from keys are matched case-insensitively while iterating, but only after an exact
     * containsKey check passes. A lone "DC" key is therefore never saved.
     */
    private static final String DC_PARAM = "dc";
    private static final String URL_PARAM = "url";
    /**
     * openAlipayResult uses this extra key to pass the whole parsed JumpAction to WebActivity.
     */
    public static final String JUMP_ACTION_KEY = "key_jump_action";
    private static final String BTN_NAME_PARAM = "btn_name";
    /**
     * The back button is shown only when this parameter and btn_name are both non-empty.
     */
    private static final String BACK_URL_PARAM = "backurl";
    private static final String USER_INFO_ACTION = "userInfo";
    /**
     * 通用的参数名 H5 需求
     */
    private static final String PARAMS_KEY = "params";
    /**
     * Static, so it survives across instances. reportJumpStatistics uses it to skip a second
     * report that carries the same non-empty callt.
     */
    private static String lastCallt = null;

    /**
     * 第三方应用 scheme 的替代地址
     */
    private static final String BOOKSTORE_SCHEME = "imgotv://thirdparty?partyId=4&arg=maintab?tabkey=bookstore";
    private static final String ZHUISHU_SCHEME = "imgotv://thirdparty?partyId=1&pageId=1&arg=mgContent:zhuishu";

    /**
     * Replacement for MANHUA_SCHEME under the same exact-match rule.
     */
    private static final String CARTOON_SCHEME = "imgotv://thirdparty?partyId=4&arg=maintab?tabkey=cartoon";
    private static final String MANHUA_SCHEME = "imgotv://thirdparty?partyId=1&pageId=1&arg=mgContent:manhua";
    /**
     * Unlike most fantuan actions, doJump does not pass this one through redirectIfAgeMode before
     * opening it.
     */
    private static final String FANTUAN_BEST_FEED_ACTION = "fantuanBestFeed";

    /**
     * 外链是否带有深度链接返回按钮的参数
     */
    public static boolean jumpFlag = false;
    /**
     * 深度链接 显示文字
     */
    public static String deepLinkText;
    /**
     * 深度链接 进入app 点击打开时 对应的超链接
     */
    public static String deepLinkBackUrl;
    private String cachedUrl;

    /**
     * Setup order matters here. The session channel must exist before buildJumpAction, the router
     * must be ready before any helper navigates, and the saved dc and from values are cleared
     * before doJump writes the new ones.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // Uses a transparent theme when the main screen is already running and the splash theme
        // otherwise. It is set before super.onCreate so the window is created with it.
        setTheme(ImgoApplication.isMainAlive ? com.teltenix.R.style.MGTransparentTheme
                : com.rallerel.imgo.activity.R.style.MGSplashTheme);
        super.onCreate(bundle);
        // On API 26 the platform rejects a fixed orientation for translucent activities, so the
        // portrait lock is skipped on that level.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A start-up event is reported only when the singleton's firstLaunch flag is not set.
        if (!NewStartUpEvent.getInstance().firstLaunch) {
            NewStartUpEvent.getInstance().reportStartUp("st", 0, "1");
        }
        ReportHelper.initReport(this);
        AreaManager.getInstance().initArea(this);
        globalState = GlobalState.getInstance();
        // The h5 background timestamp is stored in milliseconds; 0 means it is not set.
        long h5BackgroundTime = PrefsKeys.getLong("pref_h5_app_background_time", 0);
        // A new session channel is started when the h5 stamp is set and older than 30 s, or when
        // the pvsource stamp is older than 30 s. A missing pvsource stamp reads as 0, so the first
        // launch always renews. Example: a pvsource stamp 10 000 ms old with an h5 stamp of 0
        // keeps the channel; at 40 000 ms old the channel is renewed.
        if ((h5BackgroundTime > 0 && System.currentTimeMillis() - h5BackgroundTime > 1000 * 30)
                || (System.currentTimeMillis() - PrefsKeys.getLong("pref_pvsource_app_background_time", 0) > 1000 * 30)) {
            // Stamping now and clearing the h5 time means another launch within 30 s keeps the
            // same channel.
            PreferenceHelper.putLong("pref_pvsource_app_background_time", System.currentTimeMillis());
            PreferenceHelper.putLong("pref_h5_app_background_time", 0);
            globalState.channel = UUID.randomUUID().toString();
        }
        // 初始化路由框架
        initRouter();
        // 清空上次保存的 dc 参数
        PreferenceHelper.putStringApply("pref_key_rdc", "");
        // 清空上次保存的 from 参数
        PreferenceHelper.putStringApply("pref_key_rch", "");
        // doJump also returns false when buildJumpAction yields null, as after an age-mode
        // redirect or an unparseable URL. Age-mode redirects inside doJump count as failures too,
        // even though MainActivity has been started.
        if (!doJump(buildJumpAction())) {
            // 跳转失败时重置深度链接状态
            jumpFlag = false;
            deepLinkText = null;
            deepLinkBackUrl = null;
        }
    }

    @Override
    protected void onPause() {
        // The activity only routes, so it removes itself once the target screen covers it and does
        // not stay in the back stack.
        super.onPause();
        finish();
    }

    /**
     * Entry point for other code to route a scheme URL. Any exception from startActivity is
     * printed and swallowed, so the caller gets no failure signal.
     */
    public static void startSchemaActivity(Context context, String schemaUrl) {
        try {
            Intent intent = new Intent(context, ImgoOpenActivity.class);
            // buildJumpAction reads this extra before the intent data, so it takes precedence.
            intent.putExtra("schema_url", schemaUrl);
            // Needed because the context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null only after an age-mode redirect. Otherwise it returns the parsed action, or
     * null if ImgoWebView.parseJumpAction cannot parse the URL.
     */
    private JumpAction buildJumpAction() {
        String jumpUrl = "";
        moduleId = "";
        dataNo = "";
        if (getIntent() != null) {
            // Each of these extras is null when absent.
            jumpUrl = getIntent().getStringExtra("schema_url");
            moduleId = getIntent().getStringExtra("moduleid");
            dataNo = getIntent().getStringExtra("datano");
            if (UrlUtils.isEmpty(jumpUrl)) {
                // The age-mode check runs only on the intent-data path; a schema_url extra skips
                // it here. Returning null makes doJump return false without opening anything.
                if (redirectIfAgeMode()) {
                    return null;
                }
                jumpUrl = getIntent().getDataString();
            }
            // Normalised to a non-null string because mapLegacySchema takes a @NonNull argument.
            jumpUrl = jumpUrl == null ? "" : jumpUrl;
        }
        String schemaUrl = mapLegacySchema(jumpUrl);
        Logger2.info(TAG, "urlString=" + schemaUrl);
        // Guarantees a non-empty channel even when the 30-second rule in onCreate did not renew
        // it.
        if (UrlUtils.isEmpty(globalState.channel)) {
            GlobalState.getInstance().channel = UUID.randomUUID().toString();
        }
        CommonParamsBean commonParams = new CommonParamsBean();
        commonParams.init(schemaUrl, AppContext.getContext(), PVSourceEvent.getPageSource(),
                GlobalState.getInstance().channel);
        // May return null; doJump handles a null action by returning false.
        JumpAction jumpAction = ImgoWebView.parseJumpAction(schemaUrl);
        // Defaults a missing or empty source to "0", but only when a params map exists.
        // ExternalSourceCache and reportSchemeData then receive a value.
        if (jumpAction != null && jumpAction.params != null
                && UrlUtils.isEmpty(jumpAction.params.get("source"))) {
            jumpAction.params.put("source", "0");
        }
        return jumpAction;
    }

    /**
     * Returns true only when the chosen helper reports success. Every branch except the explicit
     * early returns then runs the bookkeeping at the end.
     */
    @WithTryCatchRuntime
    private boolean doJump(@Nullable JumpAction jumpAction) {
        boolean result = false;
        if (jumpAction != null) {
            {
                if (jumpAction.params != null) {
                    // Both parameters are URL-decoded into the static fields read later by
                    // showDeepLinkBack. A new jump with only one of them clears the old values.
                    String btn_name = jumpAction.params.get(BTN_NAME_PARAM);
                    String backUrl = jumpAction.params.get(BACK_URL_PARAM);
                    jumpFlag = !TextUtils.isEmpty(btn_name) && !TextUtils.isEmpty(backUrl);
                    if (jumpFlag) {
                        // The one-argument URLDecoder.decode uses the platform default charset and
                        // turns "+" into a space; "Go+back" becomes "Go back".
                        deepLinkText = URLDecoder.decode(btn_name);
                        deepLinkBackUrl = URLDecoder.decode(backUrl);
                    } else {
                        deepLinkText = null;
                        deepLinkBackUrl = null;
                    }
                    // Runs before dispatch, so the source is cached even if the target screen
                    // fails to open.
                    ExternalSourceCache.saveExternalSource(jumpAction.params.get("source"));
                    reportSchemeData(jumpAction);
                }
                // type "2" opens a scene live room and "3" opens the live player. Any other type,
                // including none, falls back to the main home screen. With no params map, result
                // stays false.
                if (LIVE_PLAYER_ACTION.equals(jumpAction.action)) {
                    if (jumpAction.params != null) {
                        String roomType = jumpAction.params.get("type");
                        if ("2".equals(roomType)) {
                            result = openSceneLive(jumpAction);
                        } else if ("3".equals(roomType)) {
                            result = openLivePlayer(jumpAction);
                        } else {
                            result = openMainHome(jumpAction);
                        }
                    }
                } else if (PLAYER_ACTION.equals(jumpAction.action)) {
                    result = openVodPlayer(jumpAction);
                } else if (IPLAYER_ACTION.equals(jumpAction.action)) {
                    result = openInteractVod(jumpAction);
                } else if (UPLAYER_ACTION.equals(jumpAction.action)) {
                    result = openUserOrActorRoom(jumpAction);
                } else if (USER_UPGC_ACTION.equals(jumpAction.action)
                        || FANTUAN_PAGE_ACTION.equals(jumpAction.action)) {
                    // Only fantuanPage is age-gated here; userUpgc opens the homepage directly.
                    if (FANTUAN_PAGE_ACTION.equals(jumpAction.action)
                            && redirectIfAgeMode()) {
                        // This early return, like the one in the webview branch, skips the
                        // from/dc/params saving and click reporting at the end of doJump.
                        return false;
                    } else {
                        result = openFantuanUserHomepage(jumpAction);
                    }
                } else if (FANTUAN_MEMBERS_ACTION.equals(jumpAction.action)) {
                    // These ternary gates leave result false after a redirect but still let the
                    // bookkeeping below run, unlike the early returns.
                    result = redirectIfAgeMode() ? false : openFantuanMembers(jumpAction);
                } else if (FANS_ACTION.equals(jumpAction.action)
                        || FANTUAN_DETAIL_ACTION.equals(jumpAction.action)) {
                    result = redirectIfAgeMode() ? false : openFantuanFeedOrHome(jumpAction);
                } else if (FANTUAN_PUBLISH_ACTION.equals(jumpAction.action)) {
                    result = redirectIfAgeMode() ? false : openFantuanPublish(jumpAction);
                } else if (TOPIC_LIST_ACTION.equals(jumpAction.action)) {
                    result = redirectIfAgeMode() ? false : openTopicList(jumpAction);
                } else if (FANTUAN_TOPIC_ACTION.equals(jumpAction.action)) {
                    result = redirectIfAgeMode() ? false : openFantuanTopic(jumpAction);
                } else if (FANTUAN_LIST_ACTION.equals(jumpAction.action)) {
                    // Started with the application context and this device's uuid rather than with
                    // this activity.
                    if (!redirectIfAgeMode()) {
                        FantuanUserFollowListActivity.start(AppContextHolder.getContext(),
                                DeviceInfo.getUuid());
                        result = true;
                    } else {
                        result = false;
                    }
                } else if (INDEX_ACTION.equals(jumpAction.action)) {
                    // The index action goes to WebActivity in Alipay-result mode, not to a home
                    // screen.
                    result = openAlipayResult(jumpAction);
                } else if (FANS_HOME_ACTION.equals(jumpAction.action)) {
                    // When age mode redirects, result keeps its initial false.
                    if (!redirectIfAgeMode()) {
                        result = openFansHome(jumpAction);
                    }
                } else if (FANTUAN_BEST_FEED_ACTION.equals(jumpAction.action)) {
                    result = openFantuanBestFeed(jumpAction);
                } else if (SUBJECT_PAGE_ACTION.equals(jumpAction.action)) {
                    result = openSubjectPage(jumpAction);
                } else if (THIRD_PARTY_ACTION.equals(jumpAction.action)) {
                    result = openThirdParty(jumpAction);
                } else if (FDETAIL_ACTION.equals(jumpAction.action)) {
                    result = openDynamicDetail(jumpAction);
                } else if (COIN_PAY_ACTION.equals(jumpAction.action)) {
                    result = openUserMoney(jumpAction);
                } else if (HOME_ACTION.equals(jumpAction.action)) {
                    result = openMainHome(jumpAction);
                } else if (VAULT_ACTION.equals(jumpAction.action)) {
                    result = openLibraryFilter(jumpAction);
                } else if (TextUtils.equals(WEBVIEW_ACTION, jumpAction.action) ||
                        TextUtils.equals(AWESK_ACTION, jumpAction.action)) {
                    // Only webview URIs containing the MangoKid marker are age-gated. Others, and
                    // awesk, go straight to the decoded web view.
                    if (!TextUtils.isEmpty(jumpAction.uri) && jumpAction.uri.contains("MangoKid")) {
                        if (redirectIfAgeMode()) {
                            return false;
                        } else {
                            result = openWebView(jumpAction, true);
                        }
                    } else {
                        result = openWebView(jumpAction, true);
                    }
                } else if (TextUtils.equals(PAYMENT_ACTION, jumpAction.action)) {
                    result = openWebView(jumpAction, true);
                } else if (MINIVIDEO_ACTION.equals(jumpAction.action)) {
                    result = openVideoClipsDetail(jumpAction);
                } else if (ACTIVITY_ACTION.equals(jumpAction.action)) {
                    result = openVideoClips(jumpAction);
                } else if (VIDEOHALL_ACTION.equals(jumpAction.action)) {
                    result = openChatRoom(jumpAction);
                } else if ("localplayer".equals(jumpAction.action)) {
                    result = openLocalPlayer(jumpAction);
                } else if (PLAYHISTORY_ACTION.equals(jumpAction.action)) {
                    result = gotoPlayHistory(jumpAction);
                } else if (OFFLINE_ACTION.equals(jumpAction.action)) {
                    result = openDownloads(jumpAction);
                } else if (FAVORITES_ACTION.equals(jumpAction.action)) {
                    result = openFavorites();
                } else if (SEARCH_ACTION.equals(jumpAction.action)) {
                    result = openSearch(jumpAction);
                } else if (CHANNEL_ACTION.equals(jumpAction.action)) {
                    result = openVclassMain(jumpAction);
                } else if (FANTUAN_OPEN_VOTE_ACTION.equals(jumpAction.action)) {
                    result = redirectIfAgeMode() ? false : openFantuanRequest(jumpAction);
                } else if (FANTUAN_VOTING_ACTION.equals(jumpAction.action)) {
                    result = redirectIfAgeMode() ? false : openVoteDetail(jumpAction);
                } else if (FANTUAN_ACT_CENTER_ACTION.equals(jumpAction.action)) {
                    result = redirectIfAgeMode() ? false : openActCenter(jumpAction);
                } else if (FANTUAN_STAR_COMING_ACTION.equals(jumpAction.action)) {
                    result = redirectIfAgeMode() ? false : openStarComing(jumpAction);
                } else if (COLUMN_ACTION.equals(jumpAction.action)) {
                    result = openColumn(jumpAction);
                } else if (COLUMN_LIST_ACTION.equals(jumpAction.action)) {
                    result = openColumnList(jumpAction);
                } else if (COLUMN_UP_ACTION.equals(jumpAction.action)) {
                    result = openHotUp();
                } else if (SKIN_DETAIL_ACTION.equals(jumpAction.action)) {
                    result = openSkinDetail(jumpAction);
                } else if (SKIN_LIST_ACTION.equals(jumpAction.action)) {
                    result = openSkinList(jumpAction);
                } else if (USER_INFO_ACTION.equals(jumpAction.action)) {
                    result = openPersonalHome(jumpAction);
                } else if (YouLiaoRouter.isOutsideJump(jumpAction)) {
                    YouLiaoRouter.doJump(this, jumpAction);
                    result = true;
                } else if (LIVE_RADIO_ACTION.equals(jumpAction.action)) {
                    result = openAudioLive(jumpAction);
                } else {
                    // Unknown actions still open the app's main screen and count as a successful
                    // jump.
                    result = openMainHome(jumpAction);
                }
                // Runs regardless of the helper's result, so from, dc and params are saved and the
                // click is reported even when the target screen did not open.
                saveRchFromParams(jumpAction);
                saveRdcFromParams(jumpAction);
                saveParamsValue(jumpAction);
                reportJumpStatistics(jumpAction);
            }
        }
        return result;
    }

    /**
     * Reads params without a null check, so it relies on the parsed action carrying a map; an
     * absent feedId is passed on as null.
     */
    private boolean openFantuanBestFeed(JumpAction jumpAction) {
        FantuanBestFeedsActivity.start(ImgoOpenActivity.this,
                jumpAction.params.get("feedId"));
        return true;
    }

    /**
     * When age mode is on, opens the main screen on a fixed channel with a delayed jump and shows
     * a hint toast. It returns true so the caller drops the requested page. Otherwise it returns
     * false with no side effects.
     */
    public boolean redirectIfAgeMode() {
        boolean result = false;
        if (AgeDataModel.getInstance().isAgeModeOn()) {
            Intent intent = new Intent(ImgoOpenActivity.this, MainActivity.class);
            // The same channel id appears as an extra and as jump_id inside the bundle, matching
            // the layout openVclassMain builds.
            intent.putExtra("vclassId", "60");
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_delay_jump", true);
            bundle.putString("jump_id", "60");
            bundle.putString("jump_kind", "7");
            intent.putExtra("extra_outside_jump_data", bundle);
            startActivity(intent);
            ToastUtil.show(AppContextHolder.getContext().getResources()
                    .getString(com.rallerel.imgo.activity.R.string.age_mode_jump_hint));
            result = true;
        }
        return result;
    }

    /**
     * Returns false when artistId is empty. tab is forwarded only when it parses as a number; e.g.
     * "2" becomes KEY_TAB 2, and "abc" is dropped.
     */
    public boolean openPersonalHome(JumpAction jumpAction) {
        String artistId = jumpAction.params.get("artistId");
        if (TextUtils.isEmpty(artistId)) {
            return false;
        }
        Router.RouterBuilder builder = new Router.RouterBuilder();
        builder.withPath("/mgtv/PersonalHomePageActivity");
        builder.withString("KEY_UUID", artistId);
        String tab = jumpAction.params.get("tab");
        if (!TextUtils.isEmpty(tab) && ParseUtils.isNumeric(tab)) {
            builder.withInt("KEY_TAB", ParseUtils.parseInt(tab));
        }
        String playListType = jumpAction.params.get("playListType");
        if (!TextUtils.isEmpty(playListType)) {
            builder.withString("KEY_PLAY_LIST_TYPE", playListType);
        }
        builder.build2().navigateFrom(ImgoOpenActivity.this);
        return true;
    }

    /**
     * Always returns true; the pre value is attached only when present.
     */
    private boolean openSkinList(JumpAction jumpAction) {
        Intent intent = new Intent(this, SkinListActivity.class);
        String skinPre = jumpAction.params.get("pre");
        if (!TextUtils.isEmpty(skinPre)) {
            intent.putExtra("intent_key_skin_pre", skinPre);
        }
        startActivity(intent);
        return true;
    }

    /**
     * Returns true even when skinid is empty and no screen is started.
     */
    private boolean openSkinDetail(JumpAction jumpAction) {
        String id = jumpAction.params.get("skinid");
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(this, SkinDetailActivity.class);
            intent.putExtra("intent_key_skin_id", id);
            String skinPre = jumpAction.params.get("pre");
            if (!TextUtils.isEmpty(skinPre)) {
                intent.putExtra("intent_key_skin_pre", skinPre);
            }
            startActivity(intent);
        }
        return true;
    }

    /**
     * Always returns true. A startup value of exactly "1" starts the play history screen in auto
     * mode, and any other value starts it normally.
     */
    @WithTryCatchRuntime
    private boolean gotoPlayHistory(JumpAction jumpAction) {
        boolean result = false;
        {
            {
                boolean isAuto = false;
                if (jumpAction != null) {
                    if (jumpAction.params != null) {
                        String autoValue = jumpAction.params.get("startup");
                        isAuto = TextUtils.equals("1", autoValue);
                        String from = jumpAction.params.get("from");
                        // Only this exact from code is recorded in HwSchemaManager; other from
                        // values are ignored here.
                        if (TextUtils.equals(from, "g100103")) {
                            HwSchemaManager.getInstance().setSchemaCode(from);
                        }
                    }
                }
                PlayRecordActivity.start(ImgoOpenActivity.this, isAuto);
                result = true;
            }
        }
        return result;

    }

    /**
     * Always opens the downloads screen. The from code is recorded only when it matches this
     * action's code.
     */
    private boolean openDownloads(JumpAction jumpAction) {
        if (jumpAction != null) {
            {
                if (jumpAction.params != null) {
                    String from = jumpAction.params.get("from");
                    if (TextUtils.equals(from, "g100102")) {
                        HwSchemaManager.getInstance().setSchemaCode(from);
                    }
                }
            }
        }
        Intent intent = new Intent(ImgoOpenActivity.this, DownloadActivity.class);
        // CLEAR_TOP reuses an existing downloads screen in the task and drops the activities above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        return true;
    }

    private boolean openFavorites() {
        new Router.RouterBuilder().withPath("/mgtv/MeUserCollectActivity")
                .build2().navigateFrom(ImgoOpenActivity.this);
        return true;
    }

    /**
     * Always opens search. A missing keyword becomes "" and a long one is cut, so a 60-character
     * keyword arrives as its first 50 characters.
     */
    private boolean openSearch(JumpAction jumpAction) {
        String keyword = "";
        if (jumpAction != null) {
            {
                if (jumpAction.params != null) {
                    keyword = jumpAction.params.get("keyword") == null ?
                            "" : jumpAction.params.get("keyword");
                    if (keyword != null && keyword.length() > 50) {
                        keyword = keyword.substring(0, 50);
                    }
                }
            }
        }
        // The third argument tells SearchActivity.startWithKeyword where the search came from.
        SearchActivity.startWithKeyword(ImgoOpenActivity.this, keyword, 3);
        return true;
    }

    private boolean openVideoClipsDetail(JumpAction jumpAction) {
        YouLiaoRouter.gotoVideoClipsDetail(jumpAction);
        return true;
    }

    private boolean openVideoClips(JumpAction jumpAction) {
        YouLiaoRouter.gotoVideoClipsActivity(jumpAction);
        return true;
    }

    /**
     * The url parameter is found by getUrlParam, which ignores key case. Any URL that is not
     * http/https or fails the domain whitelist returns false, and an empty url stays empty and
     * fails isNetworkUrl.
     */
    private boolean openWebView(JumpAction jumpAction, boolean needDecode) {
        String url = getUrlParam(jumpAction);
        // Decoding happens before validation, so a percent-encoded http URL is decoded first and
        // then checked as a plain URL.
        String pageUrl = needDecode && !TextUtils.isEmpty(url) ? URLDecoder.decode(url) : url;
        if (!URLUtil.isNetworkUrl(pageUrl) || !WebViewDomainWhitelist.isAllowedUrl(pageUrl)) {
            return false;
        } else {
            WebActivity.startWithUrl(ImgoOpenActivity.this, pageUrl, 0);
            return true;
        }
    }

    /**
     * activityId and cameraId are passed through as-is and may be null.
     */
    private boolean openSceneLive(JumpAction jumpAction) {
        LiveEntry.startSceneLive(this, jumpAction.params.get("activityId"),
                jumpAction.params.get("cameraId"));
        return true;
    }

    private boolean openAudioLive(JumpAction jumpAction) {
        AudioLiveEntry.startAudioLive(this, jumpAction.params.get("activityId"));
        return true;
    }

    /**
     * Uses the auid parameter plus the resolution and country held in globalState.
     */
    private boolean openLivePlayer(JumpAction jumpAction) {
        MGLiveUtil.getInstance().startLivePlayActivity(this,
                jumpAction.params.get("auid"),
                globalState.resolution, globalState.country);
        return true;
    }

    /**
     * Always returns true. start_time is in seconds and is converted once to milliseconds for the
     * player and once to whole seconds for MetadataManager.
     */
    private boolean openVodPlayer(JumpAction jumpAction) {
        String videoId = jumpAction.params.get("videoId");
        String clipId = jumpAction.params.get("clipId");
        String plId = jumpAction.params.get("plId");
        String commentId = jumpAction.params.get("commentId");
        String start_time = jumpAction.params.get("start_time");
        String barrage_id = jumpAction.params.get("barrage");
        String referPageId = jumpAction.params.get("fpa");

        float start_time_float = ParseUtils.parseFloat(start_time);
        // Example: "12.5" gives 12500 ms and 12 s, while zero or a negative value gives 0 for
        // both.
        int start_time_millis = Float.compare(start_time_float, 0f) <= 0 ? 0 : (int) (start_time_float * 1000);
        int start_time_int = Float.compare(start_time_float, 0f) <= 0 ? 0 : (int) start_time_float;

        // The barrage id and start second are stored in MetadataManager before either player
        // starts, so the player can pick them up.
        MetadataManager.getInstance().setBarrage(barrage_id);
        MetadataManager.getInstance().setStartTime(start_time_int);
        // The immersive player is chosen only when there is a real plId (not empty, not "0"),
        // PlayerSettings.getPlayType() returns 6 and the network is connected. Otherwise the
        // standard VOD page opens.
        if (!TextUtils.isEmpty(plId) && !"0".equals(plId)
                && PlayerSettings.getPlayType() == 6
                && NetworkUtils2.isConnected()) {
            UserSession.getInstance().reset();
            ImmersivePlayActivity.start(this, videoId, plId);
        } else {
            // commentId falls back to -1 when ParseUtils cannot parse it and is widened to long
            // for the comment_id extra.
            new Router.RouterBuilder()
                    .withPath("/mgtv/VodPlayerPageActivity")
                    .withString("videoid", videoId)
                    .withString("plid", plId)
                    .withString("clipid", clipId)
                    .withLong("comment_id", ParseUtils.parseInt(commentId, -1))
                    .withInt("play_millis", start_time_millis)
                    .withString("report_fpa", TextUtils.isEmpty(referPageId) ? "" : referPageId)
                    .build2()
                    .navigateFrom(ImgoOpenActivity.this);
        }
        return true;
    }

    /**
     * Follows the same time conversion as openVodPlayer and adds the ivphash value. There is no
     * immersive branch, so the interactive player always opens.
     */
    private boolean openInteractVod(JumpAction jumpAction) {
        String videoId = jumpAction.params.get("videoId");
        String clipId = jumpAction.params.get("clipId");
        String plId = jumpAction.params.get("plId");
        String commentId = jumpAction.params.get("commentId");
        String ivp_hash = jumpAction.params.get("ivphash");
        String start_time = jumpAction.params.get("start_time");
        String barrage_id = jumpAction.params.get("barrage");
        String referPageId = jumpAction.params.get("fpa");
        float start_time_float = ParseUtils.parseFloat(start_time);
        int start_time_millis = Float.compare(start_time_float, 0f) <= 0 ? 0 : (int) (start_time_float * 1000);
        int start_time_int = Float.compare(start_time_float, 0f) <= 0 ? 0 : (int) start_time_float;

        MetadataManager.getInstance().setBarrage(barrage_id);
        MetadataManager.getInstance().setStartTime(start_time_int);

        new Router.RouterBuilder()
                .withPath("/mgtv/InteractVodActivity")
                .withString("videoid", videoId)
                .withString("plid", plId)
                .withString("clipid", clipId)
                .withString("ivphash", ivp_hash)
                .withLong("comment_id", ParseUtils.parseInt(commentId, -1))
                .withInt("play_millis", start_time_millis)
                .withString("report_fpa", TextUtils.isEmpty(referPageId) ? "" : referPageId)
                .build2()
                .navigateFrom(ImgoOpenActivity.this);
        return true;
    }

    /**
     * Always returns true, since openMainWithBundle also returns true. On an unfolded foldable the
     * page opens inside MainActivity as sub-type 9; otherwise the standalone homepage activity
     * opens.
     */
    private boolean openFantuanUserHomepage(JumpAction jumpAction) {
        String accountType = jumpAction.params.get("accountType");
        // uuid takes precedence; fantuanId is used only when uuid is empty.
        String fantuanId = jumpAction.params.get("uuid");
        if (TextUtils.isEmpty(fantuanId)) {
            fantuanId = jumpAction.params.get("fantuanId");
        }

        String tab = jumpAction.params.get("tab");
        // A missing or non-numeric tab leaves the tab index at 0.
        int tabInt = 0;
        if (!TextUtils.isEmpty(tab)) {
            try {
                tabInt = Integer.parseInt(tab);
            } catch (NumberFormatException ignored) {
            }
        }
        // The bundle keys mirror the arguments passed to FantuanUserHomepageActivity.start in the
        // else branch.
        if (FoldHelper.isInUnfoldedState(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_UUID", fantuanId);
            bundle.putInt("accountType", ParseUtils.parseInt(accountType, 0));
            bundle.putString("KEY_FROM", jumpAction.params.get("from"));
            bundle.putBoolean("KEY_START_DABANG", false);
            bundle.putInt("KEY_FANTUAN_TAB", tabInt);
            bundle.putBoolean("is_clear_list", true);
            return openMainWithBundle(9, bundle);
        } else {
            FantuanUserHomepageActivity.start(this, fantuanId,
                    ParseUtils.parseInt(accountType, 0), jumpAction.params.get("from"),
                    tabInt);
            return true;
        }
    }

    /**
     * Always returns true. The name is URL-decoded and an empty name becomes "". An unfolded
     * foldable uses main-screen sub-type 18.
     */
    private boolean openFantuanMembers(JumpAction jumpAction) {
        String uuid = jumpAction.params.get("fantuanId");
        String name = jumpAction.params.get("fantuanName");
        if (FoldHelper.isInUnfoldedState(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("members_fantuan_id", uuid);
            bundle.putString("members_fantuan_name", TextUtils.isEmpty(name) ? "" : URLDecoder.decode(name));
            bundle.putString("members_fantuan_from", jumpAction.params.get("from"));
            bundle.putBoolean("is_clear_list", true);
            openMainWithBundle(18, bundle);
        } else {
            FantuanMembersActivity.start(this, uuid, TextUtils.isEmpty(name) ? "" : URLDecoder.decode(name),
                    jumpAction.params.get("from"));
        }
        return true;
    }

    /**
     * A non-empty feedId opens the feed detail (sub-type 4 on an unfolded foldable). Otherwise the
     * fantuan homepage opens with accountType defaulting to 2, where openFantuanUserHomepage
     * defaults to 0.
     */
    private boolean openFantuanFeedOrHome(JumpAction jumpAction) {
        String fantuanId = jumpAction.params.get("fantuanId");
        String feedId = jumpAction.params.get("feedId");
        String accountType = jumpAction.params.get("accountType");
        String feedType = jumpAction.params.get("feedType");
        String from = jumpAction.params.get("from");
        // The detail branch ignores accountType and tab, and always passes 0 as the from value.
        if (!TextUtils.isEmpty(feedId)) {
            if (FoldHelper.isInUnfoldedState(this)) {
                Bundle bundle = new Bundle();
                bundle.putLong("extra_feed_id", ParseUtils.parseLong(feedId));
                bundle.putString("extra_fantuan_id", fantuanId);
                bundle.putInt("extra_feed_type", ParseUtils.parseInt(feedType, 0));
                bundle.putInt("extra_from", 0);
                bundle.putBoolean("is_clear_list", true);
                openMainWithBundle(4, bundle);
            } else {
                FantuanDetailActivity.start(this, feedId, fantuanId, ParseUtils.parseInt(feedType, 0), 0);
            }
        } else {
            String tab = jumpAction.params.get("tab");
            int tabInt = 0;
            if (!TextUtils.isEmpty(tab)) {
                try {
                    tabInt = Integer.parseInt(tab);
                } catch (NumberFormatException ignored) {
                }
            }
            if (FoldHelper.isInUnfoldedState(this)) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_UUID", fantuanId);
                bundle.putInt("accountType", ParseUtils.parseInt(accountType, 2));
                bundle.putString("KEY_FROM", from);
                bundle.putBoolean("KEY_START_DABANG", false);
                bundle.putInt("KEY_FANTUAN_TAB", tabInt);
                bundle.putBoolean("is_clear_list", true);
                openMainWithBundle(9, bundle);
            } else {
                FantuanUserHomepageActivity.start(this, fantuanId,
                        ParseUtils.parseInt(accountType, 2), from, tabInt);
            }
        }
        return true;
    }

    /**
     * Always returns true. The topic title is passed as an empty string, and an unfolded foldable
     * uses main-screen sub-type 6.
     */
    private boolean openFantuanTopic(JumpAction jumpAction) {
        String topicId = jumpAction.params.get("topicId");
        String feedId = jumpAction.params.get("feedId");
        // Sets the shared GlobalState.city before the topic page opens.
        GlobalState.getInstance().city = "699";
        if (FoldHelper.isInUnfoldedState(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_HOT_TOPIC_ID", topicId);
            bundle.putString("KEY_HOT_TOPIC_TITLE", "");
            bundle.putString("KEY_HOT_TOPIC_FEEDID", feedId);
            openMainWithBundle(6, bundle);
        } else {
            FantuanTopicDetailActivity.startWithTopicAndFeed(this, topicId, "", feedId);
        }
        return true;
    }

    /**
     * Always returns true. The flag KEY_HOT_TOPIC_LIST=true is sent on both paths, so the target
     * shows the hot topic list.
     */
    private boolean openTopicList(JumpAction jumpAction) {
        String cardName = jumpAction.params.get("cardName");
        if (FoldHelper.isInUnfoldedState(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_FANTUAN_CARD_NAME", cardName);
            bundle.putBoolean("KEY_HOT_TOPIC_LIST", true);
            bundle.putBoolean("is_clear_list", true);
            return openMainWithBundle(9, bundle);
        } else {
            // navigate() is called without this activity as the source, unlike the navigateFrom
            // calls elsewhere.
            new Router.RouterBuilder().withPath("/mgtv/FantuanTopicListActivity")
                    .withString("KEY_FANTUAN_CARD_NAME", cardName)
                    .withBoolean("KEY_HOT_TOPIC_LIST", true)
                    .build2()
                    .navigate();
            return true;
        }
    }

    /**
     * Always returns true. content is URL-decoded into the topic when present. An unfolded
     * foldable opens the publish page inside MainActivity with activity_type 16.
     */
    private boolean openFantuanPublish(JumpAction jumpAction) {
        String fantuanId = jumpAction.params.get("fantuanId");
        String name = jumpAction.params.get("fantuanName");
        String source = jumpAction.params.get("from");
        String content = jumpAction.params.get("content");
        String topic = content == null ? null : URLDecoder.decode(content);
        int from = 0;
        // Any from value containing "h5" sets from to 2, so "h5_share" gives 2 and a missing value
        // gives 0.
        if (!TextUtils.isEmpty(source) && source.contains("h5")) {
            from = 2;
        }
        // GlobalState.city is set only when a decoded topic is present, unlike openFantuanTopic,
        // which always sets it.
        if (!TextUtils.isEmpty(topic)) {
            GlobalState.getInstance().city = "699";
        }
        if (FoldHelper.isInUnfoldedState(this)) {
            Bundle bundle = new Bundle();
            bundle.putInt("activity_type", 16);
            bundle.putString("extra_fantuan_id", fantuanId);
            bundle.putString("extra_name", name);
            bundle.putString("extra_fantuan_topic", topic);
            bundle.putInt("from", from);
            bundle.putBoolean("is_clear_list", true);
            return openMainWithBundle(9, bundle);
        } else {
            new Router.RouterBuilder().withPath("/mgtv/FantuanPublishActivity")
                    .withInt("activity_type", 16)
                    .withString("extra_fantuan_id", fantuanId)
                    .withString("extra_name", name)
                    .withString("extra_fantuan_topic", topic)
                    .withInt("from", from)
                    .build2()
                    .navigate();
            return true;
        }
    }

    /**
     * Always returns true and opens the chat room with type 2 and the roomid parameter.
     */
    private boolean openChatRoom(JumpAction jumpAction) {
        ChatRoomActivity.start(this, 2,
                jumpAction.params.get("roomid"));
        return true;
    }

    /**
     * Returns false only when the action or its params map is null. Otherwise it returns true,
     * whichever screen opens.
     */
    private boolean openLocalPlayer(JumpAction jumpAction) {
        if (jumpAction != null) {
            {
                if (jumpAction.params != null) {
                    String videoId = jumpAction.params.get("videoId");
                    String clipId = jumpAction.params.get("clipId");
                    String plId = jumpAction.params.get("plId");
                    // A videoId that cannot be parsed becomes 0 before the local lookup. If no
                    // downloaded record is found, the downloads list opens instead of the player.
                    if (DownloaderManager.getInstance().existLocalDbRecord(ParseUtils.parseInt(videoId, 0))) {
                        new Router.RouterBuilder()
                                .withPath("/mgtv/VodPlayerPageActivity")
                                .withString("videoid", videoId)
                                .withString("plid", plId)
                                .withString("clipid", clipId)
                                .withLong("comment_id", -1)
                                .withString("report_fpn", "43")
                                .build2()
                                .navigateFrom(ImgoOpenActivity.this);
                    } else {
                        startActivity(new Intent(ImgoOpenActivity.this, DownloadActivity.class));
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Always returns true. The main screen gets outside-jump type 25 and, when jumpposition is
     * present, that tab index in the jump data bundle.
     */
    private boolean openMainHome(JumpAction jumpAction) {
        Intent intent = new Intent(ImgoOpenActivity.this, MainActivity.class);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 25);
        if (jumpAction != null) {
            {
                if (jumpAction.params != null) {
                    // The from code below is recorded only inside this branch, so it is ignored
                    // when jumpposition is absent.
                    if (jumpAction.params.containsKey("jumpposition")) {
                        Bundle bundle = new Bundle();
                        int tabIndex = 0;
                        String tabIndexString = jumpAction.params.get("jumpposition");
                        if (!TextUtils.isEmpty(tabIndexString)) {
                            try {
                                tabIndex = Integer.parseInt(tabIndexString);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        bundle.putInt("jump_position", tabIndex);
                        intent.putExtra("extra_outside_jump_data", bundle);
                        String from = jumpAction.params.get("from");
                        // A jumpposition that is empty or not a number leaves tab index 0 after
                        // the stack trace is printed.
                        if (TextUtils.equals(from, "g100101")) {
                            HwSchemaManager.getInstance().setSchemaCode(from);
                        }
                    }
                }
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        return true;
    }

    /**
     * Always returns true and uses outside-jump type 49. The index parameter is parsed like
     * jumpposition in openMainHome, defaulting to 0.
     */
    private boolean openFansHome(JumpAction jumpAction) {
        Intent intent = new Intent(ImgoOpenActivity.this, MainActivity.class);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 49);
        if (jumpAction != null) {
            {
                if (jumpAction.params != null) {
                    if (jumpAction.params.containsKey("index")) {
                        Bundle bundle = new Bundle();
                        String tabIndexStr = jumpAction.params.get("index");
                        int index = 0;
                        if (!TextUtils.isEmpty(tabIndexStr)) {
                            try {
                                index = Integer.parseInt(tabIndexStr);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        bundle.putInt("index", index);
                        intent.putExtra("extra_outside_jump_data", bundle);
                    }
                }
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        return true;
    }

    /**
     * Always returns true. The fixed outside-jump type 50 tells MainActivity to read the sub-page
     * from the bundle's "type" entry.
     */
    public boolean openMainWithBundle(int type, Bundle bundle) {
        Intent intent = new Intent(ImgoOpenActivity.this, MainActivity.class);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 50);
        if (null == bundle) {
            bundle = new Bundle();
        }
        // Writes into the caller's bundle, and a null bundle is replaced so that "type" is always
        // present.
        bundle.putInt("type", type);
        intent.putExtra("extra_outside_jump_data", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        return true;
    }

    /**
     * Always returns true. Every param is joined into a key=value query string without
     * re-encoding. HashMap iteration order decides the order, so {channelSelectId=3, source=0} may
     * become either "channelSelectId=3&source=0" or "source=0&channelSelectId=3".
     */
    private boolean openLibraryFilter(JumpAction jumpAction) {
        String vclassId = jumpAction.params.get("channelSelectId");

        String params = "";
        HashMap<String, String> map = jumpAction.params;
        int size = map.size();
        int i = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The last entry gets no trailing "&", and an empty map yields "".
            if (++i == size) {
                params += entry.getKey() + "=" + entry.getValue();
            } else {
                params += entry.getKey() + "=" + entry.getValue() + "&";
            }
        }
        // Logged at error level even though nothing has failed.
        Logger2.error(TAG, "size = " + size + ", filter: " + params);

        Jumper.getInstance().jumpToLibrary(ImgoOpenActivity.this, vclassId, "", params, "");
        return true;
    }

    /**
     * Always returns true. subjectid becomes JumpChildId, with JumpId and extra_page_type both 0.
     */
    private boolean openSubjectPage(JumpAction jumpAction) {
        String partId = jumpAction.params.get("subjectid");
        Intent intent = new Intent(ImgoOpenActivity.this, ChannelSecondIndexActivity.class);
        intent.putExtra("JumpId", 0);
        intent.putExtra("JumpChildId", partId);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_page_type", 0);
        intent.putExtra("JumpBundle", bundle);
        startActivity(intent);
        return true;
    }

    /**
     * Always returns true. An accountType of exactly "2" goes through Jumper with the uid, and any
     * other value opens the actor room.
     */
    private boolean openUserOrActorRoom(JumpAction jumpAction) {
        String uid = jumpAction.params.get("uid");
        String accountType = jumpAction.params.get("accountType");
        if (!TextUtils.isEmpty(accountType) && TextUtils.equals(accountType, "2")) {
            Jumper.getInstance().jumpFromAccountType(ImgoOpenActivity.this, accountType, uid);
        } else {
            MGLiveUtil.getInstance().startActorRoomActivity(this, uid,
                    globalState.resolution, globalState.country);
        }
        return true;
    }

    private boolean openDynamicDetail(JumpAction jumpAction) {
        String dyid = jumpAction.params.get("dynamicId");
        MGLiveUtil.getInstance().startDyDetailActivity(this, dyid,
                globalState.resolution, globalState.country);
        return true;
    }

    /**
     * The source parameter is stored in PaySourceHolder before the wallet screen opens.
     */
    private boolean openUserMoney(JumpAction jumpAction) {
        PaySourceHolder.getInstance().setSource(jumpAction.params.get("source"));
        MGLiveUtil.getInstance().startUserMoney(ImgoOpenActivity.this);
        return true;
    }

    /**
     * Always returns true. The whole JumpAction travels to WebActivity under JUMP_ACTION_KEY,
     * together with the alipay_result flag.
     */
    private boolean openAlipayResult(JumpAction jumpAction) {
        Intent intent = new Intent(ImgoOpenActivity.this, WebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(JUMP_ACTION_KEY, jumpAction);
        intent.putExtra("alipay_result", true);
        startActivity(intent);
        return true;
    }

    /**
     * Always returns true. The vclassId is sent both as an extra and as a delayed jump of kind
     * "7", the same layout redirectIfAgeMode uses.
     */
    private boolean openVclassMain(JumpAction jumpAction) {
        Intent intent = new Intent(ImgoOpenActivity.this, MainActivity.class);
        String channelId = jumpAction.params.get("vclassId");
        intent.putExtra("vclassId", channelId);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_delay_jump", true);
        bundle.putString("jump_id", channelId);
        bundle.putString("jump_kind", "7");
        intent.putExtra("extra_outside_jump_data", bundle);
        startActivity(intent);
        return true;
    }

    private boolean openFantuanRequest(JumpAction jumpAction) {
        RequestNewFantuanActivity.start(ImgoOpenActivity.this);
        return true;
    }

    private boolean openVoteDetail(JumpAction jumpAction) {
        FantuanVoteDetailActivity.start(ImgoOpenActivity.this, null);
        return true;
    }

    private boolean openActCenter(JumpAction jumpAction) {
        FantuanSquareActCenterActivity.start(AppContextHolder.getContext());
        return true;
    }

    private boolean openStarComing(JumpAction jumpAction) {
        FantuanSquareStarActivity.start(AppContextHolder.getContext());
        return true;
    }

    /**
     * Opens an article page for articleId, or the personal homepage for artistId when no article
     * URL can be built. It returns false when neither can be used.
     */
    private boolean openColumn(JumpAction jumpAction) {
        String artistId = jumpAction.params.get("artistId");
        String articleId = jumpAction.params.get("articleId");
        // ColumArticleListEntity.spliceArticleUrl builds the article URL, and an empty result
        // sends control to the artistId fallback.
        final String headlineUrl = ColumArticleListEntity.spliceArticleUrl(articleId);
        if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(headlineUrl)) {
            if (!TextUtils.isEmpty(artistId)) {
                PersonalHomePageActivity.start(ImgoOpenActivity.this, artistId, 6, 2, null);
                return true;
            }
        } else {
            String url = ColumArticleListEntity.appendArticleUrl(headlineUrl);
            new Router.RouterBuilder().withPath("/mgtv/WebActivity")
                    .withString("url", url)
                    .build2()
                    .navigateFrom(ImgoOpenActivity.this);
            return true;
        }
        // Reached only when there is no usable article and artistId is empty.
        return false;
    }

    /**
     * Always returns true; the tab parameter is forwarded as "type" and may be null.
     */
    private boolean openColumnList(JumpAction jumpAction) {
        final String type = jumpAction.params.get("tab");
        Intent intent = new Intent(ImgoOpenActivity.this, ColumHotActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        return true;
    }

    private boolean openHotUp() {
        startActivity(new Intent(ImgoOpenActivity.this, HotUpActivity.class));
        return true;
    }

    /**
     * partyId "1" opens a game-hall screen loaded by class name, and "4" hands arg to
     * IReaderUtils. Any other partyId returns false. mapLegacySchema turns the zhuishu URL into
     * one with partyId 4, so that URL takes the reader branch.
     */
    private boolean openThirdParty(JumpAction jumpAction) {
        String partyId = jumpAction.params.get("partyId");
        String pageId = jumpAction.params.get("pageId");
        String arg= jumpAction.params.get("arg");
        if (TextUtils.equals(partyId, "1")) {
            Class<?> cls;
            try {
                // Loaded by reflection, so if the class is not in the build,
                // ClassNotFoundException makes the jump fail with false.
                cls = Class.forName("com.talvibex.activity.GameHallGameDetailsActivity");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            if (cls != null) {
                Intent intent2 = new Intent(this, cls);
                intent2.putExtra("pageId", pageId);
                intent2.putExtra("arg", arg);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                // A PV source event is reported only after the game-hall screen has been started.
                reportPvSource("6001", "");
                return true;
            } else {
                Logger2.error(TAG, "goThirdApp cls null error");
            }
        } else if (TextUtils.equals(partyId, "4")) {
            IReaderUtils.read(this, arg);
            return true;
        } else {
            Logger2.error(TAG, "goThirdApp unkown param error");
        }
        return false;
    }

    /**
     * Reports the device uuid and channel name on every call. The scheme, uri, action, source and
     * videoId are added only when params exist.
     */
    private void reportSchemeData(JumpAction jumpAction) {
        SchemeData data = new SchemeData();
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(ImgoApplication.getChannelName());
        if (jumpAction != null) {
            {
                if (jumpAction.params != null) {
                    data.setExt1(jumpAction.scheme);
                    data.setExt2(jumpAction.uri);
                    data.setExt3(jumpAction.action);
                    data.setExt4(jumpAction.params.get("source"));
                    data.setExt5(jumpAction.params.get("videoId"));
                }
            }
        }
        SchemeEventReporter.create(AppContext.getContext()).report(data);
    }

    /**
     * Removes duplicate click reports by callt. An empty callt is always reported but still
     * overwrites lastCallt, so "a", then none, then "a" reports all three, while "a" then "a"
     * reports once.
     */
    private void reportJumpStatistics(JumpAction jumpAction) {
        if (jumpAction == null) {
            return;
        }
        String callt = jumpAction.params == null ? null : jumpAction.params.get("callt");
        if (!TextUtils.isEmpty(callt)
                && callt.equals(lastCallt)) {
            return;
        }
        lastCallt = callt;
        String dataString = "";
        if (getIntent() != null) {
            dataString = getIntent().getDataString();
            String rdc = PreferenceHelper.getString("pref_key_rdc", "");
            // Runs after saveRdcFromParams, so a dc parameter from the URL wins. Otherwise a
            // random UUID is saved, because onCreate cleared the previous value.
            if (TextUtils.isEmpty(rdc)) {
                PreferenceHelper.putStringCommit("pref_key_rdc", UUID.randomUUID().toString());
            }
        }
        // Reports the original intent data, or failing that the schema_url extra, not the
        // legacy-mapped URL.
        if (UrlUtils.isEmpty(dataString)) {
            dataString = getIntent().getStringExtra("schema_url");
        }
        ClickReport.getInstance().reportClick(dataString, false);
    }

    /**
     * 上报 PV 来源事件
     */
    public static void reportPvSource(String eid, String opened) {
        // The last three values sent to PVSourceEvent are always empty strings.
        PVSourceEvent.getInstance(AppContext.getContext()).report(eid, opened, "", "", "");
    }


    /**
     * The containsKey check needs the exact key "dc". The loop then saves the first key equal to
     * it ignoring case, so with both "dc" and "DC" present, HashMap order decides which one wins.
     */
    private void saveRdcFromParams(JumpAction jumpAction) {
        Logger2.debug(TAG, "jumpAction.scheme=" + jumpAction.scheme);
        String rdcKey;
        if (jumpAction.params != null && jumpAction.params.containsKey(DC_PARAM)) {
            Iterator<Map.Entry<String, String>> entries = jumpAction.params.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                rdcKey = entry.getKey();
                if (UrlUtils.isEmpty(rdcKey) || !rdcKey.equalsIgnoreCase(DC_PARAM))
                    continue;
                PreferenceHelper.putStringCommit("pref_key_rdc", entry.getValue());
                break;
            }
        }
    }

    /**
     * Saves the first from value synchronously and returns it, or returns "" when there is no
     * exact "from" key.
     */
    private String saveRchFromParams(JumpAction jumpAction) {
        String rchKey;
        if (jumpAction.params != null && jumpAction.params.containsKey(FROM_PARAM)) {
            Iterator<Map.Entry<String, String>> entries = jumpAction.params.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                rchKey = entry.getKey();
                if (UrlUtils.isEmpty(rchKey) || !rchKey.equalsIgnoreCase(FROM_PARAM))
                    continue;
                String rch = entry.getValue();
                PreferenceHelper.putStringCommit("pref_key_rch", rch);
                return rch;
            }
        }
        return "";
    }

    /**
     * Stores the value of the params key in GlobalState.token and returns it, or returns "" when
     * there is no exact "params" key.
     */
    private String saveParamsValue(JumpAction jumpAction) {
        String paramsKey;
        if (jumpAction.params != null && jumpAction.params.containsKey(PARAMS_KEY)) {
            Iterator<Map.Entry<String, String>> entries = jumpAction.params.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                paramsKey = entry.getKey();
                if (TextUtils.isEmpty(paramsKey) || !PARAMS_KEY.equalsIgnoreCase(paramsKey))
                    continue;
                String paramsValue = entry.getValue();
                GlobalState.getInstance().token = paramsValue;
                return paramsValue;
            }
        }
        return "";
    }

    /**
     * Injection failing with InitException means the router was not set up yet, so it is
     * initialised with the application before any open* helper navigates.
     */
    protected void initRouter() {
        try {
            Router.inject(this);
        } catch (InitException e) {
            e.printStackTrace();
            Router.init(getApplication(), false);
        } catch (HandlerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller requires an exact "url" key; the value is then taken from the first key matching
     * it ignoring case. Returns "" when absent.
     */
    private String getUrlParam(JumpAction jumpAction) {
        String urlKey;
        if (jumpAction.params != null && jumpAction.params.containsKey(URL_PARAM)) {
            Iterator<Map.Entry<String, String>> entries = jumpAction.params.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                urlKey = entry.getKey();
                if (UrlUtils.isEmpty(urlKey) || !urlKey.equalsIgnoreCase(URL_PARAM))
                    continue;
                return entry.getValue();
            }
        }
        return "";
    }

    /**
     * Exact string comparison; every other URL, including "", is returned unchanged.
     */
    private String mapLegacySchema(@NonNull String schema) {
        if (TextUtils.equals(schema, ZHUISHU_SCHEME)) {
            return BOOKSTORE_SCHEME;
        } else if (TextUtils.equals(schema, MANHUA_SCHEME)) {
            return CARTOON_SCHEME;
        }
        return schema;
    }

    /**
     * Does nothing unless an activity is given and both static deep-link fields are non-empty.
     */
    private static void showDeepLinkBack(Activity topActivity) {
        if (topActivity == null
                || TextUtils.isEmpty(deepLinkText)
                || TextUtils.isEmpty(deepLinkBackUrl)) {
            return;
        }
        // 汉字按 1 个字符、其他按半个字符计算，超过长度后截断并加省略号
        float charCount = 0;
        StringBuilder result = new StringBuilder();
        // The count is checked before each character is added. That allows at most 10 CJK
        // ideographs (count 0 to 9) or 20 other characters (count 0 to 9.5) before "..." is
        // appended. A 22-letter label keeps 20 letters plus "...".
        for (int i = 0; i < deepLinkText.length(); i++) {
            char c = deepLinkText.charAt(i);
            // This range covers the basic CJK Unified Ideographs block.
            if (c >= 0x4e00 && c <= 0x9fa5) {
                if (charCount <= 9) {
                    charCount += 1.0F;
                } else {
                    result.append("...");
                    break;
                }
            } else {
                if (charCount <= 9.5) {
                    charCount += 0.5F;
                } else {
                    result.append("...");
                    break;
                }
            }
            result.append(c);
        }
        // The button is looked up by id in the decor view, so repeated calls update the existing
        // button rather than stacking new ones.
        ViewGroup rootView = (ViewGroup) (topActivity.getWindow().getDecorView());
        View rootChild = rootView.findViewById(com.rallerel.imgo.activity.R.id.btnDeepLinkBack);
        if (rootChild == null) {
            rootChild = View.inflate(topActivity, com.rallerel.player.R.layout.view_deeplink_back, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            // New buttons sit at the bottom of the decor view, 130 dp above the edge.
            params.bottomMargin = ScreenUtil.dpToPx(topActivity, 130);
            rootView.addView(rootChild, params);
        }
        TextView nameView = rootChild.findViewById(com.rallerel.imgo.activity.R.id.tvName);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setMaxLines(1);
        nameView.setSingleLine(true);
        nameView.setText(result.toString());
        // The URL is stored as the view's tag, so the click handler uses whatever value the most
        // recent call set.
        rootChild.setTag(deepLinkBackUrl);
        rootChild.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    view.setVisibility(View.GONE);
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                    // The button is removed from its parent before the URL is opened, so one tap
                    // shows it only once.
                    String url = (String) view.getTag();
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // The VIEW intent is started from the current top activity, which may
                        // differ from the one the button was added to. Any exception, such as no
                        // app handling the URL, is printed and swallowed.
                        Activity activity = ImgoApplication.getsApplicationLike().getTopActivity();
                        if (activity != null) {
                            activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called by other screens once they are shown. Nothing appears unless a jump has set both
     * deep-link fields.
     */
    @WithTryCatchRuntime
    public static void insertDeepLinkBackButton(@Nullable Activity activity) {
        //显示深度链接功能键
        showDeepLinkBack(activity);
    }

    /**
     * 关闭页面时不使用切换动画
     */
    @Override
    public void finish() {
        // onPause reaches this override, so every exit from the routing activity happens without
        // an animation.
        super.finish();
        // Must come right after super.finish for the zero transition to take effect.
        overridePendingTransition(0, 0);
    }

}
