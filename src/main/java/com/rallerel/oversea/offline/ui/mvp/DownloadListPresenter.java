/*
 * Presenter for the offline download list of one album: parse fills mDataList with deduplicated
 * episodes and stores the album's domains, definitions and collection info, and
 * resetDownloadListState links each episode to its DownloaderManager task by video id. A single
 * click either deletes the linked task or runs the network and free-traffic checks before
 * addToDownloadList builds a DownloadTaskInfo and queues it. Cache-all is two calls:
 * dealWithCacheAll filters mDataList into mCacheDatas and asks the view to confirm, then
 * addAllAvailCacheTask adds that snapshot. mSelectedDefinition should be set through
 * initSelectDefinition before adding, because every task and URL lookup reads it. The view may be
 * null, and most UI calls check it first.
 */
package com.rallerel.oversea.offline.ui.mvp;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.StringRes;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.provider.SettingProvider;
import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.rallerel.oversea.report.MGDCManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.FreeManager;
import com.rallerel.oversea.offline.downloader.DownloadDirInfo;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;

import app.core.AppContext;
import app.core.FieldOrder;
import app.data2.DownloadTaskInfo;
import download.dir.DownloadDirManager2;
import app.log4.LogController;
import com.rallerel.oversea.session.global.SessionManager;
import res.R;
import ad.banner.DownloadListView;
import app.util7.CollectionUtils;
import app.util7.HashUtils;
import app.util7.Logger2;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import app.util7.StorageUtils;
import app.util7.StringUtils2;
import app.util7.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * State is held in public fields so the view can read the list and selection directly; the list
 * methods are meant to be called from the UI thread that owns mView.
 */
public class DownloadListPresenter {
    @FieldOrder
    public List<String> mDomains;
    @FieldOrder
    public String mVideoId,mSeriesId,mFstlvlId,mClipId;
    @FieldOrder
    public String mRootId,mPlId,mPlayPriority;
    @FieldOrder
    public int mDataType;
    /**
     * May be null; getActivity and both getString overloads then return null.
     */
    private DownloadListView mView;
    private final static String TAG = "DownloadListPresenter";

    @FieldOrder
    public DownloadListEntity.DataBean.ClipInfoBean mClipInfo;
    @FieldOrder
    public DownloadListEntity.DataBean.PlInfoBean mPlInfo;

    @FieldOrder
    public int mSelectedDefinition = -1;
    @FieldOrder
    public String mSelectedDefinitionName = "";
    @FieldOrder
    public List<DownloadListEntity.DataBean.DefinitionListBean> mDefinitions;
    /**
     * Episodes in display order; parse appends only video ids not yet present, and a retry clears
     * it first.
     */
    public final List<DownloadItem> mDataList = new ArrayList<>();
    /**
     * Snapshot rebuilt by every dealWithCacheAll call and read by addAllAvailCacheTask; it holds
     * the same item objects as mDataList.
     */
    public final List<DownloadItem> mCacheDatas = new ArrayList<>();
    /**
     * Only affects which episode resetDownloadListState marks selected.
     */
    private boolean isFromVod;
    @FieldOrder
    public DownloadListEntity mOriginEntity;
    @FieldOrder
    private int mCachingCount;

    /**
     * Registers this presenter under "video_cache" with the data source name; the field
     * initializer for that name runs before this body, so it is set here.
     */
    public DownloadListPresenter(DownloadListView view, boolean isFromVod){
        mView = view;
        this.isFromVod = isFromVod;
        MGDCManager.getInstance().registerDSource("video_cache", VOD_DATA_SOURCE, this);
    }

    /**
     * Reads the saved definition, maps the unset value -1 to 1, clamps it to the last index of the
     * local array and saves the result back. Example: saved 5 with a four-entry array gives min(5,
     * 3) = 3, which is stored and named by definitionArr[3].
     */
    public void initSelectDefinition(){
        int tempDefinition = SettingProvider.getTrafficDownloadType();
        if(tempDefinition == -1){
            tempDefinition = 1;
        }
        String[] definitionArr = getActivity().getResources().getStringArray(R.array.definition_quality_arr);
        mSelectedDefinition = Math.min(tempDefinition, definitionArr.length - 1);
        SettingProvider.setTrafficDownloadType(mSelectedDefinition);
        if (mSelectedDefinition < definitionArr.length) {
            mSelectedDefinitionName = definitionArr[mSelectedDefinition];
            if (mView != null) {
                mView.showToast(mSelectedDefinitionName);
            }
        }
    }

    /**
     * Names the current selection and toasts it: every entry in mDefinitions whose definition
     * equals the selection sets the name, so with duplicates the last one wins and a toast appears
     * per match. An empty or null list returns at once with no toast.
     */
    public void checkSelectDefinition(){
        if(CollectionUtils.isEmpty(mDefinitions)){
            return;
        }
        boolean isCheck = false;
        for (DownloadListEntity.DataBean.DefinitionListBean item : mDefinitions) {
            if (mSelectedDefinition == item.definition) {
                isCheck = true;
                mSelectedDefinitionName = StringUtils2.toNonNullString(item.name);
                if (mView != null) {
                    mView.showToast(mSelectedDefinitionName);
                }
            }
        }
        // No server entry matched, so the local array name is used when the index fits it.
        if (!isCheck) {
            String[] definitionArr = getActivity().getResources().getStringArray(R.array.definition_quality_arr);
            if (mSelectedDefinition < definitionArr.length) {
                mSelectedDefinitionName = definitionArr[mSelectedDefinition];
                if (mView != null) {
                    mView.showToast(mSelectedDefinitionName);
                }
            }
        }
    }

    /**
     * Enables cache-all when at least one episode could still be queued: for VIP users any episode
     * not already queued, for others one that is also not marked isVip == 1. Example: a non-VIP
     * user with [VIP episode, queued episode] gets false; an empty list also gives false.
     */
    public void checkEnableCacheAll(){
        boolean isEnable = false;
        boolean isVip = SessionManager.isVipUser();
        int datasCount = mDataList.size();
        if(datasCount > 0){
            for(DownloadItem item: mDataList){
                DownloadListEntity.DataBean.ListBean listBean = item.listBean;
                // Reset per item so the value after the loop reflects the item that stopped it, or
                // the last item when none qualified.
                isEnable = true;
                if (isVip) {
                    isEnable = !isDownloadingState(item);
                } else {
                    if(isDownloadingState(item) || listBean.isVip == 1){
                        isEnable = false;
                    }
                }
                //只要有一个满足条件就表示可以进行【全部缓存】操作,直接中断循环
                if(isEnable){
                    break;
                }
            }
        }
        if(mView != null){
            mView.setDownloadEnabled(isEnable);
        }
    }

    public void checkDownloadListDefinition(){
        boolean isVip = SessionManager.isVipUser();
        // Passes the VIP state and mSelectedDefinition to each item so its definition flags match
        // the current selection.
        for(DownloadItem item: mDataList){
            item.updateDefinitionState(isVip, mSelectedDefinition);
        }
    }

    /**
     * 检查数据是否已经加入到下载队列中
     */
    private boolean isDownloadingState(DownloadItem item){
        // An item without a linked model or task info is never counted as queued.
        if (item.downloadModel !=null && null != item.downloadModel.getDownloadInfo()) {
            int status = item.downloadModel.getDownloadInfo().getStatus();
            // Task statuses in this set count as already in the download queue; any other value
            // returns false.
            if(status == 4 || status == 1
                    || status == 2 || status == 5
                    || status == 3 || status == 6
                    || status == 11 || status == 6
                    || status == 8 || status == 11
                    || status == 10){
                return true;
            }
        }
        return false;
    }

    public void checkCachingCount() {
        // Tasks the download manager reports as not completed, across all albums, not just this
        // list.
        int cachingCount = DownloaderManager.getInstance().getUncompletedCount();
        this.mCachingCount = cachingCount;
        if(mView != null){
            mView.updateCachingCount(mCachingCount);
        }
    }

    @WithTryCatchRuntime
    public void dealWithClick(DownloadItem item){
        if (item == null) return;
        if(null != item.downloadModel){
            deleteFromDownloadList(item);
        } else {
            // Free-traffic service not enabled: the dialog offered is the not-ordered one for this
            // item.
            if(NetworkUtils.isMobileAvailable() && !SettingProvider.isTrafficDownloadEnabled() && !FreeManager.isDownloadEnabled()) {
                if (addToDownloadList(item, 1)) {
                    if (SettingProvider.isMobileTipShown()) {
                        ToastUtils.showLongBottomResourceToast(R.string.download_not_wifi_toast);
                    } else {
                        SettingProvider.setMobileTipShown(true);
                        if (mView != null) {
                            mView.showFreeNotOrderedDialogBeforeDownload(item);
                        }
                    }
                }
            } else if(NetworkUtils.isMobileAvailable() && !SettingProvider.isTrafficDownloadEnabled() && FreeManager.isDownloadEnabled()
                    && !isFreeDefinitionDownload(mSelectedDefinition)) {
                if (addToDownloadList(item, 1)) {
                    if (SettingProvider.isMobileTipShown()) {
                        ToastUtils.showLongBottomResourceToast(R.string.download_not_wifi_toast);
                    } else {
                        SettingProvider.setMobileTipShown(true);
                        if (mView != null) {
                            mView.showFreeDefinitionFailedDialogWhenAddDownload();
                        }
                    }
                }
            }  else {
                // Wifi, traffic download allowed, or a free definition: action 0, so
                // addToDownloadList shows its own toast.
                addToDownloadList(item);
            }
            // The click is reported for every add attempt, including ones addToDownloadList
            // refused.
            if(item.listBean != null) {
                EventClickData eventClickData = new EventClickData("pfc", "5", "vid=" + item.listBean.videoId);
                ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(eventClickData);
            }

        }
    }

    /**
     * Empty or null ORDER_DEFINITIONS means every non-negative definition is free; otherwise
     * membership is checked on the decimal string. Example: definition 2 with ["1","2"] gives
     * true, with ["1"] false.
     */
    private boolean isFreeDefinitionDownload(int definition) {
        if (definition < 0) {
            return false;
        }

        if (FreeManager.ORDER_DEFINITIONS == null || FreeManager.ORDER_DEFINITIONS.size() == 0) {
            return true;
        }
        if (FreeManager.ORDER_DEFINITIONS.contains(String.valueOf(definition))) {
            return true;
        }
        return false;
    }

    /**
     * Action 0 is the user-initiated add that shows the added-to-list toast.
     */
    private boolean addToDownloadList(DownloadItem item) {
        return addToDownloadList(item, 0);
    }

    @WithTryCatchRuntime
    private boolean addToDownloadList(DownloadItem item, int addAction) {
        if(item == null || item.listBean == null){
            Logger2.debug(TAG, "addToDownloadList - data err");
            return false;
        }
        if (!StorageUtils.isExternalMounted()) {
            Logger2.debug(TAG, "addToDownloadList - can't find sdcard");
            ToastUtils.showBottomResourceToast(R.string.download_can_not_find_sd_card);
            return false;
        }

        DownloadListEntity.DataBean.ListBean listBean = item.listBean;
        boolean isVip = SessionManager.isVipUser();
        if (listBean.isVip == 1 && !isVip) {
            Logger2.debug(TAG, "addToDownloadList - collection need vip");
            if (mView != null) {
                // Dialog type 0 marks a VIP episode; type 1 below marks a VIP-only definition.
                mView.showVipDownloadDialog(listBean, 0);
            }
            return false;
        }

        if (item.listBean.status == 0) {//检测单个视频的版权是否受限
            Logger2.debug(TAG, "addToDownloadList - copyright limited");
            ToastUtils.showBottomResourceToast(R.string.video_download_not_available);
            return false;
        }

        if (!item.definitionAvailable) {
            Logger2.debug(TAG, "addToDownloadList - no valid source");
            String selectedNameString = "";
            // Example: name "HD" is passed as "[HD]" into the no-valid-definition message.
            if (!TextUtils.isEmpty(mSelectedDefinitionName)) {
                selectedNameString = "[" + mSelectedDefinitionName + "]";
            }
            ToastUtils.showBottomToast(getString(R.string.download_no_valid_definition, selectedNameString));
            return false;
        }

        if (item.vipDefinition && !isVip) {//所选清晰度需要单独vip
            Logger2.debug(TAG, "addToDownloadList - source need vip");
            if (mView != null) {
                mView.showVipDownloadDialog(listBean, 1);
            }
            return false;
        }

        // One retry: the directory manager is initialized again and the current directory read
        // once more.
        if(null == DownloadDirManager2.getInstance().getCurDir()){
            LogController.logDebug("20", TAG, "no cur dir, ask DownloadDirManager to initialize dirs again");
            DownloadDirManager2.getInstance().init(AppContext.getContext());
        }
        DownloadDirInfo curDirInfo = DownloadDirManager2.getInstance().getCurDir();
        if(null == curDirInfo){//curdir依旧为空,不能添加下载
            LogController.logDebug("20", TAG, "still no cur dir, return");
            ToastUtils.showBottomResourceToast(R.string.cache_dir_no_cur_dir);
            return false;
        }else{
            // A directory that exists but cannot be written also blocks the add.
            if(!DownloadDirManager2.getInstance().isWritableDir(curDirInfo.path)){//当前目录不可写,禁止添加下载
                LogController.logDebug("20", TAG, "dir can't write! info: "+curDirInfo.toString());
                ToastUtils.showBottomResourceToast(R.string.cache_dir_cant_write);
                return false;
            }
        }
        if (mDomains == null || mDomains.isEmpty()) {
            Logger2.debug(TAG, "addToDownloadList - no download domain");
            ToastUtils.showBottomResourceToast(R.string.unable_to_get_download_url);
            return false;
        }

        // The URL entry for the selected definition also supplies the task's file size.
        DownloadListEntity.DataBean.ListBean.DownloadUrlBean downloadUrlBean = item.findDownloadUrl(mSelectedDefinition);
        if (downloadUrlBean == null) {
            Logger2.debug(TAG, "addToDownloadList - no download url");
            ToastUtils.showBottomResourceToast(R.string.unable_to_get_download_url);
            return false;
        }

        String path = curDirInfo.path;
        String lastChar = File.separator;
        // Example: "/sdcard/dl" becomes "/sdcard/dl/", so the file name below is appended inside
        // the directory.
        if(!path.endsWith(lastChar)){
            path = path + lastChar;
        }

        // For media type 0 the file name is the md5 of videoId plus desc with ".mp4", so the same
        // episode always maps to the same file; other media types keep only the directory path.
        if (DownloaderManager.getInstance().getMediaType() == 0) {
            //使用md5作为下载任务的名称
            path += HashUtils.md5SignedString(listBean.videoId + listBean.desc) + ".mp4";
        }

        LogController.logDebug("20", TAG, "new file task : "+path);
        Logger2.debug(TAG, "addToDownloadList - file path:" + path);

        DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo();
        downloadTaskInfo.setVideoId(ParseUtils.parseInt(listBean.videoId));
        downloadTaskInfo.setDataType(mDataType);

        downloadTaskInfo.setSeriesId(mSeriesId);
        // Default that the switch below may replace.
        downloadTaskInfo.setCollectionId(-1);
        downloadTaskInfo.setClipId(mClipId);
        downloadTaskInfo.setPlId(mPlId);
        downloadTaskInfo.setPlayPriority(mPlayPriority);
        downloadTaskInfo.setDefinitionName(mSelectedDefinitionName);
        downloadTaskInfo.setScreenMode(listBean.screenMode);
        //-----判断各种合集类型------
        switch (mDataType) {
            // Type 0 is a standalone video: no collection at all.
            case 0:
                downloadTaskInfo.setCollectionId(-1);
                downloadTaskInfo.setCollectionName("");
                downloadTaskInfo.setCollectionImage("");
                downloadTaskInfo.setDataType(0);
                break;
            case 1:
            // 201 is stored as 1, so later readers see one value per collection kind.
            case 201:
                if(mClipInfo != null){
                    downloadTaskInfo.setCollectionId(ParseUtils.parseIntOrDefault(mClipInfo.clipId, -1));
                    downloadTaskInfo.setCollectionName(mClipInfo.clipName);
                    downloadTaskInfo.setCollectionImage(mClipInfo.image);
                }else{
                    downloadTaskInfo.setCollectionId(-1);
                    downloadTaskInfo.setCollectionName("");
                    downloadTaskInfo.setCollectionImage("");
                }
                downloadTaskInfo.setDataType(1);
                break;
            case 2:
            // Same source as type 1, but stored as data type 2.
            case 202:
                if(mClipInfo != null){
                    downloadTaskInfo.setCollectionId(ParseUtils.parseIntOrDefault(mClipInfo.clipId, -1));
                    downloadTaskInfo.setCollectionName(mClipInfo.clipName);
                    downloadTaskInfo.setCollectionImage(mClipInfo.image);
                }else{
                    downloadTaskInfo.setCollectionId(-1);
                    downloadTaskInfo.setCollectionName("");
                    downloadTaskInfo.setCollectionImage("");
                }
                downloadTaskInfo.setDataType(2);
                break;
            case 3:
            // Playlist kinds take id, name and image from mPlInfo; its plId is used without
            // parsing.
            case 203:
                if (mPlInfo != null) {
                    downloadTaskInfo.setCollectionId(mPlInfo.plId);
                    downloadTaskInfo.setCollectionName(mPlInfo.plName);
                    downloadTaskInfo.setCollectionImage(mPlInfo.image);
                }else{
                    downloadTaskInfo.setCollectionId(-1);
                    downloadTaskInfo.setCollectionName("");
                    downloadTaskInfo.setCollectionImage("");
                }
                downloadTaskInfo.setDataType(3);
                break;
            // Unlisted types keep the data type set earlier and take clip info first, then
            // playlist info.
            default:
                if (mClipInfo != null) {
                    downloadTaskInfo.setCollectionId(ParseUtils.parseIntOrDefault(mClipInfo.clipId, -1));
                    downloadTaskInfo.setCollectionName(mClipInfo.clipName);
                    downloadTaskInfo.setCollectionImage(mClipInfo.image);
                }else if(mPlInfo != null){
                    downloadTaskInfo.setCollectionId(mPlInfo.plId);
                    downloadTaskInfo.setCollectionName(mPlInfo.plName);
                    downloadTaskInfo.setCollectionImage(mPlInfo.image);
                }else{
                    downloadTaskInfo.setCollectionId(-1);
                    downloadTaskInfo.setCollectionName("");
                    downloadTaskInfo.setCollectionImage("");
                }
                break;
        }

        // A new task starts with zeroed progress and status 2.
        downloadTaskInfo.setCompleteSize(0L);
        downloadTaskInfo.setTotalSize(0L);
        downloadTaskInfo.setSpeed(0);
        downloadTaskInfo.setPercent(0);
        downloadTaskInfo.setVideoIndex(listBean.videoIndex);
        downloadTaskInfo.setImage(listBean.image);
        downloadTaskInfo.setName(listBean.name);
        downloadTaskInfo.setDefinition(mSelectedDefinition);
        downloadTaskInfo.setDomains(DownloadTaskInfo.domainsToString(mDomains));
        downloadTaskInfo.setStatus(2);

        downloadTaskInfo.setFilePath(path);
        // The file size text from the URL entry is parsed to an int for the task.
        downloadTaskInfo.setFileSize(ParseUtils.parseInt(downloadUrlBean.fileSize));
        downloadTaskInfo.setFname(listBean.fname);
        downloadTaskInfo.setNdesc(listBean.ndesc);
        downloadTaskInfo.setNname(listBean.nname);
        downloadTaskInfo.setNtitle(listBean.ntitle);
        downloadTaskInfo.setMediaType(DownloaderManager.getInstance().getMediaType());
        // Queued with the action from the caller; the task is handed over only after every check
        // above has passed.
        DownloaderManager.getInstance().addDownload(downloadTaskInfo, addAction);//添加到下载队列
        // Action 1 callers show their own not-wifi toast or dialog, so only action 0 toasts here.
        if(addAction == 0){
            ToastUtils.showBottomResourceToast(R.string.add_to_download_list);
        }

        // Logs the task with the traffic setting at the moment of adding.
        String logMsg = String.format("[离线下载列表页-添加任务] VID(%1$s) Name(%2$s) Definition(%3$s) Path(%4$s) FileSize(%5$s) MediaType(%6$s) 允许流量下载(%7$s)",
                listBean.videoId, listBean.name, String.valueOf(mSelectedDefinition), path, downloadUrlBean.fileSize, downloadTaskInfo.getMediaType(), String.valueOf(SettingProvider.isTrafficDownloadEnabled()));
        LogController.logDebug("20", TAG, logMsg);
        if (mView != null) {
            mView.showTip(listBean.videoId);
        }
        return true;
    }

    /**
     * On mobile data without the free service, free info is fetched first and the dialog receives
     * it in the callback; otherwise it continues at once with null.
     */
    public void dealWithCacheAll(){
        if(NetworkUtils.isMobileAvailable() && !FreeManager.isDownloadEnabled()){
            FreeManager.requestFreeInfo("2", "1", new FreeManager.FreeInfoCallback(){

                @Override
                public void onFreeInfo(FreeInfoEntity entity) {
                    dealWithCacheAll(entity);
                }
            });
        }else{
            dealWithCacheAll(null);
        }
    }

    /**
     * The free-info callback can arrive after the page closed, so it stops when the view or its
     * activity is gone, finishing or destroyed.
     */
    private void dealWithCacheAll(FreeInfoEntity entity) {
        if (mView == null) {
            return;
        }
        Activity activity = mView.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        int cacheCount = 0;

        // Cleared so a previous cache-all selection is never carried into this one.
        mCacheDatas.clear();
        boolean isVip = SessionManager.isVipUser();
        if(mDataList.size() > 0){
            for (DownloadItem item : mDataList) {
                DownloadListEntity.DataBean.ListBean listBean = item.listBean;
                // Skips mirror the item checks of addToDownloadList; storage, directory, domain
                // and URL checks run only when the items are added.
                if (listBean.status == 0) {
                    continue;
                }
                if (!item.definitionAvailable) {
                    continue;
                }
                if (listBean.isVip == 1 && !isVip) {//真vip合集
                    continue;
                }
                if(item.vipDefinition && !isVip){//所选清晰度需要单独vip
                    continue;
                }
                boolean isDownloading = false;
                // Items whose linked task status is in this set are treated as already queued and
                // skipped.
                if(item.downloadModel != null && null != item.downloadModel.getDownloadInfo()){
                    int status = item.downloadModel.getDownloadInfo().getStatus();
                    if(status == 4 || status == 1
                            || status == 2 || status == 5
                            || status == 6 || status == 11
                            || status == 8 || status == 10){
                        isDownloading = true;
                    }
                }
                if(isDownloading){
                    continue;
                }
                mCacheDatas.add(item);
                cacheCount++;
            }
            Log.d(TAG, "dealWithCacheAll cacheCount = " + cacheCount);
        }
        // Nothing to add: the toast explains it and the cache-all control is disabled.
        if (cacheCount == 0) {
            ToastUtils.showBottomResourceToast(R.string.download_non_available_res_cache);
            if(mView != null) {
                mView.setDownloadEnabled(false);
            }
            return;
        }

        if(mView != null) {
            // The dialog gets the free info, which may be null, and the count;
            // confirmDownloadAllOnDownload then adds mCacheDatas.
            mView.showCacheAllConfirmDialog(entity, cacheCount);
        }
    }

    /**
     * Rebuilds the item-to-task links from the download manager. Each task's int video id is
     * compared as text, so task 123 matches listBean.videoId "123"; the null check lets an item
     * take only the first task with its id.
     */
    public void resetDownloadListState() {
        for (DownloadItem item : mDataList) {
            item.downloadModel = null;
        }
        List<DownloadModel> downloadModels = DownloaderManager.getInstance().getDownloadList();
        for(DownloadModel model : downloadModels){
            String vid = String.valueOf(model.getDownloadInfo().getVideoId());
            for (DownloadItem item : mDataList) {
                if(vid.equals(item.listBean.videoId) && null == item.downloadModel){
                    item.downloadModel = model;
                }
            }
        }
        for (DownloadItem item : mDataList) {
            // Only the episode the page was opened for is selected, and only when opened from the
            // VOD page.
            boolean isChecked = isFromVod && !TextUtils.isEmpty(mVideoId) && mVideoId.equals(item.listBean.videoId);
            item.selected = isChecked;
        }
    }

    /**
     * Status 4 always asks before deleting; status 1 asks only once at least 1% is downloaded;
     * other statuses delete at once with a tip toast.
     */
    private void deleteFromDownloadList(DownloadItem item) {
        if (item != null && item.listBean != null) {
            if (item.downloadModel != null && item.downloadModel.getDownloadInfo() != null) {
                DownloadTaskInfo downloadInfo = item.downloadModel.getDownloadInfo();
                if (downloadInfo != null) {
                    int status = downloadInfo.getStatus();
                    if (status != 1) {
                        if (status != 4) {
                            ToastUtils.showBottomResourceToast(R.string.delete_download_tips);
                            deleteCacheTaskStuff(item);
                        } else {
                            if (mView != null) {
                                mView.showDeleteConfirmDialog(item);
                            }
                        }
                    } else {
                        // Integer percent with a zero-size guard. Example: 9 of 1000 bytes gives
                        // 900 / 1000 = 0, deleted at once; 10 of 1000 gives 1, so the dialog is
                        // shown.
                        if (downloadInfo.getTotalSize() > 0L && downloadInfo.getCompleteSize() * 100L / downloadInfo.getTotalSize() >= 1L) {
                            if (mView != null) {
                                mView.showDeleteConfirmDialog(item);
                            }
                        } else {
                            ToastUtils.showBottomToast(getString(R.string.delete_download_tips));
                            deleteCacheTaskStuff(item);
                        }
                    }
                } else {
                    ToastUtils.showBottomToast(getString(R.string.delete_download_tips));
                    deleteCacheTaskStuff(item);
                }
            }
        }
    }

    /**
     * Deletes the task by parsed video id only while storage is mounted, but always unlinks the
     * item, refreshes the list and re-enables cache-all.
     */
    public void deleteCacheTaskStuff(DownloadItem item) {
        if (StorageUtils.isExternalMounted()) {
            DownloaderManager.getInstance().deleteDownload(ParseUtils.parseInt(item.listBean.videoId));
            ToastUtils.showBottomResourceToast(R.string.delete_from_download_list);

            if ((item.downloadModel != null) && (item.downloadModel.getDownloadInfo() != null)) {
                DownloadListEntity.DataBean.ListBean listBean = item.listBean;
                // The path and media type come from the task info, read after deleteDownload
                // returned.
                LogController.logDebug("20", TAG, String.format("[离线下载列表页-删除任务] VID(%1$s) Name(%2$s) Path(%3$s) MediaType(%4$s)",
                        listBean.videoId, listBean.name, item.downloadModel.getDownloadInfo().filePath, item.downloadModel.getDownloadInfo().getMediaType()));
            }
        } else {
            ToastUtils.showBottomResourceToast(R.string.download_can_not_find_sd_card);
        }
        // Cleared even when storage was missing, so the item shows as not downloaded until
        // resetDownloadListState links it again.
        item.downloadModel = null;
        if(mView != null) {
            mView.refreshList();
            mView.setDownloadEnabled(true);
        }
    }

    public void addAllAvailCacheTask() {
        // Uses the same three network branches as dealWithClick but over the cache-all snapshot;
        // the not-wifi toast or dialog is shown once after the loop, even if no item was accepted.
        StringBuilder hasAdd = new StringBuilder();
        if(NetworkUtils.isMobileAvailable() && !SettingProvider.isTrafficDownloadEnabled() && !FreeManager.isDownloadEnabled()){
            for (DownloadItem item : mCacheDatas) {
                if(addToDownloadList(item, 1)){
                    if (item.listBean != null)  {
                        hasAdd.append(item.listBean.videoId);
                        hasAdd.append(",");
                    }
                }
            }
            if (SettingProvider.isMobileTipShown()) {
                ToastUtils.showLongBottomResourceToast(R.string.download_not_wifi_toast);
            } else {
                SettingProvider.setMobileTipShown(true);
                if(null != mView) {
                    // The not-ordered dialog receives the whole snapshot, not just the accepted
                    // items.
                    mView.showFreeNotOrderedDialogBeforeDownload(mCacheDatas);
                }
            }
        }else if(NetworkUtils.isMobileAvailable() && !SettingProvider.isTrafficDownloadEnabled() && FreeManager.isDownloadEnabled()
                && !isFreeDefinitionDownload(mSelectedDefinition)){
            for (DownloadItem item : mCacheDatas) {
                if(addToDownloadList(item, 1)){
                    if (item.listBean != null)  {
                        hasAdd.append(item.listBean.videoId);
                        hasAdd.append(",");
                    }
                }
            }
            if (SettingProvider.isMobileTipShown()) {
                ToastUtils.showLongBottomResourceToast(R.string.download_not_wifi_toast);
            } else {
                SettingProvider.setMobileTipShown(true);
                if(null != mView) {
                    mView.showFreeDefinitionFailedDialogWhenAddDownload();
                }
            }
        }  else {
            for (DownloadItem item : mCacheDatas) {
                if(addToDownloadList(item)){
                    if (item.listBean != null)  {
                        hasAdd.append(item.listBean.videoId);
                        hasAdd.append(",");
                    }
                }
            }
        }

        // Ids collect as "1,2,3,"; the trailing comma is dropped so the report carries
        // "vid=1,2,3". Nothing is reported when no add succeeded.
        if (!TextUtils.isEmpty(hasAdd.toString())) {
            hasAdd.deleteCharAt(hasAdd.length() - 1);
            EventClickData eventClickData = new EventClickData("pfc", "5", "vid=" + hasAdd.toString());
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(eventClickData);
        }
    }

    /**
     * Null once the view is gone.
     */
    private Activity getActivity(){
        if(mView != null){
            return mView.getActivity();
        }
        return null;
    }

    /**
     * Returns null without a view.
     */
    private String getString(@StringRes int resId){
        if(mView != null){
            return mView.getActivity().getResources().getString(resId);
        }
        return null;
    }

    /**
     * Format arguments are passed to the resource string; null without a view.
     */
    private String getString(@StringRes int resId,Object... formatArgs){
        if(mView != null){
            return mView.getActivity().getResources().getString(resId,formatArgs);
        }
        return null;
    }

    //打点.........
    private final String VOD_DATA_SOURCE = "DownloadListPresenter";
    /**
     * The area index becomes the event's second field and a null vid becomes ""; mVideoId is
     * attached as cpid.
     */
    public void reportClickEvent(int areaIndex, String vid) {
        EventClickData eventClickData = new EventClickData("pfc", String.valueOf(areaIndex), vid == null ? "" : vid);
        eventClickData.setCpid(mVideoId);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(eventClickData);
    }

    /**
     * A page of the download list as the VOD page's download panel asks for it: the album's info
     * and definitions come from the answer and its episodes join the list (a retry loads the list
     * again; an episode already listed is not added twice).
     */
    public void parse(boolean retry, DownloadListEntity entity) {
        // A null answer or data changes nothing; otherwise album fields are overwritten on every
        // call, even when the page has no list.
        if (entity == null || entity.data == null) {
            return;
        }
        if (retry) {
            // A retry starts the list empty so the page reloads rather than appends.
            mDataList.clear();
        }
        mOriginEntity = entity;
        mPlInfo = entity.data.plInfo;
        mClipInfo = entity.data.clipInfo;
        mDomains = entity.data.videoDomains;
        mDefinitions = entity.data.definitionList;
        mSeriesId = entity.data.seriesId;
        if (entity.data.list == null) {
            return;
        }
        // Episodes are matched by video id against the whole list. Example: list 1, 2 and a page
        // with 2, 3 gives 1, 2, 3.
        for (DownloadListEntity.DataBean.ListBean bean : entity.data.list) {
            boolean listed = false;
            for (DownloadItem item : mDataList) {
                if (item.listBean != null && TextUtils.equals(item.listBean.videoId, bean.videoId)) {
                    listed = true;
                    break;
                }
            }
            if (!listed) {
                mDataList.add(new DownloadItem(bean));
            }
        }
    }

    // The free-traffic tips of the VOD page's download panel, as the download list page answers
    // them: closing the tip tells the episode went to the download list, its confirm opens the
    // traffic download setting.
    public void dismissFreeWillSoonDialogOnDownload() {
        // The dismiss and cancel variants here all show the same added-to-list toast.
        ToastUtils.showBottomResourceToast(R.string.add_to_download_list);
    }

    public void cancelFreeWillSoonDialogOnDownload() {
        ToastUtils.showBottomResourceToast(R.string.add_to_download_list);
    }

    public void dismissFreeWillSoonDialogOnPreset() {
        ToastUtils.showBottomResourceToast(R.string.add_to_download_list);
    }

    public void cancelFreeWillSoonDialogOnPreset() {
        ToastUtils.showBottomResourceToast(R.string.add_to_download_list);
    }

    public void confirmFreeWillSoonDialogOnDownload() {
        // Both confirm variants open the traffic download setting from the view's activity.
        SettingProvider.showTrafficDownloadSetting(getActivity());
    }

    public void confirmFreeWillSoonDialogOnDownload2() {
        SettingProvider.showTrafficDownloadSetting(getActivity());
    }

    public void cancelFreeWillSoonDialogOnDownload2() {
        // Only logs the choice; nothing is added or changed.
        LogController.logInfo("20", TAG, StringUtils2.joinWithPipe("showFreeNotOrderedDialogBeforeDownload", "onWiFiOnlyClick"));
    }

    // The cache-all confirmation: confirm adds every available episode, both report the click.
    public void confirmDownloadAllOnDownload() {
        // Area 18 is reported before the adds run; cancel reports 19 and adds nothing.
        reportClickEvent(18, null);
        addAllAvailCacheTask();
    }

    public void cancelDownloadAllOnDownload() {
        reportClickEvent(19, null);
    }
}
