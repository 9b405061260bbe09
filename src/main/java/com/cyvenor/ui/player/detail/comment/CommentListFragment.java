/*
 * Shows and pages the comment list under a video player, opens a comment's detail overlay, and
 * sends praise, complaint, delete, post and reply requests. A refresh runs as a chain through the
 * fragment's message handler: MSG_REFRESH clears the list and inserts a header row, then the
 * hot-topics request leads to the first hot-comments page, and that leads to the first
 * new-comments page. The first new-comments page then locates a target comment and requests the
 * corner marker. Every response appends to the single `comments` list that the adapter also holds,
 * so list edits must be followed by an adapter notify. Praise state is kept locally in a database
 * and copied onto loaded comments after each page arrives.
 */
package com.cyvenor.ui.player.detail.comment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.database.dao3.PraiseRecord;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.net.DefaultHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.SimpleHttpCallBack;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.mpdt.statistics.bigdata.StatisticsEvent;
import com.rallerel.player.bean.CommentCornerMarker;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.CommentsToastEntity;
import com.rallerel.player.bean.ComplaintChoosenEntity;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.ReportEntity;
import com.rallerel.player.bean.VodHotTopicEntity;
import com.rallerel.player.utils.CommentReportUtil;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.cyvenor.common.utils.PageSourceUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.CommentEvent;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.interactvod.InteractVodActivity;
import com.cyvenor.ui.player.PlayerInfoFragment;
import com.cyvenor.widget.CusPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Owns the list state, the paging flags for the two comment feeds, and the one detail overlay
 * (`infoView`) that can be open at a time. Outside code drives it through bindVideo,
 * refreshComments, sendComment and the public scroll and pending-pop fields.
 */
public class CommentListFragment extends BaseFragment2 {

    /**
     * Key under which fPopCommentDetailList passes the tapped comment, serialized, to
     * CommentInfoView. popInfo does not set it, so a detail opened from a pending id has no parent
     * comment in its bundle.
     */
    public static final String PARENT_COMMENT_BUNDLE_KEY = "bundle_parent_comment";

    /**
     * `what` codes read by onHandleMessage. Each loading step posts one of these instead of
     * calling the request directly, so every step of the chain starts from the handler, and the
     * handler's isDestroyed check stops the chain after teardown.
     */
    private static final int MSG_REFRESH = 0;
    private static final int MSG_HOT_COMMENTS = 1;
    private static final int MSG_NEW_COMMENTS = 2;
    private static final int MSG_AVATAR = 3;
    private static final int MSG_TIP = 4;

    /**
     * Values carried in `arg1`. Only the two FIRST values change behaviour: FLAG_HOT_FIRST makes
     * the hot-comments response go on to the first new-comments page, and FLAG_NEW_FIRST makes the
     * new-comments response locate a comment and fetch the corner marker. The MORE values only
     * load the next page.
     */
    private static final int FLAG_HOT_FIRST = 1;
    private static final int FLAG_HOT_MORE = 2;
    private static final int FLAG_NEW_MORE = 3;
    private static final int FLAG_NEW_FIRST = 4;

    /**
     * Shared with the adapter, which is given this same instance in initViews. After a refresh,
     * index 0 is the header placeholder, hot comments follow it, and new comments come after
     * those. Replacing the list object instead of mutating it would cut the adapter off from it.
     */
    public List<CommentEntity.Data.Comment> comments = new ArrayList<>();
    /**
     * Set from outside to arm a one-shot check. While scrollIdle is false, the next onScrolled
     * compares its dy with scrollThreshold, calls onScrollUp if dy is smaller, and then resets
     * scrollIdle to true and the threshold to 0. Example: scrollIdle false, threshold 0, then dy
     * -15 gives onScrollUp.
     */
    public boolean scrollIdle = true;
    public int scrollThreshold;
    public CommentListFragment.ScrollCallback scrollListener;

    /**
     * Id of the comment to bring into view after the first new-comments page. findIndex turns it
     * into locateIndex, and locationComment and sendComment reset it to 0, which means no target.
     */
    long locateCommentId;
    /**
     * When the fragment becomes visible with no detail open, popInfo runs only if pendingPop is
     * true and pendingCommentId is greater than 0. popInfo clears pendingPop, so each request
     * opens the detail once.
     */
    public long pendingCommentId;
    public boolean pendingPop;
    /**
     * Shows and hides the CommentInfoView overlay. If it is null, the detail views are still built
     * but never shown.
     */
    public PlayerInfoFragment.InfoFloatCallback floatHost;

    private PlayerInfoEntity.VideoInfo videoInfo;
    private int playMode;
    private int emptyHeadHeight;
    public PlayerNestRecyclerView recyclerView;
    private String pageName;
    private TextView cornerMarkerView;
    /**
     * Shows the current user's avatar. It is reloaded on every MSG_AVATAR, which runs at startup
     * and on each user-info change.
     */
    MgFrescoImageView avatarView;
    /**
     * Non-null while a detail overlay exists. onVisibleChanged and backPressed use it to choose
     * between detail and list behaviour.
     */
    public CommentInfoView infoView;
    /**
     * Pull-to-refresh container. deleteComment hides it when only the header row is left, and
     * requestNewComments makes it visible again.
     */
    CusPtrFrameLayout refreshLayout;
    public LinearLayoutManagerWrapper layoutManager;
    /**
     * dy from the latest onScrolled. On idle, a positive value reports exposure with action 3 and
     * any other value reports action 4.
     */
    private int scrollDy;
    /**
     * True only when a refresh came from a pull gesture. It is passed to the adapter with the hot
     * topics of that refresh.
     */
    boolean isRefreshing;
    private int locateIndex;
    /**
     * locationComment scrolls only while this is true, and then always clears it. Nothing in this
     * class sets it to true.
     */
    boolean needLocate;
    /**
     * Routes the adapter's row actions to this fragment's request methods. onLoadMore requests the
     * next hot-comments page, and onUserClick does nothing.
     */
    private CommentListFragment.CommentActionListener commentActionListener = new CommentListFragment.CommentActionListener() {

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
        public List<ComplaintChoosenEntity.Data.Choosen> getComplaintChoosens() {
            return complaintChoosens;
        }

        @Override
        public void onDelete(CommentEntity.Data.Comment comment) {
            fDelete(comment);
        }

        @Override
        public void onUserClick(CommentEntity.Data.Comment.User user) {

        }

        @Override
        public void onCommentOpen(CommentEntity.Data.Comment comment, boolean fromLocation) {
            fPopCommentDetailList(comment, fromLocation);
        }

        @Override
        public void onLoadMore() {
            getHotComments(FLAG_HOT_MORE);
        }

    };
    /**
     * Complaint reasons filled by getComplaintList. The value is null until that request succeeds,
     * and the adapter listener hands it over as is.
     */
    List<ComplaintChoosenEntity.Data.Choosen> complaintChoosens;
    CommentListAdapter adapter;
    StatisticsEvent pvTracker = StatisticsEvent.getInstance(getContext());
    /**
     * Index of the header placeholder: -1 after a clear and 0 after insertHeaderComment. It is
     * decremented whenever a row is removed from the list.
     */
    int headerPosition = -1;

    /**
     * Paging state for hot comments. topLoading blocks overlapping requests, topPage is the next
     * page to ask for, and topHasMoreFlag turns false once the server reports no more pages.
     */
    boolean topHasMoreFlag = true;
    boolean topLoading, topEnded;
    int topPage = 1;

    /**
     * Paging state for new comments, kept the same way as the hot-comments state: a loading guard,
     * the next page number in commentPage, and an end flag.
     */
    boolean commentsLoading;
    /**
     * Copied into the CommentEvent posted by the send button.
     */
    boolean eventFlag;
    private String videoId;
    private String clipId;
    int commentPage = 1;
    boolean commentsEnded;
    private boolean cornerShown;
    /**
     * Holds the fragment only weakly, so the registration with UserManager does not keep the
     * fragment alive. onDestroyView unregisters it and drops it.
     */
    private CommentListFragment.UserInfoListener userInfoListener = new CommentListFragment.UserInfoListener(this);

    /**
     * Reset to -1 on every clear.
     */
    int lastIndex = -1;

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.player.R.layout.fragment_player_comment;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        readArguments();
        initViews(view);
        getComplaintList();
        if (activity instanceof InteractVodActivity) {
            pageName = "v_interactPlay";
        } else {
            pageName = "v_play";
        }

    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        UserManager.getInstance().addUserInfoChangedListener(userInfoListener);

        sendEmptyMessage(MSG_AVATAR);
    }

    /**
     * Replaces the ids read from the arguments and updates the adapter's source page. It must be
     * called after onInitializeUI, because the adapter is created in initViews.
     */
    public void bindVideo(PlayerInfoEntity.VideoInfo vi, int playMode) {
        this.videoInfo = vi;
        this.playMode = playMode;
        this.videoId = vi.videoId;
        this.clipId = vi.clipId;
        this.adapter.setSourcePage(this.clipId);
    }

    /**
     * Sends the show or hide report for whichever page is on screen: the detail page while
     * infoView exists, the list otherwise. A pending detail request opens only when the list, not
     * a detail, becomes visible.
     */
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            if (infoView != null) {
                CommentReportUtil.onDetailPageShow();
            } else {
                CommentReportUtil.onListPageShow();
                if (pendingPop && pendingCommentId > 0) {
                    popInfo();
                }
            }
        } else {
            if (infoView != null) {
                CommentReportUtil.onDetailPageHide(videoId, pageName);
            } else {
                CommentReportUtil.onListPageHide(videoId, pageName);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @WithTryCatchRuntime
    public void popInfo() {
        if (getActivity() == null) {
            return;
        }
        // Hides and destroys the old overlay before it is replaced. When floatHost is null, the
        // old view is simply overwritten.
        if (infoView != null && floatHost != null) {
            floatHost.hideInfoFloat(infoView);
            infoView.onDestroy();
            infoView = null;
        }
        infoView = new CommentInfoView(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        bundle.putString("clipId", clipId);
        bundle.putLong("commentId", pendingCommentId);
        bundle.putBoolean("location", false);
        infoView.setData(bundle);
        infoView.setCallback(new CommentInfoView.CommentInfoCallback() {
            @Override
            public void hideInfo() {
                hideDetailView();
            }

            @Override
            public void maximizeInfo() {
            }

            @Override
            public long sendComment(String videoId, CommentEntity.Data.Comment parentComment, String content) {
                // Only replies are forwarded, through replyComment. Content with no parent comment
                // is dropped, and 0 is returned either way.
                if (parentComment != null) {
                    replyComment(null, parentComment, content);
                }
                return 0L;
            }

            @Override
            public void deleteComment(CommentEntity.Data.Comment comment) {
                // Delete requests from the overlay are honoured only for the user's own comments.
                if (comment == null || !comment.isMine()) {
                    return;
                }
                fDelete(comment);
            }

            @Override
            public void openUserInfo(String userUUID) {
            }

            @Override
            public void openReplyUserInfo(CommentEntity.Data.Comment comment) {

            }

            @Override
            public void onPraiseComment(CommentEntity.Data.Comment comment, int from) {

            }

            @Override
            public void onCancelPraiseComment(CommentEntity.Data.Comment comment, int from) {

            }

            @Override
            public void complainComment(CommentEntity.Data.Comment comment, int choosen) {

            }

            @Override
            public List<ComplaintChoosenEntity.Data.Choosen> getComplaintChoosens() {
                return null;
            }

            @Override
            public void openCommentLocation(long commentId) {
                hideDetailView();
                // Starts at 1 to skip the header row, and scrolls to the position one past the
                // match. Example: a match at index 3 scrolls to position 4.
                for (int i = 1; i < comments.size(); i++) {
                    if (comments.get(i) != null && comments.get(i).commentId == commentId) {
                        recyclerView.scrollToPosition(i + 1);
                        break;
                    }
                }
            }

            @Override
            public void inputBarVisibleChanteListener(int inputBarHeight) {

            }
        });
        if (floatHost != null && recyclerView != null) {
            // Posting the show runs it later on the UI thread, after the overlay's data and
            // callback are in place.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    floatHost.showInfoFloat(infoView, null);
                }
            });
        }
        pendingPop = false;
        CommentReportUtil.onListPageHide(videoId, pageName);
        CommentReportUtil.onDetailPageShow();
    }

    /**
     * Binds the views and wires the close and send buttons, the list with its adapter, tail
     * loading, scroll tracking and pull-to-refresh.
     */
    private void initViews(View view) {
        refreshLayout = (CusPtrFrameLayout) view.findViewById(com.rallerel.player.R.id.cprlCommentList);
        recyclerView = (PlayerNestRecyclerView) view.findViewById(com.rallerel.player.R.id.rvCommentList);
        avatarView = (MgFrescoImageView) view.findViewById(com.rallerel.player.R.id.ivHead);
        cornerMarkerView = (TextView) view.findViewById(com.rallerel.player.R.id.tv_corner_marker);

        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, when a plain commit would throw.
        view.findViewById(com.rallerel.imgo.activity.R.id.rlClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragmentManager() != null) {
                    getFragmentManager().beginTransaction().remove(CommentListFragment.this).commitAllowingStateLoss();
                }
            }
        });
        view.findViewById(com.cyvenor.personalcenter.R.id.rlSendComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Posts a CommentEvent built with 3, carrying videoId and eventFlag, on the
                    // event bus and reports the click. No request is made here.
                    CommentEvent event = new CommentEvent(3);
                    event.videoId = videoId;
                    event.eventFlag = eventFlag;
                    EventBus.post(event);
                    CommentReportUtil.reportClick("1", "idx=11&result=0&form=&topicid=");
                }
            }
        });
        layoutManager = new LinearLayoutManagerWrapper(context);
        // 1 is the vertical orientation.
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);
        // With change animations off, notifyItemChanged (as used for the header in
        // resetEmptyHeadHeight) rebinds the row in place without a cross-fade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The adapter gets the shared comments list. clipId comes from the arguments here and may
        // be null until bindVideo sets the source page.
        adapter = new CommentListAdapter(getActivity(), comments, commentActionListener, clipId);
        // When an ad banner row at a position greater than 0 is removed, its entry leaves the
        // shared list and headerPosition shifts down by one. Both removal and close send the same
        // click report.
        adapter.setAdListener(new AdBannerManager.AdBannerListener() {
            @Override
            public void onBannerRemoved(int position) {
                if (position > 0) {
                    comments.remove(position);
                    adapter.notifyItemRemoved(position);
                    headerPosition--;
                }
                CommentReportUtil.reportClick("1", "idx=19&result=0");
            }

            @Override
            public void onBannerClosed(int position) {
                CommentReportUtil.reportClick("1", "idx=19&result=0");
            }
        });
        recyclerView.setAdapter(adapter);
        // Reaching the tail asks for the next new-comments page. The loading and ended guards in
        // requestNewComments drop repeated triggers.
        recyclerView.setLoadingData(new PlayerNestRecyclerView.LoadingDataListener() {
            @Override
            public void onTailReached() {
                getNewComments(FLAG_NEW_MORE);
            }

            @Override
            public void onMiddleReached() {

            }

            @Override
            public void onHeadReached() {

            }
        });
        // On each transition to idle, the host is told and the visible rows are reported. The
        // scroll direction comes from the last dy seen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!scrollIdle) {
                        scrollIdle = true;
                    }
                    if (scrollListener != null) {
                        scrollListener.onScrollIdle();
                    }
                    if (layoutManager == null) return;
                    reportExposure(scrollDy > 0 ? 3 : 4);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
                // While idle, each dy goes on to the host. Otherwise one event runs the armed
                // threshold check and re-arms idle mode.
                if (scrollIdle) {
                    if (scrollListener != null) {
                        scrollListener.onScrolled2(layoutManager, dy);
                    }
                } else {
                    if (dy < scrollThreshold) {
                        if (scrollListener != null) {
                            scrollListener.onScrollUp();
                        }
                    }
                    scrollIdle = true;
                    scrollThreshold = 0;
                }
            }
        });
        // A pull refreshes without scrolling to the top and marks isRefreshing, which the adapter
        // receives with the new topics.
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshComments(true, false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull is allowed only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

    }

    @WithTryCatchRuntime
    public void resetEmptyHeadHeight(int height) {
        adapter.headHeight = ScreenUtil.dip2px(getContext(), 40.0F) + height;
        emptyHeadHeight = height;
        adapter.notifyItemChanged(0);
        return;
    }

    @WithTryCatchRuntime
    public void reportExposure(int action) {
        if (layoutManager == null) return;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        String logLabel, cidTemp, smod, stype;
        int position;
        // Visible positions come from the layout and can run past the list, for example right
        // after a clear. In that case nothing is reported.
        if (last < first || first < 0 || last >= comments.size()) {
            return;
        }
        CommentEntity.Data.Comment comment;
        StringBuilder builder = new StringBuilder();
        // Counts every visible row, reportable or not. Example: first 2 and last 5 give scount 4.
        int scount = last - first + 1;
        if (activity instanceof InteractVodActivity) {
            cidTemp = "8121";
        } else {
            cidTemp = "40";
        }
        for (int i = first; i <= last; i++) {
            comment = comments.get(i);
            if (!comment.isReportable()) {
                continue;
            }
            int report = 0;
            // Maps the comment's report kind to the smod code; any other kind sends 0.
            switch (comment.report) {
                case 1:
                    report = 130;
                    break;
                case 2:
                    report = 131;
                    break;
                case 3:
                    report = 119;
                    break;
                case 4:
                    report = 132;
                    break;
                default:
                    break;
            }
            smod = String.valueOf(report);
            stype = String.valueOf(action);
            position = i;
            // The builder is emptied and reused for each row. When videoInfo is null, the related
            // fields are appended as the text "null", because StringBuilder writes a null object
            // that way.
            builder.delete(0, builder.length())
                    .append("smod=").append(smod).append("&")
                    .append("scount=").append(scount).append("&")
                    .append("cvid=").append(videoId).append("&")
                    .append("cplid=").append(clipId).append("&")
                    .append("cbdid=").append(videoInfo == null ? null : videoInfo.plId).append("&")
                    .append("cmod=").append(playMode).append("&")
                    .append("ptype=").append(videoInfo == null ? null : videoInfo.playPriority).append("&")
                    .append("").append(videoInfo == null ? null : videoInfo.showMode).append("&")
                    .append("stype=").append(stype).append("&")
                    .append("ccid=").append(videoInfo == null ? null : videoInfo.fstlvlId).append("&")
                    .append("pos=").append(position).append("&");
            // thirdParams goes after the trailing "&" with no separator of its own.
            if (!TextUtils.isEmpty(comment.thirdParams)) {
                builder.append(comment.thirdParams);
            }

            logLabel = builder.toString();
            if (!TextUtils.isEmpty(logLabel)) {
                BigDataReporter3.getInstance(activity).report(logLabel, cidTemp);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        // The refresh layout is destroyed and the user-info listener removed. After this, handler
        // messages stop at the isDestroyed check in onHandleMessage.
        refreshLayout.destroy();
        UserManager.getInstance().removeUserInfoChangedListener(userInfoListener);
        userInfoListener = null;
        super.onDestroyView();
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (isDestroyed()) return;
        switch (msg.what) {
            case MSG_REFRESH:
                // obj is the scrollToTop flag put there by refreshComments.
                if (msg.obj instanceof Boolean && (Boolean) msg.obj) {
                    recyclerView.scrollToPosition(0);
                }
                // The order matters: the list is emptied first, then the header becomes index 0,
                // and then the request chain appends hot and new comments after it.
                clearCommentsData();
                insertHeaderComment();

                requestHotTopics();
                if (scrollListener != null) {
                    // The list has just been reset, so the host gets an idle notice as if
                    // scrolling had stopped.
                    scrollListener.onScrollIdle();
                }
                break;
            case MSG_HOT_COMMENTS:
                // Only FLAG_HOT_FIRST carries on to the first new-comments page.
                requestHotComments(msg.arg1 == FLAG_HOT_FIRST);
                break;
            case MSG_NEW_COMMENTS:
                requestNewComments(msg.arg1 == FLAG_NEW_FIRST);
                break;
            case MSG_TIP:
                requestCornerMarker();
                break;
            case MSG_AVATAR: {
                // With no user info, an empty URL is passed, and the placeholder configured in the
                // request applies. A successful load also sets the bitmap directly.
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                ImageLoader.load(
                        avatarView,
                        userInfo == null ? "" : userInfo.getAvatar(),
                        ImageRequestBuilder2.from(ImageLoader.DEFAULT_CONFIG)
                                .setCircle(true)
                                .setPlaceholder(com.rallerel.imgo.activity.R.drawable.icon_default_avatar_90_gray)
                                .setFadeIn(true).build(),
                        new SimpleHttpCallBack<Bitmap>() {
                            @Override
                            public void success(Bitmap bitmap) {
                                avatarView.setImageBitmap(bitmap);
                            }
                        }
                );
                break;
            }
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    private void clearCommentsData() {
        topHasMoreFlag = true;
        topPage = 1;
        commentPage = 1;
        lastIndex = -1;
        commentsEnded = false;
        topEnded = false;
        cornerShown = false;
        comments.clear();
        headerPosition = -1;
        adapter.clearBannerView();
        adapter.notifyDataSetChanged();
    }

    /**
     * fromPull is stored before the message is posted, so the topics callback of this refresh sees
     * it.
     */
    public void refreshComments(boolean fromPull, boolean scrollToTop) {
        isRefreshing = fromPull;
        Message message = Message.obtain();
        message.what = MSG_REFRESH;
        message.obj = scrollToTop;
        sendMessage(message);
    }

    @WithTryCatchRuntime
    final void getHotComments(int type) {
        Message message = new Message();
        message.what = MSG_HOT_COMMENTS;
        message.arg1 = type;
        sendMessage(message);
    }

    @WithTryCatchRuntime
    final void getNewComments(int mode) {
        Message message = new Message();
        message.what = MSG_NEW_COMMENTS;
        message.arg1 = mode;
        sendMessage(message);
    }

    final void requestTipInfo() {
        sendEmptyMessage(MSG_TIP);
    }

    /**
     * An empty Comment with viewType -1 marks the header row at index 0.
     */
    private void insertHeaderComment() {
        CommentEntity.Data.Comment comment = new CommentEntity.Data.Comment();
        comment.viewType = -1;
        comments.add(0, comment);
        headerPosition = 0;
        adapter.notifyItemInserted(headerPosition);
    }

    @WithTryCatchRuntime
    private void requestHotTopics() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("", clipId);
        params.put("videoId", videoId);
        params.put("page", 1);
        params.put("pageSize", 4);
        getTaskStarter().setCacheEnabled(true).startTask("https://topic.example/v2/topic/vod/list", params, new ImgoHttpCallBack<VodHotTopicEntity>() {
            @Override
            public void success(VodHotTopicEntity data) {
                adapter.updateTopics(data, isRefreshing);
                getHotComments(FLAG_HOT_FIRST);
            }

            @Override
            public void failed(@Nullable VodHotTopicEntity data, int errorCode, int dataCode, @Nullable String reason, @Nullable Throwable err) {
                getHotComments(FLAG_HOT_FIRST);
            }
        });
    }

    @WithTryCatchRuntime
    private void requestHotComments(final boolean requestNew) {
        if (isDestroyed() || topLoading || !topHasMoreFlag) {
            return;
        }
        topLoading = true;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "rallerel2014");
        params.put("subjectId", videoId);
        params.put("page", topPage);
        params.put("", 2);
        params.put("", 1);
        if (getActivity() instanceof PlayerInfoFragment.InfoFloatCallback) {
            boolean showed = ((PlayerInfoFragment.InfoFloatCallback) getActivity()).isInfoFloatShowing();
            if (showed) {
                params.put("isIntact", 8);
            }
        }

        getTaskStarter().startTask("https://comment.example/v4/comment/topComment", params, new ImgoHttpCallBack<CommentEntity>() {
            @Override
            public void success(CommentEntity data) {
                topLoading = false;
                if (data != null && data.data != null) {
                    List<CommentEntity.Data.Comment> list = data.data.list;
                    if (list != null && !list.isEmpty()) {
                        formatCommentContent(list);
                        comments.addAll(list);
                        handlerPraiseStatus();
                        adapter.notifyDataSetChanged();
                    }
                    // Paging ends only when topHasMore is not 1 and maxPage is no more than the
                    // current page. Otherwise the page number advances. Example: topHasMore null,
                    // maxPage 2, page 1 moves to page 2, and the next response ends it. A response
                    // without data changes neither.
                    if ((data.data.topHasMore == null || data.data.topHasMore != 1)
                            && data.data.maxPage <= topPage) {
                        topHasMoreFlag = false;
                        topEnded = true;
                    } else {
                        topPage++;
                    }
                }
                // The chain to new comments goes on after both success and failure, so a first
                // load always reaches the new-comments feed.
                if (requestNew) {
                    getNewComments(FLAG_NEW_FIRST);
                }
            }

            @Override
            public void failed(@Nullable CommentEntity data, int errorCode, int dataCode, @Nullable String reason, @Nullable Throwable err) {
                topLoading = false;
                if (requestNew) {
                    getNewComments(FLAG_NEW_FIRST);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void requestNewComments(final boolean isFirstTime) {
        if (isDestroyed() || commentsLoading || commentsEnded)
            return;
        commentsLoading = true;
        refreshLayout.setVisibility(View.VISIBLE);
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "rallerel2014");
        params.put("subjectId", videoId);
        params.put("page", commentPage);
        params.put("", 2);
        params.put("", 1);
        if (getActivity() instanceof PlayerInfoFragment.InfoFloatCallback) {
            boolean showed = ((PlayerInfoFragment.InfoFloatCallback) getActivity()).isInfoFloatShowing();
            if (showed) {
                params.put("isIntact", 8);
            }
        }
        getTaskStarter().startTask("https://comment.example/v4/comment/getCommentList", params, new ImgoHttpCallBack<CommentEntity>() {
            @Override
            public void success(CommentEntity data) {
                commentsLoading = false;
                refreshLayout.refreshComplete();
                if (data != null && data.data != null) {
                    List<CommentEntity.Data.Comment> list = data.data.list;
                    if (list != null && !list.isEmpty()) {
                        formatCommentContent(list);
                        comments.addAll(list);
                        handlerPraiseStatus();
                        adapter.notifyDataSetChanged();
                    }
                    if ((data.data.hasMore == null || data.data.hasMore != 1)
                            && data.data.maxPage <= commentPage) {
                        commentsEnded = true;
                    } else {
                        commentPage++;
                    }
                }
                // Only the first page looks up the target comment, scrolls to it and fetches the
                // corner marker. A failed first page does none of this.
                if (isFirstTime) {
                    findIndex();
                    locationComment();
                    requestTipInfo();
                }
            }

            @Override
            public void failed(@Nullable CommentEntity data, int errorCode, int dataCode, @Nullable String reason, @Nullable Throwable err) {
                commentsLoading = false;
                refreshLayout.refreshComplete();
            }
        });
    }

    /**
     * Success shows the marker's text and colour, while a failure or null data hides it. Cached
     * previews are ignored, so only the network result counts.
     */
    private void requestCornerMarker() {
        getTaskStarter().startTask("https://comment.example/v4/comment/getTipInfo", new ImgoHttpParams(), new ImgoHttpCallBack<CommentCornerMarker.DataBean>() {
            @Override
            public void success(CommentCornerMarker.DataBean data) {
                applyMarker(data);
            }

            @Override
            public void previewCache(CommentCornerMarker.DataBean data) {
                previewMarker(data);
            }

            @Override
            public void failed(@Nullable CommentCornerMarker.DataBean data, int errorCode, int dataCode, @Nullable String reason, @Nullable Throwable err) {
                hideMarker(data, errorCode, dataCode, reason, err);
            }

            public void applyMarker(CommentCornerMarker.DataBean data) {
                if (data != null) {
                    showCornerMarker(data.txt, data.bgColor);
                } else {
                    showCornerMarker(null, null);
                }
            }

            public void previewMarker(CommentCornerMarker.DataBean data) {

            }

            public void hideMarker(@Nullable CommentCornerMarker.DataBean data, int errorCode, int dataCode, @Nullable String reason, @Nullable Throwable err) {
                showCornerMarker(null, null);
            }
        });
    }

    /**
     * Empty text hides the marker. Otherwise the text gets a rounded background of 8dp radius
     * filled with the parsed colour, and cornerShown records the state.
     */
    private void showCornerMarker(String txt, String backgroundColor) {

        if (TextUtils.isEmpty(txt)) {
            cornerShown = false;
        } else {
            cornerShown = true;
            if (TextUtils.isEmpty(backgroundColor)) {
                backgroundColor = "";
            }
            cornerMarkerView.setText(txt);
            GradientDrawable drawable = new GradientDrawable();
            float radius = ScreenUtil.dip2px((Context) activity, 8.0F);
            drawable.setCornerRadius(radius);
            drawable.setColor(Color.parseColor(backgroundColor));
            cornerMarkerView.setBackground(drawable);
        }
        cornerMarkerView.setVisibility(cornerShown ? View.VISIBLE : View.GONE);
    }

    @WithTryCatchRuntime
    final void findIndex() {
        if (locateCommentId == 0)
            return;
        for (int i = 0; i < comments.size(); i++) {
            CommentEntity.Data.Comment comment = comments.get(i);
            if (comment != null && comment.commentId == locateCommentId) {
                locateIndex = i;
                break;
            }
        }
    }

    public void setEmptyHeadHeight(int height) {
        emptyHeadHeight = height;
    }

    @WithTryCatchRuntime
    final void locationComment() {
        if (needLocate) {
            if (emptyHeadHeight == 0) {
                emptyHeadHeight = ScreenUtil.getScreenWidth(ImgoApplication.getContext()) * 9 / 16 + ScreenUtil.dip2px(ImgoApplication.getContext(), 40.0F);
            }

            layoutManager.scrollToPositionWithOffset(locateIndex, emptyHeadHeight);
        }
        needLocate = false;
        locateCommentId = 0;
        locateIndex = 0;
    }

    @WithTryCatchRuntime
    final void requestCreditsToast(final String msg) {
        HttpParams params = new ImgoHttpParams();
        params.put("type", 5);
        getTaskStarter().setCacheEnabled(true).startTask("https://credits.example/credits/toast", params, new ImgoHttpCallBack<CommentsToastEntity>() {
            @Override
            public void success(CommentsToastEntity data) {
                if (data == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                String text = TextUtils.isEmpty(data.msg) ? msg : data.msg;
                if (!TextUtils.isEmpty(text)) {
                    Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @WithTryCatchRuntime
    final void formatCommentContent(List<CommentEntity.Data.Comment> commentList) {
        for (CommentEntity.Data.Comment comment : commentList) {
            if (comment == null) {
                continue;
            }
            // 将内容中的 %20 还原为空格
            if (!TextUtils.isEmpty(comment.content) && comment.content.contains("%20")) {
                comment.content = comment.content.replace("%20", " ");
            }
        }
    }

    /**
     * ------------------------------
     * <p>
     * 生命期、数据结构及view相关
     * <p>
     * --------------------------------------------
     */


    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            videoId = arguments.getString("videoId");
            clipId = arguments.getString("clipId");
        }
    }

    /**
     * ----------------------
     * <p>
     * 评论详情功能相关
     * </p>
     * -------------------------------------
     */

    @WithTryCatchRuntime
    private void fPopCommentDetailList(CommentEntity.Data.Comment comment, boolean fromLocation) {
        if (TextUtils.isEmpty(videoId) || getActivity() == null) {
            return;
        }
        if (infoView != null && floatHost != null) {
            floatHost.hideInfoFloat(infoView);
            infoView.onDestroy();
            infoView = null;
        }
        infoView = new CommentInfoView(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        bundle.putString("clipId", clipId);
        bundle.putLong("commentId", comment.commentId);
        bundle.putBoolean("location", fromLocation);
        bundle.putSerializable(PARENT_COMMENT_BUNDLE_KEY, comment);
        infoView.setData(bundle);
        infoView.setCallback(new CommentInfoView.CommentInfoCallback() {
            @Override
            public void hideInfo() {
                hideDetailView();
            }

            @Override
            public void maximizeInfo() {
            }

            @Override
            public long sendComment(String videoId, CommentEntity.Data.Comment parentComment, String content) {
                if (parentComment != null) {
                    replyComment(null, parentComment, content);
                }
                return 0L;
            }

            @Override
            public void deleteComment(CommentEntity.Data.Comment deleteComment) {
                if (deleteComment == null || !deleteComment.isMine()) {
                    return;
                }
                fDelete(deleteComment);
            }

            @Override
            public void openUserInfo(String userId) {
            }

            @Override
            public void openReplyUserInfo(CommentEntity.Data.Comment comment1) {

            }

            @Override
            public void onPraiseComment(CommentEntity.Data.Comment comment, int position) {

            }

            @Override
            public void onCancelPraiseComment(CommentEntity.Data.Comment comment, int position) {

            }

            @Override
            public void complainComment(CommentEntity.Data.Comment comment, int position) {

            }

            @Override
            public List<ComplaintChoosenEntity.Data.Choosen> getComplaintChoosens() {
                return null;
            }

            @Override
            public void openCommentLocation(long commentId) {
                hideDetailView();
                for (int i = 1; i < comments.size(); i++) {
                    if (comments.get(i) != null && comments.get(i).commentId == commentId) {
                        recyclerView.scrollToPosition(i + 1);
                        break;
                    }
                }
            }

            @Override
            public void inputBarVisibleChanteListener(int visibility) {

            }
        });
        if (floatHost != null) {
            floatHost.showInfoFloat(infoView, null);
        }
        CommentReportUtil.onListPageHide(videoId, pageName);
        CommentReportUtil.onDetailPageShow();
    }

    @WithTryCatchRuntime
    final void hideDetailView() {
        if (infoView == null || getActivity() == null || getActivity().isFinishing())
            return;
        if (floatHost != null) {
            floatHost.hideInfoFloat(infoView, new PlayerInfoFragment.InfoFloatLifeListener() {
                @Override
                public void onFloatHidden() {
                    if (infoView != null) {
                        infoView.onDestroy();
                    }
                    infoView = null;
                }
            });
        }
        CommentReportUtil.onDetailPageHide(videoId, pageName);
        CommentReportUtil.onListPageShow();
    }

    /**
     * ----------------------------------
     * <p>
     * 评论点赞功能相关
     * </p>
     * -------------------------------------
     */

    @WithTryCatchRuntime
    private void fPraiseComment(CommentEntity.Data.Comment comment) {
        comment.isPraise = true;
        comment.praiseNum = adjustPraiseCount(comment.praiseNum, true);
        if (UserManager.getInstance().getUserInfo() != null) {
            CollectDbHelper.getInstance(getContext()).insert(new PraiseRecord(null, UserManager.getInstance().getUserInfo().uuid, String.valueOf(comment.commentId)));
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "rallerel2014");
        params.put("subjectId", videoId);
        params.put("commentId", String.valueOf(comment.commentId));

        if (getActivity() instanceof PlayerInfoFragment.InfoFloatCallback) {
            boolean showed = ((PlayerInfoFragment.InfoFloatCallback) getActivity()).isInfoFloatShowing();
            if (showed) {
                params.put("isIntact", 8);
            }
        }
        getTaskStarter().setCacheEnabled(true).startTask("https://comment.example/v4/comment/up", params, new DefaultHttpCallBack());
    }

    @WithTryCatchRuntime
    private void fCancelPraiseComment(CommentEntity.Data.Comment comment) {
        comment.isPraise = false;
        comment.praiseNum = adjustPraiseCount(comment.praiseNum, false);
        if (UserManager.getInstance().getUserInfo() != null) {
            List<PraiseRecord> records = CollectDbHelper.getInstance(getContext()).query(UserManager.getInstance().getUserInfo().uuid, String.valueOf(comment.commentId));
            if (records != null && records.size() == 1) {
                PraiseRecord record = records.get(0);
                if (record != null) {
                    CollectDbHelper.getInstance(getContext()).delete(record);
                }
            }
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "rallerel2014");
        params.put("subjectId", videoId);
        params.put("commentId", String.valueOf(comment.commentId));

        if (getActivity() instanceof PlayerInfoFragment.InfoFloatCallback) {
            boolean showed = ((PlayerInfoFragment.InfoFloatCallback) getActivity()).isInfoFloatShowing();
            if (showed) {
                params.put("isIntact", 8);
            }
        }
        getTaskStarter().setCacheEnabled(true).startTask("https://comment.example/v4/comment/unup", params, new DefaultHttpCallBack());
    }

    /**
     * Empty input becomes "1" when adding and "" when removing. Numeric input moves by one, and
     * results of 0 or less become "". Examples: "5" plus one is "6", and "1" minus one is "". Text
     * that is not a number is returned unchanged.
     */
    private String adjustPraiseCount(String praiseNumStr, boolean isAdd) {
        if (TextUtils.isEmpty(praiseNumStr)) {
            return isAdd ? "1" : "";
        }
        try {
            int count = Integer.parseInt(praiseNumStr);
            if (isAdd) {
                count += 1;
            } else {
                count -= 1;
            }
            return count <= 0 ? "" : String.valueOf(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return praiseNumStr;
        }
    }

    /**
     * ----------------------------------------
     * 投诉功能相关
     * ----------------------------------------
     */

    @WithTryCatchRuntime
    private void fComplaint(CommentEntity.Data.Comment comment, ComplaintChoosenEntity.Data.Choosen choosen) {
        if (TextUtils.isEmpty(videoId) || comment == null || choosen == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "rallerel2014");
        params.put("subjectId", videoId);
        params.put("commentId", String.valueOf(comment.commentId));
        params.put("content", choosen.name);
        params.put("reasonId", choosen.id);

        if (getActivity() instanceof PlayerInfoFragment.InfoFloatCallback) {
            boolean showed = ((PlayerInfoFragment.InfoFloatCallback) getActivity()).isInfoFloatShowing();
            if (showed) {
                params.put("isIntact", 8);
            }
        }
        getTaskStarter().setCacheEnabled(true).startTask("https://comment.example/v4/comment/report", params, new DefaultHttpCallBack());
    }

    /**
     * ----------------------------------------
     * 删除功能相关
     * ----------------------------------------
     */

    @WithTryCatchRuntime
    private void fDelete(CommentEntity.Data.Comment comment) {
        if (TextUtils.isEmpty(videoId) || comment == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "rallerel2014");
        params.put("subjectId", videoId);
        params.put("commentId", String.valueOf(comment.commentId));

        if (getActivity() instanceof PlayerInfoFragment.InfoFloatCallback) {
            boolean showed = ((PlayerInfoFragment.InfoFloatCallback) getActivity()).isInfoFloatShowing();
            if (showed) {
                params.put("isIntact", 8);
            }
        }
        getTaskStarter().setCacheEnabled(true).startTask("https://comment.example/v4/comment/delete", params, new DefaultHttpCallBack());

        // 关闭详情页面
        hideDetailView();

        // 移除当前项
        this.deleteComment(comment);
    }

    @WithTryCatchRuntime
    final void handlerPraiseStatus() {
        if (!UserManager.isLogin()) {
            return;
        }
        List<PraiseRecord> list;
        if (UserManager.getInstance().getUserInfo() != null) {
            list = CollectDbHelper.getInstance(context).queryByUser(UserManager.getInstance().getUserInfo().uuid);
            if (list != null && list.size() > 0) {
                for (PraiseRecord s : list) {
                    for (CommentEntity.Data.Comment c : comments) {
                        if (s == null || c == null || TextUtils.isEmpty(s.getCommentId())) {
                            continue;
                        }
                        if (s.getCommentId().equals(String.valueOf(c.commentId))) {
                            c.isPraise = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * ------------------------------------------
     * 发表评论、回复评论
     * ------------------------------------------
     */

    @WithTryCatchRuntime
    public void sendComment(final String pos, String title, final String content, final int type, final long parentId, String images, String videoId) {
        if (isDestroyed()) {
            return;
        }
        locateCommentId = 0;
        locateIndex = 0;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android", HttpParams.Type.BODY);

        params.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);

        params.put("subjectType", "rallerel2014", HttpParams.Type.BODY);
        params.put("subjectId", this.videoId, HttpParams.Type.BODY);
        params.put("title", title, HttpParams.Type.BODY);
        params.put("content", content, HttpParams.Type.BODY);
        params.put("type", type);
        if (type == 1) {
            params.put("images", images, HttpParams.Type.BODY);
        } else if (type == 2) {
            params.put("video", videoId, HttpParams.Type.BODY);
        }
        if (parentId != 0) {
            params.put("parentId", parentId, HttpParams.Type.BODY);
        }

        if (getActivity() instanceof PlayerInfoFragment.InfoFloatCallback) {
            boolean showed = ((PlayerInfoFragment.InfoFloatCallback) getActivity()).isInfoFloatShowing();
            if (showed) {
                params.put("isIntact", 8);
            }
        }
        getTaskStarter().startTask("https://comment.example/v4/comment/add", params, new ImgoHttpCallBack<ReportEntity>() {
            @Override
            public void success(ReportEntity data) {
                if (isDestroyed()) {
                    return;
                }
                requestCreditsToast(data == null ? "" : data.msg);
                if (parentId == 0L) {
                    refreshComments(false, true);
                }
            }
        });
    }

    @WithTryCatchRuntime
    public void replyComment(final String pos, final CommentEntity.Data.Comment comment, String content) {
        if (isDestroyed()) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android", HttpParams.Type.BODY);

        params.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);

        params.put("subjectType", "rallerel2014", HttpParams.Type.BODY);
        params.put("subjectId", videoId, HttpParams.Type.BODY);
        params.put("content", content, HttpParams.Type.BODY);
        params.put("type", 0);
        params.put("parentId", comment.commentId, HttpParams.Type.BODY);
        if (getActivity() instanceof PlayerInfoFragment.InfoFloatCallback) {
            boolean showed = ((PlayerInfoFragment.InfoFloatCallback) getActivity()).isInfoFloatShowing();
            if (showed) {
                params.put("isIntact", 8);
            }
        }
        getTaskStarter().startTask("https://comment.example/v4/comment/add", params, new ImgoHttpCallBack<ReportEntity>() {
            @Override
            public void success(ReportEntity data) {
                if (isDestroyed()) {
                    return;
                }
                requestCreditsToast(data == null ? "" : data.msg);
            }
        });
    }

    @WithTryCatchRuntime
    final void appendReplyList(CommentEntity.Data.Comment comment, List<CommentEntity.Data.Comment.Reply> replyList) {
        if (comment == null || replyList == null || replyList.size() == 0) {
            return;
        }
        CommentEntity.Data.Comment targetComment = null;
        for (int i = 0; i < comments.size(); i++) {
            CommentEntity.Data.Comment bean = comments.get(i);
            if (bean == null) {
                continue;
            }
            if (bean.commentId == comment.commentId) {
                targetComment = bean;
                break;
            }
        }
        if (targetComment != null) {
            targetComment.replyList = replyList;
            adapter.notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    private void getComplaintList() {
        if (isDestroyed()) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        if (getActivity() instanceof PlayerInfoFragment.InfoFloatCallback) {
            boolean showed = ((PlayerInfoFragment.InfoFloatCallback) getActivity()).isInfoFloatShowing();
            if (showed) {
                params.put("isIntact", 8);
            }
        }
        getTaskStarter().startTask("https://comment.example/v4/comment/reasonList", params, new ImgoHttpCallBack<ComplaintChoosenEntity>() {
            @Override
            public void success(ComplaintChoosenEntity data) {
                if (data != null) {
                    complaintChoosens = data.getResrutsData();
                }
            }
        });
    }

    /**
     * ------------------------------------------------
     * <p>
     * 删除指定评论
     * </p>
     * ----------------------------------------------
     */
    @WithTryCatchRuntime
    final void deleteComment(CommentEntity.Data.Comment comment) {
        if (comment == null) {
            return;
        }
        int targetPosition = -1;
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).commentId == comment.commentId) {
                targetPosition = i;
                break;
            }
        }
        if (targetPosition >= 0) {
            comments.remove(targetPosition);
            adapter.notifyItemRemoved(targetPosition);
            --headerPosition;
        }
        if (comments.size() == 1) {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a page-source event and resets the stored page source.
     */
    final void reportPageSource() {
        PVSourceEvent.getInstance(ImgoApplication.getContext()).sendEvent("23", "", "", "", "");
        PageSourceUtil.resetSource();
    }

    /**
     * -----------------------------------------------------------
     * <p>
     * 事件处理
     * -----------------------------------------------------------
     */
    @WithTryCatchRuntime
    public boolean backPressed() {
        if (infoView != null) {
            hideDetailView();
            return true;
        }
        return false;
    }

    /**
     * Host hooks for list scrolling: idle, every scroll step while idle, and the one-shot upward
     * check armed through scrollIdle and scrollThreshold.
     */
    public interface ScrollCallback {

        void onScrollIdle();

        void onScrolled2(LinearLayoutManagerWrapper layoutManager, int dy);

        void onScrollUp();

    }

    /**
     * Row actions raised by CommentListAdapter. This fragment implements them in
     * commentActionListener.
     */
    public interface CommentActionListener {

        List<ComplaintChoosenEntity.Data.Choosen> getComplaintChoosens();

        void onUserClick(CommentEntity.Data.Comment.User user);

        void onPraise(CommentEntity.Data.Comment comment);

        void onComplaint(CommentEntity.Data.Comment comment, ComplaintChoosenEntity.Data.Choosen choosen);

        void onCommentOpen(CommentEntity.Data.Comment comment, boolean fromLocation);

        void onLoadMore();

        void onCancelPraise(CommentEntity.Data.Comment comment);

        void onDelete(CommentEntity.Data.Comment comment);
    }

    /**
     * Reloads the avatar on any user-info change by posting MSG_AVATAR, so the load runs through
     * the fragment's handler. It does nothing once the fragment has been collected.
     */
    private static class UserInfoListener implements UserManager.OnUserInfoChangedListener {
        private WeakReference<CommentListFragment> fragmentRef;

        UserInfoListener(CommentListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onUserInfoChanged(@Nullable UserInfo info) {
            if (fragmentRef == null) {
                return;
            }
            CommentListFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.sendEmptyMessage(MSG_AVATAR);
        }
    }
}
