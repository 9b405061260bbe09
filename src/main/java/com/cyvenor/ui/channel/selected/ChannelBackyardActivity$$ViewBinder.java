/*
 * Binds three views of a ChannelBackyardActivity. bind finds each id as a required view in source
 * and casts it into the matching target field. unbind nulls the same three fields, so bind must
 * run before the fields are used.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class ChannelBackyardActivity$$ViewBinder<T extends ChannelBackyardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted description names the field in the error ButterKnife reports when this id is
        // absent from the layout.
        view = finder.findRequiredView(source, R.id.llBack, "field 'llBack'");
        target.llBack = finder.castView(view, R.id.llBack, "field 'llBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.llShare, "field 'llShare'");
        target.llShare = finder.castView(view, R.id.llShare, "field 'llShare'");
    }

    @Override
    public void unbind(T target) {
        target.llBack = null;
        target.tvTitle = null;
        target.llShare = null;
    }
}
