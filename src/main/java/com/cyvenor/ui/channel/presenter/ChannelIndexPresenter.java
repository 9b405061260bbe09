/*
 * Turns taps and app events on a channel's list of content modules into navigation, recommendation
 * reports and row-refresh requests. The rows shown on screen live in renderDatas, a list shared
 * with the host and with ExtraProcessHelper. Every visual change is sent back to the host
 * ChannelCallback as a ChannelMessage that carries a message name and the affected positions.
 * onClickItem branches on the clicked row's ModuleType and on an index/type pair supplied by the
 * view, then reports the click. onEventMessage patches follow and subscribe flags in place, and
 * the HTTP paths started through host.getTaskStarter() post their messages from the response
 * callbacks.
 */
package com.cyvenor.ui.channel.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.abroad.AbroadConfig;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.feed.FeedHelperRegistry;
import com.rallerel.imgo.global.GlobalConfig2;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.TimeUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.recommand.RecommendEvent;
import route.Router.RouterBuilder;
import com.teltenix.ads.api.adsloader.AdRequest;
import com.teltenix.ads.api.adsloader.AdsLoaderInterface;
import com.teltenix.params.AdRequestParams;
import com.teltenix.platform.sdk.AdPlatform;
import com.cyvenor.common.jump.JumpKind;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.common.jump.SuggestJumpKind;
import com.cyvenor.common.jump.SuggestJumpParams;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.FollowEvent;
import com.cyvenor.event.SubscribeEvent;
import com.cyvenor.live.utils.MGLiveUtil;
import com.cyvenor.net.entity.ChannelFeedbackEntity;
import com.cyvenor.net.entity.ChannelGuessEntity;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ChannelRankEntity;
import com.cyvenor.net.entity.ChannelStarEntity;
import com.cyvenor.net.entity.ChannelSvideofeedEntity;
import com.cyvenor.net.entity.ChannelUpgcEntity;
import com.cyvenor.reporter.data.pv.lob.PvLobData;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.channel.ChannelItemHolder;
import com.cyvenor.ui.channel.callback.ChannelCallback;
import com.cyvenor.ui.channel.callback.ChannelMessage;
import com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.dialog.ChannelFeedbackDialog;
import com.cyvenor.ui.channel.common.module.ModuleType;
import com.cyvenor.ui.channel.common.render.BaseRender;
import com.cyvenor.ui.channel.extra.ExtraProcessHelper;
import com.cyvenor.ui.channel.playbill.PlaybillDailyBroadcastActivity;
import com.cyvenor.ui.channel.playbill.PlaybillMySubscribeActivity;
import com.cyvenor.ui.channel.selected.ChannelIndexFragment;
import com.cyvenor.ui.channel.selected.ChannelSecondIndexActivity;
import com.cyvenor.ui.channel.utils.ChannelFeedReportHelper;
import com.cyvenor.ui.channel.utils.ListCleaner;
import com.cyvenor.ui.channel.utils.SvideoReportHelper;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.main.MainFragment;
import com.cyvenor.ui.videoclips.main.YouLiaoRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelIndexPresenter {

    private static final String TAG = "ChannelIndexPresenter";
    /**
     * Preference key read by getAbt. A stored value of 0 or less (or no stored value) produces an
     * empty abt string.
     */
    private static final String CHANNEL_INDEX_FLAG = "channel_index_flag";

    @NonNull
    final ChannelCallback host;
    /**
     * Owned by this presenter and torn down through releaseExtraProcess. It swaps short-video and
     * upgc data and holds the slide-banner ad loader, and it works on the same renderDatas list.
     */
    private final ExtraProcessHelper extraProcessHelper = new ExtraProcessHelper();
    @NonNull
    List<RenderData> renderDatas = new ArrayList<>();
    @Nullable
    ChannelIndexEntity.DataBean currentDataBean;
    /**
     * Recommendation reporter used for rank, guess, exchange and more-click reports. It is fetched
     * once in the constructor.
     */
    private RecommendEvent recommendEvent;
    /**
     * At most one download confirmation dialog is tracked at a time. showDownloadDialog dismisses
     * the previous one before building a new one.
     */
    CommonDialog confirmDialog;

    public ChannelIndexPresenter(@NonNull ChannelCallback host) {
        this.host = host;
        // The reporter is obtained with the AppContext context instead of the host context, so it
        // is ready before any click arrives.
        recommendEvent = RecommendEvent.getInstance(AppContext.getContext());
    }

    /* ---------------------------------- Event Callback ---------------------------------- */

    @WithTryCatchRuntime
    public void onClickItem(int index, @Nullable RenderData data, int type) {
        // onClickItem: index picks the item inside the row and type picks which part of it was
        // tapped. The meaning of type depends on the module: for example, -1 means change/refresh,
        // 0 means the item body, 1 means more, account or feedback, and 2 means follow or
        // feedback. A null row, or a row without its DataBean, is ignored before any global state
        // is touched.
        if (data == null || data.data == null) {
            return;
        }
        LogUtil.info(TAG, "onItemClicked - index:" + index + ", type:" + data.data.moduleType);
        // The abt value is written to the global config and to PvLobData before any navigation
        // starts, so the page opened by the jump can pick it up.
        GlobalConfig3.getInstance().abt = getAbt();
        PvLobData.abt = getAbt();
        // The module id is kept globally only when dataModuleId parses to a number above 0.
        // Otherwise it is cleared to an empty string, so a previous click's id does not leak into
        // this one.
        GlobalConfig3.getInstance().moduleId = NumberUtil.parseInt(data.data.dataModuleId) > 0 ? String.valueOf(data.data.dataModuleId) : "";
        // 上场对应栏目所在页面
        int currentPageNumber = 0;
        // channelShowIndex counts from 1, so a value of 3 reads renderDatas.get(2). That row's
        // curPageNumber is used only when the row is exchangeable (isExchange == 1); in every
        // other case datano stays 0.
        if (data.channelShowIndex > 0 && renderDatas.size() > data.channelShowIndex - 1) {
            RenderData d = renderDatas.get(data.channelShowIndex - 1);
            if (d != null && d.data != null && d.data.isExchange == 1) {
                currentPageNumber = d.curPageNumber;
            }
        }
        boolean isBanner = false;
        // Indexing values() by the ordinal yields the same constant that getModuleType returned.
        // The switch below then picks one handler per module family.
        ModuleType module = ModuleType.values()[ModuleType.getModuleType(data.data.moduleType).ordinal()];
        switch (module) {
            case banner1:
            case oldbanner:
            case bannerandnew:
            case banner:
            case verticalbanner:
            case childbanner:
                // Banner branch: the index must fall inside moduleData. isBanner then makes the
                // final click report use reportClickBanner instead of reportClickHot.
                if (data.data.moduleData == null || index >= data.data.moduleData.size()) {
                    return;
                }
                isBanner = true;
                ChannelIndexEntity.DataBean.ModuleDataBean bannerBean = data.data.moduleData.get(index);
                // An item with a non-empty melraFenUrl first notifies the slide-banner ad loader
                // of the click, then opens that URL in one of three ways. Items without it take
                // the ordinary channel jump.
                if (bannerBean != null && !StringUtil2.isEmpty((CharSequence) bannerBean.melraFenUrl)) {
                    AdsLoaderInterface bannerCreative = extraProcessHelper.getADSdkSlideBannerCreative();
                    if (bannerCreative != null) {
                        bannerCreative.onBannerClick();
                    }
                    // A melraFen value of 1 opens the URL with an external VIEW intent. A download
                    // URL first asks for confirmation. Anything else opens in the in-app web page,
                    // passing the ad UUID, the away-app type and isad=true.
                    if (1 == bannerBean.melraFen) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(bannerBean.melraFenUrl));
                        IntentUtils.startActivitySafely(host.getContext(), intent);
                    } else if (StringUtil2.isDownloadUrl(bannerBean.melraFenUrl)) {
                        showDownloadDialog(bannerBean.melraFenUrl, bannerBean.adUUID);
                    } else {
                        new RouterBuilder().withPath("/mgtv/WebActivity").withParam("url", bannerBean.melraFenUrl)
                                .withParam("adUUID", bannerBean.adUUID).withParam("away_app_type", bannerBean.adAwayAppType)
                                .withParam("isad", true).build().navigateFrom(AppContext.getContext());
                    }
                } else {
                    jumpFromChannel(index, data, currentPageNumber);
                }
                break;
            // Every module type from here to circle takes the plain channel jump, using index as
            // the position inside moduleData.
            case nonbcross:
            case bcrossm:
            case hypsog:
            case noncross:
            case dcross:
            case pcross:
            case scrossm:
            case tcross1:
            case king:
            case nonhypsog:
            case newstross:
            case vipac:
            case newstross2:
            case ipmodel:
            case slidingcross:
            case fast:
            case gcircle:
            case gcircle_2:
            case title:
            case adjtext:
            case adjtext2:
            case newentry:
            case unifiedwindow:
            case foldtextlink:
            case textlink:
            case childslideicon:
            case childslidecartoon:
            case childslidebackgroundv:
            case childslidebackgroundc:
            case adjtext3:
            case ttopicmodule:
            case ttopicmodule1:
            case vtopicmodule:
            case vtopicmodule1:
            case circle:
                jumpFromChannel(index, data, currentPageNumber);
                break;
            case childbcorss:
                // For childbcorss, type 0 always jumps to item 0 whatever the index. Type 1 opens
                // negative feedback for the first fdModuleData entry.
                if (type == 0) {
                    jumpFromChannel(0, data, currentPageNumber);
                } else if (type == 1) {
                    ChannelIndexEntity.FdModuleDataBean bean = data.data.fdModuleData.get(0);
                    showChannelReportOptionDialog(data.data.moduleType, data.position, bean, data.data.negativeFeedbackUrl, false, index, data.feedData);
                }
                break;
            case childvfdsvod:
                // Same split as childbcorss, except that both the jump and the feedback entry use
                // the clicked index.
                if (type == 0) {
                    jumpFromChannel(index, data, currentPageNumber);
                } else if (type == 1) {
                    ChannelIndexEntity.FdModuleDataBean bean = data.data.fdModuleData.get(index);
                    showChannelReportOptionDialog(data.data.moduleType, data.position, bean, data.data.negativeFeedbackUrl, false, index, data.feedData);
                }
                break;
            case newslvod:
                // newslvod only acts on type 0. It jumps by the feed item's jumpid, jumpkind and
                // childid, with report_fpa and moduleid both set to moduleId. Without a context
                // nothing opens.
                if (data.data.fdModuleData == null || index >= data.data.fdModuleData.size()) {
                    return;
                }
                ChannelIndexEntity.FdModuleDataBean newsDataBean = data.data.fdModuleData.get(index);
                if (type == 0) {
                    String reportFPA = String.valueOf(data.data.moduleId);
                    Map<String, String> extraFrom = new HashMap<>();
                    extraFrom.put("report_fpa", reportFPA);
                    extraFrom.put("moduleid", reportFPA);
                    if (host.getContext() != null) {
                        Jumper.getInstance().jumpForJumpKind(host.getContext(), newsDataBean.jumpid, newsDataBean.jumpkind, newsDataBean.childid, extraFrom);
                    }
                }
                break;
            case star:
                jumpStar(index, data);
                break;
            case more:
                // In a more row, index 1 is the change button, which requests the next page of the
                // combined cards. Any other index is an ordinary jump.
                if (index == 1) {
                    changeModuleData(data);
                } else {
                    jumpFromChannel(index, data, currentPageNumber);
                }
                break;
            case dfilter:
            case sfilter:
                // An index of -1 is the module-level entry: it opens the library for the whole
                // channel. A real index opens the library filtered by that item.
                if (index == -1) {
                    Jumper.getInstance().jumpToLibrary(host.getContext(), host.getChannelId(), null, data.data.getDataModuleId());
                } else {
                    if (data.data.moduleData == null || index >= data.data.moduleData.size()) {
                        return;
                    }
                    ChannelIndexEntity.DataBean.ModuleDataBean srcModuleData = data.data.moduleData.get(index);
                    Jumper.getInstance().jumpToLibrary(host.getContext(), srcModuleData, data.data.getDataModuleId());
                }
                break;
            case rank1:
            case rank2:
            case rank3:
                // The rank list must hold an entry at index, and that entry must be non-null,
                // before anything is reported or opened.
                if (data.rank == null || data.rank.data == null || index >= data.rank.data.size()) {
                    return;
                }
                ChannelRankEntity.DataBean rankData = data.rank.data.get(index);
                if (rankData == null) {
                    return;
                }
                //  排行榜的推荐上报
                recommendEvent.reportRankClick(DeviceUtil.getUid(), data.rank.ver, data.rank.reqid, data
                        .rank.getRcData(), "" + rankData.videoId, DeviceUtil.getGuid(), (index + 1),
                        GlobalConstants.RECOMMEND_FROM, host.getReportChannelId(), data.rank.getRcType());
                // 跳转到信息流所对应的类型
                ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = new ChannelIndexEntity.DataBean.ModuleDataBean();
                // 根据接口返回的type字段转换
                // 单视频
                if (rankData.type == 1) {
                    moduleDataBean.jumpKind = String.valueOf(JumpKind.KIND_SVIDEO.getValue());
                    moduleDataBean.jumpId = String.valueOf(rankData.videoId);
                    moduleDataBean.childId = "";
                }
                // 合辑内视频
                else if (rankData.type == 2) {
                    moduleDataBean.jumpKind = String.valueOf(JumpKind.KIND_PL_VIDEO.getValue());
                    moduleDataBean.jumpId = String.valueOf(rankData.plid);
                    moduleDataBean.childId = String.valueOf(rankData.videoId);
                }
                // 片库内视频
                else if (rankData.type == 3) {
                    moduleDataBean.jumpKind = String.valueOf(JumpKind.KIND_COLLECT_VIDEO.getValue());
                    moduleDataBean.jumpId = String.valueOf(rankData.clipId);
                    moduleDataBean.childId = String.valueOf(rankData.videoId);
                }
                // A rankData.type other than 1, 2 or 3 leaves jumpKind, jumpId and childId at the
                // new bean's defaults, and jumpToPlayer is still called. Unlike most branches,
                // report_fpa here carries moduleName rather than dataModuleId.
                Map<String, String> extraFrom = new HashMap<>();
                extraFrom.put("report_fpa", "" + data.data.moduleName);
                extraFrom.put("moduleid", "" + data.data.moduleId);
                extraFrom.put("datano", NumberUtil.valueOf(currentPageNumber));

                Jumper.getInstance().jumpToPlayer(host.getContext(), moduleDataBean, extraFrom);
                break;
            case upgc:
                // The guard applies to every upgc type, including -1. So the change action also
                // needs index to fall inside items.
                if (data.upgc != null && data.upgc.data != null && !data.upgc.data.items.isEmpty()
                        && data.upgc.data.items.size() > index) {
                    ChannelUpgcEntity.DataBean.ItemsBean item = data.upgc.data.items.get(index);
                    // For upgc: -1 swaps in another batch, 0 opens the item's video, 1 opens the
                    // author's account page, and 2 toggles follow.
                    switch (type) {
                        case -1:
                            changeUpgcData(data);
                            break;
                        case 0:
                            if (item.video != null) {
                                // The video fields are copied into a ModuleDataBean so the shared
                                // Jumper channel logic can handle this item.
                                ChannelIndexEntity.DataBean.ModuleDataBean bean = new ChannelIndexEntity.DataBean.ModuleDataBean();
                                bean.childId = item.video.childId;
                                bean.filter = item.video.filter;
                                bean.pageUrl = item.video.pageUrl;
                                bean.jumpKind = item.video.jumpKind;
                                bean.jumpId = item.video.jumpId;
                                bean.playerType = item.video.playerType;
                                bean.tvChannelId = item.video.tvChannelId;

                                // A target that is itself a channel is handed to ListCleaner. The
                                // break leaves the type switch before the regular jump is built.
                                if (Jumper.getInstance().isJumpToChannel(bean)) {
                                    ListCleaner.jumpToChannel(host, bean.jumpId);
                                    break;
                                }

                                Map<String, String> extraFromUp = new HashMap<>();
                                extraFromUp.put("report_fpa", "" + data.data.dataModuleId);
                                extraFromUp.put("moduleid", "" + data.data.moduleId);
                                extraFromUp.put("datano", NumberUtil.valueOf(currentPageNumber));
                                Jumper.getInstance().jumpFromChannel(host.getContext(), bean, extraFromUp);
                            }
                            break;
                        case 1:
                            Jumper.getInstance().jumpFromAccountType(host.getFragment(), item.accountType, item.uuid);
                            break;
                        case 2:
                            // Follow needs a logged-in user. Otherwise the user sees a toast and
                            // the login flow starts, and no request is sent.
                            if (UserManager.isLogin()) {
                                addOrRemoveFollow(item, data.position);
                            } else {
                                ToastUtils.show(R.string.toast_follow_needlogin);
                                LoginEntry.startLogin();
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case sugg2:
                // Without guess data nothing happens in this branch. The click report further down
                // still runs.
                if (data.guess != null) {
                    SuggestJumpParams jumpParams = new SuggestJumpParams();
                    switch (type) {
                        case -1:
                            // Type -1 reports the exchange, advances guess to its next page and
                            // redraws only this row.
                            recommendEvent.reportExchange(DeviceUtil.getUid(), data.guess.ver, data.guess.reqid,
                                    DeviceUtil.getGuid(), GlobalConstants.RECOMMEND_FROM, data.guess.getZxData(), "0", "0",
                                    host.getReportChannelId(), data.guess.getRcType());
                            data.guess.moveToNextPage();
                            sendUpdateMsg(data.position);
                            break;
                        case 0:
                            List<ChannelGuessEntity.DataBean> currenPage = data.guess.getCurrenPage();
                            // Type 0 reads from the currently shown guess page, so index is
                            // relative to that page, not to all guess data.
                            if (currenPage == null || index >= currenPage.size()) {
                                return;
                            }
                            ChannelGuessEntity.DataBean guessBean = currenPage.get(index);
                            recommendEvent.reportItemClick(data.guess.ver, data.guess.reqid, data.guess.getRcData(),
                                    String.valueOf(guessBean.videoId), index, host.getReportChannelId(), data.guess.getRcType());
                            // jumpkind decides which ids are filled: 1 sets clipId, 2 sets plId, 3
                            // sets videoId, 4 sets clipId and videoId, and 5 sets plId and
                            // videoId. Any other value leaves all three unset, but the jump is
                            // still attempted with SuggestJumpKind.fromInt.
                            switch (guessBean.jumpkind) {
                                case 1:
                                    jumpParams.clipId = String.valueOf(guessBean.clipId);
                                    break;
                                case 2:
                                    jumpParams.plId = String.valueOf(guessBean.plid);
                                    break;
                                case 3:
                                    jumpParams.videoId = String.valueOf(guessBean.videoId);
                                    break;
                                case 4:
                                    jumpParams.clipId = String.valueOf(guessBean.clipId);
                                    jumpParams.videoId = String.valueOf(guessBean.videoId);
                                    break;
                                case 5:
                                    jumpParams.plId = String.valueOf(guessBean.plid);
                                    jumpParams.videoId = String.valueOf(guessBean.videoId);
                                    break;
                                default:
                                    break;
                            }
                            jumpParams.fpa = data.data.moduleName;
                            Map<String, String> extraFromGuess = new HashMap<>();
                            extraFromGuess.put("report_fpa", jumpParams.fpa);
                            extraFromGuess.put("moduleid", "" + data.data.moduleId);
                            extraFromGuess.put("datano", NumberUtil.valueOf(currentPageNumber));
                            if (host.getContext() != null) {
                                Jumper.getInstance().jumpFromSuggest(host.getContext(),
                                        SuggestJumpKind.fromInt(guessBean.jumpkind), jumpParams, extraFromGuess);
                            }
                            break;
                        case 1:
                            // Type 1 opens the second-level index page only when guess has a more
                            // entry. The page is opened as page type 4, fed with the more dataUrl,
                            // and the bundle travels under JumpBundle inside jumpParams.intent.
                            if (data.guess.more != null) {
                                recommendEvent.reportMoreClick(DeviceUtil.getUid(), "0", "0", DeviceUtil.getGuid(),
                                        GlobalConstants.RECOMMEND_FROM, data.guess.getZxData(), "0", 0,
                                        NumberUtil.parseInt(host.getReportChannelId(), 0), data.guess.getRcType(), "user");
                                Intent intent = new Intent(host.getContext(), ChannelSecondIndexActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("extra_page_type", 4);
                                bundle.putString("extra_data_url", data.guess.more.dataUrl);
                                intent.putExtra("JumpBundle", bundle);
                                jumpParams.intent = intent;
                                Map<String, String> extraFromMore = new HashMap<>();
                                extraFromMore.put("report_fpa", jumpParams.fpa);
                                extraFromMore.put("moduleid", "" + data.data.moduleId);
                                extraFromMore.put("datano", NumberUtil.valueOf(currentPageNumber));
                                if (host.getContext() != null) {
                                    Jumper.getInstance().jumpFromSuggest(host.getContext(),
                                            SuggestJumpKind.KIND_SECOND_PAGE, jumpParams, extraFromMore);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case locationtag:
                if (data.data.moduleData == null || index >= data.data.moduleData.size()) {
                    return;
                }
                ChannelIndexEntity.DataBean.ModuleDataBean moduleBean = data.data.moduleData.get(index);
                // A location jump scrolls this page to the first row whose moduleId equals the
                // item's jumpId, and stops there. If no row matches, nothing happens. Every other
                // jump kind goes through the ordinary channel jump.
                if (JumpKind.KIND_LOCATION.equals(JumpKind.from(moduleBean.jumpKind))) {
                    // 定位到一级标签，只支持一级标签跳转
                    for (int num = 0; num < renderDatas.size(); num++) {
                        RenderData renderData = renderDatas.get(num);
                        if (renderData.data != null) {
                            if (TextUtils.equals(moduleBean.jumpId, renderData.data.moduleId)) {
                                // This branch relies on the host fragment being a
                                // ChannelIndexFragment, because it is cast before scrollTo is
                                // called.
                                ChannelIndexFragment channelIndexFragment = (ChannelIndexFragment) host.getFragment();
                                if (channelIndexFragment != null) {
                                    channelIndexFragment.scrollTo(num);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    Map<String, String> extraFrom2 = new HashMap<>();
                    extraFrom2.put("report_fpa", "" + data.data.dataModuleId);
                    extraFrom2.put("moduleid", "" + data.data.moduleId);
                    extraFrom2.put("datano", NumberUtil.valueOf(currentPageNumber));
                    if (host.getContext() != null) {
                        Jumper.getInstance().jumpFromChannel(host.getContext(), moduleBean, extraFrom2);
                    }
                }
                break;
            case ploback:
                // Entry 0 of moduleData is the header item. The guard checks the raw index against
                // the full list even though types 1 and 2 index into filtered sublists.
                if (ListUtil.isEmpty(data.data.moduleData) || index >= data.data.moduleData.size()) {
                    return;
                }
                ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean1 = null;
                switch (type) {
                    case 0:
                        moduleDataBean1 = data.data.moduleData.get(0);
                        break;
                    case 1:
                        // Type 1 indexes only the later items without an image, and type 2 only
                        // those with one. For example, with moduleData [A, B(img), C, D(img)],
                        // type 1 index 0 picks C and type 2 index 1 picks D.
                        List<ChannelIndexEntity.DataBean.ModuleDataBean> listNoImg = new ArrayList<>();
                        for (int i = 1; i < data.data.moduleData.size(); i++) {
                            ChannelIndexEntity.DataBean.ModuleDataBean bean = data.data.moduleData.get(i);
                            if (TextUtils.isEmpty(bean.getImgUrl(true))) {
                                listNoImg.add(bean);
                            }
                        }
                        if (listNoImg.size() > 0 && index < listNoImg.size()) {
                            moduleDataBean1 = listNoImg.get(index);
                        }
                        break;
                    case 2:
                        List<ChannelIndexEntity.DataBean.ModuleDataBean> list = new ArrayList<>();
                        for (int i = 1; i < data.data.moduleData.size(); i++) {
                            ChannelIndexEntity.DataBean.ModuleDataBean bean = data.data.moduleData.get(i);
                            if (!TextUtils.isEmpty(bean.getImgUrl(true))) {
                                list.add(bean);
                            }
                        }
                        if (list.size() > 0 && index < list.size()) {
                            moduleDataBean1 = list.get(index);
                        }
                        break;
                }
                // moduleDataBean1 stays null for an unknown type or an index past the filtered
                // list, and then the click does nothing.
                if (moduleDataBean1 != null) {
                    // 当前为栏目跳转，不能再跳转到同一二级页
                    if (Jumper.getInstance().isJumpToChannel(moduleDataBean1)) {
                        ListCleaner.jumpToChannel(host, moduleDataBean1.jumpId);
                    } else {
                        Map<String, String> extraFrom3 = new HashMap<>();
                        extraFrom3.put("report_fpa", "" + data.data.dataModuleId);
                        extraFrom3.put("moduleid", "" + data.data.moduleId);
                        extraFrom3.put("datano", NumberUtil.valueOf(currentPageNumber));
                        Jumper.getInstance().jumpFromChannel(host.getContext(), moduleDataBean1, extraFrom3);
                    }
                }
                break;
            case ssubscribe:
            case tsubscribe:
            case vsubscribe:
            case psubscribe:
            case tbroadcast:
            case vbroadcast:
                // Subscribe and broadcast modules only read the first pbModuleData entry.
                // ssubscribe always uses its first pdData item, while the others use the clicked
                // index after a bounds check.
                if (data.data.pbModuleData != null && !data.data.pbModuleData.isEmpty()) {
                    ChannelIndexEntity.PbModuleDataBean bean = data.data.pbModuleData.get(0);
                    if (bean != null && bean.pdData != null && !bean.pdData.isEmpty()) {
                        ChannelIndexEntity.PbModuleDataBean.PdDataBean pdData = null;
                        if (ModuleType.ssubscribe.equals(module)) {
                            pdData = bean.pdData.get(0);
                        } else {
                            if (index >= 0 && index < bean.pdData.size()) {
                                pdData = bean.pdData.get(index);
                            }
                        }
                        if (pdData != null) {
                            // For these modules: type 0 opens the item, 1 opens the module's more
                            // page, and -1 only sends a click event for psubscribe.
                            switch (type) {
                                case 0:
                                    // The playbill fields are copied into a ModuleDataBean so the
                                    // same channel-or-jump choice applies as for other modules.
                                    ChannelIndexEntity.DataBean.ModuleDataBean dataBean = new ChannelIndexEntity.DataBean.ModuleDataBean();
                                    dataBean.childId = pdData.childId;
                                    dataBean.pageUrl = pdData.jumpUrl;
                                    dataBean.jumpKind = pdData.jumpKind;
                                    dataBean.jumpId = pdData.jumpId;
                                    dataBean.tvChannelId = pdData.tvChannelId;

                                    if (Jumper.getInstance().isJumpToChannel(dataBean)) {
                                        ListCleaner.jumpToChannel(host, dataBean.jumpId);
                                    } else {
                                        Map<String, String> extraFrom5 = new HashMap<>();
                                        extraFrom5.put("report_fpa", "" + data.data.dataModuleId);
                                        extraFrom5.put("moduleid", "" + data.data.moduleId);
                                        extraFrom5.put("datano", NumberUtil.valueOf(currentPageNumber));
                                        Jumper.getInstance().jumpFromChannel(host.getContext(), dataBean, extraFrom5);
                                    }
                                    break;
                                case 1:
                                    // Subscribe-style modules other than ssubscribe open My
                                    // Subscriptions for a logged-in user with a context, and start
                                    // login otherwise. Broadcast modules open the daily broadcast
                                    // page for more.pbId. ssubscribe has no more action.
                                    if (ModuleType.tsubscribe.equals(module) || ModuleType.vsubscribe.equals(module)
                                            || ModuleType.psubscribe.equals(module)) {
                                        if (UserManager.isLogin() && host.getContext() != null) {
                                            // 预约单元更多
                                            PlaybillMySubscribeActivity.start(host.getContext());
                                        } else {
                                            LoginEntry.startLogin();
                                        }
                                    } else if (ModuleType.tbroadcast.equals(module) || ModuleType.vbroadcast.equals(module)) {
                                        ChannelIndexEntity.PbModuleDataBean.MoreBean moreBean = bean.more;
                                        if (moreBean != null) {
                                            PlaybillDailyBroadcastActivity.start(host.getContext(), moreBean.pbId);
                                        }
                                    }
                                    break;
                                case -1:
                                    if (ModuleType.psubscribe.equals(module)) {
                                        Map<String, String> extraParams = new HashMap<>();
                                        extraParams.put("type", String.valueOf(pdData.dataType));
                                        extraParams.put("", pdData.jumpId);
                                        extraParams.put("chid", pdData.childId);
                                        extraParams.put("tvchid", pdData.tvChannelId);
                                        extraParams.put("strid", pdData.streamId);
                                        extraParams.put("jurl", pdData.jumpUrl);
                                        // The parameter map is encoded into a single string and
                                        // handed to BigDataReporter2 as one click event.
                                        EventClickData eventData = new EventClickData("", String.valueOf(77), EventClickData.convertMapToEncodeString(extraParams));
                                        BigDataReporter2.getInstance().report(eventData);
                                    }
                                    break;
                            }
                        }
                    }
                }
                break;
            case svideofeed2:
                // svideofeed2: type 0 opens the short-video page for vs[index] and reports it.
                // Type 1 switches the main page to tab 1. Type -1 lets the helper swap the
                // short-video data. Each case then continues into the feed handling below.
                switch (type) {
                    case 0:
                        if (data.svideofeed != null && data.svideofeed.isValid() && data.svideofeed.data.vs.size() > index) {
                            ChannelSvideofeedEntity.ChannelSvideofeedVsIItemEntity vsIItemEntity = data.svideofeed.data.vs.get(index);
                            if (vsIItemEntity != null) {
                                YouLiaoRouter.navigationVideoPage(vsIItemEntity.vid, "9", "60");
                                SvideoReportHelper.reportClick(vsIItemEntity);
                            }
                        }
                        break;
                    case 1:
                        if (host.getFragment() == null) {
                            return;
                        }
                        // Walks up from the host fragment to its parent, then to that parent's
                        // parent. It switches tabs only when that grandparent is a MainFragment.
                        Fragment channelFragment = host.getFragment().getParentFragment();
                        if (channelFragment != null && channelFragment.getParentFragment() != null) {
                            Fragment mainFragment = channelFragment.getParentFragment();
                            if (mainFragment instanceof MainFragment) {
                                ((MainFragment) mainFragment).switchToFragment(1);
                            }
                        }
                        break;
                    case -1:
                        extraProcessHelper.processSvideo(renderDatas, data, true);
                        break;
                    default:
                        break;
                }
                // falls through to the feed handling below
            case zhuifeed2:
            case vfdsvod:
            case vfdsvod2:
            case vfdvvod:
            case vfdvvod2:
            case vfdlvod:
            case vfdlvod2:
                // The feed guard needs an fdModuleData entry at index. When it fails, the method
                // returns before the click report, and this also applies to clicks arriving from
                // svideofeed2.
                if (data.feedData == null || data.feedData.fdModuleData == null
                        || data.feedData.fdModuleData.size() <= index) {
                    return;
                }
                ChannelIndexEntity.FdModuleDataBean fdModuleDataBean = data.feedData.fdModuleData.get(index);
                // In feed modules, type 0 jumps and type 2 opens negative feedback. Type 1 does
                // nothing here.
                switch (type) {
                    case 0:
                        String reportId;
                        // zhuifeed2 reports its own moduleId. The other feed types report the
                        // moduleId of the page-level currentDataBean.
                        if (module == ModuleType.zhuifeed2) {
                            reportId = String.valueOf(data.data.moduleId);
                        } else {
                            reportId = currentDataBean == null ? "" : String.valueOf(currentDataBean.moduleId);
                        }
                        Map<String, String> extraFrom6 = new HashMap<>();
                        extraFrom6.put("report_fpa", reportId);
                        extraFrom6.put("moduleid", reportId);
                        Jumper.getInstance().jumpForJumpKind(host.getContext(), fdModuleDataBean.jumpid, fdModuleDataBean.jumpkind, fdModuleDataBean.childid, extraFrom6);
                        break;
                    case 2:
                        // Feedback uses the feed data's module type and negative-feedback URL, and
                        // marks the card as not being part of a combination.
                        showChannelReportOptionDialog(data.feedData.moduleType, data.position, fdModuleDataBean, data.feedData.negativeFeedbackUrl, false, index, data.feedData);
                        break;
                }
                break;
            default:
                break;
        }
        // Click report
        try {
            // The click report runs after whichever branch finished with break, and only when
            // moduleData has an entry at index. Branches that returned early send no report, and
            // any exception here is swallowed.
            if (data.data != null && data.data.moduleData != null && !data.data.moduleData.isEmpty() && data.data.moduleData.size() > index) {
                ChannelIndexEntity.DataBean.ModuleDataBean moduleData = data.data.moduleData.get(index);
                if (isBanner) {
                    ChannelFeedReportHelper.reportClickBanner(moduleData, host.getChannelId(), data.data.isReportRecommendation());
                } else {
                    ChannelFeedReportHelper.reportClickHot(moduleData, host.getChannelId(), data.data.isReportRecommendation());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onEventMessage: the concrete event class is checked first and the event code second.
     * FollowEvent code 5 updates follow flags, SubscribeEvent code 1 resets subscribe flags from
     * parallel id lists, and code 2 sets one broadcast item's flag.
     */
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        int type = event.getEventCode();
        if (event instanceof FollowEvent) {
            FollowEvent followEvent = (FollowEvent) event;
            // A follow event without a uuid cannot be matched to any row, so it is dropped.
            if (TextUtils.isEmpty(followEvent.uuid)) {
                return;
            }
            if (type == 5) {
                // Every row whose first zlData bean belongs to the followed user is updated and
                // redrawn, not just the first such row.
                for (RenderData data : renderDatas) {
                    if (data != null && data.data != null) {
                        if (!ListUtil.isEmpty(data.data.zlData)) {
                            ChannelIndexEntity.DataBean.ModuleDataBean bean = data.data.zlData.get(0);
                            if (bean != null && bean.user != null && followEvent.uuid.equals(bean.user.uuid)) {
                                bean.isFollow = followEvent.followed ? 1 : 0;
                                int index = renderDatas.indexOf(data);
                                sendUpdateMsg(index);
                            }
                        }
                    }
                }
            }
        } else if (event instanceof SubscribeEvent) {
            SubscribeEvent subscribeEvent = (SubscribeEvent) event;
            if (type == 1) {
                // aids and dataTypes are parallel comma lists. For example, "11,12" with "1,2"
                // pairs id 11 with type 1 and id 12 with type 2. If the counts differ, the whole
                // event is ignored.
                if (renderDatas.isEmpty() || TextUtils.isEmpty(subscribeEvent.aids) || TextUtils.isEmpty(subscribeEvent.dataTypes)) {
                    return;
                }
                String dataModuleIds = subscribeEvent.aids;
                String dataTypes = subscribeEvent.dataTypes;
                String[] aIds = dataModuleIds.split(",");
                String[] dataTypeList = dataTypes.split(",");
                if (aIds.length != dataTypeList.length) {
                    return;
                }
                for (RenderData data : renderDatas) {
                    if (data != null && data.data != null) {
                        if (!ListUtil.isEmpty(data.data.pbModuleData)) {
                            // 预约单元，刷新一次
                            boolean resetSubscribe = false;
                            // Only ssubscribe, tsubscribe and vsubscribe rows are scanned. Other
                            // rows that have pbModuleData fall through with resetSubscribe still
                            // false and are not redrawn.
                            ModuleType moduleType = ModuleType.values()[ModuleType.getModuleType(data.data.moduleType).ordinal()];
                            if (ModuleType.ssubscribe.equals(moduleType)
                                    || ModuleType.tsubscribe.equals(moduleType) || ModuleType.vsubscribe.equals(moduleType)) {
                                ChannelIndexEntity.PbModuleDataBean bean = data.data.pbModuleData.get(0);
                                if (bean.pdData == null || bean.pdData.size() <= 0) {
                                    continue;
                                }
                                for (ChannelIndexEntity.PbModuleDataBean.PdDataBean pdDataBean : bean.pdData) {
                                    for (int i = 0; i < aIds.length; i++) {
                                        String aid = aIds[i];
                                        String subscribeFlag = dataTypeList[i];
                                        // 订阅成功或取消时，如果id相同则刷新
                                        if (!TextUtils.isEmpty(pdDataBean.aid)
                                                && TextUtils.equals(pdDataBean.aid, aid)
                                                && TextUtils.equals(String.valueOf(pdDataBean.dataType), subscribeFlag)) {
                                            // A match always clears mIsSubscribe, whichever way
                                            // the event went. The row is redrawn once even when
                                            // several of its items match.
                                            pdDataBean.mIsSubscribe = false;
                                            resetSubscribe = true;
                                        }
                                    }
                                }
                            }
                            int position = renderDatas.indexOf(data);
                            if (resetSubscribe && position >= 0) {
                                sendUpdateMsg(position);
                            }
                        }
                    }
                }
            } else if (type == 2) {
                // Code 2 carries a single aid and dataType instead of lists. Only tbroadcast and
                // vbroadcast rows are checked.
                if (renderDatas.isEmpty() || TextUtils.isEmpty(subscribeEvent.aid)) {
                    return;
                }
                for (RenderData data : renderDatas) {
                    if (data != null && data.data != null) {
                        if (!ListUtil.isEmpty(data.data.pbModuleData)) {
                            //  每日播报 刷新一次, 如果aid匹配的话
                            boolean refreshSubscribe = false;
                            ModuleType moduleType = ModuleType.values()[ModuleType.getModuleType(data.data.moduleType).ordinal()];
                            if (ModuleType.tbroadcast.equals(moduleType) || ModuleType.vbroadcast.equals(moduleType)) {
                                ChannelIndexEntity.PbModuleDataBean bean = data.data.pbModuleData.get(0);
                                if (bean.pdData == null || bean.pdData.size() <= 0) {
                                    continue;
                                }
                                for (ChannelIndexEntity.PbModuleDataBean.PdDataBean pdDataBean : bean.pdData) {

                                    // Both aid and dataType must match. The item then takes the
                                    // event's subscribed value directly.
                                    if (!TextUtils.isEmpty(pdDataBean.aid) && TextUtils.equals(pdDataBean.aid, subscribeEvent.aid) && pdDataBean.dataType == subscribeEvent.dataType) {
                                        pdDataBean.mIsSubscribe = subscribeEvent.subscribed;
                                        refreshSubscribe = true;
                                    }
                                }
                            }
                            int position = renderDatas.indexOf(data);
                            if (refreshSubscribe && position >= 0) {
                                sendUpdateMsg(position);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * jumpStar: opens the star at index. A star whose online field is exactly "online" goes to
     * live playback, using the live page and module sources stored in GlobalConfig3. Any other
     * star opens their account page.
     */
    @WithTryCatchRuntime
    private void jumpStar(int index, @Nullable RenderData data) {
        if (data != null && data.star != null && data.star.data != null && data.star.data.users != null
                && !data.star.data.users.isEmpty() && index < data.star.data.users.size()) {
            ChannelStarEntity.DataBean.UsersBean user = data.star.data.users.get(index);
            if ("online".equals(user.online)) {
                //前往直播页
                MGLiveUtil.getInstance().startLivePlayActivity(host.getContext(), user.uid, GlobalConfig3.getInstance().livePageFrom, GlobalConfig3.getInstance().liveModuleFrom);
            } else {
                Jumper.getInstance().jumpFromAccountType(host.getContext(), user.accountType, user.uid);
            }
        }
    }

    /**
     * jumpFromChannel: data.data must be non-null, because only data itself is checked here.
     * onClickItem guarantees this before calling.
     */
    @WithTryCatchRuntime
    private void jumpFromChannel(int index, @Nullable RenderData data, int currentPageNumber) {
        if (data == null || data.data.moduleData == null || index >= data.data.moduleData.size()) {
            return;
        }
        ChannelIndexEntity.DataBean.ModuleDataBean srcModuleData = data.data.moduleData.get(index);
        if (srcModuleData == null) {
            return;
        }
        // 当前为栏目跳转，不能再跳转到同一二级页
        if (Jumper.getInstance().isJumpToChannel(srcModuleData)) {
            ListCleaner.jumpToChannel(host, srcModuleData.jumpId);
        } else {
            Map<String, String> extraFrom = new HashMap<>();
            extraFrom.put("report_fpa", "" + data.data.dataModuleId);
            extraFrom.put("moduleid", "" + data.data.moduleId);
            String sort = "";
            String cid = "";
            if (index < data.data.moduleData.size()) {
                cid = data.data.moduleData.get(index).cid;
                sort = data.data.moduleData.get(index).sortNo;
            }
            // The clicked item's sortNo and cid go with the jump, next to the module ids and the
            // datano page number.
            extraFrom.put("sortNo", sort);
            extraFrom.put("", cid);

            extraFrom.put("datano", NumberUtil.valueOf(currentPageNumber));
            Jumper.getInstance().jumpFromChannel(host.getContext(), srcModuleData, extraFrom);
            // After a jump to the channel rank page, the rank data of every rank row on this page
            // is reported as a more click.
            if (JumpKind.from(srcModuleData.jumpKind) == JumpKind.KIND_CHANNEL_RANK) {
                reportChannelRecommendRank();
            }
        }
    }

    /**
     * changeUpgcData: only acts when the upgc data marks itself exchangeable with the string "1".
     * The helper then replaces the batch inside renderDatas.
     */
    @WithTryCatchRuntime
    private void changeUpgcData(@Nullable RenderData data) {
        if (data == null || data.data == null || data.upgc == null || data.upgc.data == null) {
            return;
        }
        if ("1".equals(data.upgc.data.isExchange)) {
            extraProcessHelper.processUpgc(renderDatas, data);
        }
    }

    /**
     * getAbt: a stored value of 3 returns "3", and 0, a negative value or a missing value returns
     * "".
     */
    @WithTryCatchRuntime
    public String getAbt() {
        int num = PrefUtils.getInt(CHANNEL_INDEX_FLAG, 0);
        return num > 0 ? String.valueOf(num) : "";
    }


    /**
     * sendUpdateMsg: asks the host to redraw the single row at position in renderDatas.
     */
    @SuppressWarnings("WeakerAccess")
    @WithTryCatchRuntime
    final void sendUpdateMsg(int position) {
        ChannelMessage msg = new ChannelMessage("MSG_UPDATE_POSITION");
        msg.position = position;
        host.handleMsg(msg);
    }

    /**
     * Asks the host to redraw a range. Both ends are sent as a two-element array, start first.
     */
    @WithTryCatchRuntime
    final void sendUpdateMsg(int startPosition, int endPosition) {
        ChannelMessage msg = new ChannelMessage("MSG_UPDATE_DURING_POSITION");
        msg.positions = new int[]{startPosition, endPosition};
        host.handleMsg(msg);
    }

    /**
     * sendReplacePositionMsg: asks the host to replace the row at position with the rows carried
     * in the entity.
     */
    private void sendReplacePositionMsg(int position, ChannelIndexEntity moduleItemData) {
        ChannelMessage msg = new ChannelMessage("MSG_REPLACE_ITEM_POSITION");
        msg.position = position;
        msg.entity = moduleItemData;
        host.handleMsg(msg);
    }

    /**
     * sendDeletePositionMsg: asks the host to remove the row at position.
     */
    @SuppressWarnings("unused")
    private void sendDeletePositionMsg(int position) {
        ChannelMessage msg = new ChannelMessage("MSG_DELETE_ITEM_POSITION");
        msg.position = position;
        host.handleMsg(msg);
    }

    /**
     * sendReplaceInnerPositionMsg: targets one card inside a combination row: positions[0] is the
     * row and positions[1] is the card within it.
     */
    private void sendReplaceInnerPositionMsg(int position, int innerPosition, ChannelIndexEntity itemData) {
        ChannelMessage msg = new ChannelMessage("MSG_REPLACE_ITEM_INNER_POSITION");
        msg.positions = new int[]{position, innerPosition};
        msg.entity = itemData;
        host.handleMsg(msg);
    }

    /**
     * sendDeleteInnerPositionMsg: removes one card from a combination row, addressed as [row,
     * card] like the replace message.
     */
    private void sendDeleteInnerPositionMsg(int position, int innerPosition) {
        ChannelMessage msg = new ChannelMessage("MSG_DELETE_ITEM_INNER_POSITION");
        msg.positions = new int[]{position, innerPosition};
        host.handleMsg(msg);
    }

    /**
     * reportChannelRecommendRank: joins the rcData and rcType of every non-empty rank row with
     * commas, skipping empty values. For example, rows with rcData "a", "" and "b" give "a,b". The
     * result is sent as a more click with source "hot".
     */
    @WithTryCatchRuntime
    private void reportChannelRecommendRank() {
        StringBuffer rcData = new StringBuffer();
        StringBuffer rcType = new StringBuffer();
        for (int i = 0; i < renderDatas.size(); i++) {
            RenderData renderData = renderDatas.get(i);
            if (renderData != null && renderData.rank != null && renderData.rank.data != null && !renderData.rank.data.isEmpty()) {
                String rcId = renderData.rank.getRcData();
                if (!TextUtils.isEmpty(rcId)) {
                    // A StringBuffer is a CharSequence, so isEmpty tells whether anything has been
                    // appended yet, and only then is a separator added.
                    if (!TextUtils.isEmpty(rcData)) {
                        rcData.append(",");
                    }
                    rcData.append(rcId);
                }
                String type = renderData.rank.getRcType();
                if (!TextUtils.isEmpty(type)) {
                    if (!TextUtils.isEmpty(rcType)) {
                        rcType.append(",");
                    }
                    rcType.append(type);
                }
            }
        }
        recommendEvent.reportMoreClick(DeviceUtil.getUid(), "0", "0", DeviceUtil.getGuid(), GlobalConstants.RECOMMEND_FROM, rcData.toString(), "0", 0, NumberUtil.parseInt(host.getReportChannelId(), 0), rcType.toString(), "hot");
    }

    /**
     * addOrRemoveFollow: login is checked again because this is a separate entry point. A missing
     * task starter also means no request.
     */
    @WithTryCatchRuntime
    private void addOrRemoveFollow(ChannelUpgcEntity.DataBean.ItemsBean item, int index) {
        //没有登录
        if (!UserManager.isLogin() || host.getTaskStarter() == null) {
            return;
        }
        String url;
        // 当前被关注用户的uuid
        String artistUuid = item.uuid;
        // The endpoint is chosen from the current local followed flag: remove when following, add
        // when not.
        if (item.followed) {
            url = "https://feed.person.example/fans/removeFollow";
        } else {
            url = "https://feed.person.example/fans/addFollow";
        }
        // HTTP parameters
        HttpParams params = new ImgoHttpParams();
        params.put("uid", DeviceUtil.getUid());
        params.put("token", DeviceUtil.getToken());
        params.put("artistId", artistUuid);
        host.getTaskStarter().setCancelable(true).startTask(url, params, new HttpCallback() {
            @Override
            public void onSuccess(ImgoHttpCallBack.HttpResult result) {
                // Only on success is the local flag flipped and the row redrawn. On failure the UI
                // keeps the old state.
                item.followed = !item.followed;
                sendUpdateMsg(index);
            }

            @Override
            public void onFailure(Throwable ex, int errorNo, String strMsg) {

            }
        });
    }

    /**
     * Requests the next page of the combined cards that share this module's combineId.
     */
    @WithTryCatchRuntime
    private void changeModuleData(@Nullable RenderData data) {
        if (data == null) {
            return;
        }
        // changeModuleData: collects every isExchange == 2 row sharing the clicked row's
        // combineId. begin is the first match and end is the last, so the refresh covers the whole
        // run of combined cards.
        List<ChannelIndexEntity.DataBean> beans = new ArrayList<>();
        StringBuilder jumpIds = new StringBuilder();
        RenderData begin = null;
        RenderData end = null;

        for (int i = 0; i < renderDatas.size(); i++) {
            RenderData renderData = renderDatas.get(i);
            if (renderData.data != null && renderData.data.isExchange == 2 &&
                    (TextUtils.equals(renderData.data.combineId, data.data.combineId))) {
                if (beans.isEmpty()) {
                    begin = renderData;
                }
                beans.add(renderData.data);
                if (renderData.data.moduleData != null && renderData.data.moduleData.size() > 0) {
                    for (int k = 0; k < renderData.data.moduleData.size(); k++) {
                        ChannelIndexEntity.DataBean.ModuleDataBean item = renderData.data.moduleData.get(k);
                        // Every item's jumpId is collected for the exchange report. A comma
                        // follows each item unless its row is the last element of renderDatas.
                        jumpIds.append(item.jumpId);
                        if (i < (renderDatas.size() - 1)) {
                            jumpIds.append(",");
                        }
                    }
                }
                end = renderData;
            }
        }

        // The exchange is reported before the request is made, and even when no row matched.
        recommendEvent.reportExchange(DeviceUtil.getUid(), "0", "0", DeviceUtil.getGuid(), GlobalConstants.RECOMMEND_FROM,
                jumpIds.toString(), "0", "0", host.getReportChannelId(), "");
        if (beans.isEmpty() || host.getTaskStarter() == null) {
            return;
        }
        // The row objects are captured instead of their indices. If renderDatas shifts before the
        // response, indexOf finds the rows' current positions, and a removed row yields -1, which
        // blocks the redraw.
        final RenderData beginData = begin;
        final RenderData endData = end;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("vclassId", host.getChannelId());
        params.put("moduleId", data.data.dataModuleId);
        params.put("combineId", data.data.combineId);
        // The page requested is the clicked row's nextPageNumber.
        params.put("pageNum", data.nextPageNumber);
        host.getTaskStarter().setCancelable(true).startTask("", params, new HttpCallback() {
            @Override
            public void onSuccess(ImgoHttpCallBack.HttpResult result) {
                // The response body is not read here. The host is only asked to redraw the
                // begin-to-end range.
                int beginIndex = renderDatas.indexOf(beginData);
                int endIndex = renderDatas.indexOf(endData);
                if (beginIndex >= 0 && endIndex >= beginIndex) {
                    sendUpdateMsg(beginIndex, endIndex);
                }
            }

            @Override
            public void onFailure(Throwable ex, int errorNo, String strMsg) {

            }
        });
    }

    /* ---------------------------------- Negative feedback operation ---------------------------------- */

    /**
     * 展示负反馈列表
     */
    @WithTryCatchRuntime
    private void showChannelReportOptionDialog(final String moduleType, final int position,
                                               final ChannelIndexEntity.FdModuleDataBean fdModuleDataBean, String url, boolean isCombinationCard, int cardIndex, ChannelIndexEntity.DataBean dataBean) {
        // showChannelReportOptionDialog: needs the feed item, a non-empty feedback URL and at
        // least one negative-feedback option. Otherwise no dialog is shown.
        if (fdModuleDataBean == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (fdModuleDataBean.fdNegativeFeedbackData == null) {
            return;
        }

        List<ChannelIndexEntity.FdNegativeFeedbackOptionsData> options = fdModuleDataBean.fdNegativeFeedbackData.fdNegativeOptions;
        if (options == null || options.isEmpty()) {
            return;
        }
        List<ChannelFeedbackEntity> dataList = new ArrayList<>();
        // Each option becomes one dialog entry, with the option name as its text and the option id
        // as its type.
        for (ChannelIndexEntity.FdNegativeFeedbackOptionsData option : options) {
            ChannelFeedbackEntity entity = new ChannelFeedbackEntity();
            entity.content = option.name;
            entity.type = option.id;
            dataList.add(entity);
        }
        if (!dataList.isEmpty()) {
            ChannelFeedbackDialog<ChannelFeedbackEntity> dialog = new ChannelFeedbackDialog<>();
            dialog.setCallback(new ChannelFeedbackDialog.Callback() {
                @Override
                public void onFeedback() {
                    // After feedback, a card inside a combination is deleted from its row. Any
                    // other card just gets its row redrawn. Every caller shown here passes false.
                    if (isCombinationCard) {
                        sendDeleteInnerPositionMsg(position, cardIndex);
                    } else {
                        sendUpdateMsg(position);
                    }
                }
            });
            dialog.setUrl(url);
            dialog.setModuleType(moduleType);
            dialog.setFeedbackData(fdModuleDataBean, host.getChannelId());
            // The dialog attaches to the activity's content container, so it is only shown when
            // the host context is a FragmentActivity.
            if (host.getContext() != null && host.getContext() instanceof FragmentActivity) {
                dialog.showInContainer(android.R.id.content, ((FragmentActivity) host.getContext()).getSupportFragmentManager(), "ChannelReportOptionDialog");
            }
        }
    }

    /**
     * showDownloadDialog: any dialog still showing is dismissed before a new one is built, so
     * confirmDialog always refers to the visible one.
     */
    @WithTryCatchRuntime
    final void showDownloadDialog(String url, String adUUID) {
        try {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = new CommonDialog(host.getContext());
            confirmDialog.setContent((CharSequence) AppContext.getContext().getString(com.teltenix.R.string.confirm_download))
                    .setLeftButton(R.string.reboot_app_dlg_btn_cancel)
                    .setRightButton(com.teltenix.R.string.reboot_app_dlg_btn_ok)
                    .setCancelableOutside(true)
                    .setCallBack(new CommonDialog.DialogEventCallBack() {
                        @Override
                        public void doAction(DialogInterface dialogInterface, int whichButton) {
                            // Only the positive button opens the download URL. Either button
                            // dismisses the dialog.
                            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                IntentUtils.startActivitySafely(host.getContext(), intent);
                            }
                            confirmDialog.dismiss();
                        }
                    });
            confirmDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * handlerExtraProcess: runs the helper's pending processing against the shared rows and the
     * host.
     */
    @WithTryCatchRuntime
    public void handlerExtraProcess() {
        extraProcessHelper.handler(renderDatas, host);
    }

    /**
     * getADSdkSlideBannerCreative: returns the slide-banner loader held by the helper, or null if
     * it has none. The banner click path also fetches it.
     */
    @Nullable
    @WithTryCatchRuntime
    public final AdsLoaderInterface getADSdkSlideBannerCreative() {
        return extraProcessHelper.getADSdkSlideBannerCreative();
    }

    /**
     * getAdverDataForMgmi: the row is marked LOADING before the request. The listener moves it to
     * DONE on success and to CANCELED on dismiss, while a failure or cancel leaves it LOADING.
     */
    @WithTryCatchRuntime
    public void getAdverDataForMgmi(@Nullable ChannelIndexAdapter indexAdapter, @Nullable RenderData data) {
        if (indexAdapter == null || data == null) {
            return;
        }
        data.state = RenderData.State.LOADING;
        HashMap<Integer, AdsLoaderInterface> viewHashMap = indexAdapter.getAdViewMap();
        Map.Entry<Integer, AdsLoaderInterface> adentry = null;
        AdsLoaderInterface adhandle = null;
        // Searches the adapter's loader map for an entry under the row's adId, so one loader per
        // ad slot is reused across requests.
        for (Map.Entry<Integer, AdsLoaderInterface> entry : viewHashMap.entrySet()) {
            Integer adId = entry.getKey();
            AdsLoaderInterface il = entry.getValue();
            if (adId == data.data.adId && il != null) {
                adentry = entry;
                adhandle = il;
            }
        }
        // The area code is set to 0 when no area info is available.
        AdPlatform.getInstance().setAreaCode(AbroadConfig.getInstance().getAreaInfo() == null ? 0 : AbroadConfig.getInstance().getAreaInfo().areaCode);
        AdRequestParams aparams = new AdRequestParams();
        final AdRequest request = new AdRequest();
        aparams.setRdc(PrefUtils.getString("pref_key_rdc", ""));
        aparams.setRch(PrefUtils.getString("pref_key_rch", ""));
        request.setParams(aparams.setAdId(data.data.adId).setChannelId(NumberUtil.parseInt(host.getChannelId())).setConfig(GlobalConfig2.getAdConfig()));
        request.setAdType("ADS_BANNER");
        request.setListener(new AdRequest.AdListener() {

            @Override
            public void onAdFailed(String error) {
            }

            @Override
            public void onAdSuccess() {
                data.state = RenderData.State.DONE;
            }

            @Override
            public void onAdCancel() {
            }

            @Override
            public void onAdDismiss() {
                data.state = RenderData.State.CANCELED;
            }
        });

        // A new loader is created and stored under adId only when none is cached. If creation
        // returns null, no request is made.
        if (adhandle == null) {
            adhandle = AdPlatform.getInstance().createAdsLoader(host.getContext(), request);
            if (adhandle != null) {
                viewHashMap.put(data.data.adId, adhandle);
                adhandle.requestAds(request);
            }
        } else {
            adhandle.requestAds(request);
        }
    }

    /**
     * getRenderDatas: returns the live list, not a copy, so changes made by the caller are seen by
     * every click and event handler.
     */
    @NonNull
    public final List<RenderData> getRenderDatas() {
        return renderDatas;
    }


    /**
     * setCurrentDataBean: stores the page-level DataBean that feed clicks report as their module
     * id.
     */
    public void setCurrentDataBean(@NonNull ChannelIndexEntity.DataBean currentDataBean) {
        this.currentDataBean = currentDataBean;
    }

    /**
     * getCurrentDataBean: returns the stored DataBean, or null before the host has set one.
     */
    @Nullable
    public ChannelIndexEntity.DataBean getCurrentDataBean() {
        return currentDataBean;
    }


    /**
     * onRenderVisibilityChanged: forwards a visibility change to the renders of on-screen rows. It
     * only works when the layout manager is a LinearLayoutManagerWrapper.
     */
    @WithTryCatchRuntime
    public void onRenderVisibilityChanged(RecyclerView recyclerView, boolean isVisible) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        if (layoutManager instanceof LinearLayoutManagerWrapper) {
            LinearLayoutManagerWrapper manager = (LinearLayoutManagerWrapper) layoutManager;
            int first = manager.findFirstVisibleItemPosition();
            int end = manager.findLastVisibleItemPosition();
            // Negative positions mean nothing is laid out, and an inverted range is rejected.
            if (first < 0 || end < 0 || first > end) {
                return;
            }
            for (int i = first; i < end; i++) {
                ChannelItemHolder holder = (ChannelItemHolder) recyclerView.findViewHolderForAdapterPosition(i);
                // The loop stops completely at the first position without a bound holder or
                // render, so rows after it are not notified.
                if (holder == null) {
                    return;
                }
                BaseRender render = holder.getRender();
                if (render == null) {
                    return;
                }
                render.onVisibilityChanged(isVisible);
            }
        }
    }

    /**
     * releaseExtraProcess: releases everything the helper holds, including its ad loader.
     */
    public final void releaseExtraProcess() {
        extraProcessHelper.release();
    }

    /**
     * createColumnData: turns a column container's zlModuleData children into child RenderData
     * rows on tag. Null input, an empty or unsupported module type, or an empty child list leaves
     * tag untouched.
     */
    @WithTryCatchRuntime
    public void createColumnData(ChannelIndexEntity.DataBean dataBean, RenderData tag) {
        if (dataBean == null || tag == null) {
            return;
        }
        String moduleType = dataBean.moduleType;
        if (TextUtils.isEmpty(moduleType) || !ModuleType.isSupport(moduleType)) {
            return;
        }
        if (ModuleType.colummk.equals(moduleType) || ModuleType.columnkp.equals(moduleType) || ModuleType.columcj.equals(moduleType)) {
            List<ChannelIndexEntity.DataBean> combinedBeans = dataBean.zlModuleData;
            if (combinedBeans == null || combinedBeans.isEmpty()) {
                return;
            }
            List<RenderData> tags = new ArrayList<>();
            int position = 0;
            // Each child DataBean becomes its own RenderData.
            for (ChannelIndexEntity.DataBean combind : combinedBeans) {
                RenderData combineTag = new RenderData();
                if (ModuleType.colummk.equals(moduleType)) {
                    combind.isCombinationCard = true;
                }
                // For columcj, each child must have at least one zlData item. The child is retyped
                // as columnht, and its first zlData item gets a running positon, so three children
                // get 0, 1 and 2.
                if (ModuleType.columcj.equals(moduleType)) {
                    combind.zlData.get(0).inModuleCJ = true;
                    combind.moduleType = ModuleType.columnht.name();
                    combind.zlData.get(0).positon = position;
                    position++;
                }
                combineTag.data = combind;
                tags.add(combineTag);
            }
            // The new list replaces whatever child list tag held before.
            tag.mCombinationRenderDatas = tags;
        }
    }


    /* ---------------------------------- Negative feedback callback ---------------------------------- */

    /**
     * @param triggerVid  触发的负反馈视频id（或者其他类型id）
     */
    @SuppressWarnings("WeakerAccess")
    @WithTryCatchRuntime
    final void requestReplenishData(String channelId, String chModuleId, ChannelIndexEntity.FdModuleDataBean fdModuleDataBean, int moduleStyle, int position, int innerPosition, String moduleType, String triggerVid) {
        // requestReplenishData: after negative feedback, this asks the recommendation insert
        // endpoint for replacement content for the affected row or card, passing triggerVid as the
        // trigger.
        if (host == null || host.getTaskStarter() == null) {
            return;
        }
        String replenishApi = "https://rc-channel.bz.example/user_rec_insert";
        HttpParams params = new ImgoHttpParams();
        params.put("did", DeviceUtil.getDeviceId());
        params.put("uid", DeviceUtil.getUid());
        // The request time is formatted from the current clock.
        params.put("time", TimeUtil.formatTime(System.currentTimeMillis()));
        params.put("platform", "android");
        params.put("sver", DeviceUtil.getOsVersion());
        params.put("aver", DeviceUtil.getAppVersion());
        params.put("mod", DeviceUtil.getModel());
        params.put("", DeviceUtil.getDeviceBrand());
        params.put("net", FeedHelperRegistry.getNetworkType());
        params.put("channelId", channelId);
        params.put("chModuleId", chModuleId);
        params.put("insertType", 2);
        params.put("triggerVid", triggerVid);
        params.put("moduleStyle", moduleStyle);
        // The recommendation privacy switch defaults to allowed when it was never set, and it is
        // sent as 1 or 0.
        params.put("allowedRC", PrefUtils.getBoolean("key_me_privacy_setting_rec_switch", true) ? 1 : 0);
        host.getTaskStarter().setCancelable(true).startTask(replenishApi, params, new HttpCallback() {
            @Override
            public void onSuccess(ImgoHttpCallBack.HttpResult result) {
                // The response is parsed into a ChannelIndexEntity, and a null result is ignored.
                ChannelIndexEntity replenishEntity = JSON.parseObject(result.getResult(), ChannelIndexEntity.class);
                if (replenishEntity == null) {
                    return;
                }
                // An innerPosition of 0 or more replaces a single card inside the row, while -1
                // replaces the whole row at position.
                if (innerPosition >= 0) {
                    sendReplaceInnerPositionMsg(position, innerPosition, replenishEntity);
                } else {
                    sendReplacePositionMsg(position, replenishEntity);
                }
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode, String content) {

            }
        });
    }
}
