/*
 * Runs a vertical feed of videos that plays one row at a time: the row whose player area sits
 * below the hover title plays. The launch methods put extras on the intent, and onIntentAction
 * copies them into fields. onInitializeData builds the loaders and asks for the first page, and
 * onInitializeUI wires the views, player manager, adapter and series reporter. Each page arrives
 * in FeedListCallback, which replaces the trailing footer row and then posts a scan that plays
 * either the entry video or the first row under the title. feedRows is one list shared with
 * ImmersivePlayerManager and ImmersiveAdapter, so every change to it is followed by an adapter
 * notification. Beacons start the detail-then-download chain, and collect state lives on each
 * FeedInfoEntity.DataBean, where -1 means still loading.
 */
package com.rallerel.oversea.immersive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.mpdt.data.ErrorCodeFormatEntity;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.ExposureData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.statistics.bigdata.PageDurationReporter;
import com.rallerel.oversea.immersive.entity.FeedInfoEntity;
import com.rallerel.oversea.immersive.entity.ClipInfo;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import com.rallerel.oversea.immersive.entity.VideoInfo;
import com.rallerel.oversea.immersive.view.ImmersiveVideoView;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.mgtv.mgmqtt.MgMqttUtils;
import com.rallerel.oversea.offline.downloader.DownloadDirInfo;
import com.rallerel.oversea.offline.downloader.DownloadDirManager;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import app.user.favorites.UserLocalDataManager;
import lib.base.core.data.entity.VideoCollectItem;
import com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.PvLob;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.widget.CommonAdapter;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.kandan.CollectPreAddEntity;
import com.rallerel.oversea.lansaza.entity.kandan.CollectSearchEntity;
import config.VipUrls;
import route.Router;
import com.cyvenor.task.http.HttpTraceObject;
import com.cyvenor.widget.recyclerview.MGRecyclerView;
import app.AppContext;
import log.LogPrinter;
import com.rallerel.oversea.main.common.utils.StatusBarTranslucentHelper;
import permissionfactory.PermissionManagerFactory;
import app.feed2.ViewUtils2;
import feed.FeedReporter;
import feed.FeedSession;
import feed.SeriesReporter;
import app.immersive.ImmersiveBeaconKeys;
import hook.ImgoContextManager;
import app.data2.DownloadTaskInfo;
import offlinelog.OfflineLog;
import com.rallerel.mpdt.util.UeecReporterUtil;
import app.style.DialogStyler;
import app.webconfig.PlaySettings;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import app.statusbar.StatusBarHelper;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.http.trace.SubtitleLoadingDialog;
import com.rallerel.imgo.util.CollectionUtil;
import app.device.DeviceInfo;
import util.Logger;
import com.rallerel.imgo.util.Md5Util;
import app.device.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import app.util7.ParseUtils;
import app.device.ScreenUtils;
import com.rallerel.imgo.util.StorageUtil;
import app.device.ToastUtil;
import app.vip.report.VipPlayReporter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Registered with the router under this path. The class also receives ImmersiveBeaconKeys beacons,
 * through onChanged, once onInitializeUI has started observing them.
 */
@Route(path = "/immersive/ImmersivePlayActivity")
public class ImmersivePlayActivity extends RootActivity implements BeaconListener2<ImmersiveBeaconKeys> {

    public static final String TAG = "ImmersivePlayActivity";

    public static final String ACTION_FINISH_SELF = "com.rallerel.imgo.activity.action.IMMERSIVE_FINISH_SELF";
    /**
     * Compared in onActivityResult, where any result for this code reports the page view again,
     * whatever the result code.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Static and shared by every instance: each launch method stamps it with wall-clock
     * milliseconds after starting the page, so the most recent launch wins. A null context returns
     * before the stamp.
     */
    public static long sLaunchTime;

    public LinearLayout containerLayout;
    public FrameLayout playerContainer;
    public MGRecyclerView recyclerView;
    public LinearLayoutManagerWrapper layoutManager;
    public ImmersiveAdapter adapter;

    public FrameLayout hoverTitleLayout;
    public TextView playlistTitle;
    public ImageView backButton;
    public FrameLayout errorLayout;
    public TextView retryButton;

    public ImmersivePlayerManager playerManager;
    /**
     * The same instance is handed to ImmersivePlayerManager and ImmersiveAdapter, so rows are
     * added or removed only here, each time with a matching notify call. After every successful
     * page the last entry is the empty footer row from insertFooter, and the next page removes it.
     */
    public ArrayList<FeedListEntity.DataBean.RowBean> feedRows = new ArrayList<>(5);
    /**
     * Sent with each list request and raised by one after each non-empty page. While it is 1, the
     * request cancels on its loader first and the page's extra data sets the theme.
     */
    public int pageCount = 1;
    /**
     * Copied from each page's answer and sent back with the next request. When it is -1 the
     * parameter is left out of the request.
     */
    public int pageSource = 0;
    /**
     * Also acts as the in-flight flag: requestFeedList clears it before sending. Success, failure,
     * a missing network and an empty first page set it back to true. An empty page that arrives
     * after rows exist leaves it false, so later load-more calls return early.
     */
    public boolean canLoadMore = true;

    /**
     * Built on the VOD executor with no dialog. requestFeedList prefers it, and the collect calls
     * need it to be non-null.
     */
    public HttpClient defaultLoader;
    /**
     * Built on the network executor with the loading dialog. The download and detail requests go
     * through it, and onDestroy nulls it so that later callers stop early.
     */
    public HttpClient feedLoader;
    /**
     * The executor behind feedLoader; onDestroy cancels all of its calls.
     */
    public CollectCallExecutor netExecutor;
    public SubtitleLoadingDialog loadingDialog;

    /**
     * Sent as playRefer with each list request; it is 0 unless launchWithRefer supplied it.
     */
    public int playRefer;
    public int activityHash;
    /**
     * The entry video. It is sent as videoId with every list page and searched for by
     * findVideoByIndex.
     */
    public String firstVid;
    /**
     * Starts as the entry video and is replaced by each source the player reports in onGetSource.
     */
    public String currentVid;
    public String plId;
    public String clipId;
    public int targetPosition;
    public boolean isShortVideo;
    /**
     * Set only by launchShort. The first successful page consumes it once to scroll to the entry
     * video, and every early return of requestFeedList clears it, so a later page never jumps
     * there.
     */
    public boolean needScroll;

    public SeriesReporter seriesReporter;
    /**
     * Stamped on every onStop; onResume compares it with the current time to decide whether the
     * play series restarts.
     */
    public long stopTime;
    public boolean isRequesting;
    /**
     * Set by backToFront and cleared at the end of every onResume, so it covers a single return
     * from the background.
     */
    public boolean resumedFromBackground;
    /**
     * The last non-empty topic parsed for the playing video; an empty parse keeps the previous
     * topic.
     */
    public String mqttTopic;
    /**
     * Set when scrollToPosition could not align its target directly. The next onScrolled consumes
     * it and aligns the row at scrollToIndex under the title.
     */
    public boolean scrollPending;
    /**
     * The position scrollToPosition was last asked for; FeedScrollListener reads it to align a
     * pending row.
     */
    public int scrollToIndex;

    /**
     * 85 dp converted to pixels, measured as a screen y coordinate. Rows are aligned to this line,
     * and a row plays once its player centre lies below it. On a 3x screen it is 255 px.
     */
    public final int headerHeight = ScreenUtils.dp2px(AppContext.get(), 85.0F);
    /**
     * Height of one line of 20 dp text (font bottom minus top), used as the distance over which
     * the hover title fades in.
     */
    public float textHeight;
    public final int[] locationBuf = new int[2];   // 坐标缓冲区,减少内存创建.
    /**
     * Reused by findVideoToPlay for each row's screen position, so the scroll-time scan allocates
     * no arrays.
     */
    public final int[] itemLocation = new int[2];
    public boolean isTransitioning;

    /**
     * Holds at most one VIP prompt: each new prompt dismisses the one before it, and both cancel
     * listeners dismiss whatever this field holds.
     */
    public MgtvAlertDialog dialog;

    /**
     * Index into quality_arr, clamped in onInitializeData. It decides which download URL is picked
     * and whether the VIP page is asked for 1080.
     */
    public int definition;

    /**
     * Display name of the chosen definition; it is shown in brackets when no source matches it.
     */
    public String definitionName;

    /**
     * -1 when this page began a new feed session. Otherwise it is the series index carried over
     * from FeedSession, and it drops to 0 when the series restarts after a long stay in the
     * background.
     */
    public int sessionId = -1;

    /**
     * Opens the page for a playlist entry. A context that is not an Activity has no task to join,
     * so FLAG_ACTIVITY_NEW_TASK is added. The intent goes through
     * ImgoContextManager.startActivity2 before startActivity.
     */
    public static void launch(Context context, String vid, String plId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ImmersivePlayActivity.class);
        intent.putExtra("EXTRA_VID", vid);
        intent.putExtra("EXTRA_PLID", plId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ImgoContextManager.startActivity2(intent);
        context.startActivity(intent);
        sLaunchTime = System.currentTimeMillis();
    }

    /**
     * Same as launch, plus a play refer that onIntentAction reads, defaulting to 0, and that every
     * list request sends.
     */
    public static void launchWithRefer(Context context, String vid, String plId, int playRefer) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ImmersivePlayActivity.class);
        intent.putExtra("EXTRA_VID", vid);
        intent.putExtra("EXTRA_PLID", plId);
        intent.putExtra("EXTRA_PLAY_REFER", playRefer);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ImgoContextManager.startActivity2(intent);
        context.startActivity(intent);
        sLaunchTime = System.currentTimeMillis();
    }

    /**
     * Entry for a short video: a clip id is sent in place of a playlist id. EXTRA_IS_SHORT
     * switches playType to 18 in requestFeedList, and EXTRA_NEED_SCROLL makes the first page
     * scroll to the entry video.
     */
    public static void launchShort(Context context, String vid, String clipId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ImmersivePlayActivity.class);
        intent.putExtra("EXTRA_VID", vid);
        intent.putExtra("EXTRA_CLIPID", clipId);
        intent.putExtra("EXTRA_IS_SHORT", true);
        intent.putExtra("EXTRA_NEED_SCROLL", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ImgoContextManager.startActivity2(intent);
        context.startActivity(intent);
        sLaunchTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        logInfo("ImmersivePlayActivity entry");
        super.onCreate(bundle);
    }

    @Override
    public void onIntentAction(Intent intent, @Nullable Bundle bundle) {
        firstVid = intent.getStringExtra("EXTRA_VID");
        plId = intent.getStringExtra("EXTRA_PLID");
        clipId = intent.getStringExtra("EXTRA_CLIPID");
        currentVid = firstVid;
        playRefer = intent.getIntExtra("EXTRA_PLAY_REFER", 0);
        isShortVideo = intent.getBooleanExtra("EXTRA_IS_SHORT", false);
        needScroll = intent.getBooleanExtra("EXTRA_NEED_SCROLL", false);
        ImmersiveVideoView.sLastOffset = 0.0F;
        logInfo("intent msg:mFirstVid: " + firstVid + "; mPlId:" + plId + "; mClipId:" + clipId + "; mPlayRefer:"
                + playRefer + "; isShort:" + isShortVideo + "; needScrollToPos:" + needScroll);
    }

    private void logInfo(String message) {
        LogPrinter.print(4, TAG, message);
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        CollectCallExecutor vodExecutor = new CollectCallExecutor(ThreadManager.getSystemExecutorServiceForVod(), false);
        defaultLoader = new HttpClient(AppContext.get(), vodExecutor, null);
        netExecutor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        loadingDialog = new SubtitleLoadingDialog(this);
        // The loading dialog can be closed with back but not by touching outside it.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        feedLoader = new HttpClient(this, netExecutor, loadingDialog);
        requestFeedList();
        definition = PlaySettings.getDownloadResolution() > 0 ? PlaySettings.getDownloadResolution() : 1;
        String[] qualities = getResources().getStringArray(R.array.quality_arr);
        definition = Math.min(definition, qualities.length - 1);
        PlaySettings.setDownloadResolution(definition);
        if (definition < qualities.length) {
            definitionName = qualities[definition];
        }
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.activity_immersive_play;
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        StatusBarTranslucentHelper.setTranslucentStatusBar(this);
        ((StatusBarHelper) PermissionManagerFactory.create(this, 2)).setLightStatusBar(this, false);
        activityHash = hashCode();

        // textHeight is the full extent of one 20 dp line, bottom minus top of the font metrics,
        // and it sets the fade distance in setHoverTitleAlpha.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(ScreenUtils.dp2px(this, 20.0F));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        textHeight = fontMetrics.bottom - fontMetrics.top;

        initView();
        initPlayerManager();
        initAdapter();
        initSeriesReporter();

        BeaconDispatcher.get(ImmersiveBeaconKeys.class).observe(this, this);
    }

    @Override
    public String observerType() {
        return null;
    }

    @Override
    public void onChanged(ImmersiveBeaconKeys beacon) {
        if (beacon == null) {
            return;
        }

        if (TextUtils.equals(beacon.getAction(), "immersive_add_down")) {
            Object data = beacon.getData();
            if (data instanceof FeedInfoEntity.DataBean) {
                requestFeedDownload((FeedInfoEntity.DataBean) data);
            }

        } else if (TextUtils.equals(beacon.getAction(), "immersive_request_download_info")) {
            Object data = beacon.getData();
            if (data instanceof FeedListEntity.DataBean.RowBean) {
                requestFeedInfo((FeedListEntity.DataBean.RowBean) data);
            }
        }
    }

    @WithTryCatchRuntime
    private void requestFeedDownload(FeedInfoEntity.DataBean info) {
        if (info == null) {
            return;
        }

        HttpParams params = new ImgoHttpParams();
        params.put("videoId", info.getVideoId());
        params.put("clipId", info.getClipId());
        params.put("plId", plId);
        params.put("playType", 6);
        getFeedLoader().setRetryEnabled(true)
                .get("https://api.example/feed/download", params, new FeedDownloadCallback(this, info));
    }

    @WithTryCatchRuntime
    private boolean addDownload(FeedInfoEntity.DataBean info, DownloadListEntity.DataBean feedDownload) {
        if (info != null && feedDownload != null) {
            List<DownloadListEntity.DataBean.ListBean> list = feedDownload.list;
            if (list != null && !list.isEmpty()) {
                DownloadItem item = new DownloadItem(feedDownload.list.get(0));
                UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
                // Counts as VIP only when a user copy exists, is logged in and is VIP; a guest is
                // never VIP here.
                boolean isVip = userInfo != null && userInfo.isLogined() && userInfo.isVIP();
                // Runs before definitionAvailable and vipDefinition are read below, with the same
                // VIP flag and definition index.
                item.updateDefinitionState(isVip, definition);
                DownloadListEntity.DataBean.ListBean listBean = item.listBean;
                if (listBean == null) {
                    Logger.info(TAG, "addToDownloadList - data err");
                    return false;
                }
                if (!StorageUtil.isExternalStorageAvailable()) {
                    Logger.info(TAG, "addToDownloadList - can't find sdcard");
                    ToastUtil.show(R.string.can_not_find_sd_card);
                    return false;
                }
                // A VIP-only collection for a user without VIP: the previous prompt is dismissed
                // and a new one is built with cancel and pay actions bound to this video.
                if (listBean.isVip == 1 && !isVip) {
                    Logger.info(TAG, "addToDownloadList - collection need vip");
                    String videoId = info.getVideoId();
                    String clipId = info.getClipId();
                    String fstlvlId = info.getFstlvlId();
                    ViewUtils2.dismiss(dialog);
                    dialog = new MgtvAlertDialog(this);
                    dialog.setContentTextRes(R.string.download_vip_only1);
                    dialog.setLeftButton(R.string.download_cancel, new VipCancelClickListener(this));
                    dialog.setRightButton(R.string.wanna_pay_vip,
                            new VipPayClickListener(this, videoId, clipId, fstlvlId));
                    return false;
                }
                if (listBean.status == 0) {
                    Logger.info(TAG, "addToDownloadList - copyright limited");
                    ToastUtil.show(R.string.video_download_not_available);
                    return false;
                }
                if (!item.definitionAvailable) {
                    Logger.info(TAG, "addToDownloadList - no valid source");
                    // The definition name is wrapped in brackets for the message, so a name X
                    // becomes "[X]"; an empty name leaves the placeholder empty.
                    String quality = !TextUtils.isEmpty(definitionName) ? "[" + definitionName + "]" : "";
                    String message = String.format(getResources().getString(R.string.download_no_valid_definition),
                            quality);
                    ToastUtil.show(message);
                    return false;
                }
                if (item.vipDefinition && !isVip) {
                    Logger.info(TAG, "addToDownloadList - source need vip");
                    String videoId = listBean.videoId;
                    String clipId = listBean.clipId;
                    String fstlvlId = info.getFstlvlId();
                    ViewUtils2.dismiss(dialog);
                    dialog = new MgtvAlertDialog(this);
                    TextUtils.isEmpty(definitionName);
                    String message = getResources().getString(R.string.download_vip_only2);
                    dialog.setContentText(message);
                    dialog.setLeftButton(R.string.download_cancel, new SourceVipCancelClickListener(this));
                    dialog.setRightButton(R.string.wanna_pay_vip,
                            new SourceVipPayClickListener(this, videoId, clipId, fstlvlId));
                    return false;
                }
                // With no current directory, the manager is initialized once and asked again. A
                // second null gives up with a toast.
                if (DownloadDirManager.getInstance().getCurDir() == null) {
                    OfflineLog.write("20", TAG, "no cur dir, ask DownloadDirManager to initialize dirs again");
                    DownloadDirManager.getInstance().initialize();
                }
                DownloadDirInfo dirInfo = DownloadDirManager.getInstance().getCurDir();
                if (dirInfo == null) {
                    OfflineLog.write("20", TAG, "still no cur dir, return");
                    ToastUtil.show(R.string.cache_dir_no_cur_dir);
                    return false;
                }
                if (!DownloadDirManager.getInstance().canWritePath(dirInfo.path)) {
                    OfflineLog.write("20", TAG, "dir can't write! info: " + dirInfo.toString());
                    ToastUtil.show(R.string.cache_dir_cant_write);
                    return false;
                }
                List<String> videoDomains = feedDownload.videoDomains;
                if (videoDomains != null && !videoDomains.isEmpty()) {
                    DownloadListEntity.DataBean.ListBean.DownloadUrlBean urlBean = item.findDownloadUrl(definition);
                    if (urlBean == null) {
                        Logger.info(TAG, "addToDownloadList - no download url");
                        ToastUtil.show(R.string.unable_to_get_download_url);
                        return false;
                    }
                    // A directory without a trailing separator gets one, so "/a/b" becomes "/a/b/"
                    // before anything is appended.
                    String path = dirInfo.path;
                    String separator = File.separator;
                    if (!path.endsWith(separator)) {
                        path = path.concat(separator);
                    }
                    // In storage mode 0 the task path is a file: the MD5 of videoId followed by
                    // desc, plus ".mp4". For example, id "12" and desc "x" give md5("12x") +
                    // ".mp4". In any other mode the directory path is stored as it is.
                    if (DownloaderManager.getInstance().getStorageMode() == 0) {
                        path = path + Md5Util.md5(listBean.videoId + listBean.desc) + ".mp4";
                    }
                    OfflineLog.write("20", TAG, "new file task : " + path);
                    Logger.info(TAG, "addToDownloadList - file path:" + path);
                    DownloadTaskInfo downloadInfo = new DownloadTaskInfo();
                    // The id is parsed once; it fills the task and also decides, further down,
                    // whether the task is reported.
                    int videoId = NumberUtil.parseInt(listBean.videoId);
                    downloadInfo.setVideoId(videoId);
                    downloadInfo.setSeriesId(info.getSeriesId());
                    downloadInfo.setClipId(info.getClipId());
                    downloadInfo.setPlId(plId);
                    downloadInfo.setPlayPriority(info.getPlayPriority());
                    // Rows of a collection are stored with data type 2 and the collection's id (-1
                    // when it does not parse), name and image. Otherwise the data type is 0, the
                    // id is -1 and the name and image are empty.
                    if (feedDownload.clipInfo != null) {
                        downloadInfo.setDataType(2);
                        downloadInfo.setCollectionId(ParseUtils.parseIntOrDefault(feedDownload.clipInfo.clipId, -1));
                        downloadInfo.setCollectionName(feedDownload.clipInfo.clipName);
                        downloadInfo.setCollectionImage(feedDownload.clipInfo.image);
                    } else {
                        downloadInfo.setDataType(0);
                        downloadInfo.setCollectionId(-1);
                        downloadInfo.setCollectionName("");
                        downloadInfo.setCollectionImage("");
                    }
                    // Every new task starts with zero sizes, status 0 and zero percent; the
                    // downloader updates them from there.
                    downloadInfo.setCompleteSize(0L);
                    downloadInfo.setTotalSize(0L);
                    downloadInfo.setStatus(0);
                    downloadInfo.setPercent(0);
                    downloadInfo.setVideoIndex(listBean.videoIndex);
                    downloadInfo.setImage(listBean.image);
                    downloadInfo.setName(listBean.name);
                    downloadInfo.setDefinition(definition);
                    downloadInfo.setDomains(DownloadTaskInfo.joinList(feedDownload.videoDomains));
                    downloadInfo.setMediaType(2);
                    downloadInfo.setFilePath(path);
                    downloadInfo.setFname(listBean.fname);
                    downloadInfo.setNdesc(listBean.ndesc);
                    downloadInfo.setNname(listBean.nname);
                    downloadInfo.setNtitle(listBean.ntitle);
                    // The toast is shown just before the task is handed over, and the task is
                    // queued with the second argument 0.
                    ToastUtil.show(R.string.add_to_download_list);
                    DownloaderManager.getInstance().addDownload(downloadInfo, 0);
                    // A parsed video id of 0 sends the task to FeedReporter with the reason text
                    // shown.
                    if (videoId == 0) {
                        FeedReporter.getInstance().reportDownload(downloadInfo, "add download database");
                    }
                    // Positional arguments 1 to 7 fill the log template: id, name, definition,
                    // path, the URL's file size, media type and the non-Wi-Fi download setting.
                    OfflineLog.write("20", TAG,
                            String.format("[\u79bb\u7ebf\u4e0b\u8f7d\u5217\u8868\u9875-\u6dfb\u52a0\u4efb\u52a1] VID(%1$s) Name(%2$s) Definition(%3$s) Path(%4$s) FileSize(%5$s) MediaType(%6$s) \u5141\u8bb8\u6d41\u91cf\u4e0b\u8f7d(%7$s)",
                                    listBean.videoId, listBean.name, String.valueOf(definition), path,
                                    urlBean.fileSize, downloadInfo.getMediaType(),
                                    String.valueOf(PlaySettings.isDownloadNonWifi())));
                    return true;
                }
                Logger.info(TAG, "addToDownloadList - no download domain");
                ToastUtil.show(R.string.unable_to_get_download_url);
                return false;
            }
        }
        Logger.info(TAG, "addToDownloadList - data err");
        return false;
    }

    @WithTryCatchRuntime
    private void initSeriesReporter() {
        seriesReporter = new SeriesReporter(this);
        if (TextUtils.isEmpty(FeedSession.getInstance().getSessionId())) {
            String sessionId = UUID.randomUUID().toString();
            this.sessionId = -1;
            FeedSession.getInstance().setSessionId(sessionId);
            FeedSession.getInstance().setSource("11");
        } else {
            sessionId = FeedSession.getInstance().getSeriesIndex();
        }
    }

    @WithTryCatchRuntime
    private void initView() {
        containerLayout = findViewById(R.id.llContainer);
        playerContainer = findViewById(R.id.flPlayerContainer);
        recyclerView = findViewById(R.id.rv_immersive);
        hoverTitleLayout = findViewById(R.id.fl_immersive_hover_title);
        playlistTitle = findViewById(R.id.tv_immersive_playlist_title);
        playlistTitle.setSelected(true);
        backButton = findViewById(R.id.iv_immersive_back);
        backButton.setOnClickListener(new BackClickListener(this));
        errorLayout = findViewById(R.id.fl_error);
        retryButton = findViewById(R.id.tv_error_retry);
    }

    /**
     * The row list is passed by reference, so the manager sees every page appended later without
     * being told.
     */
    public final void initPlayerManager() {
        playerManager = new ImmersivePlayerManager(this, feedRows);
        playerManager.setListener(new PlayerCallback(this));
    }

    @WithTryCatchRuntime
    private void initAdapter() {
        layoutManager = new LinearLayoutManagerWrapper(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        adapter = new ImmersiveAdapter(feedRows, LayoutInflater.from(this), this, playerManager);
        adapter.setItemClickListener(new ItemActionListener(this));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Load-more and the scroll listener both feed back into the same rows: load-more calls
        // requestFeedList, and the scroll listener plays, stops and aligns rows.
        recyclerView.setLoadingData(new LoadMoreListener(this));
        recyclerView.addOnScrollListener(new FeedScrollListener(this));

        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    @WithTryCatchRuntime
    private void findVideoByIndex() {
        if (NetworkUtil.isConnected() && feedRows.size() != 0) {
            int index = -1;
            for (FeedListEntity.DataBean.RowBean entity : feedRows) {
                if (entity == null) {
                    continue;
                }

                if (entity.videoId != null && entity.videoId.equals(firstVid)) {
                    index = feedRows.indexOf(entity);
                    break;
                }
            }

            if (index != -1) {
                scrollToPosition(index);
                playerManager.checkDataPoolSize();
                return;
            }
            findVideoToPlay();
        }
    }

    @WithTryCatchRuntime
    private void findVideoToPlay() {
        if (!NetworkUtil.isConnected() || feedRows.size() == 0) {
            return;
        }

        if (!playerManager.isEnabled()) {
            return;
        }

        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        // 播放第一个中心点位于悬停标题下方的item
        for (int i = firstPos; i <= lastPos; i++) {
            if (firstPos != -1 && i < feedRows.size()) {
                ViewGroup vg = (ViewGroup) layoutManager.findViewByPosition(i);
                if (vg == null) {
                    return;
                }

                View hlContainer = vg.findViewById(R.id.immersive_item_fl_container);

                int centerY;
                if (hlContainer != null) {
                    hlContainer.getLocationOnScreen(itemLocation);
                    // The centre is the container's screen top plus half its height. For example,
                    // top 200 and height 300 give 350, which is above 255 (85 dp at 3x), so that
                    // row plays and the scan stops.
                    centerY = itemLocation[1] + (hlContainer.getBottom() - hlContainer.getTop()) / 2;
                } else {
                    centerY = 0;
                }

                if (centerY > headerHeight) {
                    playerManager.startPlay(new VideoInfo(i, vg));
                    break;
                }
            }
        }

        playerManager.checkDataPoolSize();
        if (firstPos == -1) {
            return;
        }
        JsonArray feedArray = new JsonArray();
        // Reports the rows from the first visible one up to, but not including, the last visible
        // one, and only those with fdParams. A report is sent only when at least one such row
        // exists.
        for (int i = firstPos; i < lastPos; i++) {
            if (!TextUtils.isEmpty(feedRows.get(i).fdParams)) {
                JsonObject shortVideoData = new JsonObject();
                shortVideoData.addProperty("vid", feedRows.get(i).videoId);
                shortVideoData.addProperty("fdparam", feedRows.get(i).fdParams);
                feedArray.add(shortVideoData);
            }
        }
        if (feedArray.size() > 0) {
            FeedReporter.getInstance().reportFeedShow(firstVid, plId, feedArray.toString());
        }
    }

    @WithTryCatchRuntime
    private void scrollToPosition(int pos) {
        scrollToIndex = pos;

        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();

        if (pos == firstPos) {
            View view = layoutManager.getChildAt(0);
            if (view == null) {
                return;
            }
            View vg = (FrameLayout) view.findViewById(R.id.immersive_item_fl_container);
            int[] loc = new int[2];
            vg.getLocationOnScreen(loc);

            // The first attached child's container top minus headerHeight: a top of 400 with 255
            // scrolls the list up by 145.
            recyclerView.smoothScrollBy(0, loc[1] - headerHeight);
            return;
        }
        if (pos == feedRows.size() - 1) {
            ViewGroup vg = (ViewGroup) layoutManager.findViewByPosition(pos);
            playerManager.startPlay(new VideoInfo(pos, vg));
            return;
        }

        playerManager.stopPlay();

        if (pos <= firstPos) {
            recyclerView.smoothScrollToPosition(pos);
        } else if (pos <= lastPos) {
            int td;
            // For type 4, the row after pos is aligned instead. When that row is not laid out yet
            // (pos is the last visible one), the list scrolls toward it and finishes the alignment
            // in onScrolled.
            if (adapter.getType(pos) == 4) {
                if (pos == lastPos) {
                    recyclerView.smoothScrollToPosition(pos + 1);
                    scrollPending = true;
                    return;
                }
                // Child indexes count from the first visible position: with firstPos 3 and pos 5,
                // the child is at index 2 (3 when the type is 4).
                td = recyclerView.getChildAt(pos + 1 - firstPos).getTop();
            } else {
                td = recyclerView.getChildAt(pos - firstPos).getTop();
            }
            int d = td - headerHeight;
            // A row already on the line never scrolls, and so never reaches the idle callback, so
            // play starts here.
            if (d == 0) {
                ViewGroup vg = (ViewGroup) layoutManager.findViewByPosition(pos);
                playerManager.startPlay(new VideoInfo(pos, vg));
                return;
            }
            recyclerView.smoothScrollBy(0, d);
        } else {
            recyclerView.scrollToPosition(pos);
            scrollPending = true;
        }
    }

    @WithTryCatchRuntime
    private void updateDownLoadStatus(String videoId) {
        if (CollectionUtil.isEmpty(feedRows) || adapter == null) {
            return;
        }
        int position = -1;
        for (int i = 0; i < feedRows.size(); i++) {
            if (TextUtils.equals(feedRows.get(i).videoId, videoId)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    @WithTryCatchRuntime
    private void setHoverTitleAlpha(int pos) {

        float alpha = 1f;
        if (!TextUtils.isEmpty(playerManager.getTitle()) && pos == 0) {

            View view = layoutManager.getChildAt(0);
            if (view == null) {
                return;
            }

            TextView titleHeader = view.findViewById(R.id.tv_immersive_playlist_title_header);
            if (titleHeader == null) {
                return;
            }

            titleHeader.getLocationOnScreen(locationBuf);
            int y = locationBuf[1];
            if (y <= headerHeight) {
                // y小于悬停位置
                alpha = (headerHeight - y) / textHeight;
                if (alpha < 0) {
                    alpha = 0f;
                } else if (alpha > 1) {
                    alpha = 1f;
                }
            } else {
                alpha = 0f;
            }
        }

        hoverTitleLayout.setAlpha(alpha);
    }

    @WithTryCatchRuntime
    private void setHoverTitle() {
        playlistTitle.setText(playerManager.getTitle());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            playlistTitle.setTextColor(getColor(R.color.color_FFFFFF));
        } else {
            playlistTitle.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        }
    }

    @WithTryCatchRuntime
    private void setHoverBackground() {
    }

    @WithTryCatchRuntime
    private void handleTheme(FeedListEntity.DataBean.Extra extra) {
        playerManager.setExtraData(extra);
        ((StatusBarHelper) PermissionManagerFactory.create(this, 2)).setLightStatusBar(this, playerManager.isLightStatusBar());
        setHoverBackground();
        setHoverTitle();

        hoverTitleLayout.post(new HoverTitleRunnable(this));
    }

    @Override
    @WithTryCatchRuntime
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode) {
            //PV展现上报
            PvLob pvLob = new PvLob();
            ReportManager.getInstance().reportPv("v_immerse", pvLob);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            if (playerManager.isFullscreen()) {
                ((DialogStyler) PermissionManagerFactory.create(this, 3)).setFullscreen(this, true);
            } else {
                ((DialogStyler) PermissionManagerFactory.create(this, 3)).setFullscreen(this, false);
                StatusBarTranslucentHelper.setTranslucentStatusBar(this);
                ((StatusBarHelper) PermissionManagerFactory.create(this, 2)).setLightStatusBar(this, playerManager.isLightStatusBar());
            }
        }
    }

    @WithTryCatchRuntime
    private void showErrorPage() {
        errorLayout.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    @WithTryCatchRuntime
    public void refreshStatusBar() {
        this.mStatusBarSupport.setStatusBarColor2(this, 0xFF000000);
    }

    @WithTryCatchRuntime
    private void requestFeedList() {
        if (!canLoadMore || isRequesting) {
            needScroll = false;
            return;
        }

        canLoadMore = false;

        if (!NetworkUtil.isConnected()) {
            // 此处回设, 以便重试时可再次请求
            canLoadMore = true;
            if (feedRows.size() == 0) {
                showErrorPage();
            }
            needScroll = false;
            return;
        }

        if (getFeedLoader() == null) {
            needScroll = false;
            return;
        }

        long startTime = System.currentTimeMillis();

        HttpParams params = new ImgoHttpParams();
        params.put("net", NetworkUtil.getNetType());
        params.put("mod", DeviceInfo.getModel());
        params.put("mf", DeviceInfo.getManufacturer());
        params.put("videoId", firstVid);
        params.put("plId", plId);
        params.put("clipId", clipId);
        params.put("playRefer", playRefer);
        params.put("pageCount", pageCount);
        params.put("playType", isShortVideo ? 18 : 6);

        if (pageSource != -1) {
            params.put("pageSource", pageSource);
        }

        // defaultLoader, which shows no dialog, is preferred; feedLoader is used only when it is
        // null.
        HttpClient loader = defaultLoader;
        if (loader == null) {
            loader = getFeedLoader();
        }
        // Only the first page calls cancel(null) on the loader before sending.
        if (pageCount == 1) {
            loader.cancel(null);
        }
        loader.setRetryEnabled(true).get("https://api.example/feed/list", params, new FeedListCallback(this, startTime));
    }

    @WithTryCatchRuntime
    private void reportUeecPageLoadFailed(int code, String info, HttpTraceObject traceObject) {
        if (traceObject == null) {
            return;
        }

        ErrorCodeFormatEntity errorCode = new ErrorCodeFormatEntity(
                traceObject.getHttpStatus(),
                code,
                info,
                traceObject.getFinalUrl()
        );
        UeecReporterUtil.reportEvent603001(traceObject.getHttpStatus(), "\u6c89\u6d78\u5f0f\u64ad\u653e\u52a0\u8f7d\u5931\u8d25", errorCode.format());
    }

    @WithTryCatchRuntime
    private void subscribeMqtt(String cpn, String cpid) {
        String topic = MgMqttUtils.parseTopic(cpn, cpid);
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        mqttTopic = topic;
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {

        super.onResume();

        if (playerManager != null) {
            playerManager.onResume(resumedFromBackground);
        }

        // 退到后台超过30秒后回来, 重置播放序列
        if (resumedFromBackground && System.currentTimeMillis() - stopTime > 30000L) {
            FeedSession.getInstance().setPlayParams(null);
            sessionId = 0;
            FeedSession.getInstance().setSeriesIndex(sessionId);
            seriesReporter.restart();
        }
        resumedFromBackground = false;

        post(new HoverAlphaRunnable(this), 500L);
        if (playerManager != null) {
            playerManager.checkPlayState();
        }
    }

    @WithTryCatchRuntime
    public void findCollect(boolean isLogined, FeedInfoEntity.DataBean dataBean, String plId,
                            FindCollectListener listener) {

        if (defaultLoader == null || dataBean == null) {
            return;
        }

        String videoId = dataBean.getVideoId();
        String clipId = dataBean.getClipId();
        if (isLogined) {
            UserVideoCollectUtil.checkIsCollect(defaultLoader,
                    new QueryCollectCallback(this, dataBean, listener, plId, videoId),
                    plId, clipId, videoId);
        } else {
            VideoCollectItem collect = new VideoCollectItem();
            collect.type = 2;
            collect.collectId = plId;
            collect.videoId = videoId;
            boolean hasCollect = UserLocalDataManager.getInstance(AppContext.get()).contains(collect);
            if (hasCollect) {
                dataBean.setLocalCollectStatus(1);
            } else {
                dataBean.setLocalCollectStatus(0);
            }
            if (listener != null) {
                listener.onResult(hasCollect, dataBean);
            }
        }
        recyclerView.post(new CollectRefreshRunnable(this));
    }

    @WithTryCatchRuntime
    private void addOrRemoveCollect(boolean isLogined, FeedInfoEntity.DataBean dataBean, String plId) {
        if (defaultLoader == null || dataBean == null) {
            return;
        }

        String videoId = dataBean.getVideoId();
        String clipId = dataBean.getClipId();

        /*0 未收藏， 1 已收藏，-1 处于加载中*/
        boolean collected;
        if (isLogined) {
            if (dataBean.getServerCollectStatus() == -1) {
                return;
            }
            collected = dataBean.getServerCollectStatus() == 1;
        } else {
            if (dataBean.getLocalCollectStatus() == -1) {
                return;
            }
            collected = dataBean.getLocalCollectStatus() == 1;
        }

        StringBuilder builder = new StringBuilder();
        if (collected) {
            builder.append("status=2");
        } else {
            builder.append("status=1");
        }
        builder.append("&perman=1");
        String params;
        try {
            // The whole parameter string is encoded: "status=1&perman=1" becomes
            // "status%3D1%26perman%3D1".
            params = URLEncoder.encode(builder.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, e.getMessage());
            params = "";
        }
        EventClickData data = new EventClickData("btclick", "1", params);
        ClickEventReporter2.getInstance(AppContext.get()).sendClick(data);

        if (collected) {
            if (isLogined) {
                UserVideoCollectUtil.removeCollect(defaultLoader,
                        new RemoveCollectCallback(this, plId, videoId, dataBean),
                        plId, clipId, videoId);
            } else {
                VideoCollectItem collect = new VideoCollectItem();
                collect.type = 2;
                collect.collectId = plId;
                collect.videoId = videoId;
                UserLocalDataManager.getInstance(AppContext.get()).delete(collect);
                dataBean.setLocalCollectStatus(0);
                ToastUtil.show(R.string.video_remove_collect_success);
            }
        } else if (isLogined) {
            UserVideoCollectUtil.addCollect(defaultLoader, new AddCollectCallback(this, dataBean),
                    plId, clipId, videoId);
        } else {
            UserVideoCollectUtil.preAddCollect(defaultLoader, new AddGuestCollectCallback(this, dataBean),
                    plId, clipId, videoId);
        }
    }

    /**
     * Receives the result together with the same DataBean, whose server or local status has
     * already been updated.
     */
    public interface FindCollectListener {
        void onResult(boolean isCollect, FeedInfoEntity.DataBean info);
    }

    /**
     * Null after onDestroy; the request methods check it before sending.
     */
    public HttpClient getFeedLoader() {
        return feedLoader;
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        playerManager.destroy();
        super.onDestroy();
        if (netExecutor != null) {
            netExecutor.cancelAll();
        }
        if (defaultLoader != null) {
            defaultLoader.cancel(null);
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        feedLoader = null;
        FeedReporter.getInstance().release();
    }

    @WithTryCatchRuntime
    private void requestFeedInfo(FeedListEntity.DataBean.RowBean bean) {
        if (getFeedLoader() == null) {
            return;
        }

        HttpParams params = new ImgoHttpParams();
        params.put("plId", plId);
        params.put("videoId", bean.videoId);
        FeedListEntity.DataBean.RowBean.ClipBean clip = bean.clip;
        if (clip != null) {
            params.put("clipId", clip.clipId);
        }
        params.put("playType", 6);

        ((getFeedLoader() != null) ? getFeedLoader() : defaultLoader).setRetryEnabled(true)
                .get("https://api.example/feed/info", params, new FeedDownloadInfoCallback(this, bean));
    }

    @WithTryCatchRuntime
    private void requestFeedInfo(int index) {
        if (getFeedLoader() == null) {
            return;
        }

        FeedListEntity.DataBean.RowBean rowBean = feedRows.get(index);
        HttpParams params = new ImgoHttpParams();
        params.put("plId", plId);
        params.put("videoId", rowBean.videoId);
        FeedListEntity.DataBean.RowBean.ClipBean clip = rowBean.clip;
        if (clip != null) {
            params.put("clipId", clip.clipId);
        }
        params.put("playType", 6);

        ((getFeedLoader() != null) ? getFeedLoader() : defaultLoader).setRetryEnabled(true)
                .get("https://api.example/feed/info", params, new FeedInfoCallback(this, rowBean));
    }

    @WithTryCatchRuntime
    private void insertFooter() {
        FeedListEntity.DataBean.RowBean bean = new FeedListEntity.DataBean.RowBean();
        feedRows.add(bean);
        adapter.notifyItemInserted(feedRows.size() - 1);
    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
        super.onStop();
        stopTime = System.currentTimeMillis();

        if (isFinishing()) {
            playerManager.destroy();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        super.onPause();
        if (playerManager != null) {
            playerManager.onPause();
        }

        PageDurationReporter.getInstance().onPageEnd(
                getClass().getSimpleName() + hashCode(), "v_immerse", "");

        if (isFinishing()) {
            playerManager.destroy();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onBackPressed() {
        if (playerManager != null && playerManager.isFullscreen()) {
            playerManager.onBackPressed();
            return;
        }
        super.onBackPressed();
    }

    @WithTryCatchRuntime
    private void hideAllFragment() {
    }

    @Override
    @WithTryCatchRuntime
    public void backToFront() {
        super.backToFront();
        resumedFromBackground = true;
    }

    @WithTryCatchRuntime
    private void reportData(String smod, String cvid, String pos,
                            String cplid, String cbdid,
                            String pt, int islook) {
        RequestParams params = new ExposureData().createRequestParams();
        params.put("logtype", "show");
        params.put("flag", "110");
        params.put("cntp", "v_immerse");
        params.put("cpid", cvid);
        params.put("lable", "");
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("smod=")
                .append(smod)
                .append("&")
                .append("cvid=")
                .append(cvid)
                .append("&")
                .append("cplid=")
                .append(cplid)
                .append("&")
                .append("cbdid=")
                .append(cbdid)
                .append("&")
                .append("pos=")
                .append(pos)
                .append("&")
                .append("pt=")
                .append(pt)
                .append("&")
                .append("islook=")
                .append(islook)
                .append("&");
        params.put("lob", stringBuffer.toString());
        params.put("bid", "55.1.16");
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_show", params.getParamsMap(), null);
    }

    @WithTryCatchRuntime
    private String getMPPOpenVIPUrl(String url, String vid, String cid, String plId, String fstlvlId, boolean is1080) {
        VipPlayReporter builder = VipPlayReporter.create(AppContext.get());
        builder.setPlayType("0");
        return builder.buildPlayUrlSimple(url + "&" + "ftype" + "=" + (is1080 ? 10 : 6),
                AppConstants.isFlagH, DeviceInfo.getVersionName(), DeviceInfo.getDeviceId(), "D_P", vid, "", cid,
                plId, "", fstlvlId, "", "vip", "0", "", "");
    }


    /**
     * Relays player events back to the page: load-more requests, scroll requests, the playing
     * source and the start of play for a row.
     */
    static final class PlayerCallback implements ImmersivePlayerManager.PlayerCallback {
        private final ImmersivePlayActivity activity;

        PlayerCallback(ImmersivePlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void hideFloat() {
            activity.hideAllFragment();
        }

        @Override
        public void loadMore() {
            activity.requestFeedList();
        }

        @Override
        public void onGetSource(PlayAuthEntity source, int index, boolean isTry) {
            // The source must be non-null; its video becomes currentVid and the topic is re-parsed
            // for it.
            activity.currentVid = source.videoId;
            activity.subscribeMqtt("v_immerse", activity.currentVid);
        }

        /**
         * The row starts playing: its playlist becomes the page's, its clip header shows (fetched
         * first when the row has none yet) and its show is reported, tried when the row offers
         * its whole video.
         */
        @Override
        public void play(int index) {
            activity.logInfo("play: index=" + index);
            FeedListEntity.DataBean.RowBean row = activity.feedRows.get(index);
            if (row.playlist != null) {
                activity.plId = row.playlist.plId;
            }
            if (row.mFeedInfo != null && row.mClipInfo != null) {
                activity.playerManager.setClipInfo(row.mClipInfo);
            } else {
                activity.requestFeedInfo(index);
            }
            // tryType is 1 only for a row whose type is not 1, whose clip id is set and not "0",
            // and whose mppHasIntact is "1". A clip id of "0" gives 0.
            int tryType = row.type != 1 && row.clip != null && !TextUtils.isEmpty(row.clip.clipId)
                    && !"0".equals(row.clip.clipId) && "1".equals(row.clip.mppHasIntact) ? 1 : 0;
            activity.reportData("", row.videoId, String.valueOf(index), row.clip != null ? row.clip.clipId : "",
                    row.playlist != null ? row.playlist.plId : "", "6", tryType);
        }

        @Override
        public void scrollToPos(int position) {
            activity.scrollToPosition(position);
        }
    }

    /**
     * A tap on a row plays it: the row leaves auto-play and the list brings it under the title.
     */
    static final class ItemActionListener implements CommonAdapter.OnItemClickListener {
        private final ImmersivePlayActivity activity;

        ItemActionListener(ImmersivePlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(View v, int position) {
            // Offline taps only show a toast; the row keeps its state.
            if (!NetworkUtil.isConnected()) {
                ToastUtil.show(R.string.network_unavailable);
                return;
            }
            activity.feedRows.get(position).isAutoPlay = false;
            activity.playerManager.stopPlay();
            activity.scrollToPosition(position);
        }
    }

    /**
     * Duplicate triggers fired while a page is loading stop at the canLoadMore guard in
     * requestFeedList.
     */
    static final class LoadMoreListener extends MGRecyclerView.OnLoadMoreListener {
        private final ImmersivePlayActivity activity;

        LoadMoreListener(ImmersivePlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadMore() {
            activity.requestFeedList();
        }
    }

    /**
     * When the list stops, the row under the title plays; while it moves, the hover title fades,
     * a playing row scrolled out of sight stops, and a pending scroll aligns its row under the
     * title.
     */
    static final class FeedScrollListener extends RecyclerView.OnScrollListener {
        private final ImmersivePlayActivity activity;

        FeedScrollListener(ImmersivePlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                activity.findVideoToPlay();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int firstPos = activity.layoutManager.findFirstVisibleItemPosition();
            int lastPos = activity.layoutManager.findLastVisibleItemPosition();
            activity.setHoverTitleAlpha(firstPos);
            // currentIndex is -1 when nothing plays. With row 2 playing and rows 4..7 visible, the
            // player is reset to ready.
            int playing = activity.playerManager.currentIndex;
            if (playing != -1 && (playing < firstPos || playing > lastPos)) {
                activity.playerManager.resetStatus(ImmersivePlayerManager.STATUS_READY);
            }
            if (activity.scrollPending) {
                activity.scrollPending = false;
                // The pending row's child index counts from the first visible position; an index
                // outside the attached children skips the alignment.
                int child = activity.scrollToIndex - firstPos;
                if (child >= 0 && child < recyclerView.getChildCount()) {
                    recyclerView.smoothScrollBy(0, recyclerView.getChildAt(child).getTop() - activity.headerHeight);
                }
            }
        }
    }

    /**
     * Posted 500 ms after each onResume, so the fade matches the list's position after layout.
     */
    static final class HoverAlphaRunnable implements Runnable {
        private final ImmersivePlayActivity activity;

        HoverAlphaRunnable(ImmersivePlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.setHoverTitleAlpha(activity.layoutManager.findFirstVisibleItemPosition());
        }
    }

    /**
     * The theme's title arrives with the first page, when the list stands at its top.
     */
    static final class HoverTitleRunnable implements Runnable {
        private final ImmersivePlayActivity activity;

        HoverTitleRunnable(ImmersivePlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.setHoverTitleAlpha(0);
        }
    }

    /**
     * Rebinds every row so that updated collect states are drawn.
     */
    static final class CollectRefreshRunnable implements Runnable {
        private final ImmersivePlayActivity activity;

        CollectRefreshRunnable(ImmersivePlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * finish is called directly, so this button bypasses the fullscreen handling in onBackPressed.
     */
    static final class BackClickListener implements View.OnClickListener {
        private final ImmersivePlayActivity activity;

        BackClickListener(ImmersivePlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Hides the error page and asks again for the page that failed, since pageCount has not moved.
     */
    static final class RetryClickListener implements View.OnClickListener {
        private final ImmersivePlayActivity activity;

        RetryClickListener(ImmersivePlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.errorLayout.setVisibility(View.GONE);
            activity.requestFeedList();
        }
    }

    /**
     * Dismisses whatever prompt the shared dialog field holds.
     */
    static class VipCancelClickListener implements View.OnClickListener {
        private final ImmersivePlayActivity activity;

        VipCancelClickListener(ImmersivePlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            ViewUtils2.dismiss(activity.dialog);
        }
    }

    /**
     * A definition that needs VIP is closed the same way as a VIP-only collection.
     */
    static final class SourceVipCancelClickListener extends VipCancelClickListener {
        SourceVipCancelClickListener(ImmersivePlayActivity activity) {
            super(activity);
        }
    }

    /**
     * Opens the VIP page in the web page, for the video that asked.
     */
    static class VipPayClickListener implements View.OnClickListener {
        final ImmersivePlayActivity activity;
        private final String videoId;
        private final String clipId;
        private final String fstlvlId;

        VipPayClickListener(ImmersivePlayActivity activity, String videoId, String clipId, String fstlvlId) {
            this.activity = activity;
            this.videoId = videoId;
            this.clipId = clipId;
            this.fstlvlId = fstlvlId;
        }

        /**
         * A VIP-only collection never asks for the 1080 page.
         */
        boolean is1080() {
            return false;
        }

        @Override
        public void onClick(View v) {
            // The prompt is closed before the web page opens, and the page's current plId goes
            // into the URL.
            ViewUtils2.dismiss(activity.dialog);
            String url = activity.getMPPOpenVIPUrl(VipUrls.getVipCenterUrl(), videoId, clipId, activity.plId, fstlvlId, is1080());
            new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", url).build()
                    .navigateFrom(activity);
        }
    }

    /**
     * The VIP page for a definition that needs VIP: it is told whether that is 1080p (the last
     * of quality_arr).
     */
    static final class SourceVipPayClickListener extends VipPayClickListener {
        SourceVipPayClickListener(ImmersivePlayActivity activity, String videoId, String clipId, String fstlvlId) {
            super(activity, videoId, clipId, fstlvlId);
        }

        @Override
        boolean is1080() {
            return activity.definition == 4;
        }
    }

    /**
     * A page of the feed: its rows go in before the footer row (the first page also brings the
     * theme), then the row of the entry video, or else the first row under the title, plays.
     */
    static final class FeedListCallback extends HttpCallBack<FeedListEntity.DataBean> {
        private final ImmersivePlayActivity activity;
        private final long startTime;

        FeedListCallback(ImmersivePlayActivity activity, long startTime) {
            this.activity = activity;
            this.startTime = startTime;
        }

        @Override
        public void success(FeedListEntity.DataBean data) {
            activity.logInfo("feed list cost: " + (System.currentTimeMillis() - startTime));
            // An empty page with nothing shown restores canLoadMore and shows the error page.
            // After rows exist it just returns, leaving canLoadMore false.
            if (data.rows == null || data.rows.isEmpty()) {
                if (activity.feedRows.isEmpty()) {
                    activity.canLoadMore = true;
                    activity.showErrorPage();
                }
                return;
            }
            if (activity.pageCount == 1 && data.extra != null) {
                activity.handleTheme(data.extra);
            }
            // The footer is swapped for the new rows. With 11 rows including the footer and a page
            // of 10, index 10 is removed, 10 rows are inserted from 10, and the new footer sits at
            // 20, for 21 rows in all.
            int start = activity.feedRows.size();
            if (start > 0) {
                start--;
                activity.feedRows.remove(start);
                activity.adapter.notifyItemRemoved(start);
            }
            activity.feedRows.addAll(data.rows);
            activity.adapter.notifyItemRangeInserted(start, data.rows.size());
            activity.insertFooter();
            activity.pageSource = data.pageSource;
            activity.pageCount++;
            activity.canLoadMore = true;
            // Posted so that the new rows are laid out before the scan reads their screen
            // positions.
            activity.recyclerView.post(() -> {
                if (activity.needScroll) {
                    activity.needScroll = false;
                    activity.findVideoByIndex();
                } else {
                    activity.findVideoToPlay();
                }
            });
        }

        @Override
        public void failed(int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
            // Restores the load guard and shows the error page only when nothing is on screen.
            activity.canLoadMore = true;
            if (activity.feedRows.isEmpty()) {
                activity.showErrorPage();
            }
            activity.reportUeecPageLoadFailed(code, message, getTraceObject());
        }
    }

    /**
     * The detail of the playing row: its clip header goes to the player, and its collect state is
     * looked up once.
     */
    static final class FeedInfoCallback extends HttpCallBack<FeedInfoEntity.DataBean> {
        private final ImmersivePlayActivity activity;
        private final FeedListEntity.DataBean.RowBean row;

        FeedInfoCallback(ImmersivePlayActivity activity, FeedListEntity.DataBean.RowBean row) {
            this.activity = activity;
            this.row = row;
        }

        @Override
        public void success(FeedInfoEntity.DataBean info) {
            // The clip header goes to the player for every answer. The collect state is looked up
            // only while it is still -1, using the row's playlist id or, failing that, the page's.
            applyFeedInfo(row, info);
            activity.playerManager.setClipInfo(row.mClipInfo);
            String pl = row.playlist != null && !TextUtils.isEmpty(row.playlist.plId) ? row.playlist.plId : activity.plId;
            boolean logined = SessionManager.isLoggedIn();
            if ((logined ? info.getServerCollectStatus() : info.getLocalCollectStatus()) == -1) {
                activity.findCollect(logined, info, pl, null);
            }
        }
    }

    /**
     * Stores the detail on the row and builds its clip header. A row without a clip is given
     * mppHasIntact "0".
     */
    static void applyFeedInfo(FeedListEntity.DataBean.RowBean row, FeedInfoEntity.DataBean info) {
        row.mFeedInfo = info;
        row.mClipInfo = new ClipInfo(info.getClipId(), info.getClipName(), info.getClipImage(), info.getPlId(),
                info.getVideoId(), row.type, row.clip != null ? row.clip.mppHasIntact : "0", row.relativeVid);
    }

    /**
     * The detail a download asks for: a downloadable video not downloaded yet is asked for its
     * download; otherwise the row's download icon is refreshed.
     */
    static final class FeedDownloadInfoCallback extends HttpCallBack<FeedInfoEntity.DataBean> {
        private final ImmersivePlayActivity activity;
        private final FeedListEntity.DataBean.RowBean row;

        FeedDownloadInfoCallback(ImmersivePlayActivity activity, FeedListEntity.DataBean.RowBean row) {
            this.activity = activity;
            this.row = row;
        }

        @Override
        public void success(FeedInfoEntity.DataBean info) {
            applyFeedInfo(row, info);
            // Only a downloadable video (1) with no existing task for its parsed id goes on to the
            // download request; any other answer just redraws the row.
            if (info.getDownloadable() == 1
                    && DownloaderManager.getInstance().existDownload(NumberUtil.parseInt(row.videoId)) == null) {
                activity.requestFeedDownload(info);
            } else {
                activity.updateDownLoadStatus(row.videoId);
            }
            // Cleared only on success; a failure leaves the flag as it was.
            row.isRequestFeedInfo = false;
        }

        @Override
        public void failed(int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
            activity.updateDownLoadStatus(row.videoId);
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(message);
            }
        }
    }

    static final class FeedDownloadCallback extends HttpCallBack<DownloadListEntity.DataBean> {
        private final ImmersivePlayActivity activity;
        private final FeedInfoEntity.DataBean info;

        FeedDownloadCallback(ImmersivePlayActivity activity, FeedInfoEntity.DataBean info) {
            this.activity = activity;
            this.info = info;
        }

        @Override
        public void success(DownloadListEntity.DataBean download) {
            // The icon is redrawn after the add, whichever way addDownload ended.
            activity.addDownload(info, download);
            activity.updateDownLoadStatus(info.getVideoId());
        }

        @Override
        public void failed(int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
            activity.updateDownLoadStatus(info.getVideoId());
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(message);
            }
        }
    }

    /**
     * A logged-in user's collect state; without an answer the device's own record tells.
     */
    static final class QueryCollectCallback extends HttpCallBack<CollectSearchEntity.Data> {
        private final ImmersivePlayActivity activity;
        private final FeedInfoEntity.DataBean info;
        private final FindCollectListener listener;
        private final String plId;
        private final String videoId;

        QueryCollectCallback(ImmersivePlayActivity activity, FeedInfoEntity.DataBean info,
                             FindCollectListener listener, String plId, String videoId) {
            this.activity = activity;
            this.info = info;
            this.listener = listener;
            this.plId = plId;
            this.videoId = videoId;
        }

        @Override
        public void success(CollectSearchEntity.Data data) {
            // Sets only the server status; a failure below sets only the local status and leaves
            // the server status as it was.
            boolean collected = data.isCollect();
            info.setServerCollectStatus(collected ? 1 : 0);
            if (listener != null) {
                listener.onResult(collected, info);
            }
        }

        @Override
        public void failed(int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
            VideoCollectItem collect = new VideoCollectItem();
            collect.type = 2;
            collect.collectId = plId;
            collect.videoId = videoId;
            boolean collected = UserLocalDataManager.getInstance(AppContext.get()).contains(collect);
            info.setLocalCollectStatus(collected ? 1 : 0);
            if (listener != null) {
                listener.onResult(collected, info);
            }
        }
    }

    static final class AddCollectCallback extends HttpCallBack<Object> {
        private final ImmersivePlayActivity activity;
        private final FeedInfoEntity.DataBean info;

        AddCollectCallback(ImmersivePlayActivity activity, FeedInfoEntity.DataBean info) {
            this.activity = activity;
            this.info = info;
        }

        /**
         * An empty answer body still counts as success.
         */
        @Override
        public boolean acceptNullResult() {
            return true;
        }

        @Override
        public void success(Object result) {
            info.setServerCollectStatus(1);
            ToastUtil.show(R.string.video_add_collect_success);
        }
    }

    static final class RemoveCollectCallback extends HttpCallBack<Object> {
        private final ImmersivePlayActivity activity;
        private final String plId;
        private final String videoId;
        private final FeedInfoEntity.DataBean info;

        RemoveCollectCallback(ImmersivePlayActivity activity, String plId, String videoId, FeedInfoEntity.DataBean info) {
            this.activity = activity;
            this.plId = plId;
            this.videoId = videoId;
            this.info = info;
        }

        @Override
        public boolean acceptNullResult() {
            return true;
        }

        /**
         * Removing on the server also deletes the device record, and both statuses drop to 0.
         */
        @Override
        public void success(Object result) {
            VideoCollectItem collect = new VideoCollectItem();
            collect.type = 2;
            collect.collectId = plId;
            collect.videoId = videoId;
            UserLocalDataManager.getInstance(AppContext.get()).delete(collect);
            info.setServerCollectStatus(0);
            info.setLocalCollectStatus(0);
            ToastUtil.show(R.string.video_remove_collect_success);
        }
    }

    /**
     * A guest's collect, once the server has taken it, is kept on the device.
     */
    static final class AddGuestCollectCallback extends HttpCallBack<CollectPreAddEntity.Data> {
        private final ImmersivePlayActivity activity;
        private final FeedInfoEntity.DataBean info;

        AddGuestCollectCallback(ImmersivePlayActivity activity, FeedInfoEntity.DataBean info) {
            this.activity = activity;
            this.info = info;
        }

        @Override
        public void success(CollectPreAddEntity.Data data) {
            VideoCollectItem collect = new VideoCollectItem();
            collect.type = 2;
            // The device record uses the ids the server returned, not the ones the request sent.
            collect.collectId = data.pid;
            collect.videoId = data.vid;
            UserLocalDataManager.getInstance(AppContext.get()).add(collect);
            info.setLocalCollectStatus(1);
            ToastUtil.show(R.string.video_add_collect_success);
        }
    }
}
