/*
 * Binds FollowDetailActivity's three view fields by looking up required views by id and type in a
 * source view. The one-argument constructor uses the window's decor view as that source. unbind
 * nulls the fields and the stored target, so a second call throws.
 */
package com.cyvenor.ui.videoclips.follow;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.personalcenter.R;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FollowDetailActivity_ViewBinding implements Unbinder {
    private FollowDetailActivity target;

    @UiThread
    public FollowDetailActivity_ViewBinding(FollowDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowDetailActivity_ViewBinding(FollowDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing or the view is not
        // of the given class.
        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.indicatorLayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.mBack = Utils.findRequiredViewAsType(source, com.cyvenor.live.R.id.iv_back, "field 'mBack'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MgViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowDetailActivity target = this.target;
        // target is nulled on the first unbind, so a repeated call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartTabLayout = null;
        target.mBack = null;
        target.mViewPager = null;
    }
}
