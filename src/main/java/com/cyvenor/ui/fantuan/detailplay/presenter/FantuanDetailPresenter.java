/*
 * Presenter for the Fantuan detail page. It turns item clicks into follow, praise, comment-praise,
 * share and homepage actions, and reports each click with a statistics code. It pages comment and
 * reply lists by server cursors and the recommended video list by page number. It resolves
 * playback in two steps: a getSource request stores playerSource, then requestPlayUrl tries each
 * entry of videoDomains in turn, tracked by domainIndex. Follow and recommend results come back
 * through onHandleMessage, and every view update first null-checks getView().
 */
package com.cyvenor.ui.fantuan.detailplay.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.database.dao3.CommentLikeRecord;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.response.ImgoFailedResponse;
import com.rallerel.imgo.net.response.ImgoResponse;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.PlayerErrorInfo;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerUrlEntity;
import com.rallerel.player.utils.stats.ConsumeStats;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.fantuan.FantuanPraiseHelper;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.detailplay.util.FantuanVideoCacheManager;
import com.cyvenor.ui.fantuan.entity.FantuanFeedCache;
import com.cyvenor.ui.fantuan.entity.FantuanRecommendVideoListEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.player.FantuanPlayerHelper;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.login.compat.LoginEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 详情页的Presenter
 */
public class FantuanDetailPresenter extends BasePresenter<FantuanDetailView> {

    /**
     * State codes for the view. Within this class only STATE_NETWORK_ERROR is passed to showState
     * by name; the other showState calls here pass literal integers.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_NO_NETWORK = 5;
    public static final int STATE_END = 6;

    /**
     * Kinds of change passed to view.updateItem with an item position: UPDATE_FOLLOW from
     * onFollowSucceeded, UPDATE_PRAISE from updatePraiseView, and the two comment codes from
     * toggleCommentPraise.
     */
    public static final int UPDATE_FOLLOW = 0;
    public static final int UPDATE_PRAISE = 1;
    public static final int UPDATE_COMMENT_LIKE = 2;
    public static final int UPDATE_COMMENT_UNLIKE = 3;
    public static final int STATE_RETRY = 10;
    public static final int STATE_NETWORK_ERROR = 11;
    private static final String TAG = "FantuanDetailPresenter";

    // extraS
    public static final String FEED_ID_KEY = "feedid";
    public static final String FANTUAN_ID_KEY = "fantuanid";
    public static final String VIDEO_ID_KEY = "videoId";
    public static final String PLAY_TYPE_KEY = "playType";
    public static final String PARAM_SIZE_KEY = "param_size";

    // msg
    public static final int MSG_VIDEO_LIST = 291;
    public static final int MSG_LOAD_MORE = 292;
    public static final int MSG_REFRESH = 293;
    public static final int MSG_FOLLOW_RESULT = 294;
    public static final int MSG_RECOMMEND_RESULT = 295;

    // flag
    public boolean isLoadingRecommend;
    public boolean isRecommendRefresh;
    /**
     * loadCommentList and onCommentListLoaded maintain this pair. The loading flag stops
     * overlapping requests. noMoreComments is set on an empty page and cleared only by a refresh.
     */
    public boolean isCommentLoading;
    public boolean noMoreComments;
    public boolean isReplyLoading;
    public boolean noMoreReplies;
    public boolean isFollowPending;
    public int retryTimes;
    public boolean isFirstLoad;
    public boolean isAutoPlay;
    /**
     * Last recommend page delivered to the view; the constructor sets it to 1. Load-more requests
     * page recommendPage + 1 and increments on success, so after a refresh (page 1) the next
     * load-more asks for page 2 and leaves this at 2.
     */
    public int recommendPage = -1;
    public int replyPage = -1;
    public int commentPage = -1;
    public Map<String, FantuanFeedCache> feedCache = new LinkedHashMap<>();
    protected List<String> idList = new ArrayList<>();
    /**
     * Set by a successful getSource response that has at least one video source. requestPlayUrl
     * and retryNextDomain read it, so they must run after that response.
     */
    private PlayerSourceEntity playerSource;
    private boolean isSourceLoading = false;
    /**
     * Index into playerSource.videoDomains. Each failed play-URL attempt increments it and a
     * success resets it to 0. It is not reset when a new video starts.
     */
    private int domainIndex;
    /**
     * Domain chosen by the latest pickDomain call.
     */
    private String currentDomain;
    /**
     * Domain of the last successful play-URL request. pickDomain falls back to it once domainIndex
     * runs past the domain list.
     */
    private String lastGoodDomain;
    private String lastUrl = "";
    /**
     * Cursors returned by the last successful comment and reply pages. A failure resets them to 0,
     * and a refresh always sends 0 regardless of the stored value.
     */
    private long commentCursor = 0L;
    private long replyCursor = 0L;
    /**
     * Maps a video id to the time its getSource request started. A play-URL success reads it to
     * report total preparation time. An entry is overwritten by the next getSource for the same id
     * and cleared in onDestroy.
     */
    private HashMap<String, Long> requestStartTimes = new HashMap<>();
    private FantuanPraiseHelper mPraiseHelper;

    /**
     * Sets the first recommend page and builds the praise helper on the presenter's own HttpTask.
     */
    public FantuanDetailPresenter(FantuanDetailView view) {
        super(view);

        recommendPage = 1;
        mPraiseHelper = new FantuanPraiseHelper(getTask());
    }

    /**
     * Handles results posted with sendMessage. msg.obj must be the message type that matches the
     * what-code, because each case casts it directly.
     */
    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message msg) {
        super.onHandleMessage(msg);

        switch (msg.what) {
            case MSG_VIDEO_LIST:
                onRecommendListLoaded((PresenterMessages.RecommendResultMessage) msg.obj);
                break;
            case MSG_FOLLOW_RESULT:
                onFollowSucceeded((PresenterMessages.FollowResultMessage) msg.obj);
                break;
            case MSG_RECOMMEND_RESULT:
                onFollowFinished((PresenterMessages.FollowStopMessage) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * 更新点赞状态
     *
     * @param bean     mFeedList
     * @param position position view position
     */
    public void updatePraiseView(final FeedListBean bean, final int position) {
        if (bean == null || bean.user == null) {
            return;
        }

        FantuanDetailView view = getView();
        if (null != view) {
            view.updateItem(UPDATE_PRAISE, position);
        }
    }

    /**
     * 关注流程结束
     *
     * @param m 消息对象
     */
    public void onFollowFinished(PresenterMessages.FollowStopMessage m) {
        isFollowPending = false;
    }

    /**
     * 分享圈子
     *
     * @param bean
     * @param mItemPosition
     */
    public void shareFantuan(Context context, FeedListBean bean, int mItemPosition) {
        UUID.randomUUID().toString();

        ShareInfo shareInfo = new ShareInfo(bean.shareInfo.img, bean.shareInfo.title, bean.shareInfo.url, bean.shareInfo.desc);

        // Flags the share for reporting as a Fantuan page view and as a short-video share.
        shareInfo.setNeedReport(true).setReportFantuanPv(true).setVideoShare(true).setShortVideo(true);
        shareInfo.vid = bean.video.videoId;
        shareInfo.setTypeList(ShareTypes.getDefaultTypes());
        MGShareActivity.goShare(context, shareInfo, 0, NewShareHelper.getInstance().createShareDialog(context));
    }

    /**
     * item 点击处理
     *
     * @param context     Context
     * @param type        点击类型
     * @param entity      数据
     * @param commentBean 被点击的评论
     * @param position    position
     */
    @WithTryCatchRuntime
    public void onItemClick(Context context, int type, Object entity, Object commentBean, int position) {
        LogUtil.info(TAG, " onItemClick DetailPresenter position:" + position + " type:" + type);
        if (entity == null) {
            LogUtil.error(TAG, "onItemClick --> entity null.");
            return;
        }
        FeedListBean bean = (FeedListBean) entity;
        String stCode = "";
        // Base report string: the page reference from GlobalConfig3 followed by its fpid.
        String ref = "" + GlobalConfig3.getInstance().pageRef + "&fpid=" + GlobalConfig3.getInstance().fpid;
        switch (type) {
            // tips Follow
            case 4:
                // onFollowClick may open the login page instead of following, so code "25" is
                // recorded only when the user is logged in.
                onFollowClick(bean, position);
                if (UserManager.isLogin()) {
                    stCode = "25";
                }
                break;
            case 1:
                // The code is read before onPraiseClick flips mPraise, so it reflects the state
                // before the click: a feed already praised gives "40".
                stCode = bean.mPraise ? "40" : "10";

                onPraiseClick(bean, position);
                break;
            case 7:
                stCode = "8";
                // tips Jump to the homepage
                if (bean.user != null) {
                    FantuanUserHomepageActivity.startHomepageSimple(context, bean.user.uuid, bean.user.accountType, null);
                }
                break;
            case 0:
                stCode = "9";
                // tips Jump to the Fantuan homepage page
                if (bean.fantuan != null) {
                    FantuanUserHomepageActivity.startHomepageSimple(context, bean.fantuan.fantuanId, bean.fantuan.accountType, null);
                }
                break;
            case 3:
                stCode = "12";
                // tips Share
                shareFantuan(context, bean, position);
                break;
            // Types 20 and 23 pass praise=true and type 17 passes false. That flag only picks
            // which update code the view receives; whether the comment is liked or unliked depends
            // on comment.isPraise.
            case 20:
                if (commentBean != null) {
                    CommentEntity.Data.Comment comment = (CommentEntity.Data.Comment) commentBean;
                    toggleCommentPraise(context, bean.feedId, comment, true, position);
                }
                break;
            case 17:
                if (commentBean != null) {
                    CommentEntity.Data.Comment comment = (CommentEntity.Data.Comment) commentBean;
                    toggleCommentPraise(context, bean.feedId, comment, false, position);
                }
                break;
            case 23:
                if (commentBean != null) {
                    CommentEntity.Data.Comment comment = (CommentEntity.Data.Comment) commentBean;
                    toggleCommentPraise(context, bean.feedId, comment, true, position);
                }
                break;
            default:
                break;
        }
        // For these codes, "isplay=1" is appended when this bean's video is the one
        // FantuanPlayerHelper currently plays, and "isplay=2" otherwise.
        if (!TextUtils.isEmpty(stCode)) {
            if (stCode == "7" || stCode == "10" || stCode == "11" || stCode == "12") {
                if (bean.video != null && TextUtils.equals(bean.video.videoId, FantuanPlayerHelper.getInstance().currentVideoId)) {
                    ref = ref + "&isplay=1";
                } else {
                    ref = ref + "&isplay=2";
                }
            }

            // The final string is the base, then the optional isplay flag, then the helper's
            // report params if any, then bean.params, each joined with '&'.
            String params = FantuanPlayerHelper.getInstance().buildReportParams(stCode, bean, new String[0]);
            if (!TextUtils.isEmpty(params)) {
                ref = ref + "&" + params;
            }
            EventClickData data = new EventClickData("fantuan", stCode, ref + "&" + bean.params);

            BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
        }
    }

    /**
     * 点赞
     *
     * @param bean     mFeedList
     * @param position position view position
     */
    public void onPraiseClick(final FeedListBean bean, final int position) {

        // tips Not logged in, then open the login page then return
        if (!UserManager.isLogin()) {
            LoginEntry.showLoginFromPage(100001);
            return;
        }

        if (bean == null) {
            return;
        }

        togglePraise(bean, position);

    }

    /**
     * Click to follow or unfollow
     */
    public void onFollowClick(final FeedListBean bean, final int position) {

        // tips Not logged in, then open the login page then return
        if (!UserManager.isLogin()) {
            LoginEntry.showLoginFromPage(100001);
            return;
        }

        if (bean == null) {
            return;
        }

        followFantuan(bean, position);
    }

    /**
     * 评论点赞或取消点赞
     *
     * @param context   Context
     * @param feedId    动态 ID
     * @param comment   Comment bean
     * @param praise    true 时以 UPDATE_COMMENT_LIKE 刷新，否则以 UPDATE_COMMENT_UNLIKE 刷新
     * @param position  Position
     */
    public void toggleCommentPraise(Context context, String feedId, CommentEntity.Data.Comment comment, boolean praise, int position) {
        if (!UserManager.isLogin()) {
            LoginEntry.showLoginFromPage(73);
            return;
        }

        if (!comment.isPraise) {
            // tips Praise
            comment.isPraise = true;
            if (praiseComment(feedId, comment)) {
                comment.praiseNum = FantuanPraiseHelper.updateCount(comment.praiseNum, true);
                // The user's uuid is read without a null check; the login check at the top of the
                // method is the only guard.
                CommentLikeRecord commentLikeRecord = new CommentLikeRecord(null, UserManager.getInstance().getUserInfo().uuid, String.valueOf(comment.commentId));
                CollectDbHelper.getInstance(ImgoApplication.getContext()).insertCommentLike(commentLikeRecord);
            }
        } else {
            // tips Canceled
            comment.isPraise = false;
            if (unpraiseComment(feedId, comment)) {
                comment.praiseNum = FantuanPraiseHelper.updateCount(comment.praiseNum, false);
                // 删除本地保存的该评论的全部点赞记录
                List<CommentLikeRecord> commentsQueryLikes = CollectDbHelper.getInstance(ImgoApplication.getContext()).queryCommentLikes(UserManager.getInstance().getUserInfo().uuid, String.valueOf(comment.commentId));
                // Null entries in the query result are skipped.
                for (int i = 0; i < commentsQueryLikes.size(); i++) {
                    CommentLikeRecord record = commentsQueryLikes.get(i);
                    if (record != null) {
                        CollectDbHelper.getInstance(ImgoApplication.getContext()).deleteCommentLike(record);
                    }
                }

            }
        }

        // The view is refreshed whatever the request outcome. The update code comes from the
        // praise argument, not from the new isPraise value.
        FantuanDetailView view = getView();
        if (null != view) {
            if (praise) {

                view.updateItem(UPDATE_COMMENT_LIKE, position);
            } else {

                view.updateItem(UPDATE_COMMENT_UNLIKE, position);
            }
        }
    }

    /**
     * 关注请求成功后的处理
     *
     * @param m 消息对象
     */
    public void onFollowSucceeded(PresenterMessages.FollowResultMessage m) {
        FeedListBean bean = m.bean;
        final int position = m.position;
        if (bean == null) {
            return;
        }
        if (bean.followed == 1) {
            ToastUtil.show(com.rallerel.player.R.string.follow_recommend_toast_follow_success);
        }

        FantuanDetailView view = getView();
        if (null != view) {
            view.updateItem(UPDATE_FOLLOW, position);
        }
    }

    /**
     * 获取评论列表
     *
     * @param feedId 动态 ID
     */
    public boolean loadCommentList(final String feedId, final boolean refresh) {
        if (refresh) {
            noMoreComments = false;
        }
        if (noMoreComments) {
            return false;
        }

        if (isCommentLoading) {
            return true;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            return false;
        }

        isCommentLoading = true;
        HttpTask task = getTask();
        if (null == task) {
            return false;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "fantuan");
        params.put("subjectId", feedId);
        // Example: after a page that returned cursor 40, a load-more sends 40 and a refresh sends
        // 0.
        params.put("cursor", refresh ? 0L : commentCursor);

        task.request("http://comment.videoapp.example/v4/comment/getCommentList", params, new ImgoHttpCallBack<CommentEntity.Data>() {
            @Override
            public void previewCache(CommentEntity.Data data) {
            }

            @Override
            public void success(CommentEntity.Data data) {
                onCommentListLoaded(refresh, data, true);
            }

            @Override
            public void failed(@Nullable CommentEntity.Data data, int code, int err, @Nullable String msg, @Nullable Throwable error) {
                super.failed(data, code, err, msg, error);
                // Failure goes through onCommentListLoaded with success=false, which clears the
                // loading flag and cursor and shows state 2. Then the server message is toasted if
                // present, and the error is reported with the traced URL.
                onCommentListLoaded(refresh, null, false);

                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }

                String requestUrl = null;
                if (getTraceData() != null) {
                    requestUrl = getTraceData().getUrl();
                }
                BigDataErrorReporter.getInstance().reportRequestError(msg, requestUrl, String.valueOf(err), String.valueOf(code));
            }
        });
        return true;
    }

    /**
     * 评论列表回调
     *
     * @param refresh Is it refresh?
     * @param data    Return data
     * @param success Did the call succeed
     */
    public void onCommentListLoaded(boolean refresh, CommentEntity.Data data, boolean success) {
        commentCursor = success ? data.cursor : 0L;
        isCommentLoading = false;
        if (!success) {
            FantuanDetailView view = getView();
            if (null != view) {
                view.showState(2);
            }
        } else {
            FantuanDetailView view = getView();
            if (data.list == null || data.list.isEmpty()) {
                if (null != view) {
                    view.showState(3);
                }
                noMoreComments = true;
            } else {
                FantuanPraiseHelper.syncCommentPraiseState(ImgoApplication.getContext(), data.list);
            }
            if (null != view) {
                if (refresh) {
                    view.onCommentListRefreshed(data);
                } else {
                    view.onCommentListLoadMore(data);
                }
            }
        }
    }

    /**
     * 加载回复列表
     *
     * @param feedId 动态 ID
     */
    public boolean loadReplyList(final String feedId, CommentEntity.Data.Comment comment, final boolean refresh) {

        if (refresh) {
            noMoreReplies = false;
        }
        if (noMoreReplies) {
            return false;
        }

        if (isReplyLoading) {
            return true;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            return false;
        }

        isReplyLoading = true;
        HttpTask task = getTask();
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "fantuan");
        params.put("subjectId", feedId);
        params.put("commentId", Long.valueOf(comment.commentId));
        params.put("cursor", refresh ? 0L : replyCursor);

        task.request("http://comment.videoapp.example/v4/comment/getReplyList", params, new ImgoHttpCallBack<CommentEntity.Data>() {
            @Override
            public void previewCache(CommentEntity.Data data) {

            }

            @Override
            public void success(CommentEntity.Data data) {
                onReplyListLoaded(true, data, refresh);
            }

            @Override
            public void failed(@Nullable CommentEntity.Data data, int code, int err, @Nullable String msg, @Nullable Throwable error) {
                super.failed(data, code, err, msg, error);
                String requestUrl = null;
                if (getTraceData() != null) {
                    requestUrl = getTraceData().getUrl();
                }
                onReplyListLoaded(false, null, refresh);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
                BigDataErrorReporter.getInstance().reportRequestError(msg, requestUrl, String.valueOf(err), String.valueOf(code));
            }
        });
        return isReplyLoading;
    }

    /**
     * 回复列表回调
     *
     * @param success 调用是否成功
     * @param data    返回的数据
     * @param refresh 是否为刷新
     */
    public void onReplyListLoaded(boolean success, CommentEntity.Data data, boolean refresh) {
        replyCursor = success ? data.cursor : 0L;
        isReplyLoading = false;
        if (!success) {
            FantuanDetailView view = getView();
            if (null != view) {
                view.showState(4);
            }
        } else {
            if (data == null || data.list == null || data.list.isEmpty()) {
                if (refresh) {
                    FantuanDetailView view = getView();
                    if (null != view) {
                        view.showState(4);
                    }
                } else {
                    FantuanDetailView view = getView();
                    if (null != view) {
                        view.showState(5);
                    }
                }
                noMoreReplies = true;
            }
            FantuanDetailView view = getView();
            if (null != view) {
                if (refresh) {
                    view.onReplyListRefreshed(data.list);
                } else {
                    view.onReplyListLoadMore(data.list);
                }
            }
        }
    }

    /**
     * 关注或者取消关注圈子
     *
     * @param bean fantuan bean
     * @return 是否发起了请求
     */
    public boolean followFantuan(final FeedListBean bean, final int position) {
        HttpTask task = getTask();
        if (task == null || bean == null) {
            return false;
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null || !userInfo.isLogined()) {
            return false;
        }

        if (bean == null || bean.fantuan == null) {
            return false;
        }
        String url = (bean.followed == 1) ?
                "https://feed.bz.videoapp.example/fans/removeFollow" : "https://feed.bz.videoapp.example/fans/addFollow";
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uuid", DeviceUtil.getUuid());
        params.put("artistId", bean.fantuan.fantuanId);

        task.setIgnoreCache(true).request(url, params, new ImgoHttpCallBack<EmptyEntity>() {
            @Override
            public void previewCache(EmptyEntity data) {
            }

            @Override
            public void success(EmptyEntity data) {
                PresenterMessages.FollowResultMessage m = new PresenterMessages.FollowResultMessage();
                m.bean = bean;
                // Flips the state before posting, so a bean with followed 0 arrives at
                // onFollowSucceeded with followed 1 and triggers the toast.
                bean.followed = (bean.followed == 1) ? 0 : 1;
                m.position = position;
                // Hands the result to the presenter's handler, which runs onFollowSucceeded
                // through onHandleMessage.
                Message msg = FantuanDetailPresenter.this.obtainMessage(MSG_FOLLOW_RESULT);
                msg.obj = m;
                FantuanDetailPresenter.this.sendMessage(msg);

            }

            @Override
            public void failed(@Nullable EmptyEntity data, int code, int err, @Nullable String msg, @Nullable Throwable error) {
                super.failed(data, code, err, msg, error);
                String requestUrl = null;
                if (getTraceData() != null) {
                    requestUrl = getTraceData().getUrl();
                }
                BigDataErrorReporter.getInstance().reportRequestError(msg, requestUrl, String.valueOf(err), String.valueOf(code));
            }
        });

        return true;
    }

    /**
     * 取消评论的点赞
     *
     * @param comment comment
     * @return true 请求已发起，不代表成功
     */
    public boolean unpraiseComment(final String feedId, CommentEntity.Data.Comment comment) {

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "fantuan");
        params.put("subjectId", feedId);
        params.put("commentId", String.valueOf(comment.commentId));

        getTask().setIgnoreCache(true).request("http://comment.videoapp.example/v4/comment/unup", params, new ImgoHttpCallBack<Object>() {
            @Override
            public void previewCache(Object data) {

            }

            @Override
            public void success(Object data) {

            }

            @Override
            public void failed(@Nullable Object data, int code, int err, @Nullable String msg, @Nullable Throwable error) {
                super.failed(data, code, err, msg, error);
                String requestUrl = null;
                if (getTraceData() != null) {
                    requestUrl = getTraceData().getUrl();
                }
                BigDataErrorReporter.getInstance().reportRequestError(msg, requestUrl, String.valueOf(err), String.valueOf(code));
            }
        });

        return true;
    }

    /**
     * 评论点赞
     *
     * @param comment comment and reply
     * @return true 请求已发起，不代表成功
     */
    public boolean praiseComment(final String feedId, CommentEntity.Data.Comment comment) {
        CommentLikeRecord commentLikeRecord = new CommentLikeRecord(null, UserManager.getInstance().getUserInfo().uuid, String.valueOf(comment.commentId));
        CollectDbHelper.getInstance(ImgoApplication.getContext()).insertCommentLike(commentLikeRecord);

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "fantuan");
        params.put("subjectId", feedId);
        params.put("commentId", String.valueOf(comment.commentId));

        getTask().setIgnoreCache(true).request("http://comment.videoapp.example/v4/comment/up", params, new ImgoHttpCallBack<Object>() {
            @Override
            public void previewCache(Object data) {

            }

            @Override
            public void success(Object data) {

            }

            @Override
            public void failed(@Nullable Object data, int code, int err, @Nullable String msg, @Nullable Throwable error) {
                super.failed(data, code, err, msg, error);
                String requestUrl = null;
                if (getTraceData() != null) {
                    requestUrl = getTraceData().getUrl();
                }
                BigDataErrorReporter.getInstance().reportRequestError(msg, requestUrl, String.valueOf(err), String.valueOf(code));
            }
        });
        return true;
    }

    /**
     * Give likes
     *
     * @param bean 数据
     */
    public void togglePraise(FeedListBean bean, int position) {
        final UserInfo info = UserManager.getInstance().getUserInfo();
        if (info == null || !info.isLogined()) {
            return;
        }

        if (bean == null || bean.fantuan == null) {
            return;
        }

        bean.mPraise = !bean.mPraise;
        if (mPraiseHelper.requestPraise(bean.mPraise, bean.feedId, bean.fantuan.fantuanId)) {
            if (bean.mPraise) {
                mPraiseHelper.addPraisedFeed(bean.feedId);
            } else {
                mPraiseHelper.removePraisedFeed(bean.feedId);
            }
            bean.praiseNum = FantuanPraiseHelper.updateCount(bean.praiseNum, bean.mPraise);
        }

        updatePraiseView(bean, position);
    }

    @Override
    public void onDestroy() {
        requestStartTimes.clear();
        super.onDestroy();
    }

    /**
     * 重试播放视频
     */
    public void retryVideo(FeedListBean feed) {
        playFeedVideo(feed, true, true);
    }

    /**
     * 播放圈子视频
     * 接口，获取视频playUrl
     *
     * @param show  是否显示
     * @param retry 是否重试
     */
    public void playFeedVideo(FeedListBean feed, boolean show, boolean retry) {
        if (feed == null) {
            return;
        }

        if (retry) {
            feed.retryCount = 0;
            feed.playRetryCount++;
            requestVideoSource(feed.video.videoId, show);
        } else {
            feed.retryCount = 0;
            feed.playRetryCount = 0;
            FantuanDetailView view = getView();
            if (null != view) {
                if (show) {
                    view.showFeedVideo(feed);
                } else {
                    requestVideoSource(feed.video.videoId, show);
                }
            }
        }

    }

    /**
     * 获取圈子视频PlayerSource
     *
     * @param videoId
     * @param show    是否显示错误信息
     */
    public void requestVideoSource(final String videoId, final boolean show) {
        HttpTask requestTask = getTask();
        if (requestTask == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            LogUtil.error(TAG, "requestDetailVideoSource network not avaiable.");
            if (show) {
                FantuanDetailView view = getView();
                if (null != view) {
                    view.showState(STATE_NETWORK_ERROR);
                }
            }
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("videoId", videoId);
        params.put("playType", Integer.valueOf(8));

        long startTime = System.currentTimeMillis();
        requestStartTimes.put(videoId, startTime);
        requestTask.setTimeout(5000).request("http://mobile.api.tvstation.example/v8/video/getSource", params, new ImgoHttpCallBack<PlayerSourceEntity>() {
            @Override
            public void previewCache(PlayerSourceEntity data) {

            }

            @Override
            public void success(PlayerSourceEntity data) {
                FantuanPlayerHelper.getInstance().setPlayerSource(data);
                PlayerErrorInfo playerInfo = new PlayerErrorInfo();
                playerInfo.duration = getTraceData().getStepDuration(1);
                playerInfo.url = getTraceData().getFinalUrl();
                FantuanPlayerHelper.getInstance().lastPlayerInfo = playerInfo;
                // An empty or missing source list ends the chain here. The helper is told through
                // onSourceEmpty, and the user sees an error only when show is set.
                if (data == null || data.videoSources == null || data.videoSources.size() == 0) {
                    if (show) {
                        showNetworkError();
                    }

                    FantuanPlayerHelper.getInstance().onSourceEmpty();
                    return;
                }
                // playerSource must be set before requestPlayUrl runs, because that method reads
                // it. The helper receives the first source's URL and onSourceReady only after the
                // play-URL request has been issued.
                playerSource = data;
                requestPlayUrl(videoId, show);
                FantuanPlayerHelper.getInstance().setSourceUrl(data.videoSources.get(0).url);
                FantuanPlayerHelper.getInstance().onSourceReady();
            }

            @Override
            public void failed(@Nullable PlayerSourceEntity data, int code, int err, @Nullable String msg, @Nullable Throwable error) {
                if (show) {
                    showNetworkError();
                }

                PlayerErrorInfo playerInfo = new PlayerErrorInfo();
                playerInfo.duration = getTraceData().getStepDuration(1);
                playerInfo.url = getTraceData().getUrl();
                // When source fallback is enabled, the response data and timing are handed to the
                // helper instead of being reported as a source error.
                if (DeviceUtil.isSourceFallbackEnabled()) {

                    FantuanPlayerHelper.getInstance().setPlayerSource(data);
                    FantuanPlayerHelper.getInstance().setRequestInfo(playerInfo);
                } else {

                    FantuanPlayerHelper.getInstance().reportSourceError(code, err, true, error, playerInfo);
                }
                String requestUrl = null;
                if (getTraceData() != null) {
                    requestUrl = getTraceData().getUrl();
                }
                BigDataErrorReporter.getInstance().reportRequestError(msg, requestUrl, String.valueOf(err), String.valueOf(code));
            }

            @Override
            public void onPostExecute(HttpResponseObject object, Object res, Throwable err) {
                super.onPostExecute(object, res, err);
                // Runs after either outcome, so isSourceLoading is cleared for both success and
                // failure.
                isSourceLoading = false;
            }
        });
    }

    /**
     * 获取圈子视频的真实播放地址
     *
     * @param videoId
     * @param show    是否显示错误信息
     */
    private void requestPlayUrl(final String videoId, final boolean show) {
        if (playerSource == null || playerSource.videoDomains == null || playerSource.videoSources.get(0) == null) {

            if (show) {
                showNetworkError();
            }
            return;
        }
        HttpTask requestTask = getTask();
        if (requestTask == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            LogUtil.error(TAG, "requestRealUrl, network not avaiable.");
            return;
        }


        List<String> domains = playerSource.videoDomains;
        PlayerSourceRouterEntity defaultSource = playerSource.videoSources.get(0);
        // Example: with sources whose paths are "" and "/p", the loop picks the second one. When
        // every path is empty, it keeps the first entry, and buildPlayUrl then returns null.
        for (int i = 0; i < playerSource.videoSources.size(); i++) {
            if (!TextUtils.isEmpty(playerSource.videoSources.get(i).url)) {
                defaultSource = playerSource.videoSources.get(i);
                break;
            }
        }
        String url = pickDomain(domains, defaultSource);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("did", DeviceUtil.getDeviceId());
        params.put("oaid", DeviceUtil.getOaid());
        params.put("suuid", GlobalConfig3.getInstance().suuid);


        // Real video address
        requestTask.setIgnoreCache(true).request(url, params, new ImgoHttpCallBack<PlayerUrlEntity>() {
            @Override
            public void previewCache(PlayerUrlEntity data) {
            }

            @Override
            public void success(PlayerUrlEntity data) {
                PlayerErrorInfo playerInfo = new PlayerErrorInfo();
                playerInfo.duration = getTraceData().getStepDuration(1);
                playerInfo.url = getTraceData().getUrl();
                FantuanPlayerHelper.getInstance().setPlayUrl(data, playerInfo);
                // Elapsed time is measured from the getSource start, so it covers both requests.
                // Only positive durations are reported.
                if (requestStartTimes.containsKey(videoId)) {
                    long startTime = requestStartTimes.get(videoId);
                    long endTime = System.currentTimeMillis();
                    long consumeTime = endTime - startTime;
                    if (consumeTime > 0) {
                        ConsumeStats.report("FantuanVideoDetail-Prepared-Consume", (int) consumeTime);
                    }
                }
                // A response counts as success only when it carries a non-empty info URL. Success
                // resets domainIndex to 0, remembers the domain, starts caching and tells the
                // helper the URL is ready.
                if (data != null && !TextUtils.isEmpty(data.info)) {
                    domainIndex = 0;
                    lastGoodDomain = currentDomain;
                    cacheVideo(data, videoId, show);
                    FantuanPlayerHelper.getInstance().onPlayUrlReady();
                    return;
                }

                // An empty info URL counts as a failure. Example with 3 domains: the first failure
                // sets the index to 1, retries domain 1 and reports final=false. The third failure
                // sets it to 3, so retryNextDomain shows the error instead of retrying and the
                // report is final=true.
                domainIndex++;
                retryNextDomain("2.1|获取视频地址失败", videoId, show);
                if (domainIndex >= playerSource.videoDomains.size()) {
                    FantuanPlayerHelper.getInstance().reportPlayUrlError("2.1|获取视频地址失败",
                            200, playerInfo, null, true);

                } else {

                    FantuanPlayerHelper.getInstance().reportPlayUrlError("2.1|获取视频地址失败",
                            200, playerInfo, null, false);

                }
            }

            @Override
            public void failed(@Nullable PlayerUrlEntity data, int code, int err, @Nullable String msg, @Nullable Throwable error) {
                String requestUrl = null;
                if (getTraceData() != null) {
                    requestUrl = getTraceData().getUrl();
                }
                BigDataErrorReporter.getInstance().reportRequestError(msg, requestUrl, String.valueOf(err), String.valueOf(code));
                // The next-domain retry is issued before the failure is recorded with the helper.
                // When data is present, its info is overwritten with the traced request URL.
                domainIndex++;
                retryNextDomain(msg, videoId, show);

                PlayerErrorInfo playerInfo = new PlayerErrorInfo();
                playerInfo.duration = getTraceData().getStepDuration(1);
                playerInfo.url = getTraceData().getUrl();
                if (data != null) {
                    data.info = getTraceData().getUrl();
                }
                FantuanPlayerHelper.getInstance().setPlayUrl(data, playerInfo);
                if (domainIndex >= playerSource.videoDomains.size()) {
                    FantuanPlayerHelper.getInstance().reportPlayUrlError(msg, code,
                            playerInfo, error, true);
                } else {
                    FantuanPlayerHelper.getInstance().reportPlayUrlError(msg, code,
                            playerInfo, error, false);
                }

            }
        });
    }

    /**
     * Change the domain name
     */
    private void retryNextDomain(String errorMessage, String videoId, boolean show) {
        if (domainIndex >= playerSource.videoDomains.size()) {
            if (show) {
                showNetworkError();
            }
        } else {
            requestPlayUrl(videoId, show);
        }
    }

    /**
     * Error alert
     */
    private void showNetworkError() {
        FantuanDetailView view = getView();
        if (null != view) {
            view.showState(STATE_NETWORK_ERROR);
        }
    }

    /**
     * Splicing url domains
     *
     * @param domains
     * @param defaultSource
     * @return
     */
    private String pickDomain(List<String> domains, PlayerSourceRouterEntity defaultSource) {
        if (domainIndex < domains.size()) {
            currentDomain = domains.get(domainIndex);
        } else if (!TextUtils.isEmpty(lastGoodDomain)) {
            currentDomain = lastGoodDomain;
        }
        String url = buildPlayUrl(currentDomain, defaultSource);
        return url;
    }

    /**
     * Returns null when the source has no path; otherwise it concatenates without a separator, so
     * domain "A" and path "/p" give "A/p".
     */
    public String buildPlayUrl(String domain, PlayerSourceRouterEntity defaultSource) {
        if (TextUtils.isEmpty(defaultSource.url)) {
            return null;
        }
        return domain + defaultSource.url;
    }

    /**
     * 缓存视频
     *
     * @param playUrl
     * @param videoId
     * @param show
     */
    private void cacheVideo(PlayerUrlEntity playUrl, String videoId, boolean show) {
        FantuanVideoCacheManager.getInstance().startCacheTask(videoId, playUrl.info);
        if (show) {
            FantuanDetailView view = getView();
            if (null != view) {
                view.onVideoReady(videoId);
            }
        }
    }

    /**
     * Call back the recommended video collection
     *
     * @param msg Messages
     */
    public void onRecommendListLoaded(PresenterMessages.RecommendResultMessage msg) {
        try {

            ImgoResponse<FantuanRecommendVideoListEntity> response = msg.getResponse();
            boolean isRefresh = msg.refresh;
            if (response != null && response.isSuccess()) {
                FantuanRecommendVideoListEntity t = response.getData();
                if (t != null && t.data != null && t.data.list != null) {

                    if (isRefresh) {
                        recommendPage = 1;

                    } else {
                        recommendPage++;
                    }

                    FantuanDetailView view = getView();
                    if (null != view) {

                        if (isRefresh) {
                            view.onRecommendListRefreshed(t.data.list);
                        } else {
                            view.onRecommendListLoadMore(t.data.list);
                        }
                    }
                } else {
                    // 返回数据为空
                    FantuanDetailView view = getView();
                    if (null != view) {

                        if (isRefresh) {
                            view.showState(0);
                        } else {
                            view.showState(1);
                        }
                    }
                }
            } else {
                // 请求失败
                FantuanDetailView view = getView();
                if (null != view) {
                    view.showState(0);
                }
                if (response != null && response instanceof ImgoFailedResponse) {
                    if (isRefresh) {
                        BigDataErrorReporter.getPageReporter().reportRefreshError(((ImgoFailedResponse) response).getError(), "https://fantuan.bz.videoapp.example/feed/videoList");
                    } else {
                        // loadMore
                        BigDataErrorReporter.getPageReporter().reportLoadMoreError(((ImgoFailedResponse) response).getError(), "https://fantuan.bz.videoapp.example/feed/videoList");

                    }
                }
            }
        } finally {
            // The finally block always recycles the message and clears the loading flag, even if a
            // view call throws, so the next loadVideoList can send a request.
            if (msg != null) {
                msg.recycle();
            }
            isLoadingRecommend = false;

        }
    }

    /**
     * 加载更多联动，更多推荐
     *
     * @param isRefresh 是否刷新
     * @return 请求状态
     */
    public boolean loadVideoList(final boolean isRefresh) {

        // A refresh clears isRecommendRefresh, but an in-flight request still makes the call
        // return true without starting a new one.
        if (isRefresh) {
            isRecommendRefresh = false;
        }

        if (isLoadingRecommend) {
            return true;
        }
        isLoadingRecommend = true;

        HttpTask task = getTask();
        if (null == task) {
            return false;
        }

        // Clears the flag it just set, so a later call can try again once the network is back.
        if (!NetworkUtil.isNetworkAvailable()) {
            isLoadingRecommend = false;
            ToastUtil.show(com.rallerel.imgo.activity.R.string.fantuan_network_error_tip);
            return false;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        final UserInfo info = UserManager.getInstance().getUserInfo();
        if (null != info) {
            params.put("uuid", info.uuid);
        }
        // Example: with recommendPage 3, a load-more asks for page 4 and a refresh asks for page
        // 1.
        params.put("page", Integer.valueOf(isRefresh ? 1 : (recommendPage + 1)));
        params.put("", Integer.valueOf(2));
        // The callback receives the presenter and the refresh flag. onRecommendListLoaded then
        // reads that flag from the result message to choose between refresh and load-more
        // handling.
        task.setIgnoreCache(true).request("https://fantuan.bz.videoapp.example/feed/videoList", params, new PresenterMessages.VideoListCallback(this, isRefresh));
        return isLoadingRecommend;
    }

    /**
     * Report Play
     *
     * @param videoId
     */
    public void reportVideoPlay(String videoId) {
        HttpTask task = getTask();
        if (task == null) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();

        final UserInfo info = UserManager.getInstance().getUserInfo();
        if (null != info) {
            params.put("token", info.ticket);
            params.put("uuid", info.uuid);
        }

        params.put("", videoId);

        task.setIgnoreCache(true).request("https://mtiny.api.videoapp.example/videoapp/v1/video/play", params, new ImgoHttpCallBack<JsonVoid>() {
            @Override
            public void success(final JsonVoid data) {
            }

            @Override
            public void previewCache(JsonVoid data) {

            }

            @Override
            public void failed(@Nullable JsonVoid data, int code, int err, @Nullable String msg, @Nullable Throwable error) {
                super.failed(data, code, err, msg, error);
                String requestUrl = null;
                if (getTraceData() != null) {
                    requestUrl = getTraceData().getUrl();
                }
                BigDataErrorReporter.getInstance().reportRequestError(msg, requestUrl, String.valueOf(err), String.valueOf(code));
            }
        });
    }
}
