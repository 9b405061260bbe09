/*
 * Binds the fragment's back button, title, pull-to-refresh layout, recycler view and no-network
 * view with ButterKnife. The constructor looks each view up in the source view and stores it on
 * the fragment. unbind clears all five fields again and may run only once.
 */
package com.cyvenor.ui.fantuan.grade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanMembersFragment_ViewBinding implements Unbinder {
    private FantuanMembersFragment target;

    @UiThread
    public FantuanMembersFragment_ViewBinding(FantuanMembersFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the requested class, so a layout change that drops one of these ids fails at bind time.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'mTitle'", TextView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ivRecycler, "field 'mRecyclerView'", MGRecyclerView.class);
        // This id comes from the personalcenter module's R, so the fragment's layout must include
        // that module's no-network view.
        target.mNoNetwork = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.no_network, "field 'mNoNetwork'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FantuanMembersFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
        target.mPtrFrameLayout = null;
        target.mRecyclerView = null;
        target.mNoNetwork = null;
    }
}
