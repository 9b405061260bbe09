/*
 * ButterKnife view binding for the detail fragment: the constructor looks up each view in the
 * inflated layout, stores it on the fragment and wires two views to the fragment's onClick through
 * debouncing listeners. unbind reverses this by nulling every bound field, detaching both
 * listeners and dropping the fragment reference, and it may run only once. The ids come from the R
 * classes of several modules, so each one must resolve in the inflated layout.
 */
package com.cyvenor.ui.fantuan.detail;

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
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    private FantuanDetailFragment target;
    /**
     * The two clickable views are kept so unbind can remove the listeners installed here.
     */
    private View ivLeftView;
    private View rlDetailView;
    
    @UiThread
    public FantuanDetailFragment_ViewBinding(final FantuanDetailFragment target, final View view) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException, naming the field from the given
        // description, when the view is missing or has another type.
        target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
        target.rlContent = Utils.findRequiredViewAsType(view, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(view, com.rallerel.player.R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(view, R.id.ivAvatar, "field 'mIvAvatar'", GlideCircleImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, com.cyvenor.apm.R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(view, com.cyvenor.personalcenter.R.id.tvDesc, "field 'mTvDesc'", TextView.class);
        target.mTvFollowCount = Utils.findRequiredViewAsType(view, R.id.tvFollowCount, "field 'mTvFollowCount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, com.rallerel.player.R.id.recyclerView, "field 'mRecyclerView'", MGRecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(view, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
        target.mIvHead = Utils.findRequiredViewAsType(view, com.rallerel.player.R.id.ivHead, "field 'mIvHead'", MgFrescoImageView.class);
        target.mRlSendComment = Utils.findRequiredViewAsType(view, com.cyvenor.personalcenter.R.id.rlSendComment, "field 'mRlSendComment'", RelativeLayout.class);
        // Looked up without a type cast, so any view type with this id is accepted.
        target.mNoNetwork = Utils.findRequiredView(view, com.cyvenor.personalcenter.R.id.no_network, "field 'mNoNetwork'");
        final View requiredView = Utils.findRequiredView(view, com.teltenix.R.id.ivLeft, "method 'onClick'");
        this.ivLeftView = requiredView;
        // DebouncingOnClickListener ignores further clicks on debounced views until the current
        // click has been posted, so a quick double tap calls onClick once.
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
        // The detail row shares the same onClick, which receives the clicked view and so can tell
        // the two sources apart.
        final View requiredView2 = Utils.findRequiredView(view, R.id.rlDetail, "method 'onClick'");
        (this.rlDetailView = requiredView2).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        final FantuanDetailFragment target = this.target;
        if (target == null) {
            // A second call throws, because the first call already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitleBar = null;
        target.rlContent = null;
        target.llEmpty = null;
        target.mIvAvatar = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mTvFollowCount = null;
        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;
        target.mIvHead = null;
        target.mRlSendComment = null;
        target.mNoNetwork = null;
        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the fragment.
        this.ivLeftView.setOnClickListener(null);
        this.ivLeftView = null;
        this.rlDetailView.setOnClickListener(null);
        this.rlDetailView = null;
    }
}
