/*
 * Wires five view fields of a ChannelLibraryHomeFragment to views in its layout, then releases
 * them. bind finds each view by resource id in source and casts it to that field's type; unbind
 * undoes this by nulling the same fields.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class ChannelLibraryHomeFragment$$ViewBinder<T extends ChannelLibraryHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so if the id is absent from source the finder fails, and the
        // quoted text names the field in its error.
        view = finder.findRequiredView(source, R.id.llTagLayout, "field 'llTagLayout'");
        target.llTagLayout = finder.castView(view, R.id.llTagLayout, "field 'llTagLayout'");
        view = finder.findRequiredView(source, R.id.tvTags, "field 'tvTags'");
        target.tvTags = finder.castView(view, R.id.tvTags, "field 'tvTags'");
        view = finder.findRequiredView(source, R.id.llFilterLayout, "field 'llFilterLayout'");
        target.llFilterLayout = finder.castView(view, R.id.llFilterLayout, "field 'llFilterLayout'");
        view = finder.findRequiredView(source, R.id.rvIndex, "field 'rvIndex'");
        target.rvIndex = finder.castView(view, R.id.rvIndex, "field 'rvIndex'");
        view = finder.findRequiredView(source, R.id.ptrListViewLayout, "field 'ptrListViewLayout'");
        target.ptrListViewLayout = finder.castView(view, R.id.ptrListViewLayout, "field 'ptrListViewLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to these views, so they can be
        // collected while the fragment lives on.
        target.llTagLayout = null;
        target.tvTags = null;
        target.llFilterLayout = null;
        target.rvIndex = null;
        target.ptrListViewLayout = null;
    }
}
