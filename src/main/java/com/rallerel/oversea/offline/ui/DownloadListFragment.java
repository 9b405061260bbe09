/*
 * Shows the downloadable episodes of one title, lets the user pick a definition, start cache-all
 * and open the cached-videos screen. Launch arguments fill a DownloadListPresenter, which owns the
 * row list mDataList and the selection state; the fragment draws those rows and shows the dialogs
 * the presenter asks for through DownloadListView. The first page comes preloaded in the
 * arguments, and further pages are fetched by requestList and appended by DownloadMoreCallback.
 * Downloader events arrive on WeakDownloadListener and, like most view refreshes, are posted as
 * handler messages and applied in onHandleMessage. The presenter is created in onInitializeUI and
 * must exist before onInitializeData writes into it.
 */
package com.rallerel.oversea.offline.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.offline.base.BaseFragment;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloadStore;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.provider.SettingProvider;
import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.rallerel.oversea.offline.ui.mvp.DownloadListPresenter;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.offline.downloader.DownloadDirInfo;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.widget.MGRefreshLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

import ads.loader.AdPlayerController;
import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ad.vast.AdRequest2;
import ads.sdk.MgmiSdk;
import app.core.AppContext;
import app.core.FieldOrder;
import download.dialog.DefinitionSelectDialog;
import com.rallerel.imgo.util.DialogUtils;
import app.data2.DownloadTaskInfo;
import app.offline.ui.DownloadListAdapter;
import app.offline.ui.ItemSpacingDecoration;
import ad.banner.DownloadListView;
import freedialog.FreeTipDialog;
import freedialog.FreeTipDialogListener;
import app.log4.LogController;
import com.rallerel.oversea.session.global.SessionManager;
import app.offline.R2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.refresh.listener.LoadRefreshListener;
import route.Router;
import download.dir.DownloadDirManager2;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.util7.ParseUtils;
import app.util7.ScreenUtil;
import app.util7.StorageUtils;
import app.util7.StringUtils2;
import app.util7.ToastUtils;
import app.download.vip.DownloadDismissCallback;
import app.download.vip.DownloadGuideDialogHelper;
import app.vip.report.VipPlayReporter;

public class DownloadListFragment extends BaseFragment implements DownloadListView {

    public static final String TAG = "DListFragment";
    /**
     * Argument keys read in onInitializeData; a caller building the Bundle must use them with
     * matching types: a serializable DownloadListEntity for the preloaded data, ints for the type
     * and index, and strings for the ids and play priority.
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

    /**
     * Handler message codes handled in onHandleMessage; presenter callbacks, dialog closes and
     * downloader events post these instead of touching the views directly.
     */
    public static final int MSG_UPDATE_CACHING = 3;
    public static final int MSG_DEFINITION_CHANGED = 5;
    public static final int MSG_SHOW_AD = 6;
    public static final int MSG_CHECK_CACHE_ALL = 7;
    public static final int MSG_DOWNLOAD_UPDATE = 8;

    /**
     * Shared by every instance of the fragment; initRecyclerView removes it before adding it, so a
     * recycler view never carries it twice. The 15dp spacing is converted to pixels once, with the
     * application context, when the class is initialised.
     */
    public static final ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration(0, 0, ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15.0F));

    public View backView;
    public TextView titleView;
    public TextView definitionView;

    public MGRefreshLayout refreshLayout;
    public MGRecyclerView recyclerView;
    public DownloadListAdapter adapter;

    public View cacheAllLayout;
    public View cacheAllButton;
    public View goCacheButton;
    public TextView cacheCountView;

    /**
     * Created in onInitializeUI; holds the rows, the ids copied from the arguments and the
     * selected definition, and is null-checked on most paths of this class.
     */
    public DownloadListPresenter presenter;

    /**
     * Registered with DownloaderManager in onInitializeUI and removed in onDestroy; it only weakly
     * references this fragment, so the registration itself does not keep the fragment reachable.
     */
    public WeakDownloadListener downloadListener;

    /**
     * currentPage counts pages already in the list rather than naming the next one: requestList
     * asks for page currentPage + 1, and DownloadMoreCallback adds one after each non-empty page.
     * totalPages comes from the preloaded entity; once currentPage reaches it, load-more reports
     * no more data. Example: preload with index 1 and pageTotal 3 fetches pages 2 and 3, then
     * stops.
     */
    @FieldOrder
    public int totalPages;
    @FieldOrder
    public int currentPage;

    /**
     * Each dialog field is passed to DialogUtils.dismissDialog before a new dialog is assigned, so
     * a new dialog of a kind replaces the previous one instead of stacking on it.
     */
    public FreeTipDialog freeDialog;
    public DefinitionSelectDialog definitionDialog;
    public Dialog buyDialog;
    public ExceptionDialog deleteDialog;

    @Override
    public int obtainLayoutResourceId() {
        return R2.layout.fragment_download_list;
    }

    //数据初始化
    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Copies the launch arguments into the presenter, which therefore must already exist. The
        // preloaded entity is only replaced when one was passed; currentPage starts at EXTRA_INDEX
        // and stays 0 without arguments. initSelectDefinition runs in both cases, after the ids
        // are set.
        Bundle arg = getArguments();
        if (arg != null) {
            if (arg.getSerializable(EXTRA_PRE_DATA) != null) {
                presenter.mOriginEntity = (DownloadListEntity) arg.getSerializable(EXTRA_PRE_DATA);
            }
            presenter.mDataType = arg.getInt(EXTRA_TYPE);
            presenter.mRootId = arg.getString(EXTRA_ROOT_ID);
            presenter.mVideoId = arg.getString(EXTRA_VIDEO_ID);
            presenter.mClipId = arg.getString(EXTRA_CLIP_ID);
            presenter.mPlId = arg.getString(EXTRA_PL_ID);
            presenter.mFstlvlId = arg.getString(EXTRA_FSTLVL_ID);
            presenter.mPlayPriority = arg.getString(EXTRA_PLAY_PRIORITY);
            currentPage = arg.getInt(EXTRA_INDEX);
        }
        presenter.initSelectDefinition();
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);

        // Must come before initRecyclerView, which hands presenter.mDataList to the adapter.
        presenter = new DownloadListPresenter(this, false);

        titleView = (TextView) view.findViewById(R2.id.tvCenterTitle);
        backView = view.findViewById(R2.id.flBack);
        definitionView = (TextView) view.findViewById(R2.id.tvSelectDefinition);
        refreshLayout = (MGRefreshLayout) view.findViewById(R2.id.refreshLayout);
        recyclerView = (MGRecyclerView) view.findViewById(R2.id.recyclerView);
        cacheAllLayout = view.findViewById(R2.id.layoutCacheAll);
        cacheAllButton = view.findViewById(R2.id.btnCacheAll);
        goCacheButton = view.findViewById(R2.id.btnGoCache);
        cacheCountView = (TextView) view.findViewById(R2.id.tvCacheCount);

        // All four views share clickListener, which tells them apart by view id.
        backView.setOnClickListener(clickListener);
        definitionView.setOnClickListener(clickListener);
        cacheAllButton.setOnClickListener(clickListener);
        goCacheButton.setOnClickListener(clickListener);
        titleView.setText(R2.string.download_title_download_video);

        // 关闭item更新动画
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        initRecyclerView();

        // Its callbacks only post messages; the resulting list updates happen in onHandleMessage,
        // which checks adapter and presenter before using them.
        downloadListener = new WeakDownloadListener(this);
        DownloaderManager.getInstance().addDownloaderListener(downloadListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The list is built from the preloaded entity only while it is
        // empty; otherwise rows added by earlier load-more pages are kept and only their state is
        // refreshed. The cache-all check then goes through the message queue.
        if (presenter == null || presenter.mDataList.isEmpty()) {
            bindPreData();
        } else {
            setDownloadList();
        }
        sendMessage(MSG_CHECK_CACHE_ALL);
    }

    @Override
    public void onDestroy() {
        // 移除监听
        if (null != downloadListener) {
            // The field is cleared after removal, so a repeated onDestroy does not try to
            // unregister again.
            DownloaderManager.getInstance().removeDownloaderListener(downloadListener);
            downloadListener = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化recyclerview
     */
    public final void initRecyclerView() {
        // Pull-to-refresh resets currentPage to 0, so requestList fetches page 1 again and
        // DownloadMoreCallback clears the rows before appending; load-more keeps currentPage and
        // fetches the next page. With totalPages 0, as after a failed preload, both end at the
        // no-more-data state without a request.
        refreshLayout.setOnRefreshLoadMoreListener(new LoadRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 0;
                requestList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestList();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManagerWrapper(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter is built over presenter.mDataList; code that changes that list calls
        // setDownloadList or notifies the adapter afterwards.
        adapter = new DownloadListAdapter(mContext, presenter.mDataList);
        adapter.setItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 请求列表
     */
    @WithTryCatchRuntime
    private void requestList() {
        // Nothing is requested without a presenter or after destruction; the refresh indicators
        // are then left as they are.
        if (presenter == null || isDestroyed()) {
            return;
        }
        // Paging stops here: with totalPages 3 and currentPage 3, no request goes out and the
        // layout is told there is no more data.
        if (currentPage >= totalPages) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("dataType", presenter.mDataType);
        // Ids that are empty or the literal "0" are left out of the query rather than sent.
        if (!TextUtils.isEmpty(presenter.mVideoId) && !"0".equals(presenter.mVideoId)) {
            params.put("videoId", presenter.mVideoId);
        }
        if (!TextUtils.isEmpty(presenter.mClipId) && !"0".equals(presenter.mClipId)) {
            params.put("clipId", presenter.mClipId);
        }
        if (!TextUtils.isEmpty(presenter.mPlId) && !"0".equals(presenter.mPlId)) {
            params.put("plId", presenter.mPlId);
        }
        params.put("downloadPage", 2);
        // One past the pages already loaded: after a preload that left currentPage at 1, the
        // request asks for page 2.
        params.put("pageCount", currentPage + 1);
        // DownloadMoreCallback appends the returned rows, advances currentPage and ends the
        // refresh and load-more animations.
        getTaskStarter().setFlag(true).request("https://video-api.example/v12/video/download", params, new DownloadMoreCallback(this));
    }

    /**
     * 绑定预加载数据
     * 全是同步数据操作
     */
    public final void bindPreData() {
        // Only a preloaded entity with a non-empty list is used. It sets totalPages and copies the
        // playlist, clip, domain, definition and series data into the presenter, then rebuilds the
        // rows from scratch. Missing data reports an error event and disables cache-all, leaving
        // totalPages unchanged.
        if (presenter != null && presenter.mOriginEntity != null
                && presenter.mOriginEntity.data != null && presenter.mOriginEntity.data.list != null && !presenter.mOriginEntity.data.list.isEmpty()) {

            totalPages = presenter.mOriginEntity.data.pageTotal;
            presenter.mPlInfo = presenter.mOriginEntity.data.plInfo;
            presenter.mClipInfo = presenter.mOriginEntity.data.clipInfo;
            presenter.mDomains = presenter.mOriginEntity.data.videoDomains;
            presenter.mDefinitions = presenter.mOriginEntity.data.definitionList;
            presenter.mSeriesId = presenter.mOriginEntity.data.seriesId;
            presenter.mDataList.clear();
            for (DownloadListEntity.DataBean.ListBean bean : presenter.mOriginEntity.data.list) {
                // Each row starts as a DownloadItem holding only the server bean.
                DownloadItem item = new DownloadItem();
                item.listBean = bean;
                presenter.mDataList.add(item);
            }
            setDownloadEnabled(true);
            setDownloadList();
        } else {
            UeecReporterUtil.reportEvent603001(0, "离线下载列表界面为异常", UeecReporterUtil.downloadLob());
            setDownloadEnabled(false);
        }
    }

    /**
     * 点击事件
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back finishes the host activity only while attached. The definition label opens the
            // selector. Cache-all and go-to-cache report a click event first, but go-to-cache
            // opens DownloadCachedActivity even without a presenter.
            int id = v.getId();
            if (id == R2.id.flBack) {
                if (getActivity() != null) {
                    getActivity().finish();
                }

            } else if (id == R2.id.tvSelectDefinition) {
                showDefinitionSelector(getActivity());

            } else if (id == R2.id.btnCacheAll) {
                if (presenter != null) {
                    presenter.reportClickEvent(16, null);
                    presenter.dealWithCacheAll();
                }

            } else if (id == R2.id.btnGoCache) {
                if (presenter != null) {
                    presenter.reportClickEvent(20, null);
                }
                DownloadCachedActivity.launch(getActivity());
            }
        }
    };

    /**
     * recyclerview item点击事件
     */
    public CommonAdapter.OnItemClickListener itemClickListener = new CommonAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Negative or out-of-range positions are ignored, so a click that arrives after the
            // list shrank does nothing.
            if (presenter != null && position >= 0 && position < presenter.mDataList.size()) {
                presenter.dealWithClick(presenter.mDataList.get(position));
            }
        }
    };

    /**
     * 弹出清晰度选择框
     */
    public final void showDefinitionSelector(Context context) {
        // Without definitions there is nothing to choose, so no dialog opens. The dialog starts on
        // presenter.mSelectedDefinition. A pick goes to onDefinitionSelect, and closing the dialog
        // posts MSG_DEFINITION_CHANGED, so the rows recheck their definition and cache-all
        // availability after the dialog is gone.
        if (presenter == null || CollectionUtils.isEmpty(presenter.mDefinitions)) {
            return;
        }
        DialogUtils.dismissDialog(definitionDialog);
        definitionDialog = new DefinitionSelectDialog(context, presenter.mDefinitions, presenter.mSelectedDefinition);
        definitionDialog.setListener(new DefinitionSelectDialog.DefinitionSelectListener() {
            @Override
            public void onDefinitionSelected(DownloadListEntity.DataBean.DefinitionListBean item) {
                onDefinitionSelect(item);
            }

            @Override
            public void onDismiss() {
                sendMessage(MSG_DEFINITION_CHANGED);
            }
        });
        definitionDialog.show();
    }

    /**
     * 设置开关状态
     */
    @Override
    public void setDownloadEnabled(boolean enable) {
        // Only the cache-all button is affected; the call does nothing before onInitializeUI has
        // found the button.
        if (cacheAllButton != null) {
            cacheAllButton.setEnabled(enable);
        }
    }

    /**
     * 选中清晰度
     */
    @WithTryCatchRuntime
    private void onDefinitionSelect(DownloadListEntity.DataBean.DefinitionListBean item) {
        // A definition is applied directly when it is not marked paid (needPay other than 1) or
        // the user is a logged-in VIP. Otherwise the purchase dialog opens and the previous
        // selection stays in place.
        if (presenter == null || item == null || isDestroyed()) return;
        UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
        if (item.needPay != 1 || (userInfo != null && userInfo.isLogined() && userInfo.isVIP())) {
            presenter.mSelectedDefinition = item.definition;
            presenter.mSelectedDefinitionName = item.name;
            // The stored traffic download type is capped at 3: definition 4 is stored as 3, while
            // definition 2 stays 2.
            SettingProvider.setTrafficDownloadType(Math.min(presenter.mSelectedDefinition, 3));
            if (definitionView != null) {
                definitionView.setText(item.name);
            }

        } else {
            // The first row with a server bean supplies the clip id used for reporting and for the
            // purchase link; with no such row it stays null.
            String clipId = null;
            if (!CollectionUtils.isEmpty(presenter.mDataList)) {
                for (DownloadItem downloadItem : presenter.mDataList) {
                    if (null != downloadItem && null != downloadItem.listBean) {
                        clipId = downloadItem.listBean.clipId;
                        break;
                    }
                }
            }
            // The purchase dialog being shown is reported with a fixed location code before the
            // dialog opens.
            VipPlayReporter.setClocation("1080");
            VipPlayReporter.create(AppContext.getContext()).reportAudit(AppConstants.isFlagH, DeviceInfo.getVersionName(), DeviceInfo.getDeviceId(), "D_P", presenter.mVideoId, "", clipId,
                    presenter.mPlId, "", presenter.mFstlvlId, "", "show", "0", "", "");
            // The page key is the playlist id when no clip id was passed, otherwise
            // clipId_videoId; for example, clip 12 and video 34 give "12_34".
            VipEventHelper.reportPv(getActivity(), TextUtils.isEmpty(presenter.mClipId) ? presenter.mPlId : (presenter.mClipId + "_" + presenter.mVideoId), 6, "app_dialogpv_play_downloadblue");
            DialogUtils.dismissDialog(buyDialog);
            // When this dialog finishes, BuyPopClickListener opens the purchase page for the clip
            // found above.
            buyDialog = DownloadGuideDialogHelper.showGuideDialog(getActivity(), getTaskStarter(), "download_stream_select_buy_pop", new BuyPopClickListener(this, clipId));
            buyDialog.show();
        }
    }


    // 通知列表状态改变
    @Override
    public void refreshList() {
        // Posted as MSG_UPDATE_CACHING instead of redrawing inline, so the work happens in
        // onHandleMessage and is skipped once the fragment is destroyed.
        sendMessage(MSG_UPDATE_CACHING);
    }


    //刷新列表数据
    public final void setDownloadList() {
        // Full refresh. The presenter runs checkSelectDefinition before the per-row checks, then
        // the row states, row definitions, cache-all switch and caching count are rechecked, and
        // only then is the whole adapter redrawn. MSG_UPDATE_CACHING and MSG_DEFINITION_CHANGED
        // each run a subset of these steps.
        if (presenter != null) {
            presenter.checkSelectDefinition();
            presenter.resetDownloadListState();
            presenter.checkDownloadListDefinition();
            presenter.checkEnableCacheAll();
            presenter.checkCachingCount();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 弹出一键缓存所有确认弹框
     */
    @Override
    public void showCacheAllConfirmDialog(FreeInfoEntity free, int count) {
        // The confirmation text combines the total size of presenter.mCacheDatas at the selected
        // definition with the free space of the current download directory, so the presenter must
        // have filled mCacheDatas before calling.
        if (presenter == null) {
            return;
        }
        long size = 0L;
        // Only download URLs whose definition equals the selected one are counted, and fileSize is
        // parsed as a decimal byte count. For example, two items listing 300000 and 200000 at that
        // definition give 500000, which StorageUtils.formatSize turns into display text.
        for (DownloadItem downloadItem : presenter.mCacheDatas) {
            for (DownloadListEntity.DataBean.ListBean.DownloadUrlBean bean : downloadItem.listBean.downloadUrl) {
                if (presenter.mSelectedDefinition == bean.definition) {
                    size += Long.parseLong(bean.fileSize);
                }
            }
        }
        // A zero total leaves the size part empty instead of showing a zero size.
        String costStorageDesc = size != 0 ? StorageUtils.formatSize(size) : "";
        String prefix1 = getString(R2.string.download_will_cost_storage) + " ";
        String prefix2 = getString(R2.string.download_total_available) + " ";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // 缓存大小
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getActivity().getResources().getColor(R2.color.color_v60_mgtv));
        SpannableString storageString = new SpannableString(costStorageDesc);
        storageString.setSpan(foregroundColorSpan, 0, storageString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Storage info is updated before the current directory is read; with no current directory
        // the available-space text is empty.
        DownloadDirManager2.getInstance().updateStorageInfo();
        DownloadDirInfo downloadDirInfo = DownloadDirManager2.getInstance().getCurDir();
        String availableStorage = downloadDirInfo != null ? downloadDirInfo.availableSizeDesc : "";
        // 可用空间
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getActivity().getResources().getColor(R2.color.color_v60_mgtv));
        SpannableString storageString2 = new SpannableString(availableStorage);
        storageString2.setSpan(foregroundColorSpan2, 0, storageString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 拼接
        spannableStringBuilder.append(prefix1)
                .append(storageString)
                .append(",")
                .append(prefix2)
                .append(storageString2);

        // This click event is reported while the dialog is prepared, before the user answers;
        // cancel and confirm report their own events.
        presenter.reportClickEvent(17, null);

        DialogUtils.dismissDialog(freeDialog);
        // count comes from the presenter and fills the title's format placeholder; it is not
        // derived from the size sum above.
        String title = String.format(getResources().getString(R2.string.download_cache_all_confirm), count);
        freeDialog = new FreeTipDialog(getActivity(), R2.style.FreeDialog, R2.layout.layout_player_free_download_tip_dialog);
        freeDialog.setTitle(title);
        freeDialog.setContent(spannableStringBuilder.toString());
        freeDialog.setCancelText(R2.string.download_cancel);
        freeDialog.setConfirmText(R2.string.start_to_download);
        freeDialog.setListener(new FreeTipDialogListener() {
            @Override
            public void onCancelClick() {
                DialogUtils.dismissDialog(freeDialog);
                // 点击取消的pv
                if (presenter != null) {
                    presenter.reportClickEvent(19, null);
                }
            }

            @Override
            public void onConfirmClick() {
                DialogUtils.dismissDialog(freeDialog);
                // Cache-all is disabled before the tasks are added, so a second tap cannot queue
                // the same items again while it stays disabled.
                if (cacheAllButton != null) {
                    cacheAllButton.setEnabled(false);
                }
                // 添加任务
                if (presenter != null) {
                    presenter.reportClickEvent(18, null);
                    presenter.addAllAvailCacheTask();
                }
            }
        });
    }

    /**
     * 删除弹框
     */
    @Override
    public void showDeleteConfirmDialog(DownloadItem item) {
        // Only items with a server bean and a downloader model carrying task info are handled;
        // anything else is ignored.
        if (null == item || null == item.listBean || null == item.downloadModel || null == item.downloadModel.getDownloadInfo()) {
            return;
        }

        // The purchase dialog and any previous delete dialog are dismissed even when the checks
        // below end up showing no new dialog.
        DialogUtils.dismissDialog(buyDialog);
        DialogUtils.dismissDialog(deleteDialog);
        DownloadTaskInfo dataBean = item.downloadModel.getDownloadInfo();
        // 已经下载完成的处理
        if (4 == dataBean.getStatus().intValue()) {
            ToastUtils.showBottomResourceToast(R2.string.complete_remind_download_list);
            return;
        }

        // Progress as a whole percent, multiplied before dividing so integer division keeps the
        // precision: 512 of 2048 bytes gives 25. A zero total counts as 0 percent. Below 1 percent
        // no dialog is shown at all.
        final long progressDouble = dataBean.getTotalSize() > 0 ? dataBean.getCompleteSize() * 100L / dataBean.getTotalSize() : 0L;
        if (progressDouble >= 1) {
            // The left button keeps the download and only dismisses through DismissingListener;
            // the right button has the presenter delete the task's data and then shows a toast.
            deleteDialog = new ExceptionDialog(getActivity());
            deleteDialog.setListener(new ExceptionDialog.DismissingListener(deleteDialog) {
                @Override
                public void onLeftButtonClicked() {
                    super.onLeftButtonClicked();
                }

                @Override
                public void onRightButtonClicked() {
                    super.onRightButtonClicked();
                    if (null != presenter) {
                        presenter.deleteCacheTaskStuff(item);
                    }
                    ToastUtils.showBottomResourceToast(R2.string.delete_download_tips);
                }
            });
            // progressDouble is joined with "%" before formatting, so 25 appears as "25%" in the
            // title.
            deleteDialog.setTitleText(String.format(mContext.getResources().getString(R2.string.delete_download_tip), String.valueOf(progressDouble + "%")))
                    .setLeftTextRes(R2.string.delete_continue_download)
                    .setRightTextRes(R2.string.dialog_cancel_download);
            deleteDialog.showSafely();
        }
    }

    /**
     * 添加下载时清晰度失败弹框
     */
    @Override
    public void showFreeDefinitionFailedDialogWhenAddDownload() {
        // No dialog is built once the host activity is finishing or destroyed, because a dialog
        // needs a live window.
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogUtils.dismissDialog(freeDialog);
        freeDialog = new FreeTipDialog(mActivity, R2.style.FreeDialog, R2.layout.layout_player_free_download_tip_dialog);
        // The dismiss and cancel listeners show the same added-to-list toast, so the user gets it
        // however the dialog closes.
        freeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ToastUtils.showBottomResourceToast(R2.string.add_to_download_list);
            }
        });
        freeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ToastUtils.showBottomResourceToast(R2.string.add_to_download_list);
            }
        });
        // The cancel button is logged as the Wi-Fi-only choice and just closes the dialog; confirm
        // closes it and opens the traffic download settings. Each choice, and the showing itself,
        // is logged under TAG.
        freeDialog.setListener(new FreeTipDialogListener() {
            @Override
            public void onCancelClick() {
                DialogUtils.dismissDialog(freeDialog);

                // 日志
                LogController.logInfo("20", TAG, StringUtils2.joinWithPipe("showFreeDefinitionFailedDialogOnAddDownload", "onWiFiOnlyClick"));
            }

            @Override
            public void onConfirmClick() {
                DialogUtils.dismissDialog(freeDialog);
                SettingProvider.showTrafficDownloadSetting(getContext());

                // 日志
                LogController.logInfo("20", TAG, StringUtils2.joinWithPipe("showFreeDefinitionFailedDialogOnAddDownload", "onGoSettingClick"));
            }
        });

        // 日志
        LogController.logInfo("20", TAG, StringUtils2.joinWithPipe("showFreeDefinitionFailedDialogOnAddDownload", "---show---"));
    }

    @Override
    public void showFreeNotOrderedDialogBeforeDownload(List<DownloadItem> data) {
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        DialogUtils.dismissDialog(freeDialog);
        freeDialog = new FreeTipDialog(getActivity(), R2.style.FreeDialog, R2.layout.layout_player_free_download_tip_dialog);
        freeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ToastUtils.showBottomResourceToast(R2.string.add_to_download_list);
            }
        });
        freeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ToastUtils.showBottomResourceToast(R2.string.add_to_download_list);
            }
        });
        freeDialog.setListener(new FreeTipDialogListener() {
            @Override
            public void onCancelClick() {
                DialogUtils.dismissDialog(freeDialog);

                // 日志
                LogController.logInfo("20", TAG, StringUtils2.joinWithPipe("showFreeNotOrderedDialogBeforeDownload", "onWiFiOnlyClick"));
            }

            @Override
            public void onConfirmClick() {
                DialogUtils.dismissDialog(freeDialog);
                SettingProvider.showTrafficDownloadSetting(getContext());

                // 日志
                LogController.logInfo("20", TAG, StringUtils2.joinWithPipe("showFreeNotOrderedDialogBeforeDownload", "onGoSettingClick"));
            }
        });

        // 日志
        LogController.logInfo("20", TAG, StringUtils2.joinWithPipe("showFreeNotOrderedDialogBeforeDownload", "---show---"));
    }

    @Override
    public void showFreeNotOrderedDialogBeforeDownload(DownloadItem item) {
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogUtils.dismissDialog(freeDialog);
        freeDialog = new FreeTipDialog(getActivity(), R2.style.FreeDialog, R2.layout.layout_player_free_download_tip_dialog);
        freeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ToastUtils.showBottomResourceToast(R2.string.add_to_download_list);
            }
        });
        freeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ToastUtils.showBottomResourceToast(R2.string.add_to_download_list);
            }
        });
        freeDialog.setListener(new FreeTipDialogListener() {
            @Override
            public void onCancelClick() {
                DialogUtils.dismissDialog(freeDialog);

                // 日志
                LogController.logInfo("20", TAG, StringUtils2.joinWithPipe("showFreeNotOrderedDialogBeforeDownload", "onWiFiOnlyClick"));
            }

            @Override
            public void onConfirmClick() {
                DialogUtils.dismissDialog(freeDialog);
                SettingProvider.showTrafficDownloadSetting(getContext());

                // 日志
                LogController.logInfo("20", TAG, StringUtils2.joinWithPipe("showFreeNotOrderedDialogBeforeDownload", "onGoSettingClick"));
            }
        });

        // 日志
        LogController.logInfo("20", TAG, StringUtils2.joinWithPipe("showFreeNotOrderedDialogBeforeDownload", "---show---"));
    }

    //弹出下载会员引导弹框
    @Override
    public void showVipDownloadDialog(DownloadListEntity.DataBean.ListBean item, final int vipType) {
        // videoId and clipId are captured when the dialog is built and are not read again from
        // item on finish.
        final String videoId = item.videoId;
        final String clipId = item.clipId;
        DialogUtils.dismissDialog(buyDialog);
        // vipType selects the location code and the ftype appended to the purchase URL: 0 uses
        // ftype=6 and 1 uses ftype=10. Any other value finishes without navigating.
        buyDialog = DownloadGuideDialogHelper.showGuideDialog(getActivity(), getTaskStarter(), "download_video_select_buy_pop", new DownloadDismissCallback() {
            @Override
            public void onFinish() {
                String url;
                if (vipType == 0) {
                    VipPlayReporter.setClocation("80602");
                    url = getMPPOpenVIPUrl(DeviceInfo.getUserId(), videoId, clipId) + "&ftype=6";
                    new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", url).build().navigateFrom(getActivity());
                } else if (vipType == 1) {
                    VipPlayReporter.setClocation("81081");
                    url = getMPPOpenVIPUrl(DeviceInfo.getUserId(), videoId, clipId) + "&ftype=10";
                    new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", url).build().navigateFrom(getActivity());
                }
            }
        });
        buyDialog.show();
    }

    /**
     * 拼接开通vip跳转的链接
     */
    public final String getMPPOpenVIPUrl(String uuid, String videoId, String clipId) {
        // Reads presenter.mPlId and presenter.mFstlvlId, so presenter must be non-null;
        // BuyPopClickListener checks this before calling. The play type is set to "0" before the
        // URL is built, and callers append their own ftype parameter.
        VipPlayReporter reporter = VipPlayReporter.create(AppContext.getContext());
        reporter.setPlayType("0");
        return reporter.buildPlayUrlSimple(uuid, AppConstants.isFlagH, DeviceInfo.getVersionName(), DeviceInfo.getDeviceId(), "D_P", videoId, "", clipId,
                presenter.mPlId, "", presenter.mFstlvlId, "", "vip", "0", "", "");
    }

    @Override
    public void updateCachingCount(int count) {
        // A count of 0 hides the badge; any other value, including a negative one, is shown as
        // text.
        if (null != cacheCountView) {
            if (count == 0)
                cacheCountView.setVisibility(View.GONE);
            else {
                cacheCountView.setText(String.valueOf(count));
                cacheCountView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新清晰度标签
     */
    @Override
    public void showToast(String definitionName) {
        // Sets the definition label to the given name; no toast is shown here.
        if (null != definitionView) {
            definitionView.setText(definitionName);
        }
    }

    /**
     * 展示离线广告
     */
    @Override
    public void showTip(String id) {
        // Defers the ad through MSG_SHOW_AD; onHandleMessage drops empty ids and any message that
        // arrives after destruction.
        sendMessage(MSG_SHOW_AD, id);
    }

    /**
     * 展示离线广告
     */
    public final void showOfflineAd(String id) {
        // The SDK flags take the current area's code, or 0 when no area is set. The id string is
        // parsed into the ad type, and the ad is bound only when the SDK returns a loader.
        MgmiSdk.getInstance().setFlags(AreaManager.getInstance().getCurrentArea() == null ? 0 : AreaManager.getInstance().getCurrentArea().areaCode);
        AdView adView = new AdsRequest2()
                .withTag("ADS_TYPE_DOWNLOADING_OFFLINEAD") // 广告类型
                .setAdConfig(new AdRequest2()
                                .setAdType(ParseUtils.parseInt(id))
                );
        AdPlayerController adsLoader = MgmiSdk.getInstance().createAdsLoader(mActivity, adView);
        if (adsLoader != null) {
            adsLoader.bindAd(adView);
        }
    }

    public String getSelectBannerId() {
        return "download_video_select_banner";
    }

    /**
     * 消息通知
     */
    @Override
    public void onHandleMessage(Message msg) {
        // Messages still queued when the fragment is destroyed are dropped, after the base class
        // has handled them.
        super.onHandleMessage(msg);
        if (isDestroyed()) {
            return;
        }
        switch (msg.what) {
            // Rechecks the caching count, row states and row definitions; unlike setDownloadList
            // it leaves the selected definition and the cache-all switch alone.
            case MSG_UPDATE_CACHING:
                if (presenter != null) {
                    presenter.checkCachingCount();
                    presenter.resetDownloadListState();
                    presenter.checkDownloadListDefinition();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            // Only the row definitions and cache-all availability are rechecked after the
            // definition dialog closes.
            case MSG_DEFINITION_CHANGED:
                if (presenter != null) {
                    presenter.checkDownloadListDefinition();
                    presenter.checkEnableCacheAll();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_SHOW_AD:
                String id = (String) msg.obj;
                if (!TextUtils.isEmpty(id)) {
                    showOfflineAd(id);
                }
                break;
            case MSG_CHECK_CACHE_ALL:
                if (presenter != null) {
                    presenter.checkEnableCacheAll();
                }
                break;
            // Redraws only the first row whose videoId equals the task's video id as a decimal
            // string; for example, task id 123 matches "123" but not "0123". Meeting a row without
            // a server bean before a match ends the search with no redraw. With no match, the
            // whole list is redrawn. The early returns above skip both kinds of redraw.
            case MSG_DOWNLOAD_UPDATE:
                if (adapter == null || presenter == null || presenter.mDataList.isEmpty()) {
                    return;
                }
                DownloadModel downloadModel = (DownloadModel) msg.obj;
                if (downloadModel == null) {
                    return;
                }
                DownloadTaskInfo taskInfo = downloadModel.getDownloadInfo();
                if (taskInfo == null) {
                    return;
                }
                Integer ottId = taskInfo.getVideoId();
                if (ottId == null) {
                    return;
                }
                for (int i = 0; i < presenter.mDataList.size(); i++) {
                    DownloadListEntity.DataBean.ListBean listBean = presenter.mDataList.get(i).listBean;
                    if (listBean == null) {
                        return;
                    }
                    if (String.valueOf(ottId).equals(listBean.videoId)) {
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 对downloader框架注册监听
     */
    public static final class WeakDownloadListener implements DownloadStore {

        /**
         * Each callback that reads this reference returns quietly once the fragment has been
         * collected.
         */
        public WeakReference<DownloadListFragment> fragmentRef;

        public WeakDownloadListener(DownloadListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void add(DownloadModel downloadModel) {
            if (null == fragmentRef) {
                return;
            }
            DownloadListFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }
            // Adding a task refreshes at once, and a second message rechecks cache-all 500 ms
            // later.
            fragment.sendMessage(MSG_UPDATE_CACHING);
            fragment.sendMessageDelayed(Message.obtain(null, MSG_CHECK_CACHE_ALL), 500L);
        }


        @Override
        public void complete(DownloadModel downloadModel) {
            // Anything thrown here is caught and sent to the crash handler instead of propagating
            // back into the downloader.
            try {
                if (null == fragmentRef) {
                    return;
                }
                DownloadListFragment fragment = fragmentRef.get();
                if (null == fragment) {
                    return;
                }
                fragment.sendMessage(MSG_UPDATE_CACHING);
            } catch (Throwable e) {
                e.printStackTrace();
                MgtvCrashHandler.getInstance().sendCustomError(e);
            }
        }

        @Override
        public void remove(DownloadModel downloadModel) {

        }

        @Override
        public void update(DownloadModel downloadModel) {
            if (null == fragmentRef) {
                return;
            }
            DownloadListFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }
            // The model travels in the message, so MSG_DOWNLOAD_UPDATE can redraw only the
            // matching row.
            fragment.sendMessage(MSG_DOWNLOAD_UPDATE, downloadModel);
        }

    }
}
