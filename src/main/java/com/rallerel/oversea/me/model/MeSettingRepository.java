package com.rallerel.oversea.me.model;

import android.content.Context;

import com.rallerel.imgo.net.ApiEndpoints;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.offline.downloader.DownloadDirInfo;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.task.http.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.http.trace.HttpClient;
import app.me.model.BaseViewModel;
import app.safe.UiUtil;
import download.dir.DownloadDirManager2;
import me.setting.data.DownloadDirectoryCache;
import me.setting.data.LabelList;
import me.setting.data.MeSettingMenuItem;
import res.R;

/**
 * Builds the rows of the settings page from the current settings, reads the download directories
 * and the cache, and sends the message and history-sync switches to the server.
 */
public class MeSettingRepository extends BaseViewModel {

    /** Row kinds (MeSettingMenuItem.code): an entry with a subtitle, a switch. */
    public static final int ROW_ENTRY = 1;
    public static final int ROW_SWITCH = 2;

    /** The current settings that the rows show, read by SettingViewModel.buildSettingParams. */
    public static class SettingParams {
        public int[] icons;
        public String playModeText;
        public boolean playbackHistoryEnabled;
        public boolean hardwareDecodeEnabled;
        public boolean autoRetryEnabled;
        public boolean autoPlayEnabled;
        public boolean loopEnabled;
        public String resolutionText;
        public boolean searchBarEnabled;
        public boolean commentMessageEnabled;
        public boolean likeMessageEnabled;
        public boolean historySyncEnabled;
        public boolean loggedIn;
    }

    /**
     * Play (auto play, play mode, loop, hardware decoding), download (directory, resolution), the
     * search bar, the playback history, the message and history-sync switches (only while logged
     * in), clearing the cache and signing out (only while logged in). Button ids are the ones
     * SettingViewModel posts.
     */
    public List<MeSettingMenuItem> buildMenuItems(SettingParams params) {
        List<MeSettingMenuItem> items = new ArrayList<>();
        items.add(row(ROW_SWITCH, MeSettingMenuItem.ButtonCodes.CODE_11, R.string.me_setting_item_auto_play, null, params.autoPlayEnabled, true));
        items.add(row(ROW_ENTRY, MeSettingMenuItem.ButtonCodes.CODE_12, R.string.me_setting_play_mode_title, params.playModeText, false, true));
        items.add(row(ROW_SWITCH, MeSettingMenuItem.ButtonCodes.CODE_13, R.string.me_setting_item_loop, null, params.loopEnabled, true));
        items.add(row(ROW_SWITCH, MeSettingMenuItem.ButtonCodes.CODE_14, R.string.me_setting_item_hardware_decode, null, params.hardwareDecodeEnabled, true));
        items.add(row(ROW_ENTRY, MeSettingMenuItem.ButtonCodes.CODE_22, R.string.me_setting_download_path_title,
                UiUtil.getStringById(R.string.me_setting_subject_download_subtitle_none), false, true));
        items.add(row(ROW_ENTRY, MeSettingMenuItem.ButtonCodes.CODE_23, R.string.me_setting_download_resolution_title, params.resolutionText, false, true));
        items.add(row(ROW_SWITCH, MeSettingMenuItem.ButtonCodes.CODE_31, R.string.me_setting_item_search_bar, null, params.searchBarEnabled, true));
        items.add(row(ROW_SWITCH, MeSettingMenuItem.ButtonCodes.CODE_32, R.string.me_setting_item_playback_history, null, params.playbackHistoryEnabled, true));
        items.add(row(ROW_SWITCH, MeSettingMenuItem.ButtonCodes.CODE_41, R.string.me_setting_item_comment_message, null, params.commentMessageEnabled, params.loggedIn));
        items.add(row(ROW_SWITCH, MeSettingMenuItem.ButtonCodes.CODE_42, R.string.me_setting_item_like_message, null, params.likeMessageEnabled, params.loggedIn));
        items.add(row(ROW_SWITCH, MeSettingMenuItem.ButtonCodes.CODE_51, R.string.me_setting_item_history_sync, null, params.historySyncEnabled, params.loggedIn));
        items.add(row(ROW_ENTRY, MeSettingMenuItem.ButtonCodes.CODE_61, R.string.me_setting_confirm_dialog_btn_clean, null, false, true));
        items.add(row(ROW_ENTRY, MeSettingMenuItem.ButtonCodes.CODE_7, R.string.account_security_logout, null, false, params.loggedIn));
        return items;
    }

    private static MeSettingMenuItem row(int kind, byte id, int title, String subtitle, boolean selected, boolean visible) {
        MeSettingMenuItem item = new MeSettingMenuItem(kind, id);
        item.setTitle(UiUtil.getStringById(title));
        item.setSubtitle(subtitle);
        item.setSelected(selected);
        item.setVisible(visible);
        item.setEnabled(true);
        return item;
    }

    /**
     * The download directories, and the files of the app's cache directory as entries whose
     * lastAccessTime holds their size (SettingViewModel adds those up as the cache size).
     */
    public DownloadDirectoryCache getSdCardInfo() {
        Context context = UiUtil.getAppContext();
        DownloadDirManager2 manager = DownloadDirManager2.getInstance();
        manager.init(context);
        DownloadDirectoryCache cache = new DownloadDirectoryCache();
        cache.dirInfos = new ArrayList<>(manager.getCacheDirList());
        cache.entries = new ArrayList<>();
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                DownloadDirectoryCache.CacheEntry entry = new DownloadDirectoryCache.CacheEntry();
                entry.file = file;
                entry.lastAccessTime = sizeOf(file);
                cache.entries.add(entry);
            }
        }
        return cache;
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /** Deletes the cached files that getSdCardInfo listed. */
    public void clearCache(DownloadDirectoryCache cache) {
        List<DownloadDirectoryCache.CacheEntry> entries = cache == null ? null : cache.copyEntries();
        if (entries == null) {
            return;
        }
        for (DownloadDirectoryCache.CacheEntry entry : entries) {
            delete(entry.file);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** The directories' paths, with the current one selected. */
    public LabelList getDownloadDirList(DownloadDirectoryCache cache) {
        LabelList list = new LabelList();
        List<DownloadDirInfo> dirs = cache == null || cache.dirInfos == null ? new ArrayList<>() : cache.dirInfos;
        list.labels = new String[dirs.size()];
        DownloadDirInfo current = DownloadDirManager2.getInstance().getCurDir();
        for (int i = 0; i < dirs.size(); i++) {
            list.labels[i] = dirs.get(i).path;
            if (dirs.get(i).equals(current)) {
                list.selectedIndex = i;
            }
        }
        return list;
    }

    /** Message type 1 is comments, 2 likes. Returns false when no request can be sent. */
    public boolean setMessageSwitch(int type, boolean enabled, ImgoHttpCallBack<JsonVoid> callback) {
        HttpParams params = new ImgoHttpParams();
        params.put("type", type);
        params.put("status", enabled ? 1 : 0);
        return send(ApiEndpoints.courierSetSwitch, params, callback);
    }

    public boolean setHistorySync(boolean enabled, ImgoHttpCallBack<JsonVoid> callback) {
        HttpParams params = new ImgoHttpParams();
        params.put("status", enabled ? 1 : 0);
        return send(ApiEndpoints.playHistorySetSync, params, callback);
    }

    private boolean send(String url, HttpParams params, ImgoHttpCallBack<JsonVoid> callback) {
        HttpClient starter = getRequestStarter();
        if (starter == null) {
            return false;
        }
        starter.setHttpWholeResponse(true).request(url, params, callback);
        return true;
    }
}
