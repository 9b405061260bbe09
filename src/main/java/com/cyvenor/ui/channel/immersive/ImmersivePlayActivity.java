/*
 * Shows a vertically scrolling feed of videos from one playlist, loaded page by page from a feed
 * list endpoint, and auto-plays the row whose player area sits below the floating title bar. Pages
 * are appended to feedRows, one list instance held by both the adapter and ImmersivePlayerManager,
 * so every change to it is followed by an adapter notification. Poster taps, the player's
 * next-video callback and the first page all go through scrollToPosition, and when scrolling stops
 * findVideoToPlay starts playback and reports exposure. Comment, send, reply and picture fragments
 * are layered over the list and unwound one at a time by onBackPressed. A broadcast sent at
 * creation closes every other open instance of this page.
 */
package com.cyvenor.ui.channel.immersive;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.imgo.AnalyticsTracker;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.database.dao3.CollectRecord;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.inject.ActivityInjector;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.FragmentUtil;
import com.rallerel.imgo.util.HashUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StorageUtil;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.UserVideoCollectUtil;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.ConfirmDialog2;
import com.rallerel.mpdt.PvTracker;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.OtherErrorData;
import com.rallerel.mpdt.report.DownloadErrorReporter;
import com.rallerel.mpdt.report.ErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.info.pop.ReplyCommentFragment;
import com.rallerel.player.info.pop.SendCommentFragment;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.common.share.NewShareDialog;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.FeedActionEvent;
import com.cyvenor.mgmqtt.MgMqttUtils;
import com.cyvenor.net.entity.DownloadListEntity;
import com.cyvenor.offline.DownloadModel;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.offline.cache.DownloadDirInfo;
import com.cyvenor.offline.cache.DownloadDirManager;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.support.ServiceLocator;
import com.cyvenor.support.service.ThemeService;
import com.cyvenor.task.HttpExecutor;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpTraceObject;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.channel.immersive.entity.FeedInfoEntity;
import com.cyvenor.ui.channel.immersive.entity.FeedListEntity;
import com.cyvenor.ui.channel.immersive.entity.VideoInfo2;
import com.cyvenor.ui.channel.immersive.helper.ImmersiveHelper;
import com.cyvenor.ui.channel.immersive.helper.SeriesSessionHelper;
import com.cyvenor.ui.download.bean.DownloadItemBean;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.magnifier.MagnifierPhotoFragment;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * 沉浸式播放页
 */
@FrameDetectAnnotation(reportId = "1101")
@Route(path = "/mgtv/ImmersivePlayActivity")
public class ImmersivePlayActivity extends BaseActivity {
    private static final String TAG = "ImmersivePlayActivity";

    /**
     * Action of the broadcast each new instance sends to close the others. The sender also
     * receives it, so finishReceiver compares the id carried in the extra with its own activityId.
     */
    private static final String FINISH_SELF_ACTION = "com.rallerel.imgo.activity.action.IMMERSIVE_FINISH_SELF";
    /**
     * Extra that carries the sender's activityId, so a receiver can skip the broadcast its own
     * instance sent.
     */
    private static final String ACTIVITY_ID_EXTRA_KEY = "immersive_activity_id";
    /**
     * Intent extra keys read back in onIntentAction. When the play-refer extra is absent it reads
     * as 0.
     */
    public static final String EXTRA_VID_KEY = "EXTRA_VID";
    public static final String EXTRA_PLID_KEY = "EXTRA_PLID";
    public static final String EXTRA_PLAY_REFER_KEY = "EXTRA_PLAY_REFER";

    // 请求码
    public static final int REQUEST_CODE_PLAYER = 1;
    /**
     * Wall-clock time of the most recent launch through start or startWithPlayRefer. It is static,
     * so all instances share it. A launch through the route annotation does not update it.
     */
    static long launchTime;

    @Override
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        plId = intent.getStringExtra(EXTRA_PLID_KEY);
        videoId = intent.getStringExtra(EXTRA_VID_KEY);
        currentVid = videoId;
        playRefer = intent.getIntExtra(EXTRA_PLAY_REFER_KEY, 0);
    }

    /**
     * Does nothing for a null context. launchTime is stamped after startActivity returns, so it
     * records when the launch was requested.
     */
    public static void start(Context context, String videoId, String plId) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, ImmersivePlayActivity.class);
        intent.putExtra(EXTRA_VID_KEY, videoId);
        intent.putExtra(EXTRA_PLID_KEY, plId);
        context.startActivity(intent);
        launchTime = System.currentTimeMillis();
    }

    /**
     * Same as start, but also passes playRefer. requestFeedList sends that value with every page
     * request.
     */
    public static void startWithPlayRefer(Context context, String videoId, String plId, int playRefer) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, ImmersivePlayActivity.class);
        intent.putExtra(EXTRA_VID_KEY, videoId);
        intent.putExtra(EXTRA_PLID_KEY, plId);
        intent.putExtra(EXTRA_PLAY_REFER_KEY, playRefer);
        context.startActivity(intent);
        launchTime = System.currentTimeMillis();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_immersive_play;
    }

    /**
     * Identity of this instance for the finish broadcast. It is set from hashCode in
     * onInitializeUI.
     */
    int activityId;
    /**
     * Analytics user id held with the session. It is -1 when initSeriesReporter creates a new
     * session, is copied from AnalyticsTracker when a session already exists, and becomes 0 when
     * onResume resets the session after a long stay in the background.
     */
    int cachedUserId = -1;

    /**
     * Created in initSeriesReporter. onResume calls resetSession on it after more than 30 seconds
     * in the background.
     */
    SeriesSessionHelper sessionHelper;

    /**
     * Finishes this page when another instance announces itself. An intent without the id extra
     * reads as -1, so it also closes this page unless activityId happens to equal -1.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到广播时判断是不是由自己发出
            if (null != intent && activityId != intent.getIntExtra(ACTIVITY_ID_EXTRA_KEY, -1)) {
                ImmersivePlayActivity.this.finish();
            }
        }
    };

    /**
     * 曝光埋点
     */
    ImmersiveHelper exposureReporter;

    // 页面传入数据
    private String plId;
    /**
     * The video the page was opened for. It stays fixed after onIntentAction and goes with every
     * page request and every exposure report.
     */
    private String videoId;
    String currentVid;

    /**
     * Set first thing in scrollToPosition. The delayed retry in the idle scroll listener scrolls
     * to this value again when scrollPending is set.
     */
    int currentPosition; // 当前滚动目标在列表中的位置
    boolean canRequestFeed;
    boolean isLoadingFeed;
    /**
     * Set when a smooth scroll may not leave the target aligned with hoverThreshold. The next idle
     * scroll state clears it and calls scrollToPosition(currentPosition) again after 100 ms.
     */
    boolean scrollPending;
    int pendingIndex;
    /**
     * Next page to request. It starts at 1 and grows by one only when a response brings rows.
     * While it is 1, requestFeedList cancels whatever is pending on the task before sending.
     */
    private int pageNumber = 1;
    /**
     * Sent as pageSource unless it is -1. It starts at 0 and is not changed here.
     */
    private int pageSource = 0;
    // 列表接口是否可以发起新的请求
    boolean canRequestList = true;
    int playRefer;
    String lastMqttTopic;

    /**
     * Filled lazily by reportShareEvent, which also reuses shareClickData across share events.
     */
    private BigDataReporter2 statisticsManager;
    private EventClickData shareClickData;
    /**************内置播放器****************/
    private ImmersivePlayerManager playerManager;
    /**
     * Height of one 20dp text line. setHoverTitleAlpha uses it as the scroll distance over which
     * the floating title fades in.
     */
    private float titleLineHeight;

    public NetworkObserver httpHelper;

    /**
     * Rows of the feed, in display order. Paged rows and blank footer rows from insertFooter are
     * both stored here. Its size bounds every position the page passes to the adapter or player.
     */
    ArrayList<FeedListEntity.DataBean.RowBean> feedRows = new ArrayList<>(5);
    /**
     * Created in onInitializeData on the VOD executor. requestFeedList prefers it over
     * getHttpTask(), and the collect methods return early while it is null.
     */
    private HttpTask httpClient;

    MGRecyclerView recyclerView;
    LinearLayoutManagerWrapper layoutManager;
    @BindView(R.id.flCommentContainer)
    public FrameLayout mFlCommentContainer;
    /**
     * Player area shown above the comment panel. showCommentFragment sizes it to 16:9, and tapping
     * it closes the comments.
     */
    @BindView(R.id.flPlayerContainer)
    public FrameLayout mFlPlayerContainer;
    /**
     * Container made visible while the comment panel is open and hidden again when it closes.
     */
    @BindView(R.id.llContainer)
    public LinearLayout mLLContainer;
    /**
     * Each overlay fragment field is set to null when its fragment is hidden. onBackPressed and
     * hideAllFragment treat a non-null, visible field as an open layer.
     */
    ImmersiveCommentFragment commentFragment;
    SendCommentFragment sendCommentFragment;
    ReplyCommentFragment replyCommentFragment;
    MagnifierPhotoFragment magnifierFragment;

    /**
     * Kept so a previous dialog can be dismissed before a new one of the same kind is created.
     */
    CommonDialog bindPhoneDialog;
    ConfirmDialog2 vipDownloadDialog;

    private ImageView backButton;
    private ImageView shareButton;
    private FrameLayout hoverTitleContainer;
    private TextView playlistTitleView;
    private TextView errorRetryButton;

    ImmersiveAdapter adapter;
    FrameLayout errorPage;

    // 下载清晰度
    private String qualityName;
    private int qualityIndex;

    /**
     * Set in onStop. onResume compares it with the current time to decide whether to reset the
     * analytics session.
     */
    private long stopTime;

    /**
     * Set by backToFront and cleared at the end of each onResume. It tells the player and the
     * session logic that the page is coming back from the background.
     */
    private boolean fromBackground;

    /**
     * Screen y, in pixels, of 85dp below the top. It is the line the floating title covers: an
     * item plays once its center is below it, scrolling aligns item tops to it, and the title
     * fades against it.
     */
    private final int hoverThreshold = ScreenUtil.dip2px((Context) this, 85.0F);

    /**
     * Reused buffers for getLocationOnScreen, so scroll callbacks do not allocate new arrays.
     */
    private final int[] viewLocation = new int[2];
    private final int[] screenLocation = new int[2];

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        ActivityInjector.inject(this);
        ((ThemeService) ServiceLocator.getService(this, 2)).applyTheme(this, false);
        // The same hashCode goes into the broadcast extra, so receivers can tell this instance's
        // broadcast from others.
        activityId = this.hashCode();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FINISH_SELF_ACTION);
        this.registerReceiver(finishReceiver, intentFilter);
        // 发送广播，关闭已打开的沉浸式页面
        Intent immersiveIntent = new Intent();
        immersiveIntent.setAction(FINISH_SELF_ACTION);
        immersiveIntent.putExtra(ACTIVITY_ID_EXTRA_KEY, activityId);
        sendBroadcast(immersiveIntent);
        logMessage("onInitializeUI >>> ActivityId: " + activityId);
        // Measures the full line height (bottom minus top of the font metrics) of 20dp
        // anti-aliased text. This matches the floating title's text size and is used as its fade
        // distance.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(ScreenUtil.dip2px((Context) this, 20.0F));
        Paint.FontMetrics fm = paint.getFontMetrics();
        this.titleLineHeight = fm.bottom - fm.top;

        initView();
        setUpPlayer();
        initAdapter();
        initSeriesReporter();
    }

    @WithTryCatchRuntime
    @Override
    public void refreshStatusBar(){
        statusBarHelper.setStatusBarColor(this, Color.BLACK);
    }

    @WithTryCatchRuntime
    private void initSeriesReporter() {
        sessionHelper = new SeriesSessionHelper(this);
        if (TextUtils.isEmpty(AnalyticsTracker.getInstance().getSessionId())) {
            String sessionId = UUID.randomUUID().toString();
            cachedUserId = -1;
            AnalyticsTracker.getInstance().setSessionId(sessionId);
            AnalyticsTracker.getInstance().setEntryType("11");
        } else {
            cachedUserId = AnalyticsTracker.getInstance().getUserId();
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        HttpExecutor executor = new HttpExecutor(ThreadManager.getSystemExecutorServiceForVod(), false);
        httpClient = new HttpTask(ImgoApplication.getContext(), executor, null);
        requestFeedList(plId, videoId, pageNumber, pageSource, playRefer);
        qualityIndex = DeviceInfo.getDownloadQuality() > 0 ? DeviceInfo.getDownloadQuality() : 1;
        String[] strings = getResources().getStringArray(R.array.quality_arr);
        qualityIndex = Math.min(qualityIndex, strings.length - 1);
        DeviceInfo.setDownloadQuality(qualityIndex);
        if (qualityIndex < strings.length) {
            qualityName = strings[qualityIndex];
        }
        // The exposure reporter that findVideoToPlay passes visible rows to.
        exposureReporter = ImmersiveHelper.create(this);
    }

    // 事件
    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        int type = event.getEventCode();
        if (event instanceof FeedActionEvent) {
            FeedActionEvent actionEvent = (FeedActionEvent) event;
            if (type == 2) {
                requestFeedDownload(actionEvent.feedInfo);
            } else if (type == 1) {
                addOrRemoveCollect(UserManager.isLogined(), actionEvent.feedInfo, actionEvent.plId);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (sendCommentFragment != null) {
            sendCommentFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (REQUEST_CODE_PLAYER == requestCode) {
            PvTracker.setPage("", "");
            BasePvLob lob = new BasePvLob();
            ReportManager.getInstance().reportPv("v_immerse", lob);
        }
    }

    @WithTryCatchRuntime
    private void initView() {
        recyclerView = (MGRecyclerView) findViewById(R.id.rv_immersive);
        // 拖动时顶部悬浮标题
        hoverTitleContainer = (FrameLayout) findViewById(R.id.fl_immersive_hover_title);
        playlistTitleView = (TextView) findViewById(R.id.tv_immersive_playlist_title);
        // Selecting the TextView is what lets a marquee-ellipsized title scroll.
        playlistTitleView.setSelected(true);
        backButton = (ImageView) findViewById(R.id.iv_immersive_back);
        shareButton = (ImageView) findViewById(R.id.iv_immersive_share);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 分享
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlaylistShareDialog();
            }
        });
        errorPage = (FrameLayout) findViewById(R.id.fl_error);
        errorRetryButton = (TextView) findViewById(R.id.tv_error_retry);
    }

    /**
     * When the player finishes an item and moves to the next, the request goes through
     * scrollToPosition. The list then scrolls and aligns that row before playback starts.
     */
    private void setUpPlayer() {
        playerManager = new ImmersivePlayerManager(this, feedRows);
        playerManager.setCallback(new ImmersivePlayerManager.ImmersivePlayerCallback() {
            @Override
            public void onPlayNext(int position) {
                scrollToPosition(position);
            }
        });
    }

    @WithTryCatchRuntime
    private void initAdapter() {
        layoutManager = new LinearLayoutManagerWrapper(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new ImmersiveAdapter(feedRows, LayoutInflater.from(this), this, playerManager);
        adapter.setListener(new ImmersiveAdapter.Listener() {
            @WithTryCatchRuntime
            @Override
            public void onShare(int position) {
                showShareDialog(position);
            }

            @WithTryCatchRuntime
            @Override
            public void onPosterClick(int position) {
                scrollToPosition(position);
            }

            @WithTryCatchRuntime
            @Override
            public void onShowComment(int position) {
                showCommentFragment(position);
            }

            // 收藏
            @WithTryCatchRuntime
            @Override
            public void onCollect(int position) {
                addOrRemoveCollect(UserManager.isLogined(), feedRows.get(position).mFeedInfo, plId);
            }
        });
        // Closing an ad looks again for a visible video, so playback goes on.
        adapter.setAdCallback(new ImmersiveAdapter.AdCallback() {
            @Override
            public void doAdClose() {
                findVideoToPlay();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Load-more requests the next page with the current pageNumber and appends a blank footer
        // row. If requestFeedList is already busy, only the footer is added.
        recyclerView.setLoadingData(new MGRecyclerView.LoadingData() {
            @Override
            public void loadData() {
                requestFeedList(plId, videoId, pageNumber, pageSource, playRefer);
                insertFooter();
            }
        });
        // 滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    findVideoToPlay();
                    if (scrollPending) {
                        scrollPending = false;
                        recyclerView.postDelayed(new Runnable() {
                            @WithTryCatchRuntime
                            @Override
                            public void run() {
                                scrollToPosition(currentPosition);
                            }
                        }, 100);
                    }
                }
            }

            @WithTryCatchRuntime
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the floating title's transparency in step with where the first visible row
                // is.
                setHoverTitleAlpha(layoutManager.findFirstVisibleItemPosition());
            }
        });
        // Turning off change animations makes notifyItemChanged, such as after feed details
        // arrive, rebind the row in place instead of crossfading it.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    /**
     * 寻找可播放的视频并上报可见条目的曝光
     */
    @WithTryCatchRuntime
    final void findVideoToPlay() {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        if (feedRows.size() == 0) { // 未拉取到任何数据
            return;
        }
        if (!playerManager.isCanAutoPlay()) { // 设置中关闭自动播放
            return;
        }
        // Both are NO_POSITION when nothing is visible. The loop then runs once with i = -1, and
        // the guard below skips it.
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        // 自动播放
        for (int i = start; i <= end; i++) {
            // 没有可见的item不处理
            if (start != RecyclerView.NO_POSITION && i < feedRows.size()) {
                // Returning here, when a visible position has no view, also skips the pool check
                // and the exposure report.
                ViewGroup itemView = (ViewGroup) layoutManager.findViewByPosition(i);
                if (itemView == null) { // 未寻找到当前item
                    return;
                }
                // 当前item的中点
                int itemCenterInScreen = 0;
                View container = itemView.findViewById(com.rallerel.player.R.id.immersive_item_fl_container);
                if (null != container) {
                    container.getLocationOnScreen(this.screenLocation);
                    itemCenterInScreen = screenLocation[1] + (container.getBottom() - container.getTop()) / 2;
                }
                // Plays the first visible row whose container center is below the title line. For
                // example, with a threshold of 255px, a container whose top is at 200 and whose
                // height is 300 has its center at 350 and plays. A row centered at 100 is skipped.
                if (itemCenterInScreen > hoverThreshold) {
                    // 中点在悬浮标题下方，执行播放
                    playerManager.startPlay(new VideoInfo2(i, itemView));
                    break;
                }
            }
        }

        // 数据池优化
        playerManager.checkDataPoolSize();

        // 没有可见的item则跳过
        if (start == RecyclerView.NO_POSITION) {
            return;
        }
        // 曝光
        JsonArray jsonArray = new JsonArray();
        for (int i = start; i < end; i++) {
            if (!TextUtils.isEmpty(feedRows.get(i).fdParams)) {
                JsonObject obj = new JsonObject();
                obj.addProperty("", feedRows.get(i).videoId);
                obj.addProperty("fdparam", feedRows.get(i).fdParams);
                jsonArray.add(obj);
            }
        }
        if (jsonArray.size() > 0) {
            exposureReporter.reportExposure(videoId, plId, jsonArray.toString());
        }
    }

    @WithTryCatchRuntime
    final void scrollToPosition(final int pos) {
        currentPosition = pos;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        // Scrolls the top row by the gap between its container top and the hover line. For
        // example, a container top at 400 with a threshold of 255 scrolls the content up by 145. A
        // row partly under the title gives a negative value and scrolls down.
        if (pos == first) { // 当前在顶部又点击了顶部
            // 判断当前view位置  没有完全出来的时候
            View itemView = layoutManager.getChildAt(0);
            if (itemView == null) {
                return;
            }
            FrameLayout container = (FrameLayout) itemView.findViewById(com.rallerel.player.R.id.immersive_item_fl_container);
            int[] itemLocation = new int[2];
            container.getLocationOnScreen(itemLocation);
            recyclerView.smoothScrollBy(0, itemLocation[1] - hoverThreshold);
        } else if (pos == feedRows.size() - 1) { // 滚动到末尾的时候，直接播放
            ViewGroup itemView = (ViewGroup) layoutManager.findViewByPosition(pos);
            playerManager.startPlay(new VideoInfo2(pos, itemView));
        } else {
            // Autoplay is enabled before scrolling, so the idle listener can start the target once
            // the scroll settles.
            playerManager.enableAutoPlay();
            // Because pos == first was handled above, this branch covers targets above the first
            // visible row. A coarse scroll brings them in, and the idle listener picks the video.
            if (pos <= first) { // 如果目标位置在首个可视item之前
                recyclerView.smoothScrollToPosition(pos);
            } else if (pos <= last) { // 如果目标位置在可视范围内
                int top;
                // For rows whose adapter type is 4, alignment uses the top of the row below. If
                // that row is the last visible one, the list scrolls one row further and sets
                // scrollPending, so the retry can measure it once it is laid out.
                if (adapter.getType(pos) == 4) {
                    if (pos == last) {
                        recyclerView.smoothScrollToPosition(pos + 1);
                        scrollPending = true;
                        return;
                    }
                    // getChildAt indexes on-screen children, so subtracting first turns an adapter
                    // position into a child index. For example, first = 3 and pos = 5 gives child
                    // 2.
                    top = recyclerView.getChildAt(pos + 1 - first).getTop();
                } else {
                    top = recyclerView.getChildAt(pos - first).getTop();
                }
                int smoothScrollBy = top - hoverThreshold;
                // A zero distance means the target is already aligned. No scroll and no idle event
                // will follow, so it is played directly.
                if (0 == smoothScrollBy) {
                    ViewGroup view = (ViewGroup) layoutManager.findViewByPosition(pos);
                    playerManager.startPlay(new VideoInfo2(pos, view));
                } else {
                    recyclerView.smoothScrollBy(0, smoothScrollBy);
                }
            } else { // 滚动一屏以上的距离
                // The target is more than a screen away. The coarse scroll is marked pending, so
                // the idle listener aligns it afterwards.
                recyclerView.smoothScrollToPosition(pos);
                scrollPending = true;
            }
        }
    }

    // 详情接口 更新界面数据
    @WithTryCatchRuntime
    final void requestFeedInfo(final int position) {
        if (getHttpTask() == null) {
            return;
        }
        final FeedListEntity.DataBean.RowBean bean = this.feedRows.get(position);
        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("", plId);
        imgoHttpParams.put("videoId", bean.videoId);
        // clipId is sent only when the row has a clip.
        if (null != bean.clip) {
            imgoHttpParams.put("clipId", bean.clip.clipId);
        }
        imgoHttpParams.put("playType", 6);
        (getHttpTask() != null ? getHttpTask() : httpClient).setUiCallback(true)
                .execute("http://mobile.api.media.example/feed/info", imgoHttpParams, new com.cyvenor.ui.channel.immersive.ImmersivePlayConstract.Response<FeedInfoEntity>() {
                    @Override
                    protected void onRespSuccess(FeedInfoEntity feedInfoEntity) {
                        if (feedInfoEntity != null) {
                            bean.mFeedInfo = feedInfoEntity.data;
                            adapter.notifyItemChanged(feedRows.indexOf(bean));
                        }
                    }

                    @WithTryCatchRuntime
                    @Override
                    protected void onRespError(int errorCode, String msg) {
                        reportUeecPageLoadFailed(errorCode, msg, this.mTraceObject);
                    }
                });
    }

    /**
     * Called by findCollect with the resolved collect state and the bean it has just updated.
     */
    public interface FindCollectListener {
        void onCollectResult(boolean isCollect, FeedInfoEntity.DataBean feedInfo);
    }

    // 列表接口 更新recycleView
    @WithTryCatchRuntime
    final void requestFeedList(String plId, final String videoId, final int pageCount, final int pageSource, int playRefer) {
        if (!canRequestList || isLoadingFeed) {
            return;
        }
        this.canRequestList = false;
        // Offline with an empty list shows the error page and reopens the gate, so the retry
        // button can request again.
        if (!NetworkUtil.isNetworkAvailable()) {
            if (feedRows.size() == 0) {
                canRequestList = true;
                showErrorPage();
            }
            return;
        }
        if (getHttpTask() == null) {
            return;
        }
        final long currentTime = System.currentTimeMillis();
        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("net", NetworkUtil.getNetworkType());
        imgoHttpParams.put("mod", DeviceUtil.getModel());
        imgoHttpParams.put("", DeviceUtil.getOsVersion());
        imgoHttpParams.put("", plId);
        imgoHttpParams.put("videoId", videoId);
        imgoHttpParams.put("playRefer", playRefer);
        imgoHttpParams.put("pageCount", pageCount);
        imgoHttpParams.put("playType", 6);
        if (pageSource != -1) {
            imgoHttpParams.put("pageSource", pageSource);
        }
        // While the first page is still outstanding, every pending request on this task is
        // cancelled before the new one is sent. The same task also serves the collect calls.
        HttpTask httpTask = (httpClient != null ? httpClient : getHttpTask());
        if (pageNumber == 1) {
            httpTask.cancelAll();
        }
        httpTask.setUiCallback(true)
                .execute("http://mobile.api.media.example/feed/list", imgoHttpParams, new com.cyvenor.ui.channel.immersive.ImmersivePlayConstract.Response<FeedListEntity>() {
                    @Override
                    protected void onRespSuccess(FeedListEntity feedListEntity) {
                        logMessage("feed list cost: " + (System.currentTimeMillis() - currentTime));
                        FeedListEntity.DataBean dataBean = feedListEntity.data;
                        if (null != dataBean && null != dataBean.rows) {
                            int indexInList = 0;
                            // 处理第一次的位置索引
                            boolean firstPage = feedRows.size() == 0;
                            if (firstPage) {
                                for (int i = 0; i < dataBean.rows.size(); i++) {
                                    if (TextUtils.equals(videoId, dataBean.rows.get(i).videoId)) {
                                        indexInList = i;
                                        ImmersivePlayActivity.this.currentVid = videoId;
                                        break;
                                    }
                                }
                            }
                            // New rows are appended after the old size and reported as one
                            // inserted range. For example, 10 existing rows plus 5 new ones are
                            // inserted at positions 10 to 14.
                            int start = feedRows.size();
                            feedRows.addAll(dataBean.rows);
                            adapter.notifyItemRangeInserted(start, dataBean.rows.size());

                            if (firstPage) {
                                final int targetIndex = indexInList;
                                // The scroll is posted, so it runs after the inserted rows are
                                // laid out and can be measured.
                                recyclerView.post(new Runnable() {
                                    @WithTryCatchRuntime
                                    @Override
                                    public void run() {
                                        scrollToPosition(targetIndex);
                                    }
                                });
                            }
                            pageNumber += 1;
                        } else if (feedRows.isEmpty()) {
                            showErrorPage();
                        }
                        // Reopens the gate and ends the load-more state on success and on error
                        // alike.
                        canRequestList = true;
                        recyclerView.loadComplete();
                    }

                    @WithTryCatchRuntime
                    @Override
                    protected void onRespError(int errorCode, String msg) {
                        if (feedRows.isEmpty()) {
                            showErrorPage();
                        }
                        recyclerView.loadComplete();
                        ImmersivePlayActivity.this.canRequestList = true;
                        reportUeecPageLoadFailed(errorCode, msg, this.mTraceObject);
                    }
                });
    }

    // 展示空白item
    @WithTryCatchRuntime
    final void insertFooter(){
        FeedListEntity.DataBean.RowBean rowBean = new FeedListEntity.DataBean.RowBean();
        feedRows.add(rowBean);
        adapter.notifyItemInserted(feedRows.size() - 1);
    }

    @WithTryCatchRuntime
    final void showErrorPage() {
        errorPage.setVisibility(View.VISIBLE);
        errorRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorPage.setVisibility(View.GONE);
                requestFeedList(plId, videoId, pageNumber, pageSource, playRefer);
            }
        });
    }

    @WithTryCatchRuntime
    @Override
    public void onBackPressed() {
        if (playerManager.isFullscreen()) {
            playerManager.onBackPressed();
            return;
        }
        // 依次关闭fragment
        if (null != sendCommentFragment && sendCommentFragment.isVisible()) {
            hideFragment(sendCommentFragment);
            sendCommentFragment = null;
            return;
        }
        if (null != replyCommentFragment && replyCommentFragment.isVisible()) {
            hideFragment(replyCommentFragment);
            replyCommentFragment = null;
            return;
        }
        if (null != magnifierFragment && magnifierFragment.isVisible()) {
            hideFragment(magnifierFragment);
            magnifierFragment = null;
            // 看图时暂停了播放，关闭后恢复
            if ( playerManager != null ) {
                playerManager.onResume(false);
            }
            return;
        }
        if (null != commentFragment) {
            // Returns true when the comment fragment closed an open detail view itself, which
            // takes up this press.
            if (commentFragment.dismissCommentDetail()) return;
            if (commentFragment.isVisible()){
                hideComment();
                return;
            }
        }
        super.onBackPressed();
    }

    @WithTryCatchRuntime
    final void hideAllFragment() {
        if (null != sendCommentFragment && sendCommentFragment.isVisible()) {
            hideFragment(sendCommentFragment);
            sendCommentFragment = null;
        }
        if (null != replyCommentFragment && replyCommentFragment.isVisible()) {
            hideFragment(replyCommentFragment);
            replyCommentFragment = null;
        }
        if (null != magnifierFragment && magnifierFragment.isVisible()) {
            hideFragment(magnifierFragment);
            magnifierFragment = null;
        }
        if (null != commentFragment && commentFragment.isVisible()) {
            hideFragment(commentFragment);
            commentFragment = null;
            DialogUtils.setViewVisibility(mLLContainer, View.GONE);
            ImmersivePlayerManager.sAutoNextDisabled = false;
        }
    }

    @WithTryCatchRuntime
    public void showCommentFragment(final int position) {
        if (feedRows == null || feedRows.isEmpty()
                || position < 0 || position >= feedRows.size()) {
            return;
        }
        DialogUtils.setViewVisibility(mLLContainer, View.VISIBLE);
        FeedListEntity.DataBean.RowBean rowBean = feedRows.get(position);

        if (null == commentFragment) {
            commentFragment = new ImmersiveCommentFragment();
            commentFragment.setCloseListener(new ImmersiveCommentFragment.CloseListener() {
                @WithTryCatchRuntime
                @Override
                public void onCloseComment() {
                    hideComment();
                }
            });
        }
        // 播放器宽度为屏幕宽度，高度每次按16:9重新计算
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFlPlayerContainer.getLayoutParams();
        int screenWidth = ScreenUtil.getScreenWidth((Context) this);
        layoutParams.height = screenWidth * 9 / 16;
        mFlPlayerContainer.setLayoutParams(layoutParams);
        mFlPlayerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideComment();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_VID", rowBean.videoId);
        commentFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.replace(R.id.flCommentContainer, commentFragment);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the transaction go through even after instance state has
        // been saved, instead of throwing.
        transaction.commitAllowingStateLoss();
        // This flag is static, so it affects every instance's player. hideComment and
        // hideAllFragment set it back.
        ImmersivePlayerManager.sAutoNextDisabled = true;
    }

    @WithTryCatchRuntime
    final void hideComment() {
        hideFragment(commentFragment);
        commentFragment = null;
        DialogUtils.setViewVisibility(mLLContainer, View.GONE);
        ImmersivePlayerManager.sAutoNextDisabled = false;
    }

    @WithTryCatchRuntime
    public void showSendCommentFragment(String subjectId) {
        if (!checkAccountCertification()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        sendCommentFragment = new SendCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SendCommentFragment.IMMERSIVE", true);
        bundle.putString("subjectId", subjectId);
        sendCommentFragment.setArguments(bundle);
        sendCommentFragment.setListener(new SendCommentFragment.Listener() {
            @Override
            public void onSend(boolean notify, String text, List<String> at, String imgPath, String imageUrl, boolean isFromVideoInfo) {
                hideFragment(sendCommentFragment);
                sendCommentFragment = null;
                if(commentFragment !=null){
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFlPlayerContainer.getLayoutParams();
                    int screenWidth = ScreenUtil.getScreenWidth((Context) ImmersivePlayActivity.this);
                    if (layoutParams.height != screenWidth * 9 / 16) {
                        layoutParams.height = screenWidth * 9 / 16;
                        mFlPlayerContainer.setLayoutParams(layoutParams);
                    }
                    commentFragment.onSendCompleted(imgPath,imageUrl,text,at,notify);
                }
            }
        });

        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.replace(R.id.flSendContainer, sendCommentFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    public void showReplyCommentFragment(final String videoId, CommentEntity.Data.Comment content, final int position) {
        if (!checkAccountCertification()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        replyCommentFragment = new ReplyCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parent_comment", content);
        replyCommentFragment.setArguments(bundle);
        replyCommentFragment.setReplyCallback(new ReplyCommentFragment.ReplyCallback() {
            @Override
            public void onSuccess(List<String> atUser, String imgPath, String imageUrl, String content, boolean replyWithAdd) {
                hideFragment(replyCommentFragment);
                replyCommentFragment = null;
                if (commentFragment != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFlPlayerContainer.getLayoutParams();
                    int screenWidth = ScreenUtil.getScreenWidth((Context) ImmersivePlayActivity.this);
                    if (layoutParams.height != screenWidth * 9 / 16) {
                        layoutParams.height = screenWidth * 9 / 16;
                        mFlPlayerContainer.setLayoutParams(layoutParams);
                    }
                    commentFragment.onReply(videoId, position, imgPath, imageUrl, content, atUser, replyWithAdd);
                }
            }
        });

        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.replace(R.id.flSendContainer, replyCommentFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    public void showCommentPicFragment(final ArrayList<String> imageUrls, final int currentPos) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        magnifierFragment = MagnifierPhotoFragment.newInstance(imageUrls, currentPos);
        magnifierFragment.setDismissListener(new MagnifierPhotoFragment.DismissListener() {
            @WithTryCatchRuntime
            @Override
            public void onDismiss() {
                // 看图结束后恢复播放
                if ( playerManager != null ) {
                    playerManager.onResume(false);
                }
            }
        });

        transaction.setCustomAnimations(R.anim.scale_center_to_edge, R.anim.scale_edge_to_center);
        transaction.replace(R.id.flSendContainer, magnifierFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        if ( playerManager != null ) {
            playerManager.onPause();
        }
    }

    @WithTryCatchRuntime
    final void hideFragment(RootFragment fragment) {
        if (fragment == null || fragment.isViewDestroyed() || !fragment.isVisible()) {
            return;
        }
        FragmentUtil.executePendingTransactions(getSupportFragmentManager());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    public boolean checkAccountCertification() {
        if (UserManager.isLogined()) {
            if (!ImgoLoginDataProvider.isCertificationEnabled()) {
                return true;
            }
            if (Objects.requireNonNull(UserManager.getInstance().getUserInfo()).iscert == 1) {
                return true;
            }
            DialogUtils.dismissDialog(bindPhoneDialog);
            bindPhoneDialog = new CommonDialog(ImmersivePlayActivity.this);
            bindPhoneDialog.setContent((CharSequence) getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title))
                    .setLeftButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                    .setRightButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                    .setCancelOnBack(true)
                    .setCancelOnOutside(true)
                    .setCallback(new CommonDialog.Callback() {
                        @Override
                        public void onLeftClick() {
                            DialogUtils.dismissDialog(bindPhoneDialog);
                        }

                        @Override
                        public void onRightClick() {
                            // 去绑定手机号
                            DialogUtils.dismissDialog(bindPhoneDialog);
                            LoginEntry.startBindPhone(ImmersivePlayActivity.this);
                        }
                    });
            bindPhoneDialog.showDialog();
        } else {
            // 走登录流程
            LoginEntry.startLogin(23);
        }
        return false;

    }

    @WithTryCatchRuntime
    @Override
    public void backToFront() {
        super.backToFront();
        fromBackground = true;
    }

    @WithTryCatchRuntime
    @Override
    protected void onResume() {
        super.onResume();
        if ( playerManager != null ) {
            playerManager.onResume(fromBackground);
        }
        // Measured from onStop. For example, stopping at T and resuming at T+45s resets the
        // session, while T+20s keeps it.
        if (fromBackground && (System.currentTimeMillis() - stopTime > 30000L)) {
            // 后台超过30秒，重置会话
            AnalyticsTracker.getInstance().setRefSessionId(null);
            cachedUserId = 0;
            AnalyticsTracker.getInstance().setUserId(cachedUserId);
            sessionHelper.resetSession();
        }
        fromBackground = false;
        runDelayed(new Runnable() {
            @Override
            public void run() {
                findVideoToPlay();
            }
        }, 500L);
        PvTracker.setPage("", "");
        BasePvLob lob = new BasePvLob();
        ReportManager.getInstance().reportPv("v_immerse", lob);
    }

    @Override
    @WithTryCatchRuntime
    protected void onPause() {
        super.onPause();
        if ( playerManager != null ) {
            playerManager.onPause();
        }
    }

    @WithTryCatchRuntime
    final void subscribeMqtt(String plId, String vid) {
        String topic = MgMqttUtils.getTopic(plId, vid);
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        if (!TextUtils.equals(topic, lastMqttTopic) && getRedPacketManager() != null) {
            // 切换话题时取消当前定时器
            getRedPacketManager().cancelCountdown();
        }
        lastMqttTopic = topic;
    }

    @Override
    @WithTryCatchRuntime
    protected void onStop() {
        super.onStop();
        // Read by onResume for the 30-second session reset.
        stopTime = System.currentTimeMillis();
    }

    @Override
    @WithTryCatchRuntime
    protected void onDestroy() {
        playerManager.destroy();
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    @WithTryCatchRuntime
    final void showShareDialog(final int pos) {
        if (feedRows == null || feedRows.isEmpty()) {
            return;
        }
        FeedListEntity.DataBean.RowBean bean = feedRows.get(pos);
        if (null == bean.mFeedInfo) {
            // 详情数据尚未加载
            return;
        }
        final FeedInfoEntity.DataBean mDetailDataBean = bean.mFeedInfo;
        if (null == mDetailDataBean.getShareInfo()) {
            return;
        }
        String url = "";
        if (!TextUtils.isEmpty(mDetailDataBean.getShareInfo().url)) {
            url = String.format("", mDetailDataBean.getShareInfo().url, "");
        }
        ShareInfo shareInfo = new ShareInfo(mDetailDataBean.getShareInfo().image,
                mDetailDataBean.getShareInfo().title, url,
                mDetailDataBean.getShareInfo().desc);
        shareInfo.setValue("10")
                .setVideoShare(true)
                .setNeedReportShareSuccess(true);
        if (mDetailDataBean.getDownloadable() == 1) {
            DownloadModel model = DownloaderManager.getInstance().existDownload(NumberUtil.parseInt(bean.videoId));
            if (model == null) {
                shareInfo.setTypeList(ShareTypes.getTypeList(23));
            } else if (model.isDownloadComplete()) {
                shareInfo.setTypeList(ShareTypes.getTypeList(24));
            } else {
                shareInfo.setTypeList(ShareTypes.getTypeList(25));
            }
        } else {
            shareInfo.setTypeList(ShareTypes.getTypeList(26));
        }
        shareInfo.vid = bean.videoId;
        // The dialog hook reports a share event for this video. Auto-advance to the next video is
        // then switched off.
        MGShareActivity.goShare(ImmersivePlayActivity.this, shareInfo, 0, new NewShareDialog(ImmersivePlayActivity.this) {
            @Override
            public void onFAGShare(Activity activity, String s) {
                reportShareEvent(mDetailDataBean.getVideoId());
            }
        });
        ImmersivePlayerManager.sAutoNextDisabled = true;
    }

    @WithTryCatchRuntime
    final void showPlaylistShareDialog() {
        String url = "";
        if (playerManager.getShareInfo() == null) {
            LogUtil.error(TAG, "call showPlaylistShareDialog,but ShareInfo was null.");
            return;
        }
        if (!TextUtils.isEmpty(playerManager.getShareInfo().url)) {
            url = String.format("", playerManager.getShareInfo().url, "");
        }
        ShareInfo shareInfo = new ShareInfo(playerManager.getShareInfo().image, playerManager.getShareInfo().title, url, playerManager.getShareInfo().desc);
        shareInfo.setValue("10")
                .setVideoShare(false)
                .setNeedReportShareSuccess(false);
        shareInfo.setTypeList(ShareTypes.getPlaylistTypeList());
        MGShareActivity.goShare(this, shareInfo, 0, NewShareHelper.getInstance().createShareDialog(ImmersivePlayActivity.this));
    }

    @WithTryCatchRuntime
    final void requestFeedDownload(final FeedInfoEntity.DataBean infoBean) {
        if (null == infoBean) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("videoId", infoBean.getVideoId());
        params.put("clipId", infoBean.getClipId());
        params.put("", plId);
        params.put("dataType", 0);
        params.put("playType", 6);
        getHttpTask()
                .setUiCallback(true)
                .execute("http://mobile.api.media.example/feed/download", params, new com.cyvenor.ui.channel.immersive.ImmersivePlayConstract.Response<DownloadListEntity>() {
                    @WithTryCatchRuntime
                    @Override
                    protected void onRespSuccess(DownloadListEntity result) {
                        addDownload(infoBean, result.data);
                    }

                    @Override
                    protected void onRespError(int errorCode, String msg) {
                        ImmersivePlayActivity.this.reportUeecPageLoadFailed(errorCode, msg, this.mTraceObject);
                    }
                });
    }

    @WithTryCatchRuntime
    final boolean addDownload(final FeedInfoEntity.DataBean infoModelBean, final DownloadListEntity.DataBean data) {
        if (infoModelBean == null || data == null || data.list == null || data.list.isEmpty()) {
            LogUtil.info(TAG, "addToDownloadList - data err");
            return false;
        }
        // Only the first entry of the returned list is used. init picks its source from the VIP
        // flag and the quality index.
        DownloadItemBean itemBean = new DownloadItemBean(data.list.get(0));
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        boolean isVip = (userInfo != null) && userInfo.isLogined() && userInfo.isVIP();
        itemBean.init(isVip, qualityIndex);
        DownloadListEntity.DataBean.ListBean listBean = itemBean.listBean;
        if (listBean == null) {
            LogUtil.info(TAG, "addToDownloadList - data err");
            return false;
        }
        if (!StorageUtil.hasSdcard()) {
            LogUtil.info(TAG, "addToDownloadList - can't find sdcard");
            ToastUtils.show(R.string.can_not_find_sd_card);
            return false;
        }
        // 全vip剧
        if (listBean.isVip == 1 && !isVip) {
            LogUtil.info(TAG, "addToDownloadList - collection need vip");
            final String videoId = infoModelBean.getVideoId();
            final String clipId = infoModelBean.getClipId();
            final String fstlvlId = infoModelBean.getFstlvlId();
            DialogUtils.dismiss(vipDownloadDialog);
            vipDownloadDialog = new ConfirmDialog2(this);
            vipDownloadDialog.setMessage(R.string.download_vip_only1);
            vipDownloadDialog.setNegativeButton(R.string.download_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismiss(vipDownloadDialog);
                }
            });
            vipDownloadDialog.setPositiveButton(R.string.wanna_pay_vip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismiss(vipDownloadDialog);
                    String url = getMPPOpenVIPUrl(videoId, clipId, "", fstlvlId, "");
                    if (!TextUtils.isEmpty(url)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
            });
            return false;
        }
        if (listBean.status == 0) {
            LogUtil.info(TAG, "addToDownloadList - copyright limited");
            ToastUtils.show(R.string.video_download_not_available);
            return false;
        }
        if (!itemBean.hasValidSource) {
            LogUtil.info(TAG, "addToDownloadList - no valid source");
            // Brackets the quality name for the message; a name X becomes [X]. It stays empty when
            // no name was resolved.
            String qualityString = TextUtils.isEmpty(qualityName) ? "" : '[' + qualityName + ']';
            ToastUtils.showText(String.format(getResources().getString(R.string.download_no_valid_definition),
                    qualityString));
            return false;
        }
        if (itemBean.needVip && !isVip) {
            LogUtil.info(TAG, "addToDownloadList - source need vip");
            final String videoId = listBean.videoId;
            final String clipId = listBean.clipId;
            final String fstlvlId = infoModelBean.getFstlvlId();
            DialogUtils.dismiss(vipDownloadDialog);
            vipDownloadDialog = new ConfirmDialog2(this);
            String qualityString = TextUtils.isEmpty(qualityName) ? "" : '[' + qualityName + ']';
            String text = String.format(getResources().getString(R.string.download_vip_only2), qualityString);
            vipDownloadDialog.setMessageText(text);
            vipDownloadDialog.setNegativeButton(R.string.download_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismiss(vipDownloadDialog);
                }
            });
            vipDownloadDialog.setPositiveButton(R.string.wanna_pay_vip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismiss(vipDownloadDialog);
                    String url = getMPPOpenVIPUrl(videoId, clipId, "", fstlvlId, "");
                    if (!TextUtils.isEmpty(url)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
            });
            return false;
        }
        // When there is no current directory, the directories are set up again once before giving
        // up.
        if (DownloadDirManager.getInstance().getCurrentDir() == null) {
            MLog.d("20", TAG, "no cur dir, ask DownloadDirManager to initialize dirs again");
            DownloadDirManager.getInstance().initialize();
        }
        DownloadDirInfo currentDir = DownloadDirManager.getInstance().getCurrentDir();
        if (currentDir == null) {
            MLog.d("20", TAG, "still no cur dir, return");
            ToastUtils.show(R.string.cache_dir_no_cur_dir);
            return false;
        }
        if (!DownloadDirManager.getInstance().isWritable(currentDir.path)) {
            MLog.d("20", TAG, "dir can't write! info: " + currentDir.toString());
            ToastUtils.show(R.string.cache_dir_cant_write);
            return false;
        }
        // 有下载地址
        if (data.videoDomains != null && !data.videoDomains.isEmpty()) {
            DownloadListEntity.DataBean.ListBean.DownloadUrlBean downloadUrlBean = itemBean.getDownloadUrl(qualityIndex);
            if (downloadUrlBean == null) {
                LogUtil.info(TAG, "addToDownloadList - no download url");
                ToastUtils.show(R.string.unable_to_get_download_url);
                return false;
            }
            String downloadPath = currentDir.path;
            // Adds a trailing separator, so "/sdcard/dl" becomes "/sdcard/dl/".
            if (!downloadPath.endsWith(File.separator)) {
                downloadPath = downloadPath.concat(File.separator);
            }
            // For media type 0, the path ends in a hash of the video id plus desc, so each video
            // gets its own target.
            if (DownloaderManager.getInstance().getMediaType() == 0) {
                downloadPath = downloadPath + HashUtil.hash(listBean.videoId + listBean.desc) + "";
            }
            MLog.d("20", TAG, "new file task : " + downloadPath);
            LogUtil.info(TAG, "addToDownloadList - file path:" + downloadPath);
            DownloadInfo downloadInfo = new DownloadInfo();
            // The task is queued even with a zero id, and a zero id is reported afterwards as a
            // download error.
            int videoId = NumberUtil.parseInt(listBean.videoId);
            downloadInfo.setVideoId(videoId);
            downloadInfo.setStatus(0);
            downloadInfo.setSeriesId(infoModelBean.getSeriesId());
            downloadInfo.setClipId(infoModelBean.getClipId());
            downloadInfo.setPlId(plId);
            downloadInfo.setPlayPriority(infoModelBean.getPlayPriority());
            downloadInfo.setErrorCode(-1);
            downloadInfo.setExtra("");
            downloadInfo.setCover(listBean.image);
            downloadInfo.setCompletedSize(0L);
            downloadInfo.setTotalSize(0L);
            downloadInfo.setProgress(0);
            downloadInfo.setSpeed(0);
            downloadInfo.setVideoIndex(listBean.videoIndex);
            downloadInfo.setImage(listBean.image);
            downloadInfo.setName(listBean.name);
            downloadInfo.setDefinition(qualityIndex);
            downloadInfo.setDomains(DownloadInfo.joinDomains(data.videoDomains));
            downloadInfo.setSourceType(2);
            downloadInfo.setFilePath(downloadPath);
            downloadInfo.setFileSize(downloadUrlBean.fileSize);
            downloadInfo.setFname(listBean.fname);
            downloadInfo.setNdesc(listBean.ndesc);
            downloadInfo.setNname(listBean.nname);
            downloadInfo.setNtitle(listBean.ntitle);
            downloadInfo.setMediaType(DownloaderManager.getInstance().getMediaType());
            ToastUtils.show(R.string.add_to_download_list);
            DownloaderManager.getInstance().addDownload(downloadInfo,0);
            if(videoId == 0){
                DownloadErrorReporter.report(downloadInfo, "add download database");
            }
            MLog.d("20", TAG, String.format("", listBean.videoId, listBean.name, String.valueOf(qualityIndex), downloadPath, downloadUrlBean.fileSize, downloadInfo.taskId, String.valueOf(DeviceInfo.getDownloadDirType())));
            return true;
        } else {
            LogUtil.info(TAG, "addToDownloadList - no download domain");
            ToastUtils.show(R.string.unable_to_get_download_url);
        }
        return false;
    }

    @WithTryCatchRuntime
    final String getMPPOpenVIPUrl(String vid, String clipId, String seriesId, String fstlvlId, String payPurpose) {
        VipStatistics vipStatistics = VipStatistics.getInstance(ImgoApplication.getContext());
        vipStatistics.setFromType("0");
        String url = vipStatistics.buildVipUrl(vid, GlobalConstants.APP_TYPE, DeviceUtil.getVersionName(), DeviceUtil.getDeviceId(), "", clipId, "", seriesId, fstlvlId, "", payPurpose, "", "vip", "0", "", "");
        return url;
    }

    /**
     * 收藏或取消收藏
     * @param isLogin 是否已登录，已登录走服务端，否则走本地库
     */
    @WithTryCatchRuntime
    private void addOrRemoveCollect(boolean isLogin, final FeedInfoEntity.DataBean infoBean, String plId) {
        if (null == httpClient || null == infoBean) {
            return;
        }
        final String videoId = infoBean.getVideoId();
        final String clipId = infoBean.getClipId();
        final boolean isCollected;
        if (isLogin) {
            if (infoBean.getServerCollectStatus() == -1) {
                return;
            }
            isCollected = (infoBean.getServerCollectStatus() == 1);
        } else {
            if (infoBean.getLocalCollectStatus() == -1) {
                return;
            }
            isCollected = (infoBean.getLocalCollectStatus() == 1);
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (isCollected) {
            stringBuilder.append("status=2");
        } else {
            stringBuilder.append("status=1");
        }
        stringBuilder.append("&perman=1");
        String result = "";
        try {
            result = URLEncoder.encode(stringBuilder.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.error(TAG, e.getMessage());
        }
        EventClickData event = new EventClickData("btclick", "1", result);
        BigDataReporter2.getInstance().sendClick(event);
        if (isCollected) {
            if (isLogin) {
                UserVideoCollectUtil.removeCollect(httpClient, new UserVideoCollectUtil.OnUserVideoCollectListener() {
                    @WithTryCatchRuntime
                    @Override
                    public void onEdit(boolean success) {
                        // 删除
                        if (success) {
                            infoBean.setServerCollectStatus(0);
                            ToastUtils.show(com.rallerel.player.R.string.video_remove_collect_success);
                        }
                    }
                }, plId, clipId, videoId);
            } else {
                // A local removal deletes the record at once and updates the status without
                // waiting for a callback. The other three paths update the status only in their
                // callbacks.
                CollectRecord collectRecord = new CollectRecord();
                collectRecord.type = 2;
                collectRecord.plId = plId;
                collectRecord.videoId = videoId;
                CollectDbHelper.getInstance(ImgoApplication.getContext()).delete(collectRecord);
                infoBean.setLocalCollectStatus(0);
                ToastUtils.show(com.rallerel.player.R.string.video_remove_collect_success);
            }
        }  else {
            if (isLogin) {
                UserVideoCollectUtil.addCollect(httpClient, new UserVideoCollectUtil.OnUserVideoCollectListener() {
                    @Override
                    public void onEdit(boolean success) {
                        // 收藏
                        if (success) {
                            infoBean.setServerCollectStatus(1);
                        }
                    }
                }, plId, clipId, videoId);
            } else {
                UserVideoCollectUtil.addLocalCollect(httpClient, new UserVideoCollectUtil.OnUserVideoCollectListener() {
                    @Override
                    public void onEdit(boolean success) {
                        if (success) {
                            infoBean.setLocalCollectStatus(1);
                        }
                    }
                }, plId, clipId, videoId);
            }
        }
    }

    private void logMessage(String msg) {
        MLog.i("190", TAG, msg);
    }

    /**
     * 查询收藏状态，更新条目数据后刷新列表
     */
    @WithTryCatchRuntime
    public void findCollect(boolean isLogin, final FeedInfoEntity.DataBean infoBean, String plId, final FindCollectListener listener) {
        if (null == httpClient || null == infoBean) {
            return;
        }
        final String videoId = infoBean.getVideoId();
        final String clipId = infoBean.getClipId();

        if (isLogin) {
            UserVideoCollectUtil.queryCollect(httpClient, new UserVideoCollectUtil.OnUserVideoCollectListener() {
                @Override
                public void onFind(boolean success) {
                    if (success) {
                        infoBean.setServerCollectStatus(1);
                    } else {
                        infoBean.setServerCollectStatus(0);
                    }
                    if (listener != null) {
                        listener.onCollectResult(success, infoBean);
                    }
                }

            }, plId, clipId, videoId);
        } else {
            CollectRecord collectRecord = new CollectRecord();
            collectRecord.type = 2;
            collectRecord.plId = plId;
            collectRecord.videoId = videoId;

            boolean isCollected = CollectDbHelper.getInstance(AppContext.getContext()).contains(collectRecord);
            if (isCollected) {
                infoBean.setLocalCollectStatus(1);
            } else {
                infoBean.setLocalCollectStatus(0);
            }
            if (listener != null) {
                listener.onCollectResult(isCollected, infoBean);
            }
        }
        // 刷新列表
        recyclerView.post(new Runnable(){
            @Override
            public void run(){
                adapter.notifyDataSetChanged();
            }
        });
    }

    @WithTryCatchRuntime
    final void handleTheme(FeedListEntity.DataBean.Extra extra){
        playerManager.setExtraData(extra);
        ((ThemeService) ServiceLocator.getService(this, 2)).applyTheme(this, playerManager.isNightTheme());
        setHoverBackground();
        setHoverTitle();
        setHoverIcon();
        hoverTitleContainer.post(new Runnable() {
            @Override
            public void run() {
                setHoverTitleAlpha(layoutManager.findFirstVisibleItemPosition());
            }
        });
    }

    @WithTryCatchRuntime
    final void setHoverTitleAlpha(final int pos) {
        float alpha = 1f;
        final boolean isNoPic = TextUtils.isEmpty(playerManager.getBgImg());
        // 没有背景图或首项不在顶部时，悬浮标题完全显示
        if (!isNoPic && pos == 0) {
            View view = layoutManager.getChildAt(0);
            if (view == null) {
                return;
            }
            TextView titleView = (TextView) view.findViewById(R.id.tv_immersive_playlist_title_header);
            if (titleView == null) {
                return;
            }
            titleView.getLocationOnScreen(viewLocation);
            int top = viewLocation[1];
            if (top <= hoverThreshold) {
                // An int divided by the float line height is float division, so partial alpha
                // values survive.
                alpha = (hoverThreshold - top) / titleLineHeight;
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 1) {
                    alpha = 1;
                }
            } else {
                alpha = 0;
            }
        }
        hoverTitleContainer.setAlpha(alpha);
    }

    @WithTryCatchRuntime
    private void setHoverTitle() {
        playlistTitleView.setText(playerManager.getTitle());
        boolean isNightTheme = playerManager.isNightTheme();
        if (isNightTheme) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                playlistTitleView.setTextColor(getColor(com.teltenix.R.color.color_FFFFFF));
            } else {
                playlistTitleView.setTextColor(getResources().getColor(com.teltenix.R.color.color_FFFFFF));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                playlistTitleView.setTextColor(getColor(com.teltenix.R.color.color_000000));
            } else {
                playlistTitleView.setTextColor(getResources().getColor(com.teltenix.R.color.color_000000));
            }
        }
    }

    @WithTryCatchRuntime
    private void setHoverBackground() {
        String color = playerManager.getBgColor();
        if (!TextUtils.isEmpty(color)) {
            hoverTitleContainer.setBackgroundColor(Color.parseColor(color));
        }
    }

    @WithTryCatchRuntime
    private void setHoverIcon() {
        boolean isNightTheme = playerManager.isNightTheme();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backButton.setImageDrawable(getDrawable(isNightTheme ? R.drawable.icon_immersive_back_dark : R.drawable.icon_immersive_back));
            shareButton.setImageDrawable(getDrawable(isNightTheme ? R.drawable.icon_immersive_share_dark : R.drawable.icon_immersive_share));
        } else {
            backButton.setImageDrawable(getResources().getDrawable(isNightTheme ? R.drawable.icon_immersive_back_dark : R.drawable.icon_immersive_back));
            shareButton.setImageDrawable(getResources().getDrawable(isNightTheme ? R.drawable.icon_immersive_share_dark : R.drawable.icon_immersive_share));
        }
    }

    private void reportShareEvent(String vId){
        // Skips an empty video id. The reporter and click data are created once and reused, while
        // each event gets a fresh UUID.
        if( TextUtils.isEmpty(vId)){
            return ;
        }
        if(statisticsManager == null){
            statisticsManager = BigDataReporter2.getInstance();
        }
        if(shareClickData == null){
            shareClickData = new EventClickData("share", "10");
        }
        statisticsManager.sendShareClick(shareClickData, vId, GlobalConfig3.getInstance().pageName, GlobalConfig3.getInstance().pageModule, UUID.randomUUID().toString());
    }

    /**
     * 用来上报页面加载失败
     *
     * @param errorCode
     * @param msg
     * @param traceObject
     */
    @WithTryCatchRuntime
    final void reportUeecPageLoadFailed(int errorCode, String msg, HttpTraceObject traceObject) {
        if (traceObject == null) {
            return;
        }

        OtherErrorData otherErrorData = new OtherErrorData(
                traceObject.getHttpStatus(),
                errorCode,
                msg,
                traceObject.getFinalUrl()
        );
        ErrorReporter.report("",
                otherErrorData.toJson());
    }
}
