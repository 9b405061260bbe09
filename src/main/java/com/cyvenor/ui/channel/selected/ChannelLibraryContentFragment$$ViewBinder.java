/*
 * Looks up two required views by id through the Finder and stores them on the fragment's fields in
 * bind; unbind sets both fields back to null.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class ChannelLibraryContentFragment$$ViewBinder<T extends ChannelLibraryContentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Butter Knife's findRequiredView fails with this description if the id is absent, so the
        // layout must contain both views.
        view = finder.findRequiredView(source, R.id.rvIndex, "field 'rvIndex'");
        target.rvIndex = finder.castView(view, R.id.rvIndex, "field 'rvIndex'");
        view = finder.findRequiredView(source, R.id.ptrListViewLayout, "field 'ptrListViewLayout'");
        target.ptrListViewLayout = finder.castView(view, R.id.ptrListViewLayout, "field 'ptrListViewLayout'");
    }

    @Override
    public void unbind(T target) {
        target.rvIndex = null;
        target.ptrListViewLayout = null;
    }
}
