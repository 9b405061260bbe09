/*
 * Wires LiveHostCommentDetailFragment's view fields to views found under a source view and later
 * clears them. The constructor looks up each required id and casts it to the field's type. It also
 * routes clicks on the close container to the fragment's onClick through a debouncing listener.
 * unbind reverses this: it nulls every bound field and detaches the click listener, and it may run
 * only once per binding. The binding keeps the close view itself, so the listener can still be
 * removed after the fragment's field is cleared.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.NestRecyclerView;

public class LiveHostCommentDetailFragment_ViewBinding implements Unbinder {
    private LiveHostCommentDetailFragment target;

    private View viewRlClose;

    @UiThread
    public LiveHostCommentDetailFragment_ViewBinding(final LiveHostCommentDetailFragment target,
            View source) {
        this.target = target;

        View view;
        // The description string only appears in the exception Butterknife throws when rlClose is
        // absent from source.
        view = Utils.findRequiredView(source, R.id.rlClose, "field 'mRlClose' and method 'onClick'");
        target.mRlClose = Utils.castView(view, R.id.rlClose, "field 'mRlClose'", RelativeLayout.class);
        viewRlClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", NestRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'mEmptyView'", MgFrescoImageView.class);
        target.mLoadingFrame = Utils.findRequiredViewAsType(source, R.id.loadingFrame, "field 'mLoadingFrame'", CommonLoadingFrame.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveHostCommentDetailFragment target = this.target;
        // A second unbind call fails here rather than dereferencing the already-nulled view
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlClose = null;
        target.mPtrFrameLayout = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mLoadingFrame = null;

        viewRlClose.setOnClickListener(null);
        viewRlClose = null;
    }
}
