/*
 * Runs a feed list of posts, live cards, topic cards and follow cards: it takes every click the
 * adapter reports, chooses a navigation, praise, share, subscribe or dialog action from the
 * component id, and may build a click statistic afterwards. Construction registers it as the
 * adapter's click listener and as a scroll listener, starts loading report options, and creates an
 * operation presenter whose results return through adapterEventListener to handleSetResult. When
 * mainPageListener is set, navigation is passed to it as a code plus a Bundle; otherwise
 * activities are started directly. State is shared by changing the adapter's item objects in
 * place: report flags, praise state and count, live subscription status and labels. release()
 * detaches the scroll listener and drops the list, adapter and praise references.
 */
package com.cyvenor.ui.fantuan.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.ComplaintChoosenEntity;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.rallerel.router.route.RouterBuilder;
import com.cyvenor.event.EventMessage;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ColumArticleListEntity;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.fantuan.FantuanMoreDialog;
import com.cyvenor.ui.fantuan.FantuanPraiseHelper;
import com.cyvenor.ui.fantuan.FantuanReportDialog;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.operation.FantuanOperationPresenter;
import com.cyvenor.ui.fantuan.player.FantuanPlayerHelper;
import com.cyvenor.ui.fantuan.detail.FantuanDetailActivity;
import com.cyvenor.ui.fantuan.detailplay.FantuanDetailPlayActivity;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;
import com.cyvenor.ui.fantuan.entity.FantuanReportOptionEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.entity.FeedOperationEntity;
import com.cyvenor.ui.fantuan.entity.OperationSetResultEntity;
import com.cyvenor.ui.fantuan.entity.StarShowCardEntity;
import com.cyvenor.ui.fantuan.livehistory.FantuanLiveHistoryActivity;
import com.cyvenor.ui.fantuan.mafnifierphoto.FantuanMagnifierPhotoActivity;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.recommend.FantuanCommentDialog;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendAdapter;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;
import com.cyvenor.ui.fantuan.recommend.ItemClickListener;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailActivity;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListActivity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomePageDynamicListFragment;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.compat.LiveEntry;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.magnifier.MagnifierVideoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Both onItemClick overloads from ItemClickListener lead into doItemClick, so a click behaves the
 * same whichever overload the adapter calls, except that a missing view holder turns off
 * shared-element transitions and the autoplay case.
 */
public class FantuanDynamicPresenter implements ItemClickListener {

    /**
     * Supplies the item list used by every lookup in this class and receives partial rebinds;
     * release() sets it to null, so code that runs after release must check it first.
     */
    FantuanRecommendAdapter adapter;
    /**
     * Created in initialize with adapterEventListener, so the results of operations started from
     * the more dialog come back to handleSetResult.
     */
    FantuanOperationPresenter fantuanManager;

    RecyclerView recyclerView;
    private BaseActivity activity;
    private FantuanPraiseHelper praiseManager;
    /**
     * Sent as stype in impression reports when scrolling stops; the values 8192 and 8194 change
     * what a video click opens, and 8192 also controls whether the more dialog gets the operation
     * list and whether sharing rewrites the global source page id.
     */
    int pageType;
    /**
     * Together with statSource, passed to the impression reporter; both stay null until
     * setStatInfo is called.
     */
    private String statPageId;
    private String statSource;

    /**
     * Filled asynchronously by getReportOptions; until a non-empty list arrives,
     * showReportOptionDialog returns without showing anything.
     */
    List<FantuanReportOptionEntity.DataBean> reportOptions;
    /**
     * Filled only by getCommentReportOptions; while it is null or empty, showCommentReportDialog
     * returns early.
     */
    List<ComplaintChoosenEntity.Data.Choosen> commentReportOptions;
    /**
     * The current more dialog is kept so that opening a new one first dismisses the previous one;
     * reportDialog below is handled the same way.
     */
    FantuanMoreDialog moreDialog;
    FantuanReportDialog reportDialog;
    /**
     * Used only when it is non-empty, pageType is 8192 and the user is logged in, in which case
     * the more dialog is built with these operations.
     */
    List<FeedOperationEntity.OperationBean> operationList;

    /**
     * When true, praising a feed whose source is 2 goes through praiseComment instead of
     * praiseFeed.
     */
    private boolean isCommentMode;

    /**
     * Holds the value passed to setFantuanId; click handling compares it with a feed author's uuid
     * to choose the homepage account type, and the topic-list case uses it as the id to open.
     */
    private String currentUserId;
    /**
     * Optional callback from the user-homepage list; it receives case 48 clicks and the top,
     * reload and remove results of feed operations. When it is null those actions do nothing.
     */
    FantuanUserHomePageDynamicListFragment.FeedCallback userHomeListener;
    /**
     * When set, every navigation inside doItemClick is sent here as an integer code and a Bundle
     * instead of starting an activity; the code 9 is used where the fallback opens a user
     * homepage, 4 a feed detail, 3 a web page, 6 a topic detail and 5 a topic list.
     */
    private FoldFantuanMainFragment.OnFragmentEventListener mainPageListener;

    /**
     * Can be called at any time after construction, because doItemClick checks the listener on
     * each click, not when it is set up.
     */
    public void setMainPageListener(FoldFantuanMainFragment.OnFragmentEventListener mainPageListener) {
        this.mainPageListener = mainPageListener;
    }


    /**
     * Builds a presenter without a user-home callback, so case 48 clicks and top, reload and
     * remove operation results have no effect.
     */
    public FantuanDynamicPresenter(BaseActivity activity, FantuanRecommendAdapter recyclerViewAdapter, RecyclerView recyclerView,
                                   FantuanPraiseHelper praiseManager, int pageType) {
        initialize(activity, recyclerViewAdapter, recyclerView, praiseManager, pageType, null);
    }

    /**
     * Same as the other constructor but keeps userHomeListener, which later receives case 48
     * clicks and feed-operation results.
     */
    public FantuanDynamicPresenter(BaseActivity activity, FantuanRecommendAdapter recyclerViewAdapter, RecyclerView recyclerView,
                                   FantuanPraiseHelper praiseManager, int pageType, FantuanUserHomePageDynamicListFragment.FeedCallback userHomeListener) {
        initialize(activity, recyclerViewAdapter, recyclerView, praiseManager, pageType, userHomeListener);
    }

    /**
     * Should be called before the first scroll stops; otherwise the impression reports carry null
     * page and source ids.
     */
    public void setStatInfo(String statPageId, String statSource) {
        this.statPageId = statPageId;
        this.statSource = statSource;
    }

    /**
     * Decides whether a praise on a source-2 feed is sent as a comment praise.
     */
    public void setCommentMode(boolean isCommentMode) {
        this.isCommentMode = isCommentMode;
    }

    /**
     * Forwards the id to the operation presenter only while currentUserId is still empty, and
     * always stores it. For example, a first call with "a" forwards "a", while a later call with
     * "b" stores "b" but leaves the presenter holding "a".
     */
    public void setFantuanId(String fantuanId) {
        if (TextUtils.isEmpty(currentUserId) && fantuanManager != null) {
            fantuanManager.setFantuanId(fantuanId);
        }
        currentUserId = fantuanId;

    }

    /**
     * The steps run in this order: register click and scroll listeners, request report options,
     * then create the operation presenter. activity is assigned first because both network setup
     * steps call activity.getTaskStarter(). currentUserId is still null here, because only setters
     * assign it, so the presenter starts with a null fantuan id until setFantuanId runs.
     */
    private void initialize(BaseActivity activity, FantuanRecommendAdapter recyclerViewAdapter, RecyclerView recyclerView,
                            FantuanPraiseHelper praiseManager, int pageType, FantuanUserHomePageDynamicListFragment.FeedCallback userHomeListener) {
        this.activity = activity;
        this.pageType = pageType;
        this.adapter = recyclerViewAdapter;
        this.adapter.setItemClickListener(this);
        this.praiseManager = praiseManager;
        this.recyclerView = recyclerView;
        // scrollListener is a field initializer, and those run before the constructor body, so it
        // is already non-null when it is added here.
        this.recyclerView.addOnScrollListener(scrollListener);
        this.userHomeListener = userHomeListener;
        getReportOptions();

        // adapterEventListener is also a field initializer, so the operation presenter receives a
        // non-null listener.
        fantuanManager = FantuanOperationPresenter.create(activity, this.activity.getTaskStarter(), adapterEventListener);
        fantuanManager.setFantuanId(currentUserId);
    }

    /**
     * Reports impressions only when scrolling comes to rest, not during drags or flings, so each
     * pause produces at most one batched report.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //滑动停止，进行一次上报状态变更
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                sendShowEvent(pageType);
            }
        }
    };


    /**
     * Walks the visible adapter positions and collects one entry for each feed or star card not
     * yet reported. Entries are joined with commas into a single show report with event id "105".
     * For example, if positions 3 to 5 are visible, position 4 was reported before and stype is 7,
     * the feed string becomes "pos=3&stype=7&<params of 3>,pos=5&stype=7&<params of 5>". Feeds
     * with too little of their view on screen are skipped and left unmarked, so a later stop can
     * report them.
     */
    @WithTryCatchRuntime
    public void sendShowEvent(int stype) {
        // Returns early once the activity is finishing, so no report is sent while the screen is
        // closing.
        if (activity.isFinishing()) {
            return;
        }
        if (recyclerView != null) {
            // The cast assumes the list uses a LinearLayoutManager; any other layout manager
            // throws here.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int start = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            List<FantuanRecommendItem> list = adapter.getItems();
            // findFirstVisibleItemPosition returns -1 when nothing is laid out. A last position
            // beyond the item list can occur while the list and the layout are out of step.
            // Returning in either case keeps list.get in range.
            if (start == -1 || last >= list.size()) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            for (int i = start; i <= last; i++) {
                FantuanRecommendItem item = list.get(i);
                if (item == null) {
                    continue;
                }
                FeedListBean bean = item.feed;
                if (bean != null) {
                    // The flag is stored on the bean itself, so a feed is reported once for the
                    // lifetime of that bean object; beans replaced by a refresh start unflagged
                    // again.
                    if (!bean.hasReportShow) {
                        //检查（图片）可显示的高度，太小的暂时不上报。
                        CommonViewHolder itemHolder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                        if (itemHolder != null) {
                            View view = itemHolder.getRootView();
                            Rect bounds = new Rect();
                            // getLocalVisibleRect fills bounds with the part of the root view that
                            // is on screen; if fewer than 130 pixels of height show, the feed is
                            // skipped without setting hasReportShow.
                            view.getLocalVisibleRect(bounds);
                            if ((bounds.bottom - bounds.top) < 130) {
                                continue;
                            }
                        }

                        // Set before the entry is appended, so a feed that passes the height check
                        // is counted once even if the same pass runs again.
                        bean.hasReportShow = true;
                        if (builder.length() != 0) {
                            builder.append(",");
                        }
                        String itemId = "";
                        if (bean.type == 2) {
                            itemId = "";
                        } else if (item.type == -14) {
                            itemId = "";
                        }

                        // Each feed entry adds its position, the stype argument and the feed's own
                        // params string.
                        builder.append("pos=" + i + "&stype=").append(stype)
                                .append(itemId)
                                .append("&")
                                .append(bean.params);
                    }
                } else if (item != null && item.type == -21) {
                    //超找到可见的明星大咖卡片。
                    if (!item.hasReportShow) {
                        // Star cards have no feed bean, so their reported flag lives on the item
                        // instead.
                        item.hasReportShow = true;
                        String smod = "";
                        StarShowCardEntity card = item.starShowCard;
                        // smod is added only for a card whose live state is 0: book state 0 gives
                        // "itermid=1" and book state 1 gives "itermid=2"; any other state sends
                        // only the position and stype.
                        if (card != null && card.data != null && card.data.liveState == 0) {
                            if (card.data.bookState == 0) {
                                smod = "&smod=20" + "&itermid=1";
                            } else if (card.data.bookState == 1) {
                                smod = "&smod=20" + "&itermid=2";
                            }
                        }
                        builder.append("pos=" + i + "&stype=").append(stype)
                                .append(smod);
                    }
                }
            }
            // Sends nothing when the pass found no new items, so a repeated stop over rows already
            // reported makes no request.
            if (builder.length() != 0) {
                BigDataReporter3.getInstance(activity).reportShow(statPageId, statSource, "", "105",
                        builder.toString());
            }
        }
    }

    /**
     * Undoes the registration done in initialize. Nothing re-runs initialize, so a released
     * presenter cannot be reattached. Afterwards, sendShowEvent returns through its recyclerView
     * check, and praise and subscription updates skip their adapter refresh.
     */
    public void release() {
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = null;
        recyclerView = null;
        adapter = null;
        praiseManager = null;
    }

    /**
     * No view holder is available on this path, so picture and video cases open without a
     * shared-element transition, and case 53 returns without autoplaying.
     */
    @Override
    public void onItemClick(int componentId, int position, FantuanRecommendItem data, int index) {
        doItemClick(componentId, null, position, data, index);
    }

    @Override
    public void onItemClick(int componentId, CommonViewHolder holder, int position, FantuanRecommendItem data, int index) {
        doItemClick(componentId, holder, position, data, index);
    }

    /**
     * Dispatches on componentId; each case either navigates, changes item state or starts a
     * request. params starts as "<pageId>&fpid=<fpid>", and some cases add play state or topic
     * fields to it. After the switch, a click statistic is sent only if a case left eventId
     * non-empty. Cases that return instead of break, such as 50 and 51 when their data is missing,
     * also skip that tail.
     */
    @WithTryCatchRuntime
    private void doItemClick(int componentId, CommonViewHolder holder, int position, FantuanRecommendItem data, int childPosition) {
        if (data == null) {
            return;
        }

        String eventId = "", params = "";
        String ntype = "0";
        boolean isParentReferClick = false;
        params = "" + GlobalConfig3.getInstance().pageId + "&fpid=" + GlobalConfig3.getInstance().fpid;
        switch (componentId) {
            // Opens the author's homepage, with the account type chosen by comparing the author
            // with currentUserId. Author equal to currentUserId and source page not 7208 or 7209:
            // account type 1000. Author different: account type 0. Author equal and source page
            // 7208 or 7209: neither branch runs, so nothing opens.
            case 1://点击关注item
            case 2://点击fans item
                if (data.feed != null && data.feed.user != null) {
                    if (GlobalConfig3.getInstance().sourcePageId == "7204" || GlobalConfig3.getInstance().sourcePageId == "7203") {
                        GlobalConfig3.getInstance().refPageId = "300";
                    }
                    boolean isFromMyDablang = TextUtils.equals(GlobalConfig3.getInstance().sourcePageId, "7208") || TextUtils.equals(GlobalConfig3.getInstance().sourcePageId, "7209");

                    if (TextUtils.equals(currentUserId, data.feed.user.uuid) && !isFromMyDablang) {
                        if (mainPageListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_UUID", data.feed.user.uuid);
                            bundle.putInt("accountType", 1000);
                            bundle.putString("KEY_FROM", null);
                            bundle.putBoolean("KEY_START_DABANG", false);
                            bundle.putInt("KEY_FANTUAN_TAB", 0);
                            mainPageListener.onBundleReceived(9, bundle);
                        } else {
                            FantuanUserHomepageActivity.startHomepageSimple(activity, data.feed.user.uuid, 1000, null);
                        }
                    }
                    if (!TextUtils.equals(currentUserId, data.feed.user.uuid)) {
                        if (mainPageListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_UUID", data.feed.user.uuid);
                            bundle.putInt("accountType", 0);
                            bundle.putString("KEY_FROM", null);
                            bundle.putBoolean("KEY_START_DABANG", false);
                            bundle.putInt("KEY_FANTUAN_TAB", 0);
                            mainPageListener.onBundleReceived(9, bundle);
                        } else {
                            FantuanUserHomepageActivity.startHomepageSimple(activity, data.feed.user.uuid, 0, null);
                        }
                    }
                }
                break;
            // Only approved feeds (state 1) navigate. A non-comment feed with a fantuan opens its
            // detail page, passing componentId as the origin. A comment feed (source 2) opens the
            // video player route for the commented video. State 0 shows the pending-review toast,
            // and any other state shows the not-passed toast.
            case 3://点击图片item
            case 4://点击图片item
                if (data.feed != null) {
                    FeedListBean bean = data.feed;
                    if (bean.state == 1) {
                        if (bean.source != 2 && bean.fantuan != null) {
                            if (GlobalConfig3.getInstance().sourcePageId == "7209" || GlobalConfig3.getInstance().sourcePageId == "7208") {
                                GlobalConfig3.getInstance().refPageId = "520";
                            }
                            String fantuanId = "";
                            if (bean.fantuan != null) {
                                fantuanId = bean.fantuan.fantuanId;
                            }
                            if (mainPageListener != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("extra_feed_id", bean.feedId);
                                bundle.putString("extra_fantuan_id", fantuanId);
                                bundle.putInt("extra_feed_type", bean.type);
                                bundle.putInt("extra_from", componentId);
                                mainPageListener.onBundleReceived(4, bundle);
                            } else {
                                FantuanDetailActivity.start(activity, bean.feedId, fantuanId, bean.type, componentId);
                            }
                        } else if (bean.source == 2 && bean.comment != null) {
                            // The route passes the comment's subject id as the video id, its cid
                            // as the clip id and its comment id, with pop_comment_info true so the
                            // player opens on that comment.
                            new RouterBuilder()
                                    .setPath("/mgtv/VodPlayerPageActivity")
                                    .withString("videoid", String.valueOf(((FeedListBean) data.feed).comment.subjectId))
                                    .withString("plid", "")
                                    .withBoolean("pop_comment_info", true)
                                    .withString("clipid", String.valueOf(((FeedListBean) data.feed).comment.cid))
                                    .withLong("comment_id", ((FeedListBean) data.feed).comment.commentId)
                                    .build().navigate(activity);
                        }
                    } else if (bean.state == 0) {
                        ToastUtil.show(R.string.fantuan_check_pending_reply);
                    } else {
                        ToastUtil.show(R.string.fantuan_video_not_passed);
                    }
                }
                break;
            // Opens the image viewer at childPosition, the tapped image's index within the feed.
            // The holder, when present, drives the transition. Unapproved feeds get the same two
            // toasts as case 3.
            case 5://查看大图
                {
                    FeedListBean bean = data.feed;

                    if (bean.state == 1) {
                        if (bean.images != null && bean.images.size() > 0) {
                            List<String> urls = new ArrayList<>();
                            for (FeedListBean.ImagesBean imagesBean : bean.images) {
                                urls.add(imagesBean.getBig());
                            }
                            if (holder != null) {
                                FantuanMagnifierPhotoActivity.startWithTransition(activity, holder, bean, childPosition, false);
                            } else {
                                FantuanMagnifierPhotoActivity.start(activity, bean, childPosition, false);
                            }

                        }
                    } else if (bean.state == 0) {
                        ToastUtil.show(R.string.fantuan_check_pending_reply);
                    } else {
                        ToastUtil.show(R.string.fantuan_video_not_passed);
                    }
                }
                break;
            case 6://点击视频item
                // bean is declared inside the switch block, so its scope covers the later case
                // labels; they reuse it by assigning bean = data.feed instead of declaring it
                // again.
                FeedListBean bean = data.feed;
                if (bean == null) {
                    return;
                }
                if (bean != null) {
                    if (bean.state == 1) {
                        if (bean.video != null) {
                            // For pageType 8192 or 8194 the feed opens in the detail-play screen;
                            // for any other page type it opens in the stand-alone video viewer
                            // with the feed's fantuan id, feed id, video id and size.
                            if (pageType == 8192 || pageType == 8194) {
                                FantuanDetailPlayActivity.startDetail(activity, bean, 4096, -1);
                            } else {
                                String fantuanId = "";
                                if (bean.fantuan != null) {
                                    fantuanId = bean.fantuan.fantuanId;
                                }
                                //跳转独立页面。
                                if (holder != null) {
                                    MagnifierVideoActivity.launchWithTransition(activity, holder, fantuanId, bean.feedId, bean.video.videoId, bean.video.size);
                                } else {
                                    MagnifierVideoActivity.launch(activity, fantuanId, bean.feedId, bean.video.videoId, bean.video.size);
                                }
                            }
                        }
                    } else if (bean.state == -1) {
                        ToastUtil.show(R.string.fantuan_video_not_passed);
                    } else if (bean.state == 0) {
                        ToastUtil.show(com.rallerel.player.R.string.video_play_audit_not_pass);
                    }
                    // isplay=1 means this feed's video id matches the id the shared player helper
                    // reports as playing; otherwise isplay=2. The same check appears in cases 9,
                    // 10 and 8.
                    if (bean != null && bean.video != null && TextUtils.equals(bean.video.videoId,
                            FantuanPlayerHelper.getInstance().playingVideoId)) {
                        params = params + "&isplay=1";
                    } else {
                        params = params + "&isplay=2";
                    }
                }
                break;
            // For a repost wrapper: source 1 with a fantuan opens that fantuan's homepage with
            // KEY_START_DABANG true and the fantuan's own account type; source 2 opens the player
            // for the comment's video, with pop_comment_info false.
            case 7://点击转发item本身
                bean = data.feed;
                if (bean != null) {
                    if (bean.source == 1 && bean.fantuan != null) {
                        if (GlobalConfig3.getInstance().sourcePageId == "7209" || GlobalConfig3.getInstance().sourcePageId == "7208") {
                            GlobalConfig3.getInstance().refPageId = "522";
                        }
                        if (GlobalConfig3.getInstance().sourcePageId == "7204"
                                || GlobalConfig3.getInstance().sourcePageId == "7203") {
                            GlobalConfig3.getInstance().refPageId = "300";
                        }
                        String fantuanId = "";
                        if (((FeedListBean) data.feed).fantuan != null) {
                            fantuanId = ((FeedListBean) data.feed).fantuan.fantuanId;
                        }
                        int userType = 0;
                        if (((FeedListBean) data.feed).fantuan != null) {
                            userType = ((FeedListBean) data.feed).fantuan.accountType;
                        }

                        if (mainPageListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_UUID", fantuanId);
                            bundle.putInt("accountType", userType);
                            bundle.putString("KEY_FROM", null);
                            bundle.putBoolean("KEY_START_DABANG", true);
                            bundle.putInt("KEY_FANTUAN_TAB", 0);
                            mainPageListener.onBundleReceived(9, bundle);
                        } else {
                            FantuanUserHomepageActivity.startHomepageSimple(activity, fantuanId, userType, null);
                        }
                    } else if (bean.source == 2 && bean.comment != null) {
                        new RouterBuilder()
                                .setPath("/mgtv/VodPlayerPageActivity")
                                .withString("videoid", String.valueOf(((FeedListBean) data.feed).comment.subjectId))
                                .withString("plid", "")
                                .withBoolean("pop_comment_info", false)
                                .withString("clipid", String.valueOf(((FeedListBean) data.feed).comment.cid))
                                .build().navigate(activity);
                    }
                }
                break;
            // Handles the quoted original inside a repost. It navigates like case 3 for approved
            // feeds, but every unapproved state shows one comment-not-passed toast. It also
            // appends the isplay flag.
            case 9://被转发的item本身
                bean = data.feed;
                if (bean != null) {
                    if (bean.state == 1) {
                        if (bean.fantuan != null && bean.source != 2) {
                            if (GlobalConfig3.getInstance().sourcePageId == "7209" || GlobalConfig3.getInstance().sourcePageId == "7208") {
                                GlobalConfig3.getInstance().refPageId = "523";
                            }
                            String fantuanId = "";
                            if (bean.fantuan != null) {
                                fantuanId = bean.fantuan.fantuanId;
                            }

                            if (mainPageListener != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("extra_feed_id", bean.feedId);
                                bundle.putString("extra_fantuan_id", fantuanId);
                                bundle.putInt("extra_feed_type", bean.type);
                                bundle.putInt("extra_from", componentId);
                                mainPageListener.onBundleReceived(4, bundle);
                            } else {
                                FantuanDetailActivity.start(activity, bean.feedId, fantuanId, bean.type, componentId);
                            }

                        } else if ((bean.source == 2 && bean.comment != null)) {
                            new RouterBuilder()
                                    .setPath("/mgtv/VodPlayerPageActivity")
                                    .withString("videoid", String.valueOf(((FeedListBean) data.feed).comment.subjectId)).withString("plid", "")
                                    .withString("clipid", String.valueOf(((FeedListBean) data.feed).comment.cid))
                                    .withBoolean("pop_comment_info", true)
                                    .withLong("comment_id", bean.comment.commentId).build().navigate(activity);
                        }
                    } else {
                        ToastUtil.show(com.rallerel.player.R.string.comment_not_pass_reply);
                    }

                    if (bean != null && bean.video != null && TextUtils.equals(bean.video.videoId,
                            FantuanPlayerHelper.getInstance().playingVideoId)) {
                        params = params + "&isplay=1";
                    } else {
                        params = params + "&isplay=2";
                    }
                }
                break;
            // Opens the detail page of the parent feed and needs a non-null parent feed id.
            case 41:
                if (data.feed != null && data.feed.parentFeed != null && data.feed.parentFeed.feedId != null) {
                    String fantuanId = "";
                    if (data.feed.fantuan != null) {
                        fantuanId = data.feed.fantuan.fantuanId;
                    }

                    if (mainPageListener != null) {
                        Bundle bundle = new Bundle();
                        // Integer.parseInt throws NumberFormatException when the parent feed id is
                        // not a decimal number within int range.
                        bundle.putLong("extra_feed_id", Integer.parseInt(data.feed.parentFeed.feedId));
                        bundle.putString("extra_fantuan_id", fantuanId);
                        bundle.putInt("extra_feed_type", data.feed.type);
                        bundle.putInt("extra_from", componentId);
                        mainPageListener.onBundleReceived(4, bundle);
                    } else {
                        FantuanDetailActivity.start(activity, data.feed.parentFeed.feedId, fantuanId, data.feed.type, componentId);
                    }
                }
                break;
            // Opens the detail page of the clicked feed itself, and only when its feed id is
            // non-empty.
            case 42:
            case 43:
                bean = data.feed;
                if (bean != null && !TextUtils.isEmpty(bean.feedId)) {
                    String fantuanId = "";
                    if (bean.fantuan != null) {
                        fantuanId = bean.fantuan.fantuanId;
                    }

                    if (mainPageListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_feed_id", bean.feedId);
                        bundle.putString("extra_fantuan_id", fantuanId);
                        bundle.putInt("extra_feed_type", bean.type);
                        bundle.putInt("extra_from", componentId);
                        mainPageListener.onBundleReceived(4, bundle);
                    } else {
                        FantuanDetailActivity.start(activity, bean.feedId, fantuanId, bean.type, componentId);
                    }
                }
                break;
            // Praise needs a logged-in user; without one, the login screen is shown and the
            // statistic tail is skipped by the return.
            case 10://点赞
                if (!UserManager.isLogin()) {
                    LoginEntry.showDefaultLogin();
                    return;
                }
                FeedListBean praiseBean = data.feed;
                //视频状态判断
                if (praiseBean != null && praiseBean.video != null && TextUtils.equals(praiseBean.video.videoId,
                        FantuanPlayerHelper.getInstance().playingVideoId)) {
                    params = params + "&isplay=1";
                } else {
                    params = params + "&isplay=2";
                }
                if (praiseBean != null) {
                    if (praiseBean.state == 1) {
                        // The flag is flipped on the bean before the request is made, and
                        // praiseManager's return value decides whether the praised set, the count
                        // and the row are updated.
                        praiseBean.mPraise = !praiseBean.mPraise;
                        boolean success = false;
                        if (isCommentMode && praiseBean.source == 2) {
                            success = praiseManager.praiseComment(praiseBean.mPraise, praiseBean);
                        } else {
                            String fantuanId = praiseBean.fantuan != null ? praiseBean.fantuan.fantuanId : "";
                            success = praiseManager.praiseFeed(praiseBean.mPraise, String.valueOf(praiseBean.feedId), fantuanId);
                        }
                        if (success) {
                            if (praiseBean.mPraise) {
                                praiseManager.addPraisedFeed(String.valueOf(praiseBean.feedId));
                            } else {
                                praiseManager.removePraisedFeed(String.valueOf(praiseBean.feedId));
                                eventId = "";
                            }
                            // For example, a count of "5" becomes "6" after a praise, and "1"
                            // becomes "" after removing one.
                            praiseBean.praiseNum = adjustPraiseCount(praiseBean.praiseNum, praiseBean.mPraise);
                            if (adapter != null) {
                                // The "digg" payload asks the adapter for a partial rebind of that
                                // row instead of a full rebind.
                                adapter.notifyItemChanged(position, "digg");
                            }
                        }
                        // The praise event is posted whether or not the request call succeeded,
                        // carrying the feed id, the new flag and the praise helper's hash as
                        // sender.
                        EventMessage message = new EventMessage(1);
                        message.senderHash = praiseManager.hashCode();
                        message.setFeedId(praiseBean.feedId);
                        message.setPraised(praiseBean.mPraise);
                        EventBus.post(message);
                    } else {
                        ToastUtil.show(com.rallerel.player.R.string.like_price_not_pass);
                    }
                }
                break;
            // The share click statistic (event "12") is sent before the approval check, so it goes
            // out even when sharing is refused. It carries the play state, the optional folder
            // params from getItemStatParams and the feed's params. The feed and fantuan ids are
            // also written to BigDataReporter2's static fields before sending.
            case 8://分享
                bean = data.feed;
                if (bean != null) {
                    String playState;
                    if (bean != null && bean.video != null && TextUtils.equals(bean.video.videoId,
                            FantuanPlayerHelper.getInstance().playingVideoId)) {
                        playState = params + "&isplay=1";
                    } else {
                        playState = params + "&isplay=2";
                    }

                    String shareFloderId = FantuanPlayerHelper.getInstance().getItemStatParams("", data,
                            new String[]{});
                    // When getItemStatParams returns an empty string, params is only the base plus
                    // the play state; otherwise the two are joined with "&".
                    params = !TextUtils.isEmpty(shareFloderId) ? playState + "&" + shareFloderId : playState;
                    EventClickData shareData = new EventClickData("fantuan", "12",
                            params + "&" + data.feed.params);
                    BigDataReporter2.feedId = bean.feedId;
                    BigDataReporter2.fantuanId = bean.fantuan == null ? "" : bean.fantuan.fantuanId;
                    BigDataReporter2.getInstance(AppContext.getContext()).sendClick(shareData);
                    if (bean.state == 1) {
                        FeedListBean shareBean = data.feed;
                        // A feed without shareInfo does nothing further, with no toast.
                        if (shareBean.shareInfo != null) {
                            ShareInfo shareInfo = new ShareInfo(shareBean.shareInfo.img,
                                    shareBean.shareInfo.title,
                                    shareBean.shareInfo.url, shareBean.shareInfo.desc);
                            shareInfo.setReportFantuanPv(true).setTypeList(ShareTypes.defaultTypes());
                            BigDataReporter2.feedId = bean.feedId;
                            BigDataReporter2.fantuanId = bean.fantuan == null ? "" : bean.fantuan.fantuanId;
                            // Type 2 feeds are marked as video shares; on pageType 8192,
                            // statPageId also replaces the global source page id before the share
                            // screen opens.
                            if (bean.type == 2) {
                                shareInfo.setVideoShare(true);
                            }
                            if (pageType == 8192) {
                                GlobalConfig3.getInstance().sourcePageId = statPageId;
                            }

                            MGShareActivity.goShare(activity, shareInfo, 0, NewShareHelper.getInstance().createShareDialog(activity));
                        }
                    } else {
                        ToastUtil.show(com.rallerel.player.R.string.video_share_audit_not_pass);
                    }
                }
                break;
            // Opens the feed detail with the bulletin-board marker. It sets ntype to "1" and
            // isParentReferClick to true; both are read only by the statistic tail.
            case 31:
                bean = data.feed;
                if (bean != null && bean.fantuan != null) {
                    ntype = "1";
                    eventId = "";
                    String fantuanId = "";
                    if (bean.fantuan != null) {
                        fantuanId = bean.fantuan.fantuanId;
                    }

                    if (mainPageListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_feed_id", bean.feedId);
                        bundle.putString("extra_fantuan_id", fantuanId);
                        bundle.putInt("extra_feed_type", bean.type);
                        bundle.putInt("extra_from", componentId);
                        bundle.putString("bulletin_board", "bulletin_board");
                        mainPageListener.onBundleReceived(4, bundle);
                    } else {
                        FantuanDetailActivity.start(activity, bean.feedId, fantuanId, bean.type, componentId, "fantuan_bulletin_board");
                    }
                    isParentReferClick = true;
                }
                break;
            case 48:
                if (userHomeListener != null) {
                    userHomeListener.onFeedItemClick(position, data);
                }
                break;
            // Autoplay needs the view holder to find the player view, so a holder-less click
            // returns and skips the statistic tail.
            case 53:
                if (holder == null) {
                    return;
                }
                FeedVideoManager.getInstance(AppContext.getContext()).autoPlay(holder, recyclerView, data.feed, position, null);
                break;
            case 11:
                if (data.feed != null && data.feed.liveSub != null) {
                    bean = data.feed;
                    LiveEntry.startSceneLive(activity, bean.liveSub.activityId, "");
                }
                break;
            // Toggles a live subscription from the current status: 0 subscribes and 1
            // unsubscribes, and other values do nothing. The row's status changes only in the
            // request's success callback, not here.
            case 12:
                if (!UserManager.isLogin()) {
                    LoginEntry.showDefaultLogin();
                    return;
                }
                if (data.feed != null && data.feed.liveSub != null) {
                    bean = data.feed;
                    if (bean.liveSub.status == 0) {
                        getLiveSubscribe(bean.liveSub.activityId, position);
                    } else if (bean.liveSub.status == 1) {
                        getLiveUnSubscribe(bean.liveSub.activityId, position);
                    }
                }
                break;
            case 13:
                onFeedMoreClick(position, data);
                break;
            // Opens the live history when the card has a part id; otherwise it opens the player
            // route using only the clip id.
            case 23:
                bean = data.feed;
                if (bean != null && bean.liveSub != null) {
                    bean = data.feed;
                    if (!TextUtils.isEmpty(bean.liveSub.partId)) {
                        FantuanLiveHistoryActivity.startFantuanLiveHistory(activity, bean.liveSub.partId, bean.liveSub.activityId);
                    } else {
                        new RouterBuilder()
                                .setPath("/mgtv/VodPlayerPageActivity")
                                .withString("videoid", "")
                                .withString("plid", "")
                                .withString("clipid", String.valueOf(bean.liveSub.clipId))
                                .build().navigate(activity);
                    }
                }
                break;
            // Opens the homepage of the followed user at childPosition in the follow card, passing
            // that user's own account type.
            case 22:
                if (data.followEntity != null && data.followEntity.isLegal() && (childPosition < data.followEntity.data.list.size() - 1)) {
                    FantuanFollowEntity.DataBean.ListBean user = data.followEntity.data.list.get(childPosition);
                    if (GlobalConfig3.getInstance().sourcePageId == "7204" || GlobalConfig3.getInstance().sourcePageId == "7203") {
                        GlobalConfig3.getInstance().refPageId = "300";
                    }

                    if (mainPageListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_UUID", user.uid);
                        bundle.putInt("accountType", user.accountType);
                        bundle.putString("KEY_FROM", null);
                        bundle.putBoolean("KEY_START_DABANG", true);
                        bundle.putInt("KEY_FANTUAN_TAB", 0);
                        mainPageListener.onBundleReceived(9, bundle);
                    } else {
                        FantuanUserHomepageActivity.startHomepageSimple(activity, user.uid, user.accountType, null);
                    }

                }
                break;
            // Opens data.url, the item's URL and not one taken from the feed, in the main page's
            // web handler or a WebActivity, but only for approved feeds.
            case 24:
                {
                    bean = data.feed;
                    if (bean.state == 1) {
                        if (mainPageListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", data.url);
                            mainPageListener.onBundleReceived(3, bundle);
                        } else {
                            WebActivity.open(activity, data.url);
                        }
                    } else if (bean.state == 0) {
                        ToastUtil.show(R.string.fantuan_check_pending_reply);
                    } else {
                        ToastUtil.show(R.string.fantuan_video_not_passed);
                    }
                }
                break;
            // Indexes the topic card's list with position, not childPosition. The statistic gets
            // itemid = position + 1, so position 0 is reported as itemid=1, followed by the topic
            // id and title.
            case 27:
                if (data.topicEntity != null && data.topicEntity.data != null && data.topicEntity.data.list != null && data.topicEntity.data.list.size() > 0) {
                    FantuanTopicListEntity.DataBean.TopicBean topicBean = data.topicEntity.data.list.get(position);
                    if (topicBean != null) {
                        params = params + "&itemid=" + (position + 1)
                                + "&topicid=" + topicBean.topicId + "&tcont=" + topicBean.title;
                        if (mainPageListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_HOT_TOPIC_ID", topicBean.topicId);
                            bundle.putString("KEY_HOT_TOPIC_TITLE", topicBean.title);
                            mainPageListener.onBundleReceived(6, bundle);
                        } else {
                            FantuanTopicDetailActivity.start(activity, topicBean.topicId, topicBean.title);
                        }
                    }
                }
                break;
            // Opens the topic list for currentUserId, titled by the card name when it is
            // non-empty, or by the default title string otherwise; nothing happens while
            // currentUserId is null.
            case 26:
                if (currentUserId != null && data != null) {
                    eventId = "";

                    String title = AppContext.getContext().getResources().getString(R.string.fantuan_topic_default_tile);
                    if (data.topicEntity != null && data.topicEntity.data != null && !TextUtils.isEmpty(data.topicEntity.data.cardName)) {
                        title = data.topicEntity.data.cardName;
                    }
                    if (mainPageListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_FANTUAN_CARD_NAME", title);
                        bundle.putString("KEY_FANTUAN_ID", currentUserId);
                        bundle.putBoolean("KEY_HOT_TOPIC_LIST", false);
                        bundle.putInt("KEY_FROM", 3);
                        mainPageListener.onBundleReceived(5, bundle);
                    } else {
                        FantuanTopicListActivity.startWithTopicList(activity, title, currentUserId,
                                3, false);
                    }


                }
                break;
            // Opens a topic linked inside a feed, by index position in the feed's topic list, for
            // approved feeds only, and adds the topic id and title to the statistic params.
            case 28:
                if (data.feed != null && data.feed.topicList != null) {
                    if (data.feed.topicList.size() >= position) {
                        if (data.feed.state == 1) {
                            FeedListBean.ContentTopicBean topicBean = data.feed.topicList.get(position);
                            if (topicBean == null) {
                                return;
                            }
                            if (mainPageListener != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_HOT_TOPIC_ID", topicBean.topicId);
                                bundle.putString("KEY_HOT_TOPIC_TITLE", topicBean.title);
                                mainPageListener.onBundleReceived(6, bundle);
                            } else {
                                FantuanTopicDetailActivity.start(activity, topicBean.topicId, topicBean.title);
                            }

                            params = params + "&topicid=" + topicBean.topicId + "&tcont=" + topicBean.title;
                        } else if (data.feed.state == 0) {
                            ToastUtil.show(R.string.fantuan_check_pending_reply);
                        } else {
                            ToastUtil.show(R.string.fantuan_video_not_passed);
                        }
                    }
                }
                break;
            // Opens the comment dialog only for a logged-in user on a feed with author and fantuan
            // id. Otherwise it returns without prompting login and skips the statistics. The
            // target comment is a placeholder with id 0 holding the feed's title, content and
            // author nickname. Its parentId is set only when the feed is itself a comment (source
            // 2) with a positive comment id.
            case 50:
                if (activity == null) {
                    return;
                }
                if (UserManager.isLogin() && data.feed != null && data.feed.user != null && data.feed.fantuan != null
                        && data.feed.fantuan.fantuanId != null) {
                    CommentEntity.Data.Comment comment = new CommentEntity.Data.Comment();
                    comment.commentId = 0L;
                    comment.title = data.feed.title;
                    comment.content = data.feed.content;
                    comment.user = new CommentEntity.Data.Comment.User();
                    comment.user.nickName = data.feed.user.nickName;
                    if (data.feed.source == 2 && data.feed.comment != null && data.feed.comment.commentId > 0L) {
                        comment.parentId = String.valueOf(data.feed.comment.commentId);
                    }
                    FantuanCommentDialog dialog = new FantuanCommentDialog(activity);
                    dialog.setTaskStarter(activity.getTaskStarter());
                    dialog.setCommentTarget(data.feed.fantuan.fantuanId, String.valueOf(data.feed.feedId), comment);
                    dialog.show();
                    // The break sits inside the if, so the return below runs only when the
                    // preconditions fail.
                    break;
                }
                return;
            // Opens a column article through the web route, after appendArticleUrl adjusts the
            // URL; an empty column URL returns without statistics.
            case 51:
                if (data.feed != null && data.feed.column != null && !TextUtils.isEmpty(data.feed.column.url)) {
                    String articleUrl = ColumArticleListEntity.appendArticleUrl(data.feed.column.url);
                    new RouterBuilder()
                            .setPath("/mgtv/WebActivity")
                            .withString("url", articleUrl)
                            .build().navigate(activity);
                    break;
                }
                return;
        }
        // Builds the click statistic in this order: "furl" for case 24, "ntype" when there is a
        // feed, the feed stat params from the player helper, "act" for event "113" (item type 8
        // gives act=1, type 9 gives act=2), then "dpos". For example, event "113" on a type 8 item
        // at position 2 yields "...&ntype=0&<extra>&act=1&dpos=2&<feed params>".
        if (!TextUtils.isEmpty(eventId)) {
            if (componentId == 24) {
                params = params + "&furl=" + data.url;
            }
            if (data.feed != null) {
                params = params + "&ntype=" + ntype;
            }

            String extra = FantuanPlayerHelper.getInstance().getFeedStatParams(eventId,
                    data.feed, new String[]{String.valueOf(isParentReferClick)});
            if (!TextUtils.isEmpty(extra)) {
                params = params + "&" + extra;
            }
            if (eventId.equals("113")) {
                if (data.type == 8) {
                    params = params + "&act=1";
                } else if (data.type == 9) {
                    params = params + "&act=2";
                }
            }
            params = params + "&dpos=" + position;

            // The feed's own params string is added last, only when the item has a feed.
            EventClickData data1 = new EventClickData("fantuan",
                    eventId, data.feed != null ? params + "&" + data.feed.params : params);
            BigDataReporter2.getInstance(AppContext.getContext()).sendClick(data1);
        }
    }



    /**
     * Adds or subtracts one from a count held as text. Examples: ("5", true) gives "6"; ("1",
     * false) gives ""; ("", true) gives "1"; ("", false) gives "". Any result at or below zero
     * becomes "". Text that is not a number is returned unchanged after its stack trace is
     * printed.
     */
    public String adjustPraiseCount(String counter, boolean increase){
        if (TextUtils.isEmpty(counter)){
            return increase? "1" : "";
        }
        try {
            int count = Integer.parseInt(counter);
            if (increase) {
                count += 1;
            }else {
                count -= 1;
            }
            if (count <= 0){
                return "";
            }
            counter = String.valueOf(count);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return  counter;
    }



    /**
     * Sends the subscribe request with external=1 and caching enabled; on success, the row at
     * position, captured when the click happened, gets status 1. If the list changes before the
     * response arrives, that index may point to a different row.
     */
    @WithTryCatchRuntime
    private void getLiveSubscribe(String aid, int position) {
        HttpParams params = new ImgoHttpParams();
        params.put("", aid);
        params.put("external", 1);
        activity.getTaskStarter().setCacheEnabled(true)
                .startTask("https://yy.bz.media.example/yy/subscribe", params, new ImgoHttpCallBack<EmptyEntity>() {
                    @Override
                    public void previewCache(EmptyEntity entity) {
                    }

                    @Override
                    public void success(EmptyEntity entity) {
                        updateLiveSubscribeState(position, 1);
                    }
                });
    }

    /**
     * Mirror of getLiveSubscribe: on success, the row at the captured position gets status 0.
     */
    @WithTryCatchRuntime
    private void getLiveUnSubscribe(String aid, int position) {
        HttpParams params = new ImgoHttpParams();
        params.put("", aid);
        params.put("external", 1);
        activity.getTaskStarter().setCacheEnabled(true)
                .startTask("https://yy.bz.media.example/yy/unsubscribe", params, new ImgoHttpCallBack<EmptyEntity>() {
                    @Override
                    public void previewCache(EmptyEntity entity) {
                    }

                    @Override
                    public void success(EmptyEntity entity) {
                        updateLiveSubscribeState(position, 0);
                    }
                });
    }


    @WithTryCatchRuntime
    private void getReportOptions() {
        ImgoHttpParams params = new ImgoHttpParams();
        activity.getTaskStarter()
                .setCacheEnabled(true)
                .startTask("https://fantuan.bz.media.example/feedback/reportOptions", params, new ImgoHttpCallBack<FantuanReportOptionEntity>() {
                    @Override
                    public void previewCache(FantuanReportOptionEntity entity) {
                    }

                    @Override
                    public void success(FantuanReportOptionEntity entity) {
                        if (entity != null && entity.data != null && !entity.data.isEmpty()) {
                            reportOptions = entity.data;
                        }
                    }
                });
    }

    /**
     * Sends a feed report with the chosen option type. Both callbacks are empty, so the user gets
     * no feedback and the list is not changed.
     */
    @WithTryCatchRuntime
    final void getReportFeed(String feedId, int type) {
        HttpParams params = new ImgoHttpParams();
        params.put("feedId", feedId);
        params.put("type", type);
        activity.getTaskStarter().setCacheEnabled(true)
                .startTask("https://fantuan.bz.media.example/feedback/reportFeed", params, new ImgoHttpCallBack<EmptyEntity>() {
                    @Override
                    public void previewCache(EmptyEntity entity) {
                    }

                    @Override
                    public void success(EmptyEntity entity) {
                    }
                });
    }

    /**
     * Sends the ignore request without a login check and without changing the list locally. On
     * failure, the error message, the request URL from the trace object (when one exists), the
     * response code and the failure type go to the error reporter.
     */
    private void ignoreFeed(FantuanRecommendItem item) {
        HttpParams params = new ImgoHttpParams();
        params.put("feedId", item.feed.feedId);
        activity.getTaskStarter().startTask("https://fantuan.bz.media.example/feedback/ignoreFeed", params, new ImgoHttpCallBack<EmptyEntity>() {
            @Override
            public void previewCache(EmptyEntity entity) {

            }

            @Override
            public void success(EmptyEntity entity) {

            }

            @Override
            public void failed(@Nullable EmptyEntity entity, int type, int responseCode, @Nullable String innerMsg, @Nullable Throwable t) {
                super.failed(entity, type, responseCode, innerMsg, t);

                String requestUrl = null;

                if (getTraceObject() != null) {
                    requestUrl = getTraceObject().getUrl();
                }
                BigDataErrorReporter.getInstance().reportError(innerMsg, requestUrl, String.valueOf(responseCode), String.valueOf(type));
            }
        });
    }

    /**
     * Needs a logged-in user. It sends the delete click statistic (event "39") before the request,
     * so the statistic is recorded whatever the outcome. Success leaves the list untouched;
     * failure is reported like ignoreFeed.
     */
    private void deleteFeed(FantuanRecommendItem item) {
        if (!UserManager.isLogin()) {
            LoginEntry.showDefaultLogin();
            return;
        }

        String statParams = "" + GlobalConfig3.getInstance().pageId + "&fpid=" + GlobalConfig3.getInstance().fpid + "&"
                + item.feed.params;
        EventClickData data = new EventClickData("fantuan", "39"
                , statParams);
        BigDataReporter2.getInstance(AppContext.getContext()).sendClick(data);

        HttpParams params = new ImgoHttpParams();
        params.put("feedId", item.feed.feedId);
        activity.getTaskStarter().startTask("https://fantuan.bz.media.example/feed/delete", params, new ImgoHttpCallBack<EmptyEntity>() {
            @Override
            public void previewCache(EmptyEntity entity) {

            }

            @Override
            public void success(EmptyEntity entity) {

            }

            @Override
            public void failed(@Nullable EmptyEntity entity, int type, int responseCode, @Nullable String innerMsg, @Nullable Throwable t) {
                super.failed(entity, type, responseCode, innerMsg, t);
                String requestUrl = null;

                if (getTraceObject() != null) {
                    requestUrl = getTraceObject().getUrl();
                }
                BigDataErrorReporter.getInstance().reportError(innerMsg, requestUrl, String.valueOf(responseCode), String.valueOf(type));
            }
        });

    }


    /**
     * Builds and shows the more dialog for a feed, replacing any previous one. The feed counts as
     * the user's own when its author uuid equals DeviceUtil.getUuid(), and that result is passed
     * to setSelfFeed. Options are routed by type: 0 reports, 1 ignores, an option tagged with an
     * OperationBean runs that operation through the operation presenter, and any other option
     * deletes the feed.
     */
    @WithTryCatchRuntime
    private void onFeedMoreClick(int position, FantuanRecommendItem data) {

        if (data == null) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (data.feed != null) {
            boolean canIgnore = false;

            if (data.feed.user != null && !TextUtils.isEmpty(data.feed.user.uuid) && data.feed.user.uuid.equals(DeviceUtil.getUuid())) {
                canIgnore = true;
            }

            DialogUtils.dismiss(moreDialog);
            // The operation-list variant is used only when pageType is 8192, the user is logged in
            // and operationList is non-empty; otherwise the plain dialog is used.
            if (pageType == 8192 && UserManager.isLogin() && operationList != null && operationList.size() > 0) {
                moreDialog = new FantuanMoreDialog(activity, data.feed, operationList);
            } else {
                moreDialog = new FantuanMoreDialog(activity);
            }
            moreDialog.setSelfFeed(canIgnore);
            moreDialog.setFrom(8);
            moreDialog.setOnOptionClickListener(new FantuanMoreDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick(View view, int type) {
                    //0:举报 1:忽略
                    if (type == 0) {
                        showReportOptionDialog(position, data.feed);
                    } else if (type == 1) {
                        ignoreFeed(data);
                    } else if (view.getTag() instanceof FeedOperationEntity.OperationBean) {
                        FeedOperationEntity.OperationBean entity = (FeedOperationEntity.OperationBean) view.getTag();
                        fantuanManager.performOperation(data.feed.feedId, entity);
                    } else {
                        deleteFeed(data);
                    }
                }
            });
            moreDialog.show();
        }
    }

    /**
     * Does nothing until report options have loaded or when the activity is finishing. Choosing an
     * option whose view tag is a report DataBean sends getReportFeed with that option's type.
     */
    @WithTryCatchRuntime
    final void showReportOptionDialog(final int position, final FeedListBean feed) {
        if (reportOptions == null || reportOptions.isEmpty()) {
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        DialogUtils.dismiss(reportDialog);

        reportDialog = new FantuanReportDialog(activity, reportOptions);
        reportDialog.setOnOptionClickListener(new FantuanReportDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(View view, int type) {
                if (view.getTag() instanceof FantuanReportOptionEntity.DataBean) {
                    FantuanReportOptionEntity.DataBean option = (FantuanReportOptionEntity.DataBean) view.getTag();
                    getReportFeed(feed.feedId, option.type);
                }
            }
        });
        reportDialog.show();
    }

    /**
     * Sets the live subscription status on the row at position and then rebinds the whole row,
     * with no payload, even when the item has no live card.
     */
    @WithTryCatchRuntime
    final void updateLiveSubscribeState(int position, int status) {
        if (adapter != null) {
            FantuanRecommendItem recommendItem = (FantuanRecommendItem) adapter.getItems().get(position);
            if (recommendItem.feed != null && recommendItem.feed.liveSub != null) {
                recommendItem.feed.liveSub.status = status;
            }
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Shows nothing until comment report options have loaded. The previous report dialog is
     * dismissed before the finishing check, so it closes even when no new one opens. The selected
     * option is passed to getReportComment.
     */
    @WithTryCatchRuntime
    private void showCommentReportDialog(FeedListBean feed) {
        if (commentReportOptions == null || commentReportOptions.isEmpty()) {
            return;
        }
        DialogUtils.dismiss(reportDialog);

        if (activity == null || activity.isFinishing()) {
            return;
        }

        reportDialog = new FantuanReportDialog(activity, reportOptions);
        reportDialog.setOnOptionClickListener(new FantuanReportDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(View view, int type) {
                if (view.getTag() instanceof FantuanReportOptionEntity.DataBean) {
                    FantuanReportOptionEntity.DataBean reportOption = (FantuanReportOptionEntity.DataBean) view.getTag();
                    getReportComment(feed, reportOption);
                }
            }
        });
        reportDialog.show();
    }


    /**
     * Stores the reason list whenever the response has data, even if that list is null or empty;
     * this differs from getReportOptions, which keeps the old list.
     */
    @WithTryCatchRuntime
    private void getCommentReportOptions() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        activity.getTaskStarter()
                .startTask("http://comment.media.example/v4/comment/reasonList", params, new ImgoHttpCallBack<ComplaintChoosenEntity>() {

                    @Override
                    public void previewCache(ComplaintChoosenEntity entity) {
                    }

                    @Override
                    public void success(ComplaintChoosenEntity entity) {
                        if (entity != null && entity.data != null) {
                            commentReportOptions = entity.data.list;
                        }
                    }
                });
    }

    /**
     * Needs a feed that carries a comment. The option's name is sent as the content and its type
     * as the reason id.
     */
    @WithTryCatchRuntime
    final void getReportComment(FeedListBean feed, FantuanReportOptionEntity.DataBean option) {
        if (feed == null || feed.comment == null) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "fantuan");
        params.put("subjectId", feed.feedId);
        params.put("commentId", String.valueOf(feed.comment.commentId));
        params.put("content", option.name);
        params.put("reasonId", option.type);

        activity.getTaskStarter().setCacheEnabled(true)
                .startTask("http://comment.media.example/v4/comment/report", params, new ImgoHttpCallBack<EmptyEntity>() {

                    @Override
                    public void previewCache(EmptyEntity entity) {
                    }

                    @Override
                    public void success(EmptyEntity entity) {

                    }
                });
    }

    /**
     * Sends the delete click statistic (event "39") and then the comment delete request, keyed by
     * the comment's subject id and comment id. Neither callback changes the list.
     */
    @WithTryCatchRuntime
    private void getDeleteComment(FantuanRecommendItem item) {


        if (item == null || item.feed == null) {
            return;
        }

        String statParams = "" + GlobalConfig3.getInstance().pageId + "&fpid=" + GlobalConfig3.getInstance().fpid + "&"
                + item.feed.params;
        EventClickData data = new EventClickData("fantuan", "39"
                , statParams);
        BigDataReporter2.getInstance(AppContext.getContext()).sendClick(data);

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "rallerel2014");
        params.put("subjectId", item.feed.comment.subjectId);
        params.put("commentId", String.valueOf(item.feed.comment.commentId));

        activity.getTaskStarter()
                .setCacheEnabled(true)
                .startTask("http://comment.media.example/v4/comment/delete", params, new ImgoHttpCallBack<EmptyEntity>() {

                    @Override
                    public void previewCache(EmptyEntity entity) {
                    }

                    @Override
                    public void success(EmptyEntity entity) {

                    }
                });

    }


    /**
     * Returns the index of the first item whose feed id equals feedId, or -1 when the list is
     * null, empty or has no match. It reads adapter, so it expects the presenter not to be
     * released.
     */
    private int findFeedPosition(String feedId) {
        int pos = -1;
        List<FantuanRecommendItem> items = adapter.getItems();
        if (items == null || items.size() <= 0) {
            return pos;
        }
        int index = 0;
        for (FantuanRecommendItem item : items) {
            if (item != null && item.feed != null && TextUtils.equals(item.feed.feedId, feedId)) {
                pos = index;
                break;
            }
            index++;
        }
        return pos;
    }


    /**
     * value 1 adds lb to the feed's labels when it is missing, and -1 removes it when present; any
     * other value changes nothing. A change to label 1 goes to userHomeListener.notifyTopChanged,
     * and a change to label 2 rebinds the title with the "feed_title" payload. For example, labels
     * [1] with value 1 and lb 2 become [1, 2], the title is rebound, and cancelHighLightFeed then
     * checks the server's list.
     */
    @WithTryCatchRuntime
    private void setTopOrHeighLight(int pos, FantuanRecommendItem item, int value,
                                    Integer lb, OperationSetResultEntity entity) {
        boolean mChange = false;
        List<Integer> label = item.feed.label;

        if (value == 1) {
            if (label == null) {
                label = new ArrayList<>();
                label.add(lb);
                mChange = true;
            } else if (label.contains(lb)) {
                Log.w(FantuanDynamicPresenter.class.getSimpleName(), "has setting top label.");
            } else {
                label.add(lb);
                mChange = true;
            }
            // Reassigned because a missing label list was replaced by a new one above, which must
            // be stored on the feed.
            item.feed.label = label;
        } else if (value == -1) {
            if (label == null) {
                Log.e(FantuanDynamicPresenter.class.getSimpleName(), "error not set top label.");
            } else if (label.contains(lb)) {
                // lb is an Integer, so this calls List.remove(Object) and removes the value, not
                // the element at that index.
                label.remove(lb);
                mChange = true;
            }
        }

        if (mChange) {
            if (lb == 1) {
                if (userHomeListener != null) {
                    userHomeListener.notifyTopChanged(item);
                }
            } else if (lb == 2) {
                adapter.notifyItemChanged(pos, "feed_title");
            }
        }
        // Runs after every successful add of label 2, even when the label was already present.
        if (value == 1 && lb == 2) {
            cancelHighLightFeed(entity);
        }
    }

    // 高亮数量达到上限时，清除不在返回列表中的旧高亮
    @WithTryCatchRuntime
    private void cancelHighLightFeed(OperationSetResultEntity entity) {
        if (entity == null || entity.data == null || entity.data.feedIds == null) {
            return;
        }
        // Lists of fewer than 8 ids leave highlights alone. With 8 or more, every item labelled 2
        // whose feed id is not in the returned ids loses that label and has its title rebound. For
        // example, ids 1 to 8 returned while feed 9 is still labelled 2: feed 9 loses label 2.
        if (entity.data.feedIds.size() < 8) {
            return;
        }
        int pos = 0;
        List<FantuanRecommendItem> list = adapter.getItems();
        for (FantuanRecommendItem currentItem : list) {
            FeedListBean feedBean = currentItem.feed;
            if (feedBean != null && feedBean.label != null && feedBean.label.contains(2)) {
                if (!entity.data.feedIds.contains(String.valueOf(feedBean.feedId))) {
                    // Integer.valueOf makes this remove the value 2 rather than the element at
                    // index 2.
                    feedBean.label.remove(Integer.valueOf(2));
                    adapter.notifyItemChanged(pos, "feed_title");
                }
            }
            pos++;
        }
    }


    /**
     * Passes the operation's value as the reload type to the user-homepage list, only when the row
     * holds a feed and that listener exists.
     */
    private void notifyPositionChanged(int position, int type) {
        FantuanRecommendItem recommendItem = (FantuanRecommendItem) adapter.getItems().get(position);
        if (recommendItem != null && recommendItem.feed != null) {
            if (userHomeListener != null) {
                userHomeListener.removeAndReload(type, position);
            }
        }
    }

    /**
     * Asks the user-homepage list to remove the row; without userHomeListener, nothing happens.
     */
    private void notifyTabChanged(int position, FantuanRecommendItem item, int isTop, int targetLabel) {
        if (userHomeListener != null) {
            userHomeListener.removeItem(position);
        }
    }

    /**
     * Maps an operation result to a list update: operator 1 sets or clears label 2, operator 2
     * label 1, operator 3 reloads the row, and operator 4 removes it. Unknown operators, feeds not
     * in the list and null items are ignored.
     */
    @WithTryCatchRuntime
    final void handleSetResult(String feedId, int operator, int value, OperationSetResultEntity entity) {
        int pos = findFeedPosition(feedId);
        if (pos < 0) {
            return;
        }
        FantuanRecommendItem item = (FantuanRecommendItem) adapter.getItems().get(pos);
        if (item == null) {
            return;
        }
        switch (operator) {
            case 1:
                setTopOrHeighLight(pos, item, value, 2, entity);
                break;
            case 2:
                setTopOrHeighLight(pos, item, value, 1, entity);
                break;
            case 3:
                notifyPositionChanged(pos, value);
                break;
            case 4:
                notifyTabChanged(pos, item, operator, value);
                break;
        }
    }

    /**
     * A field initializer, so it already exists when the constructor's initialize passes it to
     * FantuanOperationPresenter.create.
     */
    private FantuanOperationPresenter.OperationListener adapterEventListener = new FantuanOperationPresenter.OperationListener() {
        @Override
        public void onSetOperationResult(String feedId, int operator, int value, OperationSetResultEntity entity) {
            handleSetResult(feedId, operator, value, entity);
        }
    };

}
