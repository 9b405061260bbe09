/*
 * Butter Knife binding for DownloadCachingFragment. The constructor finds each required view under
 * the given root, writes the typed views into the fragment's fields and attaches debounced click
 * listeners that all call the fragment's single onClick(View). Views that carry a listener are
 * also kept in this object's own fields so that unbind can detach them. unbind clears the fragment
 * fields and those listeners, and a second call throws. The root must contain every listed id,
 * because a missing one makes the lookup throw.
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
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class DownloadCachingFragment_ViewBinding implements Unbinder {
    private DownloadCachingFragment target;

    /**
     * These references exist only so that unbind can remove each click listener; views without a
     * click handler are not kept here.
     */
    private View btnSelectAllView;
    private View btnDeleteView;
    private View tvRightView;
    private View tvTryView;
    private View llMaxTaskNumView;
    private View llHelpView;
    private View tvOpenVipView;
    private View tvPauseAllView;
    private View llBackView;

    @UiThread
    public DownloadCachingFragment_ViewBinding(final DownloadCachingFragment target, View source) {
        // Kept so that unbind can reach the fragment; unbind sets it to null, which also marks the
        // binding as released.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // description string only appears in that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
        target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'mLlDelete'", LinearLayout.class);
        View view;
        // One lookup feeds both the typed field, through castView, and the listener, so the same
        // view instance ends up in the field and in btnSelectAllView.
        view = Utils.findRequiredView(source, R.id.btnSelectAll, "field 'mBtnSelectAll' and method 'onClick'");
        target.mBtnSelectAll = Utils.castView(view, R.id.btnSelectAll, "field 'mBtnSelectAll'", TextView.class);
        btnSelectAllView = view;
        // The debounced listener drops a click that arrives right after another one. Every bound
        // view calls the same onClick, so the fragment tells them apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete' and method 'onClick'");
        target.mBtnDelete = Utils.castView(view, R.id.btnDelete, "field 'mBtnDelete'", TextView.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvRight comes from com.teltenix.R, not the app's own R.
        view = Utils.findRequiredView(source, com.teltenix.R.id.tvRight, "field 'mTvRight' and method 'onClick'");
        target.mTvRight = Utils.castView(view, com.teltenix.R.id.tvRight, "field 'mTvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views only have a fragment field and no click handler, so unbind clears them
        // without touching listeners.
        target.mRlStorageInfo = Utils.findRequiredViewAsType(source, R.id.rl_footer_info, "field 'mRlStorageInfo'", RelativeLayout.class);
        target.mTvStorageInfo = Utils.findRequiredViewAsType(source, R.id.tvStorageInfo, "field 'mTvStorageInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvTry, "field 'mTvTry' and method 'onClick'");
        target.mTvTry = Utils.castView(view, R.id.tvTry, "field 'mTvTry'", TextView.class);
        tvTryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'mTvCountDown'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvOpenVip, "field 'mTvOpenVip' and method 'onClick'");
        target.mTvOpenVip = Utils.castView(view, R.id.tvOpenVip, "field 'mTvOpenVip'", TextView.class);
        tvOpenVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPauseAll, "field 'mTvPauseAll' and method 'onClick'");
        target.mTvPauseAll = Utils.castView(view, R.id.tvPauseAll, "field 'mTvPauseAll'", TextView.class);
        tvPauseAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvMaxTaskNum = Utils.findRequiredViewAsType(source, R.id.tvMaxTaskNum, "field 'mTvMaxTaskNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llMaxTaskNum, "field 'mLlMaxTaskNum' and method 'onClick'");
        target.mLlMaxTaskNum = Utils.castView(view, R.id.llMaxTaskNum, "field 'mLlMaxTaskNum'", LinearLayout.class);
        llMaxTaskNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRlVipExpress = Utils.findRequiredViewAsType(source, R.id.rlVipExpress, "field 'mRlVipExpress'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.llHelp, "field 'mLlHelp' and method 'onClick'");
        target.mLlHelp = Utils.castView(view, R.id.llHelp, "field 'mLlHelp'", LinearLayout.class);
        llHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view gets a click handler but no fragment field, and its id comes from
        // com.cyvenor.live.R.
        view = Utils.findRequiredView(source, com.cyvenor.live.R.id.llBackView, "method 'onClick'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadCachingFragment target = this.target;
        // A second unbind finds target null and throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a failure later in this method still leaves the binding
        // marked as released.
        this.target = null;
        target.mRecyclerView = null;
        target.mLlDelete = null;
        target.mBtnSelectAll = null;
        target.mBtnDelete = null;
        target.mTvRight = null;
        target.mRlStorageInfo = null;
        target.mTvStorageInfo = null;
        target.mTvTry = null;
        target.mTvCountDown = null;
        target.mTvOpenVip = null;
        target.mTvPauseAll = null;
        target.mTvMaxTaskNum = null;
        target.mLlMaxTaskNum = null;
        target.mRlVipExpress = null;
        target.mLlHelp = null;

        // Each anonymous listener holds the fragment through target, so removing the listeners
        // lets the views stop referencing the fragment before the references here are dropped.
        btnSelectAllView.setOnClickListener(null);
        btnSelectAllView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvTryView.setOnClickListener(null);
        tvTryView = null;
        tvOpenVipView.setOnClickListener(null);
        tvOpenVipView = null;
        tvPauseAllView.setOnClickListener(null);
        tvPauseAllView = null;
        llMaxTaskNumView.setOnClickListener(null);
        llMaxTaskNumView = null;
        llHelpView.setOnClickListener(null);
        llHelpView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
