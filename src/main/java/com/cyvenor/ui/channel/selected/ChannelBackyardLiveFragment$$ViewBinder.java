/*
 * Binds the refresh frame, the list and the title bar of a ChannelBackyardLiveFragment. bind finds
 * each id as a required view in source and casts it into the matching target field, and unbind
 * nulls those fields. After unbind, the fragment's null checks on ptrListViewLayout are what keep
 * later callbacks from touching a released view.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class ChannelBackyardLiveFragment$$ViewBinder<T extends ChannelBackyardLiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ptrListViewLayout, "field 'ptrListViewLayout'");
        target.ptrListViewLayout = finder.castView(view, R.id.ptrListViewLayout, "field 'ptrListViewLayout'");
        view = finder.findRequiredView(source, R.id.rvIndex, "field 'rvIndex'");
        target.rvIndex = finder.castView(view, R.id.rvIndex, "field 'rvIndex'");
        view = finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
        target.rlTitleBar = finder.castView(view, R.id.rlTitleBar, "field 'rlTitleBar'");
    }

    @Override
    public void unbind(T target) {
        target.ptrListViewLayout = null;
        target.rvIndex = null;
        target.rlTitleBar = null;
    }
}
