/*
 * Fragment that shows the episode download list in full screen. It copies album and video ids from
 * its arguments into a DownloadListPresenter, requests the list page that holds the current video,
 * and shows the items either as a vertical text list or as a numbered grid. Lifecycle callbacks,
 * row clicks and the downloader listener all post MSG_* codes, so list and UI updates run in
 * onHandleMessage. That handler calls the presenter's checks and then refreshes the adapter.
 * Paging state is shared by getMore and LoadMoreCallback, and each dialog is kept in a field so a
 * new one first dismisses the old one.
 */
package com.rallerel.oversea.play.vod.download;

import ads.sdk.MgmiSdk;
import ads.loader.AdPlayerController;
import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ad.vast.AdRequest2;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.offline.base.BaseFragment;
import com.rallerel.oversea.offline.downloader.DownloadDirManager;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloadStore;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.provider.SettingProvider;
import com.rallerel.oversea.offline.ui.DownloadCallback;
import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.rallerel.oversea.offline.ui.mvp.DownloadListPresenter;
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.RoundProgressBar;
import com.rallerel.oversea.play.vod.details.ui.floating.SubtitleSelectFragment;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.vod.subtitle.AutoMatchSubtitleHelper;
import com.rallerel.oversea.play.vod.subtitle.SubtitleFetcher;
import com.rallerel.oversea.play.vod.widget.SpaceItemDecoration;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.offline.downloader.DownloadDirInfo;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.widget.CommonAdapter;
import com.rallerel.imgo.widget.ViewHelper;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import app.core.AppContext;
import com.rallerel.imgo.util.DialogUtils;
import app.download.vip.DownloadGuideDialogHelper;
import app.log4.LogController;
import app.offline.R2;
import ad.banner.DownloadListView;
import app.res.ResourceIds;
import notch.NotchHelper.NotchInfo;
import app.vod.VodPlayerState;
import download.dir.DownloadDirManager2;
import app.data2.DownloadTaskInfo;
import freedialog.FreeTipDialog;
import freedialog.FreeTipDialogListener;
import app.download.vip.DownloadDismissCallback;
import route.Router;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.util7.MmkvUtil;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import app.util7.ScreenUtil;
import app.util7.StorageUtils;
import app.util7.StringUtils2;
import app.util7.ToastUtils;
import app.vip.report.VipPlayReporter;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 全屏切换展示的分集列表
 */
public class FullScreenDownloadListFragment extends BaseFragment implements DownloadListView {

    /** 数据类型 */
    public static final String EXTRA_TYPE = "extra_type";
    /** 专辑id */
    public static final String EXTRA_ROOT_ID = "extra_rootid";
    /** 当前视频id */
    public static final String EXTRA_VIDEO_ID = "extra_videoid";
    /**
     * Argument key for the clip id, copied into presenter.mClipId. An empty value or "0" is left
     * out of every request built by getImgoHttpParams.
     */
    public static final String EXTRA_CLIP_ID = "extra_clipId";
    /**
     * Argument key for the playlist id, copied into presenter.mPlId. Like the clip id, it is sent
     * only when it is non-empty and not "0", and it is also passed into the VIP report URL and
     * audit.
     */
    public static final String EXTRA_PL_ID = "extra_plId";
    /** 当前视频所在的页码 */
    public static final String EXTRA_INDEX = "extra_index";
    /**
     * Argument key for the first-level id, copied into presenter.mFstlvlId. It is read only when
     * building the VIP page URL and the audit report, not when requesting the list.
     */
    public static final String EXTRA_FSTLVL_ID = "extra_fstlvlId";

    public static final String EXTRA_FROM_VOD = "extra_from_vod";
    /**
     * Argument key whose string is copied into presenter.mPlayPriority during onInitializeUI.
     */
    public static final String EXTRA_PLAY_PRIORITY = "extra_play_priority";

    public static final String EXTRA_PRE_DATA = "extra_pre_data";
    /**
     * Message codes handled in onHandleMessage. MSG_LOAD_LIST must carry a Boolean retry flag,
     * MSG_CLICK_ITEM a DownloadItem, MSG_SHOW_OFFLINE_AD an ad-type string and MSG_ITEM_UPDATED a
     * DownloadModel; the other codes carry no payload.
     */
    public static final int MSG_LOAD_LIST = 1;
    public static final int MSG_SET_LIST = 2;
    public static final int MSG_REFRESH = 3;
    public static final int MSG_CLICK_ITEM = 4;
    public static final int MSG_REFRESH_DEFINITION = 5;
    public static final int MSG_SHOW_OFFLINE_AD = 6;
    public static final int MSG_CHECK_CACHE_ALL = 7;
    public static final int MSG_ITEM_UPDATED = 8;
    /**
     * Code 9 has no case in onHandleMessage, so it falls through to the default branch.
     */
    public static final int MSG_RESERVED_9 = 9;

    /**
     * Endpoint for both the first located request and the page loads. The two differ in the
     * "locateVideo" parameter ("1" or "0") and in whether "pageCount" is set.
     */
    private static final String DOWNLOAD_URL = "https://download-api.example/v12/video/download";

    public RelativeLayout loadingLayout;
    public LinearLayout cacheButtonLayout;
    public RelativeLayout memoryLayout;
    public TextView usableSizeText;
    public ProgressBar sizeProgressBar;
    public DownloadListPresenter presenter;
    public FragmentRemover fragmentRemover;
    /**
     * Selects the layout once, in onInitializeUI: true gives the numbered grid with
     * EpisodeGridAdapter, false gives the vertical list with DownloadListAdapter. To take effect
     * it must be set before the view is initialised.
     */
    public boolean isNumGridMode;
    /**
     * Upper bound for loading further pages. getMore asks for no next page once maxLoadedPageIndex
     * is equal to or above it.
     */
    public int maxPageCount;
    /**
     * Page index from EXTRA_INDEX that holds the current video. A value above 0 is sent as
     * "pageCount" on the first request, and it seeds both paging bounds.
     */
    public int initialPageIndex;
    /**
     * Lowest page loaded so far. A head scroll asks for minPageIndex - 1 and stops once this
     * reaches 1; each successful earlier-page load lowers it by one.
     */
    public int minPageIndex;
    /**
     * Highest page loaded so far. A tail scroll asks for maxLoadedPageIndex + 1, and each
     * successful later-page load raises it by one.
     */
    public int maxLoadedPageIndex;
    /**
     * Keeps to one page request in flight at a time. getMore sets it, and LoadMoreCallback clears
     * it on both success and failure, so a failed load does not block later scrolls.
     */
    public boolean isLoadingMore;
    /**
     * Listener registered with DownloaderManager in onInitializeUI and unregistered and nulled in
     * onDestroy.
     */
    public DownloadStore downloaderListener;
    public FreeTipDialog freeDialog;
    public Dialog buyDialog;
    /**
     * Holds the delete-confirmation ExceptionDialog. showDeleteConfirmDialog dismisses the
     * previous one before it stores a new one here, and onDestroyView dismisses it.
     */
    public ExceptionDialog cacheAllDialog;
    /**
     * Either DownloadListAdapter or EpisodeGridAdapter. Both wrap presenter.mDataList itself, so
     * the presenter's changes to that list appear after a notify call.
     */
    public CommonAdapter adapter;
    public FreeInfoEntity freeInfo;
    public View container;
    /** 没有数据时的提示 */
    public LinearLayout emptyView;
    /** 当前清晰度 */
    public TextView currentDefinitionText;
    public RelativeLayout titleLayout;
    public LinearLayout chooseDefinitionLayout;
    /** 分集列表布局 */
    public MGRecyclerView recyclerView;
    public LinearLayout definitionContainer;
    public TextView memoryText;
    public RelativeLayout cacheLayout;
    public TextView goCacheText;
    public TextView cacheCountText;
    /**
     * Decides the grid column count (5 when true, 6 otherwise) and the title length above which a
     * grid cell spans two columns (7 or 9 characters).
     */
    public boolean isWideScreen = true;
    /**
     * Only onFinish does any work here: it hides the loading layout. getDownloadList calls it when
     * the network is down.
     */
    public DownloadCallback downloadCallback = new DownloadCallbackListener();
    /**
     * Subtitle language passed to the definition picker. It is reset to -1 on each showToast call
     * and changes only when the player's current subtitle provides the label.
     */
    public int subtitleLanguage = -1;

    @Override
    public int obtainLayoutResourceId() {
        return ResourceIds.LayoutIds.fragment_fullscreen_download;
    }

    /**
     * Finds the views, loads the arguments into the presenter, registers the download listener and
     * sets up the layout chosen by isNumGridMode. It then wires the click handlers and pads the
     * side panels for a display notch.
     */
    @WithTryCatchRuntime
    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);

        // The presenter is created before the arguments are read, because the argument values go
        // into its fields and both adapters wrap its mDataList.
        presenter = new DownloadListPresenter(this, true);
        container = contentView.findViewById(ResourceIds.ViewIds.llContainer);
        emptyView = contentView.findViewById(ResourceIds.ViewIds.llEmptyView);
        currentDefinitionText = contentView.findViewById(ResourceIds.ViewIds.tv_current_definition);
        titleLayout = contentView.findViewById(ResourceIds.ViewIds.title_rl);
        chooseDefinitionLayout = contentView.findViewById(ResourceIds.ViewIds.ll_choose_definition);
        recyclerView = contentView.findViewById(ResourceIds.ViewIds.recyclerView);
        definitionContainer = contentView.findViewById(ResourceIds.ViewIds.ll_definition_contain);
        memoryText = contentView.findViewById(ResourceIds.ViewIds.tv_memory);
        cacheLayout = contentView.findViewById(ResourceIds.ViewIds.ll_show_cache);
        goCacheText = contentView.findViewById(ResourceIds.ViewIds.go_cache);
        cacheCountText = contentView.findViewById(ResourceIds.ViewIds.tv_cache_count);
        loadingLayout = contentView.findViewById(ResourceIds.ViewIds.rlLoadingView);
        cacheButtonLayout = contentView.findViewById(ResourceIds.ViewIds.ll_cache_button);
        memoryLayout = contentView.findViewById(ResourceIds.ViewIds.rl_memory);
        usableSizeText = contentView.findViewById(ResourceIds.ViewIds.full_download_usable_tv);
        sizeProgressBar = contentView.findViewById(ResourceIds.ViewIds.full_download_size_pb);

        // With change animations off, a notifyItemChanged from a progress update rebinds the row
        // in place instead of cross-fading it.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // Without arguments, the presenter ids keep their defaults and both page bounds stay 0, so
        // the first request carries no "pageCount".
        Bundle arguments = getArguments();
        if (arguments != null) {
            presenter.mDataType = arguments.getInt(EXTRA_TYPE);
            presenter.mRootId = arguments.getString(EXTRA_ROOT_ID);
            presenter.mVideoId = arguments.getString(EXTRA_VIDEO_ID);
            presenter.mClipId = arguments.getString(EXTRA_CLIP_ID);
            presenter.mPlId = arguments.getString(EXTRA_PL_ID);
            initialPageIndex = arguments.getInt(EXTRA_INDEX);
            // Both paging bounds start at the located page, so later scrolls grow the loaded range
            // outward from it in both directions.
            maxLoadedPageIndex = initialPageIndex;
            minPageIndex = initialPageIndex;
            presenter.mFstlvlId = arguments.getString(EXTRA_FSTLVL_ID);
            presenter.mPlayPriority = arguments.getString(EXTRA_PLAY_PRIORITY);
        }

        presenter.initSelectDefinition();

        // The listener holds this fragment only weakly; see MgDownloaderListener.
        downloaderListener = new MgDownloaderListener(this);
        DownloaderManager.getInstance().addDownloaderListener(downloaderListener);

        // 设置列表
        if (isNumGridMode) {
            setNumGridLayout();
        } else {
            setImgTxtLayout();
        }
        // A tap on the title closes the panel only when the player state has the KEY_IS_FULLSCREEN
        // flag set; otherwise the title has no click handler.
        if (VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN")) {
            titleLayout.setOnClickListener(new ActionClickListener());
        }
        chooseDefinitionLayout.setOnClickListener(new ActionClickListener2());
        // memoryText is the cache-all trigger, and setDownloadEnabled turns it on or off.
        memoryText.setOnClickListener(new DealWithCacheAllClickListener());
        // Fills in the storage text and bar before any list data arrives; the refresh paths call
        // it again later.
        updateBottomSheetInfo();

        container.setOnClickListener(new RemoveFragmentClickListener());
        cacheLayout.setOnClickListener(new OpenDownloadActivityClickListener());

        // The right padding is the larger of the two safe insets, so the panels clear the notch on
        // either side. For example, safeLeft 0 and safeRight 80 give 80 px.
        int notchLength;
        if (NotchInfo.hasNotch) {
            notchLength = Math.max(NotchInfo.safeLeft, NotchInfo.safeRight);
        } else {
            notchLength = 0;
        }
        recyclerView.setPadding(0,0,notchLength,0);
        chooseDefinitionLayout.setPadding(0,0,notchLength,0);

        cacheButtonLayout.setPadding(0,0,notchLength,0);
        memoryLayout.setPadding(0,0,notchLength,0);
    }

    /**
     * Only stores the value. The column count is read when setNumGridLayout runs, while
     * DownloadSpanSizeLookup reads the field on every layout pass.
     */
    public void setWideScreen(boolean wideScreen) {
        isWideScreen = wideScreen;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Every resume reloads the list with retry false, then queues a state refresh and a cache-all
     * check. This picks up changes made while the fragment was paused.
     */
    @Override
    public void onResume() {
        super.onResume();

        sendMessage(MSG_LOAD_LIST, Boolean.FALSE);
        sendMessage(MSG_REFRESH);
        sendMessage(MSG_CHECK_CACHE_ALL);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
    }

    /**
     * Unregistering stops download callbacks from reaching this fragment after it is destroyed.
     * Nulling the field makes a second call do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (downloaderListener != null) {
            DownloaderManager.getInstance().removeDownloaderListener(downloaderListener);
            downloaderListener = null;
        }
    }

    /**
     * Dismisses all three dialog fields, so none of them stays open after the view is gone.
     */
    @Override
    public void onDestroyView() {
        LogController.logDebug("20", TAG, "[离线下载列表页-关闭]");

        DialogUtils.dismissDialog(freeDialog);
        DialogUtils.dismissDialog(buyDialog);
        DialogUtils.dismissDialog(cacheAllDialog);
        super.onDestroyView();
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Drops any message that arrives after destruction, such as the MSG_CHECK_CACHE_ALL that
        // MgDownloaderListener posts with a 500 ms delay.
        if (isDestroyed()) {
            return;
        }
        switch (msg.what) {
            case MSG_LOAD_LIST: {
                // Unboxing needs a non-null Boolean payload; onResume sends Boolean.FALSE.
                boolean retry = (Boolean) msg.obj;
                getDownloadList(retry);
            } break;
            case MSG_SET_LIST: {
                setDownloadList();
            } break;
            // Recomputes the caching count, item states and definitions, then redraws every row.
            // The downloader listener posts this after adds and completions.
            case MSG_REFRESH: {
                if (presenter != null) {
                    presenter.checkCachingCount();
                    presenter.resetDownloadListState();
                    presenter.checkDownloadListDefinition();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } break;
            case MSG_CLICK_ITEM: {
                DownloadItem item = (DownloadItem) msg.obj;
                if (presenter != null) {
                    presenter.dealWithClick(item);
                }

                // After the presenter handles the click, the clicked video's subtitle is requested
                // only if a download subtitle id has been stored. The -9999 default means none was
                // stored, and returning there also skips updateBottomSheetInfo.
                if(null != getActivity()) {
                    int selectSubtitle = MmkvUtil.getIntFromDefaultById("KEY_SELECTED_DOWNLOAD_SUBTITLE", -9999);

                    if(selectSubtitle == -9999) {
                        return;
                    }

                    SubtitleFetcher subtitleFetcher = new SubtitleFetcher(null);
                    DownloadListEntity.DataBean.ListBean listBean = item.listBean;
                    subtitleFetcher.requestSubtitle(listBean.videoId, listBean.name, true);
                }

                updateBottomSheetInfo();
            } break;
            // Rechecks definitions and whether cache-all is allowed without resetting item states,
            // then redraws the list.
            case MSG_REFRESH_DEFINITION: {
                if (presenter != null) {
                    presenter.checkDownloadListDefinition();
                    presenter.checkEnableCacheAll();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } break;
            case MSG_SHOW_OFFLINE_AD: {
                // The payload must be a String; an empty or null type shows no ad.
                String adType = (String) msg.obj;
                if (!TextUtils.isEmpty(adType)) {
                    showOfflineAd(adType);
                }
            } break;
            case MSG_CHECK_CACHE_ALL: {
                if (presenter != null) {
                    presenter.checkEnableCacheAll();
                }
            } break;
            // Maps a download progress update to a single row. The task's integer video id is
            // compared as text with each row's videoId, so task 1234 matches "1234", and only that
            // row is notified. If nothing matches, the whole list is refreshed.
            case MSG_ITEM_UPDATED: {
                if (adapter == null) {
                    break;
                }
                if (presenter != null && !presenter.mDataList.isEmpty()) {
                    DownloadModel downloadModel = (DownloadModel) msg.obj;
                    if (downloadModel == null) {
                        break;
                    }
                    DownloadTaskInfo downloadTask = downloadModel.getDownloadInfo();
                    if (downloadTask == null) {
                        break;
                    }
                    Integer taskinfoVid = downloadTask.getVideoId();
                    if (taskinfoVid == null) {
                        break;
                    }
                    for (int i = 0; i < presenter.mDataList.size(); i++) {
                        DownloadListEntity.DataBean.ListBean listdata = presenter.mDataList.get(i).listBean;
                        if (listdata == null) {
                            // A row without listBean ends the search at once, and no refresh of
                            // any kind happens.
                            return;
                        }
                        if (String.valueOf(taskinfoVid).equals(listdata.videoId)) {
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Vertical list layout. LoadStateListener turns scrolling to either end into getMore calls for
     * the previous or next page.
     */
    @WithTryCatchRuntime
    public void setImgTxtLayout() {
        adapter = new DownloadListAdapter(this, presenter.mDataList);
        LinearLayoutManager manager = new LinearLayoutManagerWrapper(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLoadingData(new LoadStateListener());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Grid layout with 5 columns on wide screens and 6 otherwise. DownloadSpanSizeLookup gives
     * long titles two columns, and ListScrollListener pages in both directions.
     */
    @WithTryCatchRuntime
    public void setNumGridLayout() {
        GridLayoutManagerWrapper numGridManager = new GridLayoutManagerWrapper(mContext, isWideScreen ? 5 : 6);
        numGridManager.setOrientation(RecyclerView.VERTICAL);

        // 标题较长的条目占两列
        numGridManager.setSpanSizeLookup(new DownloadSpanSizeLookup());

        // 设置间距
        int mSpacing = ScreenUtil.toPixelsFromDp(getContext(), 10);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(mSpacing);
        // The spacing decoration is added only if the list has none yet, so calling this again
        // does not stack the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(spaceItemDecoration);
        }

        recyclerView.setLayoutManager(numGridManager);
        adapter = new EpisodeGridAdapter(this, presenter.mDataList);
        recyclerView.setLoadingData(new ListScrollListener());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Writes the definition label as definitionName, a space and a subtitle name. The subtitle
     * comes, in order, from the stored download subtitle name, the stored subtitle name, the
     * player's current subtitle and finally the none-subtitle placeholder. For example, "720P"
     * becomes "720P English". Only the player fallback sets subtitleLanguage.
     */
    @Override
    public void showToast(String definitionName) {
        subtitleLanguage = -1;
        if (currentDefinitionText != null) {
            String subtitleName = MmkvUtil.getStringFromDefault("KEY_SELECTED_SUBTITLE_DOWNLOAD_NAME", null);
            if(TextUtils.isEmpty(subtitleName)){
                subtitleName = MmkvUtil.getStringFromDefault("KEY_SELECTED_SUBTITLE_NAME", null);
            }

            if(TextUtils.isEmpty(subtitleName) ) {
                if(getActivity() != null) {
                    PlayerSubtitleEntity.TitleBean subtitle = (PlayerSubtitleEntity.TitleBean) VodPlayerState.getMoonbox().get("KEY_CUR_SUBTITLE");

                    if(subtitle != null) {
                        subtitleName = subtitle.name;
                        subtitleLanguage = subtitle.language;
                    }
                }
            }

            if(TextUtils.isEmpty(subtitleName)) {
                subtitleName = AutoMatchSubtitleHelper.createNoneSubtitle().name;
            }

            currentDefinitionText.setText(definitionName + " " + subtitleName);
        }
    }

    /**
     * Turns the cache-all trigger on or off and shows it white when on, grey when off.
     */
    @Override
    public void setDownloadEnabled(boolean enable) {
        if (memoryText != null) {
            memoryText.setEnabled(enable);
            memoryText.setTextColor(ContextCompat.getColor(getActivity(), enable ? ResourceIds.ColorIds.color_FFFFFF : ResourceIds.ColorIds.color_767676));
        }
    }

    @Override
    public void refreshList() {
        sendMessage(MSG_REFRESH);
    }

    @Override
    public void showTip(String tip) {
    }

    /**
     * A count of 0 hides the badge with INVISIBLE, which keeps its layout space. Any other count
     * is written into the badge, and its position is adjusted in a posted runnable, once the new
     * text has been measured and laid out.
     */
    @WithTryCatchRuntime
    @Override
    public void updateCachingCount(int count) {
        if (cacheCountText != null) {
            if (0 == count) {
                cacheCountText.setVisibility(View.INVISIBLE);
            } else {
                cacheCountText.setVisibility(View.VISIBLE);
                cacheCountText.setText(String.valueOf(count));
                cacheCountText.post(() -> adjustCacheLayout());
            }
        }

        updateBottomSheetInfo();
    }

    /** 根据可用宽度调整缓存数量角标的位置 */
    @WithTryCatchRuntime
    private void adjustCacheLayout() {
        int layoutWidth = cacheLayout.getWidth();
        int goCacheWidth = goCacheText.getWidth();
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtil.toPixelsFromDp(getContext(), 10f));
        int countWidth = (int) (paint.measureText(cacheCountText.getText().toString())
                + ScreenUtil.toPixelsFromDp(getContext(), 7f) * 2);
        // A zero width means a view has not been measured yet, so the layout is left as it is.
        if (layoutWidth != 0 && goCacheWidth != 0 && countWidth != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cacheCountText.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, ResourceIds.ViewIds.go_cache);
            layoutParams.width = countWidth;
            if (layoutWidth <= countWidth * 2 + goCacheWidth) {
                layoutParams.removeRule(RelativeLayout.END_OF);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParams.addRule(RelativeLayout.END_OF, ResourceIds.ViewIds.go_cache);
            }
            cacheCountText.setLayoutParams(layoutParams);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void showDeleteConfirmDialog(DownloadItem data) {
        if (data == null || data.listBean == null) {
            return;
        }
        DownloadModel downloadModel = data.downloadModel;
        if (downloadModel == null || downloadModel.getDownloadInfo() == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogUtils.dismissDialog(cacheAllDialog);

        DownloadTaskInfo downloadTask = data.downloadModel.getDownloadInfo();
        // 下载完成不显示
        if (4 == downloadTask.getStatus().intValue()) {
            ToastUtils.showBottomResourceToast(ResourceIds.StringIds.complete_remind_download_list);
            return;
        }
        long completeLen = downloadTask.getCompleteSize();
        long totalLen = downloadTask.getTotalSize();
        // Integer percentage of the file already saved. For example, 5 MB of 200 MB gives 2, shown
        // as "2%". Anything under 1% shows no dialog.
        long percent = completeLen * 100 / totalLen;

        if (percent >= 1) {
            ExceptionDialog dialog = new ExceptionDialog(getActivity());
            cacheAllDialog = dialog;
            // In this dialog the left button deletes the cache task and the right button only
            // closes the dialog.
            dialog.setListener(new DeleteCacheTaskDialogListener(dialog, data));
            cacheAllDialog
                    .setTitleText(String.format(mContext.getResources().getString(R2.StringIds.delete_download_tip), percent + "%"))
                    .setLeftTextRes(R2.StringIds.delete_continue_download)
                    .setRightTextRes(R2.StringIds.dialog_cancel_download);
            cacheAllDialog.showSafely();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void showVipDownloadDialog(DownloadListEntity.DataBean.ListBean data, int location) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String videoId = data.videoId;
        String clipId = data.clipId;
        DialogUtils.dismissDialog(buyDialog);
        buyDialog = DownloadGuideDialogHelper.showGuideDialog(getActivity(), getTaskStarter(), "download_video_select_buy_pop",
                new WebPageOpenListener(location, videoId, clipId));
        buyDialog.show();
    }

    /** 会员购买弹窗的链接处理 */
    private class WebPageOpenListener implements DownloadDismissCallback {
        int mLocation;
        String mVideoId;
        String mClipId;

        WebPageOpenListener(int mLocation, String mVideoId, String mClipId) {
            this.mLocation = mLocation;
            this.mVideoId = mVideoId;
            this.mClipId = mClipId;
        }

        @Override
        public void onFinish() {
            openVipPage(buildOpenUrl(DeviceInfo.getChannel()));
        }

        public String buildOpenUrl(String url) {
            VipPlayReporter.setClocation(String.valueOf(mLocation));
            return getMPPOpenVIPUrl(url, mVideoId, mClipId);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void showFreeNotOrderedDialogBeforeDownload(DownloadItem data) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogUtils.dismissDialog(freeDialog);
        freeDialog = new FreeTipDialog(getActivity(), R2.StyleIds.FreeDialog, R2.LayoutIds.layout_player_free_download_tip_dialog);
        freeDialog.setOnDismissListener(new AddDownloadDismissListener());
        freeDialog.setOnCancelListener(new AddDownloadCancelListener());
        freeDialog.setListener(new FreeNotOrderedDialogListener());
    }

    @WithTryCatchRuntime
    @Override
    public void showFreeNotOrderedDialogBeforeDownload(List<DownloadItem> datas) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogUtils.dismissDialog(freeDialog);
        freeDialog = new FreeTipDialog(getActivity(), R2.StyleIds.FreeDialog, R2.LayoutIds.layout_player_free_download_tip_dialog);
        freeDialog.setOnDismissListener(new DownloadDismissListener());
        freeDialog.setOnCancelListener(new DownloadCancelListener());
        freeDialog.setListener(new FreeNotOrderedDialogListener2());
        LogController.logInfo("20", TAG, StringUtils2.joinWithPipe("showFreeNotOrderedDialogBeforeDownload", "---show---"));
    }

    @WithTryCatchRuntime
    @Override
    public void showFreeDefinitionFailedDialogWhenAddDownload() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogUtils.dismissDialog(freeDialog);
        freeDialog = new FreeTipDialog(mActivity, R2.StyleIds.FreeDialog, R2.LayoutIds.layout_player_free_download_tip_dialog);
        freeDialog.setOnDismissListener(new PresetDismissListener());
        freeDialog.setOnCancelListener(new PresetCancelListener());
        freeDialog.setListener(new FreeDefinitionFailedDialogListener());
        LogController.logInfo("20", TAG, StringUtils2.joinWithPipe("showFreeDefinitionFailedDialogOnAddDownload", "---show---"));
    }

    @WithTryCatchRuntime
    @Override
    public void showCacheAllConfirmDialog(FreeInfoEntity entity, int cacheCount) {
        if (presenter == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Adds up the fileSize of the selected definition for every item in mCacheDatas. For
        // example, 300000000 and 200000000 bytes give 500000000, which is then formatted. A total
        // of 0 shows no size.
        long cacheSize = 0;
        for (DownloadItem item : presenter.mCacheDatas) {
            for (DownloadListEntity.DataBean.ListBean.DownloadUrlBean bean : item.listBean.downloadUrl) {
                if (presenter.mSelectedDefinition == bean.definition) {
                    cacheSize += Long.parseLong(bean.fileSize);
                }
            }
        }
        String costSize = cacheSize == 0 ? "" : StorageUtils.formatSize(cacheSize);
        String costTip = getString(R2.StringIds.download_will_cost_storage) + " ";
        String availableTip = getString(R2.StringIds.download_total_available) + " ";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ForegroundColorSpan spanSize = new ForegroundColorSpan(getActivity().getResources().getColor(R2.ColorIds.color_v60_mgtv));
        SpannableString spanCostSize = new SpannableString(costSize);
        spanCostSize.setSpan(spanSize, 0, spanCostSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Refreshes storage info before reading the current directory, so the free space shown is
        // current. A missing directory shows an empty string.
        DownloadDirManager2.getInstance().updateStorageInfo();
        DownloadDirInfo downloadDirInfo = DownloadDirManager2.getInstance().getCurDir();
        String availableSize = downloadDirInfo != null ? downloadDirInfo.availableSizeDesc : "";

        spanSize = new ForegroundColorSpan(getActivity().getResources().getColor(R2.ColorIds.color_v60_mgtv));
        SpannableString spanAvailableSize = new SpannableString(availableSize);
        spanAvailableSize.setSpan(spanSize, 0, spanAvailableSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(costTip).append(spanCostSize).append(",").append(availableTip).append(spanAvailableSize);

        // Reports click event 17 each time this dialog is built.
        presenter.reportClickEvent(17, null);
        DialogUtils.dismissDialog(freeDialog);
        String title = String.format(getResources().getString(R2.StringIds.download_cache_all_confirm), cacheCount);
        freeDialog = new FreeTipDialog(getActivity(), R2.StyleIds.FreeDialog, R2.LayoutIds.layout_player_free_download_tip_dialog);
        freeDialog.setTitle(title);
        freeDialog.setContent(builder.toString());
        freeDialog.setCancelText(R2.StringIds.download_cancel);
        freeDialog.setConfirmText(R2.StringIds.start_to_download);
        // Confirm starts caching everything through the presenter and cancel abandons it; both
        // then dismiss the dialog.
        freeDialog.setListener(new DownloadAllDialogListener());
    }

    /** 刷新当前可用存储空间 */
    @WithTryCatchRuntime
    public void updateBottomSheetInfo() {
        int progress = 0;
        if (!isAdded()) {
            return;
        }

        // The default is the grey failure text with progress 0, and it stays unless a directory
        // with a positive total size is found.
        Spanned spanned = Html.fromHtml(StringUtils2.wrapColorFont("#666666", getResources().getString(ResourceIds.StringIds.offline_get_download_info_fail)));

        DownloadDirManager.getInstance().updateStorageInfo();
        com.rallerel.oversea.offline.downloader.DownloadDirInfo curDir = DownloadDirManager.getInstance().getCurDir();

        if (getActivity() == null) {
            return;
        }

        if (null != curDir && curDir.totalSize > 0) {
            String totalSize = getString(R2.StringIds.download_total_available_user, curDir.availableSizeDesc);
            // Only the size inside the formatted string is coloured; its span is found by
            // searching for that size text.
            int startIndex = totalSize.indexOf(curDir.availableSizeDesc);
            int endIndex = startIndex + curDir.availableSizeDesc.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(totalSize);
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R2.ColorIds.color_v60_mgtv)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Free space as a whole percentage of total. For example, 16 GB free of 64 GB gives
            // 25. The check that totalSize > 0 above keeps the divisor non-zero.
            progress = (int) (curDir.availableSize  * 100 / curDir.totalSize);
            spanned = builder;
        }
        if (null != usableSizeText) {
            usableSizeText.setText(spanned);
        }
        if (null != sizeProgressBar) {
            sizeProgressBar.setProgress(progress);
        }
    }

    /** 向前或向后加载分页 */
    private class LoadStateListener extends MGRecyclerView.RecyclerLoadCallback {

        @Override
        public void onReachHead() {
            getMore(false);
        }

        @Override
        public void onReachTail() {
            getMore(true);
        }
    }

    /** 网格布局的分页加载 */
    private class ListScrollListener extends MGRecyclerView.RecyclerLoadCallback {

        @Override
        public void onReachHead() {
            getMore(false);
        }

        @Override
        public void onReachTail() {
            getMore(true);
        }
    }

    /** 请求下载列表 */
    @WithTryCatchRuntime
    private void getDownloadList(boolean retry) {
        if (presenter == null) {
            return;
        }
        // 先显示加载条
        if (null != loadingLayout) {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        if (!NetworkUtils.isNetworkConnected()) {
            if (downloadCallback != null) {
                downloadCallback.onFinish();
                downloadCallback.onFailure(404, "获取下载信息异常，请重试");
            }
            return;
        }
        HttpParams requestParam = getImgoHttpParams();
        // 默认拉取一页,如果定位到videoId在第几页，会在requestParam加上pageCount字段
        if (initialPageIndex > 0) {
            requestParam.put("pageCount", initialPageIndex);
        }
        requestParam.put("locateVideo", "1");//表示视频定位
        getTaskStarter().setFlag(true).setCacheEnabled(true).request(DOWNLOAD_URL, requestParam, new RequestDownloadCallback(retry));
    }

    @WithTryCatchRuntime
    @NotNull
    private ImgoHttpParams getImgoHttpParams() {
        ImgoHttpParams requestParam = new ImgoHttpParams();
        requestParam.put("dataType", presenter.mDataType);
        requestParam.put("downloadPage", 1);
        if (!TextUtils.isEmpty(presenter.mVideoId) && !"0".equals(presenter.mVideoId)) {
            requestParam.put("videoId", presenter.mVideoId);
        }
        if (!TextUtils.isEmpty(presenter.mClipId) && !"0".equals(presenter.mClipId)) {
            requestParam.put("clipId", presenter.mClipId);
        }
        if (!TextUtils.isEmpty(presenter.mPlId) && !"0".equals(presenter.mPlId)) {
            requestParam.put("plId", presenter.mPlId);
        }
        return requestParam;
    }

    /** The guide dialog hands the VIP page to its listener: it opens on the built url (as the dialog's own entry, ftype 6). */
    private void openVipPage(String url) {
        new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", url + "&ftype=6").build().navigateFrom(getActivity());
    }

    @WithTryCatchRuntime
    private String getMPPOpenVIPUrl(String url, String vid, String cid) {
        VipPlayReporter reporter = VipPlayReporter.create(AppContext.getContext());
        reporter.setPlayType("0");
        boolean flagH = AppConstants.isFlagH;
        String devA = DeviceInfo.getDeviceId();
        String devB = DeviceInfo.getVersionName();
        return reporter.buildPlayUrlSimple(url, flagH, devA, devB, "D_P", vid, "", cid, presenter.mPlId, "",
                presenter.mFstlvlId, "", "vip", "0", "", "");
    }

    @WithTryCatchRuntime
    private void setDownloadList() {
        if (presenter != null) {
            presenter.checkSelectDefinition();
            presenter.resetDownloadListState();
            presenter.checkDownloadListDefinition();
            presenter.checkEnableCacheAll();
            presenter.checkCachingCount();
        }
        updateBottomSheetInfo();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** 滚动到当前播放的视频 */
    @WithTryCatchRuntime
    private void scrollToPlayingItem() {
        for (int i = 0; i < presenter.mDataList.size(); i++) {
            DownloadItem item = presenter.mDataList.get(i);
            if (!TextUtils.isEmpty(presenter.mVideoId) && presenter.mVideoId.equals(item.listBean.videoId)) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(i);
                }
            }
        }
    }

    /** 展示清晰度Fragment */
    @WithTryCatchRuntime
    private void showDefinitionFragment() {
        if (null != presenter && !CollectionUtils.isEmpty(presenter.mDefinitions)) {
            UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
            SubtitleSelectFragment<DownloadListEntity.DataBean.DefinitionListBean, Integer> subtitleSelectFragment = new SubtitleSelectFragment<>();
            subtitleSelectFragment.setListener(getDefinitionSelectCallBack(userInfo));
            subtitleSelectFragment.setData(presenter.mVideoId, presenter.mDefinitions, presenter.mSelectedDefinition, subtitleLanguage);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(ResourceIds.AnimIds.fragment_slide_in_bottom, ResourceIds.AnimIds.fragment_slide_out_up);
            transaction.replace(ResourceIds.ViewIds.definition_container, subtitleSelectFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    @NotNull
    public SubtitleSelectFragment.SubtitleSelectListener<DownloadListEntity.DataBean.DefinitionListBean> getDefinitionSelectCallBack(final UserInfo userInfo) {

        return (definition, code) -> {
            // 是否是会员清晰度
            if (definition.needPay == 1 && (userInfo == null || !userInfo.isLogined() || !userInfo.isVIP())) {
                // The clip id for the report and the guide comes from the first item that has list
                // data, or stays null if the list is empty.
                String clipId = null;
                if (!CollectionUtils.isEmpty(presenter.mDataList)) {
                    for (DownloadItem item : presenter.mDataList) {
                        if (item != null && item.listBean != null) {
                            clipId = item.listBean.clipId;
                            break;
                        }
                    }
                }
                VipPlayReporter.setClocation("1080");
                VipPlayReporter reporter = VipPlayReporter.create(AppContext.getContext());
                String devA = DeviceInfo.getDeviceId();
                String devB = DeviceInfo.getVersionName();
                String vid = presenter.mVideoId;
                String clip = "";
                String pid = presenter.mPlId;
                String ppc = "";
                String rootId = presenter.mFstlvlId;
                String catch_type = "";
                String status = "0";
                String disp = "";
                String is_new_brand = "";
                reporter.reportAudit(AppConstants.isFlagH, devA, devB, "D_P", vid, clip, clipId, pid, ppc, rootId, catch_type, "show", status, disp, is_new_brand);
                definitionContainer.setVisibility(View.GONE);
                // Page-view id: the playlist id when mClipId is empty, otherwise clipId + "_" +
                // videoId, because the concatenation binds tighter than the conditional.
                VipEventHelper.reportPv(getActivity(), TextUtils.isEmpty(presenter.mClipId) ? presenter.mPlId : presenter.mClipId + "_" + presenter.mVideoId, 6, "app_dialogpv_play_downloadblue");
                DialogUtils.dismissDialog(buyDialog);
                buyDialog = DownloadGuideDialogHelper.showGuideDialog(getActivity(), getTaskStarter(), "download_stream_select2_buy_pop",
                        new OpenWebPageListener(clipId));
                buyDialog.show();

            } else {
                presenter.mSelectedDefinition = definition.definition;
                presenter.mSelectedDefinitionName = definition.name;
                // 设置默认清晰度
                SettingProvider.setTrafficDownloadType(Math.min(presenter.mSelectedDefinition, 3));
                if (currentDefinitionText != null) {
                    currentDefinitionText.setText(new StringBuilder(definition.name).append(" ").append(code));
                }
            }
        };
    }

    /**
     * Opens the VIP page when the definition purchase guide finishes. It uses presenter.mVideoId
     * as it is at that moment, and the report location was already set to "1080" before the guide
     * was shown.
     */
    public class OpenWebPageListener implements DownloadDismissCallback {
        private String clipId;

        public OpenWebPageListener(String clipId) {
            this.clipId = clipId;
        }

        @Override
        public void onFinish() {
            openVipPage(buildOpenUrl(DeviceInfo.getChannel()));
        }

        public String buildOpenUrl(String url) {
            return getMPPOpenVIPUrl(url, presenter.mVideoId, clipId);
        }
    }

    /**
     * 下载请求回调
     */
    private class RequestDownloadCallback extends ImgoHttpCallBack<DownloadListEntity> {

        private final boolean retry;

        RequestDownloadCallback(boolean retry) {
            this.retry = retry;
        }

        @Override
        public void success(DownloadListEntity result) {
            if (isDestroyed()) {
                return;
            }
            if (null != loadingLayout) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (presenter == null) {
                return;
            }
            // A null result also fails this check, so it is handled as a failure.
            if (!(result instanceof DownloadListEntity)) {
                onFailed(null);
                return;
            }
            DownloadListEntity downloadListEntity = result;

            // The parse is given the retry flag from the request; page loads always pass false.
            presenter.parse(retry, downloadListEntity);
            emptyView.setVisibility(CollectionUtils.isEmpty(presenter.mDataList) ? View.VISIBLE : View.GONE);
            setDownloadList();
            // Only the grid scrolls to the playing item after loading.
            if (isNumGridMode) {
                scrollToPlayingItem();
            }
        }

        @Override
        public void failed(@Nullable DownloadListEntity result, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
            onFailed(null);
        }

        /**
         * Hides the loading layout and shows the failure toast, but only while the fragment is
         * attached.
         */
        public void onFailed(Exception e) {
            if (isDestroyed()) {
                return;
            }
            if (null != loadingLayout) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (isAdded()) {
                ToastUtils.showBottomResourceToast(ResourceIds.StringIds.offline_get_download_info_fail);
            }
        }
    }

    /**
     * 加载更多的请求回调
     */
    private class LoadMoreCallback extends ImgoHttpCallBack<DownloadListEntity> {

        private final boolean isLoadMore;

        /**
         * @param isLoadMore 是否是向下加载分页
         */
        LoadMoreCallback(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void success(DownloadListEntity result) {
            isLoadingMore = false;
            if (isDestroyed()) {
                return;
            }
            if (presenter == null) {
                return;
            }
            if (!(result instanceof DownloadListEntity)) {
                return;
            }
            DownloadListEntity entity = result;
            presenter.parse(false, entity);
            // Moves the matching bound by one page. For example, with min 3 and max 3, a head load
            // leaves min 2 and a tail load leaves max 4.
            if (isLoadMore) {
                maxLoadedPageIndex++;
            } else {
                minPageIndex--;
            }
            setDownloadList();
        }

        @Override
        public void failed(@Nullable DownloadListEntity result, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
            onFailed(null);
        }

        public void onFailed(Exception e) {
            isLoadingMore = false;
        }
    }

    /**
     * 删除缓存确认弹窗的监听
     */
    private class DeleteCacheTaskDialogListener implements ExceptionDialog.ButtonListener {

        private ExceptionDialog exceptionDialog;
        private final DownloadItem item;

        DeleteCacheTaskDialogListener(ExceptionDialog exceptionDialog, DownloadItem item) {
            this.exceptionDialog = exceptionDialog;
            this.item = item;
        }

        @Override
        public void onRightButtonClicked() {
            DialogUtils.dismissDialog(exceptionDialog);
        }

        @Override
        public void onLeftButtonClicked() {
            if (presenter != null) {
                presenter.deleteCacheTaskStuff(item);
            }
            DialogUtils.dismissDialog(exceptionDialog);
        }

        public void onCloseClick(Dialog dialog, View view) {
            DialogUtils.dismissDialog(exceptionDialog);
        }

    }

    /**
     * Callback used by getDownloadList when offline. Success and failure do nothing; only finish
     * hides the loading layout.
     */
    private class DownloadCallbackListener implements DownloadCallback {

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFinish() {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(int error, String msg) {
        }
    }

    /**
     * Title tap asks the host to remove this fragment; without a fragmentRemover it does nothing.
     */
    private class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (fragmentRemover != null) {
                fragmentRemover.removeDownloadFragment();
            }
        }
    }

    private class ActionClickListener2 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showDefinitionFragment();
        }
    }

    /**
     * Tap on the storage text starts the presenter's cache-all flow.
     */
    private class DealWithCacheAllClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.dealWithCacheAll();
            }
        }
    }

    /**
     * Dismissal of the single-item free-traffic tip is passed on to the presenter.
     */
    private class AddDownloadDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            presenter.dismissFreeWillSoonDialogOnDownload();
        }
    }

    private class AddDownloadCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            presenter.cancelFreeWillSoonDialogOnDownload();
        }
    }

    /**
     * Dismiss and cancel of the definition-failure tip are passed on to the presenter's preset
     * methods.
     */
    private class PresetDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            presenter.dismissFreeWillSoonDialogOnPreset();
        }
    }

    private class PresetCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            presenter.cancelFreeWillSoonDialogOnPreset();
        }
    }

    private class FreeDefinitionFailedDialogListener implements FreeTipDialogListener {

        @Override
        public void onConfirmClick() {
            DialogUtils.dismissDialog(freeDialog);
        }

        @Override
        public void onCancelClick() {
            DialogUtils.dismissDialog(freeDialog);
        }
    }

    /**
     * Single-item free-traffic tip: the presenter is told the choice before the dialog is
     * dismissed.
     */
    private class FreeNotOrderedDialogListener implements FreeTipDialogListener {

        @Override
        public void onConfirmClick() {
            presenter.confirmFreeWillSoonDialogOnDownload();
            DialogUtils.dismissDialog(freeDialog);
        }

        @Override
        public void onCancelClick() {
            presenter.cancelFreeWillSoonDialogOnDownload();
            DialogUtils.dismissDialog(freeDialog);
        }
    }

    private class DownloadDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    }

    private class DownloadCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
        }
    }


    /**
     * Multi-item free-traffic tip: the same button handling as the single-item listener, but
     * through the presenter's "2" methods.
     */
    private class FreeNotOrderedDialogListener2 implements FreeTipDialogListener {

        @Override
        public void onConfirmClick() {
            presenter.confirmFreeWillSoonDialogOnDownload2();
            DialogUtils.dismissDialog(freeDialog);
        }

        @Override
        public void onCancelClick() {
            presenter.cancelFreeWillSoonDialogOnDownload2();
            DialogUtils.dismissDialog(freeDialog);
        }
    }

    private class DownloadAllDialogListener implements FreeTipDialogListener {

        @Override
        public void onConfirmClick() {
            presenter.confirmDownloadAllOnDownload();
            DialogUtils.dismissDialog(freeDialog);
        }

        @Override
        public void onCancelClick() {
            presenter.cancelDownloadAllOnDownload();
            DialogUtils.dismissDialog(freeDialog);
        }
    }

    /**
     * Loads an offline ad into a fixed ad slot. SDK flags are set to the current area's code, or 0
     * when there is no area, and the type string is parsed into the ad type. The ad is bound only
     * when the SDK returns a loader.
     */
    private void showOfflineAd(String type) {
        final String advertSpace = "ADS_TYPE_DOWNLOADING_OFFLINEAD";

        MgmiSdk.getInstance().setFlags(AreaManager.getInstance().getCurrentArea() == null ? 0
                : AreaManager.getInstance().getCurrentArea().areaCode);

        AdView requests = new AdsRequest2().withTag(advertSpace)
                .setAdConfig(new AdRequest2().setAdType(ParseUtils.parseInt(type)));

        AdPlayerController adsLoader = MgmiSdk.getInstance().createAdsLoader(this.mActivity, requests);
        if (adsLoader != null) {
            adsLoader.bindAd(requests);
        }
    }

    /**
     * Implemented by the host to remove this fragment. Tapping the title, the outer container or
     * the cache row all call it.
     */
    public interface FragmentRemover {
        void removeDownloadFragment();
    }

    /**
     * Tap outside the panels, on the outer container, closes the fragment through the host.
     */
    private class RemoveFragmentClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (fragmentRemover != null) {
                fragmentRemover.removeDownloadFragment();
            }
        }
    }

    /**
     * Tap on the cache row also only asks the host to remove this fragment.
     */
    private class OpenDownloadActivityClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (fragmentRemover != null) {
                fragmentRemover.removeDownloadFragment();
            }
        }
    }

    @WithTryCatchRuntime
    private boolean isLongTitle(String str) {
        Paint mPaint = new Paint();
        float smallTextSize = 15f;
        mPaint.setTextSize(ScreenUtil.toPixelsFromDp(AppContext.getContext(), smallTextSize));
        float mSmallTextWidth = mPaint.measureText(str) + ScreenUtil.toPixelsFromDp(AppContext.getContext(), 10);

        // 一行显示的长度 50dp
        int mEpisodength = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 50);

        // 标题宽度超过一行的长度时视为长标题
        return mSmallTextWidth > mEpisodength;
    }

    /** 根据下载状态设置Item的下载图标和进度 */
    @WithTryCatchRuntime
    private void handleDownloadIcon(
            ImageView icon, TextView txt, RelativeLayout progressBar, RoundProgressBar roundProgressBar,
            RoundProgressBar borderProgressBar, DownloadItem data) {
        txt.setTextColor(mContext.getResources().getColorStateList(ResourceIds.ColorIds.color_FFFFFF));
        DownloadModel downloadModel = data.downloadModel;
        if (downloadModel != null) {
            DownloadTaskInfo info = downloadModel.getDownloadInfo();
            if (info == null) {
                return;
            }
            roundProgressBar.setProgress(0);
            borderProgressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
            // Status 1 shows the progress ring; 2 and 3 show the cacheable icon; 4 shows the done
            // icon; 5, 6, 8 and 10 show the forbidden icon with dimmed text. Any other status
            // hides the icon.
            switch (info.getStatus()) {
                case 1:
                    icon.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    borderProgressBar.setProgress(100);
                    if (info.getTotalSize() > 0) {
                        // Float division keeps fractions before scaling. For example, 30 of 120
                        // gives 25, where integer division would give 0.
                        roundProgressBar.setProgress((int) ((float) info.getCompleteSize() / info.getTotalSize().longValue() * 100));
                    }
                    break;
                case 2:
                case 3:
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(ResourceIds.DrawableIds.icon_download_list_cache_enable);
                    break;
                case 4:
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(ResourceIds.DrawableIds.download_complete_numgrid);
                    break;
                case 5:
                case 6:
                case 8:
                case 10:
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(ResourceIds.DrawableIds.download_forbidden_numgrid);
                    txt.setTextColor(mContext.getResources().getColorStateList(ResourceIds.ColorIds.color_FFFFFF_10));
                    break;
                default:
                    icon.setVisibility(View.GONE);
                    break;
            }
        } else if (!data.definitionAvailable) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(ResourceIds.DrawableIds.forbid_download_small_icon);
            txt.setTextColor(mContext.getResources().getColorStateList(ResourceIds.ColorIds.color_FFFFFF_10));
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    private void getMore(boolean more) {
        if (isLoadingMore || presenter == null) {
            return;
        }

        HttpParams requestParam = getImgoHttpParams();

        if (more) {
            if (maxLoadedPageIndex >= maxPageCount) {
                return;
            }
            // 加载下一页
            requestParam.put("pageCount", maxLoadedPageIndex + 1);
        } else {
            if (minPageIndex <= 1) {
                return;
            }
            // 加载上一页
            requestParam.put("pageCount", minPageIndex - 1);
        }
        isLoadingMore = true;
        requestParam.put("locateVideo", "0");
        getTaskStarter().setFlag(true).setCacheEnabled(true).request(DOWNLOAD_URL, requestParam, new LoadMoreCallback(more));
    }

    @WithTryCatchRuntime
    private void downloadAnimation(ImageView icon, int distance) {
        icon.setVisibility(View.VISIBLE);
        Animation hideAnimation = new TranslateAnimation(0, 0, 0, ScreenUtil.toPixelsFromDp(mContext, distance));
        hideAnimation.setDuration(1100);
        hideAnimation.setRepeatCount(Animation.INFINITE);

        hideAnimation.setInterpolator(new LinearInterpolator());
        icon.startAnimation(hideAnimation);
    }

    /**
     * Static, and it holds the fragment only through a WeakReference, so being registered with
     * DownloaderManager does not keep a destroyed fragment alive. Every callback returns quietly
     * once the fragment is gone.
     */
    public static final class MgDownloaderListener implements DownloadStore {

        public WeakReference<FullScreenDownloadListFragment> fragmentRef;

        public MgDownloaderListener(FullScreenDownloadListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void remove(DownloadModel model) {
        }

        @WithTryCatchRuntime
        @Override
        public void add(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }
            FullScreenDownloadListFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.sendMessage(MSG_REFRESH);
            // After an add, the cache-all check runs again after 500 ms, apart from the immediate
            // refresh.
            fragment.sendMessageDelayed(MSG_CHECK_CACHE_ALL, 500L);
        }

        @WithTryCatchRuntime
        @Override
        public void complete(DownloadModel model) {
            // Any throwable here is printed and sent to the crash handler instead of being
            // rethrown.
            try {
                if (fragmentRef == null) {
                    return;
                }
                FullScreenDownloadListFragment fragment = fragmentRef.get();
                if (fragment == null) {
                    return;
                }
                fragment.sendMessage(MSG_REFRESH);
                fragment.updateBottomSheetInfo();
            } catch (Throwable e) {
                e.printStackTrace();
                MgtvCrashHandler.getInstance().sendCustomError(e);
            }
        }

        @WithTryCatchRuntime
        @Override
        public void update(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }
            FullScreenDownloadListFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Passes the model on, so MSG_ITEM_UPDATED can refresh just the matching row.
            fragment.sendMessage(MSG_ITEM_UPDATED, model);
        }
    }

    /**
     * Builds "clipId_videoId" with null parts taken as empty. For example, clip "12" and a null
     * video give "12_". If both ids are empty or the item has no list data, the result is "".
     */
    public final String getClipVideoKey(DownloadItem item) {
        String key = "";
        if (item != null && item.listBean != null) {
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
        }
        return key;
    }

    /**
     * Row adapter for the vertical list. It is static and holds the fragment in a field, so it
     * reaches the fragment's helpers through that reference.
     */
    public static class DownloadListAdapter extends CommonAdapter<DownloadItem> {

        private FullScreenDownloadListFragment downloadListActivity;
        private List<DownloadItem> itemList;

        DownloadListAdapter(FullScreenDownloadListFragment downloadListActivity, List<DownloadItem> itemList) {
            super(itemList);
            this.downloadListActivity = downloadListActivity;
            this.itemList = itemList;
            setItemClickListener(new DownloadItemViewClickListener2());
        }

        @Override
        public int obtainLayoutResourceID(int viewType) {
            return ResourceIds.LayoutIds.sub_item_download_list_item;
        }

        @Override
        public void setUI(ViewHelper holder, int position, DownloadItem item, List<Object> payloads) {

            DownloadListEntity.DataBean.ListBean bean = item.listBean;
            String serialName = bean.name;
            // A title that isLongTitle judges long gets a newline appended before it is shown.
            if (downloadListActivity.isLongTitle(serialName)) {
                serialName += "\n";
            }

            ImageView downloadIcon = holder.findView(ResourceIds.ViewIds.download_icon);
            TextView downloadText = holder.findView(ResourceIds.ViewIds.download_text);
            RelativeLayout rlProgress = holder.findView(ResourceIds.ViewIds.rl_progress);
            RoundProgressBar roundProgressBar = holder.findView(ResourceIds.ViewIds.roundProgressBar);
            RoundProgressBar roundProgressBar2 = holder.findView(ResourceIds.ViewIds.roundProgressBar2);
            holder.setText(ResourceIds.ViewIds.download_item_title_tv, serialName);
            downloadListActivity.handleDownloadIcon(downloadIcon, downloadText, rlProgress, roundProgressBar, roundProgressBar2, item);
        }

        private class DownloadItemViewClickListener2 implements CommonAdapter.OnItemClickListener {

            @Override
            public void onItemClick(View view, int pos) {
                // Positions outside the list are ignored, so a click on a row that is being
                // removed posts nothing.
                if (pos < 0 || pos >= itemList.size()) {
                    return;
                }
                if (downloadListActivity != null) {
                    downloadListActivity.sendMessage(MSG_CLICK_ITEM, itemList.get(pos));
                }
            }
        }
    }

    /**
     * Gives a cell two grid columns when its name is longer than 7 characters on wide screens, or
     * 9 otherwise. For example, a 10-character name spans two either way, and an 8-character name
     * spans two only when wide. Positions outside the list, or a missing presenter, span one.
     */
    private class DownloadSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        DownloadSpanSizeLookup() {
        }

        @Override
        public int getSpanSize(int i) {
            if (presenter == null) {
                return 1;
            }
            if (i >= 0 && i < presenter.mDataList.size()) {
                DownloadItem item = presenter.mDataList.get(i);
                if (item.listBean.name.length() > (isWideScreen ? 7 : 9)) {
                    return 2;
                }
            }
            return 1;
        }
    }

    /**
     * Cell adapter for the grid. As an inner class it calls handleDownloadIcon directly, and it
     * shows the name without the newline added in list mode.
     */
    private class EpisodeGridAdapter extends CommonAdapter<DownloadItem> {

        private FullScreenDownloadListFragment downloadListActivity;
        private List<DownloadItem> itemList;

        EpisodeGridAdapter(FullScreenDownloadListFragment downloadListActivity, List<DownloadItem> itemList) {
            super(itemList);
            this.downloadListActivity = downloadListActivity;
            this.itemList = itemList;
            setItemClickListener(new CellDownloadItemViewClickListener());
        }

        @Override
        public int obtainLayoutResourceID(int viewType) {
            return ResourceIds.LayoutIds.sub_item_full_download_list_grid;
        }

        @Override
        public void setUI(ViewHelper holder, int position, DownloadItem item, List<Object> payloads) {
            ImageView downloadIcon = holder.findView(ResourceIds.ViewIds.download_icon);
            TextView downloadText = holder.findView(ResourceIds.ViewIds.download_text);
            RelativeLayout rlProgress = holder.findView(ResourceIds.ViewIds.rl_progress);
            RoundProgressBar roundProgressBar = holder.findView(ResourceIds.ViewIds.roundProgressBar);
            RoundProgressBar roundProgressBar2 = holder.findView(ResourceIds.ViewIds.roundProgressBar2);
            DownloadListEntity.DataBean.ListBean dataBean = item.listBean;
            holder.setText(ResourceIds.ViewIds.download_item_title_tv, dataBean.name);

            handleDownloadIcon(downloadIcon, downloadText, rlProgress, roundProgressBar, roundProgressBar2, item);

        }

        private class CellDownloadItemViewClickListener implements CommonAdapter.OnItemClickListener {

            @Override
            public void onItemClick(View view, int position) {
                // A click outside the list bounds is dropped; a valid one is posted as
                // MSG_CLICK_ITEM with that cell's item.
                if (position < 0 || position >= itemList.size()) {
                    return;
                }
                if (downloadListActivity != null) {
                    downloadListActivity.sendMessage(MSG_CLICK_ITEM, itemList.get(position));
                }
            }
        }

    }

}
