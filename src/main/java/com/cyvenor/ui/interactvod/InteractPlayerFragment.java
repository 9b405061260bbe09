/*
 * Hosts an interactive on-demand video player in a fragment and drives its load sequence: an auth
 * request supplies rights and definition options, the interaction manager is started with a
 * PlayConfig, and that manager then asks back through string events for play URLs. Those URLs come
 * from a source request and a dispatch request with host-backup retry, optionally passed through a
 * free-URL step. Shared fields (ids, authData, definition, requestTask, hostBackupIndex) link
 * these callbacks. Episode lists from the host page feed a selection overlay and auto-advance. A
 * self-rescheduling handler message polls a credits toast while resumed.
 */
package com.cyvenor.ui.interactvod;

import app.core.AppContext;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.rallerel.imgo.AnalyticsTracker;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.database.dao3.WatchRecord;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.h5.callback.H5Callback2;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.FeedbackUrlUtil;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.mpdt.data.MpdtState;
import com.rallerel.mpdt.report.DispatchReporter;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerRecommendEntity;
import com.rallerel.player.bean.PlayerUrlEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.PlayerVideoEntity;
import com.rallerel.player.callback.PlayerDataCallback;
import com.rallerel.player.callback.PlayerPageCallback;
import com.rallerel.player.report.proxy.VodReportProxy;
import com.rallerel.player.utils.PlayerModeUtil;
import com.rallerel.player.utils.ViewUtils;
import com.rallerel.player.widget.CreditsToastManager;
import com.rallerel.player.widget.ScreenOrientationContainer;
import route.Router.RouterBuilder;
import com.velroZo.api.config.PlayConfig;
import com.velroZo.api.model.PlayError;
import com.velroZo.api.model.PlaySource;
import com.velroZo.api.model.PlayUrlRequest;
import com.velroZo.bean.GetSourceData;
import com.velroZo.bean.SourceEntry;
import com.renvivel.interact.AdsEvent;
import com.renvivel.interact.InteractAdsListener;
import com.renvivel.interact.InteractAdsManager;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.PositiveMutual;
import com.teltenix.platform.core.AdPlatform;
import com.teltenix.reporter.ConversionReporter;
import com.teltenix.reporter.ConvertionType;
import com.cyvenor.common.share.ShareCallback;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.personalcenter.account.AccountHelper;
import com.cyvenor.personalcenter.record.LocalPlayRecordHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.support.ServiceLocator;
import com.cyvenor.support.fullscreen.IFullScreenHelper;
import com.cyvenor.task.HttpCallback;
import com.cyvenor.task.HttpExecutor;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.browser.WebViewFragment;
import com.cyvenor.ui.channel.immersive.ImmersivePlayActivity;
import com.cyvenor.ui.interactvod.data.InteractVodAuthResponse;
import com.cyvenor.ui.interactvod.data.InteractVodGetSourceResponse;
import com.cyvenor.ui.interactvod.player.InteractVodPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Receives three kinds of callback. The host page supplies episode lists and video info through
 * the data callbacks. The screen container reports orientation changes. The player reports URL
 * refreshes and play errors through its PlayerCallback.
 */
public class InteractPlayerFragment extends BaseFragment2 implements PlayerDataCallback,
        ScreenOrientationContainer.OrientationChangeListener, InteractVodPlayer.PlayerCallback {
    /**
     * Handler message id used both to trigger and to cancel the credits toast poll. onResume posts
     * it, onPause removes it, and the toast response either re-posts it with a delay or removes
     * it.
     */
    private static final int MESSAGE_CREDITS_TOAST = 0x1234;
    /**
     * Kept in a field so that opening a new download prompt can first dismiss one that is still
     * showing.
     */
    CommonDialog downloadDialog;
    /**
     * Episode list delivered by currentList and extended by selectionMoreData. The selection
     * overlay indexes into it, and playNext searches it for the current videoId.
     */
    private List<PlayerVideoBean> videoList;
    private CategoryBean category;
    private FrameLayout playerContainer;
    private InteractVodPlayer player;
    private ScreenOrientationContainer screenContainer;
    private InteractSelectionView selectionView;
    /**
     * The id fields start empty. loadVideo overwrites them, and the auth response then overwrites
     * them again.
     */
    private String videoId = "";
    private String clipId = "";
    /**
     * Read only when initAdsPlayer builds the PlayConfig. It is set only by loadVideoWithHash, so
     * later plain loadVideo calls keep the previous hash.
     */
    @Nullable
    private String ivpHash;
    private HttpTask httpClient;
    private HttpExecutor taskExecutor;
    /**
     * Single handle shared by the auth and source requests. Each new request of either kind
     * cancels the one before it. Dispatch and credits requests are not stored here and are never
     * cancelled through it.
     */
    private HttpCallback requestTask;
    /**
     * Latest auth payload, stored from a successful response and also from a failed response that
     * carries data. Definition picking, the source request and free-URL requests all read it.
     */
    private InteractVodAuthResponse.DataBean authData;
    private InteractAdsManager adManager;
    private VodReportProxy reportProxy;
    private PlayerInfoEntity.VideoInfo videoInfo;
    /**
     * Lets doVipProcess choose between two actions. When true, refreshing the manager's user state
     * is enough; when false, a full reset and re-auth are needed. It is set true on auth success
     * and on a failed response that carries an aaa block.
     */
    private boolean hasAuthData;
    private PlayerPageCallback playerCallback;
    /**
     * Set by the host through isPlayLastOne. The manager reads its negation through hasNext.
     */
    public boolean isLastOne;
    /**
     * Number of free-URL callbacks still outstanding in downloadThenPlay. The sources go to the
     * manager only when it reaches zero.
     */
    private int pendingSourceRequests = 0;
    /**
     * Chosen by getBestDefinition when sources are requested. The same value is reused for
     * dispatch reports, retry sources, free-URL results and player error reports.
     */
    private int definition;
    private IFullScreenHelper fullScreenHelper;
    /**
     * Registered in onInitializeData and removed in onDestroy. It reacts only when the user is
     * VIP, and it posts doVipProcess to the UI thread through runOnUiThread.
     */
    private UserManager.UserInfoListener userInfoListener = new UserManager.UserInfoListener() {
        @Override
        public void onUserInfoChanged(@Nullable UserInfo info) {
            if (UserManager.isVip() && null != mActivity) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doVipProcess();
                    }
                });
            }
        }
    };
    /**
     * Source most recently started by the start_branch_player event. Its reportKey tags
     * refresh-URL and play-error reports.
     */
    private PlaySource currentSource;
    /**
     * Set when a VIP change arrives while the fragment is not resumed; onResume consumes it.
     */
    private boolean pendingVipProcess;
    /**
     * Ensures currentList picks a starting episode only on the first list delivered after UI
     * setup.
     */
    private boolean firstListPending = true;
    /**
     * Index into the current source's hostBackup list. It resets to 0 on each fresh
     * request_play_url, advances on each dispatch failure, and resets again after the last host
     * fails.
     */
    private int hostBackupIndex = 0;

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.player.R.layout.fragment_interact_player;
    }

    /**
     * Builds the view stack. The layout's container holds a ScreenOrientationContainer sized 16:9
     * from the screen width. Inside it, a blank view sits under the player. For example, a 1080 px
     * wide screen gives 1080*9/16 = 607 px by integer division. The method also creates the
     * manager, the player, the HTTP client, the free-URL helper setup and the full-screen helper.
     */
    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        // Returning here leaves adManager, player and screenContainer unset, and later methods
        // dereference them.
        if (getActivity() == null) {
            return;
        }
        firstListPending = true;
        adManager = AdPlatform.getInstance().createAdsManager();
        playerContainer = (FrameLayout) view.findViewById(com.rallerel.player.R.id.flContainer);
        screenContainer = new ScreenOrientationContainer(getContext(), false, true);
        screenContainer.setOrientationChangeListener(this);
        playerContainer.addView(screenContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getScreenWidth(getContext()) * 9 / 16));
        // The player uses texture rendering without OpenGL, with loop mode on and forced texture
        // reuse.
        IVideoView.Configuration configuration = new IVideoView.Configuration();
        configuration.enableTexture = true;
        configuration.opengl = false;
        configuration.isLoopMode = true;
        configuration.forceReuseTexture = true;
        configuration.renderViewType = 2;
        player = new InteractVodPlayer(getActivity(), configuration, this);
        player.setBackgroundColor(Color.BLACK);
        // FrameLayout draws children in the order they are added. The blank view is added first,
        // so it stays beneath the player.
        View view1 = new View(getContext());
        screenContainer.addView(view1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        screenContainer.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Only a host implementing PlayerPageCallback is captured. doPlayNext, onLoadMore,
        // onItemClick and onScreenOrientationChange later call it without a null check.
        if (getActivity() instanceof PlayerPageCallback) {
            playerCallback = (PlayerPageCallback) getActivity();
        }
        taskExecutor = new HttpExecutor(ThreadManager.getSystemExecutorServiceForVod(), false);
        httpClient = new HttpTask(AppContext.getContext(), taskExecutor, null);
        // Initializes the free-URL helper and disables its automatic requests. pickDefinition and
        // downloadThenPlay read its shared definitions list afterwards.
        BroadcastActions.init("1", false, true, (BroadcastActions.InitCallback) null);
        BroadcastActions.setAutoRequest(false);
        // Looked up by a numeric service key. It is used by the full-screen and back-button events
        // and after the share sheet is dismissed.
        fullScreenHelper = (IFullScreenHelper) ServiceLocator.getService(getActivity(), 3);
    }

    /**
     * Reads the videoid, clipid and ivphash arguments. At least one id must be non-empty.
     * Otherwise nothing loads and the user listener is never registered, even though onDestroy
     * still removes it.
     */
    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        final String videoId = arguments.getString("videoid");
        final String clipId = arguments.getString("clipid");
        final String ivpHash = arguments.getString("ivphash");
        if (TextUtils.isEmpty(videoId) && TextUtils.isEmpty(clipId)) {
            return;
        }
        InteractVodReporter.reportStep(9);
        loadVideoWithHash(videoId, clipId, ivpHash);
        UserManager.getInstance().addListener(userInfoListener);
    }

    /**
     * Stores the ids and issues the auth request. player.prepare runs right after the request is
     * sent, not after it returns. ivpHash is left untouched.
     */
    public void loadVideo(String videoId, String clipId) {
        this.videoId = videoId;
        this.clipId = clipId;
        requestAuth();
        player.prepare();
    }

    public void loadVideoWithHash(String videoId, String clipId, String ivpHash) {
        this.ivpHash = ivpHash;
        loadVideo(videoId, clipId);
    }

    /**
     * The manager hears about the refresh first. The refresh is then reported with the current
     * definition and the active source's report key.
     */
    @Override
    public void onRefreshUrl(String Url) {
        if (adManager != null) {
            adManager.onRefreshUrl();
        }
        InteractVodReporter.reportRefreshUrl(definition, currentSource.reportKey, Url);
    }

    /**
     * Every player error reaches the manager as the same generic PlayError with type 0 and subtype
     * 0. The raw error and data codes go only to the report.
     */
    @Override
    public void onPlayError(String url, int error, int data) {
        notifyError(0, 0, "player error");
        InteractVodReporter.reportPlayError(definition, currentSource.reportKey, error, data, url);
    }

    /**
     * Does nothing when no manager exists. Within this class, subtype 0 marks player errors, 1
     * auth errors, 2 source or dispatch errors, and 4 an empty free-URL definitions list.
     */
    private void notifyError(int type, int subType, String msg) {
        if (adManager != null) {
            PlayError here = new PlayError(type, subType, msg);
            adManager.notifyError(here);
        }
    }

    /**
     * The credits toast message starts a toast request. The response decides whether to schedule
     * the next one.
     */
    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == MESSAGE_CREDITS_TOAST) {
            requestCreditsToast();
        }
    }

    /**
     * The first credits poll fires at once. A VIP change deferred while paused is replayed here.
     */
    @Override
    public void onResume() {
        super.onResume();
        sendEmptyMessage(MESSAGE_CREDITS_TOAST);
        adManager.onResume();
        if (pendingVipProcess) {
            Log.d("jdoe", "onResume doVipProcess");
            doVipProcess();
        }
    }

    /**
     * Removing the message stops further toast requests while paused, including a delayed one
     * already queued.
     */
    @Override
    public void onPause() {
        super.onPause();
        removeMessages(MESSAGE_CREDITS_TOAST);
        adManager.onPause();
    }

    /**
     * Sends the auth request with both ids and a fixed playType. When a local watch record exists
     * for the clip, its video id is added. A Unix-seconds timestamp is included. The previous
     * request is cancelled, and reporting starts through the host's report proxy. A successful
     * reply either redirects away or stores the auth data, starts the manager and hands it a
     * source entry.
     */
    private void requestAuth() {
        player.setVideoId(videoId);
        player.showLoading();
        final ImgoHttpParams params = new ImgoHttpParams();
        params.put("videoId", videoId);
        params.put("clipId", clipId);
        if (!TextUtils.isEmpty(clipId)) {
            WatchRecord record = LocalPlayRecordHelper.getRecord(clipId);
            if (record != null) {
                params.put("localPlayVideoId", record.getVideoId());
            }
        }
        params.put("playType", 14);
        // Milliseconds are divided down to whole seconds, so 12345678 ms becomes 12345.
        params.put("timestamp", System.currentTimeMillis() / 1000);
        if (requestTask != null) {
            taskExecutor.cancel(requestTask);
        }
        if (reportProxy == null) {
            // Fetched lazily from the host. The cast requires the host to be an
            // InteractVodActivity.
            reportProxy = ((InteractVodActivity) mActivity).getReportProxy();
        }
        reportProxy.startReport();
        requestTask = httpClient.request("https://mobile.api.videoapp.example/vod/video/auth", params,
                new ImgoHttpCallBack<InteractVodAuthResponse.DataBean>() {
            @Override
            public void success(InteractVodAuthResponse.DataBean arg) {
                // A null payload is reported as auth subtype 1, and the manager is not started.
                if (arg == null) {
                    notifyError(0, 1, "auth resultdata null");
                    return;
                }
                // When the content belongs on the regular player page, navigation replaces this
                // page and no further setup runs.
                if (redirectToVodPage(arg)) {
                    return;
                }
                // The server may return ids different from the requested ones. Later source
                // requests, the PlayConfig and host callbacks use the returned ids.
                authData = arg;
                videoId = authData.videoId;
                clipId = authData.clipId;
                player.setVideoId(videoId);
                if (player != null) {
                    player.setAuthData(authData);
                }
                hasAuthData = true;
                // The manager is started with the updated ids before it receives the source entry
                // built from the same payload.
                initAdsPlayer();
                SourceEntry sa = buildSourceEntry(authData);
                adManager.setSourceEntry(sa);
            }

            @Override
            public void failed(@Nullable InteractVodAuthResponse.DataBean arg, int code, int data, @Nullable String msg, @Nullable Throwable e) {
                if (arg != null) {
                    authData = arg;
                    // Prior ids are kept when the failed payload leaves them out.
                    videoId = arg.videoId != null ? arg.videoId:videoId;
                    clipId = arg.clipId != null ? arg.clipId:clipId;

                    initAdsPlayer();

                    if (arg.aaa != null) {
                        SourceEntry sa = buildSourceEntry(arg);

                        SourceEntry.Data.AaaBean aaaBean = new SourceEntry.Data.AaaBean();
                        aaaBean.buy_title = arg.aaa.buy_title;
                        aaaBean.preview_tail_tips = arg.aaa.preview_tail_tips;
                        aaaBean.play_tips = arg.aaa.play_tips;
                        aaaBean.play_button = arg.aaa.play_button;
                        aaaBean.play_link = arg.aaa.play_link;
                        aaaBean.preview_tips = arg.aaa.preview_tips;
                        aaaBean.play_tips2 = arg.aaa.play_tips2;
                        aaaBean.vip_promotion = arg.aaa.vip_promotion;

                        sa.data.aaa = aaaBean;
                        // The entry's code comes from the callback's data argument, not from its
                        // code argument.
                        sa.code = data;
                        hasAuthData = true;
                        adManager.setAuthFailedEntry(sa);
                    }else {
                        hasAuthData = false;
                        notifyError(0, 1, "auth failed");
                    }
                } else {
                    initAdsPlayer();
                    notifyError(0, 1, "auth failed");
                }
            }

            @Override
            public void previewCache(InteractVodAuthResponse.DataBean arg) {

            }
        });
    }

    /**
     * Any contentType other than "1" sends the ids to the regular VOD player page and finishes
     * this activity. That happens only when the fragment is not destroyed and the host is an
     * InteractVodActivity. A thrown error is printed and treated as no redirect, so the caller
     * continues normally.
     */
    private boolean redirectToVodPage(InteractVodAuthResponse.DataBean authData) {
        try {
            if (null != authData && !"1".equals(authData.contentType) && !mIsDestroyed) {
                final Activity activity = getActivity();
                if (activity instanceof InteractVodActivity) {
                    new RouterBuilder()
                            .withPath("/mgtv/VodPlayerPageActivity")
                            .withString("videoid", authData.videoId)
                            .withString("plid", authData.plId)
                            .withString("clipid", authData.clipId)
                            .withLong("comment_id", -1L)
                            .build()
                            .navigateFrom(getContext());
                    activity.finish();
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Wraps the player in one PositiveMutual that is shared by the player and the PlayConfig. The
     * config is built from the current ids, the hash and the screen container, and the manager is
     * started with a listener. The listener's onEvent switch drives the rest of playback: URL
     * requests, retries, navigation, full screen and the overlays. This runs on every auth reply.
     */
    private void initAdsPlayer() {
        PositiveMutual positiveMutual = new PositiveMutual(player);
        player.setPositiveMutual(positiveMutual);
        PlayConfig config = new PlayConfig(clipId, videoId, ivpHash, positiveMutual, screenContainer);
        adManager.start(config, new InteractAdsListener() {
            @Override
            public View createWebView(int groupViewId, String url) {
                showFullWebView(groupViewId, url);
                return null;
            }

            @Override
            public boolean isFullScreen() {
                return screenContainer.isFullScreen();
            }

            @Override
            public boolean hasNext() {
                return !isLastOne;
            }

            @Override
            public void onEvent(String type, AdsEvent attachment) {
                Log.d("jdoe", "startAdsPlay onListener:" + type);

                switch (type) {
                    // A fresh play-URL request starts the host-backup index at 0 and goes through
                    // the source request first.
                    case "request_play_url":
                        hostBackupIndex = 0;
                        PlayUrlRequest arg = (PlayUrlRequest) attachment.data;
                        requestVideoSources(arg);
                        break;
                    // A retry skips the source request and calls the dispatch step directly, using
                    // the host index left by earlier failures.
                    case "retry_request_play_url":
                        arg = (PlayUrlRequest) attachment.data;
                        requestPlayUrl(arg);
                        break;
                    // A single source is re-run through the free-URL step as a one-element list.
                    case "retry_free":
                        PlaySource source = (PlaySource) attachment.data;
                        List arr = new ArrayList<>();
                        arr.add(source);
                        downloadThenPlay(arr);
                        break;
                    // The manager is reset before re-auth, so the new auth reply starts it from a
                    // clean state.
                    case "msg_reload":
                        if (adManager != null) {
                            adManager.reset();
                        }
                        requestAuth();
                        break;
                    // Broadcasts the share-dismiss action so an open share sheet can close, then
                    // hides the selection overlay.
                    case "start_interact":
                        if (getActivity() != null) {
                            Intent intent = new Intent();
                            intent.setAction("com.rallerel.imgo.activity.action.SHARE_DISMISS");
                            getActivity().sendBroadcast(intent);
                        }
                        hideSelectionView();
                        break;
                    case "continue_play":
                        hideSelectionView();
                        playNext();
                        break;
                    // The source is remembered for later refresh and error reports. The branch
                    // video id reaches the player only when the manager reports an interactive
                    // video; otherwise null is passed.
                    case "start_branch_player":
                        currentSource = (PlaySource) attachment.data;
                        player.setBranchVideoId(adManager.isInteractive() ? currentSource.branchVideoId : null);
                        player.setCurrentCdnUrl(currentSource.url);
                        break;
                    // Acts only outside full screen, so the helper is always asked to enter full
                    // screen here, and landscape is then requested.
                    case "request_full_screen":
                        if (!screenContainer.isFullScreen()) {
                            fullScreenHelper.setFullScreen(getActivity(), !screenContainer.isFullScreen());
                            if (getActivity() != null) {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                        }
                        break;
                    // In full screen, back leaves full screen and requests portrait. Otherwise it
                    // closes the activity.
                    case "click_back_button":
                        if (screenContainer.isFullScreen()) {
                            fullScreenHelper.setFullScreen(getActivity(), false);
                            if (getActivity() != null) {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        } else {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                        break;
                    case "MSG_SWITCH_VIDEO":
                        showSelectionView();
                        break;
                    case "MSG_SHARE_VIDEO":
                        shareVideo();
                        break;
                    // Opens the feedback web page with the error's code as a string.
                    case "feedback_play_error":
                        PlayError error = ((PlayError) attachment.data);
                        new RouterBuilder().withPath("/mgtv/WebActivity")
                                .withString("url", FeedbackUrlUtil.buildFeedbackUrl(String.valueOf(error.code)))
                                .build()
                                .navigateFrom(getContext());
                        break;

                    // The ad's away-app type ordinal becomes the awayAppType code for jumpByUrl.
                    // Code 1 there opens app links without a confirmation dialog.
                    case "ad_jump_url":
                        AdWidgetInfoImp o = (AdWidgetInfoImp) attachment.data;
                        if (o != null) {
                            AwayAppType awayAppType = o.getAwayAppType();
                            jumpByUrl(o.getClickUrl(), o.getUuid(), awayAppType.ordinal());
                        }
                        break;
                    // Both half-screen event types open the half-height web view, but only when
                    // the host is an InteractVodActivity and the ad info is present.
                    case "ad_load_url_harfscreen":
                    case "ad_jump_url_harfscreen":
                        o = (AdWidgetInfoImp) attachment.data;
                        if (o != null && getActivity() instanceof InteractVodActivity) {
                            ((InteractVodActivity) getActivity()).showHalfWebViewFragment(o.getClickUrl(), o);
                        }
                        break;
                    // Passes awayAppType 1 with no ad uuid, so app-schema links open directly
                    // without a confirmation dialog.
                    case "jump_url":
                        String url = attachment.url;
                        jumpByUrl(url, "", 1);
                        break;
                    // Sets a fixed from-code, then builds the VIP page URL from the user, channel,
                    // app version, device and current ids, and opens it in a web page.
                    case "jump_vip_url":
                        VipStatistics vipStatistics = VipStatistics.getInstance(AppContext.getContext());
                        VipStatistics.setFromCode("22001");
                        final String vipUrl = vipStatistics.buildVipUrl(AccountHelper.getUserId(), GlobalConstants.APP_CHANNEL,
                                DeviceUtil.getVersionName(),
                                DeviceUtil.getDeviceId(),
                                "", videoId, "",
                                clipId,
                                "", "", "", "", "vip", "0", "", "");
                        new RouterBuilder().withPath("/mgtv/WebActivity")
                                .withString("url", vipUrl)
                                .build()
                                .navigateFrom(mActivity);
                        break;
                }
            }
        });
    }

    /**
     * Replaces the contents of the manager's container with a transparent web fragment that has no
     * title bar and is marked as an ad. The transaction goes on the back stack.
     * commitAllowingStateLoss lets it commit even after state is saved. executePendingTransactions
     * applies it before the method returns. The page's close-entrance callback makes the fragment
     * close itself.
     */
    @WithTryCatchRuntime
    private void showFullWebView(int groupViewId, String url) {
        if (isDetachedFromHost()) {
            return;
        }
        final FragmentManager childFragmentManager = getChildFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isAnableAutoScreen", false);
        bundle.putBoolean("isad", true);
        bundle.putBoolean("force_hide_titlebar", true);
        bundle.putBoolean("webview_transparent", true);
        final FragmentTransaction transaction = childFragmentManager.beginTransaction();
        final WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        webViewFragment.setCloseH5Callback(new H5Callback2() {
            @Override
            public void closeEntrance() {
                super.closeEntrance();
                webViewFragment.requestClose();
            }
        });
        transaction.replace(groupViewId, webViewFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        childFragmentManager.executePendingTransactions();
    }

    /**
     * Resets the manager, loads the next video and informs the host. The ids passed to videoInfo
     * are the ones just set by loadVideo, before the auth reply can change them.
     */
    @Override
    public void doPlayNext(CategoryBean category, PlayerVideoBean data, boolean playNext) {
        if (adManager != null) {
            adManager.reset();
        }
        loadVideo(data.videoId, data.clipId);
        playerCallback.playInfo(category, data, videoList);
        playerCallback.videoInfo(videoId, clipId, null, category.dataType, data.type);
    }

    /**
     * Finds the current videoId in the list, skipping null entries and empty or "0" ids, then
     * plays the element after it. For a list [A,B,C] with B current, C plays. With C current
     * nothing happens, and a null next entry is ignored.
     */
    @WithTryCatchRuntime
    private void playNext() {
        if (ListUtil.isEmpty(videoList) || TextUtils.isEmpty(videoId)) {
            return;
        }
        for (PlayerVideoBean item : videoList) {
            if (item == null || TextUtils.isEmpty(item.videoId) || "0".equals(item.videoId)) {
                continue;
            }
            if (item.videoId.equals(videoId)) {
                int position = videoList.indexOf(item);
                if (position < videoList.size() - 1) {
                    item = videoList.get(position + 1);
                    if (item != null) {
                        doPlayNext(category, item, false);
                    }
                }
                break;
            }
        }
    }

    /**
     * Dispatches only the first source, to hostBackup[hostBackupIndex] followed by dispatchUrl.
     * With hosts [h1,h2] and index 1 the request goes to h2. On failure the index moves on and the
     * method calls itself. With two hosts: index 0 fails, then index 1 is tried; if that fails,
     * index 2 is not below the size of 2, so it resets to 0 and an error is reported.
     */
    private void requestPlayUrl(PlayUrlRequest arg) {
        if (arg.sources == null || arg.sources.size() < 1) {
            return;
        }
        final GetSourceData source = arg.sources.get(0);
        if (source.hostBackup == null || source.hostBackup.size() <= hostBackupIndex) {
            return;
        }

        final String url = source.hostBackup.get(hostBackupIndex) + source.dispatchUrl;
        httpClient.setTimeout(5000).setIgnoreCache(true).request(url,
                new HttpParams(), new ImgoHttpCallBack<PlayerUrlEntity>() {

            @Override
            public void success(PlayerUrlEntity object) {
                Map<String, String> keyValue;
                JsonArray array = new JsonArray();
                Gson gson = new Gson();
                if (TextUtils.isEmpty(object.info)) {
                    keyValue = InteractVodReporter.buildFailData(getTraceData().getFinalUrl(), definition);
                    notifyError(0, 2, "videoSources or videoDomains empty");
                } else {
                    List<PlaySource> arr = new ArrayList<PlaySource>();
                    keyValue = InteractVodReporter.buildSuccessData(object.info, definition);
                    PlaySource aa;
                    aa = new PlaySource(source.id, object.info, source.vid, arg.isFree, null, definition, -1);
                    aa.sourceType = source.sourceType;
                    aa.dispatchUrl = source.dispatchUrl;
                    aa.hostBackup = source.hostBackup;
                    arr.add(aa);
                    if (arg.isFree) {
                        downloadThenPlay(arr);
                    }else {
                        adManager.setPlaySources(arr);
                    }
                }
                array.add(gson.toJsonTree(keyValue));
                RequestParams params = new RequestParams("", gson.toJson(array));
                DispatchReporter.getInstance().report("", params);
            }

            @Override
            public void failed(@Nullable PlayerUrlEntity object, int code, int data, @Nullable String msg, @Nullable Throwable e) {
                hostBackupIndex++;
                if (hostBackupIndex >= source.hostBackup.size()) {
                    hostBackupIndex = 0;
                    notifyError(0, 2, "request play url failed");
                } else {
                    requestPlayUrl(arg);
                }
            }

            @Override
            public void previewCache(PlayerUrlEntity object) {

            }
        });
    }

    /**
     * Builds a new overlay on each call and shows it over the player with the current list. On a
     * tap, the overlay closes and an already-selected item is ignored. Otherwise the manager is
     * reset, and the item may leave through an immersive or web or VOD route. If none applies, it
     * loads in place.
     */
    private void showSelectionView() {
        if (getActivity() == null) {
            return;
        }
        selectionView = new InteractSelectionView(getActivity(), new InteractSelectionView.SelectionCallback() {
            @Override
            public void onClose() {
                hideSelectionView();
            }

            @Override
            public CategoryBean getCategory() {
                return category;
            }

            @Override
            public void onLoadMore(boolean true1) {
                playerCallback.loadMoreSelection(0, !true1);
            }

            @Override
            public void onItemClick(int data) {
                hideSelectionView();
                // The overlay's position indexes directly into videoList, so both must hold the
                // same entries in the same order.
                PlayerVideoBean playerBean = videoList.get(data);
                if (playerBean.selected) {
                    return;
                }
                if (adManager != null) {
                    adManager.reset();
                }
                if (jumpToImmersivePlay(playerBean, category)) {
                    return;
                }
                if (jumpToVipInteract(playerBean)) {
                    return;
                }
                loadVideo(playerBean.videoId, playerBean.clipId);
                playerCallback.videoInfo(videoId, clipId, null, category.dataType, playerBean.type);
            }
        });
        selectionView.show(screenContainer, videoList);
    }

    /**
     * Jumps only when the player mode is 6, the jumpKind is "23" and the network is available.
     * objectType 1 takes the playlist id from plId, and objectType 2 takes it from the differently
     * named plid. Empty or "0" ids block the jump. Before starting the immersive activity, the
     * analytics source page, module and parameters are set. The return value reports whether a
     * jump happened.
     */
    @WithTryCatchRuntime
    private boolean jumpToImmersivePlay(PlayerVideoBean data, CategoryBean category) {
        if (data == null || category == null) {
            return false;
        }
        boolean jumpToImmersive = false;
        String plid = "";
        if (PlayerModeUtil.getPlayerMode() == 6 && "23".equals(data.jumpKind) && NetworkUtil.isNetworkAvailable()) {
            if (category.objectType == 1) {
                if (!TextUtils.isEmpty(data.plId) && !"0".equals(data.plId)) {
                    plid = data.plId;
                    jumpToImmersive = true;
                }
            }
            if (category.objectType == 2) {
                if (!TextUtils.isEmpty(data.plid) && !"0".equals(data.plid)) {
                    plid = data.plid;
                    jumpToImmersive = true;
                }
            }
        }
        if (jumpToImmersive) {
            AnalyticsTracker.getInstance().setFromPage(MpdtState.FROM_PAGE);
            AnalyticsTracker.getInstance().setFromModule(MpdtState.FROM_MODULE);
            AnalyticsTracker.getInstance().addParam(String.valueOf(category.dataType));
            AnalyticsTracker.getInstance().addParam(MpdtState.FROM_POSITION);
            ImmersivePlayActivity.start(mActivity, data.videoId, plid);
        }
        return jumpToImmersive;
    }

    /**
     * jumpKind "9" with a URL opens that URL in a web page. An empty or "0" jumpKind opens the
     * regular VOD page and closes this one. Any other kind returns false, so the caller loads the
     * item in place.
     */
    @WithTryCatchRuntime
    private boolean jumpToVipInteract(@NonNull PlayerVideoBean data) {
        if ("9".equals(data.jumpKind) && !TextUtils.isEmpty(data.jumpUrl)) {
            new RouterBuilder()
                    .withPath("/mgtv/WebActivity")
                    .withString("url", data.jumpUrl)
                    .build()
                    .navigateFrom(mActivity);
            return true;
        } else if (TextUtils.isEmpty(data.jumpKind) || "0".equals(data.jumpKind)) {
            new RouterBuilder()
                    .withPath("/mgtv/VodPlayerPageActivity")
                    .withString("videoid", data.videoId)
                    .withString("plid", data.plId)
                    .withString("clipid", data.clipId)
                    .withLong("comment_id", -1L)
                    .build()
                    .navigateFrom(mActivity);
            closePage();
            return true;
        }
        return false;
    }

    /**
     * Slides the overlay right by one screen width. It is removed and the field cleared only when
     * the animation finishes, so a second call during the slide animates the same view again.
     */
    private void hideSelectionView() {
        if (selectionView != null) {
            selectionView.startAnimation(AnimationUtil.createTranslateAnimation(0, ScreenUtil.getScreenWidth(mContext),
                    0, 0, new AnimationUtil.AbstractTaskRunnable() {
                        @Override
                        public void onFinish() {
                            ViewUtils.removeView(screenContainer, selectionView);
                            selectionView = null;
                        }
                    }));
        }
    }

    /**
     * Builds the share payload from videoInfo, which doSetVideoInfoEntity must have set first.
     * Sharing to a mini app is allowed only when share_wx_video is exactly "1". When the share
     * sheet is dismissed, full screen is requested again.
     */
    private void shareVideo() {
        String shareUrl = "";
        if (!TextUtils.isEmpty(videoInfo.shareInfo.url)) {
            shareUrl = String.format("", videoInfo.shareInfo.url, "");
        }
        final ShareInfo info = new ShareInfo(videoInfo.shareInfo.image,
                videoInfo.shareInfo.title,
                shareUrl,
                videoInfo.shareInfo.desc, videoInfo.videoId, videoInfo.clipId, videoInfo.plId);
        info.setValue("21");
        info.setTypeList(ShareTypes.getVideoShareTypes());
        info.setNeedReport(true)
                .setVideoShare(true)
                .setFrom(5)
                .setNeedReportShareSuccess(true)
                .setAllow_share_to_mini_app(!TextUtils.isEmpty(videoInfo.shareInfo.share_wx_video) && videoInfo.shareInfo.share_wx_video.equals("1"));
        info.setExtraInfo(videoInfo.videoId);
        MGShareActivity.goShare(mActivity, info, 1, new ShareCallback(getContext()) {
            @Override
            public void onShareDismiss(ShareInfo info) {
                super.onShareDismiss(info);
                fullScreenHelper.setFullScreen(getActivity(), true);
            }
        });
    }

    /**
     * Handles the URL in a fixed order. Empty URLs and detached states are rejected first. The
     * app's own schema goes through the open-activity route. Another app's schema must parse:
     * awayAppType 1 opens it directly, and any other value asks for confirmation first. An APK URL
     * shows the download prompt. Everything else opens an ad web page that carries the uuid and
     * awayAppType.
     */
    @WithTryCatchRuntime
    private void jumpByUrl(final String url, final String adUUID, final int awayAppType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        if (isDetachedFromHost()) {
            return;
        }
        if (StringUtil2.isImgoSchema(url)) {
            new RouterBuilder()
                    .withPath("/mgtv/ImgoOpenActivity")
                    .withString("schema_url", url)
                    .build()
                    .navigateFrom(getActivity());
            return;
        }

        if (StringUtil2.isAppSchema(url)) {
            if (IntentUtils.parseUrl(url) == null) {
                return;
            }
            if (awayAppType == 1) {
                IntentUtils.openUrl(getActivity(), url);
            } else {
                try {
                    final CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.setContent(getActivity().getString(com.teltenix.R.string.confim_leave_mgtv))
                            .setLeftButton(com.rallerel.imgo.activity.R.string.reboot_app_dlg_btn_cancel)
                            .setRightButton(com.teltenix.R.string.reboot_app_dlg_btn_ok)
                            .setOutsideCancelable(true)
                            .setButtonListener(new CommonDialog.DialogButtonListener(dialog) {
                                @Override
                                public void onRightButtonClicked() {
                                    IntentUtils.openUrl(getActivity(), url);
                                    DialogUtils.dismissDialog(dialog);
                                }

                                @Override
                                public void onLeftButtonClicked() {
                                    DialogUtils.dismissDialog(dialog);
                                }
                            });
                    dialog.showDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (StringUtil2.isApkUrl(url)) {
            showDownloadDialog(url, adUUID);
        } else {
            new RouterBuilder().withPath("/mgtv/WebActivity")
                    .withString("url", url)
                    .withString("adUUID", adUUID)
                    .withInt("away_app_type", awayAppType)
                    .withBoolean("isad", true)
                    .build()
                    .navigateFrom(getActivity());
        }
    }

    /**
     * Only one prompt exists at a time. Confirming starts the APK download tied to the ad uuid.
     * Cancelling reports a user-cancel conversion for that uuid. Both buttons dismiss the dialog.
     */
    @WithTryCatchRuntime
    private void showDownloadDialog(final String url, final String adUUID) {

        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        downloadDialog = new CommonDialog(getActivity());
        downloadDialog.setContent(AppContext.getContext().getString(com.teltenix.R.string.confirm_download))
                .setLeftButton(com.rallerel.imgo.activity.R.string.reboot_app_dlg_btn_cancel)
                .setRightButton(com.teltenix.R.string.reboot_app_dlg_btn_ok).setOutsideCancelable(true)
                .setButtonListener(new CommonDialog.DialogButtonListener(downloadDialog) {
                    @Override
                    public void onRightButtonClicked() {
                        DownloaderManager.getInstance().startApkDownload(getActivity(), adUUID, url);
                        DialogUtils.dismissDialog(downloadDialog);

                    }

                    @Override
                    public void onLeftButtonClicked() {
                        ConversionReporter.getInstance().reportConversion(AppContext.getContext(), adUUID,
                                ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
                        DialogUtils.dismissDialog(downloadDialog);

                    }
                });
        downloadDialog.showDialog();
    }

    private void doVipProcess() {
        // Not resumed yet: handle it on the next onResume
        if (!mIsResumed) {
            pendingVipProcess = true;
        } else {
            pendingVipProcess = false;
            // Auth already succeeded, or failed with a purchase block, so the manager only needs
            // the new user state. Without auth data a full reset and re-auth are done instead.
            if (hasAuthData) {
                if (adManager != null) {
                    adManager.refreshUserState(null);
                }
            } else {
                if (adManager != null) {
                    adManager.reset();
                }
                requestAuth();
            }
        }
    }

    /**
     * The manager is reset before it is released, and the player is stopped before it is released.
     * The user listener is removed even when onInitializeData never added it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.reset();
            adManager.release();
        }
        if (player != null) {
            player.stopPlayback();
            player.release();
        }
        if (screenContainer != null) {
            screenContainer.destroy();
        }
        UserManager.getInstance().removeListener(userInfoListener);
    }

    /**
     * Load-more pages are appended. Earlier pages are inserted at the front, so [5,6] plus [3,4]
     * becomes [3,4,5,6]. The overlay is updated only while it is open.
     */
    @Override
    public void selectionMoreData(List<PlayerVideoBean> data, int type, boolean isLoadMore) {
        if (isLoadMore) {
            videoList.addAll(data);
        } else {
            videoList.addAll(0, data);
        }
        if (selectionView != null) {
            selectionView.addData(data, isLoadMore);
        }
    }

    @Override
    public void isPlayLastOne(boolean flag) {
        isLastOne = flag;
    }

    /**
     * Keeps the info for sharing and passes it to the report proxy. Empty video or playlist ids
     * are replaced by "0" before the seek report.
     */
    @Override
    public void doSetVideoInfoEntity(PlayerInfoEntity.VideoInfo info, int type) {
        videoInfo = info;
        if (reportProxy == null) {
            reportProxy = ((InteractVodActivity) mActivity).getReportProxy();
        }
        if (reportProxy != null) {
            reportProxy.setVideoInfo(info);
            reportProxy.setVideoId(TextUtils.isEmpty(info.videoId) ? "0" : info.videoId);
            reportProxy.setPlId(TextUtils.isEmpty(info.plId) ? "0" : info.plId);
            reportProxy.onSeekReport();
        }
    }

    @Override
    public void closePage() {
        mActivity.finish();
    }

    @Override
    public void requestFloatAd() {

    }

    /**
     * The following getters delegate to the player or to fields without checking for null.
     */
    public int getPlayPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void nextList(CategoryBean category, List<PlayerVideoBean> data) {

    }

    @Override
    public void bothList() {

    }

    @Override
    public void preList(CategoryBean type, List<PlayerVideoBean> data) {

    }

    @Override
    public void scroll(LinearLayoutManagerWrapper ll, int type) {

    }

    @Override
    public void onVideoEntity(Map<CategoryBean, PlayerVideoEntity.VideoRecommendInfo> data) {

    }

    @Override
    public void onRecommendEntity(Map<CategoryBean, PlayerRecommendEntity> data) {

    }

    public void onPlayCompleted() {

    }

    @Override
    public void infoScroll() {

    }

    @Override
    public void videoInfoFailed(int type) {

    }

    /**
     * Only requests portrait orientation, without calling the full-screen helper. The return value
     * tells the caller whether anything was done.
     */
    public boolean exitFullScreen() {
        if (screenContainer.isFullScreen() && getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    @Override
    public void notifyWifi() {

    }

    @Override
    public void notifyLockOrientation(boolean flag) {

    }

    @Override
    public void stopDLNA() {

    }

    public String getPlayerVersion() {
        return player.getPlayerVersion();
    }

    @Override
    public void isPlayFirstOne(boolean flag) {

    }

    public int getDefinition() {
        return definition;
    }

    @Override
    public void setModuleType(int ln, int plIDSort) {

    }

    @Override
    public void startPlayFeed() {

    }

    @Override
    public void setRelativeInfo(String relative, int plIDSort) {

    }

    @Override
    public void feedPlaying(boolean type) {

    }

    @Override
    public void filmList(CategoryBean category, List<PlayerVideoBean> data) {

    }

    @Override
    public void filmNextData(List<PlayerVideoBean> data, boolean isRefresh) {

    }

    /**
     * Syncs the player's full-screen flag and closes the overlay. Orientation value 0 also
     * requests a banner ad from the host. The manager is notified through a post on the container,
     * so the call runs on a later pass of the message queue.
     */
    @Override
    public void onScreenOrientationChange(int orientation) {
        if (player != null) {
            player.setFullScreen(screenContainer.isFullScreen());
        }
        hideSelectionView();
        if (orientation == 0) {
            playerCallback.requestBannerAd();
        }

        screenContainer.post(new Runnable() {
            @Override
            public void run() {
                if (adManager != null) {
                    adManager.onOrientationChanged(orientation);
                }
            }
        });
    }

    /**
     * Category and list are stored on every delivery. Only the first delivery looks for the entry
     * whose id matches videoId, ignoring case, and asks the host to play it. An empty first list
     * still uses up the flag.
     */
    @Override
    public void currentList(CategoryBean category, List<PlayerVideoBean> videoList) {
        this.category = category;
        this.videoList = videoList;
        if (firstListPending) {
            firstListPending = false;
            if (ListUtil.isEmpty(videoList)) {
                return;
            }
            PlayerVideoBean playBean = null;
            for (PlayerVideoBean playBean1 : videoList) {
                if (playBean1.videoId != null && playBean1.videoId.equalsIgnoreCase(videoId)) {
                    playBean = playBean1;
                    break;
                }
            }
            if (playBean != null) {
                playerCallback.playFirst(category, playBean);
            }
        }
    }

    @Override
    public boolean isInteractive() {
        if (adManager != null) {
            return adManager.isInteractive();
        }
        return false;
    }

    /**
     * Registers a one-shot layout listener that removes itself and then sets the height to 9/16 of
     * the measured width. A width of 1000 gives 562.5, truncated to 562.
     */
    public void adjustPlayerHeight() {
        if (playerContainer != null) {
            playerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    playerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
                    params.height = (int) (playerContainer.getMeasuredWidth() * 9 / 16d);
                    playerContainer.setLayoutParams(params);
                }
            });
        }
    }

    public boolean isFullScreen() {
        return screenContainer.isFullScreen();
    }

    /**
     * Works in three stages. It starts from the network preference, clamps that to the auth
     * definition list, then clamps to the free-URL helper's list. For example, a network
     * preference of 3 with auth list [2,1] and helper list [2] gives 2.
     */
    private int getBestDefinition() {
        int def = getNetworkDefinition();
        def = pickAuthDefinition(def);
        def = pickDefinition(def);
        MLog.d("60", TAG, "InteractPlayerFragment.getBestDefinition: " + def);
        return def;
    }

    /**
     * Sorts the shared helper list in place from highest to lowest. It then returns the first
     * entry not above def, or the lowest entry when all are above it. ["1","3","2"] becomes
     * [3,2,1]; def 2 gives 2 and def 0 gives 1. An empty or null list returns def unchanged.
     * Entries must parse as integers.
     */
    private int pickDefinition(int def) {
        if (BroadcastActions.definitions == null || BroadcastActions.definitions.size() == 0) {
            return def;
        }
        Collections.sort(BroadcastActions.definitions, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compare((String) o1, (String) o2);
            }

            public int compare(String d1, String d2) {
                return Integer.compare(Integer.parseInt(d2), Integer.parseInt(d1));
            }
        });
        final int listSize = BroadcastActions.definitions.size();
        int objectDef = -1;
        for (int i = 0; i < listSize; i++) {
            int d = Integer.parseInt(BroadcastActions.definitions.get(i));
            if (def >= d) {
                objectDef = d;
                break;
            } else if (i == listSize - 1) {
                objectDef = d;
                break;
            }
        }
        return objectDef;
    }

    /**
     * Same rule applied to the auth definition list, sorted in place from highest to lowest. With
     * [4,2,1] and networkDef 3 the result is 2; with networkDef 0 it is 1. An empty list yields
     * -1. authData and its list must be set.
     */
    private int pickAuthDefinition(int networkDef) {
        Collections.sort(authData.definitionList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compare((InteractVodAuthResponse.DataBean.DefinitionListBean) o1,
                        (InteractVodAuthResponse.DataBean.DefinitionListBean) o2);
            }

            public int compare(InteractVodAuthResponse.DataBean.DefinitionListBean o1,
                               InteractVodAuthResponse.DataBean.DefinitionListBean o2) {
                return Integer.compare(o2.definition, o1.definition);
            }
        });
        int objectiveDef = -1;
        final int len = authData.definitionList.size();
        for (int i = 0; i < len; i++) {
            InteractVodAuthResponse.DataBean.DefinitionListBean authDef = authData.definitionList.get(i);
            if (networkDef >= authDef.definition) {
                objectiveDef = authDef.definition;
                break;
            }
            if (i == len - 1) {
                objectiveDef = authDef.definition;
                break;
            }
        }
        return objectiveDef;
    }

    private int getNetworkDefinition() {
        return NetworkUtil.isWifi() ? getDefinitionInWifiState() : getDefinitionInMobileNetwork();
    }

    /**
     * Priority on Wi-Fi: the server's forced quality, then the saved user choice, then the server
     * default, then the network fallback. Negative values mean unset at each step.
     */
    @WithTryCatchRuntime
    private int getDefinitionInWifiState() {
        if (authData != null && authData.default_quality_force >= 0) {
            return authData.default_quality_force;
        }
        int localDef = PrefUtils.getInt("video_definition", -1);
        if (localDef >= 0) {
            return localDef;
        }
        if (authData != null && authData.default_quality >= 0) {
            return authData.default_quality;
        }
        return getDefaultVideoDefinition();
    }

    /**
     * On mobile networks, a forced quality and a saved choice together give the lower of the two,
     * so force 2 with saved 1 gives 1. A forced value alone wins, then a saved value alone.
     * Otherwise the lower of the server default and the fallback is used, or the fallback alone
     * when there is no server default.
     */
    @WithTryCatchRuntime
    private int getDefinitionInMobileNetwork() {
        int forceDef = authData != null ? authData.default_quality_force : -1;
        int localDef = PrefUtils.getInt("video_definition", -1);
        if (forceDef >= 0 && localDef < 0) {
            return forceDef;
        }
        if (forceDef >= 0) {
            return forceDef <= localDef ? forceDef : localDef;
        }
        if (localDef >= 0) {
            return localDef;
        }
        int def;
        int authDef = -1;
        if (authData != null) {
            authDef = authData.default_quality;
        }
        int dd = getDefaultVideoDefinition();
        if (authDef >= 0) {
            def = authDef <= dd ? authDef:dd;
        } else {
            def = dd;
        }
        return def;
    }

    /**
     * Empty or "0" yields -1, meaning no icon. Operator codes 1, 2 and 3 map to three distinct
     * drawables, and any other number yields -1.
     */
    private int getOperatorIcon(String operator) {
        if (TextUtils.isEmpty(operator) || TextUtils.equals(operator, "0")) {
            return -1;
        }

        final int operatorNumber = NumberUtil.parseInt(operator);
        if (operatorNumber == 1) {
            return com.cyvenor.apm.R.drawable.mobile_icon;
        } else if (operatorNumber == 2) {
            return com.cyvenor.apm.R.drawable.unicom_icon;
        } else if (operatorNumber == 3) {
            return com.cyvenor.apm.R.drawable.telecom_icon;
        } else {
            return -1;
        }
    }

    @WithTryCatchRuntime
    private int getDefaultVideoDefinition() {
        // Fallback definition: 0 on a mobile network, 1 otherwise.
        return NetworkUtil.isMobileNetwork() ? 0 : 1;
    }

    /**
     * Requests a free URL for every source and sets the counter to the list size. Each callback
     * decrements the counter. On the last one, the whole list goes to the manager, including
     * sources whose request failed and which keep their original URL. For example, three sources
     * with one failure are handed over after the third callback. Success stores the URL, this
     * fragment's definition rather than the returned one, and the operator icon.
     */
    private void downloadThenPlay(List<PlaySource> sources) {
        if (ListUtil.isEmpty(BroadcastActions.definitions)) {
            notifyError(0, 4, "FreeManager.definition empty");
            return;
        }
        pendingSourceRequests = sources.size();
        for (final PlaySource source : sources) {
            BroadcastActions.requestFreeUrl(0, "", "", authData.videoName, authData.videoId,
                    source.url,
                    new BroadcastActions.FreeUrlCallback() {
                        @Override
                        public void onSuccess(String url, String definition, String operator) {
                            source.freeUrl = url;
                            source.definition = InteractPlayerFragment.this.definition;
                            source.operatorIcon = getOperatorIcon(operator);
                            pendingSourceRequests--;
                            if (pendingSourceRequests == 0) {
                                adManager.setPlaySources(sources);
                            }
                        }

                        @Override
                        public void onFailed(String code, String msg) {
                            pendingSourceRequests--;
                            if (pendingSourceRequests == 0) {
                                adManager.setPlaySources(sources);
                            }
                        }
                    });
        }
    }

    /**
     * Picks the definition and tells the player. The vids are joined with commas, so [a,b,c]
     * becomes "a,b,c" once the trailing comma is trimmed. The request carries the auth source
     * ticket, and any pending auth or source request is cancelled. Response entries pair with the
     * requested sources by index, up to the shorter list.
     */
    private void requestVideoSources(PlayUrlRequest arg) {
        definition = getBestDefinition();
        player.setCurrentDefinition(definition);
        final boolean isFree = arg.isFree;
        List<GetSourceData> sources = arg.sources;
        StringBuilder sb = new StringBuilder();
        for (GetSourceData data : sources) {
            sb.append(data.vid).append(",");
        }
        if (sb.length() != 0) {
            sb.setLength(sb.length() - 1);
        }
        final ImgoHttpParams params = new ImgoHttpParams();
        params.put("videoId", sb.toString());
        params.put("definition", definition);
        params.put("sourceTicket", authData.sourceTicket);
        params.put("fileSourceType", 1);
        params.put("timestamp", System.currentTimeMillis() / 1000);
        if (requestTask != null) {
            taskExecutor.cancel(requestTask);
        }
        requestTask = httpClient.setTimeout(5000).request("https://mobile.api.videoapp.example/vod/video/source", params,
                new ImgoHttpCallBack<InteractVodGetSourceResponse.DataBean>() {
            @Override
            public void success(InteractVodGetSourceResponse.DataBean object) {
                Map<String, String> keyValue;
                JsonArray array = new JsonArray();
                Gson gson = new Gson();
                List<InteractVodGetSourceResponse.DataBean.VideoSourcesBean> videoSources = object.videoSources;
                if (ListUtil.isEmpty(videoSources)) {
                    notifyError(0, 2, "videoSources or videoDomains empty");
                } else {
                    List<PlaySource> arr = new ArrayList<PlaySource>();
                    // An entry becomes a PlaySource only when it has a url and a disp whose status
                    // equals "". Its disp.info becomes the play URL, and the response domains and
                    // url are kept for dispatch retries. Null entries are skipped without a report
                    // row. Entries without a url get an error row.
                    for (int i = 0; i < sources.size() && i < videoSources.size(); i++) {
                        InteractVodGetSourceResponse.DataBean.VideoSourcesBean videoSource = videoSources.get(i);
                        if (videoSource == null) {
                            continue;
                        }
                        if (videoSource.url != null) {
                            if (videoSource.disp == null || !"".equals(videoSource.disp.status)) {
                                keyValue = InteractVodReporter.buildFailData(videoSource.url, definition);
                            }else {
                                keyValue = InteractVodReporter.buildSuccessData(videoSource.url, definition);
                                PlaySource aa;
                                aa = new PlaySource(sources.get(i).id,
                                        videoSource.disp.info, sources.get(i).vid, isFree, null, definition, -1);
                                aa.hostBackup = object.videoDomains;
                                aa.dispatchUrl = videoSource.url;
                                aa.sourceType = sources.get(i).sourceType;
                                arr.add(aa);
                            }
                        } else {
                            keyValue = InteractVodReporter.buildErrorData(getTraceData().getFinalUrl(), definition, 0);
                        }
                        array.add(gson.toJsonTree(keyValue));
                    }
                    RequestParams params = new RequestParams("", gson.toJson(array));
                    DispatchReporter.getInstance().report("", params);
                    // The dispatch report is sent before this check, so it covers the batch even
                    // when no usable source was built.
                    if (arr.size() == 0) {
                        notifyError(0, 2, "request play url disp null");
                        return;
                    }
                    if (isFree) {
                        downloadThenPlay(arr);
                    }else {
                        adManager.setPlaySources(arr);
                    }
                }
            }

            @Override
            public void failed(@Nullable InteractVodGetSourceResponse.DataBean object, int code, int data, @Nullable String msg, @Nullable Throwable e) {
                notifyError(0, 2, "request play url failed");
            }

            @Override
            public void previewCache(InteractVodGetSourceResponse.DataBean object) {

            }
        });
    }

    /**
     * Copies the auth preview, ad, quality and series fields, plus each definition option, into
     * the manager's SourceEntry format. authData.definitionList must be non-null.
     */
    private SourceEntry buildSourceEntry(InteractVodAuthResponse.DataBean authData) {
        SourceEntry sa = new SourceEntry();
        sa.data = new SourceEntry.Data();
        sa.data.isPreview = authData.isPreview;
        sa.data.adParams = authData.adParams;
        sa.data.previewTime = authData.previewTime;
        sa.data.default_quality = authData.default_quality;
        sa.data.default_quality_force = authData.default_quality_force;
        sa.data.seriesId = authData.seriesId;
        sa.data.definitionList = new ArrayList<SourceEntry.Data.Definition>();
        for (InteractVodAuthResponse.DataBean.DefinitionListBean definitionListBean : authData.definitionList) {
            final SourceEntry.Data.Definition def = new SourceEntry.Data.Definition();
            def.name = definitionListBean.name;
            def.definition = definitionListBean.definition;
            def.short_name = definitionListBean.short_name;
            def.tips = definitionListBean.tips;
            def.needPay = definitionListBean.needPay;
            sa.data.definitionList.add(def);
        }
        return sa;
    }

    /**
     * Runs only for logged-in users. When data is present it shows the toast and reports it.
     * Status 0 with a positive duration schedules the next poll after that many seconds, so 30
     * gives 30000 ms. Any other case removes a pending poll, ending the cycle until the next
     * onResume.
     */
    @Override
    @WithTryCatchRuntime
    public void requestCreditsToast() {
        if (!UserManager.isLogin()) {
            return;
        }
        final HttpParams params = new ImgoHttpParams();
        params.put("type", 2);
        httpClient.setIgnoreCache(true).request("https://credits.videoapp.example/credits/toast", params,
                new ImgoHttpCallBack<CreditsTaskToastEntity>() {
            @Override
            public void success(CreditsTaskToastEntity object) {
                if (object == null || object.data == null) {
                    return;
                }
                FoldHelper.logFoldState("");
                CreditsToastManager.getInstance().showToast(mActivity, object);
                ReportManager.getInstance().reportCv("c_successtasktoast", "v_play", null);
                if (object.data.status == 0 && object.data.duration > 0) {
                    final long delay = object.data.duration * 1000L;
                    sendEmptyMessageDelayed(MESSAGE_CREDITS_TOAST, delay);
                } else {
                    removeMessages(MESSAGE_CREDITS_TOAST);
                }
            }

            @Override
            public void previewCache(CreditsTaskToastEntity object) {

            }
        });
    }
}
