/*
 * Binds FantuanSquareActCenterFragment's title bar, refresh layout, list and empty or no-network
 * views from a given root view. It sends clicks on ivLeft to the fragment's onClick through a
 * debouncing listener. There is only a two-argument constructor, so the caller supplies the
 * fragment's root view. unbind nulls the fields and detaches the listener, and a second call
 * throws.
 */
package com.cyvenor.ui.fantuan.square.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanSquareActCenterFragment_ViewBinding implements Unbinder {
    private FantuanSquareActCenterFragment target;

    /**
     * ivLeft is bound only for its click and is never stored on the fragment, so this field is the
     * only handle unbind has to detach it.
     */
    private View leftView;

    @UiThread
    public FantuanSquareActCenterFragment_ViewBinding(final FantuanSquareActCenterFragment target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
        target.mRvTopics = Utils.findRequiredViewAsType(source, R.id.rvTopics, "field 'mRvTopics'", MGRecyclerView.class);
        target.mllEmpty = Utils.findRequiredView(source, R.id.no_data, "field 'mllEmpty'");
        // This id comes from the player module's R class and is cast to TextView; a different view
        // type there fails at bind time.
        target.mNOContent = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.tv_delete, "field 'mNOContent'", TextView.class);
        target.mNoNetwork = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.no_network , "field 'mNoNetwork'");
        View view;
        // A missing ivLeft fails here with the "method 'onClick'" description, because no field is
        // involved.
        view = Utils.findRequiredView(source, com.teltenix.R.id.ivLeft, "method 'onClick'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FantuanSquareActCenterFragment target = this.target;
        // The null check on target makes unbind one-shot: a second call throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mPtrFrameLayout = null;
        target.mRvTopics = null;
        target.mllEmpty = null;
        target.mNOContent = null;
        target.mNoNetwork = null ;

        // Only the listener is removed; ivLeft itself was never assigned to a fragment field.
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
