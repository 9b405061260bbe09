/*
 * Binds the activity's views in ButterKnife style: each field is looked up by id in a source view,
 * and unbind clears every field. The one-argument constructor uses the window's decor view as the
 * source. Ids come from the app, personal-center and player resource classes, so the inflated
 * layout must contain all of them. Bindings can be cleared only once.
 */
package com.cyvenor.ui.me.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class MeUserCollectActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks the bindings as cleared.
     */
    private MeUserCollectActivity target;

    @UiThread
    public MeUserCollectActivity_ViewBinding(MeUserCollectActivity target) {
        // Searching the decor view resolves ids across the whole window, not just the content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeUserCollectActivity_ViewBinding(MeUserCollectActivity target, View source) {
        this.target = target;

        // findRequiredView throws if an id is absent, and the quoted text names the field in that
        // error. One missing view therefore fails construction.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
        target.mBtmLayout = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.btmLayout, "field 'mBtmLayout'");
        target.mBtmLeftTv = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.tvBtmLeft, "field 'mBtmLeftTv'", TextView.class);
        target.mBtmRightTv = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.tvBtmRight, "field 'mBtmRightTv'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.emptyLayout, "field 'mEmptyLayout'");
        target.mLoadingFrame = Utils.findRequiredView(source, R.id.loadingFrame, "field 'mLoadingFrame'");
        target.mContentArea = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.llContentArea, "field 'mContentArea'");
        target.mLoginArea = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.loginArea, "field 'mLoginArea'");
        target.tvTitleClickable = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.tvTitleClickable, "field 'tvTitleClickable'", TextView.class);
        target.stTabArea = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.stTabArea, "field 'stTabArea'");
        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.stTab, "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'mViewPager'", MgViewPager.class);
        target.llTip = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.llTip, "");
        target.tvSetting = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.tvSetting, "field 'tvSetting'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.ivClose, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The field is copied and then nulled before the views are cleared, so a second unbind
        // hits the exception rather than clearing again.
        MeUserCollectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each field drops the activity's references to views from the unbound layout.
        target.mTitleBar = null;
        target.mBtmLayout = null;
        target.mBtmLeftTv = null;
        target.mBtmRightTv = null;
        target.mEmptyLayout = null;
        target.mLoadingFrame = null;
        target.mContentArea = null;
        target.mLoginArea = null;
        target.tvTitleClickable = null;
        target.stTabArea = null;
        target.mSmartTabLayout = null;
        target.mViewPager = null;
        target.llTip = null;
        target.tvSetting = null;
        target.ivClose = null;
    }
}
