/*
 * Binds the full-screen download list fragment's views. The constructor looks up eleven required
 * views in the inflated root and assigns them to the fragment's fields, and unbind() nulls those
 * fields again. No click listeners are attached here, so the fragment reference is the only state
 * the binding keeps. Construct it once per inflated view and call unbind() exactly once.
 */
package com.cyvenor.ui.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FullScreenDownloadListFragment_ViewBinding implements Unbinder {
    /**
     * unbind() clears this field, and a null value marks the bindings as already released.
     */
    private FullScreenDownloadListFragment fragment;

    /**
     * Every lookup throws when its id is missing or the view is not of the requested type, so the
     * layout must supply all eleven ids.
     */
    @UiThread
    public FullScreenDownloadListFragment_ViewBinding(FullScreenDownloadListFragment fullScreenDownloadListFragment, View view) {
        this.fragment = fullScreenDownloadListFragment;
        fullScreenDownloadListFragment.llHolder = Utils.findRequiredViewAsType(view, R.id.llHolder, "field 'llHolder'", LinearLayout.class);
        fullScreenDownloadListFragment.rlDownload = Utils.findRequiredViewAsType(view, R.id.rlDownload, "field 'rlDownload'", RelativeLayout.class);
        fullScreenDownloadListFragment.llEmpty = Utils.findRequiredViewAsType(view, R.id.llEmptyView, "field 'llEmpty'", LinearLayout.class);
        fullScreenDownloadListFragment.txtSelectDefinition = Utils.findRequiredViewAsType(view, R.id.tv_current_defination, "field 'txtSelectDefinition'", TextView.class);
        fullScreenDownloadListFragment.ll_choose_definition = Utils.findRequiredViewAsType(view, R.id.ll_choose_defination, "field 'll_choose_definition'", LinearLayout.class);
        // This id comes from the player module's R class, not from the app's R class.
        fullScreenDownloadListFragment.rvPlayerDownload = Utils.findRequiredViewAsType(view, com.rallerel.player.R.id.recyclerView, "field 'rvPlayerDownload'", MGRecyclerView.class);
        fullScreenDownloadListFragment.rl_definition_contain = Utils.findRequiredViewAsType(view, R.id.rl_definition_contain, "field 'rl_definition_contain'", RelativeLayout.class);
        fullScreenDownloadListFragment.ll_definition_contain = Utils.findRequiredViewAsType(view, R.id.ll_definition_contain, "field 'll_definition_contain'", LinearLayout.class);
        // Several ids differ from their field names: tv_memory fills tvCacheAll and tv_all_memory
        // fills tvStorageInfo. Renaming a field therefore does not change the layout id it reads.
        fullScreenDownloadListFragment.tvCacheAll = Utils.findRequiredViewAsType(view, R.id.tv_memory, "field 'tvCacheAll'", TextView.class);
        fullScreenDownloadListFragment.tvStorageInfo = Utils.findRequiredViewAsType(view, R.id.tv_all_memory, "field 'tvStorageInfo'", TextView.class);
        fullScreenDownloadListFragment.rlLoadingView = Utils.findRequiredViewAsType(view, R.id.rlLoadingView, "field 'rlLoadingView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullScreenDownloadListFragment fullScreenDownloadListFragment = this.fragment;
        // A second unbind() throws instead of doing nothing.
        if (fullScreenDownloadListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is nulled before the fields, so even a partial clear leaves the binding
        // marked as released.
        this.fragment = null;
        fullScreenDownloadListFragment.llHolder = null;
        fullScreenDownloadListFragment.rlDownload = null;
        fullScreenDownloadListFragment.llEmpty = null;
        fullScreenDownloadListFragment.txtSelectDefinition = null;
        fullScreenDownloadListFragment.ll_choose_definition = null;
        fullScreenDownloadListFragment.rvPlayerDownload = null;
        fullScreenDownloadListFragment.rl_definition_contain = null;
        fullScreenDownloadListFragment.ll_definition_contain = null;
        fullScreenDownloadListFragment.tvCacheAll = null;
        fullScreenDownloadListFragment.tvStorageInfo = null;
        fullScreenDownloadListFragment.rlLoadingView = null;
    }
}
