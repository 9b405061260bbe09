/*
 * Shows one comment and its replies in a pull-to-refresh list, or, when the comment's source type
 * is "1", in an embedded web page, and sends praise, complaint, delete and reply requests for
 * them. After construction, setData reads the arguments and either hosts the web fragment or wires
 * up the list, then posts message 1 to InnerHandler. That message clears state and fetches the
 * parent comment; when that completes, reply pages are fetched, and each page completion copies
 * allReplies into the adapter's list and may scroll to the first reply. allReplies keeps the
 * parent at index 0 with replies after it. Event bus and user-info listeners hold the view weakly
 * and are detached in onDestroy.
 */
package com.cyvenor.ui.player.detail.comment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.database.dao3.PraiseRecord;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.EventListener;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.mgevent.event.BaseEvent;
import com.rallerel.imgo.net.EmptyHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.ClickSourceEvent;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.ComplaintChoosenEntity;
import com.rallerel.player.utils.PlayerReportUtil;
import com.rallerel.player.widget.CreditsToastManager;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.cyvenor.common.utils.PvUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.CommentEvent;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import json.JsonUtils;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.CommentCvLob;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.browser.WebViewFragment;
import com.cyvenor.ui.interactvod.InteractVodActivity;
import com.cyvenor.widget.CusPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 评论详情页
 */
public class CommentInfoView extends FrameLayout {

    public CommentInfoView(Context context) {
        this(context, null, 0);
    }

    public CommentInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so views, listeners and the first page view report are set
     * up once per instance; content loading only starts from setData.
     */
    public CommentInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Boxed flag read by locationComment; set from the "location" argument and by addNewReply, and
     * cleared after one scroll attempt so each request scrolls only once.
     */
    private Boolean pendingLocate;
    /**
     * Set when the target row is not laid out yet; the next onScrolled callback finishes aligning
     * it to the top and clears the flag.
     */
    boolean needScrollToReply;

    /**
     * Result code of the last parent-comment request: reset to -1 before the request and
     * overwritten in failed; 3002 stops the reply fetch and shows deleteButton instead of the
     * list.
     */
    int resultCode;
    private String videoId;
    private String clipId;
    private String sourceType;
    private Long commentId;
    CommentEntity.Data.Comment parentComment;
    /**
     * Paging cursor sent by getReplyList; emptied on refresh, and replaced by the response cursor
     * only when a page has items.
     */
    String replyCursor;
    /**
     * Guards against overlapping page requests from repeated scroll callbacks; cleared in
     * onPostExecute.
     */
    boolean replyLoading;

    private HttpTask httpClient;
    private EventReceiver eventListener;
    private UserInfoChangeListener userInfoListener;
    InnerHandler handler;

    /**
     * Optional host listener; every use checks it for null.
     */
    CommentActionCallback callback;
    /**
     * User picked in the adapter as the reply target; applied as toUser to the next locally added
     * reply and reset when the reply bar is tapped.
     */
    private CommentEntity.Data.Comment.User replyToUser;
    public String pageSource;
    public ClickSourceEvent statReporter;

    WebViewFragment webFragment;
    CommentInfoAdapter adapter;
    /**
     * List handed to the adapter; rebuilt from allReplies after each page load, so the adapter
     * only sees completed loads.
     */
    List<CommentEntity.Data.Comment> topReplies = new ArrayList<>();
    /**
     * Accumulates the parent comment at index 0 followed by every loaded reply page; cleared by a
     * refresh.
     */
    List<CommentEntity.Data.Comment> allReplies = new ArrayList<>();
    LinearLayoutManagerWrapper layoutManager;
    /**
     * Complaint reasons served to the adapter through actionListener; stays null until
     * getComplaintList succeeds with a non-empty list.
     */
    List<ComplaintChoosenEntity.Data.Choosen> complaintOptions;

    CusPtrFrameLayout refreshLayout;
    PlayerNestRecyclerView replyRecyclerView;
    ImageView deleteButton;
    LinearLayout replyCommentBar;
    private RelativeLayout replyCommentLayout;
    MgFrescoImageView headAvatar;
    private FrameLayout webViewContainer;

    /**
     * Routes adapter actions to this view's network helpers; fold changes and dismiss are ignored.
     */
    private CommentListFragment.OnCommentActionListener actionListener = new CommentListFragment.OnCommentActionListener() {

        @Override
        public void onPraise(CommentEntity.Data.Comment comment) {
            fPraiseComment(comment);
        }

        @Override
        public void onCancelPraise(CommentEntity.Data.Comment comment) {
            fCancelPraiseComment(comment);
        }

        @Override
        public void onComplaint(CommentEntity.Data.Comment comment, ComplaintChoosenEntity.Data.Choosen choosen) {
            fComplaint(comment, choosen);
        }

        @Override
        public void onFoldChanged(CommentEntity.Data.Comment comment, boolean folded) {

        }

        @Override
        public List<ComplaintChoosenEntity.Data.Choosen> getComplaintChoices() {
            return complaintOptions;
        }

        @Override
        public void onDelete(CommentEntity.Data.Comment comment) {
            fDelete(comment);
        }

        @Override
        public void onReplyUserSelected(CommentEntity.Data.Comment.User user) {
            replyToUser = user;
        }

        @Override
        public void onDismiss() {

        }
    };

    @WithTryCatchRuntime
    private void initViews() {
        // The page source tags the analytics reports in this view, including the credits toast
        // report.
        if (getContext() instanceof InteractVodActivity) {
            pageSource = "v_interactPlay";
        } else {
            pageSource = "v_play";
        }
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_player_comment_detail, this, true);
        refreshLayout = (CusPtrFrameLayout) findViewById(R.id.cprlCommentList);
        replyRecyclerView = (PlayerNestRecyclerView) findViewById(R.id.rvReplyList);
        deleteButton = (ImageView) findViewById(R.id.ivDelComment);
        headAvatar = (MgFrescoImageView) findViewById(R.id.ivHead);
        replyCommentLayout = (RelativeLayout) findViewById(R.id.rlReplyComment);
        replyCommentBar = (LinearLayout) findViewById(R.id.llReplyComment);
        webViewContainer = (FrameLayout) findViewById(R.id.flWebView);
        statReporter = ClickSourceEvent.create(getContext());
        httpClient = new HttpTask(getContext());
        handler = new InnerHandler(this);
        eventListener = new EventReceiver(this);
        // Registered here and unregistered only in onDestroy; the receiver holds this view weakly,
        // so the bus registration alone does not keep it alive.
        EventBus.register(eventListener);
        userInfoListener = new UserInfoChangeListener(this);
        UserManager.getInstance().addUserInfoListener(userInfoListener);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        showUserAvatar(headAvatar, userInfo != null ? userInfo.getAvatar() : "");
        findViewById(com.rallerel.imgo.activity.R.id.rlClose).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close hands the caller the parent comment and up to two replies from
                // getTopReplyList.
                if (callback != null) {
                    callback.onReplyListChanged(parentComment, getTopReplyList());
                }
                PlayerReportUtil.reportClick("2", "idx=12&result=0&form=&topicid=");
            }
        });
        replyCommentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onReplyBarClick();
            }
        });
        reportPageView();
    }

    @WithTryCatchRuntime
    public void setData(Bundle bundle) {
        readArguments(bundle);

        // Source type "1" comes from the parent comment in the bundle; that mode replaces the list
        // with a web page and loads no replies natively.
        if ("1".equals(sourceType)) {
            showWebFragment();
        } else {
            layoutManager = new LinearLayoutManagerWrapper(getContext());
            layoutManager.setOrientation(1);
            replyRecyclerView.setLayoutManager(layoutManager);
            // Change animations are turned off so the full-list rebuilds after each page do not
            // crossfade every row.
            if (replyRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) replyRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }

            adapter = new CommentInfoAdapter((Activity) getContext(), topReplies, actionListener);
            replyRecyclerView.setAdapter(adapter);
            replyRecyclerView.setLoadingData(new PlayerNestRecyclerView.LoadingDataListener() {

                // Both the middle and the tail threshold request the next page; replyLoading drops
                // duplicates while a request is in flight.
                @Override
                public void onMiddleReached() {
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onTailReached() {
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onHeadReached() {

                }
            });
            replyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (needScrollToReply) {
                        needScrollToReply = false;
                        // Child index of adapter position 1, the first reply, among the laid-out
                        // children; for example, first visible 0 gives child 1, and scrolling by
                        // its top pins it at the top.
                        int scrollOffset = 1 - layoutManager.findFirstVisibleItemPosition();
                        if (scrollOffset >= 0 && scrollOffset < replyRecyclerView.getChildCount()) {
                            int top = replyRecyclerView.getChildAt(scrollOffset).getTop();
                            replyRecyclerView.scrollBy(0, top);
                        }
                    }
                }
            });
            refreshLayout.setPtrHandler(new PtrHandler() {

                @Override
                public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                    // Pull-to-refresh and the initial load below share message 1, which clears the
                    // cursor and replies before refetching the parent.
                    handler.sendEmptyMessage(1);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }
            });
            handler.sendEmptyMessage(1);
            getComplaintList();
            // Page view report for the detail screen, tagged with this video and clip.
            CommentCvLob commentCvLob = new CommentCvLob();
            commentCvLob.vid = videoId;
            commentCvLob.plid = clipId;
            ReportManager.getInstance().reportCv("c_commentdetail", pageSource, commentCvLob);
        }
    }

    @WithTryCatchRuntime
    private void showWebFragment() {
        DialogUtils.setVisibility(refreshLayout, 8);
        DialogUtils.setVisibility(deleteButton, 8);
        DialogUtils.setVisibility(webViewContainer, 0);
        Bundle bundle = new Bundle();
        bundle.putString("url", parentComment == null ? "" : parentComment.schema);
        bundle.putBoolean("force_hide_titlebar", true);
        webFragment = new WebViewFragment();
        webFragment.setArguments(bundle);
        // commitAllowingStateLoss lets this run even after the activity has saved its state, at
        // the cost of losing the change on restore.
        FragmentTransaction beginTransaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.flWebView, webFragment);
        beginTransaction.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    private void hideWebFragment() {
        // Only a fragment that is still shown and not destroyed is removed; otherwise nothing is
        // committed.
        if (webFragment != null && webFragment.isVisible() && !webFragment.isDestroyed()) {
            FragmentTransaction beginTransaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
            beginTransaction.remove(webFragment);
            beginTransaction.commitAllowingStateLoss();
        }
    }

    final void onReplyBarClick() {
        // In web mode the tap forwards the parent comment with action 3; otherwise it targets
        // topReplies index 0, which is the parent, with action 2.
        if ("1".equals(sourceType) && this.parentComment != null) {
            CommentEvent event = new CommentEvent(4);
            event.from = 2;
            event.action = 3;
            event.target = this.parentComment;
            EventBus.post(event);
        } else if (this.topReplies.size() != 0 && this.topReplies.get(0) != null && getContext() != null) {
            // Clearing replyToUser sends the reply to the parent comment rather than to a
            // previously picked user.
            this.replyToUser = null;
            CommentEntity.Data.Comment reply = this.topReplies.get(0);
            // Only a comment with state 1 accepts replies; any other state shows a toast and posts
            // nothing.
            if (reply.state != 1) {
                ToastUtils.show(getContext().getResources().getString(R.string.comment_not_pass_reply));
                return;
            }
            CommentEvent event = new CommentEvent(4);
            event.from = 2;
            event.target = reply;
            event.action = 2;
            EventBus.post(event);
            PlayerReportUtil.reportClick("2", "idx=11&result=0&form=&topicid=");
        }
    }

    @WithTryCatchRuntime
    final List<CommentEntity.Data.Comment.Reply> getTopReplyList() {
        List<CommentEntity.Data.Comment.Reply> arrayList = new ArrayList<>();
        // Index 0 is the parent, so fewer than two entries means there are no replies and the
        // result is an empty list.
        if (allReplies.size() <= 1) {
            return arrayList;
        }
        CommentEntity.Data.Comment.Reply reply = new CommentEntity.Data.Comment.Reply();
        CommentEntity.Data.Comment comment = allReplies.get(1);
        reply.user = comment.user;
        reply.toUser = comment.toUser;
        reply.commentId = comment.commentId;
        reply.content = comment.content;
        reply.praiseNum = comment.praiseNum;
        arrayList.add(reply);
        // The second reply is included only when there are at least three replies: sizes 2 and 3
        // give one item, size 4 or more gives two.
        if (allReplies.size() > 3) {
            CommentEntity.Data.Comment.Reply reply2 = new CommentEntity.Data.Comment.Reply();
            CommentEntity.Data.Comment comment2 = allReplies.get(2);
            reply2.user = comment2.user;
            reply2.toUser = comment2.toUser;
            reply2.commentId = comment2.commentId;
            reply2.content = comment2.content;
            reply2.praiseNum = comment2.praiseNum;
            arrayList.add(reply2);
        }
        return arrayList;
    }

    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            this.videoId = bundle.getString("videoId");
            this.clipId = bundle.getString("clipId");
            // getLong returns 0 for a missing key, which turns getTopComment and getReplyList into
            // no-ops.
            this.commentId = bundle.getLong("commentId");
            this.pendingLocate = bundle.getBoolean("location");
            this.parentComment = (CommentEntity.Data.Comment) bundle.getSerializable("bundle_parent_comment");
            // sourceType keeps its previous value when the bundle has no parent comment.
            if (this.parentComment != null) {
                this.sourceType = this.parentComment.sourceType;
            }
        }
    }

    @WithTryCatchRuntime
    public void getReplyList() {
        // A zero comment id or a request already in flight makes this call do nothing.
        if (commentId.longValue() != 0 && !replyLoading) {
            replyLoading = true;
            ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
            imgoHttpParams.put("platform", "android");
            imgoHttpParams.put("subjectType", "rallerel2014");
            imgoHttpParams.put("subjectId", videoId);
            imgoHttpParams.put("commentId", commentId);
            imgoHttpParams.put("cursor", replyCursor);
            httpClient.request("http://comment.api.example/v4/comment/getReplyList", imgoHttpParams, new ImgoHttpCallBack<CommentEntity.Data>() {

                @Override
                public void previewCache(CommentEntity.Data data) {
                }

                @Override
                public void success(@Nullable CommentEntity.Data data) {
                    // An empty page leaves the cursor and the list unchanged, so the next scroll
                    // asks for the same cursor again.
                    if (data != null && data.list != null && data.list.size() > 0) {
                        replyCursor = String.valueOf(data.cursor);
                        formatCommentContent(data.list);
                        allReplies.addAll(data.list);
                        // Praise flags are applied after appending so the new items pick up
                        // locally stored praises.
                        handlerPraiseStatus();
                    }
                }

                @Override
                public void failed(@Nullable CommentEntity.Data data, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
                    super.failed(data, httpStatus, code, message, throwable);
                    if (code != 200) {
                        ToastUtils.show(message);
                    }
                }

                @Override
                public void onPostExecute(HttpResponseObject httpResponseObject, Object translator, Throwable errorCause) {
                    super.onPostExecute(httpResponseObject, translator, errorCause);
                    // Ends the refresh spinner, clears the loading guard and republishes
                    // allReplies to the adapter.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.refreshComplete();
                    }
                    replyLoading = false;
                    if (topReplies.size() > 0) {
                        topReplies.clear();
                    }
                    topReplies.addAll(allReplies);
                    adapter.notifyDataSetChanged();
                    // Called after every page, but it acts only while pendingLocate is set.
                    locationComment();
                }
            });
        }
    }

    @WithTryCatchRuntime
    final void locationComment() {
        if (pendingLocate) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int realPosition = 1;

            // The target is adapter position 1. If first visible is 3, it lies above the viewport
            // and scrollToPosition brings it in; if first is 0 and last is 5, its child's top is
            // scrolled by; if first and last are 0, it is below and onScrolled pins it after
            // layout.
            if (realPosition <= firstVisibleItem) {
                replyRecyclerView.scrollToPosition(1);
            } else if (realPosition <= lastVisibleItem) {
                int y = replyRecyclerView.getChildAt(1 - firstVisibleItem).getTop();
                replyRecyclerView.scrollBy(0, y);
            } else {
                // the target is not laid out yet; finish the offset in onScrolled
                replyRecyclerView.scrollToPosition(1);
                needScrollToReply = true;
            }
            pendingLocate = false;
        }
    }

    @WithTryCatchRuntime
    final void handlerPraiseStatus() {
        if (UserManager.isLogin() && UserManager.getInstance().getUserInfo() != null) {
            // Every locally stored praise for the current user's uuid is matched against every
            // loaded reply by comment id string; matching replies are only set to true here and
            // never cleared.
            List<PraiseRecord> records = CollectDbHelper.getInstance(getContext()).queryByUuid(UserManager.getInstance().getUserInfo().uuid);
            if (records != null && records.size() > 0) {
                for (PraiseRecord record : records) {
                    for (CommentEntity.Data.Comment comment : allReplies) {
                        if (record != null && comment != null && !TextUtils.isEmpty(record.getCommentId()) && record.getCommentId().equals(String.valueOf(comment.commentId))) {
                            comment.isPraise = true;
                        }
                    }
                }
            }
        }
    }

    @WithTryCatchRuntime
    final void formatCommentContent(List<CommentEntity.Data.Comment> replyList) {
        for (CommentEntity.Data.Comment comment : replyList) {
            // Turns encoded %20 sequences into spaces; other escapes are left as they are.
            if (comment != null && !TextUtils.isEmpty(comment.content) && comment.content.contains("%20")) {
                comment.content = comment.content.replace("%20", " ");
            }
        }
    }

    @WithTryCatchRuntime
    public void getTopComment() {
        // Resets the panel to the list state before each fetch, because an earlier 3002 result may
        // have hidden it.
        if (commentId.longValue() != 0) {
            deleteButton.setVisibility(8);
            refreshLayout.setVisibility(0);
            replyCommentBar.setVisibility(0);
            // -1 marks "no failure yet", so onPostExecute goes on to the reply fetch after a
            // success.
            resultCode = -1;
            ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
            imgoHttpParams.put("platform", "android");
            imgoHttpParams.put("subjectType", "rallerel2014");
            imgoHttpParams.put("subjectId", videoId);
            imgoHttpParams.put("commentId", commentId);
            httpClient.request("http://comment.api.example/v4/comment/info", imgoHttpParams, new ImgoHttpCallBack<CommentEntity.Data.Comment>() {

                @Override
                public void previewCache(CommentEntity.Data.Comment comment) {
                }

                @Override
                public void success(@Nullable CommentEntity.Data.Comment comment) {
                    if (comment != null) {
                        // When reached through message 1, allReplies was just cleared, so the
                        // parent lands at index 0.
                        allReplies.add(comment);
                        parentComment = comment;
                    }
                }

                @Override
                public void failed(@Nullable CommentEntity.Data.Comment comment, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
                    super.failed(comment, httpStatus, code, message, throwable);
                    resultCode = code;
                    if (code != 200) {
                        ToastUtils.show(message);
                    }
                    // 3002 swaps the list and reply bar for deleteButton; onPostExecute then skips
                    // the reply fetch.
                    if (code == 3002) {
                        deleteButton.setVisibility(0);
                        refreshLayout.setVisibility(8);
                        replyCommentBar.setVisibility(8);
                    }
                }

                @Override
                public void onPostExecute(HttpResponseObject httpResponseObject, Object translator, Throwable errorCause) {
                    super.onPostExecute(httpResponseObject, translator, errorCause);
                    // Replies are fetched after the parent completes so that the parent is added
                    // first; a failure with any code other than 3002 still loads replies.
                    if (resultCode != 3002) {
                        getReplyList();
                    }
                }
            });
        }
    }

    @WithTryCatchRuntime
    public void onDestroy() {
        // Detaching happens only here; the fields are nulled, so a second call skips both
        // unregistrations.
        hideWebFragment();
        if (userInfoListener != null) {
            UserManager.getInstance().removeUserInfoListener(userInfoListener);
            userInfoListener = null;
        }
        if (eventListener != null) {
            EventBus.unregister(eventListener);
            eventListener = null;
        }
    }

    private void handleCommentEvent(@NonNull BaseEvent event) {
        int eventType = event.getEventType();
        if (event instanceof CommentEvent) {
            CommentEvent commentEvent = (CommentEvent) event;
            // Type 6 copies the subject fields from the event's comment into the parent, which a
            // web-mode reply sends as its subject.
            if (eventType == 6) {
                CommentEntity.Data.Comment comment = (CommentEntity.Data.Comment) commentEvent.data;
                if (this.parentComment != null && comment != null) {
                    this.parentComment.subjectId = comment.subjectId;
                    this.parentComment.subjectType = comment.subjectType;
                }
            } else if (eventType == 7) {
                CommentEntity.Data.Comment comment2 = (CommentEntity.Data.Comment) commentEvent.data;
                // In web mode, a type 7 event is re-posted as a type 4 reply event with action 3,
                // the same event the reply bar sends.
                if ("1".equals(this.sourceType) && comment2 != null) {
                    CommentEvent replyEvent = new CommentEvent(4);
                    replyEvent.from = 2;
                    replyEvent.action = 3;
                    replyEvent.target = comment2;
                    EventBus.post(replyEvent);
                }
            } else if (eventType == 3 && this.webFragment != null && this.webFragment.getWebView() != null) {
                this.webFragment.getWebView().handleWebViewVideoPause();
            }
        }
    }

    @WithTryCatchRuntime
    public void fPraiseComment(CommentEntity.Data.Comment comment) {
        // The model and the local praise store are updated first, so the praised state holds even
        // when no request is sent for an empty videoId.
        comment.isPraise = true;
        comment.praiseNum = handlerPraiseNum(comment.praiseNum, true);
        if (UserManager.getInstance().getUserInfo() != null) {
            CollectDbHelper.getInstance(getContext()).insert(new PraiseRecord(null, UserManager.getInstance().getUserInfo().uuid, String.valueOf(comment.commentId)));
        }
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("platform", "android");
        imgoHttpParams.put("subjectType", "rallerel2014");
        imgoHttpParams.put("subjectId", videoId);
        imgoHttpParams.put("commentId", String.valueOf(comment.commentId));
        // Silent request with an empty callback: a failed server call does not roll back the local
        // praise.
        httpClient.setSilent(true).request("http://comment.api.example/v4/comment/up", imgoHttpParams, new EmptyHttpCallBack());
    }

    @WithTryCatchRuntime
    public void fCancelPraiseComment(CommentEntity.Data.Comment comment) {
        comment.isPraise = false;
        comment.praiseNum = handlerPraiseNum(comment.praiseNum, false);
        if (UserManager.getInstance().getUserInfo() != null) {
            List<PraiseRecord> records = CollectDbHelper.getInstance(getContext()).query(UserManager.getInstance().getUserInfo().uuid, String.valueOf(comment.commentId));
            // The local record is deleted only when exactly one matches; with none or with
            // duplicates, the store is left as is.
            if (records != null && records.size() == 1) {
                PraiseRecord record = records.get(0);
                if (record != null) {
                    CollectDbHelper.getInstance(getContext()).delete(record);
                }
            }
        }
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("platform", "android");
        imgoHttpParams.put("subjectType", "rallerel2014");
        imgoHttpParams.put("subjectId", videoId);
        imgoHttpParams.put("commentId", String.valueOf(comment.commentId));
        httpClient.setSilent(true).request("http://comment.api.example/v4/comment/unup", imgoHttpParams, new EmptyHttpCallBack());
    }

    @WithTryCatchRuntime
    private String handlerPraiseNum(String praiseNumStr, boolean isPraise) {
        // An empty count becomes "1" on praise and stays empty on cancel. Otherwise the parsed
        // count moves by one, and zero or less shows as empty: "5" praised gives "6", "1"
        // cancelled gives "". A non-numeric count is returned unchanged.
        if (TextUtils.isEmpty(praiseNumStr)) {
            return isPraise ? "1" : "";
        }
        int praiseNum = 0;
        try {
            praiseNum = Integer.parseInt(praiseNumStr);

            if (isPraise) {
                praiseNum++;
            } else {
                praiseNum--;
            }

            return praiseNum <= 0 ? "" : String.valueOf(praiseNum);
        } catch (NumberFormatException e) {
            e.printStackTrace();

            return praiseNumStr;
        }
    }

    @WithTryCatchRuntime
    public void fComplaint(CommentEntity.Data.Comment comment, ComplaintChoosenEntity.Data.Choosen choosen) {
        // Nothing is sent without a video id, a comment and a chosen reason.
        if (!TextUtils.isEmpty(videoId) && comment != null && choosen != null) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("platform", "android");
            params.put("subjectType", "rallerel2014");
            params.put("subjectId", videoId);
            params.put("commentId", String.valueOf(comment.commentId));
            params.put("content", choosen.name);
            params.put("reasonId", Integer.valueOf(choosen.id));
            httpClient.setSilent(true).request("http://comment.api.example/v4/comment/report", params, new EmptyHttpCallBack());
        }
    }

    @WithTryCatchRuntime
    public void fDelete(CommentEntity.Data.Comment comment) {
        // Without a video id, neither the request nor the callbacks run.
        if (!TextUtils.isEmpty(videoId)) {
            ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
            imgoHttpParams.put("platform", "android");
            imgoHttpParams.put("subjectType", "rallerel2014");
            imgoHttpParams.put("subjectId", videoId);
            imgoHttpParams.put("commentId", String.valueOf(comment.commentId));
            httpClient.setSilent(true).request("http://comment.api.example/v4/comment/delete", imgoHttpParams, new EmptyHttpCallBack());
            // The callback gets the top replies as allReplies holds them at this point, and then
            // the deleted comment itself.
            if (callback != null) {
                callback.onReplyListChanged(parentComment, getTopReplyList());
            }
            if (callback != null) {
                callback.onCommentDeleted(comment);
            }
        }
    }

    @WithTryCatchRuntime
    private void getComplaintList() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        // Reasons load once per setData in list mode; a failure only shows the server message.
        httpClient.request("http://comment.api.example/v4/comment/reasonList", params, new ImgoHttpCallBack<ComplaintChoosenEntity.Data>() {

            @Override
            public void previewCache(ComplaintChoosenEntity.Data data) {
            }

            @Override
            public void success(@Nullable ComplaintChoosenEntity.Data data) {
                if (data != null && data.list != null && data.list.size() > 0) {
                    complaintOptions = data.list;
                }
            }

            @Override
            public void failed(@Nullable ComplaintChoosenEntity.Data data, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(data, httpStatus, code, message, throwable);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
            }
        });
    }

    @WithTryCatchRuntime
    public void replyComment(final String pos, CommentEntity.Data.Comment parent, String content) {
        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("platform", "android", HttpParams.Type.BODY);
        imgoHttpParams.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        imgoHttpParams.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        imgoHttpParams.put("subjectType", "rallerel2014", HttpParams.Type.BODY);
        imgoHttpParams.put("subjectId", videoId, HttpParams.Type.BODY);
        imgoHttpParams.put("content", content, HttpParams.Type.BODY);
        imgoHttpParams.put("type", Integer.valueOf(0));
        // parentId is the comment being replied to, and the subject is always this view's videoId;
        // type is the one field not put in the body explicitly.
        imgoHttpParams.put("parentId", Long.valueOf(parent.commentId), HttpParams.Type.BODY);
        httpClient.request("https://comment.api.example/v4/comment/add", imgoHttpParams, new ImgoHttpCallBack<CommentEntity.Data.Comment>() {

            @Override
            public void previewCache(CommentEntity.Data.Comment comment) {
            }

            @Override
            public void success(@Nullable CommentEntity.Data.Comment comment) {
                // A successful reply is inserted locally without a refetch, then either a credits
                // toast or the success message is shown.
                if (comment != null) {
                    addNewReply(comment);
                    requestCreditsToast(getContext().getString(R.string.toast_commentsuccess_str));
                }
                if (statReporter != null) {
                    statReporter.report("8102", pos, "11", "1", "0");
                }
            }

            @Override
            public void failed(@Nullable CommentEntity.Data.Comment comment, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(comment, httpStatus, code, message, throwable);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
                if (statReporter != null) {
                    statReporter.report("8102", pos, "11", "2", "0");
                }
            }
        });
    }

    @WithTryCatchRuntime
    public void replyZLComment(final String pos, final CommentEntity.Data.Comment parent, final String content) {
        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("platform", "android", HttpParams.Type.BODY);
        imgoHttpParams.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        imgoHttpParams.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        // Web-mode replies take the subject type and id from the parent comment, and parentId is
        // sent only when the parent has a non-zero one.
        imgoHttpParams.put("subjectType", parent.subjectType, HttpParams.Type.BODY);
        imgoHttpParams.put("subjectId", parent.subjectId, HttpParams.Type.BODY);
        imgoHttpParams.put("content", content, HttpParams.Type.BODY);
        imgoHttpParams.put("type", Integer.valueOf(0));
        if (NumberUtil.parseInt(parent.parentId) != 0) {
            imgoHttpParams.put("parentId", parent.parentId, HttpParams.Type.BODY);
        }
        httpClient.request("https://comment.api.example/v4/comment/add", imgoHttpParams, new ImgoHttpCallBack<CommentEntity.Data.Comment>() {

            @Override
            public void previewCache(CommentEntity.Data.Comment comment) {
            }

            @Override
            public void success(@Nullable CommentEntity.Data.Comment comment) {
                requestCreditsToast(getContext().getString(R.string.toast_commentsuccess_str));
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("data", JsonUtils.toJson((Object) comment));
                    // The web page gets the new comment as JSON with top=1 when the parent has no
                    // parent id, or top=0 plus the parent's nickname otherwise.
                    if (NumberUtil.parseInt(parent.parentId) == 0) {
                        jSONObject.put("top", 1);
                    } else {
                        jSONObject.put("top", 0);
                        if (parent.user != null) {
                            jSONObject.put("parentName", parent.user.nickName);
                        }
                    }
                    if (webFragment != null && webFragment.getWebView() != null) {
                        webFragment.getWebView().handleFetchZLComment(jSONObject.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (statReporter != null) {
                    statReporter.report("8102", pos, "11", "1", "0");
                }
            }

            @Override
            public void failed(@Nullable CommentEntity.Data.Comment comment, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(comment, httpStatus, code, message, throwable);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
                if (statReporter != null) {
                    statReporter.report("8102", pos, "11", "2", "0");
                }
            }
        });
    }

    @WithTryCatchRuntime
    final void requestCreditsToast(final String msg) {
        HttpParams params = new ImgoHttpParams();
        params.put("type", Integer.valueOf(5));
        // Asks for a pending credits toast of type 5; if none is due or the call fails, the
        // caller's plain message is shown instead.
        httpClient.setSilent(true).request("https://credits.api.example/credits/toast", params, new ImgoHttpCallBack<CreditsTaskToastEntity>() {

            @Override
            public void previewCache(CreditsTaskToastEntity creditsTaskToastEntity) {
            }

            @Override
            public void success(@Nullable CreditsTaskToastEntity creditsTaskToastEntity) {
                if (creditsTaskToastEntity.hasToast()) {
                    CreditsToastManager.getInstance().showToast(getContext(), creditsTaskToastEntity);
                    ReportManager.getInstance().reportCv("c_successtasktoast", pageSource, null);
                    return;
                }
                ToastUtils.show(msg);
            }

            @Override
            public void failed(@Nullable CreditsTaskToastEntity creditsTaskToastEntity, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
                ToastUtils.show(msg);
            }
        });
    }

    public void setCallback(CommentActionCallback callback) {
        this.callback = callback;

    }

    @WithTryCatchRuntime
    final void addNewReply(CommentEntity.Data.Comment comment) {
        // A reply made to a specific user carries that user as its target.
        if (replyToUser != null) {
            comment.toUser = replyToUser;
        }
        // Inserted at index 1, right under the parent, in both lists; an empty list is left
        // untouched because it has no parent row to insert below.
        if (topReplies.size() > 0) {
            topReplies.add(1, comment);
        }
        adapter.notifyDataSetChanged();
        if (allReplies.size() > 0) {
            allReplies.add(1, comment);
        }
        // Requesting a locate scrolls to the new reply at position 1.
        pendingLocate = true;
        locationComment();
    }

    private void reportPageView() {
        PVSourceEvent.create(ImgoApplication.getContext()).report("8102", "", "", "", "");
        PvUtil.onPageView();
    }

    @WithTryCatchRuntime
    private void showUserAvatar(final View view, final String userAvatar) {
        // Loads a circular avatar with a grey placeholder and fade-in; load errors are reported
        // together with the URL.
        ImageLoader.load((ImageView) view, userAvatar, ImageRequestBuilder2.from(ImageLoader.DEFAULT_OPTIONS).setCircleCrop(true).setFadeIn(true).setPlaceholder(Integer.valueOf(com.rallerel.imgo.activity.R.drawable.icon_default_avatar_90_gray)).build(), new ImageLoadCallback() {

            @Override
            public void onSuccess() {
                ((ImageView) view).setImageResource(0);
            }

            @Override
            public void onError() {
                BigDataErrorReporter.getInstance().report("comment detail avatar icon ", new String[]{userAvatar});
            }
        });
    }

    /**
     * Holds the view weakly so the event bus does not keep a detached view alive; events are
     * delivered on the main thread.
     */
    private static final class EventReceiver implements EventListener {
        private WeakReference<CommentInfoView> viewRef;

        public EventReceiver(CommentInfoView commentInfoView) {
            this.viewRef = new WeakReference<>(commentInfoView);
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(@NonNull BaseEvent event) {
            if (this.viewRef != null) {
                CommentInfoView view = this.viewRef.get();
                if (view != null) {
                    view.handleCommentEvent(event);
                }
            }
        }
    }

    /**
     * Weak link from UserManager; a user change posts message 0 so the avatar reloads through the
     * handler.
     */
    private static class UserInfoChangeListener implements UserManager.UserInfoListener {
        private WeakReference<CommentInfoView> viewRef;

        public UserInfoChangeListener(CommentInfoView commentInfoView) {
            this.viewRef = new WeakReference<>(commentInfoView);
        }

        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            if (this.viewRef != null) {
                CommentInfoView view = this.viewRef.get();
                if (view != null) {
                    view.handler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Message 0 reloads the avatar, 1 restarts from the parent comment with a cleared cursor and
     * list, and 2 loads the next reply page; messages that arrive after the view is collected are
     * dropped.
     */
    static class InnerHandler extends Handler {
        private WeakReference<CommentInfoView> viewRef;

        public InnerHandler(CommentInfoView commentInfoView) {
            this.viewRef = new WeakReference<>(commentInfoView);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message message) {
            if (viewRef != null && viewRef.get() != null) {
                final CommentInfoView view = viewRef.get();
                switch (message.what) {
                    case 0:
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        ImageLoader.load(view.headAvatar, userInfo == null ? "" : userInfo.getAvatar(), ImageRequestBuilder2.from(ImageLoader.DEFAULT_OPTIONS).setAutoPlayAnimations(false).setCircleCrop(true).setPlaceholder(Integer.valueOf(com.rallerel.imgo.activity.R.drawable.icon_default_avatar_90_gray)).setFadeIn(true).build(), new ImageLoadCallback() {

                            @Override
                            public void onSuccess() {
                                view.headAvatar.setImageResource(0);
                            }

                            @Override
                            public void onError() {
                                BigDataErrorReporter.getInstance().report("comment detail refresh avatar icon ", new String[]{UserManager.getInstance().getUserInfo() == null ? "" : UserManager.getInstance().getUserInfo().getAvatar()});
                            }
                        });
                        break;
                    case 1:
                        // Clearing the list before getTopComment puts the parent back at index 0.
                        view.replyCursor = "";
                        view.allReplies.clear();
                        view.getTopComment();
                        break;
                    case 2:
                        view.getReplyList();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Implemented by the host: it receives the reply summaries on close and delete, and the
     * deleted comment.
     */
    public interface CommentActionCallback {

        void onReplyListChanged(CommentEntity.Data.Comment comment, List<CommentEntity.Data.Comment.Reply> list);

        void onCommentDeleted(CommentEntity.Data.Comment comment);
    }
}
