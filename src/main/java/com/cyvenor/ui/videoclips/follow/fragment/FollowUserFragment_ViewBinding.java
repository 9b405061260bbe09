/*
 * ButterKnife binding that fills the fragment's four annotated view fields from the inflated
 * layout and clears them again on unbind.
 */
package com.cyvenor.ui.videoclips.follow.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.CusPtrFrameLayout;

public class FollowUserFragment_ViewBinding implements Unbinder {
    private FollowUserFragment target;

    @UiThread
    public FollowUserFragment_ViewBinding(FollowUserFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mEmptyLayout'", FrameLayout.class);
        target.empty_login = Utils.findRequiredViewAsType(source, R.id.empty_login, "field 'empty_login'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowUserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;
        target.mEmptyLayout = null;
        target.empty_login = null;
    }
}
