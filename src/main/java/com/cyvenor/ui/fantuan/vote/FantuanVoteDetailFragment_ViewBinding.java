/*
 * Fills the four @BindView fields of FantuanVoteDetailFragment from an inflated view and clears
 * them again. The constructor looks up each id through Utils.findRequiredViewAsType, which fails
 * when a view is missing or has the wrong type. unbind sets the fields to null and can run only
 * once, because a second call finds target cleared and throws.
 */
package com.cyvenor.ui.fantuan.vote;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FantuanVoteDetailFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null means the bindings are already cleared.
     */
    private FantuanVoteDetailFragment target;

    @UiThread
    public FantuanVoteDetailFragment_ViewBinding(FantuanVoteDetailFragment target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ivTitleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.ivTabBar, "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ivViewPager, "field 'mViewPager'", MgViewPager.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.ivRequestFantuan, "field 'mButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FantuanVoteDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mSmartTabLayout = null;
        target.mViewPager = null;
        target.mButton = null;
    }
}
