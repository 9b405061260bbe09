/*
 * Binds the activity's indicator, pager and title bar fields to views looked up by ID under a
 * given root, by default the window's decor view, and each lookup must find a view of the expected
 * type. unbind nulls those fields again and may run only once per binding.
 */
package com.cyvenor.ui.follow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.MgViewPager;

public class AddFollowActivity_ViewBinding implements Unbinder {
    private AddFollowActivity target;

    @UiThread
    public AddFollowActivity_ViewBinding(AddFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFollowActivity_ViewBinding(AddFollowActivity target, View source) {
        this.target = target;

        target.mSivIndicator = Utils.findRequiredViewAsType(source, R.id.sivIndicator, "field 'mSivIndicator'", ScrollIndicatorView.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'mVpPager'", MgViewPager.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFollowActivity target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSivIndicator = null;
        target.mVpPager = null;
        target.mTitleBar = null;
    }
}
