/*
 * Shows one feed post with its comment thread, as a screen that either stands alone in its own
 * activity or is embedded in a parent that takes navigation through parentCallback. setArguments
 * reads the feed and author ids. onInitializeData posts handler messages: message 5 refreshes the
 * signed-in user's avatar, and message 1 loads the author card, whose reply posts message 2 to
 * fill the header. Comments are paged with a cursor through getComment, driven by load-more
 * (message 4) and pull-to-refresh (message 3). Taps on list items go through doItemClick, which
 * routes by component id to praise, reply, share, navigation, live-subscription and more-menu
 * actions. Feed operations reported by FantuanOperationPresenter are written back into the list
 * through handleSetResult.
 */
package com.cyvenor.ui.fantuan.detail;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.database.dao3.CollectRecord;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataEventStatistics;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.rallerel.player.info.pop.ReplyCommentFragment;
import route.Router.RouterBuilder;
import com.cyvenor.event.EventMessage;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpCallBackResult;
import com.cyvenor.task.http.HttpException;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.fantuan.FantuanMoreDialog;
import com.cyvenor.ui.fantuan.FantuanPraiseHelper;
import com.cyvenor.ui.fantuan.FantuanReportDialog;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.operation.FantuanOperationPresenter;
import com.cyvenor.ui.fantuan.player.FantuanPlayerHelper;
import com.cyvenor.ui.fantuan.detailplay.FantuanDetailPlayActivity;
import com.cyvenor.ui.fantuan.entity.FantuanReportOptionEntity;
import com.cyvenor.ui.fantuan.entity.FantuanTaskToastEntity;
import com.cyvenor.ui.fantuan.entity.FantuanUserInfoEntity;
import com.cyvenor.ui.fantuan.entity.FeedDeleteEntity;
import com.cyvenor.ui.fantuan.entity.FeedDetailEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.entity.FeedOperationEntity;
import com.cyvenor.ui.fantuan.entity.FollowEntity;
import com.cyvenor.ui.fantuan.entity.OperationSetResultEntity;
import com.cyvenor.ui.fantuan.livehistory.FantuanLiveHistoryActivity;
import com.cyvenor.ui.fantuan.mafnifierphoto.FantuanMagnifierPhotoActivity;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendAdapter;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendFeedAdapter;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;
import com.cyvenor.ui.fantuan.recommend.ItemClickListener;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailActivity;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListActivity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.compat.LiveEntry;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FantuanDetailFragment extends BaseFragment implements ItemClickListener {
    /**
     * Click kinds; doItemClick matches the same values as literals: 1 and 2 open the author's
     * homepage, 5 photos, 6 video, 7 source, 8 share, 9 reply to the feed and 10 praise.
     */
    public static final int CLICK_USER_AVATAR = 1;
    public static final int CLICK_USER_HOMEPAGE = 2;
    public static final int CLICK_TYPE_3 = 3;
    public static final int CLICK_TYPE_4 = 4;
    public static final int CLICK_PHOTO = 5;
    public static final int CLICK_VIDEO = 6;
    public static final int CLICK_SOURCE = 7;
    public static final int CLICK_SHARE = 8;
    public static final int CLICK_REPLY = 9;
    public static final int CLICK_PRAISE = 10;

    /**
     * Entry point read from the "extra_from" argument; locationComment acts only when this equals
     * 9, where it either positions the list at the top comment or opens the reply panel.
     */
    private int sourceFrom;
    int feedType;
    FantuanUserInfoEntity.DataBean userInfo;
    FeedListBean feed;
    FantuanRecommendAdapter adapter;
    /**
     * Item list handed to the adapter at construction; several handlers index it by adapter
     * position, such as updateLiveSubscribeState and setFeedToNotice, so it has to stay in step
     * with what the adapter shows.
     */
    List<FantuanRecommendItem> feeds = new ArrayList<>();
    List<FantuanRecommendItem> pendingFeeds = new ArrayList<>();
    LinearLayoutManagerWrapper layoutManager;
    /**
     * Adapter position of the comment to bring to the top of the screen; -1 means none, and
     * message 3 resets it to -1 on every refresh.
     */
    int topCommentPosition = -1;
    /**
     * Paging cursor for getComment; 0 asks for the first page, and each reply replaces it with the
     * server's lastCursor.
     */
    long cursor;
    /**
     * True until the first comment page after a load or pull-to-refresh arrives; it decides
     * whether getComment ends the refresh animation or calls notifyDataSetChanged.
     */
    boolean firstLoad = true;
    /**
     * Guards getReplyList so that a second tap on "more replies" is ignored while a request is in
     * flight.
     */
    boolean loadingReplies;
    /**
     * Set by locationTopComment when the target comment was below the screen; the scroll listener
     * then aligns it to the top once scrolling stops.
     */
    boolean needScrollToTop;
    boolean isLoaded;
    boolean sessionChanged;
    /**
     * Kept so onDestroy can unregister the same listener instance from UserManager.
     */
    private InnerSessionChangedListener sessionListener;
    CommonDialog bindPhoneDialog;
    ReplyCommentFragment replyFragment;
    FantuanPraiseHelper praiseHelper;
    FantuanMoreDialog feedMoreDialog;
    FantuanReportDialog reportDialog;
    List<FantuanReportOptionEntity.DataBean> reportOptions;

    boolean initialized = false;
    boolean exposureReported = false;
    /**
     * When set, navigation is passed to the parent as a code plus Bundle instead of starting
     * activities: 0 closes this page, 4 opens a feed detail, 5 a topic list, 6 a topic detail and
     * 9 a homepage.
     */
    FoldFantuanMainFragment.OnFragmentEventListener parentCallback;
    public void setParentCallback(FoldFantuanMainFragment.OnFragmentEventListener callback) {
        parentCallback = callback;
    }

    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.titleBar)
    CustomizeTitleBar mTitleBar;
    @BindView(R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.ivAvatar)
    GlideCircleImageView mIvAvatar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvDesc)
    TextView mTvDesc;
    @BindView(R.id.tvFollowCount)
    TextView mTvFollowCount;
    @BindView(R.id.rlSendComment)
    RelativeLayout mRlSendComment;
    @BindView(R.id.recyclerView)
    MGRecyclerView mRecyclerView;
    @BindView(R.id.ivHead)
    MgFrescoImageView mIvHead;
    @BindView(R.id.no_network)
    View mNoNetwork;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    public BigDataEventStatistics statistics;
    FantuanOperationPresenter operationPresenter;
    List<FeedOperationEntity.OperationBean> operations;

    /**
     * Chains video playback: when the video at a position finishes, the next playable item after
     * it is searched for and started, passing this same callback so the chain keeps going.
     */
    FeedVideoManager.CompletionCallback videoCompletionListener = new FeedVideoManager.CompletionCallback() {
        @Override
        public void onCompletion(int position) {
            // The search starts at position + 1, so the item that just finished is never picked
            // again; a negative result means nothing further to play.
            int nextPos = FeedVideoManager.getInstance(activity).findNextPosition(mRecyclerView, feeds, position + 1);
            if (nextPos >= 0) {
                FantuanRecommendItem target = feeds.get(nextPos);
                if (target == null) {
                    return;
                }
                // The holder is null when the next item is not laid out on screen, and in that
                // case the chain stops rather than playing a video that cannot be seen.
                CommonViewHolder holder = (CommonViewHolder) mRecyclerView.findViewHolderForAdapterPosition(nextPos);
                if (holder == null || holder.getView(R.id.ivPlayerView) == null) {
                    return;
                }
                // The holder is given its adapter position before autoPlay, so the video manager
                // can report the right position back to onCompletion.
                holder.setPosition(nextPos);
                holder.getView(R.id.ivPlayerView).setVisibility(View.VISIBLE);
                Log.w(FeedVideoManager.class.getSimpleName(), "onCompletion player");
                FeedVideoManager.getInstance(activity).autoPlay(holder, mRecyclerView, target.feed, nextPos, videoCompletionListener);
            }
        }
    };
    /**
     * Receives the outcome of feed operations offered in the more dialog and writes successful
     * results back into the list.
     */
    private FantuanOperationPresenter.OperationListener operationListener = new FantuanOperationPresenter.OperationListener() {
        @Override
        public void onOperationsLoaded(List<FeedOperationEntity.OperationBean> operations) {
            // Cached for onFeedMoreClick, which offers the operation entries only when this list
            // is non-empty and the user is logged in.
            FantuanDetailFragment.this.operations = operations;
        }

        @Override
        public void onOperationSetDone(boolean succeed, String msg, String feedId, int operator, int value, OperationSetResultEntity data) {

        }

        @Override
        public void onOperationSetResult(boolean succeed, String msg, String feedId, int operator, int value, OperationSetResultEntity data) {
            // Writes a result back into the list only when the call succeeded and the server sent
            // a non-empty toast; any other reply leaves the list as it is.
            if (succeed && data != null && data.data != null && !TextUtils.isEmpty(data.data.toast)) {
                ToastUtil.show(data.data.toast);
                handleSetResult(feedId, operator, value);
            }
        }

        @Override
        public void onPreSetClick(boolean succeed, String msg, String feedId, int operator, int value) {
            // Looks the feed up by id in the adapter's items; an id that is not in the list ends
            // the handler with nothing reported.
            int position = getFeedPosition(feedId);
            if (position < 0) {
                return;
            }
            FantuanRecommendItem item = feeds.get(position);

            if (item == null) {
                return;
            }

            String eventId = null;
            String smod = null;
            // Only operators 2, 3 and 4 map to a click event, and the succeed flag picks which of
            // the two smod values is sent; any other operator leaves both null and nothing is
            // reported.
            switch (operator) {
                case 2:
                    eventId = "94";
                    smod = succeed ? "52" : "51";
                    break;
                case 3:
                    eventId = "93";
                    smod = succeed ? "42" : "41";
                    break;
                case 4:
                    eventId = "104";
                    smod = succeed ? "32" : "31";
                    break;
            }

            if (eventId != null && smod != null) {
                String params = "smod=" + smod + ""
                        + GlobalConfig3.getInstance().fpn + "&"
                        + "fpid=" + GlobalConfig3.getInstance().fpid + "&"
                        + item.feed.params;

                // Extra parameters from FantuanPlayerHelper are appended only when non-empty, so
                // the query string never ends with a dangling "&".
                String extraParams = FantuanPlayerHelper.getInstance().buildParams(eventId, item.feed, String.valueOf(isBulletinBoard));
                if (!TextUtils.isEmpty(extraParams)) {
                    params = params + "&" + extraParams;
                }

                EventClickData data = new EventClickData("fantuan", eventId, params);
                BigDataReporter2.getInstance(AppContext.getInstance())
                        .reportEvent(data);
            }
        }
    };

    public FantuanDetailFragment() {
    }

    /**
     * Handles the title bar's back icon and the author card in the header.
     */
    @OnClick({R.id.ivLeft, R.id.rlDetail})
    @WithTryCatchRuntime
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ivLeft) {
            // Stops the feed video before leaving, so playback does not go on after the page is
            // gone.
            FeedVideoManager.getInstance(AppContext.getInstance()).stop();
            // A standalone host activity is finished; inside MainActivity the page is embedded, so
            // the parent is told to close it with code 0.
            if (!(getActivity() instanceof MainActivity)) {
                getActivity().finish();
            } else if (null != parentCallback) {
                parentCallback.onBundleReceived(0, null);
            }
        }
        else if (i == R.id.rlDetail) {
            // Nothing happens until getFeedUserInfo has filled userInfo, because the homepage
            // needs the author's accountType.
            if (userInfo != null) {
                if (null != parentCallback) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_UUID", fantuanId);
                    bundle.putInt("accountType", userInfo.accountType);
                    bundle.putString("KEY_FROM", null);
                    bundle.putBoolean("KEY_START_DABANG", false);
                    bundle.putInt("KEY_FANTUAN_TAB", 0);
                    parentCallback.onBundleReceived(9, bundle);
                } else {
                    FantuanUserHomepageActivity.startHomepageSimple(getContext(), fantuanId, userInfo.accountType, null);
                }
            }
        }
    }

    /**
     * The holder-less overload of the click callback; photo clicks through it open without a
     * shared-element transition, and the autoplay cases 41 and 53 return without playing.
     */
    @Override
    public void onItemClick(int componentId, int position, FantuanRecommendItem data, int clickPosition) {
        doItemClick(componentId, null, position, data, clickPosition);
    }

    @Override
    public void onItemClick(int componentId, CommonViewHolder holder, int position, FantuanRecommendItem data, int clickPosition) {
        doItemClick(componentId, holder, position, data, clickPosition);
    }

    /**
     * Routes a list click by component id; when data is null the click is ignored.
     */
    @WithTryCatchRuntime
    private void doItemClick(int componentId, CommonViewHolder holder, int position, final FantuanRecommendItem data, int clickPosition) {
        if (data == null) {
            return;
        }
        String eventId = "";
        // Base report parameters from GlobalConfig3; some cases replace them with their own, such
        // as the topic cases that add topicid and tcont.
        String params = "" + GlobalConfig3.getInstance().fpn + "&"
                + "fpid=" + GlobalConfig3.getInstance().fpid + "";

        switch (componentId) {
            case 10: {
                eventId = "";
                // Praising a feed needs a login; otherwise the login page opens with a source page
                // code.
                if (UserManager.isLogin()) {
                    if (data.feed != null && data.feed.fantuan != null) {
                        // Only feeds with state 1 can be praised; any other state shows a toast
                        // instead.
                        if (data.feed.state == 1) {
                            // The flag is flipped before the request, so the value handed to
                            // praiseHelper is the new target state; flipping from false means
                            // "praise".
                            data.feed.mPraise = !data.feed.mPraise;
                            // The local praised set, the count and the row are updated only when
                            // the helper reports that it accepted the call.
                            if (praiseHelper.praise(data.feed.mPraise, String.valueOf(data.feed.feedId), data.feed.fantuan.fantuanId)) {
                                if (data.feed.mPraise) {
                                    praiseHelper.addPraise(String.valueOf(data.feed.feedId));
                                } else {
                                    praiseHelper.removePraise(String.valueOf(data.feed.feedId));
                                    eventId = "";
                                }

                                // updatePraiseNum recomputes the displayed count from the old
                                // count and the new flag.
                                data.feed.praiseNum = FantuanPraiseHelper.updatePraiseNum(data.feed.praiseNum, data.feed.mPraise);

                                if (adapter != null) {
                                    // The "digg" payload asks the adapter for a partial rebind of
                                    // the praise area rather than the whole row.
                                    adapter.notifyItemChanged(position, "digg");
                                }
                            }
                            // EventMessage 1 carries the feed id and new praise state so other
                            // screens showing the same feed can update.
                            EventMessage eventMessage = new EventMessage(1);
                            eventMessage.setId(data.feed.feedId);
                            eventMessage.setPraised(data.feed.mPraise);
                            sendMessage(eventMessage);
                        } else {
                            ToastUtil.show(R.string.like_price_not_pass);
                        }
                    }
                }
                else {
                    LoginEntry.showLoginFromPage(7211);
                }
            } break;

            case 9:
                // Replies to the feed itself use this page's feed, not the tapped item; commentId
                // 0 makes the reply top-level, because replyDetailComment sends a parentId only
                // when it is non-zero.
                if (feed != null) {
                    if (feed.state == 1) {
                        CommentEntity.Data.Comment replyData = new CommentEntity.Data.Comment();
                        replyData.commentId = 0;
                        replyData.title = feed.title;
                        replyData.content = feed.content;
                        replyData.user = new CommentEntity.Data.Comment.User();
                        replyData.user.nickName = feed.user.nickName;
                        showReplyCommentFragment(replyData, "14");
                        eventId = "";
                    } else {
                        ToastUtil.show(R.string.comment_not_pass_reply);
                    }
                }
                break;

            case 8:
                if (data.feed != null) {
                    // buildParams is given the whole item here and not item.feed as elsewhere; an
                    // empty result falls back to the base parameters.
                    params = FantuanPlayerHelper.getInstance().buildParams("", data, String.valueOf(isBulletinBoard));
                    if (!TextUtils.isEmpty(params)) {
                        params = "" + GlobalConfig3.getInstance().fpn + "&"
                                + "fpid=" + GlobalConfig3.getInstance().fpid + "&"
                                + params;
                    } else {
                        params = "" + GlobalConfig3.getInstance().fpn + "&"
                                + "fpid=" + GlobalConfig3.getInstance().fpid + "";
                    }
                    // The share click is reported before the audit check, so it is counted even
                    // when sharing is then refused.
                    EventClickData data3 = new EventClickData("fantuan", "12", params + "&" + data.feed.params);
                    BigDataReporter2.getInstance(AppContext.getInstance()).reportEvent(data3);

                    if (data.feed.state == 1) {
                        if (data.feed.shareInfo != null && data.feed.fantuan != null) {
                            ShareInfo shareInfo = new ShareInfo(data.feed.shareInfo.img, data.feed.shareInfo.title, data.feed.shareInfo.url, data.feed.shareInfo.desc);
                            shareInfo.setReportFantuanPv(true).setTypeList(ShareTypes.getTypeList());
                            // The feed and fantuan ids are stored in static fields on
                            // BigDataReporter2 before the share screen opens.
                            BigDataReporter2.shareFeedId = data.feed.feedId;
                            BigDataReporter2.shareFantuanId = data.feed.fantuan.fantuanId;

                            // Feed type 2 marks the share as a video share.
                            if (data.feed.type == 2) {
                                shareInfo.setVideoShare(true);
                            }
                            MGShareActivity.goShare(getActivity(), shareInfo, 0, NewShareHelper.getInstance().createShareDialog(getActivity()));
                        }
                    } else {
                        ToastUtil.show(R.string.video_share_audit_not_pass);
                    }
                }
                break;

            case 1:
            case 2:
                // Opens the post author's homepage with accountType 0, either through the parent
                // (code 9) or as a new activity.
                if (data.feed != null && data.feed.user != null) {
                    if (null != parentCallback) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_UUID", data.feed.user.uuid);
                        bundle.putInt("accountType", 0);
                        bundle.putString("KEY_FROM", null);
                        bundle.putBoolean("KEY_START_DABANG", false);
                        bundle.putInt("KEY_FANTUAN_TAB", 0);
                        parentCallback.onBundleReceived(9, bundle);
                    } else {
                        FantuanUserHomepageActivity.startHomepageSimple(getContext(), data.feed.user.uuid, 0, null);
                    }
                }
                eventId = "";
                break;

            case 7:
                if (data.feed != null) {
                    // Source 1 leads to the fantuan's homepage with its own account type; source 2
                    // opens the video player with the commented subject and clip ids; other
                    // sources do nothing.
                    if (data.feed.source == 1
                            && data.feed.fantuan != null) {
                        if (null != parentCallback) {
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_UUID", data.feed.fantuan.fantuanId);
                            bundle.putInt("accountType", data.feed.fantuan.accountType);
                            bundle.putString("KEY_FROM", null);
                            bundle.putBoolean("KEY_START_DABANG", false);
                            bundle.putInt("KEY_FANTUAN_TAB", 0);
                            parentCallback.onBundleReceived(9, bundle);
                        } else {
                            FantuanUserHomepageActivity.startHomepageSimple(getContext(), data.feed.fantuan.fantuanId, data.feed.fantuan.accountType, null);
                        }

                    } else if (data.feed.source == 2
                            && data.feed.comment != null) {
                        (new RouterBuilder()).path("/mgtv/VodPlayerPageActivity")
                                .withString("videoid", String.valueOf(data.feed.comment.subjectId))
                                .withString("plid", "")
                                .withString("clipid", String.valueOf(data.feed.comment.cid))
                                .withBoolean("pop_comment_info", false)
                                .build().navigate(getActivity());
                    }
                }
                eventId = "";
                break;

            case 6:
                // Feed state picks the outcome: 1 opens the detail player when the feed has a
                // video, -1 and 0 show two different audit toasts, and other states do nothing.
                if (data.feed.state == 1) {
                    eventId = "";
                    if (data.feed.video != null) {
                        FantuanDetailPlayActivity.startDetail(AppContext.getInstance(), data.feed, 4096, -1);
                    }
                } else if (data.feed.state == -1) {
                    ToastUtil.show(R.string.fantuan_video_not_passed);
                    eventId = "";
                } else if (data.feed.state == 0) {
                    ToastUtil.show(R.string.video_play_audit_not_pass);
                    eventId = "";
                }
                break;

            case 13:
                onFeedMoreClick(position, data);
                eventId = "";
                break;

            case 5:
                // clickPosition is the index of the tapped image inside the feed; with a holder
                // the viewer opens with a transition from that row.
                if (data.feed.images != null && data.feed.images.size() > 0) {
                    if (holder != null) {
                        FantuanMagnifierPhotoActivity.startWithTransition(context, holder, data.feed, clickPosition, false);
                    } else {
                        FantuanMagnifierPhotoActivity.start(context, data.feed, clickPosition, false);
                    }
                }
                eventId = "";
                break;
            case 27:
                // Here position indexes the topic list of a topics item, not the feed list.
                if (data.topics == null || data.topics.data == null || data.topics.data.list == null
                        || data.topics.data.list.size() <= 0) {
                    eventId = "";
                    break;
                }
                FantuanTopicListEntity.DataBean.TopicBean topic = data.topics.data.list.get(position);
                if (topic == null) {
                    eventId = "";
                    break;
                }
                if (null != parentCallback) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_HOT_TOPIC_ID", topic.topicId);
                    bundle.putString("KEY_HOT_TOPIC_TITLE", topic.title);
                    parentCallback.onBundleReceived(6, bundle);
                } else {
                    FantuanTopicDetailActivity.start(getContext(), topic.topicId, topic.title);
                }
                eventId = "";
                params = "" + GlobalConfig3.getInstance().fpn + "&"
                        + "fpid=" + GlobalConfig3.getInstance().fpid
                        + "&topicid=" + topic.topicId + "&tcont=" + topic.title;
                break;
            case 28:
                // position indexes the feed's own topic list; the size check keeps get() from
                // going out of range.
                if (data.feed == null || data.feed.topicList == null || data.feed.topicList.size() <= position) {
                    break;
                }
                FeedListBean.ContentTopicBean contentTopicBean = data.feed.topicList.get(position);
                if (contentTopicBean == null) {
                    break;
                }
                if (null != parentCallback) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_HOT_TOPIC_ID", contentTopicBean.topicId);
                    bundle.putString("KEY_HOT_TOPIC_TITLE", contentTopicBean.title);
                    parentCallback.onBundleReceived(6, bundle);
                } else {
                    FantuanTopicDetailActivity.start(getContext(), contentTopicBean.topicId, contentTopicBean.title);
                }
                params = "" + GlobalConfig3.getInstance().fpn + "&"
                        + "fpid=" + GlobalConfig3.getInstance().fpid
                        + "&topicid=" + contentTopicBean.topicId + "&tcont=" + contentTopicBean.title;
                eventId = "";
                break;
            case 41:
                if (data.feed != null && data.feed.parentFeed != null
                        && data.feed.parentFeed.feedId != null && data.feed.fantuan != null) {
                    if (null != parentCallback) {
                        Bundle bundle = new Bundle();
                        // The parent feed id is a string and is parsed to a number for the bundle,
                        // while the standalone path passes it on as a string.
                        bundle.putLong("extra_feed_id", Integer.parseInt(data.feed.parentFeed.feedId));
                        bundle.putString("extra_fantuan_id", data.feed.fantuan.fantuanId);
                        bundle.putInt("extra_feed_type", data.feed.type);
                        bundle.putInt("extra_from", componentId);
                        parentCallback.onBundleReceived(4, bundle);
                    } else {
                        FantuanDetailActivity.start(getContext(), data.feed.parentFeed.feedId,
                                data.feed.fantuan.fantuanId, data.feed.type, componentId);
                    }
                }
                eventId = "";
                // Without a holder there is no view to play in, so the method returns early.
                if (holder == null) {
                    return;
                }
                FeedVideoManager.getInstance(AppContext.getInstance()).autoPlay(holder, mRecyclerView, data.feed, position, null);
                break;
            case 53:
                eventId = "";
                if (holder == null) {
                    return;
                }
                FeedVideoManager.getInstance(AppContext.getInstance()).autoPlay(holder, mRecyclerView, data.feed, position, null);
                break;
            case 20:
                // Only comments with state 1 can be replied to; "13" marks a reply to a comment,
                // as opposed to "14" for a reply to the feed.
                if (data.comment.state == 1) {
                    showReplyCommentFragment(data.comment, "13");
                    eventId = "";
                } else {
                    ToastUtil.show(R.string.comment_not_pass_reply);
                }
                break;
            case 19:
                if (UserManager.isLogin()) {
                    // Toggles the comment's praise from its current flag; both helpers update the
                    // flag and count at once, and the row is then rebound in full.
                    if (data.comment.isPraise) {
                        cancelPraiseComment(data.comment);
                        statistics.reportClick("7211", "1",
                                "5", "0", "", fantuanId,
                                feed == null ? "" : feed.params);
                    }
                    else {
                        praiseComment(data.comment);
                        statistics.reportClick("7211", "1",
                                "4", "0", "", fantuanId,
                                feed == null ? "" : feed.params);
                    }

                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
                else {
                    LoginEntry.showLoginFromPage(23);
                }
                break;
            case 21:
                // Loads the next page of replies under this comment; position is its adapter row,
                // where the replies are inserted.
                getReplyList(data.comment, position);
                break;
            case 11:
                eventId = "";
                if (data.feed != null && data.feed.liveSub != null) {
                    FeedListBean.LiveSubBean liveEntry = data.feed.liveSub;
                    LiveEntry.startSceneLive(getActivity(), liveEntry.activityId, "");
                }
                break;
            case 12:
                eventId = "";
                if (UserManager.isLogin()) {
                    if (data.feed != null && data.feed.liveSub != null) {
                        FeedListBean.LiveSubBean liveEntry = data.feed.liveSub;
                        // Status 0 means not subscribed and sends a subscribe request; 1 sends
                        // unsubscribe; any other status does nothing.
                        if (liveEntry.status == 0) {
                            getLiveSubscribe(liveEntry.activityId, position);
                            eventId = "";
                        }
                        else if (liveEntry.status == 1) {
                            eventId = "";
                            getLiveUnSubscribe(liveEntry.activityId, position);
                        }
                    }
                }
                else {
                    LoginEntry.showLoginFromPage(7211);
                }
                break;
            case 23:
                if (data.feed != null && data.feed.liveSub != null) {
                    FeedListBean.LiveSubBean liveEntry = data.feed.liveSub;
                    // A replay without a partId opens the video player by clip id; one with a
                    // partId opens the live history screen.
                    if (TextUtils.isEmpty(liveEntry.partId)) {
                        (new RouterBuilder()).path("/mgtv/VodPlayerPageActivity")
                                .withString("videoid", "")
                                .withString("plid", "")
                                .withString("clipid", String.valueOf(liveEntry.clipId))
                                .build().navigate(getActivity());
                    }
                    else {
                        FantuanLiveHistoryActivity.startFantuanLiveHistory(context, liveEntry.partId, liveEntry.activityId);
                    }
                }
                eventId = "";
                break;
            case 24:
                WebActivity.start(getActivity(), data.text);
                eventId = "";
                break;
            case 26:
                // The topic list is scoped to this page's fantuan, so nothing opens while
                // fantuanId is unset.
                if (fantuanId == null) {
                    break;
                }
                eventId = "";
                if (null != parentCallback) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_FANTUAN_CARD_NAME", data.text);
                    bundle.putString("KEY_FANTUAN_ID", fantuanId);
                    bundle.putBoolean("KEY_HOT_TOPIC_LIST", false);
                    bundle.putInt("KEY_FROM", 4);
                    parentCallback.onBundleReceived(5, bundle);
                } else {
                    FantuanTopicListActivity.startWithTopicList(getContext(), data.text, fantuanId, 4, false);
                }
                break;
        }

        // The click is reported only for cases that left a non-empty event id.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        if (componentId == 24) {
            params = params + "&furl=" + data.text;
        }

        // Marks whether the tapped feed's video is the one FantuanPlayerHelper is playing at the
        // moment.
        if (eventId == "7" || eventId == "10" || eventId == "11" || eventId == "12") {
            if (data.feed != null && data.feed.video != null
                    && TextUtils.equals(data.feed.video.videoId, FantuanPlayerHelper.getInstance().currentVideoId)) {
                params += "&isplay=1";
            } else {
                params += "&isplay=2";
            }
        }

        String extraParams = FantuanPlayerHelper.getInstance().buildParams(eventId, data.feed, String.valueOf(isBulletinBoard));
        if (!TextUtils.isEmpty(extraParams)) {
            params = params + "&" + extraParams;
        }
        // dpos records the adapter position of the click, and the event is tagged with the feed
        // type as cpid.
        params += "&dpos=" + position;
        EventClickData data2 = new EventClickData("fantuan", eventId, data.feed != null ? params + "&" + data.feed.params : params);
        data2.setCpid(String.valueOf(feedType));
        BigDataReporter2.getInstance(AppContext.getInstance()).reportEvent(data2);
    }

    @WithTryCatchRuntime
    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_fantuan_detail;
    }

    @WithTryCatchRuntime
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 1:
                // Queued feed items are dropped before the author card is fetched again.
                pendingFeeds.clear();
                getFeedUserInfo();
                break;
            case 2:
                rlContent.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                if (userInfo != null) {
                    showUserAvatar(mIvAvatar, userInfo.photo, R.drawable.icon_default_avatar_90);
                    mTvTitle.setText(userInfo.nickName);
                    mTvDesc.setText(userInfo.introduction);
                    mTvFollowCount.setText(getString(R.string.fantuan_follow_card_fans_count, userInfo.fansNum));
                }
                break;
            case 3:
                // A refresh resets paging and the top-comment target before fetching, so the first
                // page is asked for again.
                cursor = 0;
                topCommentPosition = -1;
                getComment();
                break;
            case 4:
                getComment();
                break;
            case 5:
                mNoNetwork.setVisibility(View.GONE);
                if (UserManager.isLogin()) {
                    // The user's avatar is shown beside the comment box when logged in; a
                    // logged-out user gets a gray default, and a missing profile gets an empty
                    // URL.
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    showUserAvatar(mIvHead, userInfo == null ? "" : userInfo.getAvatar(), R.drawable.icon_default_avatar_90);
                } else {
                    showUserAvatar(mIvHead, "", R.drawable.icon_default_avatar_90_gray);
                }
                break;
            case 6:
                ToastUtil.show(R.string.fantuan_live_subscribe_success);
                // msg.obj holds the boxed adapter position passed to Message.obtain in
                // getLiveSubscribe; EventMessage 2 then spreads the new status (1) to other
                // screens.
                updateLiveSubscribeState((Integer) msg.obj, 1);
                EventMessage msgEvent = new EventMessage(2);
                msgEvent.setId(feedId);
                msgEvent.setStatus(1);
                sendMessage(msgEvent);
                break;
            case 7:
                ToastUtil.show(R.string.fantuan_live_unsubscribe_success);
                // Same as message 6 but for unsubscribe, setting status 0.
                updateLiveSubscribeState((Integer) msg.obj, 0);
                EventMessage msgEvent2 = new EventMessage(2);
                msgEvent2.setId(feedId);
                msgEvent2.setStatus(0);
                sendMessage(msgEvent2);
                break;
            case 8:
                rlContent.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                break;
            case 9:
                handleAutoPlay();
                break;
            case 10:
                FeedVideoManager.getInstance(AppContext.getInstance()).release();
                break;
        }
    }

    /**
     * Autoplays the page's own feed video in row 0; it runs only when the video manager allows
     * autoplay and the device is on Wi-Fi.
     */
    @WithTryCatchRuntime
    private void handleAutoPlay() {
        if (!FeedVideoManager.getInstance(activity).canAutoPlay()) {
            return;
        }

        if (!NetworkUtil.isWifi()) {
            return;
        }

        CommonViewHolder holder = (CommonViewHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
        // Row 0 may not be laid out yet, so the attempt is retried 500 ms later through message 9
        // until a holder exists.
        if (holder == null) {
            sendEmptyMessageDelayed(9, 500);
            return;
        }

        // A row 0 without a player view is not a video layout, so there is nothing to play.
        if (holder.getView(R.id.ivPlayerView) == null) {
            return;
        }

        if (feed == null || feed.video == null || feed.video.videoId == null) {
            Log.w(FeedVideoManager.class.getSimpleName(), "do not start play.");
            return;
        }

        holder.getView(R.id.ivPlayerView).setVisibility(View.VISIBLE);
        FeedVideoManager.getInstance(activity).autoPlay(holder, mRecyclerView, feed, 0, null);
    }

    @WithTryCatchRuntime
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            feedId = args.getString("extra_feed_id");
            fantuanId = args.getString("extra_fantuan_id");
            feedType = args.getInt("extra_feed_type", 0);
            sourceFrom = args.getInt("extra_from", 0);
            isBulletinBoard = args.getBoolean("bulletin_board", false);
        }
    }

    String feedId;
    String fantuanId;
    boolean isBulletinBoard = false;

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        // Builds the list, pull-to-refresh and comment box; onInitializeData starts the loading
        // afterwards.
        super.onInitializeUI(contentView, savedInstanceState);
        adapter = new DetailFeedAdapter(getActivity(), feeds);
        adapter.isBulletinBoard = isBulletinBoard;
        // Load-more starts enabled; getFeedDetail and getComment change it from server replies.
        adapter.setHasMore(true);
        adapter.setItemClickListener(this);
        statistics = BigDataEventStatistics.getInstance(getActivity());
        layoutManager = new LinearLayoutManagerWrapper(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        operationPresenter = FantuanOperationPresenter.create(getActivity(), getHttpClient(), operationListener);
        // Turning off change animations stops rows from cross-fading when notifyItemChanged
        // rebinds them, for example on praise.
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingData(new MGRecyclerView.LoadingData() {
            @Override
            public void loadMore() {
                sendEmptyMessage(4);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Completes a scroll left unfinished by locationTopComment: once the list is idle,
                // the target row is moved to the top edge by its current top offset.
                if (needScrollToTop
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && adapter.getItemCount() > topCommentPosition) {
                    needScrollToTop = false;
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    // getChildAt takes an index among attached children, so the adapter position
                    // is converted by subtracting the first visible position; the row is skipped
                    // if it is not attached.
                    int lvPos = topCommentPosition - firstPosition;
                    View itemView = mRecyclerView.getChildAt(lvPos);
                    if (itemView != null) {
                        mRecyclerView.smoothScrollBy(0, itemView.getTop());
                    }
                }
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // An empty list ignores the pull; otherwise the video is released and comments
                // reload from cursor 0, with firstLoad set so the header is finished on reply.
                if (adapter.getItemCount() > 0) {
                    FeedVideoManager.getInstance(activity).release();
                    firstLoad = true;
                    sendEmptyMessage(3);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list cannot scroll further up, that is, it is
                // already at the top.
                return !mRecyclerView.canScrollVertically(-1);
            }
        });

        mRlSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkAccountCertification shows the login page or the bind-phone dialog itself
                // when it returns false.
                if (checkAccountCertification()) {
                    if (feed != null) {
                        if (feed.state == 1) {
                            CommentEntity.Data.Comment replyData = new CommentEntity.Data.Comment();
                            replyData.commentId = 0;
                            replyData.title = feed.title;
                            replyData.content = feed.content;
                            replyData.user = new CommentEntity.Data.Comment.User();
                            replyData.user.nickName = feed.user.nickName;
                            showReplyCommentFragment(replyData, "14");
                        } else {
                            ToastUtil.show(R.string.comment_not_pass_reply);
                        }
                    }
                }
            }
        });
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // initialized is set here and not in onInitializeUI.
        super.onInitializeData(savedInstanceState);
        initialized = true;
        praiseHelper = new FantuanPraiseHelper(getHttpClient());
        sessionListener = new InnerSessionChangedListener(this);
        // Listens for account changes so the avatar beside the comment box follows login and
        // logout.
        UserManager.getInstance().addUserInfoListener(sessionListener);
        // Tapping the no-network view retries the same three loads as a normal start.
        mNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoNetwork.setVisibility(View.GONE);
                sendEmptyMessage(5);
                sendEmptyMessage(1);
                getReportOptions();
            }
        });
        // Network type 2 is treated as offline: the retry view is shown and nothing is requested.
        if (NetworkObserver.getNetworkType() == 2) {
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            sendEmptyMessage(5);
            sendEmptyMessage(1);
            getReportOptions();
        }
    }

    @WithTryCatchRuntime
    private int getFeedPosition(String feedId) {
        List<FantuanRecommendItem> items = adapter.getItems();
        if (items == null || items.size() <= 0) {
            return -1;
        }
        int i = 0;
        for (FantuanRecommendItem item : items) {
            if (item != null && item.feed != null && TextUtils.equals(item.feed.feedId, feedId)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @WithTryCatchRuntime
    private void setTopOrHeighLight(int position, FantuanRecommendItem data, int value, Integer label) {
        List<Integer> labels = data.feed.label;
        if (value == 1) {
            // A null label list is created with the single label and then stored back into the
            // feed.
            if (labels == null) {
                labels = new ArrayList<>();
                labels.add(label);
            } else if (labels.contains(label)) {
                Log.w(FantuanDetailActivity.class.getSimpleName(), "has setting top label.");
                return;
            } else {
                labels.add(label);
            }
            data.feed.label = labels;
        }
        else if (value == -1) {
            if (labels == null) {
                Log.e(FantuanDetailActivity.class.getSimpleName(), "error not set top label.");
                return;
            }
            else {
                if (labels.contains(label)) {
                    // label is an Integer, so List.remove(Object) runs and the matching element is
                    // removed; an int here would remove by index instead.
                    labels.remove(label);
                }
                else {
                    return;
                }
            }
        }
        else {
            return;
        }
        if (label == 1) {
            adapter.notifyItemChanged(position, "feed_title");
        }
        else if (label == 2) {
            adapter.notifyItemChanged(position, "feed_title");
        }
    }

    @WithTryCatchRuntime
    private void setFeedToNotice(int position, int value) {
        FantuanRecommendItem item = feeds.get(position);
        if (item == null || item.feed == null) {
            return;
        }
        if (value == 1) {
            item.feed.noticeType = 1;
        } else if (value == -1) {
            item.feed.noticeType = 0;
        }
    }

    @WithTryCatchRuntime
    private void deleteFeed(int position, FantuanRecommendItem data, int operator, int value) {
        EventMessage eventMessage = new EventMessage(5);
        eventMessage.setId(feedId);
        sendMessage(eventMessage);
        if (!(getActivity() instanceof MainActivity)) {
            getActivity().finish();
        } else if (null != parentCallback) {
            parentCallback.onBundleReceived(0, null);
        }
    }

    @WithTryCatchRuntime
    private void handleSetResult(String feedId, int operator, int value) {
        int position = getFeedPosition(feedId);
        FantuanRecommendItem item = adapter.getItems().get(0);
        switch (operator) {
            case 1:
                setTopOrHeighLight(position, item, value, 2);
                break;

            case 2:
                setTopOrHeighLight(position, item, value, 1);
                break;

            case 3:
                setFeedToNotice(position, value);
                break;

            case 4:
                deleteFeed(position, item, operator, value);
                break;

            default:
                break;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onResume() {
        super.onResume();
        BigDataErrorReporter.getInstance().pageTag = "fantuan";
        // Returning with the retry view still shown while the network is back reloads the page
        // without a tap.
        if (NetworkObserver.getNetworkType() != 2) {
            if (mNoNetwork.getVisibility() == View.VISIBLE) {
                sendEmptyMessage(5);
                sendEmptyMessage(1);
                getReportOptions();
            }
        }

        // Reports the page view tagged with the feed type; resumeRecord then starts timing, which
        // onPause pauses with the same page code.
        reportPage("fantuan_detailpage", String.valueOf(feedType));
        trackEvent("7211", String.valueOf(feedType));

        // 计时开始
        BigDataStatistics.getInstance().resumeRecord();
    }

    @WithTryCatchRuntime
    @Override
    public void onPause() {
        super.onPause();
        BigDataStatistics.getInstance().pausePage(jumperType, "7211", String.valueOf(feedType));
    }

    @WithTryCatchRuntime
    final void showReplyCommentFragment(CommentEntity.Data.Comment comment, String replyEventSrcType) {
        if (!checkAccountCertification()) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // A new panel replaces any one already in the container; replyFragment always points at
        // the newest, which hideFragment and onBackPressed use.
        replyFragment = new ReplyCommentFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("parent_comment", comment);
        replyFragment.setArguments(arguments);
        replyFragment.setReplyCallback(new ReplyCommentFragment.ReplyCallback() {
            @Override
            public void onOkClicked(String content, long parentId) {
                replyDetailComment(content, parentId);
            }

            @Override
            public void onCloseTop() {
                hideFragment(replyFragment);
            }

            @Override
            public void onCloseBottom() {
                hideFragment(replyFragment);
            }
        });
        ft.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        ft.replace(R.id.flCommentContainer, replyFragment);
        // commitAllowingStateLoss lets the panel open even after state has been saved, as when a
        // callback arrives while the page is in the background.
        ft.commitAllowingStateLoss();
        // Source "13" (reply to a comment) is reported as page source "2"; anything else as "1".
        String replyPageSrc = TextUtils.equals(replyEventSrcType, "13") ? "2" : "1";
        statistics.reportClick("7211", replyPageSrc,
                replyEventSrcType, "0", "", fantuanId,
                feed == null ? "" : feed.params);
    }

    @WithTryCatchRuntime
    final void hideFragment(final RootFragment fragment) {
        if (fragment == null || fragment.isReleased() || !fragment.isVisible() || getActivity().isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    @Override
    public void onBackPressed() {
        // An open reply panel takes the back press and is closed instead of the page.
        if (replyFragment != null && replyFragment.isVisible()) {
            hideFragment(replyFragment);
            return;
        }
        super.onBackPressed();
    }

    @WithTryCatchRuntime
    public void praiseComment(final CommentEntity.Data.Comment data) {
        data.isPraise = true;
        data.praiseNum = FantuanPraiseHelper.updatePraiseNum(data.praiseNum, true);
        CollectDbHelper collectDbHelper = CollectDbHelper.getInstance(AppContext.getInstance());
        CollectRecord record = new CollectRecord(null, DeviceUtil.getUuid(), String.valueOf(data.commentId));
        collectDbHelper.insert(record);
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "fantuan");
        params.put("subjectId", feedId);
        params.put("commentId", String.valueOf(data.commentId));
        getHttpClient().setAsync(true).post("https://remarks.example/v4/comment/up",
                params, new HttpCallBack<Object>() {
                    @Override
                    public void onSuccess(HttpCallBackResult<Object> result) {
                    }
                });
    }

    @WithTryCatchRuntime
    public void cancelPraiseComment(final CommentEntity.Data.Comment data) {
        data.isPraise = false;
        data.praiseNum = FantuanPraiseHelper.updatePraiseNum(data.praiseNum, false);
        CollectDbHelper collectDbHelper = CollectDbHelper.getInstance(getActivity());
        // The local record is deleted only when exactly one match is found.
        List<CollectRecord> record = collectDbHelper.query(DeviceUtil.getUuid(), String.valueOf(data.commentId));
        if (record != null && record.size() == 1) {
            CollectRecord rec = record.get(0);
            if (rec != null) {
                collectDbHelper.delete(rec);
            }
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "fantuan");
        params.put("subjectId", feedId);
        params.put("commentId", String.valueOf(data.commentId));
        getHttpClient().setAsync(true).post("https://remarks.example/v4/comment/unup",
                params, new HttpCallBack<Object>() {
                    @Override
                    public void onSuccess(HttpCallBackResult<Object> result) {
                    }
                });
    }

    @WithTryCatchRuntime
    public boolean checkAccountCertification() {
        if (UserManager.isLogin()) {
            if (!ImgoLoginDataProvider.isCertificationEnabled() || UserManager.getInstance().getUserInfo().iscert == 1) {
                return true;
            }
            // Any earlier bind-phone dialog is dismissed first so only one is ever open.
            DialogUtils.dismissDialog(bindPhoneDialog);
            bindPhoneDialog = new CommonDialog(getActivity());
            bindPhoneDialog.setTitle(getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title))
                    .setLeftButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                    .setRightButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                    .setCancelable(true).setCanceledOnTouchOutside(true)
                    .setCallback(new CommonDialog.Callback() {
                        @Override
                        public void onDialogButtonClicked(CommonDialog dialog, Button button, int i) {
                            // A press on either button closes the dialog; phone binding starts
                            // when the dialog that fired is still the current one.
                            dialog.dismiss();
                            DialogUtils.dismissDialog(bindPhoneDialog);
                            if (bindPhoneDialog == dialog) {
                                LoginEntry.bindPhone();
                            }
                        }
                    });
            bindPhoneDialog.show();
        } else {
            LoginEntry.showLoginFromPage(23);
        }

        return false;
    }

    @WithTryCatchRuntime
    private void getFeedUserInfo() {
        HttpParams params = new ImgoHttpParams();
        params.put("artistId", fantuanId);
        getHttpClient().setAsync(true).post("https://profiles.example/ugc/userInfo",
                params, new HttpCallBack<FantuanUserInfoEntity>() {
                    @Override
                    public void onSuccess(HttpCallBackResult<FantuanUserInfoEntity> result) {
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        userInfo = result.getData().data;
                        sendEmptyMessage(2);
                    }
                });
    }

    @WithTryCatchRuntime
    final void getFeedDetail() {
        isLoaded = false;
        HttpParams params = new ImgoHttpParams();
        params.put("feedId", feedId);
        getHttpClient().post("https://groups.example/feed/detail",
                params, new HttpCallBack<FeedDetailEntity>() {
                    @Override
                    public void onSuccess(HttpCallBackResult<FeedDetailEntity> result) {
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        isLoaded = true;
                        FeedDetailEntity data = result.getData();
                        if (data.data != null) {
                            feed = data.data;
                            ArrayList<FantuanRecommendItem> list = new ArrayList<>();
                            FantuanRecommendItem item = FantuanRecommendFeedAdapter.convertDetailFeed(data.data);
                            if (item != null) {
                                // isLast marks the feed as the last item of its block, ahead of
                                // the comments that follow.
                                item.isLast = true;
                                list.add(item);
                                adapter.setHasMore(false);
                                adapter.add(list);
                                getComment();
                            }
                            sessionChanged = false;
                        }
                    }
                });
    }

    @WithTryCatchRuntime
    private void getComment() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "fantuan");
        params.put("subjectId", feedId);
        params.put("cursor", cursor);
        getHttpClient().post("https://remarks.example/v4/comment/getCommentList",
                params, new HttpCallBack<CommentEntity>() {
                    @Override
                    public void onSuccess(HttpCallBackResult<CommentEntity> result) {
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        CommentEntity data = result.getData();
                        if (data.data == null) {
                            return;
                        }
                        // A lastCursor that does not move past the sent cursor means no more
                        // pages. Example: sent 0 and got 20, so load-more stays on and cursor
                        // becomes 20; the next reply also gives 20, so load-more is turned off.
                        if (data.data.lastCursor <= cursor) {
                            adapter.setHasMore(false);
                        } else {
                            adapter.setHasMore(true);
                        }
                        cursor = data.data.lastCursor;
                        if (data.data.commentList != null && data.data.commentList.size() > 0) {
                            // Comment text is cleaned before it is turned into list items.
                            formatCommentContent(data.data.commentList);
                            List<FantuanRecommendItem> items = FantuanRecommendFeedAdapter.convertFeed(data.data.commentList);
                            adapter.add(items);
                        }
                        // Runs after every page, so a top-comment target or the auto-open reply
                        // panel is applied as soon as comments arrive.
                        locationComment();

                        // The first page after a load or refresh ends the pull-to-refresh header
                        // with a colored message; later pages redraw the whole list instead.
                        if (firstLoad) {
                            int color = getResources().getColor(R.color.color_18A3E6);
                            mPtrFrameLayout.onRefreshComplete(getString(R.string.fantuan_more3), color);
                        } else {
                            // With no items at all the load-more footer is turned off, so no empty
                            // comment footer appears.
                            if (adapter.getItemCount() <= 0) { // 完全没有数据不显示空评论
                                adapter.setHasMore(false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        firstLoad = false;
                    }
                });
    }

    @WithTryCatchRuntime
    final void locationComment() {
        // With a target set, only sourceFrom 9 and a feed type other than 2 move the list; with no
        // target and sourceFrom 9, the reply panel opens for the feed itself.
        if (topCommentPosition != -1) {
            if (sourceFrom == 9 && feedType != 2) {
                locationTopComment();
            }
        } else {
            if (sourceFrom == 9) {
                if (feed != null) {
                    CommentEntity.Data.Comment replyData = new CommentEntity.Data.Comment();
                    replyData.commentId = 0;
                    replyData.title = feed.title;
                    replyData.content = feed.content;
                    replyData.user = new CommentEntity.Data.Comment.User();
                    replyData.user.nickName = feed.user.nickName;
                    showReplyCommentFragment(replyData, "14");
                }
            }
        }
    }

    @WithTryCatchRuntime
    final void locationTopComment() {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (topCommentPosition <= firstPosition) {
            mRecyclerView.scrollToPosition(topCommentPosition);
        } else if (topCommentPosition <= lastPosition) {
            int lvPos = topCommentPosition - firstPosition;
            View itemView = mRecyclerView.getChildAt(lvPos);
            mRecyclerView.scrollBy(0, itemView.getTop());
        } else {
            mRecyclerView.scrollToPosition(topCommentPosition);
            needScrollToTop = true;
        }
    }

    @WithTryCatchRuntime
    final void formatCommentContent(List<CommentEntity.Data.Comment> commentList) {
        for (CommentEntity.Data.Comment comment : commentList) {
            if (comment != null && !TextUtils.isEmpty(comment.content) && comment.content.contains("%20")) {
                comment.content = comment.content.replace("%20", " ");
            }
        }
    }

    @WithTryCatchRuntime
    public void replyDetailComment(String content, long parentId) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android", HttpParams.Type.BODY);
        params.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        params.put("subjectType", "fantuan", HttpParams.Type.BODY);
        params.put("subjectId", feedId, HttpParams.Type.BODY);
        params.put("content", content, HttpParams.Type.BODY);
        params.put("type", 0);
        params.put("", GlobalConfig3.getInstance().appVersion);
        params.put("fantuanId", fantuanId);
        if (parentId != 0) {
            params.put("parentId", parentId, HttpParams.Type.BODY);
        }
        getHttpClient().post("https://remarks.example/v4/comment/add",
                params, new HttpCallBack<CommentEntity>() {
                    @Override
                    public void onSuccess(HttpCallBackResult<CommentEntity> httpCallBackResult) {
                        Toast.makeText(getContext(), R.string.imgo_comment_reply_ok, Toast.LENGTH_SHORT).show();
                        hideFragment(replyFragment);
                        // Message 4 and then 3 are queued; 3 resets the cursor to 0 and reloads,
                        // so the new comment shows from the first page.
                        sendEmptyMessage(4);
                        sendEmptyMessage(3);
                        getFantuanTaskToast(fantuanId);
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // Codes -9 and -11 show the sensitive-content toast, -17 shows the
                        // server's own message, and other failures show a generic error.
                        if (error.getCode() == -9 || error.getCode() == -11) {
                            ToastUtil.show(R.string.loc_comment_sensitive);
                        } else if (error.getCode() == -17) {
                            ToastUtil.show(error.getMessage());
                        } else {
                            ToastUtil.show(R.string.imgo_toast_error);
                        }
                    }
                });
    }

    @WithTryCatchRuntime
    final void getFantuanTaskToast(String fantuanId) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("did", DeviceUtil.getDid());
        params.put("platform", "android");
        params.put("type", 4);
        params.put("fantuanId", fantuanId);
        params.put("feedId", feedId);
        params.put("", GlobalConfig3.getInstance().appVersion);
        if (getHttpClient() != null && UserManager.isLogin()) {
            getHttpClient().setAsync(true).post("https://tasks.example/task/toast",
                    params, new HttpCallBack<FantuanTaskToastEntity>() {
                        @Override
                        public void onSuccess(HttpCallBackResult<FantuanTaskToastEntity> result) {
                            if (result != null && result.getData() != null) {
                                FantuanTaskToastEntity.DataBean data = result.getData().data;
                                if (data != null) {
                                    if (!TextUtils.isEmpty(data.creditsToast)) {
                                        requestCreditsToast(result.getData().data.creditsToast);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @WithTryCatchRuntime
    final void requestCreditsToast(String msg) {
        // Fetches the text shown as the credits toast and shows it when the reply has data.
        HttpParams params = new ImgoHttpParams();
        params.put("type", 5);
        getHttpClient().setAsync(true).post("https://points.example/credits/toast",
                params, new HttpCallBack<FollowEntity>() {
                    @Override
                    public void onSuccess(HttpCallBackResult<FollowEntity> result) {
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        FollowEntity data = result.getData();
                        if (data.data != null) {
                            ToastUtil.show(data.data.text, 0, true);
                        }
                    }
                });
    }

    @WithTryCatchRuntime
    private void getReplyList(final CommentEntity.Data.Comment item, final int position) {
        if (loadingReplies) {
            return;
        }
        loadingReplies = true;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "fantuan");
        params.put("subjectId", feedId);
        params.put("commentId", item.commentId);
        // The cursor is the server's replyCursor when present; otherwise the id of the last reply
        // already loaded, so with replies 101 and 105 it is "105"; with no replies it is empty.
        String cursor = "";
        if (TextUtils.isEmpty(item.replyCursor)) {
            if (item.replyList != null && item.replyList.size() > 0) {
                cursor = String.valueOf(item.replyList.get(item.replyList.size() - 1).commentId);
            }
        } else {
            cursor = item.replyCursor;
        }
        params.put("cursor", cursor);
        getHttpClient().post("https://remarks.example/v4/comment/getReplyList",
                params, new HttpCallBack<CommentEntity>() {
                    @Override
                    public void onSuccess(HttpCallBackResult<CommentEntity> result) {
                        loadingReplies = false;
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        CommentEntity data = result.getData();
                        if (data.data == null || data.data.commentList == null) {
                            return;
                        }

                        List<CommentEntity.Data.Comment> replyList = data.data.commentList;
                        // If the first reply returned is marked praised, every reply in the page
                        // is marked praised too.
                        if (replyList != null && replyList.size() > 0 && replyList.get(0) != null && replyList.get(0).isPraise) {
                            for (CommentEntity.Data.Comment comment : replyList) {
                                if (comment != null) {
                                    comment.isPraise = true;
                                }
                            }
                        }
                        adapter.addReplies(item, position, replyList);
                    }
                });
    }

    @WithTryCatchRuntime
    private void getLiveSubscribe(String aid, final int position) {
        HttpParams params = new ImgoHttpParams();
        params.put("", aid);
        params.put("external", 1);
        getHttpClient().setAsync(true).post("https://booking.example/yy/subscribe",
                params, new HttpCallBack<Object>() {
                    @Override
                    public void onSuccess(HttpCallBackResult<Object> result) {
                        // The row position goes with message 6, so onHandleMessage can update and
                        // rebind that row on the main thread.
                        sendMessage(Message.obtain(handler, 6, position));
                    }
                });
    }

    @WithTryCatchRuntime
    private void getLiveUnSubscribe(String aid, final int position) {
        HttpParams params = new ImgoHttpParams();
        params.put("", aid);
        params.put("external", 1);
        getHttpClient().setAsync(true).post("https://booking.example/yy/unsubscribe",
                params, new HttpCallBack<Object>() {
                    @Override
                    public void onSuccess(HttpCallBackResult<Object> result) {
                        // Same as subscribe but posts message 7, which sets the status to 0.
                        sendMessage(Message.obtain(handler, 7, position));
                    }
                });
    }

    @WithTryCatchRuntime
    private void updateLiveSubscribeState(int position, int status) {
        FantuanRecommendItem item = feeds.get(position);
        if (item.feed != null && item.feed.liveSub != null) {
            item.feed.liveSub.status = status;
        }
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    @WithTryCatchRuntime
    final void getReportOptions() {
        mNoNetwork.setVisibility(View.GONE);
        ImgoHttpParams params = new ImgoHttpParams();
        getHttpClient().setAsync(true).post("https://groups.example/feedback/reportOptions",
                params, new HttpCallBack<FantuanReportOptionEntity>() {
                    @Override
                    public void onFailure(HttpException error) {
                        mNoNetwork.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(HttpCallBackResult<FantuanReportOptionEntity> result) {
                        if (result == null || result.getData() == null
                                || result.getData().data == null || result.getData().data.isEmpty()) {
                            return;
                        }
                        reportOptions = result.getData().data;
                    }
                });
    }

    @WithTryCatchRuntime
    final void getReportFeed(final String feedId, int option) {
        HttpParams params = new ImgoHttpParams();
        params.put("feedId", feedId);
        params.put("type", option);
        getHttpClient().setAsync(true).setAsync(true).post("https://groups.example/feedback/reportFeed",
                params, new HttpCallBack<FollowEntity>() {
                    @Override
                    public void onSuccess(HttpCallBackResult<FollowEntity> result) {
                        if (result.getData() != null && result.getData().data != null && !TextUtils.isEmpty(result.getData().data.text)) {
                            String tip = result.getData().data.text;
                            ToastUtil.show(tip);
                        }
                    }
                });
    }

    @WithTryCatchRuntime
    final void getDeleteFeed(final String feedId) {
        if (!UserManager.isLogin()) {
            LoginEntry.showDefaultLogin();
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("feedId", feedId);
        getHttpClient().setAsync(true).post("https://groups.example/feed/delete",
                params, new HttpCallBack<FeedDeleteEntity>() {
                    @Override
                    public void onFailure(HttpException error) {
                        String msg = null;
                        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                            msg = error.getMessage();
                        }
                        if (TextUtils.isEmpty(msg)) {
                            msg = getResources().getString(R.string.delete_fail_tip);
                        }

                        ToastUtil.show(msg);
                        if (feedMoreDialog != null) {
                            feedMoreDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(HttpCallBackResult<FeedDeleteEntity> result) {
                        String msg = null;
                        // The success message comes from the result first and from the data's msg
                        // second; when both are empty it counts as failure and the dialog stays
                        // open.
                        if (result != null) {
                            msg = result.getMessage();
                            if (TextUtils.isEmpty(msg) && result.getData() != null) {
                                msg = result.getData().msg;
                            }
                        }

                        if (TextUtils.isEmpty(msg)) {
                            msg = getResources().getString(R.string.delete_fail_tip);
                            ToastUtil.show(msg);
                            return;
                        } else {
                            // A confirmed delete swaps the content for the empty state through
                            // message 8.
                            sendEmptyMessage(8);
                        }

                        if (feedMoreDialog != null) {
                            feedMoreDialog.dismiss();
                        }

                        ToastUtil.show(msg);
                    }
                });
    }

    @WithTryCatchRuntime
    private void onFeedMoreClick(final int position, final FantuanRecommendItem item) {
        if (item != null && item.feed != null) {
            // True when the post's author uuid equals this device's uuid; it marks the user as
            // owner in the dialog.
            boolean isInvalid = item.feed.user != null && !TextUtils.isEmpty(item.feed.user.uuid)
                    && item.feed.user.uuid.equals(DeviceUtil.getUuid());
            DialogUtils.dismissDialog(feedMoreDialog);
            // The dialog with operation entries is built only for a logged-in user with operations
            // loaded; otherwise the plain dialog is used.
            if (UserManager.isLogin() && operations != null && operations.size() > 0) {
                feedMoreDialog = new FantuanMoreDialog(getActivity(), item.feed, operations);
            } else {
                feedMoreDialog = new FantuanMoreDialog(getActivity());
            }

            feedMoreDialog.setOwner(isInvalid);
            feedMoreDialog.setFlags(8);
            feedMoreDialog.setListener(new FantuanMoreDialog.Listener() {
                @Override
                public void onMoreClicked(int option, FeedListBean.ShareInfoBean shareInfo) {
                    switch (option) {
                        case FantuanMoreDialog.OPTION_REPORT:
                            showReportOptionDialog(position, item.feed.feedId);
                            break;

                        case FantuanMoreDialog.OPTION_DELETE:
                            getDeleteFeed(item.feed.feedId);
                            break;
                    }
                }
            });
            // The dialog is not shown if the activity is gone or finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                feedMoreDialog.show();
            }
        }
    }

    @WithTryCatchRuntime
    final void showReportOptionDialog(int index, final String feedId) {
        if (reportOptions == null || reportOptions.isEmpty()) {
            return;
        }
        DialogUtils.dismissDialog(reportDialog);
        reportDialog = new FantuanReportDialog(getContext(), reportOptions);
        reportDialog.setListener(new FantuanReportDialog.Listener() {
            @Override
            public void onReportSelect(FantuanReportOptionEntity.DataBean item) {
                getReportFeed(feedId, item.reportId);
            }
        });
        reportDialog.show();
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroy() {
        // Unregistering the listener here stops account changes from reaching a destroyed page.
        super.onDestroy();
        BigDataStatistics.getInstance().clearPage(jumperType);
        UserManager.getInstance().removeUserInfoListener(sessionListener);
        sessionListener = null;
    }

    @WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The bind-phone dialog is closed when the screen turns to landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DialogUtils.dismissDialog(bindPhoneDialog);
        }
    }

    @WithTryCatchRuntime
    final void reportExposure(int srcType) {
        if (feed == null) {
            return;
        }

        String param = feed.params;
        BigDataReporter3.getInstance(AppContext.getInstance()).report(GlobalConfig3.getInstance().appVersion, GlobalConfig3.getInstance().deviceId,
                "", "105",
                "stype=" + srcType + "&smod=1&" + param);
    }

    /**
     * Holds the fragment weakly so UserManager does not keep a closed page alive; once the
     * fragment is collected, changes are dropped.
     */
    static class InnerSessionChangedListener implements UserManager.UserInfoListener {
        private WeakReference<FantuanDetailFragment> fragmentRef;

        public InnerSessionChangedListener(FantuanDetailFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @WithTryCatchRuntime
        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            if (fragmentRef == null) {
                return;
            }
            FantuanDetailFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Message 5 redraws the avatar beside the comment box for the new account state.
            fragment.sendEmptyMessage(5);
        }
    }

    /**
     * List adapter for this page; each bind override runs the base binding first and then hides
     * the fantuan source view, which the base adapter may have shown.
     */
    class DetailFeedAdapter extends FantuanRecommendAdapter {

        public DetailFeedAdapter(@NonNull Activity activity, List<FantuanRecommendItem> data) {
            super(activity, data);
        }

        @Override
        protected void setFeedLive(CommonViewHolder holder, int position, FantuanRecommendItem data, @NonNull List<Object> payloads) {
            super.setFeedLive(holder, position, data, payloads);
            View fantuanSource = holder.getView(R.id.fantuan_source);
            if (fantuanSource != null) {
                fantuanSource.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedMultiBottom(CommonViewHolder holder, int position, FantuanRecommendItem data) {
            super.setFeedMultiBottom(holder, position, data);
            View fantuanSource = holder.getView(R.id.fantuan_source);
            if (fantuanSource != null) {
                fantuanSource.setVisibility(View.GONE);
            }
        }

        @Override
        protected void bindFeedText(CommonViewHolder holder, int position, FantuanRecommendItem data) {
            super.bindFeedText(holder, position, data);
            View fantuanSource = holder.getView(R.id.fantuan_source);
            if (fantuanSource != null) {
                fantuanSource.setVisibility(View.GONE);
            }
        }

        @Override
        protected void bindFeedTextPayload(CommonViewHolder holder, int position, FantuanRecommendItem data, @NonNull List<Object> payloads) {
            super.bindFeedTextPayload(holder, position, data, payloads);
            View fantuanSource = holder.getView(R.id.fantuan_source);
            if (fantuanSource != null) {
                fantuanSource.setVisibility(View.GONE);
            }
        }

        @Override
        protected void bindFeedImage(CommonViewHolder holder, int position, FantuanRecommendItem data) {
            super.bindFeedImage(holder, position, data);
            View fantuanSource = holder.getView(R.id.fantuan_source);
            if (fantuanSource != null) {
                fantuanSource.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedCommon(CommonViewHolder holder, int position, FantuanRecommendItem data, @NonNull List<Object> payloads) {
            super.setFeedCommon(holder, position, data, payloads);
            View fantuanSource = holder.getView(R.id.fantuan_source);
            if (fantuanSource != null) {
                fantuanSource.setVisibility(View.GONE);
            }
        }

        @Override
        protected void bindFeedLink(CommonViewHolder holder, int position, FantuanRecommendItem data) {
            super.bindFeedLink(holder, position, data);
            View fantuanSource = holder.getView(R.id.fantuan_source);
            if (fantuanSource != null) {
                fantuanSource.setVisibility(View.GONE);
            }
        }

        @Override
        protected void setFeedVideo(CommonViewHolder holder, int position, FantuanRecommendItem data, @NonNull List<Object> payloads) {
            super.setFeedVideo(holder, position, data, payloads);
            View fantuanSource = holder.getView(R.id.fantuan_source);
            if (fantuanSource != null) {
                fantuanSource.setVisibility(View.GONE);
            }
        }
    }
}
