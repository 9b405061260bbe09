/*
 * Settings screen that shows MeSettingItem rows in a RecyclerView and serves as the view for
 * MeSettingPresenter. The presenter fills the list through setItems and calls the refresh methods;
 * each refresh looks up one row by its byte id, changes its subtitle, switch or update flag, and
 * usually redraws the adapter. Row clicks go to the presenter, which can also show or hide the
 * loading overlay. Intent extras can request that a row be scrolled into view and highlighted.
 * Each resume reports a page view, syncs push state and closes the page when AgeDataModel reports
 * an age limit.
 */
package com.cyvenor.ui.me.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.AppSettings;
import com.rallerel.imgo.util.CollectionUtils;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.StorageUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.mpdt.StatisticsHelper;
import com.cyvenor.config.AppConfigManager;
import com.cyvenor.offline.cache.DownloadDirInfo;
import com.cyvenor.offline.cache.DownloadDirManager;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.update.UpdateManager;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

/**
 * 「我的」tab 设置页面
 */
@Route(path = "/mgtv/MeSettingActivity")
public final class MeSettingActivity extends BaseActivity implements MeSettingView {

    /**
     * 自动滚动至 「同步播放记录」 区域
     */
    public static final String EXTRA_HIGHLIGHT_PLAYRECORD_SYNC = "extra_highlight_playrecord_sync";

    /**
     * 是否高亮流量下载
     */
    public static final String EXTRA_HIGHLIGHT_TRAFFIC_DOWNLOAD = "EXTRA_HIGHLIGHT_TRAFFIC_DOWNLOAD";

    /**
     * Nullable because onDestroy clears it along with adapter and presenter; most methods using
     * these fields return early once they are null.
     */
    @Nullable
    private MGRecyclerView recyclerView;
    /**
     * Supplies the first and last visible positions to scrollToItem and the scroll listener; it is
     * not cleared in onDestroy.
     */
    private LinearLayoutManagerWrapper layoutManager;

    @Nullable
    private MeSettingAdapter adapter;

    @Nullable
    private MeSettingPresenter presenter;

    /**
     * Overlay shown by onLoginRequired and hidden by hideLoading; it starts hidden.
     */
    private View loadingFrame;

    @Override
    protected int M_() {
        return R.layout.activity_me_setting;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle bundle) {
        ((CustomizeTitleBar) findViewById(R.id.titleBar)).setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View v, byte flag) {
                // Only flag 1 from the title bar closes the page; any other flag is ignored.
                if (1 == flag) {
                    finish();
                }
            }
        });

        recyclerView = (MGRecyclerView) this.findViewById(com.rallerel.player.R.id.recyclerView);

        layoutManager = new LinearLayoutManagerWrapper(this);
        layoutManager.setOrientation(LinearLayoutManagerWrapper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MeSettingAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int clickPosition) {
                // The item itself is checked too, so a click at a position with no item, or after
                // onDestroy has cleared the fields, is dropped instead of reaching the presenter.
                if (presenter == null || adapter == null || adapter.getItem(clickPosition) == null) return;
                presenter.onSettingItemClick(MeSettingActivity.this, adapter.getItem(clickPosition));
            }
        });

        loadingFrame = this.findViewById(R.id.loadingFrame);
        // An empty listener makes the overlay clickable, so while visible it consumes taps instead
        // of letting them reach the list underneath.
        loadingFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prevent default
            }
        });
        DialogUtils.setViewVisibility(loadingFrame, View.GONE);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // One-shot follow-up for a target that scrollToItem found below the visible range.
                // The flag is cleared before scrollBy because scrollBy fires onScrolled again,
                // which would otherwise repeat the correction.
                if (scrollPending) {
                    scrollPending = false;

                    int childIndex = scrollTargetPosition - layoutManager.findLastVisibleItemPosition();
                    // The index must fall inside the attached children, since getChildAt returns
                    // null outside that range; otherwise no extra scroll is made.
                    if (childIndex >= 0 && childIndex < MeSettingActivity.this.recyclerView.getChildCount()) {
                        int distance = MeSettingActivity.this.recyclerView.getChildAt(childIndex).getTop();
                        MeSettingActivity.this.recyclerView.scrollBy(0, distance);
                    }
                }
            }
        });
    }

    @Override
    protected void onInitializeData(@Nullable Bundle bundle) {
        presenter = new MeSettingPresenter(this);
        presenter.attachView(this);

        Intent intent = this.getIntent();
        // Without an intent no highlight is requested; the presenter is already created and
        // attached either way.
        if (null == intent) return;

        // 是否高亮同步播放记录
        if (intent.getBooleanExtra(EXTRA_HIGHLIGHT_PLAYRECORD_SYNC, false)) {
            // Both highlight methods return early while recyclerView or adapter is null, so they
            // depend on onInitializeUI having set them. If both extras are true, both runnables
            // are posted and run in this order, so the traffic-download scroll comes last.
            highlightPlayRecordSync();
        }

        // 是否高亮流量下载
        if (intent.getBooleanExtra(EXTRA_HIGHLIGHT_TRAFFIC_DOWNLOAD, false)) {
            highlightTrafficDownload();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {

        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // pv
        StatisticsHelper.report("", "");
        // A new page-view record is sent on every resume under the "user_setting" key, carrying
        // the global stid and the push registration id.
        OtherPvLob otherPvLob = new OtherPvLob();
        otherPvLob.stid = GlobalState.getInstance().stid;
        otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContextHolder.getContext());
        ReportManager.getInstance().reportPv("user_setting", otherPvLob);

        PushAlertHelper.syncPush();

        // The age check comes after reporting and push sync, so a page that closes here has still
        // logged its view.
        if (AgeDataModel.getInstance().isAgeLimited()) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the fields makes the posted highlight runnables, which check recyclerView, stop
        // after the page is gone; presenter and adapter are released before super.onDestroy.
        if (null != recyclerView) {
            recyclerView = null;
        }

        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }

        if (null != adapter) {
            adapter.destroy();
            adapter = null;
        }

        super.onDestroy();
    }

    @Override
    public void onLoginRequired() {
        // Only shows the loading overlay; hideLoading hides it again.
        DialogUtils.setViewVisibility(loadingFrame, View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        DialogUtils.setViewVisibility(loadingFrame, View.GONE);
    }

    @Override
    public void refreshPlayMode() {
        if (null == adapter) return;

        // Row 12 takes its subtitle from AppSettings.getValue: 1 selects the soft string, 0 the
        // auto string.
        final MeSettingItem item = adapter.getItemById((byte) 12);
        if (null == item) return;

        @StringRes int stringResId = 0;
        switch (AppSettings.getValue()) {
            case 1:
                stringResId = R.string.me_setting_config_play_mode_soft;
                break;
            case 0:
                stringResId = R.string.me_setting_config_play_mode_auto;
                break;
            default:
                break;
        }

        // Any other stored value keeps the old subtitle and skips the redraw.
        if (0 == stringResId) return;

        item.setSubtitle(getString(stringResId));

        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshDownloadSubtitle() {
        if (null == adapter || null == presenter) return;

        final MeSettingItem item = adapter.getItemById((byte) 22);
        if (null == item) return;

        // No catch here: an exception from DownloadDirManager still propagates, but the finally
        // blocks first give the row a subtitle and redraw the list.
        String subtitle = null;
        try {
            // The manager is initialized on first use, and its storage figures are refreshed
            // before the current directory is read.
            if (!DownloadDirManager.getInstance().isInitialized()) {
                DownloadDirManager.getInstance().initialize();
            }

            DownloadDirManager.getInstance().updateStorageInfo();
            DownloadDirInfo dirInfo = DownloadDirManager.getInstance().getCurrentDir();
            if (null != dirInfo) {
                MeSettingModel.StorageInfo storageInfo = presenter.getDownloadDirData();
                // The subtitle uses the dirList entry equal to the current directory, filled with
                // its available and total size text; no current directory, no list or no match
                // leaves it null.
                if (null != storageInfo && !CollectionUtils.isEmpty(storageInfo.dirList)) {
                    for (DownloadDirInfo info : storageInfo.dirList) {
                        if (dirInfo.equals(info)) {
                            subtitle = this.getString(R.string.me_setting_subject_download_subtitle, info.availableSizeDesc, info.totalSizeDesc);
                            break;
                        }
                    }
                }
            }
        } finally {
            try {
                // A null or empty subtitle falls back to the none string.
                if (TextUtils.isEmpty(subtitle)) {
                    item.setSubtitle(this.getString(R.string.me_setting_subject_download_subtitle_none));
                } else {
                    item.setSubtitle(subtitle);
                }
            } finally {
                // The nested finally makes the redraw happen even if setSubtitle or getString
                // throws.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void refreshDownloadResolution() {
        if (null == adapter) return;

        final MeSettingItem item = adapter.getItemById((byte) 23);
        if (null == item) return;

        @StringRes int stringResId = 0;
        // Values 0 to 3 select the ld, sd, hd and sc strings, the last from the player module's R;
        // any other value leaves the subtitle and skips the redraw.
        switch (AppSettings.getDownloadResolution()) {
            case 0:
                stringResId = R.string.me_setting_config_download_resolution_ld;
                break;
            case 1:
                stringResId = R.string.me_setting_config_download_resolution_sd;
                break;
            case 2:
                stringResId = R.string.me_setting_config_download_resolution_hd;
                break;
            case 3:
                stringResId = com.rallerel.player.R.string.me_setting_config_download_resolution_sc;
                break;
            default:
                break;
        }

        if (0 == stringResId) return;

        item.setSubtitle(getString(stringResId));

        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshToggle41() {
        if (null == adapter || null == presenter) return;

        final MeSettingItem item = adapter.getItemById((byte) 41);
        if (null == item) return;

        // While logged out the switch is forced off whatever the stored comment setting holds.
        if (presenter.isLogined()) {
            item.setSwitchOn(AppSettings.isMessageComment());
        } else {
            item.setSwitchOn(false);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshToggle42() {
        if (null == adapter || null == presenter) return;

        final MeSettingItem item = adapter.getItemById((byte) 42);
        if (null == item) return;

        // Logged out forces the switch off regardless of the stored like setting.
        if (presenter.isLogined()) {
            item.setSwitchOn(AppSettings.isMessageLike());
        } else {
            item.setSwitchOn(false);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshToggle51() {
        if (null == adapter || null == presenter) return;

        final MeSettingItem item = adapter.getItemById((byte) 51);
        if (null == item) return;

        // Logged out forces the switch off regardless of the stored history-sync setting.
        if (presenter.isLogined()) {
            item.setSwitchOn(AppSettings.isHistorySync());
        } else {
            item.setSwitchOn(false);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshCacheSize() {
        if (null == adapter || null == presenter) return;

        final MeSettingItem item = adapter.getItemById((byte) 61);
        if (null == item) return;

        // Sums the sizes of non-null cache entries; missing data or an empty list gives a
        // formatted zero. Example: entries of 1024 and 2048 pass 3072 to formatFileSize.
        long totalSize = 0;
        MeSettingModel.StorageInfo data = presenter.getDownloadDirData();
        if (null != data && !CollectionUtils.isEmpty(data.cacheList)) {
            for (MeSettingModel.StorageInfo.CacheEntry entry : data.cacheList) {
                if (null == entry) continue;
                totalSize += entry.size;
            }
        }
        item.setSubtitle(StorageUtil.formatFileSize(totalSize));

        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshVersion() {
        if (null == adapter) return;

        final MeSettingItem item = adapter.getItemById((byte) 62);
        if (null == item) return;

        // With an update enabled the row is flagged and shows the update subtitle, otherwise the
        // app version. This method calls no notifyDataSetChanged, so the change appears on the
        // adapter's next redraw.
        if (UpdateManager.getEnabled()) {
            item.setHasUpdate(true);
            item.setSubtitle(getString(R.string.me_setting_subject_other_update_subtitle_update));
        } else {
            item.setHasUpdate(false);
            item.setSubtitle(getString(R.string.me_setting_subject_other_update_subtitle, DeviceInfo.getAppVersion()));
        }
    }

    @Override
    public void setItems(List<MeSettingItem> items) {
        if (null == adapter) return;

        // Replaces the whole list, so a logout row added by setLogoutVisible is removed and must
        // be added again afterwards.
        adapter.clear();
        adapter.addItemsLast(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearConfigCache() {
        AppConfigManager.clearCache();
    }

    @Override
    public void setLogoutVisible(boolean visible) {
        // Does nothing while the list is empty, so the logout row can only be appended after
        // setItems has filled it.
        if (null == adapter || adapter.hasNoItems()) return;

        if (visible) {
            // The id check keeps repeated calls from adding a second logout row; the new row is
            // MeSettingItem(4, 7) and goes at the end.
            if (null == adapter.getItemById((byte) 7)) {
                final MeSettingItem item0 = new MeSettingItem(4, (byte) 7);
                item0.setTitle(getString(R.string.me_setting_item_logout));
                adapter.addItemLast(item0);
            }
        } else {
            adapter.removeItemById((byte) 7);
        }
    }

    @Override
    public void refreshAll() {
        // Covers only the download, cache and version rows; play mode, resolution and the toggles
        // have separate refresh calls.
        this.refreshDownloadSubtitle();
        this.refreshCacheSize();
        this.refreshVersion();
    }

    @Override
    public void closePage() {
        this.finish();
    }

    private int scrollTargetPosition = 0;
    /**
     * Set only by scrollToItem when the target lies below the visible range, and cleared by the
     * scroll listener on its next onScrolled.
     */
    private boolean scrollPending = false;

    /**
     * 同步播放记录滚动并高亮
     */
    public void highlightPlayRecordSync() {
        if (null == recyclerView || null == adapter) return;

        // Row 5 must exist; otherwise nothing is scrolled or highlighted.
        final MeSettingItem item = adapter.getItemById((byte) 5);
        if (null == item) return;

        final int position = adapter.getItemCount();
        if (position < 0) return;

        // Posting defers the work until the list has handled its pending layout; the runnable
        // rechecks recyclerView and adapter because onDestroy may clear them meanwhile.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (null == recyclerView) return;
                recyclerView.scrollToPosition(position);
                if (null != adapter) {
                    // The adapter holds the highlight mark, and notifyDataSetChanged redraws the
                    // rows so it shows.
                    adapter.markPlayRecordHighlight();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 「流量下载」滚动并高亮
     */
    public void highlightTrafficDownload() {
        if (null == recyclerView || null == adapter) return;

        final int position = adapter.getItemCount();
        if (position < 0) return;

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (null == recyclerView) return;
                // Scrolls to the first row with id 21; without such a row only the highlight mark
                // is set.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    MeSettingItem item = adapter.getItem(i);
                    if (21 == item.getId()) {
                        scrollToItem(i);
                        break;
                    }
                }

                if (null != adapter) {
                    adapter.markTrafficHighlight();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Moves position toward the top of the list using the visible range. Example with first
     * visible 3 and last 9: target 2 uses scrollToPosition; target 5 scrolls by the top of child 2
     * (5 minus 3); target 15 calls scrollToPosition and sets scrollPending so the scroll listener
     * adjusts afterwards.
     */
    private void scrollToItem(int position) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();

        if (position <= firstItem) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = recyclerView.getChildAt(position - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            this.recyclerView.scrollToPosition(position);
            scrollPending = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the result is examined; an empty array returns at once.
        if (permissions.length == 0) return;
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
            // Empty results count as denied and show the storage toast.
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.show(getString(com.teltenix.R.string.storage_permission_denied_toast));
            } else {
                if (null != presenter) {
                    // On grant the click is replayed through the presenter with a new
                    // MeSettingItem(3, 22), the same id refreshDownloadSubtitle updates.
                    presenter.onSettingItemClick(this, new MeSettingItem(3, (byte) 22));
                }
            }
        }
    }
}
