/*
 * Binds the five view fields of FantuanRecommendActivity by resource id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. unbind works once per binding; a second call throws.
 */
package com.cyvenor.ui.fantuan.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FantuanRecommendActivity_ViewBinding implements Unbinder {
    private FantuanRecommendActivity target;

    @UiThread
    public FantuanRecommendActivity_ViewBinding(FantuanRecommendActivity target) {
        // The decor view is used as the search root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FantuanRecommendActivity_ViewBinding(FantuanRecommendActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing or the view has
        // another type.
        target.mRlSearchBg = Utils.findRequiredViewAsType(source, R.id.rlSearchBg, "field 'mRlSearchBg'", RelativeLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mEtSearchKeyword = Utils.findRequiredViewAsType(source, R.id.etSearchKeyword, "field 'mEtSearchKeyword'", TextView.class);
        target.mStlChannel = Utils.findRequiredViewAsType(source, R.id.stlChannel, "field 'mStlChannel'", SmartTabLayout.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FantuanRecommendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind reaches the check above
        // and throws instead of nulling twice.
        this.target = null;

        target.mRlSearchBg = null;
        target.mViewpager = null;
        target.mEtSearchKeyword = null;
        target.mStlChannel = null;
        target.cancel = null;
    }
}
