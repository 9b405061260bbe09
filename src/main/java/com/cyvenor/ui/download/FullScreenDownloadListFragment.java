/*
 * Shows a paged list (or numbered grid) of videos that can be downloaded for offline viewing
 * inside a full-screen player, lets the user pick a definition, and queues one item or all
 * eligible items with DownloaderManager. On resume the list comes either from the EXTRA_PRE_DATA
 * entity or from a POST request; both paths fill items and post MSG_INIT_DATA, and initData then
 * links items to existing download tasks, recomputes per-item state, refreshes the storage text
 * and the cache-all button, and registers DownloadStateListener. Almost all UI work is funnelled
 * through onHandleMessage: row clicks, listener callbacks, paging results and animation ends post
 * messages instead of touching views directly. A click goes through MSG_DEAL_CLICK to
 * dealWithClick, which either confirms deleting an existing task or runs addToDownloadList under
 * one of three network and free-traffic branches that cacheSelectedItems repeats for the cache-all
 * flow.
 */
package com.cyvenor.ui.download;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.abroad.AbroadConfig;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.screen.fold.FoldScreenConfig;
import com.rallerel.imgo.util.CollectionUtil;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.HashUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StorageUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MessageDialog;
import com.rallerel.mpdt.data.ErrorReportData;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.PageInfoHelper;
import com.rallerel.mpdt.report.DownloadReporter;
import com.rallerel.mpdt.report.ErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.vip.VipDialogStatistics;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.report.proxy.PlayerReportProxy;
import com.rallerel.player.widget.GridSpaceDecoration;
import com.teltenix.ads.api.core.AdBannerHandle;
import com.teltenix.ads.api.core.AdRequest;
import com.teltenix.ads.api.core.AdRequestData;
import com.teltenix.model.AdRequestParams;
import com.teltenix.platform.sdk.AdPlatform;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import com.cyvenor.net.entity.DownloadListEntity;
import com.cyvenor.offline.DownloadModel;
import com.cyvenor.offline.DownloaderListener;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.offline.cache.DownloadDirInfo;
import com.cyvenor.offline.cache.DownloadDirManager;
import com.cyvenor.offline.dialog.FreeDownloadDialog;
import com.cyvenor.offline.dialog.FreeDownloadDialogListener;
import com.cyvenor.personalcenter.config.VipUrls;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.download.bean.DownloadItemBean;
import com.cyvenor.ui.player.VodPlayerPageActivity;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.RoundProgressBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 全屏播放器下载列表
 */
public class FullScreenDownloadListFragment extends BaseFragment2 {
    /**
     * Message codes dispatched by onHandleMessage. MSG_SET_LOADING carries a Boolean fallback
     * flag, MSG_DEAL_CLICK a DownloadItemBean, MSG_SHOW_AD a video id String and MSG_UPDATE_ITEM a
     * DownloadModel; the others carry nothing. Value 7 is declared further down as
     * MSG_UPDATE_CACHE_BUTTON.
     */
    public static final int MSG_SET_LOADING = 1;
    public static final int MSG_INIT_DATA = 2;
    public static final int MSG_REFRESH_LIST = 3;
    public static final int MSG_DEAL_CLICK = 4;
    public static final int MSG_REFRESH_ALL = 5;
    public static final int MSG_SHOW_AD = 6;
    public static final int MSG_UPDATE_ITEM = 8;
    /**
     * Request code passed to NetworkSettingsNavigator.open from the free-download dialogs;
     * onActivityResult shows a mobile-network toast when a result with this code comes back.
     */
    public static final int REQUEST_CODE_NETWORK_SETTING = 0x1801;

    /**
     * Argument keys read once in onInitializeUI from getArguments(); a missing key leaves the
     * matching field at its Java default (false, 0 or null).
     */
    public static final String EXTRA_FROM_VOD = "extra_from_vod";
    /**
     * Holds a serializable DownloadListEntity that loadFromPreData uses on the first resume
     * instead of a network request, but only when EXTRA_FROM_VOD is false.
     */
    public static final String EXTRA_PRE_DATA = "extra_pre_data";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_ROOT_ID = "extra_rootid";
    public static final String EXTRA_VIDEO_ID = "extra_videoid";
    public static final String EXTRA_CLIP_ID = "extra_clipId";
    public static final String EXTRA_PL_ID = "extra_plId";
    public static final String EXTRA_INDEX = "extra_index";
    public static final String EXTRA_FSTLVL_ID = "extra_fstlvlId";
    public static final String EXTRA_PLAY_PRIORITY = "extra_play_priority";

    public static final int MSG_UPDATE_CACHE_BUTTON = 7;

    /**
     * Views bound through ButterKnife annotations; several callbacks that run later null-check
     * them before use.
     */
    @BindView(R.id.llEmptyView)
    public LinearLayout llEmpty;
    @BindView(R.id.rlLoadingView)
    RelativeLayout rlLoadingView;
    @BindView(com.rallerel.player.R.id.recyclerView)
    public MGRecyclerView rvPlayerDownload;
    @BindView(R.id.rl_definition_contain)
    public RelativeLayout rl_definition_contain;
    @BindView(R.id.llHolder)
    public LinearLayout llHolder;
    @BindView(R.id.rlDownload)
    public RelativeLayout rlDownload;
    @BindView(R.id.tv_current_defination)
    public TextView txtSelectDefinition;
    @BindView(R.id.ll_choose_defination)
    public LinearLayout ll_choose_definition;
    @BindView(R.id.ll_definition_contain)
    public LinearLayout ll_definition_contain;
    @BindView(R.id.tv_all_memory)
    public TextView tvStorageInfo;
    @BindView(R.id.tv_memory)
    public TextView tvCacheAll;

    /**
     * Set from EXTRA_FROM_VOD. It picks downloadPage 1 or 2 in both requests, decides whether the
     * loading overlay is shown and hidden, whether the current video is marked and scrolled to,
     * and inverts into needsReload.
     */
    protected boolean fromVod;
    protected DownloadListEntity preData;
    /**
     * True only until the first onResume when the fragment did not come from VOD; onResume clears
     * it, so every later resume requests the list from the network.
     */
    protected boolean needsReload;
    /**
     * Sent as dataType in both requests and used by addToDownloadList to choose where a task's
     * group id, name and image come from; value 1 also allows one retry of the initial request.
     */
    protected int downloadType;
    protected String rootId;
    protected String videoId;
    protected String clipId;
    protected String plId;
    /**
     * Page number from EXTRA_INDEX. It is sent as pageCount on the first request only when greater
     * than 0, and seeds both paging indices so loaded pages grow outward from it.
     */
    protected int initialPageCount;
    /**
     * prevPageIndex and nextPageIndex are the lowest and highest pages loaded so far. Example:
     * start page 3 with pageTotal 5, scrolling down loads 4 then 5 and stops; scrolling up loads 2
     * then 1 and stops because requestMoreData refuses any index at or below 1.
     */
    protected int prevPageIndex;
    protected int nextPageIndex;
    /**
     * Page count from the last full response or preData; until one arrives it is 0, so
     * requestMoreData refuses next-page requests while nextPageIndex is 0 or more.
     */
    private int pageTotal;
    protected String fstlvlId;
    protected String playPriority;

    /**
     * Read only inside onInitializeUI, so it has to be set before the view is initialized to get
     * the five-column grid instead of the list.
     */
    public boolean useGridLayout;
    /**
     * Definitions returned with the list; showDefinitionPanel and updateDefinitionText return
     * early while it is null.
     */
    public List<DownloadListEntity.DataBean.DefinitionListBean> definitionList;
    public DownloadListEntity.DataBean.ClipInfoBean clipInfo;
    public DownloadListEntity.DataBean.PlInfoBean plInfo;
    /**
     * Download domains from the response; addToDownloadList refuses to add any task while this is
     * null or empty and joins it into each DownloadInfo it creates.
     */
    public List<String> videoDomains;
    /**
     * The list handed to the adapter's constructor in initListLayout or initGridLayout; after that
     * it is only mutated in place with clear, add and addAll so the adapter keeps reading the same
     * instance.
     */
    public List<DownloadItemBean> items;
    private String seriesId;
    private BaseListAdapter adapter;
    /**
     * Items picked by showCacheAllConfirm for queuing; cacheSelectedItems and the free-download
     * dialog keys read it after the user confirms. It is cleared at the start of every confirm
     * pass.
     */
    public List<DownloadItemBean> selectedItems;
    public RemoveFragmentListener removeFragmentListener;

    /**
     * Created with the layout, registered with DownloaderManager in initData when items is
     * non-empty and removed in onDestroy.
     */
    private DownloadStateListener downloadListener;

    /**
     * Definition code matched against DownloadUrlBean.definition and
     * DefinitionListBean.definition; onInitializeUI replaces the initial -1 with the stored
     * default.
     */
    protected int selectedDefinition = -1; // 选中的清晰度
    protected PlayerReportProxy reportProxy;

    /**
     * Guards requestMoreData so only one page request is in flight; set just before the POST and
     * cleared in onPostExecute.
     */
    private boolean loadingMore;
    /**
     * Shared by the pay, VIP and delete dialogs; every path that creates one dismisses the
     * previous instance first, so a new prompt replaces an open one.
     */
    CommonDialog confirmDialog;
    private FreeDownloadDialog freeDialog;
    private MessageDialog cacheAllDialog;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_fullscreen_download;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (isInvalid()) {
            return;
        }

        switch (msg.what) {
            case MSG_SET_LOADING:
                // The Boolean is the fallback flag; requestDownloadList re-posts this message with
                // true for its single retry.
                requestDownloadList((boolean) msg.obj);
                break;
            case MSG_INIT_DATA:
                initData();
                break;
            case MSG_REFRESH_LIST:
                // Task links are rebuilt before updateVipState so each item's state is recomputed
                // against its current DownloadModel, then the whole list is rebound.
                refreshDownloadStates();
                updateVipState();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;

            case MSG_DEAL_CLICK:
                dealWithClick((DownloadItemBean) msg.obj);
                break;

            // Posted when the definition panel closes; item state depends on selectedDefinition,
            // so it is recomputed along with the cache-all button before rebinding.
            case MSG_REFRESH_ALL:
                updateVipState();
                updateCacheAllButton();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                break;

            case MSG_SHOW_AD:
                // Posted by addToDownloadList after each successful add with the video id; an
                // empty id skips the ad request.
                String lastAddVideoId = (String) msg.obj;
                if (!TextUtils.isEmpty(lastAddVideoId)) {
                    showDownloadAd(lastAddVideoId);
                }
                break;

            case MSG_UPDATE_CACHE_BUTTON:
                updateCacheAllButton();
                break;
            case MSG_UPDATE_ITEM:
                // 更新某一项item
                if (adapter == null || items == null || items.isEmpty()) {
                    return;
                }
                DownloadModel dlModel = (DownloadModel) msg.obj;
                if (dlModel == null) {
                    return;
                }

                DownloadInfo dlInfo = dlModel.getDownloadInfo();
                if (dlInfo == null) {
                    return;
                }

                Integer dlVideoId = dlInfo.getVideoId();
                if (dlVideoId == null) {
                    return;
                }

                // The task id is an Integer while listBean.videoId is a String, so the id is
                // stringified for comparison. Example: a task with id 1234 and
                // items[2].listBean.videoId "1234" rebinds only row 2; if no row matches, the loop
                // ends and the full list is rebound below.
                for (int pos = 0; pos < items.size(); pos++) {
                    DownloadItemBean dlItemBean = items.get(pos);
                    DownloadListEntity.DataBean.ListBean dlListBean = dlItemBean.listBean;
                    if (dlItemBean.listBean == null) {
                        return;
                    }
                    if (String.valueOf(dlVideoId).equals(dlListBean.videoId)) {
                        adapter.notifyItemChanged(pos);
                        return;
                    }
                }

                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    /**
     * Toggles the empty view, the list and the cache-all button after each load attempt; callers
     * invoke onLoadFinished together with onLoadSuccess or onLoadFailed.
     */
    DownloadListFragment.LoadStateCallback loadStateCallback = new DownloadListFragment.LoadStateCallback() {
        @Override
        public void onLoadSuccess() {
            if (llEmpty == null) {
                return;
            }

            llEmpty.setVisibility(View.GONE);

            if (tvCacheAll != null) {
                // The button may have been greyed out by an earlier failure or an empty cache-all
                // pass, so it is re-enabled with the white text colour paired with the enabled
                // state.
                if (!tvCacheAll.isEnabled()) {
                    tvCacheAll.setEnabled(true);
                    tvCacheAll.setTextColor(getActivity().getResources().getColor(com.teltenix.R.color.color_FFFFFF));
                }
            }

            if (rvPlayerDownload.getVisibility() != View.VISIBLE) {
                rvPlayerDownload.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadFailed(int errorCode, String errorMsg) {
            // A failed load hides the list and shows the empty view, and greys out cache-all since
            // there is nothing to queue.
            if (llEmpty != null) {
                rvPlayerDownload.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }

            if (tvCacheAll != null) {
                tvCacheAll.setEnabled(false);
                tvCacheAll.setTextColor(getActivity().getResources().getColor(com.teltenix.R.color.color_B9B9B9));
            }

        }

        @Override
        public void onLoadFinished() {
            // requestDownloadList shows the loading overlay only when fromVod, so only then is it
            // hidden here.
            if (fromVod) {
                if (rlLoadingView != null) {
                    rlLoadingView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Reads arguments, resolves the starting definition, builds the list or grid adapter and wires
     * the definition chooser and cache-all button; loading itself starts later in onResume.
     */
    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);

        // Change animations are turned off so the frequent notifyItemChanged calls from progress
        // updates redraw rows in place instead of cross-fading them.
        if (rvPlayerDownload.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) rvPlayerDownload.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // 解析参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromVod = bundle.getBoolean(EXTRA_FROM_VOD, false);
            // Only the non-VOD entry uses preData on its first resume; the VOD entry always
            // requests the list.
            needsReload = !fromVod;
            if(bundle.getSerializable(EXTRA_PRE_DATA) != null) {
                preData = (DownloadListEntity) bundle.getSerializable(EXTRA_PRE_DATA);
            }

            downloadType = bundle.getInt(EXTRA_TYPE);
            rootId = bundle.getString(EXTRA_ROOT_ID);
            videoId = bundle.getString(EXTRA_VIDEO_ID);
            clipId = bundle.getString(EXTRA_CLIP_ID);
            plId = bundle.getString(EXTRA_PL_ID);
            initialPageCount = bundle.getInt(EXTRA_INDEX);
            // Both paging indices start at the initial page so the first next-request asks for
            // initialPageCount + 1 and the first previous-request for initialPageCount - 1.
            nextPageIndex = prevPageIndex = initialPageCount;
            fstlvlId = bundle.getString(EXTRA_FSTLVL_ID);
            playPriority = bundle.getString(EXTRA_PLAY_PRIORITY);
        }

        // Diagnostic logging runs only when MLog is on; the ticket value itself is replaced by a
        // mask in the log line.
        if (MLog.isOn()) {
            MLog.d("20", logTag, String.format("[离线下载列表页-展示] FromVOD(%1$s) TYPE(%2$s) RID(%3$s) VID(%4$s) INDEX(%5$s)", String.valueOf(fromVod), String.valueOf(downloadType), rootId, videoId, String.valueOf(prevPageIndex)));
            MLog.d("20", logTag, String.format("允许非 WIFI 下离线缓存设置 - (%1$s)", String.valueOf(DeviceInfo.isWifiOnly())));
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            boolean isLogined = userInfo != null && userInfo.isLogined();
            MLog.d("20", logTag, String.format("[用户状态] 登录(%1$s)", String.valueOf(isLogined)));
            if (isLogined) {
                // 不在日志中输出票据原文
                MLog.d("20", logTag, String.format("[用户状态] VIP(%1$s) UUID(%2$s) TICKET(%3$s)", String.valueOf(userInfo.isVIP()), userInfo.uuid, TextUtils.isEmpty(userInfo.ticket) ? "" : "***"));
            }
        }

        // The stored default definition is used, with -1 meaning unset and replaced by 1, then
        // clamped to the last label index and written back. Example: a stored 5 with four labels
        // in quality_arr becomes 3, and the label shown is quality_arr[3].
        selectedDefinition = DeviceInfo.getDefaultDefinition();
        if (selectedDefinition == -1) {
            selectedDefinition = 1;
        }

        final String[] quality_arr = getActivity().getResources().getStringArray(R.array.quality_arr);
        selectedDefinition = Math.min(selectedDefinition, quality_arr.length - 1);
        DeviceInfo.setDefaultDefinition(selectedDefinition);
        if (selectedDefinition < quality_arr.length) {
            txtSelectDefinition.setText(quality_arr[selectedDefinition]);
        }

        // 数字选集布局
        if (useGridLayout) {
            initGridLayout();
        } else {

            // 列表选集布局
            initListLayout();
        }

        reportProxy = new PlayerReportProxy();

        selectedItems = new ArrayList<>();

        // The chooser toggles the panel: when hidden it is rebuilt and slid in; when shown it
        // slides up by its own height and is hidden only at the end of the animation, after which
        // MSG_REFRESH_ALL recomputes item state for the possibly new definition.
        ll_choose_definition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_definition_contain.getVisibility() == View.GONE) {
                    showDefinitionPanel();
                } else {
                    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -ll_definition_contain.getHeight());
                    animation.setDuration(300);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // A TranslateAnimation only moves the drawing, not the layout, so the
                            // view has to be set GONE explicitly once the slide finishes.
                            ll_definition_contain.setVisibility(View.GONE);
                            postEmptyMessage(MSG_REFRESH_ALL);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    ll_definition_contain.startAnimation(animation);
                }
            }
        });

        tvCacheAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCacheAllConfirm();
            }
        });

        // With no item the storage line shows only the available space of the current download
        // directory.
        updateStorageInfo((DownloadItemBean) null);

        llHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只消费点击事件
            }
        });

        // On foldable layouts the larger of the two side paddings becomes right padding for the
        // list and chooser and the right margin of the definition container; otherwise the
        // paddings are 0 and the margin is 15dp.
        int screenLocalPadding = FoldScreenConfig.enabled ? Math.max(FoldScreenConfig.paddingStart, FoldScreenConfig.paddingEnd) : 0;
        rvPlayerDownload.setPadding(0, 0, screenLocalPadding, 0);
        ll_choose_definition.setPadding(0, 0, screenLocalPadding, 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_definition_contain.getLayoutParams();
        params.rightMargin = FoldScreenConfig.enabled ? Math.max(FoldScreenConfig.paddingStart, FoldScreenConfig.paddingEnd) : ScreenUtil.dp2px(getActivity(), 15);
    }

    /**
     * Rebuilds one 45dp row per definition each time it is opened, so rows reflect the current
     * selectedDefinition and user state; the panel is hidden and emptied first and stays hidden
     * when no definitions are loaded yet.
     */
    public void showDefinitionPanel() {
        ll_definition_contain.setVisibility(View.GONE);
        ll_definition_contain.removeAllViews();

        // User info is captured once when the panel is built; row clicks use this snapshot rather
        // than reading the user again.
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (definitionList == null) {
            return;
        }

        for (int i = 0; i < definitionList.size(); i++) {
            final DownloadListEntity.DataBean.DefinitionListBean definition = definitionList.get(i);
            View quality = View.inflate(getActivity(),
                    R.layout.layout_download_definition_fullscreen_view, null);
            RelativeLayout rl_contain = (RelativeLayout) quality;
            rl_contain.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getActivity(), 45)));

            TextView tv_definition_name = (TextView) quality
                    .findViewById(R.id.tv_definition_name);
            ImageView iv_label = (ImageView) quality
                    .findViewById(R.id.iv_label);

            tv_definition_name.setText(definition.name);

            // Marks the row whose definition equals selectedDefinition; the corner label icon is
            // shown only when the definition's label style has a font text.
            if (selectedDefinition == definition.definition) {
                tv_definition_name.setSelected(true);
            }

            if (definition.cornerLabelStyle == null ||
                    TextUtils.isEmpty(definition.cornerLabelStyle.font)) {
                iv_label.setVisibility(View.INVISIBLE);
            } else {
                iv_label.setVisibility(View.VISIBLE);
            }

            rl_contain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click after the fragment became invalid just hides the panel.
                    if (isInvalid()) {
                        ll_definition_contain.setVisibility(View.GONE);
                        return;
                    }
                    // A paid definition for a user who is not a logged-in VIP shows a pay prompt
                    // instead of switching; the clip id for statistics is taken from the first
                    // item that has a listBean, or stays null.
                    if (definition.needPay == 1 && (userInfo == null || !userInfo.isLogined() || !userInfo.isVIP())) {

                        String clipId = null;
                        DownloadListEntity.DataBean.ListBean listBean = null;

                        if (!CollectionUtil.isEmpty(items)) {
                            for (DownloadItemBean item : items) {
                                if (item != null && item.listBean != null) {
                                    listBean = item.listBean;
                                    break;
                                }
                            }
                        }

                        if (listBean != null) {
                            clipId = listBean.clipId;
                        }

                        VipStatistics.reportVipEvent("1080");
                        VipStatistics.getInstance(AppContext.getContext())
                                .report(GlobalConstants.PRODUCT_CODE,
                                        DeviceUtil.getDeviceId(),
                                        DeviceUtil.getMac(),
                                        "D_P",
                                        videoId,
                                        "",
                                        clipId,
                                        plId,
                                        "",
                                        fstlvlId,
                                        "",
                                        "show",
                                        "0",
                                        "",
                                        ""
                                );

                        ll_definition_contain.setVisibility(View.GONE);
                        // The dialog report key is plId when the fragment's clipId is empty,
                        // otherwise clipId + "_" + videoId, using the fragment fields rather than
                        // the local clipId above.
                        VipDialogStatistics.reportDialog(
                                getActivity(),
                                TextUtils.isEmpty(FullScreenDownloadListFragment.this.clipId) ? plId : FullScreenDownloadListFragment.this.clipId + "_" + videoId,//clipId_videoId,
                                6,//弹窗类型6
                                "app_dialogpv_play_downloadblue"
                        );

                        final String finalClipId = clipId;
                        DialogUtils.dismiss(confirmDialog);
                        confirmDialog = new CommonDialog(getActivity());
                        confirmDialog.setMessage(definition.tips)
                                .setLeftText(com.teltenix.R.string.cancel)
                                .setRightText(com.cyvenor.personalcenter.R.string.sure)
                                .setButtonListener(new CommonDialog.DialogButtonListener(confirmDialog) {
                                    @Override public void onLeftButtonClicked() {
                                        super.onLeftButtonClicked();
                                        DialogUtils.dismiss(confirmDialog);
                                    }

                                    @Override public void onRightButtonClicked() {
                                        super.onRightButtonClicked();
                                        DialogUtils.dismiss(confirmDialog);
                                        VipStatistics.reportVipEvent("21080");
                                        // The VIP page URL carries the statistics parameters
                                        // appended by buildVipStatUrl with the current video and
                                        // the clip id found above.
                                        WebActivity.start(getActivity(), buildVipStatUrl(VipUrls.getVipUrl(), videoId, finalClipId));
                                    }
                                })
                                .show();
                    } else {
                        // The full definition code is kept for matching download URLs, but the
                        // stored device default is capped at 3. Example: picking definition 4 sets
                        // selectedDefinition to 4 and stores 3.
                        selectedDefinition = definition.definition;
                        DeviceInfo.setDefaultDefinition(Math.min(selectedDefinition, 3));
                        if (txtSelectDefinition != null) {
                            txtSelectDefinition.setText(definition.name);
                        }

                        // Same slide-up-then-hide sequence as the chooser toggle, ending in
                        // MSG_REFRESH_ALL so rows and the cache-all button reflect the new
                        // definition.
                        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -ll_definition_contain.getHeight());
                        animation.setDuration(300);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ll_definition_contain.setVisibility(View.GONE);
                                postEmptyMessage(MSG_REFRESH_ALL);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        ll_definition_contain.startAnimation(animation);
                    }
                }
            });

            ll_definition_contain.addView(rl_contain);
        }

        // The panel slides in from one panel height above its resting place down to 0 over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -ll_definition_contain.getHeight(), 0);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation.setDuration(300);
        // The panel is made visible before the animation starts so the slide is drawn.
        ll_definition_contain.setVisibility(View.VISIBLE);
        ll_definition_contain.startAnimation(animation);
    }

    /**
     * 缓存全部的确认弹窗，展示如下：
     *
     * 共XX个视频将被缓存，大约占用XXG空间，总可用XXG
     */
    protected void showCacheAllConfirm() {
        // Click events 22 on opening, 23 before the dialog shows, 24 on confirm and 25 on cancel
        // trace the cache-all flow.
        reportClickEvent(22, null);

        // Cleared so only items picked in this pass are queued when the user confirms.
        selectedItems.clear();

        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        final boolean isVipUser = userInfo != null && userInfo.isLogined() && userInfo.isVIP();

        int count = 0;

        if (items != null && items.size() > 0) {
            DownloadInfo downloadInfo;
            for (DownloadItemBean itemBean : items) {
                DownloadListEntity.DataBean.ListBean listBean = itemBean.listBean;
                // Skips items addToDownloadList would refuse anyway: status 0, no valid source, a
                // VIP-only item or a VIP-only source for a non-VIP user; those refusals would
                // otherwise raise one toast or dialog per item.
                if (itemBean.listBean.status == 0 || !itemBean.hasValidSource ||
                        (listBean.isVip == 1 && !isVipUser) ||
                        (itemBean.needVipSource && !isVipUser)) {
                    continue;
                }

                // A task whose status is outside the listed set, such as the 0 that
                // addToDownloadList writes, does not keep the item out of the selection.
                if (itemBean.downloadModel != null && itemBean.downloadModel.getDownloadInfo() != null) {
                    downloadInfo = itemBean.downloadModel.getDownloadInfo();
                    int state = downloadInfo.getStatus();
                    // Videos that already have a task in one of these states are not queued again.
                    // This matches the states that isItemDownloaded counts as an existing task.
                    if (state == 4 ||
                            state == 1 ||
                            state == 2 ||
                            state == 3 ||
                            state == 5 ||
                            state == 6 ||
                            state == 11 ||
                            state == 8 ||
                            state == 10) {
                        continue;
                    }
                }

                selectedItems.add(itemBean);
                count++;
            }
        }

        // With nothing eligible the user is told so and the button is greyed out;
        // updateCacheAllButton can enable it on looser rules, so this is where stricter filtering
        // disables it.
        if (count == 0) {
            ToastUtils.showToast(R.string.download_non_avaiable_res_cache);
            tvCacheAll.setEnabled(false);
            tvCacheAll.setTextColor(getActivity().getResources().getColor(com.teltenix.R.color.color_B9B9B9));
            return;
        }

        String willCostValue = "";
        // 按选中的清晰度累计文件大小
        long willCost = 0;
        // Sums the file size of each selected item's URL that matches selectedDefinition. Example:
        // two items whose matching URLs report 300000000 and 200000000 bytes give 500000000,
        // formatted by StorageUtil.formatSize; with no match the cost text stays empty.
        for (DownloadItemBean itemBean : selectedItems) {
            for (DownloadListEntity.DataBean.ListBean.DownloadUrlBean url : itemBean.listBean.downloadUrl) {
                if (selectedDefinition == url.definition) {
                    willCost += Long.parseLong(url.fileSize);
                }
            }
        }

        if (willCost != 0) {
            willCostValue = StorageUtil.formatSize(willCost);
        }

        String willCostString = getString(R.string.download_will_cost_storage);
        String totalString = getString(R.string.download_total_available);

        // 改变样式
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(com.teltenix.R.color.skin_color_app_main));
        SpannableString spannableString = new SpannableString(willCostValue);
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 刷新当前的下载目录
        DownloadDirManager.getInstance().refreshDirs();
        // The available-space text is empty when there is no current download directory.
        DownloadDirInfo curDir = DownloadDirManager.getInstance().getCurrentDir();
        String availableSize = curDir != null ? curDir.availableSizeDesc : "";


        ForegroundColorSpan spanAvailable = new ForegroundColorSpan(context.getResources().getColor(com.teltenix.R.color.skin_color_app_main));
        SpannableString spanAvailableSize = new SpannableString(availableSize);
        spanAvailableSize.setSpan(spanAvailable, 0, spanAvailableSize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Message reads cost label, coloured cost, a comma, available label and coloured available
        // size; the same text also replaces the storage line below the list.
        builder.append(willCostString).append(spannableString).append(",").append(totalString).append(spanAvailableSize);

        if (tvStorageInfo != null) {
            tvStorageInfo.setText("");
            tvStorageInfo.setText(builder);
        }

        reportClickEvent(23, null);

        DialogUtils.dismiss(cacheAllDialog);
        // The title is formatted with the count of selected items, and the dialog is not
        // cancelable so it closes only through one of its two buttons.
        cacheAllDialog = new MessageDialog(getActivity());
        String title = String.format(getResources().getString(R.string.download_cache_all_confirm), count);

        cacheAllDialog.setTitle(title)
                .setLeftText(R.string.download_cancel)
                .setMessage(builder)
                .setRightText(R.string.start_to_download)
                .setCancelable(false)
                .setListener(new MessageDialog.MessageDialogListener(cacheAllDialog) {
                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                        reportClickEvent(25, null);
                        // Cancel puts the storage line back to available space only, dropping the
                        // cost figure written above.
                        updateStorageInfo((DownloadItemBean) null);
                    }

                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        reportClickEvent(24, null);
                        // The button is greyed out before queuing to block a second tap; queuing
                        // runs inside this null check.
                        if (tvCacheAll != null) {
                            tvCacheAll.setEnabled(false);
                            tvCacheAll.setTextColor(getActivity().getResources().getColor(com.teltenix.R.color.color_B9B9B9));
                            cacheSelectedItems();
                        }
                    }
                });
        cacheAllDialog.show();
    }

    /**
     * Queues selectedItems under the same three branches as dealWithClick and reports the ids that
     * were added successfully as one click event.
     */
    private void cacheSelectedItems() {
        StringBuilder stringBuilder = new StringBuilder();

        // First branch: network available, DeviceInfo.isWifiOnly() false and free download off.
        // Each item is added with action 1, then either a warning toast is shown or free info is
        // requested and the free-download dialog opened for the whole list.
        if (NetworkUtil.isNetworkAvailable() && !DeviceInfo.isWifiOnly() && !BroadcastActions.isFreeDownloadEnabled()) {

            for (DownloadItemBean item : selectedItems) {
                if (addToDownloadList(item, 1) && item.listBean != null) {
                    // 添加成功才上报
                    stringBuilder.append(item.listBean.videoId).append(",");
                }
            }

            // While shouldShowMobileTip is true, a mobile connection gets a warning toast;
            // otherwise the tip flag is set and the free-info dialog follows. When it is false the
            // free-info dialog is shown directly.
            if (DeviceInfo.shouldShowMobileTip()) {
                if (DeviceInfo.isOnMobileNetwork()) {
                    ToastUtils.showWarningToast(R.string.download_not_wifi_toast);
                } else {
                    DeviceInfo.setShowMobileTip(true);
                    BroadcastActions.requestFreeInfo("2", new BroadcastActions.FreeInfoCallback() {
                        @Override
                        public void onResult(FreeInfoEntity freeInfo) {
                            showFreeNotOrderedDialogForList(selectedItems, freeInfo);
                        }
                    });
                }
            } else {
                BroadcastActions.requestFreeInfo("2", new BroadcastActions.FreeInfoCallback() {
                    @Override
                    public void onResult(FreeInfoEntity freeInfo) {
                        showFreeNotOrderedDialogForList(selectedItems, freeInfo);
                    }
                });
            }

        } else if (NetworkUtil.isNetworkAvailable() && !DeviceInfo.isWifiOnly() && BroadcastActions.isFreeDownloadEnabled() && !isDefinitionAvailable(selectedDefinition)) {
            for (DownloadItemBean item : selectedItems) {
                if (addToDownloadList(item, 1) && item.listBean != null) {
                    // 添加成功才上报
                    stringBuilder.append(item.listBean.videoId).append(",");
                }
            }

            if (DeviceInfo.shouldShowMobileTip()) {
                if (DeviceInfo.isOnMobileNetwork()) {
                    ToastUtils.showWarningToast(R.string.download_not_wifi_toast);
                } else {
                    DeviceInfo.setShowMobileTip(true);
                    showFreeDefinitionDialog();
                }
            } else {
                showFreeDefinitionDialog();
            }

        } else {
            // Remaining cases add every item with action 0, which makes addToDownloadList show its
            // added toast.
            if (selectedItems != null && selectedItems.size() > 0) {
                    for (DownloadItemBean item : selectedItems) {
                    if (addItemSilently(item) && item.listBean != null) {
                        // 添加成功才上报
                        stringBuilder.append(item.listBean.videoId).append(",");
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            // 删除末尾的一个  , 号
            stringBuilder.deleteCharAt(stringBuilder.length() -1);
            // Ids are joined with commas and URL-encoded. Example: ids 101 and 102 give
            // "vid=101,102", encoded as "vid%3D101%2C102".
            EventClickData data = new EventClickData("oc", "5", URLEncoder.encode("vid=" + stringBuilder.toString()));
            BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
        }

    }

    /**
     * 更新缓存全部按钮的可用状态
     */
    private void updateCacheAllButton() {

        // Stops at the first qualifying item, so lastEnabledIndex is that item's position or -1;
        // only whether it is -1 matters.
        boolean enabled = false;
        int lastEnabledIndex = -1;

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        boolean isLogined = userInfo != null && userInfo.isLogined();
        boolean isVipUser = isLogined && userInfo.isVIP();

        if (items != null && items.size() > 0) {

            int i = 0;
            for (DownloadItemBean item : items) {
                DownloadListEntity.DataBean.ListBean listBean = item.listBean;

                // A VIP user enables the button when any item has no task in the listed states; a
                // non-VIP user additionally needs the item to have isVip other than 1.
                if (isVipUser) {
                    // vip：存在未下载的项即可用
                    if (!isItemDownloaded(item)) {
                        lastEnabledIndex = i;
                        break;
                    }
                } else {
                    // 非vip：存在未下载且非vip的项即可用
                    if (!isItemDownloaded(item) && listBean.isVip != 1) {
                        lastEnabledIndex = i;
                        break;
                    }
                }
                i++;
            }

            if (lastEnabledIndex != -1) {
                enabled = true;
            }
        }

        if (tvCacheAll != null) {
            tvCacheAll.setEnabled(enabled);
            if (enabled) {
                tvCacheAll.setTextColor(getActivity().getResources().getColor(com.teltenix.R.color.color_FFFFFF));
            } else {
                tvCacheAll.setTextColor(getActivity().getResources().getColor(com.teltenix.R.color.color_B9B9B9));
            }
        }
    }

    /**
     * item 是否已有处于这些状态之一的下载任务
     *
     * @param item
     * @return
     */
    private boolean isItemDownloaded(DownloadItemBean item) {
        boolean downloaded = false;
        if (item.downloadModel != null && item.downloadModel.getDownloadInfo() != null) {
            DownloadInfo downloadInfo = item.downloadModel.getDownloadInfo();
            int state = downloadInfo.getStatus();
            // The states counted here are the same set showCacheAllConfirm skips, so the button
            // and the selection agree on which tasks already exist; status 0 and any unlisted
            // status count as not downloaded.
            if (state == 4 ||
                    state == 1 ||
                    state == 2 ||
                    state == 5 ||
                    state == 3 ||
                    state == 6 ||
                    state == 11 ||
                    state == 6 ||
                    state == 8 ||
                    state == 11 ||
                    state == 10) {

                downloaded = true;
            }
        }
        return downloaded;
    }

    /*加载广告**/
    private void showDownloadAd(String vid) {
        // The ad platform's country code is set first, 0 when no country info is available, then a
        // downloading-offline ad is requested for the parsed video id; nothing is requested when
        // no banner handle is created.
        AdPlatform.getInstance().setCountryCode(AbroadConfig.getInstance().getCountryInfo() == null ? 0 : AbroadConfig.getInstance().getCountryInfo().areaCode);
        AdRequestData adData = new AdRequest().setAdType("ADS_TYPE_DOWNLOADING_OFFLINEAD").setRequestParams(new AdRequestParams().setVideoId(NumberUtil.parseInt(vid)));
        AdBannerHandle adBannerHandle = AdPlatform.getInstance().createBannerHandle(activity, adData);

        if (adBannerHandle != null) {
            adBannerHandle.requestAd(adData);
        }
    }

    /**
     * Builds the vertical list adapter over a fresh items list, creates the download listener and
     * wires paging in both directions.
     */
    protected void initListLayout() {
        items = new ArrayList<>();
        adapter = new BaseListAdapter<DownloadItemBean>(items) {
            @Override
            public int obtainLayoutResourceID(int viewType) {
                return R.layout.item_fullscreen_download_list;
            }

            @Override
            public void setUI(CommonViewHolder holder, int position, DownloadItemBean item, List payloads) {
                bindItem(holder, position, item, payloads);
            }

            public void bindItem(CommonViewHolder holder, int position, DownloadItemBean item, List<Object>
                    payloads) {
                ImageView ivLeftTag = (ImageView) holder.getView(R.id.ivLeftTag);
                RoundProgressBar roundProgressBar = (RoundProgressBar) holder.getView(R.id.roundProgressBar);
                TextView txtStatusProgress = (TextView) holder.getView(R.id.txtStatusProgress);

                holder.setText(R.id.tvVideoName, item.listBean.sname);
                holder.setText(R.id.tvVideoDesc, item.listBean.desc);
                // Holders are recycled, so selection, status text, icon, overlay and text colours
                // are reset to defaults before the item's own state is applied.
                holder.setSelected(R.id.txtStatusProgress, false);
                holder.setText(R.id.txtStatusProgress, "");
                ivLeftTag.setBackgroundResource(R.drawable.icon_download_default);

                holder.setVisibility(R.id.ivOverlay, View.GONE);
                holder.setTextColor(R.id.tvVideoName, context.getResources().getColorStateList(R.color
                        .color_cbcbcb));
                holder.setTextColor(R.id.tvVideoDesc, context.getResources().getColorStateList(com.teltenix.R.color
                        .color_777777));

                // 显示当前
                if (item.selected) {
                    holder.setVisibility(com.rallerel.player.R.id.ivNowPlaying, View.VISIBLE);
                } else {
                    holder.setVisibility(com.rallerel.player.R.id.ivNowPlaying, View.GONE);
                }

                // 边角标签
                DownloadListEntity.DataBean.CornerLabelStyleBean cornerLabelStyle = item.listBean.cornerLabelStyle;
                // A corner label appears only when its font text is non-empty; its background
                // falls back to a fixed orange when the colour string does not parse.
                if (cornerLabelStyle != null
                        && !TextUtils.isEmpty(cornerLabelStyle.font)) {

                    holder.setVisibility(com.rallerel.player.R.id.llRightCorner, View.VISIBLE);
                    holder.setText(com.rallerel.player.R.id.tvRightCorner, cornerLabelStyle.font);

                    holder.setBackground(com.rallerel.player.R.id.llRightCorner, holder.parseColor(cornerLabelStyle.color, context.getResources().getColor(com.teltenix.R.color.color_F06000)));
                } else {
                    holder.setVisibility(com.rallerel.player.R.id.llRightCorner, View.GONE);
                }

                if (item.downloadModel != null) {
                    DownloadInfo downloadInfo = item.downloadModel.getDownloadInfo();
                    if (downloadInfo == null) {
                        return;
                    }

                    // Status 1 shows the progress ring and percentage, 2 and 3 the waiting icon, 4
                    // the finished icon with selected cached text, 5, 8 and 10 the failed icon, 6
                    // the failed icon with no-network text; any other status shows the default
                    // icon with hidden text.
                    int state = downloadInfo.getStatus();
                    switch (state) {
                        case 1: {
                            ivLeftTag.setVisibility(View.INVISIBLE);

                            roundProgressBar.setVisibility(View.VISIBLE);
                            txtStatusProgress.setVisibility(View.VISIBLE);

                            if (downloadInfo.getTotalSize() > 0) {
                                // Percent is a float ratio truncated to an int. Example: 30 of 120
                                // downloaded bytes gives 25%; when the total is still 0 the
                                // division is skipped and the text stays empty from the reset
                                // above.
                                int progress = (int) ((float) downloadInfo.getDownloadedSize() / downloadInfo.getTotalSize() * 100);
                                txtStatusProgress.setText(progress + "%");
                                roundProgressBar.setProgress(progress);
                            }
                            break;
                        }
                        case 2: {
                            ivLeftTag.setVisibility(View.VISIBLE);
                            roundProgressBar.setVisibility(View.GONE);
                            txtStatusProgress.setVisibility(View.VISIBLE);

                            ivLeftTag.setBackgroundResource(R.drawable.icon_download_list_waiting);
                            txtStatusProgress.setText(R.string.download_wait);
                            break;
                        }
                        case 3: {
                            ivLeftTag.setVisibility(View.VISIBLE);
                            roundProgressBar.setVisibility(View.GONE);
                            txtStatusProgress.setVisibility(View.VISIBLE);

                            ivLeftTag.setBackgroundResource(R.drawable.icon_download_list_waiting);
                            txtStatusProgress.setText(R.string.download_wait);
                            break;
                        }
                        case 4:
                            ivLeftTag.setVisibility(View.VISIBLE);
                            roundProgressBar.setVisibility(View.GONE);
                            txtStatusProgress.setVisibility(View.VISIBLE);

                            ivLeftTag.setBackgroundResource(R.drawable.icon_download_list_finish);
                            txtStatusProgress.setText(R.string.download_cached);
                            txtStatusProgress.setSelected(true);
                            break;
                        case 5:
                        case 8:
                        case 10:
                            ivLeftTag.setVisibility(View.VISIBLE);
                            roundProgressBar.setVisibility(View.GONE);
                            txtStatusProgress.setVisibility(View.VISIBLE);
                            ivLeftTag.setBackgroundResource(R.drawable.icon_download_list_failed);
                            txtStatusProgress.setText(R.string.download_fail);
                            break;

                        case 6:
                            ivLeftTag.setVisibility(View.VISIBLE);
                            roundProgressBar.setVisibility(View.GONE);
                            txtStatusProgress.setVisibility(View.VISIBLE);
                            ivLeftTag.setBackgroundResource(R.drawable.icon_download_list_failed);
                            txtStatusProgress.setText(R.string.download_no_network);
                            break;
                        default:
                            ivLeftTag.setVisibility(View.VISIBLE);
                            roundProgressBar.setVisibility(View.GONE);
                            txtStatusProgress.setVisibility(View.INVISIBLE);
                            ivLeftTag.setBackgroundResource(R.drawable.icon_download_default);
                    }
                } else {
                    // Without a task the icon depends on hasValidSource: the default icon, or the
                    // forbidden icon plus a dimming overlay when no usable source exists for the
                    // current definition.
                    roundProgressBar.setVisibility(View.GONE);
                    txtStatusProgress.setVisibility(View.INVISIBLE);
                    ivLeftTag.setVisibility(View.VISIBLE);
                    if (item.hasValidSource) {
                        ivLeftTag.setBackgroundResource(R.drawable.icon_download_default);
                        holder.setVisibility(R.id.ivOverlay, View.GONE);
                        holder.setTextColor(R.id.tvVideoName, context.getResources().getColorStateList(R.color
                                .color_cbcbcb));
                        holder.setTextColor(R.id.tvVideoDesc, context.getResources().getColorStateList(com.teltenix.R.color
                                .color_777777));
                    } else {
                        ivLeftTag.setBackgroundResource(R.drawable.icon_download_list_forbiden);
                        holder.setVisibility(R.id.ivOverlay, View.VISIBLE);
                        holder.setTextColor(R.id.tvVideoName, context.getResources().getColor(R.color
                                .color_cbcbcb));
                        holder.setTextColor(R.id.tvVideoDesc, context.getResources().getColor(com.teltenix.R.color
                                .color_777777));
                    }
                }

                ImageView image = (ImageView) holder.getView(com.cyvenor.live.R.id.ivImage);
                // The image view's tag remembers the last loaded URL so rebinding the same item,
                // as happens on every progress update, does not reload the picture.
                if (image.getTag() == null || !image.getTag().equals(item.listBean.image)) {
                    holder.setImageByUrl(context, com.cyvenor.live.R.id.ivImage, item.listBean.image, com.teltenix.R.drawable.shape_placeholder);
                    image.setTag(item.listBean.image);
                }

                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is posted rather than handled here so it runs through
                        // onHandleMessage and its isInvalid check.
                        postMessage(MSG_DEAL_CLICK, item);
                    }
                });
            }
        };

        // Created here but only registered with DownloaderManager once initData sees a non-empty
        // list.
        downloadListener = new DownloadStateListener(this);

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPlayerDownload.setLayoutManager(linearLayoutManager);

        // Loading more at the bottom asks for the next page, loading at the top for the previous
        // one; requestMoreData decides whether either is possible.
        rvPlayerDownload.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestMoreData(true);
            }

            @Override
            public void onLoadPrevious() {
                requestMoreData(false);
            }
        });

        rvPlayerDownload.setAdapter(adapter);
    }

    /**
     * Builds the five-column numbered grid with 13dp spacing; the item binding and paging wiring
     * otherwise mirror initListLayout.
     */
    protected void initGridLayout() {
        items = new ArrayList<>();
        GridLayoutManagerWrapper gridLayoutManager = new GridLayoutManagerWrapper(context, 5);
        rvPlayerDownload.setLayoutManager(gridLayoutManager);

        int spacing = ScreenUtil.dp2px(getContext(), 13);
        GridSpaceDecoration decoration = new GridSpaceDecoration(5, spacing, true);
        rvPlayerDownload.addItemDecoration(decoration);

        adapter = new BaseListAdapter<DownloadItemBean>(items) {
            @Override
            public int obtainLayoutResourceID(int viewType) {
                return R.layout.item_fullscreen_numgrid;
            }

            @Override
            public void setUI(CommonViewHolder holder, int position, DownloadItemBean item, List payloads) {
                bindItem(holder, position, item, payloads);
            }

            public void bindItem(CommonViewHolder holder, int position, DownloadItemBean item, List<Object>
                    payloads) {
                // Types 5, 6 and 7 use the recommend cell with a name instead of an index. Names
                // longer than three characters are cut to the first character plus "...":
                // "Trailer" shows as "T...".
                switch (item.listBean.type) {
                    case 5:
                    case 6:
                    case 7:
                        holder.setVisibility(R.id.rlRecommend, View.VISIBLE);
                        holder.setVisibility(R.id.rl_video, View.GONE);

                        String name = item.listBean.name;
                        holder.setText(R.id.tvName, (!TextUtils.isEmpty(name) && name.length() > 3) ? name.substring(0, 1) + "..." : name);

                        // From API 23 the theme-aware getColorStateList overload is used; older
                        // devices use the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.setTextColor(R.id.tvName, AppContext.getContext().getResources()
                                    .getColorStateList(R.color.selector_player_selection_grid_item_text, null));
                        } else {
                            holder.setTextColor(R.id.tvName, AppContext.getContext().getResources()
                                    .getColorStateList(R.color.selector_player_selection_grid_item_text));
                        }

                        // An absent label style passes an empty colour and text;
                        // buildCornerBackground parses an empty colour to 0, a fully transparent
                        // fill.
                        holder.setCornerIcon(R.id.tvIconStyleRecommend,
                                buildCornerBackground(item.listBean.cornerLabelStyle == null ? "" : item.listBean.cornerLabelStyle
                                        .color),
                                item.listBean.cornerLabelStyle == null ? "" : item.listBean.cornerLabelStyle
                                        .font);

                        holder.setSelected(R.id.tvName, item.selected);

                        ImageView ivDownloadStatusRecomm = (ImageView) holder.getView(com.rallerel.player.R.id.ivDownloadStatusRecomm);
                        updateDownloadStatusIcon(ivDownloadStatusRecomm, item);
                        break;

                    default:
                        holder.setVisibility(R.id.rlRecommend, View.GONE);
                        holder.setVisibility(R.id.rl_video, View.VISIBLE);

                        holder.setText(R.id.tvVideoIndex, String.valueOf(item.listBean.videoIndex));

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.setTextColor(R.id.tvVideoIndex, AppContext.getContext().getResources()
                                    .getColorStateList(R.color.selector_player_selection_grid_item_text, null));
                        } else {
                            holder.setTextColor(R.id.tvVideoIndex, AppContext.getContext().getResources()
                                    .getColorStateList(R.color.selector_player_selection_grid_item_text));
                        }

                        holder.setCornerIcon(R.id.tvIconStyleNum,
                                buildCornerBackground(item.listBean.cornerLabelStyle == null ? "" : item.listBean.cornerLabelStyle
                                        .getColor()),
                                item.listBean.cornerLabelStyle == null ? "" : item.listBean.cornerLabelStyle
                                        .getFont());

                        holder.setSelected(R.id.tvVideoIndex, item.selected);

                        // The selected overlay marks the episode currently playing.
                        if (item.selected) {
                            holder.getView(R.id.rlSelected).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.rlSelected).setVisibility(View.GONE);
                        }

                        ImageView ivDownloadStatus = (ImageView) holder.getView(com.rallerel.player.R.id.ivDownloadStatus);
                        updateDownloadStatusIcon(ivDownloadStatus, item);
                        break;
                }

                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postMessage(MSG_DEAL_CLICK, item);
                    }
                });
            }
        };

        downloadListener = new DownloadStateListener(this);

        rvPlayerDownload.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestMoreData(true);
            }

            @Override
            public void onLoadPrevious() {
                requestMoreData(false);
            }
        });

        rvPlayerDownload.setAdapter(adapter);
    }

    /**
     * Grid counterpart of the list's status display: unlike the list, status 6 shares the failed
     * icon with 5, 8 and 10; a model without DownloadInfo leaves the icon as it was.
     */
    private void updateDownloadStatusIcon(ImageView status, DownloadItemBean item) {
        if (item.downloadModel != null) {
            DownloadInfo downloadInfo = item.downloadModel.getDownloadInfo();
            if (downloadInfo == null) {
                return;
            }
            switch (downloadInfo.getStatus()) {
                case 1:
                    status.setVisibility(View.VISIBLE);
                    status.setImageResource(com.rallerel.player.R.drawable.vod_numgrid_downloading);
                    break;
                case 2:
                    status.setVisibility(View.VISIBLE);
                    status.setImageResource(com.rallerel.player.R.drawable.vod_numgrid_wait_download);
                    break;
                case 3:
                    status.setVisibility(View.VISIBLE);
                    status.setImageResource(com.rallerel.player.R.drawable.vod_numgrid_wait_download);
                    break;
                case 4:
                    status.setVisibility(View.VISIBLE);
                    status.setImageResource(com.rallerel.player.R.drawable.vod_numgrid_downloaded);
                    break;
                case 5:
                case 6:
                case 8:
                case 10:
                    status.setVisibility(View.VISIBLE);
                    status.setImageResource(com.rallerel.player.R.drawable.vod_numgrid_failed);
                    break;
                default:
                    status.setVisibility(View.GONE);
            }
        } else {
            if (!item.hasValidSource) {
                status.setVisibility(View.VISIBLE);
                status.setImageResource(com.rallerel.player.R.drawable.vod_numgrid_forbidden);
            } else {
                status.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests one more page before or after the loaded range and returns whether a request was
     * sent; false means one is already running or the range is at its bound.
     */
    private boolean requestMoreData(final boolean next) {
        if (loadingMore) {
            return false;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("dataType", downloadType);
        params.put("downloadPage", fromVod ? 1 : 2);
        // Ids that are empty or "0" are left out of the request.
        if (!TextUtils.isEmpty(videoId) && !"0".equals(videoId)) {
            params.put("videoId", videoId);
        }
        if (!TextUtils.isEmpty(clipId) && !"0".equals(clipId)) {
            params.put("clipId", clipId);
        }
        if (!TextUtils.isEmpty(plId) && !"0".equals(plId)) {
            params.put("plId", plId);
        }

        if (next) {
            // Next-page requests stop once nextPageIndex reaches pageTotal, previous-page requests
            // once prevPageIndex is 1 or less. Example: pageTotal 4 and nextPageIndex 4 refuses;
            // prevPageIndex 2 asks for page 1.
            if (nextPageIndex >= pageTotal) {
                return false;
            }
            params.put("pageCount", nextPageIndex + 1);
        } else {
            if (prevPageIndex <= 1) {
                return false;
            }
            params.put("pageCount", prevPageIndex - 1);
        }

        // Set before posting so further scroll callbacks are refused until onPostExecute clears
        // it.
        loadingMore = true;
        httpRequest().setAsync(true).post("http://api.video.example/v12/video/download", params, new ImgoHttpCallBack() {
            @Override
            public void success(Object response) {
                handleSuccess((DownloadListEntity) response);
            }

            @Override
            public void failed(@Nullable Object response, int statusCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                handleFailure((DownloadListEntity) response, statusCode, errorCode, errorMsg, throwable);
            }

            @Override
            public void previewCache(Object response) {
                handlePreview((DownloadListEntity) response);
            }

            @Override
            public void onPostExecute(HttpResponseObject httpResponse, Object response, Throwable throwable) {
                super.onPostExecute(httpResponse, response, throwable);
                loadingMore = false;
            }

            private void handleSuccess(DownloadListEntity response) {
                // An empty page shows an end-of-list toast and leaves the indices unchanged.
                if (response == null || response.data == null || response.data.list == null || response.data.list.isEmpty()) {
                    ToastUtils.showToast(com.rallerel.player.R.string.play_to_the_end);
                    return;
                }
                if (next) {
                    // A next page is appended and a previous page inserted at index 0, so items
                    // stay in page order; the matching index moves by one.
                    nextPageIndex += 1;

                    List<DownloadItemBean> rotateBean = new ArrayList<>();
                    DownloadItemBean oddItem = null;
                    for (DownloadListEntity.DataBean.ListBean item : response.data.list) {
                        oddItem = new DownloadItemBean();
                        oddItem.listBean = item;
                        rotateBean.add(oddItem);
                    }

                    if (!rotateBean.isEmpty()) {
                        items.addAll(rotateBean);
                    }

                } else {
                    prevPageIndex -= 1;

                    List<DownloadItemBean> rotateBean = new ArrayList<>();
                    DownloadItemBean oddItem = null;
                    for (DownloadListEntity.DataBean.ListBean item : response.data.list) {
                        oddItem = new DownloadItemBean();
                        oddItem.listBean = item;
                        rotateBean.add(oddItem);
                    }

                    if (!rotateBean.isEmpty()) {
                        items.addAll(0, rotateBean);
                    }
                }

                // MSG_INIT_DATA relinks tasks and recomputes state for the whole list, including
                // the new rows.
                postEmptyMessage(MSG_INIT_DATA);
            }

            private void handlePreview(DownloadListEntity response) {
            }

            private void handleFailure(@Nullable DownloadListEntity response, int statusCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                // super.failed runs before getErrorType is read; a paging failure is only logged
                // and changes no views.
                super.failed(response, statusCode, errorCode, errorMsg, throwable);
                if (getErrorType() == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
                    MLog.e("20", logTag, StringUtil2.buildLogMessage("getMore", "onError", "errorCode:" + statusCode + "errorMsg:" + errorMsg));
                } else {
                    MLog.e("20", logTag, StringUtil2.buildLogMessage("getMore", "onFailure",
                            "statusCode:" + statusCode + "errorCode:" + errorCode + "errorMsg:" + errorMsg));
                }
            }
        });

        return true;
    }

    /**
     * 根据选中的清晰度展示可用空间和预计占用空间
     *
     * @param item
     */
    protected void updateStorageInfo(DownloadItemBean item) {

        // Directories are refreshed before reading so the available size reflects the current free
        // space.
        DownloadDirManager.getInstance().refreshDirs();

        DownloadDirInfo curDir = DownloadDirManager.getInstance().getCurrentDir();

        String willCostString = getString(R.string.download_will_cost_storage);
        String totalString = getString(R.string.download_total_available);

        String currentAvailable = curDir != null ? curDir.availableSizeDesc : "";

        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(com.teltenix.R.color.skin_color_app_main));
        SpannableString spannableString = new SpannableString(currentAvailable);
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // With a null item only the available-space part is written.
        if (item == null) {
            if (tvStorageInfo != null) {
                tvStorageInfo.setText("");
                tvStorageInfo.append(totalString);
                tvStorageInfo.append(spannableString);
            }
            return;
        }
        String willCost = "";

        // 按选中的清晰度取文件大小
        long willCostLong = 0;
        // For a single item the size of the last URL matching selectedDefinition is used. Example:
        // a matching URL of 150000000 bytes shows the formatted size followed by the available
        // space.
        for (DownloadListEntity.DataBean.ListBean.DownloadUrlBean url : item.listBean.downloadUrl) {
            if (selectedDefinition == url.definition) {
                willCostLong = Long.parseLong(url.fileSize);
            }
        }

        if (willCostLong != 0) {
            willCost = StorageUtil.formatSize(willCostLong);
        }

        ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(com.teltenix.R.color.skin_color_app_main));
        SpannableString spannableString1 = new SpannableString(willCost);
        spannableString1.setSpan(span1, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (tvStorageInfo != null) {
            tvStorageInfo.setText("");
            tvStorageInfo.append(willCostString);
            tvStorageInfo.append(spannableString1);
            tvStorageInfo.append(",");
            tvStorageInfo.append(totalString);
            tvStorageInfo.append(spannableString);
        }
    }

    /**
     * Loads the first page of the list; fallback marks the single retry so a second failure ends
     * in onLoadFailed instead of another request.
     */
    private void requestDownloadList(final boolean fallback) {
        if (fromVod) {
            if (rlLoadingView != null) {
                rlLoadingView.setVisibility(View.VISIBLE);
            }
        }

        // Without a connection no request is made and the load fails at once with code 404 and the
        // retry message.
        if (!NetworkUtil.isConnected()) {
            if (loadStateCallback != null) {
                loadStateCallback.onLoadFinished();
                loadStateCallback.onLoadFailed(404, "获取下载信息异常，请重试");
            }
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("dataType", downloadType);
        params.put("downloadPage", fromVod ? 1 : 2);
        if (!TextUtils.isEmpty(videoId) && !"0".equals(videoId)) {
            params.put("videoId", videoId);
        }
        if (!TextUtils.isEmpty(clipId) && !"0".equals(clipId)) {
            params.put("clipId", clipId);
        }
        if (!TextUtils.isEmpty(plId) && !"0".equals(plId)) {
            params.put("plId", plId);
        }
        if (initialPageCount > 0) {
            params.put("pageCount", initialPageCount);
        }

        httpRequest().setAsync(true).post("http://api.video.example/v12/video/download", params, new ImgoHttpCallBack() {
            @Override
            public void success(Object response) {
                handleSuccess((DownloadListEntity) response);
            }

            @Override
            public void failed(@Nullable Object response, int statusCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                handleFailure((DownloadListEntity) response, statusCode, errorCode, errorMsg, throwable);
            }

            @Override
            public void previewCache(Object response) {
                handlePreview((DownloadListEntity) response);
            }

            private void handleSuccess(DownloadListEntity response) {
                // A response without data is retried once for dataType 1, with the same parameters
                // and fallback true; otherwise the load fails and an empty-list error is reported
                // with the final request URL.
                if (response == null || response.data == null) {
                    MLog.i("20", logTag, StringUtil2.buildLogMessage("getDownloadList", "entity error"));
                    if (!fallback && downloadType == 1) {
                        postMessage(MSG_SET_LOADING, true);
                    } else {
                        loadStateCallback.onLoadFinished();
                        loadStateCallback.onLoadFailed(404, "获取下载信息异常，请重试");
                        ErrorReporter.report("全屏下载列表为空", new ErrorReportData(200, 200, "", getRequestInfo().getFinalUrl()).toJson());
                    }
                    return;
                }

                MLog.i("20", logTag, StringUtil2.buildLogMessage("getDownloadList", "onSuccess"));

                // Page count, grouping info, domains, definitions and series id are replaced
                // before the items, since initData and addToDownloadList read them.
                pageTotal = response.data.pageTotal;
                plInfo = response.data.plInfo;
                clipInfo = response.data.clipInfo;
                videoDomains = response.data.videoDomains;
                definitionList = response.data.definitionList;
                seriesId = response.data.seriesId;

                // The list is rebuilt from this response, discarding any pages loaded earlier.
                items.clear();

                if (response.data.list != null && response.data.list.size() > 0) {
                    DownloadItemBean oddItem = null;
                    for (DownloadListEntity.DataBean.ListBean item : response.data.list) {
                        oddItem = new DownloadItemBean();
                        oddItem.listBean = item;
                        items.add(oddItem);
                    }
                }

                // Success callbacks run before MSG_INIT_DATA so the list is visible when the rows
                // are rebound.
                loadStateCallback.onLoadSuccess();
                loadStateCallback.onLoadFinished();

                postEmptyMessage(MSG_INIT_DATA);
            }

            private void handleFailure(@Nullable DownloadListEntity response, int statusCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                super.failed(response, statusCode, errorCode, errorMsg, throwable);
                // A business error for dataType 1 on the first attempt triggers the retry unless
                // the status code is one of three listed codes, which fail immediately; other
                // failure kinds report errorCode rather than statusCode.
                if (getErrorType() == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
                    MLog.e("20", logTag, StringUtil2.buildLogMessage("getDownloadList", "onError", "errorCode:" + statusCode + "errorMsg:" + errorMsg));
                    if (!fallback && downloadType == 1) {
                        if (statusCode != 90000 && statusCode != 10007 && statusCode != 10100) {
                            postMessage(MSG_SET_LOADING, true);
                        } else {
                            loadStateCallback.onLoadFinished();
                            loadStateCallback.onLoadFailed(statusCode, errorMsg);
                        }
                    } else {
                        loadStateCallback.onLoadFinished();
                        loadStateCallback.onLoadFailed(statusCode, errorMsg);
                    }

                } else {
                    MLog.e("20", logTag, StringUtil2.buildLogMessage("getDownloadList", "onFailure",
                            "statusCode:" + statusCode + "errorCode:" + errorCode + "errorMsg:" + errorMsg));
                    loadStateCallback.onLoadFinished();
                    loadStateCallback.onLoadFailed(errorCode, errorMsg);
                }

                // Every failure, retried or not, is sent to ErrorReporter with its codes and the
                // final request URL.
                ErrorReporter.report("全屏下载列表为空", new ErrorReportData(statusCode, errorCode, errorMsg, getRequestInfo().getFinalUrl()).toJson());
            }

            private void handlePreview(DownloadListEntity response) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 777) {
            if (getActivity() instanceof VodPlayerPageActivity) {
                return;
            }

            if (BroadcastActions.isFreeDownloadEnabled()) {
                if (PrefUtils.getBoolean("goto_pay_free", false)) {
                    LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(new Intent("com.cyvenor.broadcast.ORDER_FREE_SUCCESS"));
                    PrefUtils.putBoolean("goto_pay_free", false);
                }
            }
        }

        if (requestCode == REQUEST_CODE_NETWORK_SETTING) {
            ToastUtils.showToast(R.string.download_mobile_network_tips);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            needsReload = false;
            loadFromPreData();
        } else {
            postMessage(MSG_SET_LOADING, false);
        }
        postEmptyMessage(MSG_REFRESH_LIST);

        postEmptyMessage(MSG_UPDATE_CACHE_BUTTON);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Open dialogs are dismissed before the view is torn down so none outlives its window.
     */
    @Override public void onDestroyView() {
        MLog.d("20", logTag, "[离线下载列表页-关闭]");

        if (confirmDialog != null && confirmDialog.isShowing()) {
            DialogUtils.dismiss(confirmDialog);
        }

        if (cacheAllDialog != null && cacheAllDialog.isShowing()) {
            DialogUtils.dismiss(cacheAllDialog);
        }

        DialogUtils.dismiss(freeDialog);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadListener != null) {
            DownloaderManager.getInstance().removeDownloaderListener(downloadListener);
            downloadListener = null;
        }
    }

    /**
     * Mirrors the success path of requestDownloadList using the passed-in entity; an empty entity
     * fails with code 404. onLoadFinished is not called on failure, which matters only for the VOD
     * overlay that this path never shows.
     */
    private void loadFromPreData() {
        if(preData == null || preData.data == null || preData.data.list == null || preData.data.list.isEmpty()) {
            loadStateCallback.onLoadFailed(404, "数据初始化错误, 请重试");
            return;
        }

        pageTotal = preData.data.pageTotal;
        plInfo = preData.data.plInfo;
        clipInfo = preData.data.clipInfo;
        videoDomains = preData.data.videoDomains;
        definitionList = preData.data.definitionList;
        seriesId = preData.data.seriesId;

        items.clear();
        for (DownloadListEntity.DataBean.ListBean item : preData.data.list) {
            DownloadItemBean oddItem = new DownloadItemBean();
            oddItem.listBean = item;
            items.add(oddItem);
        }

        loadStateCallback.onLoadSuccess();
        loadStateCallback.onLoadFinished();

        postEmptyMessage(MSG_INIT_DATA);
    }

    /**
     * Order matters: the definition label first, then task links, then per-item state that depends
     * on them, then storage text, rebinding, scrolling, the cache-all button and finally listener
     * registration when there is anything to track.
     */
    private void initData() {

        updateDefinitionText();

        refreshDownloadStates();
        updateVipState();
        updateStorageInfo((DownloadItemBean) null);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        scrollToCurrentItem();

        updateCacheAllButton();

        if (!ListUtil.isEmpty(items)) {
            DownloaderManager.getInstance().addDownloaderListener(downloadListener);
        }

    }

    private void updateVipState() {
        // Lets every item recompute its state from VIP status and selectedDefinition; it has to
        // run again whenever either changes.
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        boolean isVipUser = userInfo != null && userInfo.isLogined() && userInfo.isVIP();

        for (DownloadItemBean item : items) {
            item.updateState(isVipUser, selectedDefinition);
        }
    }

    // 滚动到当前播放的选集
    private void scrollToCurrentItem() {
        for (int i = 0; i < items.size(); i++) {
            DownloadItemBean item = items.get(i);
            if (fromVod && !TextUtils.isEmpty(videoId) && videoId.equals(item.listBean.videoId)) {
                if (rvPlayerDownload != null) {
                    rvPlayerDownload.scrollToPosition(i);
                }
            }
        }
    }

    /**
     * Clears every item's task first so tasks deleted elsewhere stop showing, then attaches the
     * first task whose id matches. Example: tasks with ids 7 and 9 attach to items whose videoId
     * is "7" and "9"; all others stay without a task.
     */
    private void refreshDownloadStates() {
        if (items != null) {
            for (DownloadItemBean item : items) {
                item.downloadModel = null;
            }
        }

        List<DownloadModel> downloads = DownloaderManager.getInstance().getDownloadList();
        for (DownloadModel model : downloads) {
            // This loop-local videoId shadows the field; the selection pass below uses the field
            // again.
            String videoId = String.valueOf(model.getDownloadInfo().getVideoId());
            if (items != null) {
                for (DownloadItemBean item : items) {
                    if (videoId.equals(item.listBean.videoId) && item.downloadModel == null) {
                        item.downloadModel = model;
                    }
                }
            }
        }

        if (items != null) {
            for (DownloadItemBean item : items) {
                // Only a fragment opened from VOD marks the item whose id equals the playing
                // videoId.
                if (fromVod && !TextUtils.isEmpty(videoId) && videoId.equals(item.listBean.videoId)) {
                    item.selected = true;
                } else {
                    item.selected = false;
                }
            }
        }
    }

    /**
     * Sets source "0" on the shared statistics instance and returns the VIP URL with statistics
     * parameters appended; the action argument is "vip" here and "show" in the panel's show
     * report.
     */
    private String buildVipStatUrl(String originVipUrl, String videoId, String clipId) {
        VipStatistics vipStatistics = VipStatistics.getInstance(AppContext.getContext());
        vipStatistics.setSource("0");
        return vipStatistics.report(originVipUrl,
                GlobalConstants.PRODUCT_CODE,
                DeviceUtil.getDeviceId(),
                DeviceUtil.getMac(),
                "D_P",
                videoId,
                "",
                clipId,
                plId,
                "",
                fstlvlId,
                "",
                "vip",
                "0",
                "",
                ""
        );
    }

    /**
     * Prefers the server name of the selected definition; when the list has no such definition the
     * local quality label is used if the code is within its range.
     */
    private void updateDefinitionText() {
        if (definitionList == null ||definitionList.isEmpty()) return;
        boolean hasSelection = false;
        for (DownloadListEntity.DataBean.DefinitionListBean item : definitionList) {
            if (selectedDefinition == item.definition) {
                hasSelection = true;
                if (txtSelectDefinition != null) {
                    txtSelectDefinition.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
                }
            }
        }
        // 如果清晰度列表中没有当前清晰度，需要设置画质标签
        if (!hasSelection) {
            final String[] quality_arr = getActivity().getResources().getStringArray(R.array.quality_arr);
            if (selectedDefinition < quality_arr.length) {
                if (txtSelectDefinition != null) {
                    txtSelectDefinition.setText(quality_arr[selectedDefinition]);
                }
            }
        }
    }

    /**
     * Action 0 is the variant for which addToDownloadList shows the added-to-list toast.
     */
    private boolean addItemSilently(DownloadItemBean item) {
        return addToDownloadList(item, 0);
    }

    /**
     * @return true if task added to list
     */
    @WithTryCatchRuntime
    private boolean addToDownloadList(DownloadItemBean item, int action) {
        if (item == null || item.listBean == null) {
            LogUtil.d(logTag, "addToDownloadList - data err");
            return false;
        }

        if (!StorageUtil.isSdCardAvailable()) {
            LogUtil.d(logTag, "addToDownloadList - can't find sdcard");
            ToastUtils.showToast(R.string.can_not_find_sd_card);
            return false;
        }

        DownloadListEntity.DataBean.ListBean listBean = item.listBean;

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        boolean isVipUser = userInfo != null && userInfo.isLogined() && userInfo.isVIP();

        // 收藏vip
        if (listBean.isVip == 1 && !isVipUser) {
            LogUtil.d(logTag, "addToDownloadList - collection need vip");

            final String vipVideoId = listBean.videoId;
            final String vipClipId = listBean.clipId;
            DialogUtils.dismiss(confirmDialog);
            confirmDialog = new CommonDialog(getActivity());
            confirmDialog.setTitle(R.string.download_vip_only1)
                    .setLeftText(R.string.download_cancel)
                    .setRightText(R.string.wanna_pay_vip)
                    .setButtonListener(new CommonDialog.DialogButtonListener(confirmDialog) {
                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            DialogUtils.dismiss(confirmDialog);
                        }

                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            DialogUtils.dismiss(confirmDialog);
                            VipStatistics.reportVipEvent("21080");
                            WebActivity.start(getActivity(),
                                    buildVipStatUrl(VipUrls.getVipUrl(), vipVideoId, vipClipId));

                        }
                    }).show();
            return false;

        } else if (item.listBean.status == 0) {
            LogUtil.d(logTag, "addToDownloadList - copyright limited");
            ToastUtils
                    .showToast(R.string.video_download_not_available);
            return false;

        } else if (!item.hasValidSource) {
            LogUtil.d(logTag, "addToDownloadList - no valid source");
            String definition = txtSelectDefinition != null ? "[" + txtSelectDefinition.getText() + "]" : "";
            String message = String.format(getResources().getString(R.string.download_no_valid_definition), definition);
            ToastUtils.showToast(message);
            return false;

        } else if (item.needVipSource && !isVipUser) {
            LogUtil.d(logTag, "addToDownloadList - source need vip");

            final String vipVideoId = listBean.videoId;
            final String vipClipId = listBean.clipId;
            DialogUtils.dismiss(confirmDialog);
            confirmDialog = new CommonDialog(getActivity());
            String definition = txtSelectDefinition != null ? "[" + txtSelectDefinition.getText() + "]" : "";
            String message = String.format(getResources().getString(R.string.download_vip_only2), definition);
            confirmDialog.setMessage(message)
                    .setLeftText(R.string.download_cancel)
                    .setRightText(R.string.wanna_pay_vip)
                    .setButtonListener(new CommonDialog.DialogButtonListener(confirmDialog) {
                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            DialogUtils.dismiss(confirmDialog);
                        }

                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            DialogUtils.dismiss(confirmDialog);
                            WebActivity.start(getActivity(),
                                    buildVipStatUrl(VipUrls.getVipUrl(), vipVideoId, vipClipId));
                        }
                    }).show();
            return false;

        } else {

            // Missing directories get one initialize attempt before the add is refused.
            if (DownloadDirManager.getInstance().getCurrentDir() == null) {
                MLog.d("20", logTag, "no cur dir, ask DownloadDirManager to initialize dirs again");
                DownloadDirManager.getInstance().initialize();
            }

            DownloadDirInfo downloadDirInfo = DownloadDirManager.getInstance().getCurrentDir();

            if (downloadDirInfo == null) {
                MLog.d("20", logTag, "still no cur dir, return");
                ToastUtils.showToast(R.string.cache_dir_no_cur_dir);
                return false;
            }

            if (!DownloadDirManager.getInstance().isDirWritable(downloadDirInfo.path)) {
                MLog.d("20", logTag, "dir can't write! info: " + downloadDirInfo.toString());
                ToastUtils.showToast(R.string.cache_dir_cant_write);
                return false;
            }

            if (videoDomains == null || videoDomains.isEmpty()) {
                LogUtil.d(logTag, "addToDownloadList - no download domain");
                ToastUtils.showToast(R.string.unable_to_get_download_url);
                return false;
            }

            DownloadListEntity.DataBean.ListBean.DownloadUrlBean downloadUrl = item.getDownloadUrl(selectedDefinition);
            if (downloadUrl == null) {
                LogUtil.d(logTag, "addToDownloadList - no download url");
                ToastUtils.showToast(R.string.unable_to_get_download_url);
                return false;
            }

            // The directory path gets a trailing separator, and for media type 0 the file name is
            // the MD5 of videoId plus desc with ".mp4"; other media types keep just the directory.
            String filePath = downloadDirInfo.path;
            if (!filePath.endsWith(File.separator)) {
                filePath += File.separator;
            }

            if (DownloaderManager.getInstance().getMediaType() == 0) {
                filePath += HashUtil.md5(listBean.videoId + listBean.desc) + ".mp4";
            }

            MLog.d("20", logTag, "new file task : " + filePath);
            LogUtil.d(logTag, "addToDownloadList - file path:" + filePath);

            DownloadInfo downloadInfo = new DownloadInfo();
            // An unparsable id becomes the task id that triggers the extra report below.
            int videoIdInt = NumberUtil.parseInt(listBean.videoId);
            downloadInfo.setVideoId(videoIdInt);
            downloadInfo.setDownloadType(downloadType);
            downloadInfo.setSeriesId(seriesId);
            downloadInfo.setGroupId(-1);
            downloadInfo.setClipId(clipId);
            downloadInfo.setPlId(plId);
            downloadInfo.setPlayPriority(playPriority);
            if (txtSelectDefinition.getText() != null) {
                downloadInfo.setDefinitionName(txtSelectDefinition.getText().toString());
            }

            // Grouping follows dataType: 0 has no group, 1 and 2 group by clip, 3 by playlist, and
            // other types prefer clip then playlist. Missing info in any case gives group -1 with
            // empty name and image.
            switch (downloadType) {
                case 0:
                    downloadInfo.setGroupId(-1);
                    downloadInfo.setGroupName("");
                    downloadInfo.setGroupImage("");
                    break;
                case 1:
                    if (clipInfo != null) {
                        downloadInfo.setGroupId(NumberUtil.parseInt(clipInfo.clipId, -1));
                        downloadInfo.setGroupName(clipInfo.clipName);
                        downloadInfo.setGroupImage(clipInfo.image);
                    } else {
                        downloadInfo.setGroupId(-1);
                        downloadInfo.setGroupName("");
                        downloadInfo.setGroupImage("");
                    }
                    break;
                case 2:
                    if (clipInfo != null) {
                        downloadInfo.setGroupId(NumberUtil.parseInt(clipInfo.clipId, -1));
                        downloadInfo.setGroupName(clipInfo.clipName);
                        downloadInfo.setGroupImage(clipInfo.image);
                    } else {
                        downloadInfo.setGroupId(-1);
                        downloadInfo.setGroupName("");
                        downloadInfo.setGroupImage("");
                    }
                    break;
                case 3:
                    if (plInfo != null) {
                        downloadInfo.setGroupId(plInfo.plId);
                        downloadInfo.setGroupName(plInfo.plName);
                        downloadInfo.setGroupImage(plInfo.image);
                    } else {
                        downloadInfo.setGroupId(-1);
                        downloadInfo.setGroupName("");
                        downloadInfo.setGroupImage("");
                    }
                    break;
                default:
                    if (clipInfo != null) {
                        downloadInfo.setGroupId(NumberUtil.parseInt(clipInfo.clipId, -1));
                        downloadInfo.setGroupName(clipInfo.clipName);
                        downloadInfo.setGroupImage(clipInfo.image);
                    } else if (plInfo != null) {
                        downloadInfo.setGroupId(plInfo.plId);
                        downloadInfo.setGroupName(plInfo.plName);
                        downloadInfo.setGroupImage(plInfo.image);
                    } else {
                        downloadInfo.setGroupId(-1);
                        downloadInfo.setGroupName("");
                        downloadInfo.setGroupImage("");
                    }
                    break;
            }

            // A new task starts with status 0 and zero sizes; the manager fills them once the
            // download runs.
            downloadInfo.setTotalSize(0L);
            downloadInfo.setDownloadedSize(0L);
            downloadInfo.setStatus(0);
            downloadInfo.setErrorCode(0);
            downloadInfo.setVideoIndex(listBean.videoIndex);
            downloadInfo.setImage(listBean.image);
            downloadInfo.setName(listBean.name);
            downloadInfo.setDefinition(selectedDefinition);
            downloadInfo.setVideoDomains(DownloadInfo.joinVideoDomains(videoDomains));
            downloadInfo.setSourceType(2);
            downloadInfo.setPath(filePath);
            downloadInfo.setFileSize(downloadUrl.fileSize);
            downloadInfo.setFname(listBean.fname);
            downloadInfo.setNdesc(listBean.ndesc);
            downloadInfo.setNname(listBean.nname);
            downloadInfo.setNtitle(listBean.ntitle);
            downloadInfo.setMediaType(DownloaderManager.getInstance().getMediaType());

            // The action value is passed through to the manager and only decides below whether a
            // toast is shown.
            DownloaderManager.getInstance().addDownload(downloadInfo, action);

            // videoId 解析结果为 0 时上报任务信息
            if (videoIdInt == 0) {
                DownloadReporter.report(downloadInfo, "add download database");
            }

            switch (action) {
                case 0:
                    ToastUtils.showToast(R.string.add_to_download_list);
                    break;
                default:
                    break;
            }

            MLog.d("20", logTag, String.format(
                    "[离线下载列表页-添加任务] VID(%1$s) Name(%2$s) Definition(%3$s) Path(%4$s) FileSize(%5$s) MediaType(%6$s) 允许流量下载(%7$s)",
                    listBean.videoId, listBean.name, String.valueOf(selectedDefinition), filePath, downloadUrl.fileSize, downloadInfo.mediaType, String.valueOf(DeviceInfo.isWifiOnly())));

            // The ad request goes through the handler as MSG_SHOW_AD with the added video id.
            postMessage(MSG_SHOW_AD, listBean.videoId);
            return true;
        }
    }
    /**
     * Free-traffic dialog for a batch; it behaves like the single-item version but report keys are
     * every item's key followed by "&". Example: keys "7_101" and "7_102" give "7_101&7_102&".
     */
    private void showFreeNotOrderedDialogForList(final List<DownloadItemBean> itemList, final FreeInfoEntity freeInfo) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        DialogUtils.dismiss(freeDialog);
        freeDialog = new FreeDownloadDialog(getActivity(), R.style.FreeDialog,
                R.layout.layout_player_free_download_dialog);
        freeDialog.show(new FreeDownloadDialogListener() {
            @Override
            public void tipsPayFreeClick() {
                DialogUtils.dismiss(freeDialog);
                // The flag tells onActivityResult, after request 777 returns, to broadcast that a
                // free-traffic order succeeded.
                PrefUtils.putBoolean("goto_pay_free", true);
                WebActivity.startForResult(getActivity(), freeInfo != null ? freeInfo.promotion_url : "", 777);
                if (reportProxy != null) {
                    String key = "";
                    for (DownloadItemBean item : itemList) {
                        key += buildItemKey(item) + "&";
                    }
                    reportProxy.reportClick(key, 6,
                            PageInfoHelper.getPageCode(), "app_touchpv_watch_downdaoliumovie");
                }
                MLog.i("20", logTag,
                        StringUtil2.buildLogArray(new String[]{"showFreeNotOrderedDialogBeforeDownload", "tipsPayFreeClick"}));
            }

            @Override
            public void onWiFiOnlyClick() {
                DialogUtils.dismiss(freeDialog);
                ToastUtils.showToast(R.string.add_to_download_list);
                MLog.i("20", logTag,
                        StringUtil2.buildLogArray(new String[]{"showFreeNotOrderedDialogBeforeDownload", "onWiFiOnlyClick"}));
            }

            @Override
            public void onGoSettingClick() {
                DialogUtils.dismiss(freeDialog);
                NetworkSettingsNavigator.open(FullScreenDownloadListFragment.this, REQUEST_CODE_NETWORK_SETTING);

                MLog.i("20", logTag,
                        StringUtil2.buildLogArray(new String[]{"showFreeNotOrderedDialogBeforeDownload", "onGoSettingClick"}));
            }
        }, freeInfo);
        if (reportProxy != null) {

            String key = "";
            for (DownloadItemBean item : itemList) {
                key += buildItemKey(item) + "&";
            }

            reportProxy.reportShow(key, 6,
                    PageInfoHelper.getPageCode(), "app_dialogpv_watch_downshow");
        }
        MLog.i("20", logTag,
                StringUtil2.buildLogArray(new String[]{"showFreeNotOrderedDialogBeforeDownload", "---show---"}));
    }
    /**
     * Free-traffic dialog for one item: paying opens the promotion page for result 777, Wi-Fi only
     * just confirms the item was queued, settings opens network settings; show and click events
     * are reported with the item key.
     */
    private void showFreeNotOrderedDialog(final DownloadItemBean item, final FreeInfoEntity freeInfo) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        DialogUtils.dismiss(freeDialog);
        freeDialog = new FreeDownloadDialog(getActivity(), R.style.FreeDialog,
                R.layout.layout_player_free_download_dialog);
        freeDialog.show(new FreeDownloadDialogListener() {
            @Override
            public void tipsPayFreeClick() {
                DialogUtils.dismiss(freeDialog);
                PrefUtils.putBoolean("goto_pay_free", true);
                WebActivity.startForResult(getActivity(), freeInfo != null ? freeInfo.promotion_url : "", 777);
                if (reportProxy != null) {
                    reportProxy.reportClick(buildItemKey(item), 6,
                            PageInfoHelper.getPageCode(), "app_touchpv_watch_downdaoliumovie");
                }
                MLog.i("20", logTag,
                        StringUtil2.buildLogArray(new String[]{"showFreeNotOrderedDialogBeforeDownload", "tipsPayFreeClick"}));
            }

            @Override
            public void onWiFiOnlyClick() {
                DialogUtils.dismiss(freeDialog);
                ToastUtils.showToast(R.string.add_to_download_list);
                MLog.i("20", logTag,
                        StringUtil2.buildLogArray(new String[]{"showFreeNotOrderedDialogBeforeDownload", "onWiFiOnlyClick"}));
            }

            @Override
            public void onGoSettingClick() {
                DialogUtils.dismiss(freeDialog);
                NetworkSettingsNavigator.open(FullScreenDownloadListFragment.this, REQUEST_CODE_NETWORK_SETTING);

                MLog.i("20", logTag,
                        StringUtil2.buildLogArray(new String[]{"showFreeNotOrderedDialogBeforeDownload", "onGoSettingClick"}));
            }
        }, freeInfo);
        if (reportProxy != null) {
            reportProxy.reportShow(buildItemKey(item), 6,
                    PageInfoHelper.getPageCode(), "app_dialogpv_watch_downshow");
        }
        MLog.i("20", logTag,
                StringUtil2.buildLogArray(new String[]{"showFreeNotOrderedDialogBeforeDownload", "---show---"}));
    }
    /**
     * Builds "clipId_videoId" with null parts treated as empty, and an empty key when both are
     * empty. Example: clipId null and videoId "55" give "_55".
     */
    private String buildItemKey(DownloadItemBean item) {
        String key = "";
        if (item == null || item.listBean == null) {
            return key;
        }
        String clipId = item.listBean.clipId;
        String videoId = item.listBean.videoId;
        if (clipId == null) {
            clipId = "";
        }
        if (videoId == null) {
            videoId = "";
        }

        if (!"".equals(videoId) || !"".equals(clipId)) {
            key = clipId + "_" + videoId;
        }
        return key;
    }

    @WithTryCatchRuntime
    private void dealWithClick(final DownloadItemBean item) {
        // A tapped item that already has a task goes to the delete confirmation; the storage line
        // is reset to available space only.
        if (item.downloadModel != null) {
            // 已有下载任务，确认是否删除
            confirmDeleteItem(item);
            updateStorageInfo((DownloadItemBean) null);
        } else {
            // The add branches match cacheSelectedItems: the free-info dialog, the free-definition
            // dialog, or a plain add with action 0 after showing the item's expected size.
            if (NetworkUtil.isNetworkAvailable() && !DeviceInfo.isWifiOnly() && !BroadcastActions.isFreeDownloadEnabled()) {

                if (addToDownloadList(item, 1)) {

                    if (DeviceInfo.shouldShowMobileTip()) {
                        if (DeviceInfo.isOnMobileNetwork()) {
                            ToastUtils.showWarningToast(R.string.download_not_wifi_toast);
                        } else {
                            DeviceInfo.setShowMobileTip(true);
                            BroadcastActions.requestFreeInfo("2", new BroadcastActions.FreeInfoCallback() {
                                @Override
                                public void onResult(FreeInfoEntity freeInfo) {
                                    showFreeNotOrderedDialog(item, freeInfo);
                                }
                            });
                        }
                    } else {
                        BroadcastActions.requestFreeInfo("2", new BroadcastActions.FreeInfoCallback() {
                            @Override
                            public void onResult(FreeInfoEntity freeInfo) {
                                showFreeNotOrderedDialog(item, freeInfo);
                            }
                        });
                    }
                }
            } else if (NetworkUtil.isNetworkAvailable() && !DeviceInfo.isWifiOnly() &&
                    BroadcastActions.isFreeDownloadEnabled() && !isDefinitionAvailable(selectedDefinition)) {

                if (addToDownloadList(item, 1)) {

                    if (DeviceInfo.shouldShowMobileTip()) {
                        if (DeviceInfo.isOnMobileNetwork()) {
                            ToastUtils.showWarningToast(R.string.download_not_wifi_toast);
                        } else {
                            DeviceInfo.setShowMobileTip(true);
                            showFreeDefinitionDialog();
                        }
                    } else {
                        showFreeDefinitionDialog();
                    }
                }
            } else {
                updateStorageInfo(item);
                addItemSilently(item);
            }
            // The click is reported for every add attempt, whether or not the task was actually
            // added.
            if (item.listBean != null) {
                EventClickData data = new EventClickData("oc", "5", URLEncoder.encode("vid=" + item.listBean.videoId));
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
            }
        }
    }
    /**
     * Explains that the selected definition is outside the free-traffic set; it is built on the
     * activity field and skipped when that activity is finishing.
     */
    private void showFreeDefinitionDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogUtils.dismiss(freeDialog);
        freeDialog = new FreeDownloadDialog(activity, R.style.FreeDialog,
                R.layout.layout_player_free_download_dialog);
        freeDialog.show(new FreeDownloadDialogListener() {
            @Override
            public void tipsPayFreeClick() {
            }

            @Override
            public void onWiFiOnlyClick() {
                DialogUtils.dismiss(freeDialog);
                ToastUtils.showToast(R.string.add_to_download_list);
                MLog.i("20", logTag,
                        StringUtil2.buildLogArray(new String[]{"showFreeDefinitionFailedDialogOnAddDownload", "onWiFiOnlyClick"}));
            }

            @Override
            public void onGoSettingClick() {
                DialogUtils.dismiss(freeDialog);
                NetworkSettingsNavigator.open(FullScreenDownloadListFragment.this, REQUEST_CODE_NETWORK_SETTING);

                MLog.i("20", logTag,
                        StringUtil2.buildLogArray(new String[]{"showFreeDefinitionFailedDialogOnAddDownload", "onGoSettingClick"}));
            }
        }, true, false, null);
        MLog.i("20", logTag,
                StringUtil2.buildLogArray(new String[]{"showFreeDefinitionFailedDialogOnAddDownload", "---show---"}));
    }
    /**
     * A negative definition is never free; an empty or missing free list counts every definition
     * as free. Example: free list ["1","2"] and definition 3 give false, which routes adds to the
     * free-definition dialog.
     */
    private boolean isDefinitionAvailable(int definition) {
        if (definition < 0) {
            return false;
        }
        if (BroadcastActions.freeDefinitions == null || BroadcastActions.freeDefinitions.size() == 0) {
            return true;
        }
        return BroadcastActions.freeDefinitions.contains(String.valueOf(definition));
    }

    /**
     * 删除确认框
     *
     * @param item
     */
    private void confirmDeleteItem(final DownloadItemBean item) {
        if (item == null || item.listBean == null) {
            return;
        }

        if (item.downloadModel == null || item.downloadModel.getDownloadInfo() == null) {
            return;
        }

        DialogUtils.dismiss(confirmDialog);

        DownloadInfo downloadInfo = item.downloadModel.getDownloadInfo();
        if (downloadInfo != null) {
            int state = downloadInfo.getStatus();

            confirmDialog = new CommonDialog(getActivity());

            // In every prompt the right button deletes and the left one just closes the dialog.
            confirmDialog.setButtonListener(new CommonDialog.DialogButtonListener(confirmDialog) {
                @Override
                public void onLeftButtonClicked() {
                    super.onLeftButtonClicked();
                    DialogUtils.dismiss(confirmDialog);
                }

                @Override
                public void onRightButtonClicked() {
                    super.onRightButtonClicked();
                    deleteItem(item);
                }
            });

            switch (state) {
                case 4: {
                    confirmDialog.setTitle(R.string.delete_download_task_alert)
                            .setLeftText(R.string.cancel_str)
                            .setRightText(com.rallerel.player.R.string.delete_str);
                    confirmDialog.show();
                    break;
                }
                case 1:
                    if (downloadInfo.getTotalSize() > 0) {
                        // Integer math truncates, so anything under 1% of the total deletes
                        // immediately; a running task whose total is still 0 produces no action.
                        long percent = downloadInfo.getDownloadedSize() * 100 / downloadInfo.getTotalSize();
                        if (percent < 1) {
                            ToastUtils.showToast(context.getResources().getString(R.string.delete_download_tips));
                            deleteItem(item);
                        } else {
                            String content = String.format(context.getResources().getString(R.string.delete_download_tip), percent + "%");
                            confirmDialog.setMessage(content)
                                    .setLeftText(R.string.delete_continue_download)
                                    .setRightText(R.string.dialog_cancal_download);
                            confirmDialog.show();
                        }
                    }
                    break;
                default: {
                    deleteItem(item);
                    break;
                }
            }
        } else {
            ToastUtils.showToast(context.getResources().getString(R.string.delete_download_tips));
            deleteItem(item);
        }
    }

    /**
     * Deletes the manager task by parsed video id only when storage is available, yet always drops
     * the local task link and refreshes, so the row stops showing the task either way.
     */
    private void deleteItem(DownloadItemBean item) {
        if (StorageUtil.isSdCardAvailable()) {
            DownloaderManager.getInstance().deleteDownload(NumberUtil.parseInt(item.listBean.videoId));
            ToastUtils.showToast(R.string.delete_from_download_list);

            if (item.downloadModel != null && item.downloadModel.getDownloadInfo() != null) {
                MLog.d("20",
                        logTag,
                        String.format("[离线下载列表页-删除任务] VID(%1$s) Name(%2$s) Path(%3$s) MediaType(%4$s)", item.listBean.videoId,
                                item.listBean.name,
                                item.downloadModel.getDownloadInfo().path,
                                item.downloadModel.getDownloadInfo().mediaType));
            }
        } else {
            ToastUtils.showToast(R.string.can_not_find_sd_card);
        }

        item.downloadModel = null;

        DialogUtils.dismiss(confirmDialog);
        postEmptyMessage(MSG_REFRESH_LIST);

        // 恢复缓存全部按钮的可用状态
        if (tvCacheAll != null) {
            // After a deletion there is at least one item without a task, so cache-all is
            // re-enabled.
            tvCacheAll.setEnabled(true);
            tvCacheAll.setTextColor(getActivity().getResources().getColor(com.teltenix.R.color.color_FFFFFF));
        }
    }

    /**
     * Unparsable or empty colours give 0, a transparent fill. The radii array lists x/y pairs for
     * top-left, top-right, bottom-right and bottom-left, so only the top-right and bottom-left
     * corners are rounded, by 6 pixels.
     */
    private GradientDrawable buildCornerBackground(String color) {
        color = color == null ? "" : color;
        int colorInt = ColorUtils.parseColor(color, 0);

        GradientDrawable background = new GradientDrawable();
        background.setColor(colorInt);

        float imgo_5dp = 6;

        float[] radius = {0, 0, imgo_5dp, imgo_5dp, 0, 0, imgo_5dp, imgo_5dp};

        background.setCornerRadii(radius);

        return background;
    }

    /**
     * Holds the fragment weakly so the download manager's listener list does not keep it alive;
     * every callback checks the reference and turns events into handler messages.
     */
    public static final class DownloadStateListener implements DownloaderListener {
        private WeakReference<FullScreenDownloadListFragment> fragmentRef;

        public DownloadStateListener(FullScreenDownloadListFragment f) {
            this.fragmentRef = new WeakReference<>(f);
        }

        @Override
        public void add(DownloadModel model) {
            FullScreenDownloadListFragment fragment = fragmentRef == null ? null : fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // A new task relinks and rebinds the list at once, while the cache-all button update
            // is delayed by 500 ms.
            fragment.postEmptyMessage(MSG_REFRESH_LIST);

            fragment.postDelayedMessage(MSG_UPDATE_CACHE_BUTTON, 500L);
        }

        @Override
        public void remove(DownloadModel model) {

        }

        @Override
        public void update(DownloadModel model) {
            FullScreenDownloadListFragment fragment = fragmentRef == null ? null : fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Progress updates rebind only the matching row through MSG_UPDATE_ITEM.
            fragment.postMessage(MSG_UPDATE_ITEM, model);
        }

        @Override
        public void complete(DownloadModel model) {
            FullScreenDownloadListFragment fragment = fragmentRef == null ? null : fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // A finished task refreshes the rows and rewrites the storage line, since free space
            // has changed.
            fragment.postEmptyMessage(MSG_REFRESH_LIST);
            fragment.updateStorageInfo((DownloadItemBean) null);
        }
    }

    public interface RemoveFragmentListener {
        void removeDownloadFragment();
    }

    /**
     * Sends a click event of type "pfc" with the given subtype and the current video id as cpid; a
     * null bzparam is sent as an empty string.
     */
    public void reportClickEvent(int type, String bzparam) {
        EventClickData data = new EventClickData("pfc", String.valueOf(type), bzparam == null ? "" : bzparam);
        data.setCpid(videoId);

        BigDataReporter2.getInstance(AppContext.getContext()).report(data);
    }

}
