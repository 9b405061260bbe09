/*
 * Backs a settings screen. It builds the menu item list from the repository plus current
 * preferences and login state, and pushes single-button updates as ButtonInfo objects through
 * settingStateLive, subtitleLive and cacheSizeLive. Storage work (directory list, directory
 * switching, cache clearing) runs on ThreadManager and reports with postValue; the text and switch
 * refreshers use setValue and so belong on the main thread. loadSdCardInfo stores the
 * download-directory snapshot in sdCardInfo, and the directory and cache methods read it. Message
 * and history-sync toggles go to the repository first, and local settings change only after a
 * successful response.
 */
package app.me.viewmodel;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.me.model.MeSettingRepository;
import com.rallerel.oversea.offline.downloader.DownloadDirInfo;
import com.cyvenor.json.JsonVoid;

import app.safe.MeSettings;
import common.SetIconsWrapper;
import app.safe.UiUtil;
import app.core.AppContext;
import download.dir.DownloadDirManager2;
import app.bridge.LoginFacade;
import res.R;
import sessionapi.OnSessionChangedListener;
import me.setting.data.ButtonInfo;
import me.setting.data.DownloadDirectoryCache;
import me.setting.data.LabelList;
import me.setting.data.MeSettingMenuItem;
import app.util7.CollectionUtils;
import app.util7.StorageUtils;

import java.util.List;
import java.util.Locale;

public class SettingViewModel extends LoadStateViewModel implements OnSessionChangedListener {

    public final MutableLiveData<List<MeSettingMenuItem>> settingItems = new MutableLiveData<>();
    public final MutableLiveData<ButtonInfo> settingStateLive = new MutableLiveData<>();
    public final MutableLiveData<ButtonInfo> subtitleLive = new MutableLiveData<>();
    public final MutableLiveData<ButtonInfo> cacheSizeLive = new MutableLiveData<>();
    public final MeSettingRepository repository;
    /**
     * Guards startLoadDirInfo. Once it is set, later calls return immediately for the rest of this
     * instance's life.
     */
    public boolean loading;
    /**
     * Snapshot of download directories and cache entries. It stays null until loadSdCardInfo gets
     * a non-empty result, so the directory and cache methods must cope with null.
     */
    public DownloadDirectoryCache sdCardInfo;

    public SettingViewModel() {
        this.repository = addChild(new MeSettingRepository());
        // Menu items are built off the main thread right away. The login listener registered next
        // is removed in onCleared, so it stays registered only while this model lives.
        ThreadManager.execute(this::loadSettingItems);
        LoginFacade.addLoginListener(this);
    }

    public MutableLiveData<List<MeSettingMenuItem>> getSettingItems() {
        return settingItems;
    }

    public void selectDownloadDir(int index) {
        ThreadManager.execute(() -> switchDownloadDir(index));
    }

    /**
     * Precondition: index must be a valid position in sdCardInfo.dirInfos, because get throws
     * otherwise. The finally block returns the state to idle on every path, including the early
     * returns when no snapshot is loaded or the chosen directory is already current.
     */
    public final void switchDownloadDir(int index) {
        setStateLoading();
        try {
            if (sdCardInfo == null || CollectionUtils.isEmpty(sdCardInfo.dirInfos)) {
                return;
            }
            DownloadDirInfo oldDir = DownloadDirManager2.getInstance().getCurDir();
            DownloadDirInfo newDir1 = sdCardInfo.dirInfos.get(index);
            if (oldDir != null && oldDir.equals(newDir1)) {
                return;
            }
            DownloadDirManager2.getInstance().setCurDownloadDir(newDir1);
            // Only a real change reaches this line; it posts the newly selected directory's
            // available and total space text.
            updateDownloadSubtitle(sdCardInfo);
        } finally {
            setStateIdle();
        }
    }

    public void clearCacheAsync() {
        ThreadManager.execute(this::clearCache);
    }

    /**
     * Runs on a worker thread through clearCacheAsync. sdCardInfo may still be null here and is
     * passed to the repository as is. force=true adds the cleaning-success hint to the posted
     * label.
     */
    public final void clearCache() {
        setStateLoading();
        repository.clearCache(sdCardInfo);
        if (sdCardInfo != null) {
            sdCardInfo.resetAccessTimes();
        }
        updateCacheSize(sdCardInfo, true);
        setStateIdle();
    }

    public MutableLiveData<LabelList> getDownloadDirInfo() {
        // Returns a new LiveData on each call and fills it later from a worker thread, so callers
        // must observe the returned instance.
        MutableLiveData<LabelList> liveData = new MutableLiveData<>();
        ThreadManager.execute(() -> postDirInfo(liveData));
        return liveData;
    }

    public final void postDirInfo(MutableLiveData<LabelList> liveData) {
        setStateLoading();
        try {
            LabelList entries = repository.getDownloadDirList(sdCardInfo);
            liveData.postValue(entries);
        } finally {
            setStateIdle();
        }
    }

    public final void loadSettingItems() {
        List<MeSettingMenuItem> items = repository.buildMenuItems(buildSettingParams());
        settingItems.postValue(items);
    }

    public final MeSettingRepository.SettingParams buildSettingParams() {
        MeSettingRepository.SettingParams data = new MeSettingRepository.SettingParams();
        data.icons = SetIconsWrapper.getIcons();
        data.playModeText = UiUtil.getStringById(getPlayModeStringRes());
        data.playbackHistoryEnabled = MeSettings.isPlaybackHistoryEnabled();
        data.hardwareDecodeEnabled = MeSettings.isHardwareDecodeEnabled();
        data.autoRetryEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PlayerFlags.sIsAutoRetry;
        data.autoPlayEnabled = MeSettings.isAutoPlayEnabled();
        data.loopEnabled = MeSettings.isLoopEnabled();
        data.resolutionText = UiUtil.getStringById(getResolutionStringRes());
        data.searchBarEnabled = MeSettings.isSearchBarEnabled();
        data.commentMessageEnabled = LoginFacade.isLogin() && MeSettings.isCommentMessageEnabled();
        data.likeMessageEnabled = LoginFacade.isLogin() && MeSettings.isLikeMessageEnabled();
        data.historySyncEnabled = LoginFacade.isLogin() && MeSettings.isHistorySyncEnabled();
        data.loggedIn = LoginFacade.isLogin();
        return data;
    }

    /**
     * A null or empty result keeps the previous snapshot and posts nothing. Otherwise the subtitle
     * and the total label are both refreshed, the total without the success hint.
     */
    public final void loadSdCardInfo() {
        setStateLoading();
        try {
            DownloadDirectoryCache entries = repository.getSdCardInfo();
            if (entries == null || CollectionUtils.isEmpty(entries.dirInfos)) {
                return;
            }
            sdCardInfo = entries;
            updateDownloadSubtitle(entries);
            updateCacheSize(entries, false);
        } finally {
            setStateIdle();
        }
    }

    /**
     * Adds up lastAccessTime over the non-null entries and formats the total with the English
     * locale; with no entries the total is 0. It posts with postValue, so it can run on worker
     * threads.
     */
    public final void updateCacheSize(DownloadDirectoryCache entries, boolean force) {
        long totalSize = 0;
        if (entries != null && !CollectionUtils.isEmpty(entries.entries)) {
            for (DownloadDirectoryCache.CacheEntry entry : entries.entries) {
                if (entry == null) {
                    continue;
                }
                totalSize += entry.lastAccessTime;
            }
        }
        String totalPretty = StorageUtils.formatSizeLocale(totalSize, Locale.ENGLISH);
        ButtonInfo data = new ButtonInfo((byte) 61);
        data.label = totalPretty;
        if (force) {
            data.hint = UiUtil.getStringById(R.string.me_setting_toast_cache_clean_success);
        }
        cacheSizeLive.postValue(data);
    }

    public final void updateDownloadSubtitle(DownloadDirectoryCache entries) {
        // 更新当前下载目录信息
        String subtitle = null;
        // The finally block posts a label on every path, including early returns and exceptions.
        // The label is the matching directory's available and total text, or the none string when
        // nothing matched.
        try {
            DownloadDirInfo curDir = DownloadDirManager2.getInstance().getCurDir();
            // When there is no current directory the manager is initialised. curDir still holds
            // the null read above, though, so the method returns below and the none label is
            // posted.
            if (curDir == null) {
                DownloadDirManager2.getInstance().init(UiUtil.getAppContext());
            }
            DownloadDirManager2.getInstance().updateStorageInfo();
            if (curDir == null) {
                return;
            }
            if (entries == null || CollectionUtils.isEmpty(entries.dirInfos)) {
                return;
            }
            // Matches by equals. For example, with three directories where the second is current,
            // the subtitle uses the second one's availableSizeDesc and totalSizeDesc.
            for (DownloadDirInfo dirInfo : entries.dirInfos) {
                if (curDir.equals(dirInfo)) {
                    subtitle = UiUtil.getFormattedString(
                            R.string.me_setting_subject_download_subtitle,
                            dirInfo.availableSizeDesc,
                            dirInfo.totalSizeDesc
                    );
                    break;
                }
            }
        } finally {
            ButtonInfo data = new ButtonInfo((byte) 22);
            if (TextUtils.isEmpty(subtitle)) {
                data.label = UiUtil.getStringById(R.string.me_setting_subject_download_subtitle_none);
            } else {
                data.label = subtitle;
            }
            subtitleLive.postValue(data);
        }
    }

    public void startLoadDirInfo() {
        if (loading) {
            return;
        }
        loading = true;
        ThreadManager.execute(this::loadSdCardInfo);
    }

    public void updateButtonEnabled(byte buttonId, boolean enabled) {
        // Uses postValue, so it may be called from any thread; only the id and enabled are set on
        // the posted object.
        ButtonInfo data = new ButtonInfo(buttonId);
        data.enabled = enabled;
        settingStateLive.postValue(data);
    }

    public MutableLiveData<ButtonInfo> getSettingStateLive() {
        return settingStateLive;
    }

    public void updateResolutionText() {
        ButtonInfo data = new ButtonInfo((byte) 23);
        // setValue here means the caller must be on the main thread; getResolutionStringRes yields
        // 0 for cache modes it does not map.
        data.label = AppContext.getContext().getString(getResolutionStringRes());
        settingStateLive.setValue(data);
    }

    public void updatePlayModeText() {
        ButtonInfo data = new ButtonInfo((byte) 12);
        data.label = AppContext.getContext().getString(getPlayModeStringRes());
        settingStateLive.setValue(data);
    }

    @MainThread
    public void refreshSwitch(byte switchId) {
        // An empty message adds no hint, so this only re-reads the switch's visibility.
        postSwitchMessage(switchId, "");
    }

    @MainThread
    public final void postSwitchMessage(byte switchId, String errorMessage) {
        ButtonInfo data = new ButtonInfo(switchId);
        // visible is computed only for ids 41, 42 and 51, and it requires login as well as the
        // stored setting. Any other id is posted with ButtonInfo's own defaults.
        if (switchId == 41) {
            data.visible = LoginFacade.isLogin() && MeSettings.isCommentMessageEnabled();
        } else if (switchId == 42) {
            data.visible = LoginFacade.isLogin() && MeSettings.isLikeMessageEnabled();
        } else if (switchId == 51) {
            data.visible = LoginFacade.isLogin() && MeSettings.isHistorySyncEnabled();
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            data.hint = errorMessage;
        }
        settingStateLive.setValue(data);
    }

    public MutableLiveData<ButtonInfo> getSubtitleLive() {
        return subtitleLive;
    }

    public MutableLiveData<ButtonInfo> getCacheSizeLive() {
        return cacheSizeLive;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        LoginFacade.removeLoginListener(this);
    }

    @Override
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        // 登录状态发生改变, 重置整个设置界面的数据
        List<MeSettingMenuItem> items = repository.buildMenuItems(buildSettingParams());
        settingItems.postValue(items);
    }

    @StringRes
    public final int getPlayModeStringRes() {
        int mode = MeSettings.getDownloadMode();
        // Mode 0 and mode 1 map to their labels; any other value yields 0.
        switch (mode) {
            case 0:
                return R.string.me_setting_config_play_mode_auto;
            case 1:
                return R.string.me_setting_config_play_mode_soft;
            default:
                break;
        }
        return 0;
    }

    @StringRes
    public final int getResolutionStringRes() {
        int cacheMode = MeSettings.getCacheMode();
        // Modes 0 to 3 map to the four resolution labels; any other value yields 0.
        switch (cacheMode) {
            case 0:
                return R.string.me_setting_config_download_resolution_ld;
            case 1:
                return R.string.me_setting_config_download_resolution_sd;
            case 2:
                return R.string.me_setting_config_download_resolution_hd;
            case 3:
                return R.string.me_setting_config_download_resolution_sc;
            default:
                break;
        }
        return 0;
    }

    public boolean setSwitch(byte switchId, boolean switchResult) {
        // Id 51 is delegated to setHistorySyncEnabled, and 41 and 42 become repository types 1 and
        // 2. Any other id returns false before the loading state is touched. Otherwise the
        // repository's return value is passed back, and the outcome arrives later in a callback.
        if (switchId == 51) {
            return setHistorySyncEnabled(switchResult);
        }
        int type;
        if (switchId == 41) {
            type = 1;
        } else if (switchId == 42) {
            type = 2;
        } else {
            type = -1;
        }
        if (type == -1) {
            return false;
        }
        setStateLoading();
        return repository.setMessageSwitch(type, switchResult, new ImgoHttpCallBack<JsonVoid>() {
            @Override
            public void failed(@Nullable JsonVoid jsonVoid, int code, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                super.failed(jsonVoid, code, errorCode, msg, e);
                // Idle is restored before dispatching in every callback, so the loading state
                // settles whichever way the request ends.
                setStateIdle();
                dispatchResult(SettingViewModel.this, switchId, switchResult, false);
            }

            @Override
            public void success(JsonVoid jsonVoid) {
                setStateIdle();
                dispatchResult(SettingViewModel.this, switchId, switchResult, true);
            }
        });
    }

    public boolean setHistorySyncEnabled(boolean switchResult) {
        setStateLoading();
        return repository.setHistorySync(switchResult, new ImgoHttpCallBack<JsonVoid>() {
            @Override
            public void failed(@Nullable JsonVoid jsonVoid, int code, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                super.failed(jsonVoid, code, errorCode, msg, e);
                setStateIdle();
                dispatchResult(SettingViewModel.this, (byte) 51, switchResult, false);
            }

            @Override
            public void success(JsonVoid jsonVoid) {
                setStateIdle();
                dispatchResult(SettingViewModel.this, (byte) 51, switchResult, true);
            }
        });
    }

    /**
     * Settings are written only on success. On failure the post carries a failure hint while
     * visibility is re-read from the unchanged setting, so the switch falls back to its stored
     * value. For example, turning 42 on when the request fails leaves the like setting off and
     * posts visible=false with the hint. postSwitchMessage is main-thread only, so callbacks must
     * arrive there.
     */
    public final void applySwitchResult(byte switchId, boolean switchResult, boolean isSucceed) {
        switch (switchId) {
            case 41: {
                if (isSucceed) {
                    MeSettings.setCommentMessage(switchResult);
                }
                postSwitchMessage((byte) 41,
                        !isSucceed ? UiUtil.getStringById(R.string.me_setting_toast_message_switch_set_failure) : "");
            }
            break;
            case 42: {
                if (isSucceed) {
                    MeSettings.setLikeMessage(switchResult);
                }
                postSwitchMessage((byte) 42,
                        !isSucceed ? UiUtil.getStringById(R.string.me_setting_toast_message_switch_set_failure) : "");
            }
            break;
            case 51: {
                if (isSucceed) {
                    MeSettings.setHistorySync(switchResult);
                }
                postSwitchMessage((byte) 51,
                        !isSucceed ? UiUtil.getStringById(R.string.me_setting_toast_history_sync_set_failure) : "");

            }
            break;
            // setSwitch and setHistorySyncEnabled dispatch only 41, 42 and 51, so this branch does
            // nothing.
            default: {

            }
            break;

        }
    }

    public static void dispatchResult(SettingViewModel self, byte switchId, boolean switchResult, boolean isSucceed) {
        self.applySwitchResult(switchId, switchResult, isSucceed);
    }


}
