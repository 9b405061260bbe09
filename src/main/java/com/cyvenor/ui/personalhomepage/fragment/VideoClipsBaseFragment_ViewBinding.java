/*
 * Butter Knife binding for VideoClipsBaseFragment: the constructor looks up the list, refresh
 * layout and empty view in source by id, casts each one and assigns it to the fragment, and unbind
 * sets those fields back to null.
 */
package com.cyvenor.ui.personalhomepage.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class VideoClipsBaseFragment_ViewBinding implements Unbinder {
    private VideoClipsBaseFragment target;

    @UiThread
    public VideoClipsBaseFragment_ViewBinding(VideoClipsBaseFragment target, View source) {
        this.target = target;

        // These are required views, so a missing or mistyped view fails at bind time.
        target.mRvIndex = Utils.findRequiredViewAsType(source, R.id.rvIndex, "field 'mRvIndex'", MGRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mLlEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoClipsBaseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind throws.
        this.target = null;

        target.mRvIndex = null;
        target.mRefreshLayout = null;
        target.mLlEmpty = null;
    }
}
