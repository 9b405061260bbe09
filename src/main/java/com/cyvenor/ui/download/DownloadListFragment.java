/*
 * Shows a pageable list of a title's episodes so the user can queue offline downloads, delete
 * queued ones, or queue every eligible episode at once, in a chosen definition. Pages come from a
 * download-list endpoint, either handed in through the arguments or fetched on resume; more pages
 * load on scroll or pull, and each becomes DownloadItem rows in dataList, which the adapter
 * shares. Most UI work goes through Message codes handled in onHandleMessage, which links rows to
 * DownloaderManager tasks, recomputes per-row state for the current definition and VIP status, and
 * redraws. MgDownloaderListener turns task events into those same messages, and clicks go through
 * a chain of checks in addToDownloadList before a PlaybackRecord is created.
 */
package com.cyvenor.ui.download;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.abroad.AreaManager;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.database.dao3.PlaybackRecord;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.AppSettings;
import com.rallerel.imgo.util.ColorUtils2;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.Md5Utils;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StorageUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.ReportSource;
import com.rallerel.mpdt.report.DatabaseReporter;
import com.rallerel.mpdt.report.ReportParams2;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.mpdt.statistics.vip2.VipStatistics;
import com.rallerel.player.report.proxy.ReportDispatcher;
import com.rallerel.player.widget.SpacingItemDecoration;
import com.teltenix.ads.api.loader.AdsConfig;
import com.teltenix.ads.api.loader.AdsLoaderView;
import com.teltenix.ads.api.loader.AdsViewBase;
import com.teltenix.platform.loader.MgmiSdk;
import com.teltenix.params.AdRequestParams;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.FreeTrafficManager;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import com.cyvenor.net.entity.DownloadListEntity;
import com.cyvenor.offline.DownloadModel;
import com.cyvenor.offline.DownloadModelRemover;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.offline.cache.DownloadDirInfo;
import com.cyvenor.offline.cache.DownloadDirManager;
import com.cyvenor.offline.dialog.FreeTipsDialogIF;
import com.cyvenor.offline.dialog.TipsDialog;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.download.bean.DownloadItem;
import com.cyvenor.ui.pay.UserPayAgent;
import com.cyvenor.ui.player.VodPlayerPageActivity;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment whose state lives in dataList, the paging counters and currentDefinition; the handler
 * messages, the downloader listener and the dialogs all read and write these fields on the
 * fragment.
 */
public class DownloadListFragment extends BaseFragment2 {

    private static final String LOG_TAG = "DListFragment";

    // ---------------------------------------------
    // ------------------ 传入参数 ------------------
    // ---------------------------------------------

    // 是否来自播放页
    public final static String EXTRA_FROM_VOD = "extra_from_vod";

    // 数据类型，剧集分集使用
    public static final String EXTRA_TYPE = "extra_type";

    /**
     * Read into rootId at startup but only written to the debug log; of the id extras, only
     * videoId, clipId and plId are sent to the server.
     */
    public static final String EXTRA_ROOT_ID = "extra_rootid";

    public static final String EXTRA_VIDEO_ID = "extra_videoid";

    public static final String EXTRA_CLIP_ID = "extra_clipId";

    public static final String EXTRA_PL_ID = "extra_plId";
    /**
     * Serialized DownloadListEntity used as the first page on the first resume. When
     * EXTRA_FROM_VOD is true it is ignored and the page is fetched instead.
     */
    public static final String EXTRA_PRE_DATA = "extra_pre_data";

    /**
     * Seeds pageCount, loadedPage and pageIndex together, so the list starts on this one page and
     * can grow in both directions from it.
     */
    public static final String EXTRA_INDEX = "extra_index";

    public static final String EXTRA_FSTLVL_ID = "extra_fstlvlId";

    /**
     * Copied unchanged into every PlaybackRecord this fragment creates.
     */
    public static final String EXTRA_PLAY_PRIORITY = "extra_play_priority";

    /**
     * Codes posted with sendMessage or sendEmptyMessage and handled in onHandleMessage, so list,
     * adapter and dialog work is serialized on the fragment's handler instead of running inside
     * network or downloader callbacks.
     */
    public static final int MSG_GET_DOWNLOAD_LIST = 1;
    public static final int MSG_SET_DOWNLOAD_LIST = 2;
    public static final int MSG_REFRESH_ALL = 3;
    public static final int MSG_ITEM_CLICK = 4;
    public static final int MSG_VALID_DEFINITION = 5;
    public static final int MSG_AD_VAST = 6;
    public static final int MSG_CHECK_CACHE_ALL = 7;
    public static final int MSG_ITEM_CHANGED = 8;

    /**
     * Request code checked in onActivityResult, where a matching result shows the mobile-network
     * download tip as a toast.
     */
    public static final int REQUEST_MOBILE_NETWORK = 6145;
    /**
     * EmptyView
     */
    @BindView(R.id.llEmptyView)
    LinearLayout llEmptyView;

    /**
     * 加载进度
     */
    @BindView(R.id.rlLoadingView)
    RelativeLayout rlLoadingView;
    /**
     * 选择清晰度视图
     */
    @BindView(R.id.txtSelectDefinition)
    TextView txtSelectDefinition;
    /**
     * 未完成的缓存数量
     */
    @BindView(R.id.tv_cache_count)
    TextView tvCacheCount;

    /**
     * Main list; its layout manager and row layout depend on useGridLayout, and its load-more hook
     * calls getMore(true).
     */
    @BindView(R.id.rvPlayerDownload)
    MGRecyclerView rvPlayerDownload;
    /**
     * Pull-down container; a pull asks getMore(false) for the page before pageIndex.
     */
    @BindView(R.id.ptrListViewLayout)
    CusPtrFrameLayout ptrListViewLayout;
    /**
     * The "cache all" button; checkForCacheAll, stateListener, dealWithCacheAll and
     * deleteCacheTaskStuff all toggle its enabled state.
     */
    @BindView(R.id.tv_cache_all)
    TextView tvCacheAll;
    @BindView(R.id.tv_storage_info)
    TextView tvStorageInfo;
    /**
     * Built around the dataList instance itself, so dataList is changed in place and followed by a
     * notify call. Replacing the list object would detach it from the adapter.
     */
    private CommonRecyclerAdapter adapter;
    /**
     * Created together with the adapter, registered with DownloaderManager by setDownloadList once
     * the list has rows, and unregistered in onDestroy.
     */
    private MgDownloaderListener downloaderListener;
    /**
     * Read once in onInitializeUI to pick the grid or the image-and-text layout, so it must be set
     * before the view is built.
     */
    @FieldMeta
    public boolean useGridLayout;
    /**
     * Rows in page order from pageIndex to loadedPage; earlier pages are inserted at the front and
     * later ones appended.
     */
    public List<DownloadItem> dataList;
    /**
     * Filled by dealWithCacheAll with the rows that passed every filter, and read later by
     * addAllAvailCacheTask when the confirm dialog's right button is pressed.
     */
    public List<DownloadItem> cacheList;
    /**
     * Started in onInitializeUI and destroyed in onDestroy; each callback posts MSG_REFRESH_ALL.
     */
    private NetworkObserver networkRequest;
    /**
     * Shared by the three free-traffic dialog methods; each one dismisses the previous instance
     * before building a new one, so at most one is open.
     */
    TipsDialog freeDialog;
    Dialog definitionDialog;
    MgtvAlertDialog vipDialog;
    protected ReportDispatcher reportProxy;
    /**
     * Last non-null result of getFreeInfo; it stays null until that request succeeds and is passed
     * as-is to the free-traffic tips dialog.
     */
    FreeInfoEntity freeInfo;
    private CommonDialog cacheAllDialog;
    /**
     * Reassigned for each delete prompt after the old one is dismissed.
     */
    private CommonExceptionDialog deleteDialog;

    // 传递过来的初始化数据
    private DownloadListEntity originEntity;

    // 数据类型，剧集分集使用
    @FieldMeta
    int dataType;

    // 根视频id
    @FieldMeta
    private String rootId;

    // 视频id
    @FieldMeta
    String videoId;

    // 片花id
    @FieldMeta
    String clipId;

    // 播放列表id
    @FieldMeta
    String plId;

    //父级id
    @FieldMeta
    String fstlvlId;

    // 综艺剧集id
    @FieldMeta
    String seriesId;

    // 当前清晰度类型
    @FieldMeta
    int currentDefinition = -1;

    // 总页码
    @FieldMeta
    int pageTotal;

    /**
     * Page named in the arguments and sent by getDownloadList. After initWithOriginEntity it is
     * also the value both paging bounds are reset to.
     */
    @FieldMeta
    private int pageCount;

    // 页码
    @FieldMeta
    int pageIndex;
    /**
     * Highest page loaded so far. getMore(true) requests loadedPage + 1 and raises it by one only
     * after a non-empty response.
     */
    @FieldMeta
    int loadedPage;

    /**
     * Last value read from DownloaderManager.getUncompletedCount by updateEnterCount.
     */
    @FieldMeta
    private int uncompletedCount;
    /**
     * When true the list came from the player page: the server gets downloadPage 1 instead of 2,
     * the loading view is used, and the row whose videoId equals videoId is highlighted and
     * scrolled to.
     */
    @FieldMeta
    private boolean fromVod = false;
    /**
     * True only until the first onResume consumes it, so later resumes reload from the server
     * instead of reusing originEntity.
     */
    @FieldMeta
    private boolean needInitFromOrigin = false;
    /**
     * 是否正在加载更多
     */
    @FieldMeta
    boolean loadingMore = false;

    /**
     * Passed through into PlaybackRecord.setPlayPriority for each task added here.
     */
    @FieldMeta
    private String playPriority;
    /**
     * Replaced with each full page load. addToDownloadList refuses to add a task while it is null
     * or empty, and joins it into the record.
     */
    public List<String> videoDomains;
    /**
     * Definitions offered by the server; it drives showDefinitionDialog and reviewDefinition, and
     * while empty the definition picker does nothing.
     */
    public List<DownloadListEntity.DataBean.DefinitionListBean> definitionList;
    /**
     * Source info for a clip; addToDownloadList copies its fields into the record for dataType 1,
     * 2 and the default case.
     */
    public DownloadListEntity.DataBean.ClipInfoBean clipInfo;
    /**
     * Source info for a playlist, used by addToDownloadList for dataType 3 and as the fallback in
     * the default case when clipInfo is null.
     */
    public DownloadListEntity.DataBean.PlInfoBean plInfo;
    // ---------------------------------------------
    // -------------------- 方法 ---------------------
    // ---------------------------------------------

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_download_list;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        // Turns off change animations so the notifyItemChanged calls fired by download progress
        // redraw rows in place rather than cross-fading them.
        if (rvPlayerDownload.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) rvPlayerDownload.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // 获取参数
        Bundle arguments = getArguments();
        if (null != arguments) {
            fromVod = arguments.getBoolean(EXTRA_FROM_VOD, false);
            // Entry from the player page skips the handed-in data and always fetches on resume.
            needInitFromOrigin = !fromVod;// vod页点进来的不传入数据
            if (arguments.getSerializable(EXTRA_PRE_DATA) != null) {
                originEntity = (DownloadListEntity) arguments.getSerializable(EXTRA_PRE_DATA);
            }
            dataType = arguments.getInt(EXTRA_TYPE);
            rootId = arguments.getString(EXTRA_ROOT_ID);
            videoId = arguments.getString(EXTRA_VIDEO_ID);
            clipId = arguments.getString(EXTRA_CLIP_ID);
            plId = arguments.getString(EXTRA_PL_ID);
            // One index starts all three counters. For example, index 3 sends pageCount=3, and
            // later paging asks for pages 4, 5, … and 2, 1 from there.
            pageCount = loadedPage = pageIndex = arguments.getInt(EXTRA_INDEX);
            fstlvlId = arguments.getString(EXTRA_FSTLVL_ID);
            playPriority = arguments.getString(EXTRA_PLAY_PRIORITY);

        }
        // Debug trace of the entry arguments and login state; the ticket is written only as "***"
        // or an empty string.
        if (MLog.isOn()) {
            MLog.d("20", LOG_TAG, String.format("[离线下载列表页-展示] FromVOD(%1$s) TYPE(%2$s) RID(%3$s) VID(%4$s) INDEX(%5$s)", String.valueOf(fromVod), String.valueOf(dataType), rootId, videoId, String.valueOf(pageIndex)));
            MLog.d("20", LOG_TAG, String.format("允许非 WIFI 下离线缓存设置 - (%1$s)", String.valueOf(AppSettings.isNonWifiDownloadAllowed())));
            UserInfo userInfo = SessionManager.getInstance().getUserInfo();
            boolean logined = userInfo != null && userInfo.isLogined();
            MLog.d("20", LOG_TAG, String.format("[用户状态] 登录(%1$s)", String.valueOf(logined)));
            if (logined) {
                // 登录票据不写入日志
                MLog.d("20", LOG_TAG, String.format("[用户状态] VIP(%1$s) UUID(%2$s) TICKET(%3$s)", String.valueOf(userInfo.isVIP()), userInfo.uuid, TextUtils.isEmpty(userInfo.ticket) ? "" : "***"));
            }
        }


        // The stored definition is normalized and written back. For example, a stored -1 becomes
        // 1; with a four-entry quality array a stored 5 is clamped to 3, and 3 is saved so later
        // reads agree.
        currentDefinition = AppSettings.getDownloadDefinition();
        if (currentDefinition == -1) {//选了原码率，则用标清
            currentDefinition = 1;
        }
        String qualityArr[] = getActivity().getResources().getStringArray(R.array.quality_arr);
        currentDefinition = Math.min(currentDefinition, qualityArr.length - 1);
        AppSettings.setDownloadDefinition(currentDefinition);

        // 写入清晰度
        if (currentDefinition < qualityArr.length) {
            txtSelectDefinition.setText(qualityArr[currentDefinition]);
        }
        // 下拉加载上一页
        ptrListViewLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!getMore(false)) {
                    frame.refreshComplete();
                }
            }
        });
        // Both branches create dataList, adapter and downloaderListener, so this must run before
        // anything reads those fields.
        if (useGridLayout) {
            setNumGridLayout();
        } else {
            setImgTxtLayout();
        }
        reportProxy = new ReportDispatcher();

        // 接收网络监听
        networkRequest = new NetworkObserver(getActivity());
        // Any network change posts a full refresh, which re-links tasks and recomputes row state
        // on the handler.
        networkRequest.setCallback(value -> sendEmptyMessage(MSG_REFRESH_ALL));
        networkRequest.start();

        // cacheList must exist before dealWithCacheAll clears it; passing null shows only the
        // available-space text.
        cacheList = new ArrayList<>();
        updateBottomSheetInfo(null);

    }

    /**
     * 图文列表
     */
    @WithTryCatchRuntime
    private void setImgTxtLayout() {
        // Single-column rows: the episode name plus a status icon, with taps routed through
        // MSG_ITEM_CLICK.
        dataList = new ArrayList<>();
        adapter = new CommonRecyclerAdapter<DownloadItem>(getContext(), dataList) {
            @Override
            protected int getViewType(int position, DownloadItem item) {
                return R.layout.layout_download_list_item;
            }

            @Override
            protected void onBindViewHolder(com.cyvenor.widget.ViewHolder holder, DownloadItem item, int position) {
                // Rows without a listBean are left unbound rather than failing.
                if (item == null || item.listBean == null) {
                    return;
                }
                holder.setText(R.id.tv_record_name, item.listBean.name);
                ImageView playState = holder.getView(R.id.imgvPlayState);
                if (playState != null) {
                    updateStatusIcon(playState, item);
                }
            }

            @Override
            protected void onItemClick(View view, DownloadItem item, int position) {
                sendMessage(MSG_ITEM_CLICK, item);
            }
        };
        downloaderListener = new MgDownloaderListener(this);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPlayerDownload.setLayoutManager(layoutManager);
        // Reaching the end of the list asks for the page after loadedPage; getMore itself decides
        // whether a request is possible.
        rvPlayerDownload.setLoadingData(() -> getMore(true));
        rvPlayerDownload.setAdapter(adapter);
    }

    /**
     * 数字宫格
     */
    @WithTryCatchRuntime
    private void setNumGridLayout() {
        // Five-column grid of episode numbers. The decoration sets the spacing, and a selected row
        // highlights its number.
        dataList = new ArrayList<>();
        GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper(context, 5);
        rvPlayerDownload.setLayoutManager(layoutManager);
        // Spacing splits the width left over after five 50dp cells into six equal gaps. For
        // example, 1080px wide at 3x density: (1080 - 5×150) / 6 = 55px.
        int itemWidth = (ScreenUtil.getScreenWidth(getContext()) - (ScreenUtil.dip2px(getContext(), 50.0F) * 5)) / 6;
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(5, itemWidth, true);
        rvPlayerDownload.addItemDecoration(itemDecoration);

        adapter = new CommonRecyclerAdapter<DownloadItem>(getContext(), dataList) {
            @Override
            protected int getViewType(int position, DownloadItem item) {
                return R.layout.layout_download_number_grid_item;
            }

            @Override
            protected void onBindViewHolder(com.cyvenor.widget.ViewHolder holder, DownloadItem item, int position) {
                if (item == null || item.listBean == null) {
                    return;
                }

                // 序号
                holder.setText(R.id.tvExtra, item.listBean.videoIndex != 0 ? String.valueOf(item.listBean.videoIndex) : item.listBean.name);
                // The number cell shows videoIndex, or the name when the index is 0, and is marked
                // selected when updateDownloader flagged this row as the one playing.
                TextView extra = holder.getView(R.id.tvExtra);
                if (extra != null) {
                    extra.setSelected(item.selected);
                }

                // 状态
                ImageView imageView = holder.getView(R.id.ivState);
                if (imageView == null) {
                    return;
                }
                updateStatusIcon(imageView, item);
            }

            @Override
            protected void onItemClick(View itemView, DownloadItem item, int position) {
                sendMessage(MSG_ITEM_CLICK, item);
            }
        };

        downloaderListener = new MgDownloaderListener(this);
        rvPlayerDownload.setLoadingData(() -> getMore(true));
        rvPlayerDownload.setAdapter(adapter);
    }

    /**
     * 更新状态
     */
    private void updateStatusIcon(ImageView imageView, DownloadItem item) {
        // Rows linked to a task get an icon chosen by the record's speed value. Value 1 shows the
        // downloading icon, 2 and 3 the waiting icon, 4 the downloaded icon, and 5, 6, 8 and 10
        // the failed icon; any other value hides it.
        if (item.downloadModel != null) {
            // 下载过的视频
            PlaybackRecord record = item.downloadModel.getDownloadInfo();
            if (record == null) {
                // The icon is left as the recycled view last set it when the task has no record.
                return;
            }
            switch (record.getSpeed()) {
                case 1:
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(com.rallerel.player.R.drawable.vod_numgrid_downloading);
                    break;
                case 2:
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(com.rallerel.player.R.drawable.vod_numgrid_wait_download);
                    break;
                case 3:
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(com.rallerel.player.R.drawable.vod_numgrid_wait_download);
                    break;
                case 4:
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(com.rallerel.player.R.drawable.vod_numgrid_downloaded);
                    break;
                case 5:
                case 6:
                case 8:
                case 10:
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(com.rallerel.player.R.drawable.vod_numgrid_failed);
                    break;
                default:
                    imageView.setVisibility(View.GONE);
                    break;

            }
        } else {
            // 未下载过的视频
            if (!item.downloadable) {
                // 无法下载
                imageView.setVisibility(View.VISIBLE);
                // Rows with no task show the forbidden icon only when updateState marked them not
                // downloadable; otherwise the icon is hidden.
                imageView.setImageResource(com.rallerel.player.R.drawable.vod_numgrid_forbidden);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Central handler for all MSG_ codes. Everything is dropped once isUnavailable reports the
     * fragment can no longer touch its views.
     */
    @WithTryCatchRuntime
    @Override
    protected void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        if (isUnavailable()) {
            return;
        }
        switch (message.what) {
            case MSG_GET_DOWNLOAD_LIST:// 获取网络分集数据
                getDownloadList((Boolean) message.obj);// 参数表示是否是重试
                break;
            case MSG_SET_DOWNLOAD_LIST:// 设置分集数据
                setDownloadList();
                break;
            case MSG_REFRESH_ALL:
                // Order matters here: count the unfinished tasks, attach tasks to rows, recompute
                // each row's downloadable and VIP flags from those links, then redraw.
                updateEnterCount();
                updateDownloader();
                updateValidDefinition();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_ITEM_CLICK:
                dealWithClick((DownloadItem) message.obj);
                break;
            // After a definition change each row's state is recomputed for the new definition
            // before the cache-all button and the rows are refreshed.
            case MSG_VALID_DEFINITION:
                // 更新可下载的清晰度
                updateValidDefinition();
                checkForCacheAll();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            // Posted by addToDownloadList after a task is queued; an empty video id skips the ad
            // request.
            case MSG_AD_VAST: {
                String vid = (String) message.obj;
                if (!TextUtils.isEmpty(vid)) {
                    queryOfflineAdVast(vid);//获取广告
                }
                break;
            }
            case MSG_CHECK_CACHE_ALL:
                checkForCacheAll();
                break;
            // Progress for one task redraws only the matching row. For example, a record with
            // video id 1234 matches the row whose listBean.videoId is "1234".
            case MSG_ITEM_CHANGED: {
                if (adapter == null || dataList == null || dataList.isEmpty()) {
                    return;
                }
                DownloadModel downloadModel = (DownloadModel) message.obj;
                if (downloadModel == null) {
                    return;
                }
                PlaybackRecord record = downloadModel.getDownloadInfo();
                if (record == null) {
                    return;
                }
                Integer vId = record.getVideoId();
                if (vId == null) {
                    return;
                }
                for (int i = 0; i < dataList.size(); i++) {
                    DownloadListEntity.DataBean.ListBean bean = dataList.get(i).listBean;
                    if (bean == null) {
                        return;
                    }
                    if (String.valueOf(vId).equals(bean.videoId)) {
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
                // Reached only when no row matched, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }


    /**
     * 查询离线广告
     *
     * @param vid
     */
    @WithTryCatchRuntime
    private void queryOfflineAdVast(String vid) {
        // The ad SDK gets area code 0 when AreaManager has no area info, then loads the
        // offline-download ad slot for this video id.
        MgmiSdk.getInstance().setAreaCode(AreaManager.getInstance().getAreaInfo() == null ? 0 : AreaManager.getInstance().getAreaInfo().areaCode);
        AdsConfig adsConfig = new AdsViewBase().setType("ADS_TYPE_DOWNLOADING_OFFLINEAD")
                .setParams(new AdRequestParams().setVideoId(ParseUtils.parseInt(vid)));
        AdsLoaderView adsView = MgmiSdk.getInstance().createAdsLoader(activity, adsConfig);
        if(adsView!=null) adsView.load(adsConfig);
    }

    @WithTryCatchRuntime
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // For request 777, outside the player activity, a pending "goto_pay_free" flag with
        // download enabled by FreeTrafficManager sends the order-success local broadcast and
        // clears the flag, so it fires once.
        if (requestCode == 777) {
            if (getActivity() instanceof VodPlayerPageActivity) {
                return;
            }
            if (FreeTrafficManager.getDownloadEnabled()
                    && PreferenceHelper.getBoolean("goto_pay_free", false)) {
                LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(new Intent("com.cyvenor.broadcast.ORDER_FREE_SUCCESS"));
                PreferenceHelper.putBoolean("goto_pay_free", false);
            }

        }
        if (requestCode == REQUEST_MOBILE_NETWORK) {
            ToastUtil.show(R.string.download_mobile_network_tips);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume uses the handed-in page. Every later resume, or any resume when opened
        // from the player, fetches the page again.
        if (needInitFromOrigin) {
            needInitFromOrigin = false;
            initWithOriginEntity();
        } else {
            sendMessage(MSG_GET_DOWNLOAD_LIST, false);
        }
        // Queued after the load step, so these run on the handler in order, and free-traffic info
        // is requested again on every resume.
        sendEmptyMessage(MSG_REFRESH_ALL);
        getFreeInfo(); // 获取封包信息
        sendEmptyMessage(MSG_CHECK_CACHE_ALL);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Releases the pull-to-refresh container before the views are torn down.
        MLog.d("20", LOG_TAG, "[离线下载列表页-关闭]");
        if (null != ptrListViewLayout) {
            ptrListViewLayout.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // Stops network callbacks and unregisters the task listener so DownloaderManager no longer
        // posts to this fragment.
        if (null != networkRequest) {
            networkRequest.destroy();
        }
        if (null != downloaderListener) {
            DownloaderManager.getInstance().removeDownloaderListener(downloaderListener);
        }

        super.onDestroy();
    }

    // ---------------------------------------------
    // ----------------- 普通数据加载 -----------------
    // ---------------------------------------------

    /**
     * 从数据初始化
     */
    @WithTryCatchRuntime
    private void initWithOriginEntity() {
        // Accepts a page only if it has at least one row. It then replaces the entity-level fields
        // and all rows, and reports a 404-style error otherwise.
        if (originEntity != null && originEntity.data != null && originEntity.data.list != null
                && !originEntity.data.list.isEmpty()) {
            pageTotal = originEntity.data.pageTotal;
            plInfo = originEntity.data.plInfo;
            clipInfo = originEntity.data.clipInfo;
            videoDomains = originEntity.data.videoDomains;
            definitionList = originEntity.data.definitionList;
            seriesId = originEntity.data.seriesId;
            if (rvPlayerDownload != null) {
                rvPlayerDownload.stopScroll();
            }
            dataList.clear();
            // The list now holds only the requested page, so both paging bounds restart there.
            pageIndex = loadedPage = pageCount;
            for (DownloadListEntity.DataBean.ListBean bean : originEntity.data.list) {
                DownloadItem item = new DownloadItem();
                item.listBean = bean;
                dataList.add(item);
            }
            // The list is shown first, then MSG_SET_DOWNLOAD_LIST links tasks and state on the
            // handler.
            stateListener.onContentReady();
            stateListener.onLoadFinished();
            sendEmptyMessage(MSG_SET_DOWNLOAD_LIST);
        } else {
            stateListener.onLoadError(404, "数据初始化错误, 请重试");
        }
    }

    /**
     * 请求下载列表
     *
     * @param retry 是否是重试
     */
    @WithTryCatchRuntime
    private void getDownloadList(boolean retry) {
        // Full reload of the page in pageCount. With no connection the loading view is closed and
        // the error state shown without a request.
        if (fromVod && rlLoadingView != null) {
            rlLoadingView.setVisibility(View.VISIBLE);
        }
        if (!NetworkUtils2.isConnected()) {
            if (stateListener != null) {
                stateListener.onLoadFinished();
                stateListener.onLoadError(404, "获取下载信息异常，请重试");
            }
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("dataType", dataType);
        // downloadPage is 1 from the player page and 2 otherwise; getMore sends the same value so
        // every page comes from the same listing.
        params.put("downloadPage", fromVod ? 1 : 2);
        // Ids that are empty or "0" are left out of the query rather than sent.
        if (!TextUtils.isEmpty(videoId) && !"0".equals(videoId)) {
            params.put("videoId", videoId);
        }
        if (!TextUtils.isEmpty(clipId) && !"0".equals(clipId)) {
            params.put("clipId", clipId);
        }
        if (!TextUtils.isEmpty(plId) && !"0".equals(plId)) {
            params.put("plId", plId);
        }
        // pageCount 0 or less is omitted, leaving the page choice to the server.
        if (pageCount > 0) {
            params.put("pageCount", pageCount);
        }
        getHttpRequest().setCancelable(true).get("https://mobile.api.example/v12/video/download", params, new ImgoHttpCallBack<DownloadListEntity>() {
            @Override
            public void onSuccess(DownloadListEntity entity) {
                // Success stores the response as originEntity and rebuilds the list from it,
                // including the empty check.
                stateListener.onLoadFinished();
                originEntity = entity;
                initWithOriginEntity();
            }

            @Override
            public void onFailure(int code, String message) {
                stateListener.onLoadFinished();
                stateListener.onLoadError(code, message);
            }
        });
    }


    /**
     * 可继续翻页
     */
    @WithTryCatchRuntime
    final boolean getMore(boolean down) {

        // Loads one more page, after loadedPage when down is true or before pageIndex otherwise,
        // and returns whether a request was sent. loadingMore blocks a second request until the
        // first ends.
        if (loadingMore) {
            return false;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("dataType", dataType);
        if (!TextUtils.isEmpty(videoId) && !"0".equals(videoId)) {
            params.put("videoId", videoId);
        }
        if (!TextUtils.isEmpty(clipId) && !"0".equals(clipId)) {
            params.put("clipId", clipId);
        }
        if (!TextUtils.isEmpty(plId) && !"0".equals(plId)) {
            params.put("plId", plId);
        }
        params.put("downloadPage", fromVod ? 1 : 2);

        if (down) {
            // With loadedPage 5 and pageTotal 5 nothing is sent; with loadedPage 3 page 4 is
            // requested.
            if (loadedPage >= pageTotal) {
                return false;
            }
            params.put("pageCount", loadedPage + 1);
        } else {
            // With pageIndex 3 page 2 is requested; at 1 there is nothing above, so no request.
            if (pageIndex <= 1) {
                return false;
            }
            params.put("pageCount", pageIndex - 1);

        }
        // Set only once a request will be sent; both callbacks clear it, so a failure does not
        // block later paging.
        loadingMore = true;
        getHttpRequest().setCancelable(true).get("https://mobile.api.example/v12/video/download", params, new ImgoHttpCallBack<DownloadListEntity>() {
            @Override
            public void onSuccess(DownloadListEntity entity) {
                if (ptrListViewLayout != null) {
                    ptrListViewLayout.refreshComplete();
                }
                loadingMore = false;
                if (entity == null || entity.data == null || entity.data.list == null || entity.data.list.isEmpty()) {
                    return;
                }
                List<DownloadItem> items = new ArrayList<>();
                for (DownloadListEntity.DataBean.ListBean bean : entity.data.list) {
                    DownloadItem item = new DownloadItem();
                    item.listBean = bean;
                    items.add(item);
                }
                // Counters move only after a non-empty page: appending raises loadedPage and
                // prepending lowers pageIndex, so dataList keeps covering pages pageIndex through
                // loadedPage.
                if (down) {
                    loadedPage++;
                    dataList.addAll(items);
                } else {
                    pageIndex--;
                    dataList.addAll(0, items);
                }
                sendEmptyMessage(MSG_REFRESH_ALL);
                sendEmptyMessage(MSG_CHECK_CACHE_ALL);
            }

            @Override
            public void onFailure(int code, String message) {
                if (ptrListViewLayout != null) {
                    ptrListViewLayout.refreshComplete();
                }
                loadingMore = false;
            }
        });
        return true;
    }

    /**
     * Runs after a full page load: it updates the definition label, links tasks, recomputes state,
     * redraws, scrolls to the playing row, refreshes the cache-all button and registers the task
     * listener.
     */
    @WithTryCatchRuntime
    private void setDownloadList() {

        reviewDefinition();
        updateEnterCount();
        updateDownloader();
        updateValidDefinition();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        scrollToPlayingItem();
        // 检查“缓存全部”按钮
        checkForCacheAll();
        // Registration happens only once rows exist; it is repeated on each full load.
        if (!ListUtil.isEmpty(dataList)) {
            DownloaderManager.getInstance().addDownloaderListener(downloaderListener);
        }
    }

    /**
     * Switches between the list and the empty view. onLoadError also reports the failure and
     * disables cache-all, and onLoadFinished only hides the loading view used from the player
     * page.
     */
    ListStateListener stateListener = new ListStateListener() {

        @Override
        public void onContentReady() {
            if (null != llEmptyView) {
                llEmptyView.setVisibility(View.GONE);
                if (tvCacheAll != null && !tvCacheAll.isEnabled()) {
                    tvCacheAll.setEnabled(true);
                }
                if (rvPlayerDownload.getVisibility() != View.VISIBLE) {
                    rvPlayerDownload.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onLoadError(int code, String errorMessage) {
            if (null != llEmptyView) {
                rvPlayerDownload.setVisibility(View.GONE);
                llEmptyView.setVisibility(View.VISIBLE);
                ReportParams2.report("离线下载列表界面为异常", ReportParams2.downloadParams());
            }
            if (tvCacheAll != null) {
                tvCacheAll.setEnabled(false);
            }
        }

        @Override
        public void onLoadFinished() {
            if (fromVod && rlLoadingView != null) {
                rlLoadingView.setVisibility(View.GONE);
            }
        }
    };


    @WithTryCatchRuntime
    final void getFreeInfo() {
        // Keeps the last successful result in freeInfo; a failure or a null result leaves the
        // previous value.
        FreeTrafficManager.requestFreeInfo("2", new FreeTrafficManager.FreeInfoCallback() {
            @Override
            public void onSuccess(FreeInfoEntity entity) {
                if (entity != null) {
                    freeInfo = entity;
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }


    @WithTryCatchRuntime
    final void updateBottomSheetInfo(DownloadItem downloadData) {
        // Refreshes the download directory info, then writes "will cost X, total available Y" into
        // tvStorageInfo, with the two values in the app's main color.
        DownloadDirManager.getInstance().refresh();
        final DownloadDirInfo dirInfo = DownloadDirManager.getInstance().getCurrentDir();
        if (getActivity() == null) {
            return;
        }
        String str = getString(R.string.download_will_cost_storage);
        String str1 = getString(R.string.download_total_available);
        String strTotalAvailable = dirInfo != null ? dirInfo.availableSizeDesc : "";
        ForegroundColorSpan spanColorAvailable = new ForegroundColorSpan(context.getResources().getColor(com.teltenix.R.color.skin_color_app_main));
        SpannableString spannableStringTotalAvailable = new SpannableString(strTotalAvailable);
        spannableStringTotalAvailable.setSpan(spanColorAvailable, 0, spannableStringTotalAvailable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without a row or its URLs only the available-space part is shown.
        if (downloadData == null || downloadData.listBean == null || downloadData.listBean.downloadUrl == null) {
            if (tvStorageInfo != null) {
                tvStorageInfo.setText("");
                tvStorageInfo.append(str1);
                tvStorageInfo.append(spannableStringTotalAvailable);
            }
            return;
        }

        long size = 0L;
        // Picks the fileSize of the URL for currentDefinition; the last match wins. An unparsable
        // size is logged and leaves 0, which shows as an empty size.
        for (DownloadListEntity.DataBean.ListBean.DownloadUrlBean downloadUrlBean : downloadData.listBean.downloadUrl) {
            if (currentDefinition == downloadUrlBean.definition) {
                try {
                    size = Long.parseLong(downloadUrlBean.fileSize);
                } catch (Exception e) {
                    e.printStackTrace();
                    MLog.e("20", LOG_TAG, e.getMessage());
                }
            }
        }

        String strSize = size != 0L ? StorageUtil.formatSize(size) : "";

        ForegroundColorSpan spanColor = new ForegroundColorSpan(context.getResources().getColor(com.teltenix.R.color.skin_color_app_main));
        SpannableString spannableStringSize = new SpannableString(strSize);
        spannableStringSize.setSpan(spanColor, 0, spannableStringSize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        if (tvStorageInfo != null) {
            tvStorageInfo.setText("");
            tvStorageInfo.append(str);
            tvStorageInfo.append(spannableStringSize);
            tvStorageInfo.append(",");
            tvStorageInfo.append(str1);
            tvStorageInfo.append(spannableStringTotalAvailable);
        }
    }

    ///////////////////////////下面的方法是下载核心//////////////////////////////////////////

    /**
     * 检查是否能点击“缓存全部”
     */
    @WithTryCatchRuntime
    private void checkForCacheAll() {
        // Enables cache-all if any row has no task in one of isDownloadingState's states and, for
        // non-VIP users, is not marked isVip == 1. The loop stops at the first such row.
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        boolean isVip = false;
        if (userInfo != null && userInfo.isLogined() && userInfo.isVIP()) {
            isVip = true;
        }
        boolean most = false;
        if (dataList != null && dataList.size() > 0) {
            for (DownloadItem data : dataList) {
                DownloadListEntity.DataBean.ListBean listBean = data.listBean;
                if (isVip) {
                    most = !isDownloadingState(data);
                } else {
                    most = !isDownloadingState(data) && listBean.isVip != 1;
                }
                if (most) {
                    // 有一条可以下载的数据
                    break;
                }
            }
        }
        if (tvCacheAll != null) {
            tvCacheAll.setEnabled(most);
        }
    }

    /**
     * True when the row's task record has speed value 1 to 6, 8, 10 or 11; false when the row has
     * no task or no record.
     */
    @WithTryCatchRuntime
    private boolean isDownloadingState(DownloadItem data) {
        if (data.downloadModel != null && data.downloadModel.getDownloadInfo() != null) {
            int status = data.downloadModel.getDownloadInfo().getSpeed();
            return status == 4
                    || status == 1
                    || status == 2
                    || status == 5
                    || status == 3
                    || status == 6
                    || status == 11
                    || status == 6
                    || status == 8
                    || status == 11
                    || status == 10;
        }
        return false;
    }


    /**
     * 更新已缓存的数量
     */
    @WithTryCatchRuntime
    public void updateEnterCount() {
        // Shows the count of unfinished tasks. At zero the badge is hidden, but keeps its space,
        // and the storage line falls back to available space only.
        if (tvCacheCount != null) {
            uncompletedCount = DownloaderManager.getInstance().getUncompletedCount();
            tvCacheCount.setText(String.valueOf(uncompletedCount));
            if (uncompletedCount == 0) {
                tvCacheCount.setVisibility(View.INVISIBLE);
                updateBottomSheetInfo(null);
            } else {
                tvCacheCount.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 更新下载按钮状态
     */
    @WithTryCatchRuntime
    private void updateDownloader() {
        // Clears every row's task, then attaches each DownloadManager task to the rows with its
        // video id. A row keeps the first task that matches it, so a later task with the same id
        // does not replace it.
        if (dataList != null) {
            Iterator<DownloadItem> ite = dataList.iterator();
            while (ite.hasNext()) {
                DownloadItem data = ite.next();
                data.downloadModel = null;
            }
        }
        for (DownloadModel item : DownloaderManager.getInstance().getDownloadList()) {//取出当前下载列表 model
            String vid = String.valueOf(item.getDownloadInfo().getVideoId());
            if (dataList != null) {
                for (DownloadItem dataValue : dataList) {
                    if (vid.equals(dataValue.listBean.videoId) && dataValue.downloadModel == null) {
                        dataValue.downloadModel = item;
                    }
                }
            }
        }
        if (dataList != null) {
            for (DownloadItem dataValue : dataList) {
                // Only from the player page is the row with the current videoId marked selected;
                // every other row is cleared.
                if (fromVod && !TextUtils.isEmpty(videoId) && videoId.equals(dataValue.listBean.videoId)) {
                    dataValue.selected = true;
                } else {
                    dataValue.selected = false;
                }
            }
        }
    }

    /**
     * 更新可下载的清晰度
     */
    @WithTryCatchRuntime
    private void updateValidDefinition() {
        // Recomputes each row's state through DownloadItem.updateState with the login-and-VIP flag
        // and currentDefinition; dataList must already exist.
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        boolean isVip = false;
        if (userInfo != null && userInfo.isLogined() && userInfo.isVIP()) {
            isVip = true;
        }
        for (DownloadItem data : dataList) {
            data.updateState(isVip, currentDefinition);
        }
    }

    /**
     * 定位到播放中的item
     */
    @WithTryCatchRuntime
    private void scrollToPlayingItem() {
        // Scrolls to each row matching the playing videoId in turn, so with duplicates the last
        // match decides the final position.
        int i = 0;

        for (DownloadItem data : dataList) {
            if (fromVod && !TextUtils.isEmpty(videoId) && videoId.equals(data.listBean.videoId) && rvPlayerDownload != null) {
                rvPlayerDownload.scrollToPosition(i);
            }
            i++;
        }
    }

    /**
     * 处理点击事件
     */
    @WithTryCatchRuntime
    private void dealWithClick(DownloadItem item) {
        // A row with a task goes to the delete flow; a row without one is added, with extra
        // prompts on mobile data.
        if (item == null) {
            return; // 空指针保护
        }
        if (item.downloadModel != null) {
            deleteFromDownloadList(item); // 删除任务
            updateBottomSheetInfo(null);
        } else {
            // 新增下载任务
            if (NetworkUtils2.isMobile() && !AppSettings.isNonWifiDownloadAllowed() && !FreeTrafficManager.getDownloadEnabled()) {
                // addAction 1 suppresses the "added" toast in addToDownloadList, leaving the
                // free-traffic dialog or a toast as the only feedback.
                boolean isAdd = addToDownloadList(item, 1);
                if (isAdd) {
                    // When the mobile tip flag is already set, toast-only mode just toasts and
                    // otherwise the dialog shows; when the flag is unset the dialog shows without
                    // setting it.
                    if (AppSettings.isMobileTipShown()) {
                        if (AppSettings.isMobileToastOnly()) {
                            ToastUtil.showLong(R.string.download_not_wifi_toast);
                        } else {
                            AppSettings.setMobileTipShown(true);
                            showFreeNotOrderedDialogBeforeDownload(item, freeInfo);
                        }
                    } else {
                        showFreeNotOrderedDialogBeforeDownload(item, freeInfo);
                    }
                }
            } else if (NetworkUtils2.isMobile() && !AppSettings.isNonWifiDownloadAllowed() && FreeTrafficManager.getDownloadEnabled() && !isFreeDefinitionDownload(currentDefinition)) {
                // 允许流量下载，但是下载的清晰度没有流量，添加下载，弹窗
                boolean isAdd = addToDownloadList(item, 1);
                if (isAdd) {
                    if (AppSettings.isMobileTipShown()) {
                        if (AppSettings.isMobileToastOnly()) {
                            ToastUtil.showLong(R.string.download_not_wifi_toast);
                        } else {
                            AppSettings.setMobileTipShown(true);
                            // 封包下载 ：这个清晰度没有分配流量，弹窗
                            showFreeDefinitionFailedDialogWhenAddDownload();
                        }
                    } else {
                        // 封包下载 ：这个清晰度没有分配流量，弹窗
                        showFreeDefinitionFailedDialogWhenAddDownload();
                    }
                }
            } else {
                // Normal path: the storage line is updated for this row, then the task is added
                // with the default toast.
                updateBottomSheetInfo(item);
                addToDownloadList(item);
            }

            if (item.listBean != null) {

                // Reports the click with the URL-encoded "vid=<id>", for example "vid%3D1234".
                EventClickData clickData = new EventClickData("oc", "5", URLEncoder.encode("vid=" + item.listBean.videoId));

                ClickEventReporter.getInstance(AppContextHolder.getContext()).reportCpidClick(clickData);
            }
        }
    }

    @WithTryCatchRuntime
    private void dealWithCacheAll() {
        // Rebuilds cacheList from dataList, skipping rows with status 0, rows not downloadable,
        // VIP-only rows for non-VIP users and rows whose task is already in progress or done, then
        // asks for confirmation.
        cacheList.clear();

        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        boolean isVip = false;
        if (userInfo != null && userInfo.isLogined() && userInfo.isVIP()) {
            isVip = true;
        }
        int cacheCount = 0;
        if (dataList != null && dataList.size() > 0) {
            for (DownloadItem data : dataList) {
                DownloadListEntity.DataBean.ListBean listBean = data.listBean;
                if (data.listBean.status == 0) {// 不可用数据过滤掉
                    continue;
                }
                if (!data.downloadable) {// 无有效视频源数据过滤掉
                    continue;
                }
                if (!isVip && listBean.isVip == 1) {//vip
                    continue;
                }
                if (data.vip && !isVip) {//vip
                    continue;
                }
                boolean isDownloading = false;

                if (data.downloadModel != null && data.downloadModel.getDownloadInfo() != null) {
                    int status = data.downloadModel.getDownloadInfo().getSpeed();
                    // The set of states skipped when building the batch is 1 to 6, 8, 10 and 11,
                    // as in isDownloadingState. Items in any other state, or with no task, are
                    // queued again.
                    if (status == 4
                            || status == 1
                            || status == 2
                            || status == 3
                            || status == 5
                            || status == 6
                            || status == 11
                            || status == 8
                            || status == 10) {
                        isDownloading = true;
                    }
                }
                if (isDownloading) {
                    continue;
                }
                cacheList.add(data);
                cacheCount++;
            }
            Log.d(LOG_TAG, "dealWithCacheAll cacheCount = " + cacheCount);
        }

        // Nothing to queue: a toast is shown and the button is disabled until a later refresh
        // enables it again.
        if (cacheCount == 0) {
            ToastUtil.show(R.string.download_non_avaiable_res_cache);
            if (tvCacheAll != null) {
                tvCacheAll.setEnabled(false);
            }
            return;
        }

        // 拼装文案信息
        String str = "";
        long totalSize = 0L;
        // Adds the sizes in currentDefinition across cacheList. For example, 1048576 and 2097152
        // give 3145728, formatted by StorageUtil.formatSize; a total of 0 leaves the size text
        // empty.
        for (DownloadItem cacheDt : cacheList) {
            for (DownloadListEntity.DataBean.ListBean.DownloadUrlBean downloadUrlBean : cacheDt.listBean.downloadUrl) {
                if (currentDefinition == downloadUrlBean.definition) {
                    String size = downloadUrlBean.fileSize;
                    long fileSize = Long.parseLong(size);
                    totalSize = totalSize + fileSize;
                }
            }

        }

        if (totalSize != 0L) {
            str = StorageUtil.formatSize(totalSize);
        }
        String strCostStorage = getString(R.string.download_will_cost_storage);
        String strTotalAvailable = getString(R.string.download_total_available);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ForegroundColorSpan spanColor = new ForegroundColorSpan(context.getResources().getColor(com.teltenix.R.color.skin_color_app_main));
        SpannableString spannableStringSize = new SpannableString(str);
        spannableStringSize.setSpan(spanColor, 0, spannableStringSize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        DownloadDirManager.getInstance().refresh();
        final DownloadDirInfo dirInfo = DownloadDirManager.getInstance().getCurrentDir();
        String strTotalAvailableInfo = dirInfo != null ? dirInfo.availableSizeDesc : "";
        ForegroundColorSpan spanColorAvailable = new ForegroundColorSpan(context.getResources().getColor(com.teltenix.R.color.skin_color_app_main));
        SpannableString spannableStringTotalAvailable = new SpannableString(strTotalAvailableInfo);
        spannableStringTotalAvailable.setSpan(spanColorAvailable, 0, spannableStringTotalAvailable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(strCostStorage).append(spannableStringSize).append(",").append(strTotalAvailable).append(spannableStringTotalAvailable);
        if (tvStorageInfo != null) {
            tvStorageInfo.setText("");
            tvStorageInfo.setText(builder);
        }

        reportClickEvent(17, null);

        // Any earlier confirm dialog is closed first; the title shows the number of queued rows.
        DialogUtils.dismiss(cacheAllDialog);
        cacheAllDialog = new CommonDialog(getActivity());
        String strExit = getResources().getString(R.string.download_cache_all_confirm);
        String content = String.format(strExit, cacheCount);
        cacheAllDialog.setTitle((CharSequence) content)
                .setLeftTextRes(R.string.download_cancel)
                .setContent(builder)
                .setRightTextRes(R.string.start_to_download)
                .setOutsideTouchCancelable(false)
                .setButtonListener(new CommonDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        reportClickEvent(19, null);
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        // Only the right button queues the tasks; cacheList is read at that
                        // moment, not copied.
                        reportClickEvent(18, null);
                        addAllAvailCacheTask();
                    }
                });

        cacheAllDialog.showIfActivityAlive();

    }

    /**
     * 添加所有可下载的任务
     */
    @WithTryCatchRuntime
    final void addAllAvailCacheTask() {
        // Queues every row in cacheList using the same three network branches as a single click,
        // then reports the ids of the rows actually added.
        StringBuilder buffer = new StringBuilder();
        //移动网络且不满足用流量下载时弹窗提示，否则添加任务
        if (NetworkUtils2.isMobile() && !AppSettings.isNonWifiDownloadAllowed() && !FreeTrafficManager.getDownloadEnabled()) {
            for (DownloadItem data : cacheList) {
                boolean isAdd = addToDownloadList(data, 1);
                if (isAdd && data.listBean != null) {
                    buffer.append(data.listBean.videoId);
                    buffer.append(",");
                }
            }
            // One tip or dialog is shown for the whole batch, with the same flag rules as a single
            // click.
            if (AppSettings.isMobileTipShown()) {
                if (AppSettings.isMobileToastOnly()) {
                    ToastUtil.showLong(R.string.download_not_wifi_toast);
                } else {
                    AppSettings.setMobileTipShown(true);
                    // 封包下载 ：弹窗
                    showFreeNotOrderedDialogBeforeDownload(cacheList, freeInfo);
                }
            } else {
                // 封包下载 ：弹窗
                showFreeNotOrderedDialogBeforeDownload(cacheList, freeInfo);

            }

        } else if (NetworkUtils2.isMobile() && !AppSettings.isNonWifiDownloadAllowed() && FreeTrafficManager.getDownloadEnabled() && !isFreeDefinitionDownload(currentDefinition)) {
            // 下载的清晰度没有流量
            for (DownloadItem data : cacheList) {
                boolean isAdd = addToDownloadList(data, 1);
                if (isAdd && data.listBean != null) {
                    buffer.append(data.listBean.videoId);
                    buffer.append(",");
                }
            }
            if (AppSettings.isMobileTipShown()) {
                if (AppSettings.isMobileToastOnly()) {
                    ToastUtil.showLong(R.string.download_not_wifi_toast);
                } else {
                    AppSettings.setMobileTipShown(true);
                    // 封包下载 ：弹窗
                    showFreeDefinitionFailedDialogWhenAddDownload();
                }
            } else {
                // 封包下载 ：弹窗
                showFreeDefinitionFailedDialogWhenAddDownload();
            }


        } else if (cacheList != null && cacheList.size() > 0) {
            for (DownloadItem data : cacheList) {
                boolean isAdd = addToDownloadList(data);
                if (isAdd && data.listBean != null) {
                    buffer.append(data.listBean.videoId);
                    buffer.append(",");
                }
            }
        }
        // Drops the trailing comma. For example, "101,102," becomes "101,102" and is reported as
        // the URL-encoded "vid=101,102".
        if (!TextUtils.isEmpty(buffer.toString())) {
            buffer.deleteCharAt(buffer.length() - 1);

            EventClickData clickData = new EventClickData("oc", "5", URLEncoder.encode("vid=" + buffer.toString()));

            ClickEventReporter.getInstance(AppContextHolder.getContext()).reportCpidClick(clickData);
        }
    }

    /**
     * 从下载列表删除该任务
     */
    @WithTryCatchRuntime
    private void deleteFromDownloadList(final DownloadItem data) {
        // Picks the delete flow from the task's speed value: 1 uses progress, 4 asks for
        // confirmation, any other value deletes at once.
        if (data != null && data.listBean != null && data.downloadModel != null && data.downloadModel.getDownloadInfo() != null) {
            DialogUtils.dismiss(deleteDialog);
            final PlaybackRecord info = data.downloadModel.getDownloadInfo();
            if (info != null) {
                int dtype = info.getSpeed();
                deleteDialog = new CommonExceptionDialog(getActivity());
                deleteDialog.setButtonListener(new CommonExceptionDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        deleteCacheTaskStuff(data);
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                    }
                });
                // The dialog's left button is wired to the delete, so confirmation in either
                // dialog leads to deleteCacheTaskStuff.
                if (dtype != 1) {
                    if (dtype != 4) {
                        deleteCacheTaskStuff(data);
                    } else {//已经下载
                        deleteDialog.setTitle(R.string.delete_download_task_alert)
                                .setTitle2(R.string.cancel_str)
                                .setBigTitle2(com.rallerel.player.R.string.delete_str);
                        deleteDialog.showIfAlive();
                    }
                } else if (info.getTotalSize() > 0L) {
                    // Progress in whole percent. For example, 512 of 2048 bytes gives 25, so the
                    // dialog shows "25%"; 10 of 2048 gives 0, so it toasts and deletes without
                    // asking. With a total size of 0 nothing happens.
                    long percent = info.getCompleteSize() * 100L / info.getTotalSize();
                    if (percent >= 1L) {
                        deleteDialog.setTitle((CharSequence) String.format(context.getResources().getString(R.string.delete_download_tip), percent + "%"))
                                .setTitle2(R.string.delete_continue_download)
                                .setBigTitle2(R.string.dialog_cancal_download);
                        deleteDialog.showIfAlive();
                    } else {
                        ToastUtil.showText(context.getResources().getString(R.string.delete_download_tips));
                        deleteCacheTaskStuff(data);
                    }
                }

            } else {
                ToastUtil.showText(context.getResources().getString(R.string.delete_download_tips));
                deleteCacheTaskStuff(data);
            }

        }
    }

    /**
     * 确认删除
     */
    @WithTryCatchRuntime
    final void deleteCacheTaskStuff(DownloadItem data) {
        // Deletes the task by numeric video id only if storage is available. Either way the row is
        // unlinked and a full refresh is posted.
        boolean isSDExist = StorageUtil.isSdCardAvailable();
        if (isSDExist) {
            DownloaderManager.getInstance().deleteDownload(ParseUtils.parseInt(data.listBean.videoId));
            ToastUtil.show(R.string.delete_from_download_list);

            DownloadModel downloadModel = data.downloadModel;
            if (downloadModel != null && downloadModel.getDownloadInfo() != null) {
                MLog.d("20", LOG_TAG, String.format("[离线下载列表页-删除任务] VID(%1$s) Name(%2$s) Path(%3$s) MediaType(%4$s)", data.listBean.videoId, data.listBean.name, downloadModel.getDownloadInfo().path, downloadModel.getDownloadInfo().mediaType));
            }
        } else {
            ToastUtil.show(R.string.can_not_find_sd_card);
        }
        // Unlinking here means the row shows as not downloaded before the refresh message runs.
        data.downloadModel = null;
        DialogUtils.dismiss(vipDialog);

        sendEmptyMessage(MSG_REFRESH_ALL);
        if (tvCacheAll != null) {
            // Re-enabled directly; the next checkForCacheAll may disable it again.
            tvCacheAll.setEnabled(true);
        }
    }

    /**
     * 非联网提示，下载时候弹出
     *
     * @param datas
     * @param entity
     */
    @WithTryCatchRuntime
    private void showFreeNotOrderedDialogBeforeDownload(final List<DownloadItem> datas, final FreeInfoEntity entity) {
        // Batch version: shows the free-traffic tips and reports all the rows' ids together. A
        // confirm in the dialog posts a refresh.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // 关闭原来的dialog
        DialogUtils.dismiss(freeDialog);
        // 创建新的弹窗
        freeDialog = new TipsDialog(getActivity(), R.style.FreeDialog, R.layout.layout_player_free_download_dialog);
        freeDialog.showFreeTips(new FreeTipsDialogIF() {

            @Override
            public void onPhoneSmsOk(String unid, boolean isOrderPage) {
                sendEmptyMessage(MSG_REFRESH_ALL);
            }

            @Override
            public void onPhoneSmsCancel(String unid, boolean isOrderPage) {
            }
        }, entity);

        if (reportProxy != null) {
            // Ids are joined with "&" after each one. For example, two rows give "12_34&12_35&".
            String unids = "";
            for (DownloadItem item : datas) {
                unids = unids + getDownloadUnid(item) + "&";
            }
            reportProxy.reportEvent(unids, 6, ReportSource.getSourceId(), "app_dialogpv_watch_downshow");
        }
        MLog.i("20", LOG_TAG, UrlUtils.concat(new String[]{"showFreeNotOrderedDialogBeforeDownload", "---show---"}));
    }

    /**
     * 非联网提示，下载时候弹出
     *
     * @param data
     * @param entity
     */
    @WithTryCatchRuntime
    private void showFreeNotOrderedDialogBeforeDownload(final DownloadItem data, final FreeInfoEntity entity) {
        // Single-row version of the dialog above, reporting one id.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // 关闭原来的dialog
        DialogUtils.dismiss(freeDialog);
        // 创建新的弹窗
        freeDialog = new TipsDialog(getActivity(), R.style.FreeDialog, R.layout.layout_player_free_download_dialog);
        freeDialog.showFreeTips(new FreeTipsDialogIF() {

            @Override
            public void onPhoneSmsOk(String downloadUnid, boolean isOrderPage) {
                sendEmptyMessage(MSG_REFRESH_ALL);
            }

            @Override
            public void onPhoneSmsCancel(String unid, boolean isOrderPage) {
            }
        }, entity);
        if (reportProxy != null) {
            reportProxy.reportEvent(getDownloadUnid(data), 6, ReportSource.getSourceId(), "app_dialogpv_watch_downshow");
        }
        MLog.i("20", LOG_TAG, UrlUtils.concat(new String[]{"showFreeNotOrderedDialogBeforeDownload", "---show---"}));
    }

    /**
     * 封包找不到可下载的清晰度
     */
    @WithTryCatchRuntime
    private void showFreeDefinitionFailedDialogWhenAddDownload() {
        // Tells the user the chosen definition has no free traffic; both dialog callbacks do
        // nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogUtils.dismiss(freeDialog);
        freeDialog = new TipsDialog(activity, R.style.FreeDialog, R.layout.layout_player_free_download_dialog);
        freeDialog.showTipsWithState(new FreeTipsDialogIF() {
            @Override
            public void onPhoneSmsOk(String unid, boolean isOrderPage) {
            }

            @Override
            public void onPhoneSmsCancel(String unid, boolean isOrderPage) {
            }
        }, true, false, null);
        MLog.i("20", LOG_TAG, UrlUtils.concat(new String[]{"showFreeDefinitionFailedDialogOnAddDownload", "---show---"}));
    }

    /**
     * 拼接 clipId_videoId 作为上报标识
     */
    @WithTryCatchRuntime
    final String getDownloadUnid(DownloadItem data) {
        // Builds clipId_videoId. For example, clip "12" and video "34" give "12_34", a null clip
        // gives "_34", and both missing give "".
        String unid = "";
        if (data != null && data.listBean != null) {
            String itemClipId = data.listBean.clipId;
            String itemVideoId = data.listBean.videoId;
            if (itemClipId == null) {
                itemClipId = "";
            }
            if (itemVideoId == null) {
                itemVideoId = "";
            }
            if (!"".equals(itemVideoId) || !"".equals(itemClipId)) {
                unid = itemClipId + "_" + itemVideoId;
            }
        }
        return unid;
    }

    /**
     * 下载文件
     *
     * @param data 分集数据信息
     * @return 是否添加成功
     */
    @WithTryCatchRuntime
    private boolean addToDownloadList(DownloadItem data) {
        // Default action 0, the only one that shows the "added to download list" toast.
        return addToDownloadList(data, 0);
    }

    /**
     * 下载文件
     *
     * @param data 分集数据信息
     * @return 是否添加成功
     */
    @WithTryCatchRuntime
    private boolean addToDownloadList(DownloadItem data, int addAction) {
        if (data == null || data.listBean == null) {
            Logger2.log(LOG_TAG, "addToDownloadList - data err");
            return false;
        }
        //是否有存储卡
        if (!StorageUtil.isSdCardAvailable()) {
            Logger2.log(LOG_TAG, "addToDownloadList - can't find sdcard");
            ToastUtil.show(R.string.can_not_find_sd_card);
            return false;
        }
        DownloadListEntity.DataBean.ListBean listBean = data.listBean;

        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        boolean isVip = false;
        if (userInfo != null && userInfo.isLogined() && userInfo.isVIP()) {
            isVip = true;
        }
        // A VIP-only title for a non-VIP user opens an offer that goes to the VIP purchase page;
        // no task is added.
        if (listBean.isVip == 1 && !isVip) {
            Logger2.log(LOG_TAG, "addToDownloadList - collection need vip");
            String videoId = listBean.videoId;
            String clipId = listBean.clipId;
            DialogUtils.dismiss(vipDialog);
            vipDialog = new MgtvAlertDialog(getActivity());
            vipDialog.setContentRes(R.string.download_vip_only1);
            vipDialog.setLeftButton(R.string.download_cancel, view -> vipDialog.dismiss());
            vipDialog.setRightButton(R.string.wanna_pay_vip, view -> {
                vipDialog.dismiss();
                // 跳转充值
                UserPayAgent.gotoPlayerVip(getActivity(), videoId, clipId, false, dataType, true, true, seriesId);
            });
            return false;
        }
        if (data.listBean.status == 0) {
            Logger2.log(LOG_TAG, "addToDownloadList - copyright limited");
            ToastUtil.show(R.string.video_download_not_available);
            return false;
        }
        // The toast names the definition shown in the label, for example "[HD]".
        if (!data.downloadable) {
            Logger2.log(LOG_TAG, "addToDownloadList - no valid source");
            String definition = txtSelectDefinition != null ? "[" + txtSelectDefinition.getText() + "]" : "";
            ToastUtil.showText(String.format(getResources().getString(R.string.download_no_valid_definition), definition));
            return false;
        }
        // Here the row's source for this definition needs VIP, not the whole title.
        if (data.vip && !isVip) {
            Logger2.log(LOG_TAG, "addToDownloadList - source need vip");
            String videoId = listBean.videoId;
            String clipId = listBean.clipId;
            DialogUtils.dismiss(vipDialog);
            vipDialog = new MgtvAlertDialog(getActivity());
            String definition = txtSelectDefinition != null ? "[" + txtSelectDefinition.getText() + "]" : "";
            String strExit = getResources().getString(R.string.download_vip_only2);
            String content = String.format(strExit, definition);
            vipDialog.setContentText(content);
            vipDialog.setLeftButton(R.string.download_cancel, view -> vipDialog.dismiss());
            vipDialog.setRightButton(R.string.wanna_pay_vip, view -> {
                vipDialog.dismiss();
                // 跳转充值
                UserPayAgent.gotoPlayerVip(getActivity(), videoId, clipId, false, dataType, true, true, seriesId);
            });
            return false;
        }

        // One retry: the directory manager is initialized again before the check is repeated.
        if (DownloadDirManager.getInstance().getCurrentDir() == null) {
            MLog.d("20", LOG_TAG, "no cur dir, ask DownloadDirManager to initialize dirs again");
            DownloadDirManager.getInstance().initialize();
        }

        DownloadDirInfo dirInfo = DownloadDirManager.getInstance().getCurrentDir();

        if (dirInfo == null) {
            MLog.d("20", LOG_TAG, "still no cur dir, return");
            ToastUtil.show(R.string.cache_dir_no_cur_dir);
            return false;
        } else {
            boolean canWrite = DownloadDirManager.getInstance().canWrite(dirInfo.path);
            if (!canWrite) {
                MLog.d("20", LOG_TAG, "dir can't write! info: " + dirInfo.toString());
                ToastUtil.show(R.string.cache_dir_cant_write);
                return false;
            }
        }

        if (videoDomains == null || videoDomains.isEmpty()) {
            Logger2.log(LOG_TAG, "addToDownloadList - no download domain");
            ToastUtil.show(R.string.unable_to_get_download_url);
            return false;
        }
        // The URL for currentDefinition comes from the row; its fileSize is stored in the record
        // and logged.
        DownloadListEntity.DataBean.ListBean.DownloadUrlBean downloadUrl = data.findDownloadUrl(currentDefinition);
        if (downloadUrl == null) {
            Logger2.log(LOG_TAG, "addToDownloadList - no download url");
            ToastUtil.show(R.string.unable_to_get_download_url);
            return false;
        }
        // Ensures a trailing separator. For example, "/sdcard/cache" becomes "/sdcard/cache/"; in
        // storage mode 0 the MD5 of videoId plus desc with ".mp4" is appended.
        String path = dirInfo.path;
        if (!path.endsWith(File.separator)) {
            path = path.concat(File.separator);
        }
        // 存储方式为 0 时使用固定文件名
        if (DownloaderManager.getInstance().getStorageMode() == 0) {
            path = path + Md5Utils.md5(listBean.videoId + listBean.desc) + ".mp4";
        }

        MLog.d("20", LOG_TAG, "new file task : " + path);
        Logger2.log(LOG_TAG, "addToDownloadList - file path:" + path);

        // The record's fields are filled from the row, from entity-level info and from the URL;
        // the storage mode is also saved in it.
        PlaybackRecord playbackRecord = new PlaybackRecord();
        int vid = ParseUtils.parseInt(listBean.videoId);
        playbackRecord.setRecordId(vid);
        playbackRecord.setDataType(dataType);
        playbackRecord.setSeriesId(seriesId);
        playbackRecord.setStatus(-1);
        playbackRecord.setClipId(clipId);
        playbackRecord.setPlId(plId);
        playbackRecord.setPlayPriority(playPriority);
        //清晰度的名称
        if (txtSelectDefinition.getText() != null) {
            playbackRecord.setDefinitionName(txtSelectDefinition.getText().toString());
        }
        playbackRecord.setPriority(listBean.screenMode);
        // Source info depends on dataType: 0 uses none, 1 and 2 use clipInfo, 3 uses plInfo, and
        // any other value tries clipInfo then plInfo. Missing info gives -1 and empty strings.
        switch (dataType) {
            case 0:
                playbackRecord.setStatus(-1);
                playbackRecord.setSourceId("");
                playbackRecord.setSourceName("");

                break;
            case 1:
                if (null != clipInfo) {
                    playbackRecord.setStatus(ParseUtils.parseIntOrDefault(clipInfo.clipId, -1));
                    playbackRecord.setSourceId(clipInfo.clipName);
                    playbackRecord.setSourceName(clipInfo.image);

                } else {
                    playbackRecord.setStatus(-1);
                    playbackRecord.setSourceId("");
                    playbackRecord.setSourceName("");
                }
                break;
            case 2:
                if (null != clipInfo) {
                    playbackRecord.setStatus(ParseUtils.parseIntOrDefault(clipInfo.clipId, -1));
                    playbackRecord.setSourceId(clipInfo.clipName);
                    playbackRecord.setSourceName(clipInfo.image);

                } else {
                    playbackRecord.setStatus(-1);
                    playbackRecord.setSourceId("");
                    playbackRecord.setSourceName("");
                }
                break;
            case 3://播放列表
                if (null != plInfo) {
                    playbackRecord.setStatus(plInfo.plId);
                    playbackRecord.setSourceId(plInfo.plName);
                    playbackRecord.setSourceName(plInfo.image);
                } else {
                    playbackRecord.setStatus(-1);
                    playbackRecord.setSourceId("");
                    playbackRecord.setSourceName("");
                }
                break;
            default:
                if (null != clipInfo) {
                    playbackRecord.setStatus(ParseUtils.parseIntOrDefault(clipInfo.clipId, -1));
                    playbackRecord.setSourceId(clipInfo.clipName);
                    playbackRecord.setSourceName(clipInfo.image);
                } else if (null != plInfo) {
                    playbackRecord.setStatus(plInfo.plId);
                    playbackRecord.setSourceId(plInfo.plName);
                    playbackRecord.setSourceName(plInfo.image);
                } else {
                    playbackRecord.setStatus(-1);
                    playbackRecord.setSourceId("");
                    playbackRecord.setSourceName("");
                }
                break;
        }
        playbackRecord.setDownloadTime(0L);
        playbackRecord.setTotalSize(0L);
        playbackRecord.setProgress(0);
        playbackRecord.setRootId(0);
        playbackRecord.setErrorCode(listBean.videoIndex);
        playbackRecord.setTitle(listBean.image);
        playbackRecord.setImageUrl(listBean.name);
        playbackRecord.setDefinition(currentDefinition);
        playbackRecord.setAlbumName(PlaybackRecord.joinStrings(videoDomains));
        // Starts the task at speed value 2, which updateStatusIcon draws with the waiting icon.
        playbackRecord.setSpeed(2);
        playbackRecord.setCoverUrl(path);
        playbackRecord.setSeriesName(downloadUrl.fileSize);
        //离线缓存免流需要保存几个字段到数据库
        playbackRecord.setExtra(listBean.fname);
        playbackRecord.setExtraInfo(listBean.ndesc);
        playbackRecord.setFilePath(listBean.nname);
        playbackRecord.setMimeType(listBean.ntitle);
        playbackRecord.setSortIndex(DownloaderManager.getInstance().getStorageMode());
        DownloaderManager.getInstance().addDownload(playbackRecord, addAction);
        // A record whose videoId parses to 0 is reported to DatabaseReporter after being queued.
        if (vid == 0) {
            DatabaseReporter.reportRecord(playbackRecord, "add download database");
        }


        switch (addAction) {
            case 0:
                ToastUtil.show(R.string.add_to_download_list);
                break;
            default:
                break;
        }
        //播放器日志：添加到下载列表，记录片源，清晰度，文件大小
        MLog.d("20", LOG_TAG, String.format("[离线下载列表页-添加任务] VID(%1$s) Name(%2$s) Definition(%3$s) Path(%4$s) FileSize(%5$s) MediaType(%6$s) 允许流量下载(%7$s)", listBean.videoId, listBean.name, String.valueOf(currentDefinition), path, downloadUrl.fileSize, playbackRecord.mediaType, String.valueOf(AppSettings.isNonWifiDownloadAllowed())));

        // Queues the offline ad request for this video on the handler.
        sendMessage(MSG_AD_VAST, listBean.videoId);
        return true;
    }

    /**
     * 是否是封包的清晰度下载
     *
     * @param definitionId
     * @return
     */
    @WithTryCatchRuntime
    private boolean isFreeDefinitionDownload(int definitionId) {
        // Negative ids are never free. With no ordered definitions every definition counts as
        // free; otherwise the id must be listed. For example, ["1","2"] with 3 gives false.
        if (definitionId < 0) {
            return false;
        }
        if (FreeTrafficManager.orderDefinitions == null
                || FreeTrafficManager.orderDefinitions.size() == 0) {
            return true;
        }

        return FreeTrafficManager.orderDefinitions.contains(String.valueOf(definitionId));
    }


    /**
     * 更新清晰度文案
     */
    @WithTryCatchRuntime
    private void reviewDefinition() {
        // Uses the server's name for currentDefinition when present, and the local quality array
        // otherwise; an empty definitionList leaves the label alone.
        if (definitionList != null && !definitionList.isEmpty()) {
            boolean found = false;
            for (DownloadListEntity.DataBean.DefinitionListBean listBean : definitionList) {
                if (currentDefinition == listBean.definition) {
                    found = true;
                    if (txtSelectDefinition != null) {
                        txtSelectDefinition.setText(TextUtils.isEmpty(listBean.name) ? "" : listBean.name);
                    }
                }
            }
            if (!found) { //不存在时,使用默认写死的
                String qualityArr[] = getActivity().getResources().getStringArray(R.array.quality_arr);
                // 写入清晰度
                if (currentDefinition < qualityArr.length && txtSelectDefinition != null) {
                    txtSelectDefinition.setText(qualityArr[currentDefinition]);
                }
            }
        }
    }

    /**
     * The close button asks the host to close the list, the preview row opens DownloadActivity,
     * and the other two open cache-all or the definition picker.
     */
    @OnClick({R.id.ivDownloadClose, R.id.ll_preview_cache, R.id.tv_cache_all, R.id.txtSelectDefinition})
    @WithTryCatchRuntime
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivDownloadClose) {
            // The host activity must implement CloseListener; the cast fails otherwise.
            CloseListener listener = (CloseListener) getActivity();
            if (null != listener) {
                listener.onCloseDownloadList();
            }
        } else if (id == R.id.ll_preview_cache) {
            reportClickEvent(20, null);
            startActivity(new Intent(getActivity(), DownloadActivity.class));
        } else if (id == R.id.tv_cache_all) {
            reportClickEvent(16, null);
            dealWithCacheAll();
        } else if (id == R.id.txtSelectDefinition) {
            showDefinitionDialog(getActivity());
        }
    }

    /**
     * 解析颜色值
     */
    public int getIntPref(String value, int defaultValue) {
        // Delegates to ColorUtils2.parseColor, so defaultValue is what comes back when the value
        // cannot be parsed.
        return ColorUtils2.parseColor(value, defaultValue);
    }

    public interface CloseListener {

        void onCloseDownloadList();
    }


    /**
     * 横屏时关闭所有弹窗
     */
    @WithTryCatchRuntime
    public void onLandscape() {
        // Closes every dialog this fragment may have open.
        DialogUtils.dismiss(vipDialog);
        DialogUtils.dismiss(definitionDialog);
        DialogUtils.dismiss(freeDialog);
        DialogUtils.dismiss(cacheAllDialog);
        DialogUtils.dismiss(deleteDialog);
    }

    /**
     * 显示清晰度选择
     *
     * @param context
     */
    @WithTryCatchRuntime
    private void showDefinitionDialog(Context context) {
        // Builds one 50dp row per server definition, marks the current one and shows a label where
        // a corner style font is given; tapping the shadow dismisses it.
        if (definitionList == null || definitionList.isEmpty()) {
            return;
        }
        final UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        DialogUtils.dismiss(definitionDialog);
        definitionDialog = new Dialog(context, com.teltenix.R.style.MGTransparentDialog);
        View rootView = View.inflate(context, R.layout.dialog_download_definition, null);
        final View vShadow = rootView.findViewById(R.id.vShadow);
        final LinearLayout llDefinition = (LinearLayout) rootView.findViewById(R.id.llDefinitionView);
        llDefinition.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < definitionList.size(); ++i) {
            final DownloadListEntity.DataBean.DefinitionListBean listBean = definitionList.get(i);
            RelativeLayout itemView = (RelativeLayout) View.inflate(context, R.layout.layout_download_difinition_view, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 50.0f)));
            TextView txt = (TextView) itemView.findViewById(R.id.txtDefinitionName);
            LinearLayout llLabel = (LinearLayout) itemView.findViewById(com.rallerel.player.R.id.llLabel);
            txt.setText(listBean.name);
            if (currentDefinition == listBean.definition) { //存在,设置选中
                txt.setSelected(true); //选中
            }

            if (listBean.cornerLabelStyle != null && !TextUtils.isEmpty(listBean.cornerLabelStyle.font)) {
                llLabel.setVisibility(View.VISIBLE);
            } else {
                llLabel.setVisibility(View.INVISIBLE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offline: a toast, then the shadow's click handler closes the dialog.
                    if (!NetworkUtils2.isConnected()) {// 判断网络连接
                        ToastUtil.show(R.string.string_network_invalid);
                        vShadow.performClick();
                        return;
                    }
                    if (definitionDialog != null && definitionDialog.isShowing()) {
                        definitionDialog.dismiss();
                    }
                    // The label is set before the same-definition check, so picking the current
                    // one still refreshes its text.
                    txtSelectDefinition.setText(TextUtils.isEmpty(listBean.name) ? "" : listBean.name);
                    if (currentDefinition == listBean.definition) { // 清晰度相同
                        return;
                    }
                    // The new definition is saved and MSG_VALID_DEFINITION recomputes row state
                    // and the cache-all button.
                    currentDefinition = listBean.definition;
                    AppSettings.setDownloadDefinition(currentDefinition);
                    sendEmptyMessage(MSG_VALID_DEFINITION);
                    reportClickEvent(34, listBean.definition + "");
                }
            });

            llDefinition.addView(itemView);
        }

        vShadow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (definitionDialog != null && definitionDialog.isShowing()) {
                    definitionDialog.dismiss();
                }
            }
        });

        definitionDialog.setContentView(rootView);

        definitionDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // Runs on show: full brightness, no dim behind the dialog and a fullscreen window.
                WindowManager.LayoutParams lp = definitionDialog.getWindow().getAttributes();
                lp.screenBrightness = 1;
                lp.dimAmount = 0;
                definitionDialog.getWindow().setAttributes(lp);
                definitionDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });

        definitionDialog.show();

    }

    /**
     * 获得开通VIP的Url
     */
    @WithTryCatchRuntime
    final String getMPPOpenVIPUrl(String url, String vid, String cid) {
        // Sets vip_from to "0" before building the URL from the device info and this fragment's
        // plId and fstlvlId.
        VipStatistics vipCenter = VipStatistics.getInstance(AppContext.getContext());
        // vip_from的值，默认为0
        vipCenter.setVipFrom("0");
        return vipCenter.buildUrl(url, GlobalConfig.APP_TYPE, DeviceInfo.getAppVersion(), DeviceInfo.getDeviceId(), "D_P", vid, "", cid, plId, "", fstlvlId, "", "vip", "0", "", "");
    }

    /**
     * 创建GradientDrawable
     *
     * @param color
     * @return
     */
    @WithTryCatchRuntime
    final GradientDrawable color2Drawable(String color) {
        int bkColor = ColorUtils2.parseColor(color == null ? "" : color, 0);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bkColor);
        // 柔角
        float[] mRadiu = new float[]{0.0F, 0.0F, 6.0F, 6.0F, 0.0F, 0.0F, 6.0F, 6.0F};
        // GradientDrawable reads pairs of x and y radii for top-left, top-right, bottom-right and
        // bottom-left, so only the top-right and bottom-left corners are rounded, by 6px.
        gd.setCornerRadii(mRadiu);
        return gd;
    }


    /**
     * 打点
     *
     * @param page
     * @param value
     */
    @WithTryCatchRuntime
    public void reportClickEvent(int page, String value) {
        // A null value is sent as ""; videoId is attached as the cpid.
        EventClickData data = new EventClickData("pfc", String.valueOf(page), value == null ? "" : value);
        data.setCpid(videoId);
        ClickEventReporter.getInstance(AppContext.getContext()).reportClick(data);
    }


    /**
     * Implemented by the stateListener field.
     */
    public interface ListStateListener {

        void onContentReady();

        /**
         * 加载异常处理
         *
         * @param errorCode
         * @param errorMessage
         */
        void onLoadError(int errorCode, String errorMessage);

        void onLoadFinished();
    }

    /**
     * 用来检测下载状态
     */
    public static final class MgDownloaderListener implements DownloadModelRemover {

        /**
         * A weak reference lets DownloaderManager keep this listener without keeping the fragment
         * alive; a cleared reference makes each callback do nothing.
         */
        private WeakReference<DownloadListFragment> fragmentRef;

        public MgDownloaderListener(DownloadListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @WithTryCatchRuntime
        @Override
        public void add(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }

            DownloadListFragment fragment = fragmentRef.get();

            if (fragment == null) {
                return;
            }
            fragment.sendEmptyMessage(MSG_REFRESH_ALL);
            // The cache-all check is posted 500ms after the refresh, so it runs once the refresh
            // has re-linked the new task.
            fragment.sendEmptyMessageDelayed(MSG_CHECK_CACHE_ALL, 500L);
        }

        @WithTryCatchRuntime
        @Override
        public void update(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }

            DownloadListFragment fragment = fragmentRef.get();

            if (fragment == null) {
                return;
            }

            // Progress goes through MSG_ITEM_CHANGED, so only the matching row is redrawn.
            fragment.sendMessage(MSG_ITEM_CHANGED, model);
        }

        /**
         * Removal needs no work here; deletes made in this fragment refresh through
         * deleteCacheTaskStuff.
         */
        @Override
        public void remove(DownloadModel model) {
            // 不提供删除逻辑
        }

        @WithTryCatchRuntime
        @Override
        public void complete(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }

            DownloadListFragment fragment = fragmentRef.get();

            if (fragment == null) {
                return;
            }
            // A finished task refreshes the rows and resets the storage line to available space
            // only.
            fragment.sendEmptyMessage(MSG_REFRESH_ALL);
            fragment.updateBottomSheetInfo(null);
        }
    }
}
