/*
 * Looks up two required views in the given source with ButterKnife and assigns them to a
 * ChannelListPageFragment's fields; unbind later sets both fields back to null.
 */
package com.cyvenor.ui.channel.selected;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.widget.CusPtrFrameLayout;

public class ChannelListPageFragment$$ViewBinder<T extends ChannelListPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is the text ButterKnife uses in its error if the view is missing from
    // the source.
    view = finder.findRequiredView(source, R.id.ptrListViewLayout, "field 'ptrListViewLayout'");
    target.ptrListViewLayout = finder.castView(view, R.id.ptrListViewLayout, "field 'ptrListViewLayout'");
    view = finder.findRequiredView(source, R.id.rvIndex, "field 'rvIndex'");
    target.rvIndex = finder.castView(view, R.id.rvIndex, "field 'rvIndex'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references lets the views be released once the target is done with them.
    target.ptrListViewLayout = null;
    target.rvIndex = null;
  }
}
