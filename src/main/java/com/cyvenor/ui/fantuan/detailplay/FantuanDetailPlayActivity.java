/*
 * Shows a vertical, one-item-per-page list of fantuan video feeds and plays the video on the
 * visible page. Playback either starts fresh or takes over a player view handed over through a
 * PlayTransition tunnel. Intent extras seed currentFeed and playType, and onInitializeUI puts that
 * feed in the list and posts a delayed handler message that starts playback; each page change from
 * the ViewPagerLayoutManager repeats the play-and-preload cycle. FantuanDetailPresenter answers
 * through the FantuanDetailView callbacks with feed lists, comments, video URLs and errors, while
 * FantuanPlayerManager reports playback, control and visibility events to three listener fields.
 * The state shared by nearly every method is currentPosition with currentFeed, plus the comment
 * fragments stacked in one container.
 */
package com.cyvenor.ui.fantuan.detailplay;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.NetWorkToastEntity;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.FragmentUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.mpdt.PvReporter;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.EventMessage;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.BaseActivity;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.autoplay.PlayTransition;
import com.cyvenor.ui.fantuan.helper.FantuanPlayerHelper;
import com.cyvenor.ui.fantuan.detailplay.adapter.FantuanDetailAdapter;
import com.cyvenor.ui.fantuan.detailplay.fragment.FantuanCommentFragment;
import com.cyvenor.ui.fantuan.detailplay.fragment.FantuanSubCommentFragment;
import com.cyvenor.ui.fantuan.detailplay.presenter.FantuanDetailPresenter;
import com.cyvenor.ui.fantuan.detailplay.presenter.FantuanDetailView;
import com.cyvenor.ui.fantuan.detailplay.util.FantuanVideoCacheManager;
import com.cyvenor.ui.fantuan.detailplay.viewholder.FantuanDetailViewHolder;
import com.cyvenor.ui.fantuan.entity.FantuanIsFollowedEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.player.FantuanDetailPlayerView;
import com.cyvenor.ui.fantuan.player.FantuanPlayerManager;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;
import com.cyvenor.ui.videoclips.helper.VideoClipsHelper;
import com.cyvenor.widget.OnViewPagerListener;
import com.cyvenor.widget.ViewPagerLayoutManager;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:饭团详情播放器
 */
@FrameDetectAnnotation(reportId = "7237")
public class FantuanDetailPlayActivity extends BaseActivity implements FantuanDetailView {
    /**
     * Handler message that closes the statistics page with a fixed duration. onResume, onShow and
     * onHide each remove it and post it again STAT_DELAY_MS later, so it only fires after that
     * long without one of those callbacks.
     */
    private static final int MESSAGE_STAT_TIMEOUT = 0x102;
    /**
     * 1000 * 60 * 5 = 300000 ms, five minutes. It is used both as the delay of
     * MESSAGE_STAT_TIMEOUT and as the duration passed to endPageWithDuration when that message
     * fires.
     */
    private static final int STAT_DELAY_MS = 1000 * 60 * 5;
    private static final int MESSAGE_RESERVED = 0x101;

    /**
     * Bundle keys shared by startDetail, startDetailWithTransition and loadIntentExtras; a caller
     * building its own Intent must use these keys for the feed, play type and transition id to be
     * picked up.
     */
    public static final String EXTRA_FANTUAN_FEED = "fantuan_feed";
    public static final String EXTRA_PLAY_TYPE = "play_type";
    public static final String EXTRA_PLAYER_VOLUME = "player_volume";
    public static final String EXTRA_PLAY_TRANSITION_ID = "play_transition_id";

    static final String TAG = FantuanDetailPlayActivity.class.getName();

    /**
     * Posted at once by onResume and posted again by requestCreditsToast after the server-given
     * duration, forming a polling loop; onPause cancels any pending one, and a response without a
     * positive duration ends the loop.
     */
    public static final int CREDITS_TOAST_MESSAGE = 0x11;

    /**
     * Codes handled in onHandleMessage. PLAY_CURRENT plays the feed at currentPosition,
     * OPEN_COMMENTS opens comments for the first list item, and CONTINUE_PLAY adopts the player
     * view from the transition tunnel.
     */
    public static final int MESSAGE_PLAY_CURRENT = 0x125;
    public static final int MESSAGE_OPEN_COMMENTS = 0x126;
    public static final int MESSAGE_CONTINUE_PLAY = 0x127;

    /**
     * The adapter is built around this same list object, so the code changes pages by mutating
     * feedList and then calling a notify method; changing the list without notifying leaves the
     * adapter out of step.
     */
    FantuanDetailAdapter adapter;
    List<FeedListBean> feedList = new ArrayList<>();

    FantuanDetailPresenter presenter;
    FeedListBean currentFeed;
    /**
     * Index into feedList of the visible page. Holder lookups, reports and adapter payloads use
     * it. onNewIntent and onFeedListReset set it back to 0, and onPageSelected moves it.
     */
    int currentPosition = 0;
    /**
     * Counts replays of the last cached video after completion. onProcessChange acts on the value
     * 2 with the "wechat_huxi" payload, and every fresh playCache of a new entry sets it back to
     * 0.
     */
    public int replayCount = 0;

    /**
     * These four fields are filled only by MESSAGE_CONTINUE_PLAY when the handed-over player is
     * adopted, and restoreVideoPlayer nulls them again after the view is given back to the tunnel.
     */
    private PlayTransition.Tunnel playTransition;
    private FantuanDetailViewHolder playingHolder;
    private FantuanDetailPlayerView playerView;
    private RelativeLayout playerContainer;
    private int transitionId;

    // 4096: default play, 4097: continue the player handed over by the feed list
    private int playType = 4096;
    /**
     * Set by loadIntentExtras. updatePlayback consumes it: the first call with firstPlayback true
     * after an intent is loaded is reported with firstPlayback false, and later calls pass through
     * unchanged.
     */
    private boolean intentLoaded;

    /**
     * Set by restoreVideoPlayer when the player goes back to the feed list; onPause then skips its
     * playerManager.resume() call once and clears the flag, so the handed-back player is left
     * alone.
     */
    private boolean keepPlayingOnResume = false;

    MGRecyclerView recyclerView;
    private LinearLayout emptyView;
    private ViewPagerLayoutManager layoutManager;
    /**
     * True between openCommentFragment and closeComment; onBackPressed and onCompletion read it to
     * close the comment panel first.
     */
    boolean commentVisible;
    private FrameLayout commentContainer;
    private FantuanCommentFragment commentFragment;
    private FantuanSubCommentFragment subCommentFragment;
    private ImageView backButton;
    FantuanPlayerManager playerManager;
    /**
     * Set by onNewIntent; onResume then posts MESSAGE_PLAY_CURRENT instead of resuming the
     * existing player, and clears the flag.
     */
    private boolean reloadOnResume;
    /**
     * Marks that the user chose to keep watching on mobile data; playCurrentFeed shows a one-time
     * toast and clears it, and a change to Wi-Fi also clears it.
     */
    private boolean wifiContinued;
    private NetworkObserver networkMonitor;
    /**
     * True once the handed-over player has been attached to playerManager. onPageSelected detaches
     * it when leaving the page, and restoreVideoPlayer uses it to choose the state passed back.
     */
    private boolean playerAttached = false;
    /**
     * True only in handover mode (4097). onFirstFrame reveals the adopted player on the current
     * holder once and then clears it.
     */
    boolean pendingAutoPlay;
    /**
     * One-shot guard for onProcessChange's work past the 5000 mark; each new playback or replay
     * sets it back to false.
     */
    public boolean progressHintShown;
    String pageId;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_fantuan_detail_play;
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // hashCode makes the id unique per instance, so two copies of this activity keep separate
        // statistics pages; the same id goes to startPage, endPage and removePage.
        pageId = "FantuanDetialPlayActivity" + hashCode();
        // Extras must be read before the list is seeded below, because currentFeed and playType
        // decide what is added and which start message is posted.
        loadIntentExtras(getIntent());
        ScreenUtil.setImmersive(this, true);
        presenter = new FantuanDetailPresenter(this);
        recyclerView = findViewById(R.id.relative_recyclerView);
        backButton = findViewById(R.id.iv_relative_back);
        emptyView = findViewById(com.rallerel.player.R.id.llEmpty);
        commentContainer = findViewById(R.id.fl_comment_container);

        // One vertical page per item; PageChangeListener receives the page selections that switch
        // playback, and ScrollListener hides the controller while scrolling.
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        layoutManager.setOnViewPagerListener(new PageChangeListener());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new ScrollListener());

        adapter = new FantuanDetailAdapter(this, feedList);

        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        layoutManager.setItemPrefetchEnabled(true);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current frame is kept only if the player is paused. The player is returned
                // to the feed list before finish, so the list can continue the same video in
                // handover mode.
                playerManager.setKeepFrame(playerManager.isPaused());
                restoreVideoPlayer();
                finish();
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty view works as a retry: it reloads the list with refresh set to true,
                // and only when a current feed with a non-empty video id exists.
                if (presenter != null && currentFeed != null && !TextUtils.isEmpty(currentFeed.video.videoId)) {
                    presenter.loadVideoList(true);
                }
            }
        });

        // The listener fields passed here are initialised with the instance, before onInitializeUI
        // runs, so they are already non-null. startTime is taken here, and the visibility
        // callbacks ignore events within 800 ms of it.
        playerManager = new FantuanPlayerManager();
        playerManager.setPlaybackListener(playerStateListener);
        startTime = System.currentTimeMillis();
        playerManager.setVisibilityListener(playerShowHideListener);
        playerManager.setControlListener(playerActionListener);
        initNetworkMonitor();
        if (presenter != null) {
            // The list is reduced to the single incoming feed; the presenter's onFeedListReset or
            // onFeedListAppended adds the rest later.
            feedList.clear();
            if (currentFeed != null) {
                checkFollowed(currentFeed);
                requestFantuanToast();
                feedList.add(currentFeed);
                adapter.notifyDataSetChanged();
                // The 100 ms delay gives the RecyclerView a chance to lay out position 0 before
                // the handler looks up its holder. 4096 plays normally and 4097 adopts the
                // transition player; any other play type posts nothing, so nothing starts.
                switch (playType) {
                    case 4096:
                        pendingAutoPlay = false;
                        sendEmptyMessageDelayed(MESSAGE_PLAY_CURRENT, 100L);
                        break;
                    case 4097:
                        pendingAutoPlay = true;
                        sendEmptyMessageDelayed(MESSAGE_CONTINUE_PLAY, 100L);
                        break;
                }
            }
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so an intent from startDetail leaves transitionId
     * at 0, and an intent without a play type sets playType to 0, which matches neither start
     * case. feedList is cleared whenever the intent is non-null, even without extras.
     */
    public void loadIntentExtras(Intent intent) {
        intentLoaded = true;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                currentFeed = (FeedListBean) extras.getSerializable(EXTRA_FANTUAN_FEED);
                playType = extras.getInt(EXTRA_PLAY_TYPE);
                transitionId = extras.getInt(EXTRA_PLAY_TRANSITION_ID);
            }
            feedList.clear();
        }
    }

    /**
     * Starts the detail page with Intent.FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startDetail(Context context, FeedListBean feed, int playType, int mVolume) {
        // When the global current page is one of these two ids, the global channel is switched to
        // "521" before launching, so later reports read that channel.
        if (TextUtils.equals(GlobalConfig3.getInstance().currentPage, "7208") || TextUtils.equals(GlobalConfig3.getInstance().currentPage, "7209")) {
            GlobalConfig3.getInstance().channel = "521";
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_FANTUAN_FEED, feed);
        bundle.putInt(EXTRA_PLAY_TYPE, playType);
        bundle.putInt(EXTRA_PLAYER_VOLUME, mVolume);
        Intent intent = new Intent(context, FantuanDetailPlayActivity.class);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the detail page with Intent.FLAG_ACTIVITY_NEW_TASK, taking over a playing transition.
     */
    public static void startDetailWithTransition(Context context, FeedListBean feed, int playType, int mVolume, int transitionId) {
        // Same as startDetail, plus the transition id that MESSAGE_CONTINUE_PLAY uses to find the
        // tunnel in FeedVideoManager.
        if (TextUtils.equals(GlobalConfig3.getInstance().currentPage, "7208") || TextUtils.equals(GlobalConfig3.getInstance().currentPage, "7209")) {
            GlobalConfig3.getInstance().channel = "521";
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_FANTUAN_FEED, feed);
        bundle.putInt(EXTRA_PLAY_TYPE, playType);
        bundle.putInt(EXTRA_PLAYER_VOLUME, mVolume);
        bundle.putInt(EXTRA_PLAY_TRANSITION_ID, transitionId);
        Intent intent = new Intent(context, FantuanDetailPlayActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @WithTryCatchRuntime
    final synchronized void restoreVideoPlayer() {
        Log.i(TAG, "restoreVideoPlayer");
        if (playType == 4097) {
            if (playerManager != null && playerView != null) {
                // A null video player counts as not playing. For example, a running player gives
                // 4098 and a paused one 4099, but if the player was never attached (playerAttached
                // false) 4098 is always sent back.
                int state = (playerView.getVideoPlayer() != null ? playerView.getVideoPlayer().isPlaying() : false) ? 4098 : 4099;
                if (playerContainer != null) {
                    playerContainer.removeView(playerView);
                }
                // The id and controller settings are set back from the vc_video_view id and
                // enabled controller given on adoption, so the view returns in the state the
                // tunnel handed over.
                playerView.setId(R.id.ivPlayerView);
                playerView.setEnableController(false);
                playerView.getVideoPlayer().hideControlPanel();
                int useState = playerAttached ? state : 4098;
                playerManager.detachPlayer();
                playTransition.transitionBack(playerView, useState);
                // The holder was made non-recyclable while it hosted the borrowed view; recycling
                // is allowed again only after the view has left it.
                playingHolder.setIsRecyclable(true);
                FeedVideoManager.getInstance(FantuanDetailPlayActivity.this).releaseTransition(playTransition);
                playerAttached = false;
                playerView = null;
                playerContainer = null;
                playingHolder = null;
            }
            EventMessage message = new EventMessage(8);
            message.setFeed(currentFeed);
            // Makes the next onPause skip playerManager.resume(), since the player now belongs to
            // the feed list again.
            keepPlayingOnResume = true;
            sendEvent(message);
        } else if (playType == 4096) {
            FeedVideoManager.getInstance((Context) null).stopPlayback();
            FantuanPlayerHelper.getInstance().stopReport();
        } else {
            FantuanPlayerHelper.getInstance().stopReport();
        }
    }

    public void checkFollowed(FeedListBean mFeedBean) {
        // Nothing is requested for guests or for feeds without a fantuan, and the follow state
        // stays as it is.
        if (!UserManager.isLogin()) {
            return;
        }
        if (mFeedBean == null || mFeedBean.fantuan == null) {
            return;
        }
        HttpParams requestParams = new ImgoHttpParams();
        requestParams.put("artistId", mFeedBean.fantuan.fantuanId);
        requestParams.put("uid", UserManager.getInstance().getUserInfo().uuid);
        // Caching is enabled, but previewCache does nothing, so only a network success changes the
        // follow state.
        getTaskStarter().setCacheEnabled(true).startTask("https://feed.service.example/artist/isfollowed", requestParams, new ImgoHttpCallBack<FantuanIsFollowedEntity>() {
            @Override
            public void success(FantuanIsFollowedEntity result) {
                handleFollowed(result);
            }

            public void handleFollowed(FantuanIsFollowedEntity result) {
                // The boolean is stored as 1/0 on the feed and item 0 is redrawn with the "follow"
                // payload; the only caller passes the seed feed, which is added at position 0.
                mFeedBean.followed = result.data.isFollowed ? 1 : 0;
                adapter.notifyItemChanged(0, "follow");
            }

            @Override
            public void failed(@Nullable FantuanIsFollowedEntity result, int code, int msgCode, @Nullable String msg, @Nullable Throwable object) {
                handleFailed(result, code, msgCode, msg, object);
            }

            public void handleFailed(@Nullable FantuanIsFollowedEntity result, int code, int msgCode, @Nullable String msg, @Nullable Throwable object) {
                // The base failure handling runs first, then the error is reported with the trace
                // URL when a trace object exists.
                super.failed(result, code, msgCode, msg, object);
                String entranceUrl = null;
                if (getTraceObject() != null) {
                    entranceUrl = getTraceObject().getUrl();
                }
                BigDataErrorReporter.getInstance().reportError(msg, entranceUrl, String.valueOf(msgCode), String.valueOf(code));
            }

            @Override
            public void previewCache(FantuanIsFollowedEntity result) {
                handlePreview(result);
            }

            public void handlePreview(FantuanIsFollowedEntity result) {
            }
        });
    }

    private void updatePlayback(boolean firstPlayback, boolean firstInList) {
        // For example, reportVideoPlay from the first onResume calls (true, true); with
        // intentLoaded set this becomes (false, true) and the flag clears, so the next (true,
        // true) call keeps firstPlayback true.
        if (intentLoaded && firstPlayback) {
            intentLoaded = false;
            firstPlayback = false;
        }
        if (currentFeed != null && currentFeed.video != null) {
            // Reports state 2 for the current video before the helper flags change; feeds without
            // video skip the report.
            FantuanPlayerHelper.getInstance().reportPlayState(currentFeed.video.videoId, currentPosition, currentFeed.params, 2);
        }
        FantuanPlayerHelper.getInstance().setFirstPlay(firstPlayback);
        FantuanPlayerHelper.getInstance().setFirstInList(firstInList);
    }

    @WithTryCatchRuntime
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MESSAGE_PLAY_CURRENT:
                // The bounds check makes the message a no-op when the list is empty or the
                // position is stale, for example after a list reset.
                if (currentPosition >= 0 && currentPosition < feedList.size()) {
                    currentFeed = feedList.get(currentPosition);
                    playCurrentFeed();
                    preloadAdjacent();
                }
                break;
            case MESSAGE_OPEN_COMMENTS:
                // Always uses the first item in read mode, whatever currentPosition is.
                openCommentFragment(feedList.get(0), false);
                break;
            case MESSAGE_CONTINUE_PLAY:
                Log.w(FantuanDetailPlayActivity.class.getSimpleName(), "set MESSAGE_NORIFY_CONTINUE_PLAY");
            {
                // If the list has not been laid out yet, the message is dropped and not posted
                // again, so the handover does not happen.
                if (recyclerView == null || !recyclerView.isLaidOut()) {
                    break;
                }
                // The holder's video container is emptied so the borrowed view can be the only
                // child shown on this page.
                FantuanDetailViewHolder holder = (FantuanDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
                RelativeLayout rlVideoView = holder.rl_videoview;
                rlVideoView.removeAllViews();

                // The tunnel and its player view are looked up by the transition id from the
                // intent; if either is missing the handler returns without attaching anything.
                playTransition = FeedVideoManager.getInstance(FantuanDetailPlayActivity.this).getTransition(transitionId);
                if (playTransition == null) {
                    return;
                }
                FantuanDetailPlayerView playerView = playTransition.getPlayerView();
                if (playerView == null) {
                    return;
                }
                playerView.setClickable(true);
                FantuanDetailPlayActivity.this.playerView = playerView;
                playingHolder = holder;
                // The holder is pinned so RecyclerView does not rebind or reuse it while it hosts
                // the borrowed view; restoreVideoPlayer unpins it.
                playingHolder.setIsRecyclable(false);
                this.playerContainer = rlVideoView;
                playerView.setId(R.id.vc_video_view);
                playerView.setEnableController(true);
                holder.playerView = playerView;
                // A View can have only one parent and addView throws IllegalStateException
                // otherwise, so the view is first removed from wherever the feed list had it.
                if (playerView.getParent() != null) {
                    ((ViewGroup) playerView.getParent()).removeView(playerView);
                }
                playerView.getVideoPlayer().setVolume(1.0f);
                rlVideoView.addView(playerView, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The listener is set again after attach and the player is marked prepared, so
                // onResume and the network callbacks take their prepared branch instead of asking
                // the presenter for a URL.
                playerManager.attachPlayer(playerView, currentFeed);
                playerManager.setPlaybackListener(playerStateListener);
                updatePlayback(false, false);
                playerManager.initListeners();
                playerManager.setPrepared(true);
                if (!TextUtils.isEmpty(currentVideoId())) {
                    playerManager.setCurrentVideoId(currentFeed.video.videoId);
                }
                // In this class pause() is the call made on paths that continue playback
                // (onContinuePlay, onResume with a kept frame), while onPause and page changes
                // call resume(); these calls follow that usage.
                playerManager.pause();
                playerAttached = true;
                break;

            }
            case CREDITS_TOAST_MESSAGE:
                requestCreditsToast();
                break;
            case MESSAGE_STAT_TIMEOUT:
                // Closes the page with the fixed five-minute duration and flushes. The message is
                // not posted again here, so the next timeout waits for a resume, show or hide.
                BigDataStatistics.getInstance().endPageWithDuration(pageId, GlobalConfig3.getInstance().currentPage, currentVideoId(), STAT_DELAY_MS);
                BigDataStatistics.getInstance().flush();
                break;
            default:
                break;
        }
    }

    public FantuanPlayerManager.PlaybackListener playerStateListener = new FantuanPlayerManager.PlaybackListener() {
        @Override
        @WithTryCatchRuntime
        public void onCompletion() {
            // 10000 is the value set at completion; onProcessChange compares progress against
            // 5000.
            FantuanDetailViewHolder holder = (FantuanDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                holder.playProgress.setProgress(10000);
            }

            FeedListBean feedListBean = FantuanDetailPlayActivity.this.currentFeed;
            String videoId = null;
            if (feedListBean != null && FantuanDetailPlayActivity.this.currentFeed.video != null) {
                videoId = FantuanDetailPlayActivity.this.currentFeed.video.videoId;
                // Statistics for the page restart with the feed's params, and the presenter is
                // told the video was played whenever a video id is known.
                BigDataStatistics.getInstance().startPage(pageId, currentFeed.params);
            }
            if (presenter != null && !TextUtils.isEmpty(videoId)) {
                presenter.confirmVideoPlayed(videoId);
            }
            // Without network the failed cover and a toast are shown. On Wi-Fi a click event "101"
            // is sent and the list moves to the next item, or replays the last one. On other
            // networks a cached video is replayed in place and the list never advances.
            if (NetworkUtil.isAvailable()) {
                if (NetworkUtil.isWifi()) {
                    String params = "" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
                    EventClickData data = new EventClickData("fantuan", "101", params);
                    BigDataReporter2.getInstance(AppContext.getContext()).sendClick(data);
                    // 自动播放下一个视频
                    if (currentPosition + 1 < feedList.size()) {
                        LogUtil.i(TAG, "onCompletion -->  wifi or mobile data play complete go play next.");
                        // The comment panel is closed first so it does not stay open over the next
                        // video.
                        if (commentVisible) {
                            closeComment();
                        }
                        // No play call is made here; PageChangeListener.onPageSelected is the path
                        // that plays a newly selected page.
                        recyclerView.smoothScrollToPosition(currentPosition + 1);
                    } else {
                        // For example, with 3 items at position 2 the check 3 < 3 fails, so the
                        // last video is replayed if it is cached; if it is not cached, playback
                        // just stays finished.
                        LogUtil.i(TAG, "onCompletion call but last one video ,repeat play. mCurrentPos:" + currentPosition
                                + " ;mDetailPlayEntityList.size() : " + feedList.size());
                        FantuanVideoCacheManager.CacheEntry entry = null;
                        if (!TextUtils.isEmpty(videoId)) {
                            entry = FantuanVideoCacheManager.getInstance().getCache(videoId);
                        }
                        if (entry != null) {
                            progressHintShown = false;
                            replayCount++;
                            ImgoPlayer player = playerManager.getVideoPlayer();
                            if (player != null) {
                                if (playerManager != null && !TextUtils.isEmpty(entry.videoId)) {
                                    playerManager.setCurrentVideoId(entry.videoId);
                                }
                                player.replay();
                            }
                        }
                    }
                } else {
                    FantuanVideoCacheManager.CacheEntry entry = null;
                    if (!TextUtils.isEmpty(videoId)) {
                        entry = FantuanVideoCacheManager.getInstance().getCache(videoId);
                    }
                    if (entry != null) {
                        progressHintShown = false;
                        replayCount++;
                        ImgoPlayer player = playerManager.getVideoPlayer();
                        if (player != null) {
                            LogUtil.d(TAG, "replay cache path: " + entry.path);
                            player.replay();
                        }
                    }
                }
                // Play state 2 is reported after either the Wi-Fi or the mobile branch, but not
                // when there is no network.
                if (currentFeed != null && currentFeed.video != null) {
                    FantuanPlayerHelper.getInstance().reportPlayState(currentFeed.video.videoId, currentPosition, currentFeed.params, 2);
                }
            } else {
                if (playerManager != null) {
                    playerManager.showFailedCover();
                }
                ToastUtil.show(getString(com.teltenix.R.string.network_unavailable));
            }
        }

        @Override
        public void onBufferingStart() {
            // Buffering payloads are only sent while the player reports it is not playing, so the
            // loading indicator follows stalls rather than normal playback.
            if (adapter != null && !playerManager.isPlaying()) {
                adapter.notifyItemChanged(currentPosition, "bufferStart");
            }
        }

        @Override
        public void onBufferingEnd() {
            if (adapter != null && !playerManager.isPlaying()) {
                adapter.notifyItemChanged(currentPosition, "bufferEnd");
                FantuanDetailViewHolder holder = (FantuanDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
                if (holder != null) {
                    holder.loadingView.stopLoading();
                }
            }
        }

        @Override
        public void onPrepared() {
            // Each prepare asks for the fantuan task toast and fades out the preview cover over
            // the video.
            requestFantuanToast();
            animatePreviewHide();
        }

        @Override
        @WithTryCatchRuntime
        public void onProcessChange(int process) {
            if (adapter != null) {
                // The first report past 5000 only sets the hint flag and does not move the bar;
                // later reports update it. For example, 5200 then 5300: the first sets the flag,
                // the second sets the bar to 5300. The "wechat_huxi" payload is sent only on the
                // second replay.
                if (!progressHintShown && process > 5000) {
                    progressHintShown = true;
                    if (replayCount == 2) {
                        adapter.notifyItemChanged(currentPosition, "wechat_huxi");
                    }
                    if (!PrefUtils.getBoolean("notice_fantuan_praise", false)) {
                        PrefUtils.putBoolean("notice_fantuan_praise", true);
                    }
                } else {
                    FantuanDetailViewHolder holder = (FantuanDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
                    if (holder != null) {
                        holder.playProgress.setProgress(process);
                    }
                }
            }
        }

        @Override
        public void onContinuePlay() {
            // Taken when the player asks to continue: the cover is hidden and playback continues
            // through pause(), but only when isWifiOrMobile() is true.
            if (isWifiOrMobile() && playerManager != null) {
                playerManager.hideCover();
                playerManager.pause();
            }
        }

        @Override
        public void onFirstFrame() {
            // Only in handover mode: the first frame shows the adopted player, hides and tags the
            // preview, stops the loading view and shows progress, once per adoption.
            if (adapter != null && pendingAutoPlay) {
                FantuanDetailViewHolder holder = (FantuanDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
                holder.playerView.showPlayer();
                holder.videoPreview.setVisibility(View.GONE);
                holder.videoPreview.setTag(true);
                holder.loadingView.stopLoading();
                holder.playProgress.setVisibility(View.VISIBLE);
                holder.playerView.setClickable(true);
                pendingAutoPlay = false;
            }
        }

        @Override
        public void onStopped() {
        }
    };
    FantuanPlayerManager.ControlListener playerActionListener = new FantuanPlayerManager.ControlListener() {
        @Override
        public void onBackClick() {
            finish();
        }

        @Override
        public void onReplayClick() {

        }

        // Acts as the "continue on this network" action: it plays at once when prepared, otherwise
        // shows the cover and requests the URL. The stored preference makes later mobile checks
        // skip the no-Wi-Fi cover until onStop clears it.
        @Override
        public void onSpeedClick() {
            playerManager.hideCover();
            if (playerManager.isPrepared()) {
                playerManager.pause();
            } else {
                if (adapter != null) {
                    adapter.notifyItemChanged(currentPosition, "show_cover");
                }
                presenter.requestVideoUrl(currentFeed, true, false);
            }
            wifiContinued = true;
            PrefUtils.putBoolean("fantuan_detail_wifi_continue_clicked", true);
        }

        @Override
        public void onFullscreenClick() {

        }

        @Override
        public void onDanmakuClick() {

        }

        @Override
        public void onMoreClick() {
            // Hides the cover and, if nothing is prepared yet, asks the adapter to show the item's
            // cover again.
            playerManager.hideCover();
            if (!playerManager.isPrepared() && adapter != null) {
                adapter.notifyItemChanged(currentPosition, "show_cover");
            }
        }

        @Override
        public void onLockClick() {
            // Works as a retry: the cached entry for this video is dropped so the presenter's
            // retry fetches it again instead of replaying the cached one.
            FantuanVideoCacheManager.getInstance().removeCache(currentFeed.video.videoId);
            if (playerManager != null) {
                playerManager.hideCover();
            }
            if (presenter != null) {
                presenter.retryVideo(currentFeed);
            }
        }

        @Override
        public void onPlayToggle() {

        }
    };
    private FantuanPlayerManager.VisibilityListener playerShowHideListener = new FantuanPlayerManager.VisibilityListener() {
        @WithTryCatchRuntime
        @Override
        public void onShow() {
            // While the player's own UI is shown, the control listener is removed and the item's
            // overlay controls are hidden; onHide puts both back.
            if (playerManager != null) {
                playerManager.setControlListener(null);
            }
            if (adapter != null) {
                FantuanDetailViewHolder holder = (FantuanDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
                adapter.setControlsVisible(holder, false);
            }
            // The 800 ms gate skips events that happen right after startup. The report runs only
            // on page "7237": a click "100", a PV, the seek exposure once per feed, then the
            // statistics page is ended, flushed, restarted and the five-minute timeout posted
            // again.
            if ((System.currentTimeMillis() - startTime) > 800 && TextUtils.equals(GlobalConfig3.getInstance().currentPage, "7237")) {
                String params = "" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid + "";
                EventClickData data = new EventClickData("fantuan", "100", currentFeed != null ? (params + "&" + currentFeed.params) : params);
                BigDataReporter2.getInstance(AppContext.getContext()).sendClick(data);
                String videoId = null;
                if (currentFeed != null && !TextUtils.isEmpty(currentFeed.video.videoId)) {
                    videoId = currentFeed.video.videoId;
                    PvReporter.setPageInfo("fantuan_detailPlayLay", videoId);
                    PvReporter.sendPv("", currentFeed.video.videoId, "", VideoClipsHelper.getInstance().getSessionId(), true);
                    if (!currentFeed.isVideoSeekExposureState) {
                        reportSeekExposure(1);
                        currentFeed.isVideoSeekExposureState = true;
                    }
                }
                BigDataStatistics.getInstance().endPage(pageId, "7237", videoId);
                BigDataStatistics.getInstance().flush();
                BigDataStatistics.getInstance().startPage(pageId, currentFeed != null ? currentFeed.params : "");
                removeMessages(MESSAGE_STAT_TIMEOUT);
                Message message = new Message();
                message.what = MESSAGE_STAT_TIMEOUT;
                sendMessageDelayed(message, STAT_DELAY_MS);
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onHide(boolean byUser) {
            // Same 800 ms gate. The click event is sent only on page "7243" when the user hid the
            // UI. The page then ends under "7243", a PV goes out, and the exposure is sent once
            // per feed using isVideoExposureState.
            if (System.currentTimeMillis() - startTime > 800) {
                String params;
                if (TextUtils.equals(GlobalConfig3.getInstance().currentPage, "7243") && byUser) {
                    params = "" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid + "";
                    EventClickData data = new EventClickData("fantuan", "100", currentFeed != null ? (params + "&" + currentFeed.params) : params);
                    BigDataReporter2.getInstance(AppContext.getContext()).sendClick(data);
                }
                String videoId = null;
                if (currentFeed != null && !TextUtils.isEmpty(currentFeed.video.videoId)) {
                    videoId = currentFeed.video.videoId;
                }
                BigDataStatistics.getInstance().endPage(pageId, "7243", videoId);
                PvReporter.setPageInfo("fantuan_videofeed", videoId);
                PvReporter.sendPv("", videoId, "", VideoClipsHelper.getInstance().getSessionId(), true);
                if (currentFeed != null && !currentFeed.isVideoExposureState) {
                    reportSeekExposure(1);
                    currentFeed.isVideoExposureState = true;
                }
                if (null != BigDataStatistics.getInstance()) {
                    BigDataStatistics.getInstance().flush();
                    BigDataStatistics.getInstance().startPage(pageId, currentFeed != null ? currentFeed.params : "");
                }
                removeMessages(MESSAGE_STAT_TIMEOUT);
                Message message2 = new Message();
                message2.what = MESSAGE_STAT_TIMEOUT;
                sendMessageDelayed(message2, STAT_DELAY_MS);
            }
            // Listener and overlay controls come back whatever the 800 ms gate decided.
            if (playerManager != null) {
                playerManager.setControlListener(playerActionListener);
            }
            if (adapter != null) {
                FantuanDetailViewHolder holder = (FantuanDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
                adapter.setControlsVisible(holder, true);
            }
        }
    };
    /**
     * Set in onInitializeUI; read only by the visibility listener's 800 ms gate.
     */
    long startTime;

    public void initNetworkMonitor() {
        // Registered once during UI setup; onDestroy unregisters it and nulls the field.
        networkMonitor = new NetworkObserver(this);
        networkMonitor.setListener(new NetworkObserver.OnNetworkChangeListener() {
            @Override
            public void onChange(int state) {
                onNetworkChanged(state);
            }
        });
        networkMonitor.register();
    }

    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        // Back closes the innermost layer first: sub comments, then comments, then the player is
        // returned and the activity finishes. The key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            playerManager.setKeepFrame(playerManager.isPaused());
            if (subCommentFragment != null) {
                closeSubComment();
            } else if (commentFragment != null) {
                closeComment();
            } else {
                restoreVideoPlayer();
                finish();
            }
            return true;
        } else {
            return super.onKeyDownEvent(keyCode, event);
        }
    }

    // state 0: mobile data, 1: wifi, 2: no network
    private void onNetworkChanged(int state) {
        // Offline: if the player reports paused, resume() is called and the failed cover is shown.
        // Mobile: the no-Wi-Fi cover is shown unless the user already chose to continue or notices
        // are disabled. Wi-Fi: the cover is hidden and playback continues, or the URL is fetched
        // when nothing is prepared.
        if (state == 2) {
            if (playerManager != null && playerManager.isPaused()) {
                playerManager.resume();
                playerManager.showFailedCover();
            }
            ToastUtil.show(getString(com.teltenix.R.string.network_unavailable));
        } else if (state == 0) {
            boolean clicked = PrefUtils.getBoolean("fantuan_detail_wifi_continue_clicked", false);
            if (DeviceInfo.isMobileNotifyEnabled() && !clicked && playerManager != null) {
                playerManager.resume();
                if (adapter != null) {
                    adapter.notifyItemChanged(currentPosition, "diss_cover");
                }
                playerManager.showNoWifiCover();
            }
        } else if (state == 1) {
            if (playerManager != null) {
                playerManager.hideCover();
                if (isWifiOrMobile() && playerManager.isPrepared()) {
                    playerManager.pause();
                } else if (isWifiOrMobile()) {
                    presenter.requestVideoUrl(currentFeed, true, false);
                }
            }
            // On Wi-Fi the mobile-continue toast is no longer due.
            wifiContinued = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When isWifiOrMobile() is false on stop, the stored continue-on-mobile choice is
        // forgotten, so the next mobile playback shows the no-Wi-Fi cover again.
        if (!isWifiOrMobile()) {
            PrefUtils.remove("fantuan_detail_wifi_continue_clicked");
            wifiContinued = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Playback of the new feed is not started here; onResume sees reloadOnResume and posts
        // MESSAGE_PLAY_CURRENT for position 0.
        loadIntentExtras(intent);
        reloadOnResume = true;
        currentPosition = 0;
    }

    /**
     * A repeat of the current position is ignored. Otherwise the old item gets the "reset_view"
     * payload and the position and feed move. A handover player is stopped and detached from the
     * manager, then the new feed plays and the next two items are preloaded.
     */
    private class PageChangeListener implements OnViewPagerListener {
        @Override
        public void onPageSelected(int position, boolean isBottom) {
            if (currentPosition == position) {
                return;
            }
            adapter.notifyItemChanged(currentPosition, "reset_view");
            currentPosition = position;
            currentFeed = feedList.get(currentPosition);
            if (playerAttached) {
                playerManager.resume();
                playerManager.detachPlayer();
                playerAttached = false;
            }
            playCurrentFeed();
            preloadAdjacent();
        }

        @Override
        public void onInitComplete() {

        }

        @Override
        public void onPageRelease(boolean isRigth, int dy) {

        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_SETTLING: //自动滚动到锁定子项的状态
                    if (playerManager != null) {
                        playerManager.hideController();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Hidden on every scroll delta too, so the controller never follows a page mid-drag.
            if (playerManager != null) {
                playerManager.hideController();
            }
        }
    }

    /**
     * Does nothing if the current holder is not on screen. The 300 ms alpha fade ends by removing
     * the preview, stopping loading, showing the progress bar and making the player clickable;
     * cancel and repeat do nothing.
     */
    final void animatePreviewHide() {
        if (adapter != null) {
            FantuanDetailViewHolder holder = (FantuanDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
            if (holder == null) {
                return;
            }
            holder.videoPreview.animate().alpha(0f).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    holder.videoPreview.setVisibility(View.GONE);
                    holder.loadingView.stopLoading();
                    holder.playProgress.setVisibility(View.VISIBLE);
                    holder.playerView.setClickable(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    public void openCommentFragment(FeedListBean feed, boolean writeComment) {
        // An existing fragment is reused with fresh arguments and a fresh listener; the feed
        // captured by the listener is this call's feed, not currentFeed.
        if (commentFragment == null) {
            commentFragment = new FantuanCommentFragment();
        }
        Bundle args = new Bundle();
        args.putSerializable("feed", feed);
        args.putBoolean("write_comment", writeComment);

        commentFragment.setArguments(args);
        commentFragment.setListener(new FantuanCommentFragment.CommentActionListener() {
            @Override
            public void onCommentAction(int clickType, Object item, int adapterPosition) {
                LogUtil.d(TAG, " onItemClick position:" + adapterPosition + " clickType:" + clickType);
                // Action 15 closes the panel, 17 is passed to the presenter, and 18 opens reply
                // details only for a comment whose reply list is non-empty.
                switch (clickType) {
                    case 15:
                        closeComment();
                        break;
                    case 17:
                        if (presenter != null) {
                            presenter.onItemClick(FantuanDetailPlayActivity.this, clickType, feed, item, adapterPosition);
                        }
                        break;
                    case 18:
                        CommentEntity.Data.Comment commentItem = (CommentEntity.Data.Comment) item;
                        if (commentItem != null && commentItem.replyList != null && commentItem.replyList.size() > 0) {
                            toCommentDetailMode(feed, commentItem);
                        }
                        break;
                }
            }

            @Override
            public void requestComments(boolean refresh) {
                if (presenter != null && feed != null) {
                    presenter.loadComments(feed.feedId, refresh);
                }
            }
        });
        // The fragment replaces whatever is in the shared container and goes on the back stack;
        // commitAllowingStateLoss lets this run even after state was saved, at the risk that the
        // change is not restored.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up)
                .replace(R.id.fl_comment_container, commentFragment)
                .addToBackStack(null).commitAllowingStateLoss();
        commentContainer.setVisibility(View.VISIBLE);
        // The adapter gets the comment-open hook only if the current holder is on screen;
        // commentVisible is set either way.
        FantuanDetailViewHolder holder = (FantuanDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (holder != null) {
            adapter.onCommentOpened(currentFeed, holder);
        }
        commentVisible = true;
    }

    public void closeComment() {
        FragmentManager fragManager = getSupportFragmentManager();
        // The back stack is cleared before the remove so no stacked sub-comment entry can pop back
        // later. The field is nulled so the next open builds a new fragment.
        FragmentUtil.clearBackStack(fragManager);
        FragmentTransaction transaction = fragManager.beginTransaction();
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up)
                .remove(commentFragment).commitAllowingStateLoss();
        commentContainer.setVisibility(View.GONE);
        FantuanDetailViewHolder holder = (FantuanDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (holder != null) {
            adapter.onCommentClosed(currentFeed, holder);
        }
        commentFragment = null;
        commentVisible = false;
    }

    /**
     * 回复详情
     */
    @WithTryCatchRuntime
    public void toCommentDetailMode(FeedListBean baseEntity, CommentEntity.Data.Comment commentListBean) {
        // Arguments are attached only when a new instance is made; closeSubComment nulls the
        // field, so each open after a close gets the chosen comment.
        if (subCommentFragment == null) {
            subCommentFragment = new FantuanSubCommentFragment();
            Bundle mData = new Bundle();
            mData.putSerializable("comment", commentListBean);
            mData.putString("feedid", baseEntity.feedId);
            mData.putString("fantuan_params", baseEntity.params);
            subCommentFragment.setArguments(mData);
        }
        subCommentFragment.setListener(new FantuanSubCommentFragment.FragmentEventListener() {
            @Override
            public void onAction(int event, Object target, int adapter) {
                LogUtil.d(TAG, " onItemClick position:" + adapter + " viewType:" + event);
                // Events 19 and 24 close the reply view; 20 and 23 go to the presenter with the
                // parent feed and the target.
                switch (event) {
                    case 19:
                    case 24:
                        closeSubComment();
                        break;
                    case 20:
                    case 23:
                        if (presenter != null) {
                            presenter.onItemClick(FantuanDetailPlayActivity.this, event, baseEntity, target, adapter);
                        }
                        break;
                }
            }

            @Override
            public void onLoadComments(boolean refresh, String feedId, CommentEntity.Data.Comment targetComment) {
                if (presenter != null) {
                    presenter.loadSubComments(feedId, targetComment, refresh);
                }
            }
        });
        // It replaces the comment fragment in the same container with an enter animation only, and
        // is added to the back stack.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, 0)
                .replace(R.id.fl_comment_container, subCommentFragment)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    public void closeSubComment() {
        // The transaction is begun before the back stack is cleared, then removes the fragment;
        // nothing happens when no reply view is open.
        if (subCommentFragment != null) {
            FragmentManager fragManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragManager.beginTransaction();
            FragmentUtil.clearBackStack(fragManager);
            transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up)
                    .remove(subCommentFragment).commitAllowingStateLoss();
            subCommentFragment = null;
        }
    }


    public FantuanDetailAdapter.OnItemClickListener itemClickListener = new FantuanDetailAdapter.OnItemClickListener() {
        @Override
        @WithTryCatchRuntime
        public void onItemClick(int type, FeedListBean entity, int position) {
            // Type 2 maps to action "11" with isplay=2 and opens comments, in write mode when
            // commentNum parses to 0 ("0" writes, "12" lists, a non-number lists). Type 5 opens
            // write mode with no action. A click event is sent only for a non-empty action, and
            // every type is forwarded to the presenter with a null target.
            LogUtil.i(TAG, " onItemClick playActivity position:" + position + " type:" + type);
            String params = "" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;

            String action = "";
            switch (type) {
                case 2:
                    action = "11";
                    params += "&isplay=2";
                    boolean writeComment = NumberUtil.isNumber(entity.commentNum) && NumberUtil.toInt(entity.commentNum) == 0;
                    FantuanDetailPlayActivity.this.openCommentFragment(entity, writeComment);
                    break;
                case 5:
                    FantuanDetailPlayActivity.this.openCommentFragment(entity, true);
                    break;
            }
            String params2 = FantuanPlayerHelper.getInstance().buildClickParams(action, entity);
            if (!TextUtils.isEmpty(params2)) {
                params += "&" + params2;
            }
            if (!TextUtils.isEmpty(action)) {
                String params3 = entity != null ? (params + "&" + entity.params) : params;
                EventClickData data = new EventClickData("fantuan", action, params3);
                BigDataReporter2.getInstance(AppContext.getContext()).sendClick(data);
            }
            if (presenter != null) {
                presenter.onItemClick(FantuanDetailPlayActivity.this, type, entity, null, position);
            }
        }
    };

    private void playCurrentFeed() {
        // If the holder or its player view is missing, nothing starts. On mobile data with notices
        // enabled and no stored choice, only the no-Wi-Fi cover is shown. Otherwise the video
        // plays from cache or its URL is requested, and the item shows "start_loading".
        FantuanDetailViewHolder holder = (FantuanDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
        boolean clicked = PrefUtils.getBoolean("fantuan_detail_wifi_continue_clicked", false);
        if (holder != null && holder.playerView != null) {
            playerManager.attachPlayer(holder.playerView, currentFeed);
            if (DeviceInfo.isMobileNotifyEnabled() && NetworkUtil.isMobile() && !clicked) {
                if (adapter != null) {
                    adapter.notifyItemChanged(currentPosition, "diss_cover");
                }
                playerManager.showNoWifiCover();
            } else {
                FantuanVideoCacheManager.CacheEntry entry = FantuanVideoCacheManager.getInstance().getCache(currentFeed.video.videoId);
                // When the helper already reports this video as playing, only the reporting flags
                // are refreshed; a different video gets fresh player listeners.
                if (TextUtils.equals(currentFeed.video.videoId, FantuanPlayerHelper.getInstance().playingVideoId)) {
                    updatePlayback(false, true);
                } else {
                    playerManager.initListeners();
                }
                if (entry != null) {
                    progressHintShown = false;
                    replayCount = 0;
                    if (currentFeed != null && currentFeed.video != null) {
                        FantuanPlayerHelper.getInstance().reportPlayState(currentFeed.video.videoId, currentPosition, currentFeed.params, 2);
                    }
                    playerManager.playCache(entry);
                } else {
                    if (presenter != null) {
                        presenter.requestVideoUrl(currentFeed, true, false);
                    }
                }
                // The toast is shown once, on the first play after the user chose mobile data.
                if (wifiContinued) {
                    ToastUtil.show(R.string.player_free_mobile_play_notify);
                    wifiContinued = false;
                }
                adapter.notifyItemChanged(currentPosition, "start_loading");
            }
        }
    }


    private void loadMoreIfBottom(boolean isBottom) {
        LogUtil.d(TAG, "isBottom:" + isBottom);
        if (isBottom && currentPosition == feedList.size() - 1) {
            if (presenter != null) {
                presenter.loadVideoList(false);
            }
        }
    }

    /**
     * Requests URLs for the next two items without playing them. For example, with 5 items at
     * position 3 only position 4 is requested, and at position 4 none is.
     */
    public void preloadAdjacent() {
        if (feedList.size() == 0) {
            LogUtil.e(TAG, "manageM3u8Cache mListInfo is null.");
            return;
        } else {
            if (currentPosition + 1 >= 0 && (currentPosition + 1) < adapter.getItemCount()) {
                if (presenter != null) {
                    presenter.requestVideoUrl(feedList.get(currentPosition + 1), false, false);
                }
            }
            if (currentPosition + 2 >= 0 && (currentPosition + 2) < adapter.getItemCount()) {
                if (presenter != null) {
                    presenter.requestVideoUrl(feedList.get(currentPosition + 2), false, false);
                }
            }
        }
    }

    private void reportVideoPlay(String videoId) {
        // Module, channel and source type "19" are set on each call. The PV and play state 1 are
        // sent only when the current page is non-empty and differs in last video id from this one.
        // pageExtra is always cleared, and updatePlayback(true, true) always follows.
        BigDataErrorReporter.getPvParams().moduleName = "fantuan";
        LogUtil.i(TAG, "  sendPv     videoId:" + videoId);
        FantuanPlayerHelper.getInstance().setChannel(GlobalConfig3.getInstance().channel);
        FantuanPlayerHelper.getInstance().setSourceType("19");
        if (!TextUtils.equals(GlobalConfig3.getInstance().currentPage, "") && !TextUtils.equals(GlobalConfig3.getInstance().lastVideoId, videoId)) {
            FantuanPlayerHelper.getInstance().setPageId(GlobalConfig3.getInstance().currentPage);
            FantuanPlayerHelper.getInstance().setLastVideoId(GlobalConfig3.getInstance().lastVideoId);
            GlobalConfig3.getInstance().pageExtra = "";
            PvReporter.setPageInfo("fantuan_videofeed", videoId);
            PvReporter.sendPv("", videoId, "", VideoClipsHelper.getInstance().getSessionId(), true);
            FantuanPlayerHelper.getInstance().reportPlayState(currentFeed.video.videoId, currentPosition, currentFeed.params, 1);
            if (!currentFeed.isVideoExposureState) {
                currentFeed.isVideoExposureState = true;
            }
        }
        GlobalConfig3.getInstance().pageExtra = "";
        updatePlayback(true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Unlike the back key handler, only the comment flag is checked here; otherwise the player
        // is returned before the default back action.
        playerManager.setKeepFrame(playerManager.isPaused());
        if (commentVisible) {
            closeComment();
        } else {
            restoreVideoPlayer();
            super.onBackPressed();
        }
    }

    public void requestCreditsToast() {
        // Guests get no credits polling. The request uses type 2.
        if (!UserManager.isLogin()) {
            return;
        }

        HttpParams requestParams = new ImgoHttpParams();
        requestParams.put("type", 2);
        getTaskStarter().setCacheEnabled(true).startTask("https://credits.service.example/credits/toast", requestParams, new ImgoHttpCallBack<CreditsTaskToastEntity>() {
            @Override
            public void success(CreditsTaskToastEntity data) {
                handleToast(data);
            }

            public void handleToast(CreditsTaskToastEntity data) {
                if (data == null || data.data == null) {
                    return;
                }
                if (data.hasToast()) {
                    ToastUtil.show(data.data.toast);
                }
                // A status of 0 with a positive duration re-arms the poll after that many seconds,
                // for example 30 gives 30000 ms; multiplying by 1000L makes the product a long.
                // Any other response cancels pending polls.
                if (data.data.status == 0 && data.data.duration > 0) {
                    long delay = data.data.duration * 1000L;
                    if (delay > 0) {
                        FantuanDetailPlayActivity.this.sendEmptyMessageDelayed(CREDITS_TOAST_MESSAGE, delay);
                    }
                } else {
                    FantuanDetailPlayActivity.this.removeMessages(CREDITS_TOAST_MESSAGE);
                }
            }

            @Override
            public void failed(@Nullable CreditsTaskToastEntity result, int code, int msgCode, @Nullable String msg, @Nullable Throwable object) {
                handleFailed(result, code, msgCode, msg, object);
            }

            public void handleFailed(@Nullable CreditsTaskToastEntity result, int code, int msgCode, @Nullable String msg, @Nullable Throwable object) {
                super.failed(result, code, msgCode, msg, object);
                String entranceUrl = null;
                if (getTraceObject() != null) {
                    entranceUrl = getTraceObject().getUrl();
                }
                BigDataErrorReporter.getInstance().reportError(msg, entranceUrl, String.valueOf(msgCode), String.valueOf(code));
            }

            @Override
            public void previewCache(CreditsTaskToastEntity result) {
                handlePreview(result);
            }

            public void handlePreview(CreditsTaskToastEntity result) {
            }
        });
    }

    final void requestFantuanToast() {
        // No request without a fantuan id. The parameters are built before the starter and login
        // checks, so a guest returns after building them.
        if (currentFeed == null || currentFeed.fantuan == null || TextUtils.isEmpty(currentFeed.fantuan.fantuanId)) {
            return;
        }

        ImgoHttpParams requestParams = new ImgoHttpParams();
        requestParams.put("did", DeviceUtil.getDeviceId());
        requestParams.put("platform", "android");
        requestParams.put("type", 10);
        requestParams.put("fantuanId", currentFeed.fantuan.fantuanId);
        requestParams.put("feedId", currentFeed.feedId);
        requestParams.put("", GlobalConfig3.getInstance().currentPage);

        if (getTaskStarter() == null || !UserManager.isLogin()) {
            return;
        }

        getTaskStarter().setCacheEnabled(true).startTask("https://hittop.service.example/task/toast", requestParams, new ImgoHttpCallBack<NetWorkToastEntity>() {
            @Override
            public void success(NetWorkToastEntity data) {

                handleToast(data);
            }

            public void handleToast(NetWorkToastEntity data) {
                // Only a non-empty toast text is shown; the failure path reports the error as the
                // other requests do.
                if (data != null && data.data != null && !TextUtils.isEmpty(data.data.toast)) {
                    ToastUtil.show(data.data.toast);
                }
            }

            @Override
            public void failed(@Nullable NetWorkToastEntity result, int code, int msgCode, @Nullable String msg, @Nullable Throwable object) {
                handleFailed(result, code, msgCode, msg, object);
            }

            public void handleFailed(@Nullable NetWorkToastEntity result, int code, int msgCode, @Nullable String msg, @Nullable Throwable object) {
                super.failed(result, code, msgCode, msg, object);
                String entranceUrl = null;
                if (getTraceObject() != null) {
                    entranceUrl = getTraceObject().getUrl();
                }
                BigDataErrorReporter.getInstance().reportError(msg, entranceUrl, String.valueOf(msgCode), String.valueOf(code));
            }

            @Override
            public void previewCache(NetWorkToastEntity result) {
                handlePreview(result);
            }

            public void handlePreview(NetWorkToastEntity result) {
            }
        });
    }

    /**
     * Sends event "105" for the current page and last video id. For example, source 1 gives
     * "stype=1&smod=1&" followed by the feed's params. Nothing is sent without a current feed.
     */
    final void reportSeekExposure(int source) {
        if (currentFeed == null) {
            return;
        }
        String params = currentFeed.params;
        BigDataReporter3.getInstance(AppContext.getContext())
                .sendEvent(GlobalConfig3.getInstance().currentPage, GlobalConfig3.getInstance().lastVideoId, "", "105",
                        "stype=" + source + "&smod=1&" + params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending credits polls are cancelled and the frame is kept if the player is paused.
        // resume() is called except right after restoreVideoPlayer, then the statistics page ends.
        removeMessages(CREDITS_TOAST_MESSAGE);
        if (playerManager != null) {
            playerManager.setKeepFrame(playerManager.isPaused());
            if (!keepPlayingOnResume) {
                playerManager.resume();
            } else {
                keepPlayingOnResume = false;
            }
        }
        String videoId = null;
        if (currentFeed != null && currentFeed.video != null) {
            videoId = currentFeed.video.videoId;
        }
        BigDataStatistics.getInstance().endPage(pageId, "7237", videoId);
    }

    @Override
    @WithTryCatchRuntime
    protected void onDestroy() {
        // Cleanup order: the player's start times are cleared, the timeout message is cancelled,
        // the statistics page is removed, the helper is released and the network observer is
        // unregistered.
        super.onDestroy();
        if (playerManager != null) {
            playerManager.clearStartTimes();
        }
        removeMessages(MESSAGE_STAT_TIMEOUT);
        BigDataStatistics.getInstance().removePage(pageId);
        FantuanPlayerHelper.getInstance().release();
        if (networkMonitor != null) {
            networkMonitor.unregister();
            networkMonitor = null;
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onResume() {
        super.onResume();
        // Statistics are flushed and the five-minute timeout is posted again. With a current feed,
        // the page restarts and play reporting runs. The credits poll starts immediately.
        BigDataStatistics.getInstance().flush();
        removeMessages(MESSAGE_STAT_TIMEOUT);
        Message message = new Message();
        message.what = MESSAGE_STAT_TIMEOUT;
        sendMessageDelayed(message, STAT_DELAY_MS);
        if (currentFeed != null) {
            BigDataStatistics.getInstance().startPage(pageId, currentFeed.params);
            if (!TextUtils.isEmpty(currentFeed.video.videoId)) {
                reportVideoPlay(currentFeed.video.videoId);
            }
        }
        sendEmptyMessage(CREDITS_TOAST_MESSAGE);
        boolean clicked = PrefUtils.getBoolean("fantuan_detail_wifi_continue_clicked", false);
        // A stored continue choice made earlier counts again while on mobile data, so the next
        // play shows its one-time toast.
        if (clicked && NetworkUtil.isMobile()) {
            wifiContinued = true;
        }
        // Three cases: a new intent replays position 0 after 50 ms; a prepared player either shows
        // the no-Wi-Fi cover or continues when a frame was kept; with no player at all, the
        // current holder is attached and played from cache or its URL is requested.
        if (reloadOnResume && presenter != null) {
            LogUtil.i(TAG, "  MESSAGE_NOTIFY_PLAY  onResume ");
            sendEmptyMessageDelayed(MESSAGE_PLAY_CURRENT, 50);
            reloadOnResume = false;
        } else if (playerManager != null && playerManager.isPrepared()) {
            if (DeviceInfo.isMobileNotifyEnabled() && NetworkUtil.isMobile() && !clicked) {
                if (adapter != null) {
                    adapter.notifyItemChanged(currentPosition, "diss_cover");
                }
                playerManager.showNoWifiCover();
            } else {
                if (playerManager.getKeepFrame()) {
                    playerManager.pause();
                    adapter.notifyItemChanged(currentPosition, "startPlay");
                }
            }
        } else {
            if (playerManager != null && currentFeed != null && !playerManager.hasPlayer()) {
                FantuanDetailViewHolder holder = (FantuanDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
                if (holder != null && holder.playerView != null) {
                    playerManager.attachPlayer(holder.playerView, currentFeed);
                    FantuanVideoCacheManager.CacheEntry entry = FantuanVideoCacheManager.getInstance().getCache(currentFeed.video.videoId);
                    if (entry != null) {
                        progressHintShown = false;
                        replayCount = 0;
                        if (currentFeed.video != null) {
                            FantuanPlayerHelper.getInstance().reportPlayState(currentFeed.video.videoId, currentPosition, currentFeed.params, 2);
                        }
                        playerManager.playCache(entry);
                    } else {
                        if (presenter != null) {
                            presenter.requestVideoUrl(currentFeed, true, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns "" rather than null when there is no feed or video, so callers can pass it straight
     * to reports.
     */
    public String currentVideoId() {
        String id = "";
        if (currentFeed != null && currentFeed.video != null) {
            id = currentFeed.video.videoId;
        }
        return id;
    }

    @Override
    public void onFeedListReset(List<FeedListBean> list) {
        // A null or empty list leaves the current pages untouched. Otherwise only items of type 2
        // are kept, the view returns to position 0, and playback starts after 50 ms.
        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (null != list && list.size() > 0) {
            feedList.clear();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).type == 2) {
                    feedList.add(list.get(i));
                }
            }
            adapter.notifyDataSetChanged();
            currentPosition = 0;
            recyclerView.scrollToPosition(currentPosition);
            LogUtil.i(TAG, "  MESSAGE_NOTIFY_PLAY     resetDetailData:");
            sendEmptyMessageDelayed(MESSAGE_PLAY_CURRENT, 50);
        }
    }


    @Override
    public void onFeedListAppended(List<FeedListBean> list) {
        // Only items of type 2 are appended. If the list was empty it is redrawn fully; otherwise
        // the tail is notified and the neighbours of the current page are preloaded again.
        int oldSize = feedList.size();
        if (null != list && list.size() > 0) {
            int newSize = list.size();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).type == 2) {
                    feedList.add(list.get(i));
                }
            }
            if (oldSize == 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeChanged(oldSize, newSize);
                preloadAdjacent();
            }
        }
    }

    @Override
    public void onItemUpdate(int itemType, int entityId) {
        // Type 0 broadcasts a follow change (event 4) and type 1 a praise change (event 1, with
        // the position as data), both only for an index within the list. Types 2 and 3 refresh
        // praise in the open reply or comment fragment by id.
        switch (itemType) {
            case 0:
                EventMessage event = new EventMessage(4);
                if (entityId >= 0 && entityId < feedList.size()) {
                    FeedListBean itemInfo = feedList.get(entityId);
                    if (itemInfo != null && itemInfo.fantuan != null) {
                        event.fantuanId = itemInfo.fantuan.fantuanId;
                        // If the feed has no fantuan, event 4 is still sent, just without fantuan
                        // id, follow state, photo or name.
                        event.followed = itemInfo.followed == 1;
                        event.photo = itemInfo.fantuan.photo;
                        event.fantuanName = itemInfo.fantuan.fantuanName;
                    }
                    sendEvent(event);
                }
                break;
            case 1:
                EventMessage eventMessage = new EventMessage(1);
                if (entityId >= 0 && entityId < feedList.size()) {
                    FeedListBean itemInfo = feedList.get(entityId);
                    eventMessage.setFeedId(itemInfo.feedId);
                    eventMessage.setPraise(itemInfo.mPraise);
                    eventMessage.data = entityId;
                    sendEvent(eventMessage);
                }
                break;
            case 2:
                if (subCommentFragment != null) {
                    subCommentFragment.updatePrise(entityId);
                }
                break;
            case 3:
                if (commentFragment != null) {
                    commentFragment.notifyPriseChanged(entityId);
                }
                break;
        }
    }

    @Override
    public void onPresenterError(int code) {
        // Codes 0, 1, 3 and 5 only show toasts. Codes 2 and 4 stop the loading state of the open
        // comment or reply fragment. Code 11 shows the failed cover and a play error; other codes
        // are ignored.
        switch (code) {
            case 0:
                ToastUtil.show(R.string.noah_get_detail_recommend);
                break;
            case 1:
                ToastUtil.show(R.string.noah_no_more_recommend);
                break;
            case 2:
                if (commentFragment != null) {
                    commentFragment.hideLoading();
                }
                break;
            case 3:
                ToastUtil.show(R.string.noah_no_more_comment);
                break;
            case 4:
                if (subCommentFragment != null) {
                    subCommentFragment.hideLoading();
                }
                break;
            case 5:
                ToastUtil.show(R.string.noah_no_more_comment_reply);
                break;
            case 11:
                if (playerManager != null) {
                    playerManager.showFailedCover();
                }
                ToastUtil.show(R.string.fantuan_detail_play_error);
                break;
        }
    }

    @Override
    public void onCommentLoaded(CommentEntity.Data data) {
        // The loaded result passes true and the appended result false; nothing happens when the
        // comment panel is closed.
        if (data != null && commentFragment != null) {
            commentFragment.addCommentData(data, true);
        }
    }

    @Override
    public void onCommentAppended(CommentEntity.Data data) {
        if (data != null && commentFragment != null) {
            commentFragment.addCommentData(data, false);
        }
    }

    @Override
    public void onSubCommentsLoaded(List<CommentEntity.Data.Comment> data) {
        // Replies are dropped if the reply view was closed before the presenter answered.
        if (subCommentFragment != null) {
            subCommentFragment.addComments(data, true);
        }
    }

    @Override
    public void onSubCommentsAppended(List<CommentEntity.Data.Comment> data) {
        if (subCommentFragment != null) {
            subCommentFragment.addComments(data, false);
        }
    }

    @Override
    public void playFeedVideo(FeedListBean feed) {
        if (feed != null) {
            // A cached video plays at once with the replay counters reset; otherwise the presenter
            // is asked for it by id, which can come back through playVideoById.
            FantuanVideoCacheManager.CacheEntry entry = FantuanVideoCacheManager.getInstance().getCache(feed.video.videoId);
            if (entry == null) {
                presenter.requestVideoById(feed.video.videoId, true);
            } else {
                progressHintShown = false;
                replayCount = 0;
                if (currentFeed != null && currentFeed.video != null) {
                    FantuanPlayerHelper.getInstance().reportPlayState(currentFeed.video.videoId, currentPosition, currentFeed.params, 2);
                }
                playerManager.playCache(entry);
            }
        }
    }

    @Override
    public void playVideoById(String videoId) {
        if (!TextUtils.isEmpty(videoId)) {
            FantuanVideoCacheManager.CacheEntry entry = FantuanVideoCacheManager.getInstance().getCache(videoId);
            if (entry == null) {
                presenter.requestVideoById(videoId, true);
            } else {
                progressHintShown = false;
                replayCount = 0;
                // The reporting helper is reset and started for the cached entry's id and path
                // before playback, so the play report belongs to this entry and not to the
                // previous video.
                FantuanPlayerHelper.getInstance().reset();
                FantuanPlayerHelper.getInstance().setFirstInList(true);
                FantuanPlayerHelper.getInstance().setVideoId(entry.videoId);
                FantuanPlayerHelper.getInstance().setPlayPath(entry.path);
                FantuanPlayerHelper.getInstance().startReport();
                playerManager.playCache(entry);
                if (currentFeed != null && currentFeed.video != null) {
                    FantuanPlayerHelper.getInstance().reportPlayState(currentFeed.video.videoId, currentPosition, currentFeed.params, 2);
                }
            }
        }
    }

    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        int majorType = event.getMajorType();
        int minorType = event.getMinorType();
        // Minor type 4 copies a follow change onto the current feed when its fantuan id matches.
        // Minor type 1 redraws the like state of the item whose position is in event.data after
        // 200 ms. These match the types onItemUpdate sends.
        if (majorType == 1507328) {
            if (event instanceof EventMessage) {
                if (minorType == 4) {
                    EventMessage message = (EventMessage) event;
                    if (message.fantuanId != null && currentFeed != null && currentFeed.fantuan != null
                            && message.fantuanId.equals(currentFeed.fantuan.fantuanId)) {
                        currentFeed.followed = message.followed ? 1 : 0;
                        adapter.notifyItemChanged(currentPosition, "follow");
                    }
                } else if (minorType == 1) {
                    if (event.data != null) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(((Integer) event.data).intValue(), "like");
                            }
                        }, 200);
                    }
                }
            }
        }
    }

}
