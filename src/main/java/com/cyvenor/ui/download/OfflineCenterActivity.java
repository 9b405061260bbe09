/*
 * Builds the offline center screen: a fixed row that opens DownloadActivity, and a horizontal list
 * that groups finished downloads by collection beside a header summarising unfinished ones.
 * refreshDownloadData rebuilds every list from DownloaderManager and the local watch records, then
 * pushes the result into OfflineCenterAdapter, which shares the collections list by reference. It
 * runs from onInitializeData, on each onResume once the adapter exists, and whenever a download
 * completes; progress events only rerun updateHeader. Listener callbacks reach the activity as
 * messages handled in onHandleMessage, and the listener is registered in onInitializeData and
 * removed in onDestroy.
 */
package com.cyvenor.ui.download;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.database.dao3.WatchRecord;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.StatisticsUtil;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.offline.DownloadModel;
import com.cyvenor.offline.DownloaderListener;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.personalcenter.record.LocalPlayRecordHelper;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.channel.common.RenderInfo;
import com.cyvenor.ui.download.bean.Collection;
import com.cyvenor.ui.me.CustomizeTitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的离线中心
 */
@Route(path = "/mgtv/OfflineCenterActivity")
public class OfflineCenterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerDownloader)
    RecyclerView mRecyclerDownloader;
    @BindView(R.id.titleBar)
    CustomizeTitleBar mTitleBar;
    /**
     * Views of the fixed row above the list; its root is the only view onClick reacts to.
     */
    private OfflineVideoHolder offlineVideoHolder;
    private OfflineCenterAdapter downloadAdapter;
    /**
     * Same list instance the adapter receives in onInitializeData, so it is cleared and refilled
     * in place rather than replaced.
     */
    private List<Collection> collections = new ArrayList<>();
    /**
     * Downloads whose info is missing or whose status is not 4, in reverse manager order; their
     * count and one cover feed the adapter header.
     */
    private List<DownloadModel> downloadModels = new ArrayList<>();
    @SuppressLint("UseSparseArrays")
    private Map<Integer, DownloadInfo> downloadInfoMap = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Collection> collectionMap = new HashMap<>();
    /**
     * Kept so onDestroy can unregister the same instance that was added.
     */
    private DownloadListener2 downloadListener;

    /**
     * Message id for a header-only update, sent by the listener's update callback.
     */
    private static final int MESSAGE_UPDATE_HEADER = 2;
    /**
     * Message id for a full rebuild, sent when a download completes.
     */
    private static final int MESSAGE_REFRESH_DATA = 3;

    /**
     * Looks up the row's title, icon and more views once, when onInitializeUI creates it.
     */
    private static final class OfflineVideoHolder {
        View rootView;
        MgFrescoImageView iconView;
        TextView titleView;
        View moreView;

        private OfflineVideoHolder(View rootView) {
            this.rootView = rootView;
            this.titleView = rootView.findViewById(R.id.title);
            this.iconView = rootView.findViewById(R.id.icon);
            this.moreView = rootView.findViewById(R.id.more);
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // Must exist before onInitializeData, which sets this holder's title and icon.
        offlineVideoHolder = new OfflineVideoHolder(findViewById(R.id.offlineVideo));
        offlineVideoHolder.rootView.setOnClickListener(this);
        mTitleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View v, byte flag) {
                // Only the title-bar component reported with flag 1 closes the screen; other flags
                // are ignored.
                if (flag == 1) {
                    OfflineCenterActivity.this.finish();
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        offlineVideoHolder.titleView.setText(R.string.offline_video);
        offlineVideoHolder.iconView.setBackgroundResource(R.drawable.my_download);
        // Item decoration built from the same 5dp value converted to pixels for both arguments.
        RenderInfo renderInfo = new RenderInfo(ScreenUtil.dip2px(AppContext.getContext(), 5.0f), ScreenUtil.dip2px(AppContext.getContext(), 5.0f));
        // The adapter gets the collections list itself, so in-place edits in refreshDownloadData
        // appear after notifyDataSetChanged.
        downloadAdapter = new OfflineCenterAdapter(collections, getLayoutInflater());
        mRecyclerDownloader.addItemDecoration(renderInfo);
        mRecyclerDownloader.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerDownloader.setAdapter(downloadAdapter);
        refreshDownloadData();
        // The listener holds the activity only weakly, so being registered with the manager does
        // not by itself keep the activity reachable.
        downloadListener = new DownloadListener2(this);
        DownloaderManager.getInstance().addDownloaderListener(downloadListener);
    }

    @SuppressLint("UseSparseArrays")
    @WithTryCatchRuntime
    private void refreshDownloadData() {
        List<DownloadModel> downloads = DownloaderManager.getInstance().getDownloadList();
        // Watch records keyed by video id; a null map is replaced by an empty one so the key
        // checks below need no null guard.
        Map<Integer, WatchRecord> historyData = LocalPlayRecordHelper.getWatchRecordMap();
        if (historyData == null) {
            historyData = new HashMap<>();
        }
        // All four structures are rebuilt from scratch on every call, so repeated calls do not
        // duplicate entries.
        downloadModels.clear();
        collections.clear();
        downloadInfoMap.clear();
        collectionMap.clear();
        // Walks the manager's list from last to first, so collections and downloadModels end up in
        // reverse order of getDownloadList.
        for (int i = downloads.size() - 1; i >= 0; i--) {
            DownloadModel downloadModel = downloads.get(i);
            DownloadInfo downloadInfo = downloadModel.getDownloadInfo();
            // Missing info or any status other than 4 sends the model to the unfinished header
            // instead of the grouped list.
            if (downloadInfo == null || downloadInfo.getStatus() != 4) {
                downloadModels.add(downloads.get(i));
                continue;
            }
            Integer collectionType = downloadInfo.getCollectionType();
            // Null type becomes 0 and null ids become -1, so every grouped download without a
            // collection id merges under key -1.
            int type = collectionType == null ? 0 : downloadInfo.getCollectionType();
            int collectionId = downloadInfo.getCollectionId() == null ? -1 : (int) downloadInfo.getCollectionId();
            int videoId = downloadInfo.getVideoId() == null ? -1 : (int) downloadInfo.getVideoId();
            // Types 1, 2, 3, 9 and 12 merge into one entry per collection id; any other type gets
            // its own entry. Example: A(type 1, collection 7), B(unfinished), C(type 2, collection
            // 7) in manager order are visited C, B, A: C creates collection 7 with dataType 2 and
            // count 1, B goes to downloadModels, A raises count to 2 and switches dataType to 1.
            switch (type) {
                case 1:
                case 2:
                case 3:
                case 9:
                case 12:
                    // True when the video id is a key of the watch records or of downloadInfoMap;
                    // the entry's hasNew flag is its negation.
                    boolean hasNew = historyData.containsKey(videoId) || downloadInfoMap.containsKey(videoId);
                    if (!collectionMap.containsKey(collectionId)) {
                        Collection collection = new Collection();
                        collection.dataType = type;
                        collection.collectionId = collectionId;
                        // Clip id, playlist id, name and image come from the first download
                        // visited for this collection, the last one in manager order.
                        collection.clipId = downloadInfo.getClipId();
                        collection.plId = downloadInfo.getPlId();
                        collection.name = downloadInfo.getCollectionName();
                        collection.img = downloadInfo.getImage();
                        collection.count = 1;
                        collection.hasNew = !hasNew;
                        collections.add(collection);
                        collectionMap.put(collection.collectionId, collection);
                    } else {
                        Collection collection = collectionMap.get(collectionId);
                        if (collection != null) {
                            // Type 1 replaces 2 when both share a collection id; no other type
                            // change happens after creation.
                            if (type == 1 && collection.dataType == 2) {
                                collection.dataType = type;
                            }
                            collection.count++;
                            // OR-ing keeps hasNew true once any member video is in neither map.
                            collection.hasNew |= !hasNew;
                        }
                    }
                    break;
                default:
                    // Ungrouped types wrap the download model itself and use the video's own name
                    // rather than a collection name.
                    Collection collection = new Collection(downloadModel);
                    collection.dataType = type;
                    collection.name = downloadInfo.getName();
                    collection.img = downloadInfo.getImage();
                    collections.add(collection);
                    break;
            }

        }
        // The empty flag is always passed, even though updateHeader returns early below for an
        // empty list and leaves count and cover untouched.
        downloadAdapter.setDownloadingEmpty(downloadModels.isEmpty());
        downloadAdapter.notifyDataSetChanged();
        downloadAdapter.notifyHeaderChanged();
        updateHeader();
    }

    /**
     * Shows the number of unfinished downloads and the cover of the first one whose isDownloading
     * is true, falling back to the first in the list (the last in manager order). An empty list
     * returns without touching the adapter, so the previous count and cover stay set.
     */
    private void updateHeader() {
        if (downloadModels == null || (downloadModels != null && downloadModels.isEmpty())) {
            return;
        }
        downloadAdapter.setDownloadingCount(String.valueOf(downloadModels.size()));
        DownloadModel downloadModel = null;
        for (DownloadModel temp : downloadModels) {
            if (temp.isDownloading()) {
                downloadModel = temp;
                break;
            }
        }
        if (downloadModel == null) {
            downloadModel = downloadModels.get(0);
        }
        // A model without info has no cover to show, so the cover is then left unchanged.
        if (downloadModel != null && downloadModel.getDownloadInfo() != null) {
            DownloadInfo downloadInfo = downloadModel.getDownloadInfo();
            downloadAdapter.setDownloadingCover(downloadInfo.cover);
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        // Listener callbacks arrive here as messages rather than calling these methods directly;
        // unknown ids are ignored.
        switch (msg.what) {
            case MESSAGE_REFRESH_DATA: {
                refreshDownloadData();
                break;
            }
            case MESSAGE_UPDATE_HEADER: {
                updateHeader();
                break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The adapter is null if onInitializeData never ran.
        if (downloadAdapter != null) {
            downloadAdapter.release();
        }
        super.onDestroy();
        DownloaderManager.getInstance().removeDownloaderListener(downloadListener);
    }

    @Override
    public void onClick(View v) {
        // Only the offline-video row is handled: it opens DownloadActivity and reports the click.
        if (v == offlineVideoHolder.rootView) {
            startActivity(new Intent(this, DownloadActivity.class));
            BigDataReporter2.getInstance(this).report("1", "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtil.report("", "");
        // Page-view report for this screen, carrying the global stid and the push registration id.
        OtherPvLob otherPvLob = new OtherPvLob();
        otherPvLob.stid = com.rallerel.imgo.global.GlobalConfig3.getInstance().stid;
        otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
        ReportManager.getInstance().reportPv("user_offlineCenter", otherPvLob);
        // Skipped until onInitializeData has created the adapter, which refreshDownloadData writes
        // to; afterwards the lists are rebuilt on every resume.
        if (downloadAdapter != null) {
            refreshDownloadData();
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_offline_center;
    }

    private static class DownloadListener2 implements DownloaderListener {
        private WeakReference<OfflineCenterActivity> activityRef;

        private DownloadListener2(OfflineCenterActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Additions and removals trigger nothing; the list changes on the next complete event or
         * resume.
         */
        @Override
        public void add(DownloadModel downloadModel) {

        }

        @Override
        public void update(DownloadModel downloadModel) {
            // Drops the event once the activity has been collected.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Progress only affects the header, so just the header is updated.
            activityRef.get().sendMessage(MESSAGE_UPDATE_HEADER);
        }

        @Override
        public void complete(DownloadModel downloadModel) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // A finished download leaves the header for the grouped list, which needs a full
            // rebuild.
            activityRef.get().sendMessage(MESSAGE_REFRESH_DATA);
        }

        @Override
        public void remove(DownloadModel downloadModel) {

        }
    }

}
