/*
 * Butterknife binding for DownloadListFragment. The constructor finds required views in source,
 * casts them and assigns them to the fragment's fields. It routes clicks on four views to the
 * fragment's onClick through debouncing listeners and keeps those four views so unbind can clear
 * their listeners. unbind also nulls every field the constructor set. The constructor must run
 * before the fragment uses these fields, and unbind may run only once.
 */
package com.cyvenor.ui.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class DownloadListFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment. It is null after unbind, which is how a second unbind is detected.
     */
    private DownloadListFragment target;
    /**
     * The four clickable views are kept only so unbind can remove their listeners.
     */
    private View viewDownloadClose;
    private View viewSelectDefinition;
    private View viewPreviewCache;
    private View viewCacheAll;

    @UiThread
    public DownloadListFragment_ViewBinding(final DownloadListFragment target, View source) {
        this.target = target;
        // findRequiredView fails with an error naming the description string when the id is
        // absent, so every id here must exist under source.
        View view = Utils.findRequiredView(source, R.id.txtSelectDefinition, "field 'txtSelectDefinition' and method 'onClick'");
        target.txtSelectDefinition = Utils.castView(view, R.id.txtSelectDefinition, "field 'txtSelectDefinition'", TextView.class);
        this.viewSelectDefinition = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. It then passes
        // the clicked view to target.onClick, as do the other three listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rvPlayerDownload = Utils.findRequiredViewAsType(source, R.id.rvPlayerDownload, "field 'rvPlayerDownload'", MGRecyclerView.class);
        target.ptrListViewLayout = Utils.findRequiredViewAsType(source, R.id.ptrListViewLayout, "field 'ptrListViewLayout'", CusPtrFrameLayout.class);
        target.rlLoadingView = Utils.findRequiredViewAsType(source, R.id.rlLoadingView, "field 'rlLoadingView'", RelativeLayout.class);
        target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.llEmptyView, "field 'llEmptyView'", LinearLayout.class);
        target.tvCacheCount = Utils.findRequiredViewAsType(source, R.id.tv_cache_count, "field 'tvCacheCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cache_all, "field 'tvCacheAll' and method 'onClick'");
        target.tvCacheAll = Utils.castView(view, R.id.tv_cache_all, "field 'tvCacheAll'", TextView.class);
        this.viewCacheAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvStorageInfo = Utils.findRequiredViewAsType(source, R.id.tv_storage_info, "field 'tvStorageInfo'", TextView.class);
        // The close view and the preview-cache view are bound for clicks only and have no field in
        // the fragment.
        view = Utils.findRequiredView(source, R.id.ivDownloadClose, "method 'onClick'");
        this.viewDownloadClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_preview_cache, "method 'onClick'");
        this.viewPreviewCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadListFragment target = this.target;
        // A second unbind throws IllegalStateException, because target is cleared just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtSelectDefinition = null;
        target.rvPlayerDownload = null;
        target.ptrListViewLayout = null;
        target.rlLoadingView = null;
        target.llEmptyView = null;
        target.tvCacheCount = null;
        target.tvCacheAll = null;
        target.tvStorageInfo = null;
        // Each anonymous listener captures the fragment, so removing them from the kept views
        // drops those references.
        this.viewSelectDefinition.setOnClickListener(null);
        this.viewSelectDefinition = null;
        this.viewCacheAll.setOnClickListener(null);
        this.viewCacheAll = null;
        this.viewDownloadClose.setOnClickListener(null);
        this.viewDownloadClose = null;
        this.viewPreviewCache.setOnClickListener(null);
        this.viewPreviewCache = null;
    }
}
