/*
 * Shows the settings list and keeps its rows in step with a SettingPresenter, which calls back
 * into this activity through the MeSettingView methods. initViews sets up the title bar, the
 * RecyclerView with its SettingAdapter, and a loading overlay that starts hidden. initData then
 * creates the presenter and, depending on intent extras, scrolls to a row and highlights it. Most
 * row-update methods find a row by its byte id, rewrite its subtitle or checked state, and call
 * notifyDataSetChanged. Row clicks go to the presenter. A two-step scroll shares highlightPosition
 * and pendingScroll with the scroll listener.
 */
package com.cyvenor.ui.me.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.FileSizeUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.SystemUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.ViewUtils;
import com.cyvenor.offline.cache.DownloadDirInfo;
import com.cyvenor.offline.cache.DownloadDirManager;
import com.rallerel.imgo.util.DeviceUtils;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.update.UpdateManager;
import com.cyvenor.widget.LiveTipManager;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

public final class MeSettingActivity extends BaseActivity implements MeSettingView {

    /**
     * When this extra is true, initData scrolls to the row with id 5 and highlights it.
     */
    public static final String EXTRA_HIGHLIGHT_PLAYRECORD_SYNC = "extra_highlight_playrecord_sync";

    /**
     * Kept as a field because scrollToItem and the scroll listener both read the visible positions
     * from it.
     */
    private LinearLayoutManagerWrapper layoutManager;

    /**
     * Set to null in onDestroy. The posted runnables check it for this reason.
     */
    @Nullable
    private MGRecyclerView recyclerView;
    private SettingAdapter adapter;
    private View loadingFrame;

    /**
     * Read from the "isPushAlert" extra. The first click on row 31 hands it to the presenter and
     * clears it. onDestroy calls LiveTipManager.release only if it is still true.
     */
    private boolean pushAlertEnabled = false;
    /**
     * The row index found by scrollToPushAlert. onScrolled reads it again for the second scroll
     * step.
     */
    private int highlightPosition = 0;
    /**
     * Set when scrollToItem has to scroll to a row that is not yet laid out. The next onScrolled
     * callback clears it.
     */
    private boolean pendingScroll = false;

    @Nullable
    private SettingPresenter presenter;

    public MeSettingActivity() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me_setting;
    }

    @Override
    protected void onBundleSetup(@Nullable final Bundle savedInstanceState) {
        super.onBundleSetup(savedInstanceState);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreatePanelMenu(final int featureId, final Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    protected void initViews() {
        final CustomizeTitleBar titleBar = (CustomizeTitleBar) findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(final View v, final byte type) {
                if (1 == type) {
                    finish();
                }
            }
        });
        recyclerView = ((MGRecyclerView) findViewById(R.id.recyclerView));
        layoutManager = new LinearLayoutManagerWrapper(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SettingAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final View v, final int position) {
                // Clicks are ignored while the presenter or adapter is absent, that is, before
                // initData or after onDestroy.
                if (presenter != null && adapter != null) {
                    if (adapter.getItem(position) != null) {
                        // Row 31 passes the push-alert flag to the presenter once. Clearing the
                        // flag means later clicks and onDestroy see false.
                        if (adapter.getItem(position).getId() == 31) {
                            presenter.setFromPushAlert(pushAlertEnabled);
                            pushAlertEnabled = false;
                        }
                        presenter.onItemClick(MeSettingActivity.this, adapter.getItem(position));
                    }
                }
            }
        });
        loadingFrame = findViewById(R.id.loadingFrame);
        // An empty click listener makes the overlay take the taps, so rows under it cannot be
        // clicked while it is visible.
        loadingFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

            }
        });
        ViewUtils.setVisibility(loadingFrame, View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Finishes a scroll started by scrollToItem once the target row has been laid out
                if (pendingScroll) {
                    pendingScroll = false;
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    // This converts the adapter position into a child index. For example, with
                    // highlightPosition 12 and the first visible row at 9, the code scrolls by the
                    // top of child 3 so that row moves to the top.
                    int toScrollIndex = highlightPosition - firstVisible;
                    // The index must point at a child that is actually laid out, otherwise no
                    // scroll is made.
                    if (toScrollIndex >= 0 && toScrollIndex < MeSettingActivity.this.recyclerView.getChildCount()) {
                        View item = MeSettingActivity.this.recyclerView.getChildAt(toScrollIndex);
                        MeSettingActivity.this.recyclerView.scrollBy(0, item.getTop());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new SettingPresenter(this);
        presenter.init(this);
        final Intent intent = getIntent();
        if (null != intent) {
            // Both scroll helpers post their work to the view, so they run after this method
            // returns and the list has had a chance to lay out.
            if (intent.getBooleanExtra(EXTRA_HIGHLIGHT_PLAYRECORD_SYNC, false)) {
                scrollToHighlight();
            }
            pushAlertEnabled = intent.getBooleanExtra("isPushAlert", false);
            if (pushAlertEnabled) {
                scrollToPushAlert();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MeSettingActivity.this.reportEvent("28", "");
        LiveTipManager.refresh();
    }

    @Override
    protected void onDestroy() {
        if (recyclerView != null) {
            recyclerView = null;
        }
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
        // This is true only when the page was opened with the push-alert extra and row 31 was
        // never clicked.
        if (pushAlertEnabled) {
            LiveTipManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void useLocalConfig() {
        // Shows the overlay, which blocks row taps until loadLocalHostConfig hides it again.
        ViewUtils.setVisibility(loadingFrame, View.VISIBLE);
    }

    @Override
    public void loadLocalHostConfig() {
        ViewUtils.setVisibility(loadingFrame, View.GONE);
    }

    @Override
    public void showCertError() {
        if (adapter != null) {
            // Rewrites the subtitle of row 12 from the stored play mode. A mode other than 0 or 1
            // leaves the subtitle and the list untouched.
            final SettingItem xiPlayMode = adapter.findItem((byte) 12);
            if (null != xiPlayMode) {
                int resId = 0;
                switch (SystemUtil.getPlayMode()) {
                    case 0:
                        resId = R.string.me_setting_config_play_mode_auto;
                        break;
                    case 1:
                        resId = R.string.me_setting_config_play_mode_soft;
                        break;
                }
                if (resId != 0) {
                    xiPlayMode.setSubtitle(getString(resId));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void checkTicketIfNeeded() {
        if (adapter == null || presenter == null) {
            return;
        }
        final SettingItem itemDownloadSubject = adapter.findItem((byte) 22);
        if (null == itemDownloadSubject) {
            return;
        }
        // Stays null on every early return, on an exception, or when no directory matches. In each
        // of these cases the finally block shows the "none" subtitle.
        String title = null;
        try {
            DownloadDirManager.getInstance().refreshDirs();
            final DownloadDirInfo selectedDirInfo = DownloadDirManager.getInstance().getCurrentDir();
            if (null == selectedDirInfo) {
                return;
            }
            CacheStatsProvider.CacheSnapshot cacheSnapshot = presenter.getCacheSnapshot();
            if (null == cacheSnapshot) {
                return;
            }
            if (ListUtil.isEmpty(cacheSnapshot.dirInfos)) {
                return;
            }
            // The snapshot's directory that equals the current selection supplies the available
            // and total sizes for the subtitle.
            for (final DownloadDirInfo info : cacheSnapshot.dirInfos) {
                if (selectedDirInfo.equals(info)) {
                    title = this.getString(
                            R.string.me_setting_subject_download_subtitle,
                            info.availableSizeDesc,
                            info.totalSizeDesc);
                    break;
                }
            }
        } finally {
            // The subtitle is always set and the list refreshed, whichever way the lookup ended
            try {
                if (TextUtils.isEmpty(title)) {
                    itemDownloadSubject.setSubtitle(getString(
                            R.string.me_setting_subject_download_subtitle_none));
                } else {
                    itemDownloadSubject.setSubtitle(title);
                }
            } finally {
                // The nested finally redraws the list even if setting the subtitle throws.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void reportDownloadCount() {
        if (adapter != null) {
            final SettingItem xiCount = adapter.findItem((byte) 23);
            if (null != xiCount) {
                int resId = 0;
                // Resolutions 0 to 3 each map to a label. Any other value leaves row 23 as it was.
                switch (SystemUtil.getDownloadResolution()) {
                    case 0:
                        resId = R.string.me_setting_config_download_resolution_ld;
                        break;
                    case 1:
                        resId = R.string.me_setting_config_download_resolution_sd;
                        break;
                    case 2:
                        resId = R.string.me_setting_config_download_resolution_hd;
                        break;
                    case 3:
                        resId = R.string.me_setting_config_download_resolution_sc;
                        break;
                }
                if (resId != 0) {
                    xiCount.setSubtitle(getString(resId));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void refreshPushAlertItem() {
        if (adapter == null || presenter == null) {
            return;
        }
        final SettingItem item = adapter.findItem((byte) 41);
        if (null != item) {
            // When the presenter reports that the switches are disabled, the row is shown
            // unchecked, whatever the stored setting is. The two refresh methods that follow work
            // the same way.
            if (presenter.isSwitchEnabled()) {
                item.setChecked(SystemUtil.isPushEnabled());
            } else {
                item.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshAutoDownloadItem() {
        if (adapter == null || presenter == null) {
            return;
        }
        final SettingItem item = adapter.findItem((byte) 42);
        if (null != item) {
            if (presenter.isSwitchEnabled()) {
                item.setChecked(SystemUtil.isAutoDownloadEnabled());
            } else {
                item.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshWifiItem() {
        if (adapter == null || presenter == null) {
            return;
        }
        final SettingItem item = adapter.findItem((byte) 51);
        if (null != item) {
            if (presenter.isSwitchEnabled()) {
                item.setChecked(SystemUtil.isWifiEnabled());
            } else {
                item.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshCacheSizeItem() {
        if (adapter == null || presenter == null) {
            return;
        }
        final SettingItem item = adapter.findItem((byte) 61);
        if (item != null) {
            // Adds up the sizes of the non-null cache entries. With no snapshot or no entries, the
            // total stays 0 and is formatted as such.
            long totalSize = 0L;
            CacheStatsProvider.CacheSnapshot cacheSnapshot = presenter.getCacheSnapshot();
            if (cacheSnapshot != null && !ListUtil.isEmpty(cacheSnapshot.entries)) {
                for (final CacheStatsProvider.CacheEntry cacheStats : cacheSnapshot.entries) {
                    if (cacheStats != null) {
                        totalSize += cacheStats.size;
                    }
                }
            }
            item.setSubtitle(FileSizeUtil.formatSize(totalSize));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshUpdateItem() {
        if (adapter != null) {
            final SettingItem item = adapter.findItem((byte) 62);
            if (null != item) {
                // A pending update sets the new flag and an update prompt. Otherwise the row shows
                // the current version name.
                if (UpdateManager.hasNewVersion()) {
                    item.setNewFlag(true);
                    item.setSubtitle(getString(
                            R.string.me_setting_subject_other_update_subtitle_update));
                } else {
                    item.setNewFlag(false);
                    item.setSubtitle(getString(
                            R.string.me_setting_subject_other_update_subtitle,
                            DeviceUtils.getVersionName()));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setItems(final List<SettingItem> items) {
        if (adapter != null) {
            // Replaces the whole list, so rows added earlier, such as the logout row, are dropped
            // until setLogoutVisible runs again.
            adapter.clear();
            adapter.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reloadItems() {
        fetchPlayerConfig();
    }

    @Override
    public void setLogoutVisible(final boolean visible) {
        if (adapter == null) {
            return;
        }
        // The logout row is added or removed only once the list has other rows.
        if (adapter.isEmpty()) {
            return;
        }
        if (visible) {
            // Checking for the row first keeps repeated calls from adding a second logout row. The
            // new row is appended at the end.
            if (adapter.findItem((byte) 7) == null) {
                final SettingItem item = new SettingItem(4, (byte) 7);
                item.setTitle(getString(R.string.me_setting_item_logout));
                adapter.addItem(item);
            }
        } else {
            adapter.removeItem((byte) 7);
        }
    }

    @Override
    public void refreshDynamicItems() {
        // Refreshes, in this order, the download-directory row, the cache-size row and the update
        // row.
        checkTicketIfNeeded();
        refreshCacheSizeItem();
        refreshUpdateItem();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void trackPageView() {
        LiveTipManager.getInstance().show(this, "28");
    }

    public void scrollToHighlight() {
        if (recyclerView == null || adapter == null) {
            return;
        }
        final SettingItem item = adapter.findItem((byte) 5);
        // Rows are compared by identity. The index stays -1 when no row is found, and then nothing
        // is posted.
        int index = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) == item) {
                index = i;
                break;
            }
        }
        final int targetPosition = index;
        if (null != item && targetPosition >= 0) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(targetPosition);
                        if (adapter != null) {
                            adapter.highlightPlayRecordSync();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    public void scrollToPushAlert() {
        if (recyclerView == null || adapter == null) {
            return;
        }
        // Only the adapter's item count is checked here. The target row is looked up inside the
        // posted runnable, once the list has been filled.
        final int targetPosition = adapter.getItemCount();
        if (targetPosition >= 0) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) {
                        // If no row has id 31, highlightPosition keeps its previous value, which
                        // starts at 0.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (adapter.getItem(i).getId() == 31) {
                                highlightPosition = i;
                                break;
                            }
                        }
                        scrollToItem(highlightPosition);
                        if (adapter != null) {
                            adapter.highlightPushAlert();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Picks one of three cases from the visible range. For example, with rows 4 to 10 visible:
     * position 2 uses scrollToPosition, position 7 scrolls by the top of child 3, and position 15
     * is scrolled into view first and then moved to the top by onScrolled.
     */
    private void scrollToItem(int position) {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (position <= firstVisible) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastVisible) {
            View item = recyclerView.getChildAt(position - firstVisible);
            recyclerView.scrollBy(0, item.getTop());
        } else {
            // The target is not laid out yet; onScrolled finishes the move
            recyclerView.scrollToPosition(position);
            pendingScroll = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permissions array is empty when the request is cancelled, so there is nothing to
        // check.
        if (permissions.length == 0) {
            return;
        }
        final String permission = permissions[0];
        if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            final int grantResult = grantResults[0];
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                ToastUtil.show(getString(R.string.storage_permission_denied_toast));
            } else {
                if (presenter != null) {
                    // Once storage access is granted, a new row 22 is passed to the presenter, as
                    // if that row had been clicked again.
                    presenter.onItemClick(this, new SettingItem(3, (byte) 22));
                }
            }
        }
    }

}
