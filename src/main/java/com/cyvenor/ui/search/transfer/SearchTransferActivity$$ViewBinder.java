/*
 * Looks up seven views of a SearchTransferActivity's layout by resource id and stores each in the
 * matching field of the target, from the title bar and tab strip to the pager and image header.
 * unbind clears the same seven fields, so code that reads them after unbind sees null.
 */
package com.cyvenor.ui.search.transfer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * The type parameter lets one binder fill these fields on SearchTransferActivity or any subclass
 * of it.
 */
public class SearchTransferActivity$$ViewBinder<T extends SearchTransferActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds each found view only until it is cast and stored in its field.
        View view;
        // findRequiredView throws with the quoted field description if no view has this id, so a
        // layout without titleBar cannot be bound.
        view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
        // castView checks the found view against the field type, so a view of the wrong type fails
        // here rather than at first use.
        target.mTitleBar = finder.<CustomizeTitleBar>castView(view, R.id.titleBar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.stlChannel, "field 'mStlChannel'");
        target.mStlChannel = finder.<SmartTabLayout>castView(view, R.id.stlChannel, "field 'mStlChannel'");
        view = finder.findRequiredView(source, R.id.filter_layout, "field 'mFilterLayout'");
        target.mFilterLayout = finder.<LinearLayout>castView(view, R.id.filter_layout, "field 'mFilterLayout'");
        view = finder.findRequiredView(source, R.id.vpPager, "field 'mVpPager'");
        target.mVpPager = finder.<MgViewPager>castView(view, R.id.vpPager, "field 'mVpPager'");
        view = finder.findRequiredView(source, R.id.ivImage, "field 'mIvImage'");
        target.mIvImage = finder.<ImageView>castView(view, R.id.ivImage, "field 'mIvImage'");
        view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack'");
        target.mIvBack = finder.<ImageView>castView(view, R.id.ivBack, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.flImageTitle, "field 'mFlImageTitle'");
        target.mFlImageTitle = finder.<FrameLayout>castView(view, R.id.flImageTitle, "field 'mFlImageTitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views so they can be collected
        // once the layout is gone.
        target.mTitleBar = null;
        target.mStlChannel = null;
        target.mFilterLayout = null;
        target.mVpPager = null;
        target.mIvImage = null;
        target.mIvBack = null;
        target.mFlImageTitle = null;
    }
}
