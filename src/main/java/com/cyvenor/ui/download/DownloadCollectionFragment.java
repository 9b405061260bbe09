/*
 * Shows the finished (cached) downloads as a list in which downloads of certain data types are
 * grouped by collectionId and others stand alone. It also shows a summary of downloads still in
 * progress, free storage and an ad banner. onResume and the MSG_INIT_DATA message both run
 * initData, which reads the download list from DownloaderManager and rebuilds the collections, the
 * selectedItems map and a new adapter, so selections do not survive a rebuild. A weakly held
 * download listener turns progress and completion events into handler messages, and isActive
 * suppresses those events while the user is editing. Edit mode, selection and deletion state is
 * shared with CollectionItemClickListener through package-private fields.
 */
package com.cyvenor.ui.download;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.framework.animation.interpolator.ease.EaseQuadOutInterpolator;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.database.dao3.WatchRecord;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ActivityUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.ConfirmDialog2;
import com.rallerel.imgo.widget.SimpleAnimationListener;
import com.teltenix.ads.api.banner.AdBannerHandle;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.net.entity.DownloadTaskEntity;
import com.cyvenor.offline.DownloadModel;
import com.cyvenor.offline.DownloadRemoveCallback;
import com.cyvenor.offline.DownloaderListener;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.offline.cache.DownloadDirInfo;
import com.cyvenor.offline.cache.DownloadDirManager;
import com.cyvenor.personalcenter.record.LocalPlayRecordHelper;
import com.cyvenor.ui.browser.schema.HwSchemaManager;
import com.cyvenor.ui.download.adapter.DownloadCollectionAdapter;
import com.cyvenor.ui.download.bean.Collection;
import com.cyvenor.ui.download.presenter.DownloadCollectionPresenter;
import com.cyvenor.ui.download.presenter.DownloadCollectionView;
import com.cyvenor.widget.WaveLoadingView;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已缓存内容(合集)列表Fragment
 */
public class DownloadCollectionFragment extends BaseFragment2 implements DownloadCollectionView {

    /** 初始化数据 */
    public static final int MSG_INIT_DATA = 1;
    /** 更新存储空间状态 */
    public static final int MSG_STORAGE_STATUS = 2;
    /** 更新缓存下载速率 */
    public static final int MSG_CACHING_SPEED = 3;
    private static final String TAG = "DCollectionFragment";

    @BindView(com.cyvenor.live.R.id.llBackView)
    public LinearLayout llBackView;

    @BindView(com.teltenix.R.id.tvRight)
    public TextView tvRight;

    @BindView(R.id.rlAdLayout)
    public RelativeLayout rlAdLayout;


    @BindView(R.id.tvStorageStatus)
    public TextView tvStorageStatus;

    @BindView(R.id.btnSelectAll)
    public TextView btnSelectAll;

    @BindView(R.id.rvList)
    public MGRecyclerView mRecyclerView;

    @BindView(R.id.rlFooter)
    public RelativeLayout rlFooter;

    @BindView(R.id.llIntoCaching)
    public RelativeLayout llIntoCaching;

    @BindView(R.id.tvCachingNum)
    public TextView tvCachingNum;

    @BindView(R.id.tvCachingSpeed)
    public TextView tvCachingSpeed;

    @BindView(R.id.wave_loadingview)
    public WaveLoadingView loadingview;

    // 编辑状态下的删除按钮
    @BindView(R.id.btnDelete)
    public TextView btnDelete;

    @BindView(R.id.llDelete)
    public LinearLayout llDelete;

    private static final int LOADER_ID = 9000075;


    /**
     * Recreated by every initData call; the item click listener and the edit-mode animation call
     * into it.
     */
    DownloadCollectionAdapter adapter;
    /**
     * One boolean per row, keyed by collectionId for groups and by videoId (or -1) for single
     * videos, so both kinds of id share one key space.
     */
    SparseBooleanArray selectedItems;
    /**
     * Each removal drops any pending storage update and posts a new one 100 ms later, so a batch
     * of removals refreshes the free-space text once.
     */
    private DownloadRemoveCallback deleteCallback;
    private CollectionDownloadListener downloadListener;
    private CommonDialog fileMissingDialog;
    private ConfirmDialog2 deleteTipDialog;
    /**
     * Lookup used only while grouping in initData to find an existing group for a collectionId.
     */
    private HashMap<Integer, Collection> collectionsById;
    private Map<Integer, WatchRecord> favoriteMap;
    /**
     * videoId to info for finished downloads that already have a play record; a video found here,
     * or in favoriteMap, does not mark its group as new.
     */
    private Map<Integer, DownloadInfo> cachedDownloadInfos;
    /**
     * The full list from the manager; cachingModels and cachedModels split it into entries with a
     * status other than 4 and entries with status 4.
     */
    private List<DownloadModel> downloadModels = null;
    private List<DownloadModel> cachingModels = null;
    private List<DownloadModel> cachedModels = null;

    @TrackedField     //footer的目标高度值，这时候已经是换算过的实际像素值
    private int footerHeightPx;

    // 本地媒资, 包括分集和合集
    List<Collection> collections = null;
    @TrackedField      //编辑模式标志
    boolean editMode = false;
    @TrackedField      //全选状态
    private boolean allSelected = false;

    /**
     * Cleared in edit mode and in onDestroy; the download listener does nothing while it is false,
     * so a background rebuild cannot wipe the user's selection mid-edit.
     */
    @TrackedField
    boolean isActive = true;

    private DownloadCollectionPresenter presenter;

    @Override
    @Nullable
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it already exists when onInitializeData asks it to load the ad.
        presenter = new DownloadCollectionPresenter(this);
    }

    @Override
    protected void onInitializeUI(View root, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(root, savedInstanceState);

        // 关闭item变化动画
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        footerHeightPx = ScreenUtil.dip2px(getActivity(), 49.0F);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));

        tvRight.setVisibility(View.VISIBLE);
        MLog.i("20",TAG,"init ui :");
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        deleteCallback = new DownloadRemoveCallback() {
            @Override
            public void onRemove(int ner, DownloadTaskEntity downloadInfo) {
                removeMessages(DownloadCollectionFragment.MSG_STORAGE_STATUS);
                sendEmptyMessageDelayed(MSG_STORAGE_STATUS, 100L);
            }
        };

        if (presenter != null) {
            // The presenter answers through showAdView or hideAdView.
            presenter.loadAd(LOADER_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // initData reads the local download database, so a SQLiteException here is shown as a
            // toast and does not end the screen.
            initData();
        } catch (SQLiteException e) {
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_INIT_DATA:
                // Posted by the listener when a download completes, so a newly finished item moves
                // from the caching summary into the list.
                initData();
                break;
            case MSG_STORAGE_STATUS:
                updateStorageStatus();
                break;
            case MSG_CACHING_SPEED:
                // Posted on each progress update; it refreshes only the speed text and does not
                // rebuild the list.
                updateCachingSpeed();
                break;
            default:
                // do nothing
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The wave animation runs only while downloads are active and the screen is visible;
        // updateCachingStatus restarts it.
        loadingview.stopWave();
    }

    @Override
    public void onStop() {
        super.onStop();
        loadingview.stopWave();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting isActive false first means any event already in flight is dropped before the
        // listener is unregistered.
        isActive = false;
        if (downloadListener != null) {
            DownloaderManager.getInstance().removeDownloaderListener(downloadListener);
            downloadListener = null;
        }
    }

    @OnClick({
            R.id.btnDelete,
            R.id.btnSelectAll,
            com.cyvenor.live.R.id.llBackView,
            R.id.llIntoCaching,
            com.teltenix.R.id.tvRight
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case com.cyvenor.live.R.id.llBackView:
                // Clears a pending scheme and then finishes the host activity only if it is
                // present and not already destroyed.
                HwSchemaManager.getInstance().clearPendingScheme();
                FragmentActivity activity = getActivity();
                if (!ActivityUtil.isDestroyed(activity) && activity != null) {
                    activity.finish();
                }
                break;
            case R.id.btnSelectAll:
                toggleSelectAll();
                // toggleSelectAll has already flipped allSelected, and the recount then sets the
                // delete count and may set allSelected again from the real count.
                refreshSelectionState();
                break;
            case R.id.btnDelete:
                // false asks for confirmation first when a selected group holds new content.
                deleteSelectedDownloads(false);
                break;
            case R.id.llIntoCaching:
                startActivity(new Intent(getActivity(), DownloadCachingActivity.class));
                break;
            case com.teltenix.R.id.tvRight:
                toggleEditMode();
                break;
            default:
                // do nothing
                break;
        }
    }

    @WithTryCatchRuntime
    private void initData() {
        if (downloadListener == null) {
            // Registered only once; the null check stops repeated resumes from adding duplicate
            // listeners, and onDestroy unregisters it.
            downloadListener = new CollectionDownloadListener(this);
            DownloaderManager.getInstance().addDownloaderListener(downloadListener);
            if (!isActive) {
                isActive = true;
            }
        }

        // Storage text is refreshed first so it is current even when the list turns out empty.
        updateStorageStatus();
        downloadModels = DownloaderManager.getInstance().getDownloadList();
        favoriteMap = LocalPlayRecordHelper.getLocalPlayRecords();
        if (favoriteMap == null) {
            favoriteMap = new HashMap<>();
        }

        cachedModels = new ArrayList<>();
        cachingModels = new ArrayList<>();

        selectedItems = new SparseBooleanArray();
        collections = new ArrayList<>();
        collectionsById = new HashMap<>();
        cachedDownloadInfos = new HashMap<>();

        // First pass collects finished, already-played downloads, so the second pass can check any
        // vid against them whatever the order of the list.
        for (int i = 0; i < downloadModels.size(); i++) {
            DownloadInfo info = downloadModels.get(i).getDownloadInfo();
            if (info != null && info.getStatus() == 4 && info.getPlayRecord() != null) {
                cachedDownloadInfos.put(info.videoId, info);
            }
        }

        for (int i = 0; i < downloadModels.size(); i++) {
            DownloadInfo info = downloadModels.get(i).getDownloadInfo();

            // Status 4 marks a cached entry; every other status counts toward the caching summary
            // and is left out of the list.
            if (info.getStatus() != 4) {
                // 不属于已缓存模型
                cachingModels.add(downloadModels.get(i));
                continue;
            }
            cachedModels.add(downloadModels.get(i));

            int dataType = 0;
            int collectionId = -1;
            int vid = -1;

            dataType = info.getDataType() == null ? 0 : info.getDataType();
            collectionId = info.getCollectionId() == null ? -1 : info.getCollectionId();
            vid = info.getVideoId() == null ? -1 : info.getVideoId();

            // Data types 1, 2, 3, 9 and 12 are merged into one row per collectionId, and any other
            // type gets its own row keyed by videoId.
            switch (dataType) {
                case 1:
                case 2:
                case 3:
                case 9:
                case 12:
                    // A video counts as seen if it has a local play record or is a finished
                    // download with a play record; an unseen video marks its group as new.
                    boolean isHistory = favoriteMap.containsKey(vid) || cachedDownloadInfos.containsKey
                            (vid);
                    // The first download of a collectionId creates the group and takes its name,
                    // image and ids from that download.
                    if (!collectionsById.containsKey(collectionId)) {
                        Collection collection = new Collection();
                        collection.dataType = dataType;
                        collection.collectionId = collectionId;
                        collection.clipId = info.getClipId();
                        collection.plId = info.getPlId();
                        collection.name = info.getName();
                        collection.img = info.getImg();
                        collection.count = 1;
                        collection.hasNew = !isHistory ;
                        collections.add(collection);
                        collectionsById.put(collection.collectionId, collection);
                        selectedItems.put(collection.collectionId, false);
                    } else {
                        Collection collection = collectionsById.get(collectionId);
                        // 类型为2的合集中出现类型1时，统一改为1
                        if (dataType == 1 && collection.dataType == 2) {
                            collection.dataType = dataType;
                        }
                        collection.count++;
                        // hasNew becomes true if any member is unseen and is never reset by later
                        // seen members.
                        collection.hasNew |= !isHistory;
                    }
                    break;
                default:
                    collections.add(new Collection(downloadModels.get(i)));
                    selectedItems.put(vid, false);
                    break;
            }
        }

        updateCachingStatus();
        // The adapter gets the current editMode and the same selectedItems instance, so toggles
        // made by the click listener show without passing state again.
        adapter = new DownloadCollectionAdapter(getActivity(), collections, favoriteMap, editMode, selectedItems);
        adapter.setCachedMode(true);
        mRecyclerView.setAdapter(adapter);
        // Resets the delete count and select-all label for the fresh, empty selection.
        refreshSelectionState();
        adapter.setOnItemClickListener(itemClickListener);

        MLog.i("20",TAG,String.format("Init CachedCount(%1$s) CachingCount(%2$s)", collections.size(), cachingModels.size()));
    }

    /** 更新“正在缓存”模块的显示 */
    private void updateCachingStatus() {
        // With nothing in progress the caching block is hidden and the wave stopped.
        if (cachingModels == null || cachingModels.isEmpty()) {
            loadingview.stopWave();
            llIntoCaching.setVisibility(View.GONE);
            return;
        }

        llIntoCaching.setVisibility(View.VISIBLE);
        tvCachingNum.setText(String.format(getString(R.string.download_x_caching),
                cachingModels.size()));

        DownloadModel model = null;
        // The speed shown is that of the first model that is downloading; if none is, the block
        // reads paused.
        for (DownloadModel model2 : cachingModels) {
            if (model2.isDownloading()) {
                model = model2;
                break;
            }
        }
        if (model == null || model.getDownloadInfo() == null) {
            tvCachingSpeed.setText(getString(R.string.download_paused));
            loadingview.stopWave();
            return;
        }

        loadingview.startWave();
        DownloadInfo info = model.getDownloadInfo();
        // The normal and VIP speeds are summed, with nulls as 0, to give the total in the label.
        String speedDesc = DownloadInfo.formatSpeed((info.speed != null ? info.speed : 0) + (info.vipSpeed != null ?
                info.vipSpeed : 0));

        if (info.vipSpeed != null && info.vipSpeed > 0) {
            String speedLable = mContext.getString(R
                    .string.download_vip_accelerate_speed, speedDesc, DownloadInfo.formatSpeed(info.vipSpeed));
            // The part from "+" to just before the last character is colored; for example, with
            // "+" at index 5 in a 12-character label, characters 5 to 10 are colored.
            int idx = speedLable.indexOf("+");
            if (idx >= 0) {
                SpannableString span = new SpannableString(speedLable);
                span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.teltenix.R.color
                        .color_v60_vip)), idx, span
                        .length() - 1, 0x12);
                tvCachingSpeed.setText(span);
                return;
            }
        }

        // Used when there is no VIP speed or the formatted label has no "+".
        tvCachingSpeed.setText(String.format("(%1$s)", speedDesc));
    }

    // 更新缓存速率
    private void updateCachingSpeed() {
        // Works on the cachingModels from the last initData and does not touch visibility or the
        // wave.
        if (cachingModels == null || cachingModels.isEmpty()) {
            return;
        }
        tvCachingNum.setText(String.format(getString(R.string.download_x_caching),
                cachingModels.size()));

        DownloadModel model = null;
        for (DownloadModel model2 : cachingModels) {
            if (model2.isDownloading()) {
                model = model2;
                break;
            }
        }
        // The second isDownloading check also covers a model that stops between the loop and this
        // line.
        if (model == null || model.getDownloadInfo() == null || !model.isDownloading()) {
            tvCachingSpeed.setText(getString(R.string.download_paused));
            return;
        }

        DownloadInfo info = model.getDownloadInfo();
        int speed = info.speed == null ? 0 : info.speed;
        // 开启了加速，拆分展示
        if (DownloaderManager.expressSwitch == 1 && (UserManager.isVip() || DownloaderManager.expressEnabled)) {
            int vipSpeed = info.vipSpeed == null ? 0 : info.vipSpeed;
            String speedLable = mContext.getString(R
                    .string.download_vip_accelerate_speed, DownloadInfo.formatSpeed(speed), DownloadInfo
                    .formatSpeed(vipSpeed));
            int idx = speedLable.indexOf("+");
            if (idx >= 0) {
                SpannableString span = new SpannableString(speedLable);
                span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.teltenix.R.color
                        .color_v60_vip)), idx, span
                        .length() - 1, 0x12);
                tvCachingSpeed.setText(span);
                return;
            }
        }

        tvCachingSpeed.setText(String.format("(%1$s)", DownloadInfo.formatSpeed(speed)));
    }

    /**
     * Counts selected rows with the same keys as the click listener, updates the delete button
     * count, and sets allSelected only when every row is selected.
     */
    final void refreshSelectionState() {
        int checkedCount = 0;
        for (Collection collection : collections) {
            if (collection.single == null) {
                if (selectedItems.get(collection.collectionId)) {
                    checkedCount++;
                }
            } else {
                DownloadInfo info = collection.single.getDownloadInfo();
                if (info == null) {
                    continue;
                }
                // Single videos are looked up by videoId, with null as -1, and rows without info
                // are skipped and never counted.
                if (selectedItems.get(info.videoId == null ? -1 : info.videoId)) {
                    checkedCount++;
                }
            }
        }

        if (checkedCount == 0) {
            btnDelete.setText(getString(R.string.download_delete));
        } else {
            btnDelete.setText(getString(R.string.download_delete) + "("
                    + checkedCount + ")");
        }

        // 全选状态
        if (checkedCount == collections.size()) {
            btnSelectAll.setText(getString(R.string.download_cancel_all));
            allSelected = true;
        } else {
            btnSelectAll.setText(getString(R.string.download_select_all));
            allSelected = false;
        }
    }

    /** 删除所有选中的下载项 */
    private void deleteSelectedDownloads(boolean confirmed) {
        // 对于有新增的分组弹窗再次确认
        if (!confirmed) {
            // Any selected group with hasNew shows a confirm dialog and stops; its delete button
            // calls this method again with confirmed true.
            for (Collection collection : collections) {
                if (selectedItems.get(collection.collectionId) && collection.hasNew) {
                    // Dismisses any earlier tip dialog first, so repeated taps do not stack
                    // dialogs.
                    DialogUtils.dismiss(deleteTipDialog);
                    deleteTipDialog = new ConfirmDialog2(getActivity());
                    deleteTipDialog.setContent(R.string.download_delte_new_tip);
                    deleteTipDialog.setPositiveButton(R.string.download_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.dismiss(deleteTipDialog);
                            deleteSelectedDownloads(true);
                        }
                    });
                    deleteTipDialog.setNegativeButton(R.string.download_wait_and_see, new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.dismiss(deleteTipDialog);
                        }
                    });
                    return;
                }
            }
        }

        List<DownloadModel> itemsToDelete = new ArrayList<>();
        List<Collection> collectionsToDelete = new ArrayList<>();

        // A selected group expands to every cached model with its collectionId; a selected single
        // adds its own model. Each processed key is removed from selectedItems.
        for (Collection collection : collections) {
            if (collection.single == null) {
                if (selectedItems.get(collection.collectionId)) {
                    for (DownloadModel model : cachedModels) {
                        DownloadInfo info2 = model.getDownloadInfo();
                        if (info2 == null) {
                            continue;
                        }
                        int id = info2.collectionId == null ? -1 : info2.collectionId;
                        if (id != collection.collectionId) {
                            continue;
                        }
                        itemsToDelete.add(model);
                    }
                    selectedItems.delete(collection.collectionId);
                    collectionsToDelete.add(collection);
                }
            } else {
                DownloadInfo info = collection.single.getDownloadInfo();
                if (info == null) {
                    continue;
                }
                int vid = info.getVideoId() == null ? -1 : info.getVideoId();
                if (selectedItems.get(vid)) {
                    itemsToDelete.add(collection.single);
                    selectedItems.delete(vid);
                    collectionsToDelete.add(collection);
                }
            }
        }

        // Nothing selected means no delete call is made and a toast is shown.
        if (itemsToDelete.size() <= 0) {
            ToastUtils.show(com.rallerel.player.R.string.toast_select_empty);
            return;
        }

        // The local lists are trimmed before the manager delete, so the redraw below no longer
        // shows the removed rows.
        collections.removeAll(collectionsToDelete);
        cachedModels.removeAll(itemsToDelete);
        downloadModels.removeAll(itemsToDelete); // 删除缓存时下载列表也要删除
        DownloaderManager.getInstance().deleteDownloadList(itemsToDelete, deleteCallback);
        btnDelete.setText(getString(R.string.download_delete));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Leaves edit mode once the delete is started, which also resets every remaining selection
        // to false.
        toggleEditMode();

        // 缓存列表为空, 通知上层更新
        if (cachedModels.isEmpty() && cachingModels.isEmpty()) {
            ((DownloadListFragment) getParentFragment()).onDownloadListEmpty();
        }
    }

    private void toggleSelectAll() {
        // With no cached models there is nothing to select, and the label and flag stay as they
        // are.
        if (cachedModels.isEmpty()) {
            return;
        }
        for (Collection collection : collections) {
            // Writes the opposite of the current allSelected to every row, so one tap either
            // selects all or clears all.
            selectedItems.put(collection.getId(), !allSelected);
        }

        if (allSelected) {
            btnSelectAll.setText(getString(R.string.download_select_all));
        } else {
            btnSelectAll.setText(getString(R.string.download_cancel_all));
        }

        // Flipped after the label is set, because the label choice depends on the old value.
        allSelected = !allSelected;

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Flips editMode, swaps the title button's text and color, clears all selections and runs the
     * footer/list animation, which also passes the mode to the adapter.
     */
    private void toggleEditMode() {
        if (editMode) {
            editMode = false;
            tvRight.setText(R.string.play_record_edit);
            tvRight.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_app_main));
        } else {
            editMode = true;
            tvRight.setTextColor(getResources().getColor(com.teltenix.R.color
                    .skin_color_title_text_primary));
            tvRight.setText(getString(R.string.download_cancel));
        }

        for (Collection collection : collections) {
            selectedItems.put(collection.getId(), false);
        }
        animateEditMode();
    }

    private void updateStorageStatus() {
        // Fallback text shown when DownloadDirManager returns no directory info.
        String desc = "获取缓存路径失败";
        // 更新一次
        DownloadDirManager.getInstance().refresh();
        DownloadDirInfo info = DownloadDirManager.getInstance().getDirInfo();
        if (info != null) {
            desc = String.format(getString(R.string.current_can_use), info.availableSizeDesc,
                    info.totalSizeDesc);
        }
        if (tvStorageStatus != null) {
            tvStorageStatus.setText(desc);
        }
    }

    private void animateEditMode() {
        // 42 dp, the horizontal distance the list slides from when the mode changes.
        int footerHeight = ScreenUtil.dip2px(getActivity(), 42.0F);
        adapter.setEditMode(editMode);

        if (editMode) {
            // Turning isActive off here keeps download events from rebuilding the list while rows
            // are being selected.
            isActive = false;
            rlFooter.setVisibility(View.GONE);
            // The delete bar slides up from one full height below its place to its place, and
            // becomes visible as the slide starts.
            TranslateAnimation screenAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            screenAnim.setDuration(200);
            screenAnim.setStartTime(150);
            screenAnim.setInterpolator(new AccelerateInterpolator(0.5f));
            screenAnim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    llDelete.setVisibility(View.VISIBLE);
                }
            });
            llDelete.startAnimation(screenAnim);

            // The list slides in from 42 dp to the left to show the change of mode.
            TranslateAnimation listAnim = new TranslateAnimation(-footerHeight, 0, 0, 0);
            listAnim.setInterpolator(new EaseQuadOutInterpolator());
            listAnim.setDuration(200);

            if (mRecyclerView != null) {
                mRecyclerView.startAnimation(listAnim);
            }

            btnDelete.setText(getString(R.string.download_delete));
            btnSelectAll.setText(getString(R.string.download_select_all));

        } else {
            // Events may refresh the list again once edit mode ends.
            isActive = true;
            // The delete bar slides down by its own height, and only when the slide ends is it
            // hidden and the caching footer shown again, so the two do not overlap during the
            // move.
            TranslateAnimation screenAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
            screenAnim.setDuration(200);
            screenAnim.setStartTime(150);
            screenAnim.setInterpolator(new AccelerateInterpolator(0.5f));
            screenAnim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    DialogUtils.setVisibility(llDelete, View.GONE);
                    DialogUtils.setVisibility(rlFooter, View.VISIBLE);
                }
            });
            llDelete.startAnimation(screenAnim);

            TranslateAnimation listAnim = new TranslateAnimation(footerHeight, 0, 0, 0);
            listAnim.setInterpolator(new EaseQuadOutInterpolator());
            listAnim.setDuration(200);

            if (mRecyclerView != null) {
                mRecyclerView.startAnimation(listAnim);
            }
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_download_collection;
    }

    /**
     * One listener for the fragment's life, set on each new adapter that initData creates.
     */
    CollectionItemClickListener itemClickListener = new CollectionItemClickListener
            (DownloadCollectionFragment.this);

    /**
     * Static with a weak reference, so the manager's listener list does not keep the fragment
     * reachable; events only post handler messages for the fragment to act on.
     */
    private static class CollectionDownloadListener implements DownloaderListener {
        private WeakReference<DownloadCollectionFragment> fragmentRef;

        public CollectionDownloadListener(DownloadCollectionFragment fg) {
            fragmentRef = new WeakReference<>(fg);
        }

        @Override
        public void add(DownloadModel model) {

        }

        @Override
        public void update(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }
            DownloadCollectionFragment fragment = fragmentRef.get();
            // Drops events once the fragment is gone, detached, destroyed or not yet given an
            // adapter.
            if (fragment == null || !fragment.isAdded() || fragment.isDestroyed() || fragment.adapter ==
                    null) {
                return;
            }
            // Skips the speed refresh when there is no download list or the user is editing.
            if (ListUtil.isEmpty(fragment.downloadModels) || !fragment.isActive) {
                return;
            }
            fragment.sendEmptyMessage(MSG_CACHING_SPEED);
        }

        @Override
        public void complete(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }
            DownloadCollectionFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAdded() || fragment.isDestroyed()) {
                return;
            }
            if (!fragment.isActive) {
                return;
            }
            // 刷新页面
            fragment.sendEmptyMessage(MSG_INIT_DATA);
        }

        @Override
        public void onDownloadRemoved(DownloadModel model) {

        }
    }

    /**
     * Confirming removes the model from the local lists and its single-video row, then asks the
     * manager to delete it by videoId; cancelling only closes the dialog.
     */
    void showFileNotExistDialog(final DownloadModel model) {
        if (model == null || model.getDownloadInfo() == null) {
            return;
        }
        // 视频文件不存在时提示用户
        DialogUtils.dismiss(fileMissingDialog);
        fileMissingDialog = new CommonDialog(getActivity());
        fileMissingDialog.setContent(R.string.download_file_not_exist_title).setLeftButton(R.string
                .download_file_not_exist_cancel).setRightButton(R.string.download_file_not_exist_sure).setBackCancelable
                (true).setOutsideCancelable(true).setButtonListener(new CommonDialog.DialogButtonListener(fileMissingDialog) {
            @Override
            public void onLeftButtonClicked() {
                super.onLeftButtonClicked();
                DialogUtils.dismiss(fileMissingDialog);
            }

            @Override
            public void onRightButtonClicked() {
                super.onRightButtonClicked();
                DialogUtils.dismiss(fileMissingDialog);
                // Removed from the local lists before the manager delete, matching
                // deleteSelectedDownloads.
                cachedModels.remove(model);
                for (Collection collection : collections) {
                    // Matched by reference, and the loop ends right after the remove, so the list
                    // is not iterated again after it changes.
                    if (collection.single == model) {
                        collections.remove(collection);
                        break;
                    }
                }
                downloadModels.remove(model); // 列表item删除时下载列表也要删除
                DownloaderManager.getInstance().deleteDownload(model.getDownloadInfo()
                        .getVideoId(), deleteCallback);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // 缓存列表为空, 通知上层更新
                if (cachedModels.isEmpty() && cachingModels.isEmpty()) {
                    ((DownloadListFragment) getParentFragment()).onDownloadListEmpty();
                }
            }
        }).showDialog();
    }

    @Override
    public void showAdView(AdBannerHandle adBanner) {
        if (rlAdLayout != null) {
            rlAdLayout.setVisibility(View.VISIBLE);
            // Cleared before attaching, so a new banner replaces any earlier one instead of
            // stacking; a null banner leaves the area visible but empty.
            rlAdLayout.removeAllViews();
            if (adBanner != null) {
                adBanner.attachTo(rlAdLayout);
            }
        }
    }

    @Override
    public void hideAdView() {
        // Hides the ad area and drops its views.
        if (rlAdLayout != null) {
            rlAdLayout.setVisibility(View.GONE);
            rlAdLayout.removeAllViews();
        }
    }
}
