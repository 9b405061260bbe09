/*
 * Looks up the rlTop, tabLayout and vpPager views in a ChannelSecondSuggestFragment's layout,
 * assigns them to its fields in bind, and clears those fields in unbind.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class ChannelSecondSuggestFragment$$ViewBinder<T extends ChannelSecondSuggestFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent, so a
        // layout change surfaces at bind time.
        view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.vpPager, "field 'vpPager'");
        target.vpPager = finder.castView(view, R.id.vpPager, "field 'vpPager'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the fragment's references to views that are no longer in use.
        target.rlTop = null;
        target.tabLayout = null;
        target.vpPager = null;
    }
}
