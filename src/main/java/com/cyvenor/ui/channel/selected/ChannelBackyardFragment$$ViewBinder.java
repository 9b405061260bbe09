/*
 * Binds the two views that ChannelBackyardFragment marks with @Bind: bind finds each required view
 * by id in source and casts it onto the fragment's field, and unbind sets both fields to null so
 * the fragment stops holding the view tree.
 */
package com.cyvenor.ui.channel.selected;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.widget.CusPtrFrameLayout;

public class ChannelBackyardFragment$$ViewBinder<T extends ChannelBackyardFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The field description is passed to both lookup and cast so that a missing view or a cast
        // failure can name the field.
        target.ptrListViewLayout = (CusPtrFrameLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ptrListViewLayout, "field 'ptrListViewLayout'"),
                R.id.ptrListViewLayout,
                "field 'ptrListViewLayout'"
        );
        target.rvIndex = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.rvIndex, "field 'rvIndex'"),
                R.id.rvIndex,
                "field 'rvIndex'"
        );
    }

    @Override
    public void unbind(T target) {
        target.ptrListViewLayout = null;
        target.rvIndex = null;
    }
}
