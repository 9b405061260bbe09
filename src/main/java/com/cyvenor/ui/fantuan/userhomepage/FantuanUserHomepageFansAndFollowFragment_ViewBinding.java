/*
 * Fills the fragment's four view fields from an inflated view tree and clears them again on
 * unbind. The constructor looks up each view by id and type. unbind nulls the same fields and can
 * run only once per binding.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FantuanUserHomepageFansAndFollowFragment_ViewBinding implements Unbinder {
    private FantuanUserHomepageFansAndFollowFragment target;

    @UiThread
    public FantuanUserHomepageFansAndFollowFragment_ViewBinding(FantuanUserHomepageFansAndFollowFragment target, View source) {
        this.target = target;

        // Throws if the id is not found or the view has a different type. The ids come from
        // several resource classes, so each lookup depends on that class's id.
        target.mStlFansGuanzhu = Utils.findRequiredViewAsType(source, R.id.stl_fans_guanzhu, "field 'mStlFansGuanzhu'", SmartTabLayout.class);
        target.mFansGuanzhuViewpage = Utils.findRequiredViewAsType(source, R.id.fans_guanzhu_viewpage, "field 'mFansGuanzhuViewpage'", ViewPager.class);
        target.mClose = Utils.findRequiredViewAsType(source, com.teltenix.R.id.close, "field 'mClose'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, com.facebook.R.id.content, "field 'mContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FantuanUserHomepageFansAndFollowFragment target = this.target;
        // A second unbind fails here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so the binding no longer holds the fragment even while its
        // fields are being cleared.
        this.target = null;

        target.mStlFansGuanzhu = null;
        target.mFansGuanzhuViewpage = null;
        target.mClose = null;
        target.mContent = null;
    }
}
