/*
 * Binds six header views of a screen (back, title text, share, search, title container and title
 * arrow) to fields on the target by resource id, each found as a required view and cast to its
 * field's type. Unbind nulls exactly those six fields. Fields stay null until bind runs and again
 * after unbind.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class ChannelSecondIndexActivity$$ViewBinder<T extends ChannelSecondIndexActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with an error naming the quoted field if the layout has no
        // such id, so bind stops at the first missing view and later fields stay unassigned.
        view = finder.findRequiredView(source, R.id.llBack, "field 'llBack'");
        target.llBack = finder.castView(view, R.id.llBack, "field 'llBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.llShare, "field 'llShare'");
        target.llShare = finder.castView(view, R.id.llShare, "field 'llShare'");
        view = finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
        target.llSearch = finder.castView(view, R.id.llSearch, "field 'llSearch'");
        view = finder.findRequiredView(source, R.id.llTitle, "field 'llTitle'");
        target.llTitle = finder.castView(view, R.id.llTitle, "field 'llTitle'");
        // castView gives the found view the type of the field it is stored in, here an image view
        // for the arrow.
        view = finder.findRequiredView(source, R.id.ivTitleArrow, "field 'ivTitleArrow'");
        target.ivTitleArrow = finder.castView(view, R.id.ivTitleArrow, "field 'ivTitleArrow'");
    }

    @Override
    public void unbind(T target) {
        // Only these six fields are cleared; the views themselves are left untouched.
        target.llBack = null;
        target.tvTitle = null;
        target.llShare = null;
        target.llSearch = null;
        target.llTitle = null;
        target.ivTitleArrow = null;
    }
}
