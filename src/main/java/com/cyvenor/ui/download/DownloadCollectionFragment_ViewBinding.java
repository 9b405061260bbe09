/*
 * Binds views from a download-collection layout to fields of DownloadCollectionFragment and sends
 * clicks on five of them to the fragment's onClick. The constructor finds each required view in
 * source, casts it and stores it in the fragment's field. For each clickable view it also keeps
 * the raw view in a private field and attaches a listener. unbind later nulls the fragment's
 * fields and detaches those listeners, so it must run once, after the constructor.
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
import com.cyvenor.widget.WaveLoadingView;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class DownloadCollectionFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here is how unbind detects that it
     * has already run.
     */
    private DownloadCollectionFragment target;

    /**
     * The five private views are kept apart from the fragment's fields so unbind can still reach
     * them after those fields are nulled.
     */
    private View selectAllView;

    private View deleteView;

    private View backView;

    private View intoCachingView;

    private View rightView;

    @UiThread
    public DownloadCollectionFragment_ViewBinding(final DownloadCollectionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if source has no view with this id or the view is not of
        // the given class; the quoted text only names the field in that error.
        target.tvCachingNum = Utils.findRequiredViewAsType(source, R.id.tvCachingNum, "field 'tvCachingNum'", TextView.class);
        target.tvCachingSpeed = Utils.findRequiredViewAsType(source, R.id.tvCachingSpeed, "field 'tvCachingSpeed'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
        target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
        target.rlAdLayout = Utils.findRequiredViewAsType(source, R.id.rlAdLayout, "field 'rlAdLayout'", RelativeLayout.class);
        target.tvStorageStatus = Utils.findRequiredViewAsType(source, R.id.tvStorageStatus, "field 'tvStorageStatus'", TextView.class);
        target.loadingview = Utils.findRequiredViewAsType(source, R.id.wave_loadingview, "field 'loadingview'", WaveLoadingView.class);
        target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
        // The back view and tvRight ids come from different R classes than the other views, but
        // each must still resolve to a view inside source or the lookup throws.
        view = Utils.findRequiredView(source, com.cyvenor.live.R.id.llBackView, "field 'llBackView' and method 'onClick'");
        target.llBackView = Utils.castView(view, com.cyvenor.live.R.id.llBackView, "field 'llBackView'", LinearLayout.class);
        backView = view;
        // ButterKnife's debouncing listener ignores a rapid repeat click, so a double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onClick with the clicked view, and that view is
                // what the fragment has to switch on to tell the buttons apart.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llIntoCaching, "field 'llIntoCaching' and method 'onClick'");
        target.llIntoCaching = Utils.castView(view, R.id.llIntoCaching, "field 'llIntoCaching'", RelativeLayout.class);
        intoCachingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSelectAll, "field 'btnSelectAll' and method 'onClick'");
        target.btnSelectAll = Utils.castView(view, R.id.btnSelectAll, "field 'btnSelectAll'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.teltenix.R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, com.teltenix.R.id.tvRight, "field 'tvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadCollectionFragment target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any other cleanup, so a later unbind call fails the check
        // above.
        this.target = null;

        // Nulling the fragment's fields drops its references to this view hierarchy, so the
        // fragment can outlive its views without holding them.
        target.tvCachingNum = null;
        target.tvCachingSpeed = null;
        target.mRecyclerView = null;
        target.rlFooter = null;
        target.rlAdLayout = null;
        target.tvStorageStatus = null;
        target.loadingview = null;
        target.llDelete = null;
        target.llBackView = null;
        target.llIntoCaching = null;
        target.btnSelectAll = null;
        target.btnDelete = null;
        target.tvRight = null;

        // Each listener captures target. Clearing the listeners removes the views' link back to
        // the fragment, and the listeners are cleared before the saved view is nulled because that
        // view is needed to reach them.
        backView.setOnClickListener(null);
        backView = null;
        intoCachingView.setOnClickListener(null);
        intoCachingView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
