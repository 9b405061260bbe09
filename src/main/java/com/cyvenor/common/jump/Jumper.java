/*
 * Turns navigation requests from channel modules, library entries, search results, suggestions and
 * account links into Android screen launches. Most entry points build or receive a
 * ChannelIndexEntity ModuleDataBean and pass it to jumpFromChannel, while the search and suggest
 * methods switch directly on their own kind enums. Each case starts its target in one of three
 * ways: an explicit Intent, a RouterBuilder path with named parameters, or a static start helper
 * on the target screen. Reporting fields such as module id, data number, report fpa/fpn and sort
 * number come from an optional dataCollect object, which is either a String-to-String HashMap or a
 * bare String. One lazily created instance holds the GlobalConfig3 reference and an optional
 * channel listener. Once set through jumpFromChannelWithListener, that listener stays on the
 * shared instance and diverts topic-detail and fantuan-main jumps on every later jumpFromChannel
 * call until another call replaces it.
 */
package com.cyvenor.common.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rallerel.imgo.AnalyticsTracker;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.R;
import com.rallerel.player.utils.DecodeUtil;
import route.Router.RouterBuilder;
import com.cyvenor.common.utils.IReaderUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.utils.MGLiveUtil;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ColumArticleListEntity;
import com.cyvenor.personalcenter.helper.PersonalCenterHelper;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.audioroom.compat.AudioLiveEntry;
import com.cyvenor.ui.browser.ImgoOpenActivity;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.channel.colum.ColumArticleListActivity;
import com.cyvenor.ui.channel.colum.ColumHotActivity;
import com.cyvenor.ui.channel.colum.HotUpActivity;
import com.cyvenor.ui.channel.immersive.ImmersivePlayActivity;
import com.cyvenor.ui.channel.selected.ChannelSecondIndexActivity;
import com.cyvenor.ui.fantuan.detail.FantuanDetailActivity;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailActivity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.fantuan.vote.FantuanVoteDetailActivity;
import com.cyvenor.ui.liveroom.compat.LiveEntry;
import com.cyvenor.ui.personalhomepage.PersonalHomePageActivity;
import com.cyvenor.ui.player.chatroom.ChatRoomActivity;
import com.cyvenor.ui.search.bean.SearchJumpKind;
import com.cyvenor.ui.search.bean.SearchJumpParam;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.ui.search.transfer.SearchTransferActivity;
import com.cyvenor.ui.upgc.UpgcAccountType;
import com.cyvenor.ui.upgc.UpgcHomePageActivity;
import com.cyvenor.ui.videoclips.main.YouLiaoRouter;

import java.util.HashMap;

/**
 * Apart from the listener and the config reference, the class keeps no state. Every method other
 * than getInstance is an instance method, and several of them call getInstance() instead of this,
 * which returns the same object.
 */
public class Jumper {
    /**
     * Extra names written on every ChannelSecondIndexActivity launch in jumpFromChannel. Renaming
     * a constant changes the extra name the launched screen receives, so the reading side has to
     * change with it.
     */
    public static final String jumpIdKey = "JumpId";
    public static final String jumpChildIdKey = "JumpChildId";
    public static final String jumpBundleKey = "JumpBundle";
    /**
     * Read only as a lookup key in dataCollect maps. Whether the key is present, not its value,
     * decides the isAd flag that KIND_H5 jumps pass on.
     */
    public static final String emptyKeyOne = "";
    /**
     * Serves three roles: the key read from dataCollect maps, the key jumpToLibrary writes into
     * its own maps, and an intent extra name on channel-page launches.
     */
    public static final String moduleIdKey = "moduleid";
    public static final String emptyKeyTwo = "";
    /**
     * Read from dataCollect and written as an extra. When the map gives no value or an empty one,
     * jumpFromChannel falls back to bean.sortNo.
     */
    public static final String sortNoKey = "sortNo";
    public static final String dataNoKey = "datano";
    /**
     * Written only by the KIND_FL case. KIND_SINGLE_FL carries its filter inside the bundle under
     * extra_lib_filter instead.
     */
    public static final String jumpFilterKey = "JumpFilter";
    /**
     * Used both as the map key that supplies cid and as the extra name under which cid is sent to
     * ChannelSecondIndexActivity.
     */
    public static final String emptyKeyThree = "";

    private static final String logTag = "Jumper";
    /**
     * Declared volatile so that a thread outside the synchronized block in getInstance never sees
     * a partly constructed Jumper.
     */
    private static volatile Jumper instance;
    /**
     * Set only by jumpFromChannelWithListener and never cleared in this class. Because the
     * instance is shared, a listener set for one screen also catches later jumps started from
     * anywhere.
     */
    private FoldFantuanMainFragment.OnFragmentEventListener channelListener;

    @NonNull
    private GlobalConfig3 globalConfig;

    private Jumper() {
        globalConfig = GlobalConfig3.getInstance();
    }

    /**
     * @return Jumper
     */
    public static Jumper getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer check from each building a
        // Jumper.
        if (instance == null) {
            synchronized (Jumper.class) {
                if (instance == null) {
                    instance = new Jumper();
                }
            }
        }

        return instance;
    }

    @WithTryCatchRuntime
    public boolean isJumpToChannel(@Nullable ChannelIndexEntity.DataBean.ModuleDataBean bean) {
        // True only for a KIND_CHANNEL bean whose childId is null, empty or "0" and whose jumpId
        // is non-empty. For example, childId "0" with jumpId "12" gives true, and childId "5"
        // gives false. A null bean gives false rather than throwing.
        return bean != null
                && JumpKind.from(bean.jumpKind) == JumpKind.KIND_CHANNEL
                && (bean.childId == null || bean.childId.isEmpty() || bean.childId.equals("0"))
                && bean.jumpId != null && !bean.jumpId.isEmpty();
    }

    public void jumpFromChannelWithListener(@Nullable Context context, @Nullable ChannelIndexEntity.DataBean.ModuleDataBean bean, @Nullable Object dataCollect, FoldFantuanMainFragment.OnFragmentEventListener channelListener) {
        // The listener is stored before the jump and kept afterwards. A caller that wants the
        // plain behaviour later has to call again with null.
        this.channelListener = channelListener;
        jumpFromChannel(context, bean, dataCollect);
    }

    /**
     * @param context     上下文
     * @param bean        渠道实体对象
     * @param dataCollect 埋点上报数据源
     */
    @WithTryCatchRuntime
    public void jumpFromChannel(@Nullable Context context, @Nullable ChannelIndexEntity.DataBean.ModuleDataBean bean, @Nullable Object dataCollect) {
        // Both the context and the bean are required. With either one null, nothing is written to
        // GlobalConfig3 and nothing launches.
        if (bean == null || context == null) {
            return;
        }
        // Written before the kind is examined. The shared sort number therefore changes even for
        // kinds that never use it, or when no screen ends up launching.
        GlobalConfig3.getInstance().sortNo = bean.sortNo;
        // Empty-string defaults keep the router parameters non-null when dataCollect is absent. A
        // map entry that holds a null value still produces null here.
        String reportFpa = "";
        String cid = "";
        String sortNo = "";
        String moduleId = "";
        String dataNo = "";
        String reportFpn = "";
        boolean isAd = false;
        if (dataCollect != null) {
            if (dataCollect instanceof HashMap) {
                // The cast is unchecked, so every value read below must really be a String. Any
                // other value type fails at the assignment with a ClassCastException.
                HashMap<String, String> params = (HashMap<String, String>) dataCollect;
                if (params.containsKey(moduleIdKey)) {
                    moduleId = params.get(moduleIdKey);
                }
                if (params.containsKey(dataNoKey)) {
                    dataNo = params.get(dataNoKey);
                }
                if (params.containsKey("report_fpn")) {
                    reportFpn = params.get("report_fpn");
                }
                // Set from whether the key is present alone. It is forwarded only by the KIND_H5
                // case, as the isad parameter.
                isAd = params.containsKey(emptyKeyOne);
                if (params.containsKey("report_fpa")) {
                    reportFpa = params.get("report_fpa");
                }
                if (params.containsKey(sortNoKey)) {
                    sortNo = params.get(sortNoKey);
                }
                if (params.containsKey(emptyKeyThree)) {
                    cid = params.get(emptyKeyThree);
                }
            } else if (dataCollect instanceof String) {
                // A bare String is taken as the report fpa and nothing else. Any other object type
                // leaves every reporting field empty.
                reportFpa = (String) dataCollect;
            }
        }
        // The map wins when it supplies a non-empty value. For example, a map with no cid entry
        // and bean.cid "7" sends cid "7". The same rule applies to sortNo.
        if (TextUtils.isEmpty(cid)) {
            cid = bean.cid;
        }
        if (TextUtils.isEmpty(sortNo)) {
            sortNo = bean.sortNo;
        }
        switch (JumpKind.from(bean.jumpKind)) {
            case KIND_COLLECT:
                // A collection opens the VOD player by clip id only. Video and playlist ids are
                // empty, and comment_id -1 marks that no comment is targeted.
                new RouterBuilder()
                        .withPath("/mgtv/VodPlayerPageActivity")
                        .param("videoid", "")
                        .param("plid", "")
                        .param("clipid", bean.jumpId)
                        .param("comment_id", -1L)
                        .param("report_fpa", reportFpa)
                        .param("report_fpn", reportFpn)
                        .param("moduleid", moduleId)
                        .param("datano", dataNo)
                        .build()
                        .navigateFrom(context);
                break;
            case KIND_PL:
                // The immersive player is chosen only when all four conditions hold: a non-empty
                // jumpId, a jumpId other than "0", DecodeUtil decode type 6, and a Wi-Fi
                // connection. For example, jumpId "0" always takes the router path with plid "0".
                // onPlayStart is reported before the immersive screen starts.
                if (!TextUtils.isEmpty(bean.jumpId) && !"0".equals(bean.jumpId)
                        && DecodeUtil.getDecodeType() == 6 && NetworkUtil.isWifi()) {
                    AnalyticsTracker.getInstance().onPlayStart();
                    ImmersivePlayActivity.start(context, "", bean.jumpId);
                } else {
                    new RouterBuilder()
                            .withPath("/mgtv/VodPlayerPageActivity")
                            .param("videoid", "")
                            .param("plid", bean.jumpId)
                            .param("clipid", "")
                            .param("comment_id", -1L)
                            .param("report_fpa", reportFpa)
                            .param("report_fpn", reportFpn)
                            .param("moduleid", moduleId)
                            .param("datano", dataNo)
                            .build()
                            .navigateFrom(context);
                }
                break;
            case KIND_ACTIVITY:
                // Starts a scene live with an empty activity id, using only the bean's TV channel
                // id.
                LiveEntry.startSceneLive(context, "", bean.tvChannelId);
                break;
            case KIND_SINGLE_FL: {
                // Page type 3, like KIND_FL, but the filter travels inside the bundle and the
                // extra_show_single_content flag is added. The channel page therefore gets a
                // different extra layout from the KIND_FL case.
                Bundle bundle = new Bundle();
                bundle.putInt("extra_page_type", 3);
                bundle.putString("extra_lib_filter", bean.filter);
                Intent intent = new Intent(context, ChannelSecondIndexActivity.class);
                intent.putExtra(jumpIdKey, bean.jumpId);
                intent.putExtra(jumpChildIdKey, bean.childId);
                intent.putExtra(moduleIdKey, moduleId);
                intent.putExtra(dataNoKey, dataNo);
                intent.putExtra(jumpBundleKey, bundle);
                intent.putExtra(emptyKeyThree, cid);
                intent.putExtra(sortNoKey, sortNo);
                intent.putExtra("extra_show_single_content", true);
                context.startActivity(intent);
                break;
            }
            case KIND_FL: {
                // Page type 3, with the filter sent as a top-level JumpFilter extra instead of
                // inside the bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("extra_page_type", 3);
                Intent intent = new Intent(context, ChannelSecondIndexActivity.class);
                intent.putExtra(jumpIdKey, bean.jumpId);
                intent.putExtra(jumpChildIdKey, bean.childId);
                intent.putExtra(moduleIdKey, moduleId);
                intent.putExtra(dataNoKey, dataNo);
                intent.putExtra(jumpBundleKey, bundle);
                intent.putExtra(emptyKeyThree, cid);
                intent.putExtra(sortNoKey, sortNo);
                intent.putExtra(jumpFilterKey, bean.filter);
                context.startActivity(intent);
                break;
            }
            case KIND_OTHER:
                // Forwards pageUrl as schema_url without an emptiness check, unlike KIND_H5 and
                // KIND_BROWSER.
                new RouterBuilder()
                        .withPath("/mgtv/ImgoOpenActivity")
                        .param("schema_url", bean.pageUrl)
                        .param("moduleid", moduleId)
                        .param("datano", dataNo)
                        .build()
                        .navigateFrom(context);
                break;
            case KIND_CHANNEL: {
                // Page type 0 in the bundle. KIND_CHANNEL_LIST and KIND_CHANNEL_RANK build the
                // same intent with page types 1 and 2, so that bundle value is the only thing
                // separating the three.
                Intent intent = new Intent(context, ChannelSecondIndexActivity.class);
                intent.putExtra(jumpIdKey, bean.jumpId);
                intent.putExtra(jumpChildIdKey, bean.childId);
                intent.putExtra(moduleIdKey, moduleId);
                intent.putExtra(dataNoKey, dataNo);
                Bundle bd = new Bundle();
                bd.putInt("extra_page_type", 0);
                intent.putExtra(jumpBundleKey, bd);
                intent.putExtra(emptyKeyThree, cid);
                intent.putExtra(sortNoKey, sortNo);
                context.startActivity(intent);
                break;
            }
            case KIND_ARTIST:
                // The bean supplies only the target id. The user id and player limit come from the
                // globalConfig captured at construction.
                MGLiveUtil.getInstance().startLivePlayActivity(context, bean.jumpId, globalConfig.userId, globalConfig.maxOnlinePlayer);
                break;
            case KIND_PAY: {
                // Records the tracking event before building the URL. Most buildVipUrl arguments
                // are fixed literals; only the user id, the VIP_FROM constant and the two device
                // identifiers vary from call to call.
                VipStatistics.trackEvent("20802");
                String url = VipStatistics.getInstance(ImgoApplication.getContext()).buildVipUrl(PersonalCenterHelper.getUid(),
                        GlobalConstants.VIP_FROM, DeviceUtil.getImei(), DeviceUtil.getDeviceId(), "VIP_C", "", "",
                        "", "", "", "", "", "vip", "0", "", "");
                new RouterBuilder()
                        .withPath("/mgtv/WebActivity")
                        .param("url", url)
                        .build()
                        .navigateFrom(context);
                break;
            }
            case KIND_H5:
                if (!TextUtils.isEmpty(bean.pageUrl)) {
                    String path;
                    String paramName;
                    // Scheme URLs go to the open-activity route as schema_url, and all other URLs
                    // go to WebActivity as url. Either way the isad flag from dataCollect and the
                    // bean's adAwayAppType go along. An empty pageUrl launches nothing and shows
                    // no message.
                    if (StringUtil2.isSchemeUrl(bean.pageUrl)) {
                        path = "/mgtv/ImgoOpenActivity";
                        paramName = "schema_url";
                    } else {
                        path = "/mgtv/WebActivity";
                        paramName = "url";
                    }
                    new RouterBuilder()
                            .withPath(path)
                            .param(paramName, bean.pageUrl)
                            .param("isad", isAd)
                            .param("away_app_type", bean.adAwayAppType)
                            .build()
                            .navigateFrom(context);
                }
                break;
            case KIND_BROWSER:
                if (!TextUtils.isEmpty(bean.pageUrl)) {
                    try {
                        // Hands the URL to whatever app handles ACTION_VIEW. If startActivity
                        // throws, for example because no app handles the URI, the exception is
                        // caught and the same empty-url toast is shown as for a missing URL.
                        Uri uri = Uri.parse(bean.pageUrl);
                        Intent intentURI = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intentURI);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(R.string.empty_url);
                    }
                } else {
                    ToastUtils.show(R.string.empty_url);
                }
                break;
            case KIND_SVIDEO:
                // A single video opens the VOD player by video id alone.
                new RouterBuilder()
                        .withPath("/mgtv/VodPlayerPageActivity")
                        .param("videoid", bean.jumpId)
                        .param("plid", "")
                        .param("clipid", "")
                        .param("comment_id", -1L)
                        .param("report_fpa", reportFpa)
                        .param("report_fpn", reportFpn)
                        .param("moduleid", moduleId)
                        .param("datano", dataNo)
                        .build()
                        .navigateFrom(context);
                break;
            case KIND_COLLECT_VIDEO:
                // childId is the video id and jumpId is the clip id. The meaning of the two bean
                // fields therefore depends on the kind.
                new RouterBuilder()
                        .withPath("/mgtv/VodPlayerPageActivity")
                        .param("videoid", bean.childId)
                        .param("plid", "")
                        .param("clipid", bean.jumpId)
                        .param("comment_id", -1L)
                        .param("report_fpa", reportFpa)
                        .param("report_fpn", reportFpn)
                        .param("moduleid", moduleId)
                        .param("datano", dataNo)
                        .build()
                        .navigateFrom(context);
                break;
            case KIND_PL_VIDEO:
                // Same immersive conditions as KIND_PL. Here childId is also passed as the
                // starting video, and on the router path as videoid.
                if (!TextUtils.isEmpty(bean.jumpId) && !"0".equals(bean.jumpId)
                        && DecodeUtil.getDecodeType() == 6 && NetworkUtil.isWifi()) {
                    AnalyticsTracker.getInstance().onPlayStart();
                    ImmersivePlayActivity.start(context, bean.childId, bean.jumpId);
                } else {
                    new RouterBuilder()
                            .withPath("/mgtv/VodPlayerPageActivity")
                            .param("videoid", bean.childId)
                            .param("plid", bean.jumpId)
                            .param("clipid", "")
                            .param("comment_id", -1L)
                            .param("report_fpa", reportFpa)
                            .param("report_fpn", reportFpn)
                            .param("moduleid", moduleId)
                            .param("datano", dataNo)
                            .build()
                            .navigateFrom(context);
                }
                break;
            case KIND_LIVE_MULT:
                // Any non-null activityId, even an empty one, takes the activity path. Only a null
                // activityId falls back to the TV channel id.
                if (bean.activityId != null) {
                    LiveEntry.startSceneLive(context, bean.activityId, "");
                } else {
                    LiveEntry.startSceneLive(context, "", bean.tvChannelId);
                }
                break;
            case KIND_LIVE_H5:
                // Behaves the same as KIND_OTHER: pageUrl goes unchecked to the open-activity
                // route with the reporting ids.
                new RouterBuilder()
                        .withPath("/mgtv/ImgoOpenActivity")
                        .param("schema_url", bean.pageUrl)
                        .param("moduleid", moduleId)
                        .param("datano", dataNo)
                        .build()
                        .navigateFrom(context);
                break;
            case KIND_CHANNEL_LIST: {
                Intent intent = new Intent(context, ChannelSecondIndexActivity.class);
                intent.putExtra(jumpIdKey, bean.jumpId);
                intent.putExtra(jumpChildIdKey, bean.childId);
                intent.putExtra(moduleIdKey, moduleId);
                intent.putExtra(dataNoKey, dataNo);
                Bundle bd = new Bundle();
                // Page type 1 in the bundle. The other extras match KIND_CHANNEL.
                bd.putInt("extra_page_type", 1);
                intent.putExtra(jumpBundleKey, bd);
                intent.putExtra(emptyKeyThree, cid);
                intent.putExtra(sortNoKey, sortNo);
                context.startActivity(intent);
                break;
            }
            case KIND_CHANNEL_RANK: {
                Intent intent = new Intent(context, ChannelSecondIndexActivity.class);
                intent.putExtra(jumpIdKey, bean.jumpId);
                intent.putExtra(jumpChildIdKey, bean.childId);
                intent.putExtra(moduleIdKey, moduleId);
                intent.putExtra(dataNoKey, dataNo);
                Bundle bd = new Bundle();
                // Page type 2 in the bundle. The other extras match KIND_CHANNEL.
                bd.putInt("extra_page_type", 2);
                intent.putExtra(jumpBundleKey, bd);
                intent.putExtra(emptyKeyThree, cid);
                intent.putExtra(sortNoKey, sortNo);
                context.startActivity(intent);
                break;
            }
            case KIND_LIVE_ACTOR_ROOM:
                // Like KIND_ARTIST, takes only the target id from the bean and the user id and
                // player limit from globalConfig.
                MGLiveUtil.getInstance().startActorRoomActivity(context, bean.jumpId, globalConfig.userId, globalConfig.maxOnlinePlayer);
                break;
            case KIND_TOPIC_DETAIL:
                // 设置了监听时交给监听处理
                if (channelListener != null) {
                    // The listener receives event code 6 with the topic id and title. In that case
                    // no activity starts here, and the listener decides what to show.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("KEY_HOT_TOPIC_ID", bean.jumpId);
                    bundle1.putString("KEY_HOT_TOPIC_TITLE", bean.name);
                    channelListener.onBundleReceived(6, bundle1);
                } else {
                    FantuanTopicDetailActivity.start(context, bean.jumpId, bean.name);
                }
                break;
            case KIND_IMMERSIVE:
                ImmersivePlayActivity.startWithPlayRefer(context, bean.jumpId, "", 1);
                break;
            case KIND_FANTUAN_MAIN:
                // 设置了监听时交给监听处理
                if (channelListener != null) {
                    // KEY_FROM is put twice. The second put replaces the null, so the listener
                    // sees "" when moduleId is empty and "native-external" otherwise. The account
                    // type is parsed from childId with a default of 0.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("KEY_UUID", bean.jumpId);
                    bundle1.putInt("accountType", NumberUtil.parseInt(bean.childId, 0));
                    bundle1.putString("KEY_FROM", null);
                    bundle1.putBoolean("KEY_START_DABANG", true);
                    bundle1.putInt("KEY_FANTUAN_TAB", 0);
                    bundle1.putString("KEY_FROM", TextUtils.isEmpty(moduleId) ? "" : "native-external");
                    channelListener.onBundleReceived(9, bundle1);
                } else {
                    // NumberUtil.parseInt falls back to 0, so empty or non-numeric ids count as 0
                    // here. Only when both ids parse to 0 and the caller is MainActivity does the
                    // fixed scheme URL open, started from the application context. All other cases
                    // open the user homepage.
                    if (NumberUtil.parseInt(bean.childId,0) == 0 && NumberUtil.parseInt(bean.jumpId,0) == 0 && context instanceof MainActivity){
                        ImgoOpenActivity.start(ImgoApplication.getContext(), "imgotv://fanshome?index=0");
                    }else {
                        FantuanUserHomepageActivity.startHomepageSimple(context,bean.jumpId, NumberUtil.parseInt(bean.childId,0),TextUtils.isEmpty(moduleId) ? "" : "native-external");
                    }
                }
                break;
            case KIND_FANTUAN_STAR:
                // Same arguments as the fantuan-main homepage path, plus tab index 1.
                FantuanUserHomepageActivity.startHomepageWithTab(context, bean.jumpId, NumberUtil.parseInt(bean.childId,0),TextUtils.isEmpty(moduleId) ? "" : "native-external", 1);
                break;
            case KIND_DYNAMIC_DETAIL:
                // childId is passed first and jumpId second, followed by two zero flags.
                FantuanDetailActivity.start(context, bean.childId, bean.jumpId, 0, 0);
                break;
            case KIND_GAME_DETAIL: {
                String gameId = bean.jumpId;
                try {
                    // The game screen is resolved by name at runtime. If the class is not present,
                    // ClassNotFoundException is logged and nothing launches.
                    // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
                    Class<?> clazz = Class.forName("com.talvibex.activity.GameHallGameDetailsActivity");
                    Intent intent = new Intent(context, clazz);
                    intent.putExtra("", gameId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // Reached only after startActivity returned normally, so the call is made only
                    // when the game screen was actually started.
                    ImgoOpenActivity.start("6001", "");
                } catch (ClassNotFoundException e) {
                    LogUtil.e(logTag, e.getMessage());
                }
                break;
            }
            case KIND_CREATE_VOTE:
                // Opens the vote screen with a null argument, regardless of any bean field.
                FantuanVoteDetailActivity.start(context, null);
                break;
            case KIND_COLUM_PLAYLIST:
                // A ready-made articleUrl is preferred and passed through appendArticleUrl.
                // Without one, the URL is built from jumpId by spliceArticleUrl. Both results open
                // in WebActivity.
                if (!TextUtils.isEmpty(bean.articleUrl)) {
                    String url = ColumArticleListEntity.appendArticleUrl(bean.articleUrl);
                    new RouterBuilder()
                            .withPath("/mgtv/WebActivity")
                            .param("url", url)
                            .build()
                            .navigateFrom(context);
                } else {
                    String urlString = ColumArticleListEntity.spliceArticleUrl(bean.jumpId);
                    new RouterBuilder()
                            .withPath("/mgtv/WebActivity")
                            .param("url", urlString)
                            .build()
                            .navigateFrom(context);
                }
                break;
            case KIND_COLUM_LIST: {
                // The default -1 marks a missing or non-numeric childId. For example, childId "3"
                // opens the personal homepage with type 3 and mode 5, while an empty childId opens
                // the article list, but only if jumpId is non-empty. A literal "-1" also takes the
                // article-list path.
                int type = NumberUtil.parseInt(bean.childId, -1);
                if (type != -1) {
                    PersonalHomePageActivity.start(context, bean.jumpId, type, 5, null);
                } else {
                    if (!TextUtils.isEmpty(bean.jumpId)) {
                        ColumArticleListActivity.start(context, bean.jumpId, bean.columDMId, bean.columMId);
                    }
                }
                break;
            }
            case KIND_COLUM_HOT:
                // Opens the hot list with no extras; no bean field is used.
                Intent hotIntent = new Intent(context, ColumHotActivity.class);
                context.startActivity(hotIntent);
                break;
            case KIND_HOT_UP:
                // Opens the hot-up screen with no extras; no bean field is used.
                Intent hotUpIntent = new Intent(context, HotUpActivity.class);
                context.startActivity(hotUpIntent);
                break;
            case KIND_SCHEMA_OR_URL:
                if (!TextUtils.isEmpty(bean.pageUrl)) {
                    // A URL that resolves to an installed activity first gets a leave-confirmation
                    // dialog. A URL that does not resolve, or an empty pageUrl, falls through to
                    // the mobileJumpUrl web fallback.
                    final ResolveInfo resolveInfo = IntentUtils.resolveActivity(bean.pageUrl);
                    if (resolveInfo != null) {
                        final CommonDialog d = new CommonDialog(context);
                        d.setMessage((CharSequence) context.getString(com.teltenix.R.string.confim_leave_mgtv))
                                .setLeftButtonText(com.teltenix.R.string.me_setting_confirm_dialog_btn_cancel)
                                .setRightButtonText(com.teltenix.R.string.reboot_app_dlg_btn_ok)
                                .setCancelable(true)
                                .setButtonListener(new CommonDialog.DialogButtonListener(d) {
                                    @Override
                                    public void onRightButtonClicked() {
                                        super.onRightButtonClicked();
                                        d.dismiss();
                                        // The context is cast to Activity only when the confirm
                                        // button is pressed, so a non-Activity context fails at
                                        // that point rather than when the dialog is built.
                                        IntentUtils.startIntent((Activity) context, resolveInfo, bean.pageUrl);
                                    }

                                    @Override
                                    public void onLeftButtonClicked() {
                                        super.onLeftButtonClicked();
                                        d.dismiss();
                                    }

                                });
                        d.show();
                        // Returning here skips the mobileJumpUrl fallback. The outside intent runs
                        // only if the user confirms, and cancelling just closes the dialog.
                        return;
                    }
                }
                if (!TextUtils.isEmpty(bean.mobileJumpUrl)) {
                    // Opens only when mobileJumpUrl is non-empty. Otherwise the case ends
                    // silently.
                    WebActivity.start(context, bean.mobileJumpUrl);
                }
                break;
            case KIND_INTERACTVOD:
                // Same parameter shape as KIND_COLLECT, but targets the interactive VOD route.
                new RouterBuilder()
                        .withPath("/mgtv/InteractVodActivity")
                        .param("videoid", "")
                        .param("plid", "")
                        .param("clipid", bean.jumpId)
                        .param("comment_id", -1L)
                        .param("report_fpa", reportFpa)
                        .param("report_fpn", reportFpn)
                        .param("moduleid", moduleId)
                        .param("datano", dataNo)
                        .build()
                        .navigateFrom(context);
                break;
            case KIND_INTERACTVOD_VID:
                // Like KIND_COLLECT_VIDEO, childId is the video id and jumpId the clip id, on the
                // interactive VOD route.
                new RouterBuilder()
                        .withPath("/mgtv/InteractVodActivity")
                        .param("videoid", bean.childId)
                        .param("plid", "")
                        .param("clipid", bean.jumpId)
                        .param("comment_id", -1L)
                        .param("report_fpa", reportFpa)
                        .param("report_fpn", reportFpn)
                        .param("moduleid", moduleId)
                        .param("datano", dataNo)
                        .build()
                        .navigateFrom(context);
                break;
            case KIND_AUDIO_LIVE:
                // jumpId is taken as the audio live id.
                AudioLiveEntry.startAudioLive(context, bean.jumpId);
                break;
            default:
                // Kinds not listed above, including whatever JumpKind.from returns for an
                // unrecognised string, launch nothing.
                break;
        }
    }

    @WithTryCatchRuntime
    public void jumpToLibrary(@Nullable Context c, @Nullable String kind, @Nullable String requestId, @Nullable String filter, @Nullable String moduleId) {
        // An empty kind returns early because kind becomes the bean's jumpId, which identifies the
        // library page.
        if (c == null || TextUtils.isEmpty(kind)) {
            return;
        }

        ChannelIndexEntity.DataBean.ModuleDataBean bean = new ChannelIndexEntity.DataBean.ModuleDataBean();
        // Always a KIND_FL jump. kind becomes jumpId, requestId becomes childId and filter travels
        // as the JumpFilter extra.
        bean.jumpKind = JumpKind.KIND_FL.toString();
        bean.jumpId = kind;
        bean.filter = filter;
        bean.childId = requestId;

        HashMap<String, String> params = new HashMap<>();
        // Only the module id is passed, so data number and report fields stay empty. cid and
        // sortNo fall back to this new bean's fields, which nothing here sets.
        params.put(moduleIdKey, moduleId);

        getInstance().jumpFromChannel(c, bean, params);
    }

    @WithTryCatchRuntime
    public void jumpToLibrary(@Nullable Context c, @Nullable String kind, @Nullable String requestId, @Nullable String moduleId) {
        // Uses an empty filter, so the library page opens with no preset filter.
        jumpToLibrary(c, kind, requestId, "", moduleId);
    }

    @WithTryCatchRuntime
    public void jumpToLibrary(@Nullable Context c, @Nullable ChannelIndexEntity.DataBean.ModuleDataBean dataBean, @Nullable String moduleId) {
        // Does no null checks of its own. jumpFromChannel returns silently for a null context or
        // bean, and a null moduleId becomes a null map value.
        HashMap<String, String> params = new HashMap<>();
        params.put(moduleIdKey, moduleId);

        getInstance().jumpFromChannel(c, dataBean, params);
    }

    @WithTryCatchRuntime
    public void jumpFromLibrary(@Nullable Context c, @Nullable String kind, @Nullable String clipId, @Nullable String plid) {
        // The kind code picks the bean's jumpKind. clipId always becomes jumpId and plid becomes
        // childId, whatever the code.
        if (c == null) {
            return;
        }

        ChannelIndexEntity.DataBean.ModuleDataBean bean = new ChannelIndexEntity.DataBean.ModuleDataBean();
        bean.jumpId = clipId;
        bean.childId = plid;
        if (kind != null) {
            switch (kind) {
                // Codes map as: "0" collection video, "1" collection, "2" playlist video, "3"
                // playlist, "4" interactive video with vid. Any other code, or a null kind, leaves
                // jumpKind unassigned.
                case "0":
                    bean.jumpKind = JumpKind.KIND_COLLECT_VIDEO.toString();
                    break;
                case "1":
                    bean.jumpKind = JumpKind.KIND_COLLECT.toString();
                    break;
                case "2":
                    bean.jumpKind = JumpKind.KIND_PL_VIDEO.toString();
                    break;
                case "3":
                    bean.jumpKind = JumpKind.KIND_PL.toString();
                    break;
                case "4":
                    bean.jumpKind = JumpKind.KIND_INTERACTVOD_VID.toString();
                    break;
            }
        }

        // With null dataCollect every reporting field stays empty.
        getInstance().jumpFromChannel(c, bean, null);
    }

    @WithTryCatchRuntime
    public void jumpFromLibrary(@Nullable Context c, @Nullable String kind, @Nullable String clipId, @Nullable String plid, @Nullable String h5PlayUrl) {
        if (c == null) {
            return;
        }
        ChannelIndexEntity.DataBean.ModuleDataBean bean = new ChannelIndexEntity.DataBean.ModuleDataBean();
        bean.jumpId = clipId;
        bean.childId = plid;
        // h5PlayUrl is stored as pageUrl, and only the "3" code, as KIND_H5, reads it.
        bean.pageUrl = h5PlayUrl;
        if (kind != null) {
            switch (kind) {
                // This overload maps the codes differently from the four-argument one: "0"
                // collection, "1" collection video, "2" playlist, "3" H5 page, "4" interactive
                // video with vid. A caller has to use the table of the overload it calls.
                case "0":
                    bean.jumpKind = JumpKind.KIND_COLLECT.toString();
                    break;
                case "1":
                    bean.jumpKind = JumpKind.KIND_COLLECT_VIDEO.toString();
                    break;
                case "2":
                    bean.jumpKind = JumpKind.KIND_PL.toString();
                    break;
                case "3":
                    bean.jumpKind = JumpKind.KIND_H5.toString();
                    break;
                case "4":
                    bean.jumpKind = JumpKind.KIND_INTERACTVOD_VID.toString();
                    break;
            }
        }

        getInstance().jumpFromChannel(c, bean, null);
    }

    @WithTryCatchRuntime
    public void jumpToPlayer(@Nullable Context context, @Nullable ChannelIndexEntity.DataBean.ModuleDataBean bean, @Nullable Object dataCollect) {
        // Same null guard and GlobalConfig3 sort-number write as jumpFromChannel. It reads no cid,
        // no sort number and no ad flag from dataCollect.
        if (bean == null || context == null) {
            return;
        }

        GlobalConfig3.getInstance().sortNo = bean.sortNo;
        String reportFpa = "";
        String moduleId = "";
        String dataNo = "";
        String reportFpn = "";
        if (dataCollect != null) {
            if (dataCollect instanceof HashMap) {
                HashMap<String, String> params = (HashMap<String, String>) dataCollect;
                if (params.containsKey(moduleIdKey)) {
                    moduleId = params.get(moduleIdKey);
                }
                if (params.containsKey(dataNoKey)) {
                    dataNo = params.get(dataNoKey);
                }
                if (params.containsKey("report_fpn")) {
                    reportFpn = params.get("report_fpn");
                }
            } else if (dataCollect instanceof String) {
                reportFpa = (String) dataCollect;
            }
        }

        // Handles only the playback kinds: VOD, immersive, interactive and audio live. Channel,
        // H5, live-room and fantuan kinds fall to default and launch nothing.
        switch (JumpKind.from(bean.jumpKind)) {
            case KIND_COLLECT:
                new RouterBuilder()
                        .withPath("/mgtv/VodPlayerPageActivity")
                        .param("videoid", "")
                        .param("plid", "")
                        .param("clipid", bean.jumpId)
                        .param("comment_id", -1L)
                        .param("report_fpa", reportFpa)
                        .param("report_fpn", reportFpn)
                        .param("moduleid", moduleId)
                        .param("datano", dataNo)
                        .build()
                        .navigateFrom(context);
                break;
            case KIND_PL:
                if (!TextUtils.isEmpty(bean.jumpId) && !"0".equals(bean.jumpId)
                        && DecodeUtil.getDecodeType() == 6 && NetworkUtil.isWifi()) {
                    AnalyticsTracker.getInstance().onPlayStart();
                    ImmersivePlayActivity.start(context, "", bean.jumpId);
                } else {
                    new RouterBuilder()
                            .withPath("/mgtv/VodPlayerPageActivity")
                            .param("videoid", "")
                            .param("plid", bean.jumpId)
                            .param("clipid", "")
                            .param("comment_id", -1L)
                            .param("report_fpa", reportFpa)
                            .param("report_fpn", reportFpn)
                            .param("moduleid", moduleId)
                            .param("datano", dataNo)
                            .build()
                            .navigateFrom(context);
                }
                break;
            case KIND_SVIDEO:
                new RouterBuilder()
                        .withPath("/mgtv/VodPlayerPageActivity")
                        .param("videoid", bean.jumpId)
                        .param("plid", "")
                        .param("clipid", "")
                        .param("comment_id", -1L)
                        .param("report_fpa", reportFpa)
                        .param("report_fpn", reportFpn)
                        .param("moduleid", moduleId)
                        .param("datano", dataNo)
                        .build()
                        .navigateFrom(context);
                break;
            case KIND_COLLECT_VIDEO:
                new RouterBuilder()
                        .withPath("/mgtv/VodPlayerPageActivity")
                        .param("videoid", bean.childId)
                        .param("plid", "")
                        .param("clipid", bean.jumpId)
                        .param("comment_id", -1L)
                        .param("report_fpa", reportFpa)
                        .param("report_fpn", reportFpn)
                        .param("moduleid", moduleId)
                        .param("datano", dataNo)
                        .build()
                        .navigateFrom(context);
                break;
            case KIND_PL_VIDEO:
                if (!TextUtils.isEmpty(bean.jumpId) && !"0".equals(bean.jumpId)
                        && DecodeUtil.getDecodeType() == 6 && NetworkUtil.isWifi()) {
                    AnalyticsTracker.getInstance().onPlayStart();
                    ImmersivePlayActivity.start(context, "", bean.jumpId);
                } else {
                    new RouterBuilder()
                            .withPath("/mgtv/VodPlayerPageActivity")
                            .param("videoid", bean.childId)
                            .param("plid", bean.jumpId)
                            .param("clipid", "")
                            .param("comment_id", -1L)
                            .param("report_fpa", reportFpa)
                            .param("report_fpn", reportFpn)
                            .param("moduleid", moduleId)
                            .param("datano", dataNo)
                            .build()
                            .navigateFrom(context);
                }
                break;
            case KIND_INTERACTVOD:
                new RouterBuilder()
                        .withPath("/mgtv/InteractVodActivity")
                        .param("videoid", "")
                        .param("plid", "")
                        .param("clipid", bean.jumpId)
                        .param("comment_id", -1L)
                        .param("report_fpa", reportFpa)
                        .param("report_fpn", reportFpn)
                        .param("moduleid", moduleId)
                        .param("datano", dataNo)
                        .build()
                        .navigateFrom(context);
                break;
            case KIND_INTERACTVOD_VID:
                new RouterBuilder()
                        .withPath("/mgtv/InteractVodActivity")
                        .param("videoid", bean.childId)
                        .param("plid", "")
                        .param("clipid", bean.jumpId)
                        .param("comment_id", -1L)
                        .param("report_fpa", reportFpa)
                        .param("report_fpn", reportFpn)
                        .param("moduleid", moduleId)
                        .param("datano", dataNo)
                        .build()
                        .navigateFrom(context);
                break;
            case KIND_AUDIO_LIVE:
                AudioLiveEntry.startAudioLive(context, bean.jumpId);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到 upgc 用户主页
     *
     * @param c           上下文
     * @param accountType 账号类型
     * @param accountId   用户 id
     */
    @WithTryCatchRuntime
    public void jumpFromAccountType(@Nullable Context c, @Nullable String accountType, @Nullable String accountId) {
        // Requires a context, a non-empty type and a non-empty id; if any is missing, nothing
        // opens.
        if (c == null || TextUtils.isEmpty(accountType) || TextUtils.isEmpty(accountId)) {
            return;
        }

        UpgcAccountType type = UpgcAccountType.fromString(accountType);
        // The four listed account types and KIND_UNKNOWN all open the same personal homepage with
        // zero flags and an empty source. Any other type opens nothing.
        switch (type) {
            case KIND_UNKNOWN:
            case KIND_UPGC:
            case KIND_STAR:
            case KIND_PROGRAM:
            case KIND_MGLIVE_PURPLE:
                PersonalHomePageActivity.start(c, accountId, 0, 0, "");
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    public void jumpFromAccountType(Fragment fragment, String accountType, String accountId) {
        // The Fragment overload differs: KIND_UNKNOWN opens nothing, and the four known types open
        // UpgcHomePageActivity from the fragment with mode 1.
        if (fragment == null || TextUtils.isEmpty(accountType) || TextUtils.isEmpty(accountId)) {
            return;
        }

        UpgcAccountType type = UpgcAccountType.fromString(accountType);
        switch (type) {
            case KIND_UPGC:
            case KIND_STAR:
            case KIND_PROGRAM:
            case KIND_MGLIVE_PURPLE:
                UpgcHomePageActivity.start(fragment, accountId, 1);
                break;
            case KIND_UNKNOWN:
            default:
                break;
        }
    }

    /**
     * 搜索各类型跳转
     *
     * @param ctx      上下文
     * @param jumpkind 跳转类型
     * @param param    跳转参数
     */
    @WithTryCatchRuntime
    public void jumpFormSearch(Context ctx, SearchJumpKind jumpkind, SearchJumpParam param) {
        // No null checks are made up front. A null jumpkind makes the enum switch throw
        // NullPointerException, and most cases read param without checking it. Only
        // KIND_VIDEO_CLIPS checks param for null.
        switch (jumpkind) {
            case KIND_H5_LIVE:
                new RouterBuilder()
                        .withPath("/mgtv/ImgoOpenActivity")
                        .param("schema_url", param.url)
                        .build()
                        .navigateFrom(ctx);
                break;
            case KIND_H5:
                WebActivity.start(ctx, param.url);
                break;
            case KIND_PL:
                // Immersive only for a non-empty plId other than "0", DecodeUtil decode type 6 and
                // Wi-Fi. None of these search jumps carries reporting parameters.
                if (!TextUtils.isEmpty(param.plId) && !"0".equals(param.plId)
                        && DecodeUtil.getDecodeType() == 6 && NetworkUtil.isWifi()) {
                    AnalyticsTracker.getInstance().onPlayStart();
                    ImmersivePlayActivity.start(ctx, "", param.plId);
                } else {
                    new RouterBuilder()
                            .withPath("/mgtv/VodPlayerPageActivity")
                            .param("videoid", "")
                            .param("plid", param.plId)
                            .param("clipid", "")
                            .param("comment_id", -1L)
                            .build()
                            .navigateFrom(ctx);
                }
                break;
            case KIND_COLLECT:
                new RouterBuilder()
                        .withPath("/mgtv/VodPlayerPageActivity")
                        .param("videoid", "")
                        .param("plid", "")
                        .param("clipid", param.clipId)
                        .param("comment_id", -1L)
                        .build()
                        .navigateFrom(ctx);
                break;
            case KIND_VIDEO:
                new RouterBuilder()
                        .withPath("/mgtv/VodPlayerPageActivity")
                        .param("videoid", param.videoId)
                        .param("plid", "")
                        .param("clipid", param.clipId)
                        .param("comment_id", -1L)
                        .build()
                        .navigateFrom(ctx);
                break;
            case KIND_VIDEO_CLIPS:
                if (param != null && !TextUtils.isEmpty(param.noahId)) {
                    // Opens only when a noah id is present, passing the fixed source code "14".
                    // The context is not passed along.
                    YouLiaoRouter.navigationVideoPage(param.noahId, "14", "");
                }
                break;
            case KIND_C_VIDEO:
                new RouterBuilder()
                        .withPath("/mgtv/VodPlayerPageActivity")
                        .param("videoid", param.videoId)
                        .param("plid", "")
                        .param("clipid", param.clipId)
                        .param("comment_id", -1L)
                        .build()
                        .navigateFrom(ctx);
                break;
            case KIND_P_VIDEO:
                if (!TextUtils.isEmpty(param.plId) && !"0".equals(param.plId)
                        && DecodeUtil.getDecodeType() == 6 && NetworkUtil.isWifi()) {
                    AnalyticsTracker.getInstance().onPlayStart();
                    ImmersivePlayActivity.start(ctx, param.videoId, param.plId);
                } else {
                    new RouterBuilder()
                            .withPath("/mgtv/VodPlayerPageActivity")
                            .param("videoid", param.videoId)
                            .param("plid", param.plId)
                            .param("clipid", "")
                            .param("comment_id", -1L)
                            .build()
                            .navigateFrom(ctx);
                }
                break;
            case KIND_HOMEPAGE:
                // Goes through the Context overload of jumpFromAccountType with the UPGC type's
                // string form, so a missing uid opens nothing.
                jumpFromAccountType(ctx, UpgcAccountType.KIND_UPGC.toString(), param.uid);
                break;
            case KIND_SPACE_UGC:
                // Reads the config through getInstance(), which is this same object, unlike the
                // KIND_SPACE case, which uses the field directly.
                MGLiveUtil.getInstance().startDyDetailActivity(ctx, param.dynamicId, getInstance().globalConfig.userId, getInstance().globalConfig.maxOnlinePlayer);
                break;
            case KIND_SEARCH_TRANSFER:
                SearchTransferActivity.start(ctx, param.dataUrl, param.pageType);
                break;
            case KIND_SCENE_LIVE:
                LiveEntry.startSceneLive(ctx, "", param.tvChannelId);
                break;
            case KIND_SPACE:
                // param.uid is taken as the actor-room target.
                MGLiveUtil.getInstance().startActorRoomActivity(ctx, param.uid, globalConfig.userId, globalConfig.maxOnlinePlayer);
                break;
            case KIND_INTERACTIVE_VIDEO:
                new RouterBuilder()
                        .withPath("/mgtv/InteractVodActivity")
                        .param("videoid", "")
                        .param("plid", "")
                        .param("clipid", param.clipId)
                        .param("comment_id", -1L)
                        .build()
                        .navigateFrom(ctx);
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    public void jumpFormSearch(Context ctx, SearchJumpKind jumpkind, SearchResultRenderData.ModuleData param) {
        switch (jumpkind) {
            case KIND_H5_LIVE:
                new RouterBuilder()
                        .withPath("/mgtv/ImgoOpenActivity")
                        .param("schema_url", param.url)
                        .build()
                        .navigateFrom(ctx);
                break;
            case KIND_H5:
                // The toast is shown only when a network is available and the non-Wi-Fi play
                // warning preference is on, which it is by default. It does not block the jump:
                // WebActivity opens either way.
                if (NetworkUtil.isNetworkAvailable() && PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true)) {
                    ToastUtils.show(ctx.getResources().getString(R.string.player_free_third_video_limit));
                }
                WebActivity.start(ctx, param.url);
                break;
            case KIND_PL:
                if (!TextUtils.isEmpty(param.clipId) && !"0".equals(param.clipId)
                        && DecodeUtil.getDecodeType() == 6 && NetworkUtil.isWifi()) {
                    AnalyticsTracker.getInstance().onPlayStart();
                    ImmersivePlayActivity.start(ctx, "", param.clipId);
                } else {
                    new RouterBuilder()
                            .withPath("/mgtv/VodPlayerPageActivity")
                            .param("videoid", "")
                            .param("plid", param.clipId)
                            .param("clipid", "")
                            .param("comment_id", -1L)
                            .build()
                            .navigateFrom(ctx);
                }
                break;
            case KIND_COLLECT:
                new RouterBuilder()
                        .withPath("/mgtv/VodPlayerPageActivity")
                        .param("videoid", "")
                        .param("plid", "")
                        .param("clipid", param.clipId)
                        .param("comment_id", -1L)
                        .build()
                        .navigateFrom(ctx);
                break;
            case KIND_VIDEO:
                // partId is taken as the video id, with no clip or playlist id.
                new RouterBuilder()
                        .withPath("/mgtv/VodPlayerPageActivity")
                        .param("videoid", param.partId)
                        .param("plid", "")
                        .param("clipid", "")
                        .param("comment_id", -1L)
                        .build()
                        .navigateFrom(ctx);
                break;
            case KIND_VIDEO_CLIPS:
                if (param != null && !TextUtils.isEmpty(param.noahId)) {
                    YouLiaoRouter.navigationVideoPage(param.noahId, "14", "");
                }
                break;
            case KIND_C_VIDEO:
                new RouterBuilder()
                        .withPath("/mgtv/VodPlayerPageActivity")
                        .param("videoid", param.partId)
                        .param("plid", "")
                        .param("clipid", param.clipId)
                        .param("comment_id", -1L)
                        .build()
                        .navigateFrom(ctx);
                break;
            case KIND_P_VIDEO:
                // Immersive only for a non-empty clipId other than "0", DecodeUtil decode type 6
                // and Wi-Fi. In that case partId is the starting video and clipId the playlist.
                if (!TextUtils.isEmpty(param.clipId) && !"0".equals(param.clipId)
                        && DecodeUtil.getDecodeType() == 6 && NetworkUtil.isWifi()) {
                    AnalyticsTracker.getInstance().onPlayStart();
                    ImmersivePlayActivity.start(ctx, param.partId, param.clipId);
                } else {
                    new RouterBuilder()
                            .withPath("/mgtv/VodPlayerPageActivity")
                            .param("videoid", param.partId)
                            .param("plid", param.clipId)
                            .param("clipid", "")
                            .param("comment_id", -1L)
                            .build()
                            .navigateFrom(ctx);
                }
                break;
            case KIND_HOMEPAGE:
                jumpFromAccountType(ctx, UpgcAccountType.KIND_UPGC.toString(), param.uid);
                break;
            case KIND_SPACE_UGC:
                MGLiveUtil.getInstance().startDyDetailActivity(ctx, param.dynamicId, getInstance().globalConfig.userId, getInstance().globalConfig.maxOnlinePlayer);
                break;
            case KIND_SEARCH_TRANSFER:
                // Unlike the other overload, this one also forwards the query string.
                SearchTransferActivity.start(ctx, param.dataUrl, param.pageType, param.queryString);
                break;
            case KIND_SCENE_LIVE:
                // Scene live here uses the activity id and an empty channel id, while KIND_TV_LIVE
                // below uses the TV channel id.
                LiveEntry.startSceneLive(ctx, param.activityId, "");
                break;
            case KIND_SPACE:
                MGLiveUtil.getInstance().startActorRoomActivity(ctx, param.uid, globalConfig.userId, globalConfig.maxOnlinePlayer);
                break;
            case KIND_INTERACTIVE_VIDEO:
                new RouterBuilder()
                        .withPath("/mgtv/InteractVodActivity")
                        .param("videoid", param.partId)
                        .param("plid", "")
                        .param("clipid", param.clipId)
                        .param("comment_id", -1L)
                        .build()
                        .navigateFrom(ctx);
                break;
            case KIND_BROWSER_H5:
                // Passes the whole ModuleData to WebActivity instead of a URL string.
                WebActivity.start(ctx, param);
                break;
            case KIND_FANTUAN:
                // Uses the record's own account type and sends no source marker.
                FantuanUserHomepageActivity.startHomepageSimple(ctx, param.uid, param.accountType, null);
                break;
            case KIND_FANTUAN_FEED:
                // The feed id goes first and the fantuan id second, followed by two zero flags.
                FantuanDetailActivity.start(ctx, param.feedId, param.fantuanId, 0, 0);
                break;
            case KIND_TV_LIVE:
                LiveEntry.startSceneLive(ctx, null, param.tvChannelId);
                break;
            case KIND_READ_NOVEL:
                if (!TextUtils.isEmpty(param.thirdId)) {
                    String id = param.thirdId + "";
                    // Casts the context to Activity, so this kind needs an Activity context.
                    // Appending "" leaves the id unchanged.
                    IReaderUtils.read((Activity) ctx, id);
                }
                break;
            case KIND_ZHUANLAN: {
                // The URL is always passed through appendArticleUrl before it opens in
                // WebActivity.
                String url = ColumArticleListEntity.appendArticleUrl(param.url);
                new RouterBuilder()
                        .withPath("/mgtv/WebActivity")
                        .param("url", url)
                        .build()
                        .navigateFrom(ctx);
                break;
            }
            case KIND_AUDIO_LIVE:
                AudioLiveEntry.startAudioLive(ctx, param.activityId);
                break;
            default:
                break;
        }
    }

    /**
     * 搜索频道内跳转
     *
     * @param ctx            上下文
     * @param jumpkind       跳转类型
     * @param param          跳转参数
     * @param isFromChatRoom 是否从聊天室搜索跳转
     */
    @WithTryCatchRuntime
    public void jumpFormSearch(@Nullable final Context ctx, @Nullable final SearchJumpKind jumpkind, @Nullable final SearchResultRenderData.ModuleData param, final boolean isFromChatRoom) {
        // Unlike the other search overloads, this one returns quietly when the context or the
        // record is null.
        if (ctx == null || param == null) {
            return;
        }

        // The chat-room path is taken only when the search came from a chat room and the record
        // has a part id. Otherwise the search transfer page opens with the flag passed on.
        if (isFromChatRoom && !TextUtils.isEmpty(param.partId)) {
            String itemPartName;
            // The room title is the part name when present, and otherwise the record title.
            if (!TextUtils.isEmpty(param.partName)) {
                itemPartName = param.partName;
            } else {
                itemPartName = param.title;
            }
            String listtitle = itemPartName;
            try {
                // From inside a chat room, the current room is switched in place; from any other
                // screen, a new chat room starts and the calling screen is then finished.
                if (ctx instanceof ChatRoomActivity) {
                    if (jumpkind != null) {
                        switch (jumpkind) {
                            case KIND_COLLECT:
                            case KIND_C_VIDEO:
                                ((ChatRoomActivity) ctx).switchRoom(Integer.parseInt(param.partId), param.clipId, "", listtitle);
                                break;
                            case KIND_PL:
                            case KIND_P_VIDEO:
                                ((ChatRoomActivity) ctx).switchRoom(Integer.parseInt(param.partId), "", param.clipId, listtitle);
                                break;
                            case KIND_VIDEO:
                            default:
                                ((ChatRoomActivity) ctx).switchRoom(Integer.parseInt(param.partId), "", "", listtitle);
                                break;
                        }
                    }
                } else {
                    if (jumpkind != null) {
                        // After this switch the calling screen is cast to Activity and finished,
                        // even when jumpkind is null and nothing started. If parseInt throws
                        // first, the finish is skipped.
                        switch (jumpkind) {
                            case KIND_COLLECT:
                            case KIND_C_VIDEO:
                                ChatRoomActivity.startRoomClip(ctx, Integer.parseInt(param.partId), param.clipId, "", listtitle);
                                break;
                            case KIND_PL:
                            case KIND_P_VIDEO:
                                ChatRoomActivity.startRoomClip(ctx, Integer.parseInt(param.partId), "", param.clipId, listtitle);
                                break;
                            case KIND_TV_LIVE:
                                // A TV live result opens the live screen instead of a chat room.
                                // This case exists only in the non-chat-room branch.
                                LiveEntry.startSceneLive(ctx, null, param.tvChannelId);
                                break;
                            default:
                                ChatRoomActivity.startRoomClip(ctx, Integer.parseInt(param.partId), "", "", listtitle);
                                break;
                        }
                    }
                    ((Activity) ctx).finish();
                }
            } catch (Exception e) {
                // Logs the record and kind with the exception. No fallback jump is made, so a
                // failed parse leaves the user where they are.
                Log.e(logTag, "jumpFormSearch: param = " + param + ", jumpkind = " + jumpkind, e);
                e.printStackTrace();
            }

        } else {
            // Covers both searches made outside a chat room and chat-room results that have no
            // part id.
            SearchTransferActivity.start(ctx, param.dataUrl, param.pageType, param.queryString, isFromChatRoom);
        }
    }

    @WithTryCatchRuntime
    public void jumpFromSuggest(@NonNull Context context, @NonNull SuggestJumpKind jumpKind,
                                @NonNull SuggestJumpParam jumpParam, Object dataCollect) {
        // The five playback kinds share one path. KIND_SECOND_PAGE starts a prepared intent, and
        // any other kind does nothing.
        switch (jumpKind) {
            case KIND_COLLECTION:
            case KIND_PLAYLIST:
            case KIND_SINGLE_VIDEO:
            case KIND_COLLECTION_VIDEO:
            case KIND_PLAYLIST_VIDEO:
                // Returns when none of the three ids is set, so no player opens without a target.
                if (TextUtils.isEmpty(jumpParam.videoId)
                        && TextUtils.isEmpty(jumpParam.clipId)
                        && TextUtils.isEmpty(jumpParam.plId)) {
                    return;
                }
                String reportFpa = "";
                String moduleId = "";
                String dataNo = "";
                String reportFpn = "";
                // Parsed the same way as in jumpFromChannel, but only for the playback kinds,
                // after the id check.
                if (dataCollect != null) {
                    if (dataCollect instanceof HashMap) {
                        HashMap<String, String> params = (HashMap<String, String>) dataCollect;
                        if (params.containsKey(moduleIdKey)) {
                            moduleId = params.get(moduleIdKey);
                        }
                        if (params.containsKey(dataNoKey)) {
                            dataNo = params.get(dataNoKey);
                        }
                        if (params.containsKey("report_fpn")) {
                            reportFpn = params.get("report_fpn");
                        }
                    } else if (dataCollect instanceof String) {
                        reportFpa = (String) dataCollect;
                    }
                }
                // Immersive only for a non-empty plId other than "0", DecodeUtil decode type 6 and
                // Wi-Fi, with videoId as the starting video.
                if (!TextUtils.isEmpty(jumpParam.plId) && !"0".equals(jumpParam.plId)
                        && DecodeUtil.getDecodeType() == 6 && NetworkUtil.isWifi()) {
                    AnalyticsTracker.getInstance().onPlayStart();
                    ImmersivePlayActivity.start(context, jumpParam.videoId, jumpParam.plId);
                } else {
                    // report_fpa prefers a bare-String dataCollect and falls back to
                    // jumpParam.reportFpa when that is empty. For example, a HashMap dataCollect
                    // never supplies fpa, so jumpParam.reportFpa is used.
                    new RouterBuilder()
                            .withPath("/mgtv/VodPlayerPageActivity")
                            .param("videoid", jumpParam.videoId)
                            .param("plid", jumpParam.plId)
                            .param("clipid", jumpParam.clipId)
                            .param("comment_id", -1L)
                            .param("report_fpa", TextUtils.isEmpty(reportFpa) ? jumpParam.reportFpa : reportFpa)
                            .param("report_fpn", reportFpn)
                            .param("moduleid", moduleId)
                            .param("datano", dataNo)
                            .build()
                            .navigateFrom(context);
                }
                break;
            case KIND_SECOND_PAGE:
                // Starts the intent carried in the parameter, without adding extras, only when one
                // is present.
                if (jumpParam.intent != null) {
                    context.startActivity(jumpParam.intent);
                }
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    public void jumpForJumpKind(@Nullable Context context, @Nullable String jumpId, @Nullable String jumpKind, @Nullable String childId, @Nullable HashMap<String, String> reportParams) {
        // Wraps raw strings in a fresh bean and leaves every other bean field unset. Null checks
        // and dispatch are left to jumpFromChannel, and a null reportParams leaves the reporting
        // fields empty.
        ChannelIndexEntity.DataBean.ModuleDataBean jumpBean = new ChannelIndexEntity.DataBean.ModuleDataBean();
        jumpBean.jumpId = jumpId;
        jumpBean.jumpKind = jumpKind;
        jumpBean.childId = childId;
        getInstance().jumpFromChannel(context, jumpBean, reportParams);
    }
}
