/*
 * Copies views from an inflated layout into fields of AudioLiveHostCommentDetailFragment and sends
 * clicks on the close row to the fragment's onClick; unbind undoes both. The constructor runs once
 * with the layout root, and unbind may run only once after it, since it nulls target and throws on
 * a repeat call.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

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

public class AudioLiveHostCommentDetailFragment_ViewBinding implements Unbinder {
    private View rlCloseView;
    private AudioLiveHostCommentDetailFragment target;

    @UiThread
    public AudioLiveHostCommentDetailFragment_ViewBinding(AudioLiveHostCommentDetailFragment target, View source) {
        View clickView;
        this.target = target;
        // findRequiredView throws if rlClose is missing and castView throws if it is not a
        // RelativeLayout; the raw view is kept so its listener can be removed later.
        target.mRlClose = Utils.castView(clickView = Utils.findRequiredView(source, R.id.rlClose, "field 'mRlClose' and method 'onClick'"), R.id.rlClose, "field 'mRlClose'", RelativeLayout.class);
        this.rlCloseView = clickView;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before handing one
        // to doClick.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", NestRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'mEmptyView'", MgFrescoImageView.class);
        target.mLoadingFrame = Utils.findRequiredViewAsType(source, R.id.loadingFrame, "field 'mLoadingFrame'", CommonLoadingFrame.class);
    }

    @Override  // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AudioLiveHostCommentDetailFragment target = this.target;
        // A second unbind lands here because target was nulled by the first.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRlClose = null;
        target.mPtrFrameLayout = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mLoadingFrame = null;
        // The listener is cleared through rlCloseView, because the fragment's own field was nulled
        // just above.
        this.rlCloseView.setOnClickListener(null);
        this.rlCloseView = null;
    }
}
