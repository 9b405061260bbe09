/*
 * Binds the refresh frame, the list, the drag container and the answer icon of a
 * ChannelIndexFragment. bind finds each id as a required view in source and casts it into the
 * matching target field. A missing id fails with the quoted field name.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class ChannelIndexFragment$$ViewBinder<T extends ChannelIndexFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ptrListViewLayout, "field 'ptrListViewLayout'");
        target.ptrListViewLayout = finder.castView(view, R.id.ptrListViewLayout, "field 'ptrListViewLayout'");
        view = finder.findRequiredView(source, R.id.rvIndex, "field 'rvIndex'");
        target.rvIndex = finder.castView(view, R.id.rvIndex, "field 'rvIndex'");
        view = finder.findRequiredView(source, R.id.dragContainer, "field 'dragContainer'");
        target.dragContainer = finder.castView(view, R.id.dragContainer, "field 'dragContainer'");
        view = finder.findRequiredView(source, R.id.ivAnswerIcon, "field 'ivAnswerIcon'");
        target.ivAnswerIcon = finder.castView(view, R.id.ivAnswerIcon, "field 'ivAnswerIcon'");
    }

    @Override
    public void unbind(T target) {
        // All four fields that bind set are nulled here, so code in the fragment that runs after
        // unbind must check these views for null before using them.
        target.ptrListViewLayout = null;
        target.rvIndex = null;
        target.dragContainer = null;
        target.ivAnswerIcon = null;
    }
}
