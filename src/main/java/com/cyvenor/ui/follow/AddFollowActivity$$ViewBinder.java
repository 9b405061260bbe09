/*
 * Binds three views of an AddFollowActivity to its fields by id: each is looked up as required,
 * cast to the field's type, and assigned, and unbind sets the same three fields back to null.
 */
package com.cyvenor.ui.follow;

import android.view.View;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.MgViewPager;

public class AddFollowActivity$$ViewBinder<T extends AddFollowActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from the layout, and the field description
        // string appears in that error message.
        target.mSivIndicator = (ScrollIndicatorView) finder.castView(
            (View) finder.findRequiredView(source, R.id.sivIndicator, "field 'mSivIndicator'"),
                R.id.sivIndicator, "field 'mSivIndicator'");
        target.mVpPager = (MgViewPager) finder.castView(
            (View) finder.findRequiredView(source, R.id.vpPager, "field 'mVpPager'"),
                R.id.vpPager, "field 'mVpPager'");
        target.mTitleBar = (CustomizeTitleBar) finder.castView(
            (View) finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'"),
                R.id.titleBar, "field 'mTitleBar'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the activity from keeping references to the views after
        // unbind.
        target.mSivIndicator = null;
        target.mVpPager = null;
        target.mTitleBar = null;
    }
}
