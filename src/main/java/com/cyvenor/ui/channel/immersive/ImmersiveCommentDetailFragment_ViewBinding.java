/*
 * Binds the fragment's view fields to the views in its inflated layout and wires clicks, in the
 * generated ButterKnife style. The constructor looks up each required view by id, casts it to the
 * field type and assigns it to the fragment's public field. rlClose and rlReplyComment also get a
 * debounced listener that forwards to target.onClick. unbind reverses this once: it nulls the
 * fields and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.cyvenor.ui.channel.immersive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ImmersiveCommentDetailFragment_ViewBinding implements Unbinder {
    private ImmersiveCommentDetailFragment target;

    /**
     * Kept so unbind can detach the click listeners after the fragment's fields are cleared.
     */
    private View viewRlClose;
    private View viewRlReplyComment;

    @UiThread
    public ImmersiveCommentDetailFragment_ViewBinding(final ImmersiveCommentDetailFragment target, View source) {
        this.target = target;

        View view;
        // Fetched as a plain View first because the same view feeds the field, the listener and
        // viewRlClose; a missing id throws, naming the field and the method in the message.
        view = Utils.findRequiredView(source, R.id.rlClose, "field 'mRlClose' and method 'onClick'");
        target.mRlClose = Utils.castView(view, R.id.rlClose, "field 'mRlClose'", RelativeLayout.class);
        viewRlClose = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
        // double tap does not close or open twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
        // The ids from here on mostly come from the player R class and the rest from the activity
        // R class, matching the fragment's annotations.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.rvReplyList, "field 'mRecyclerView'", NestRecyclerView.class);
        target.mIvDelComment = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.ivDelComment, "field 'mIvDelComment'", ImageView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.ivHead, "field 'mIvHead'", MgFrescoImageView.class);
        view = Utils.findRequiredView(source, com.rallerel.player.R.id.rlReplyComment, "field 'mRlReplyComment' and method 'onClick'");
        target.mRlReplyComment = Utils.castView(view, com.rallerel.player.R.id.rlReplyComment, "field 'mRlReplyComment'", RelativeLayout.class);
        viewRlReplyComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlReplyComment = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llReplyComment, "field 'mLlReplyComment'", LinearLayout.class);
        target.mLoadingFrame = Utils.findRequiredViewAsType(source, R.id.loadingFrame, "field 'mLoadingFrame'", CommonLoadingFrame.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImmersiveCommentDetailFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlClose = null;
        target.mPtrFrameLayout = null;
        target.mRecyclerView = null;
        target.mIvDelComment = null;
        target.mIvHead = null;
        target.mRlReplyComment = null;
        target.mLlReplyComment = null;
        target.mLoadingFrame = null;

        viewRlClose.setOnClickListener(null);
        viewRlClose = null;
        viewRlReplyComment.setOnClickListener(null);
        viewRlReplyComment = null;
    }
}
