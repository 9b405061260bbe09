/*
 * Binds the title bar and the list view of ChannelLibrarySwitchActivity to its fields through
 * ButterKnife's Finder, and sets both to null on unbind.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class ChannelLibrarySwitchActivity$$ViewBinder<T extends ChannelLibrarySwitchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without either id makes findRequiredView throw during binding.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
  }

  @Override
  public void unbind(T target) {
    // Releasing both views lets them be collected even while the activity object is still
    // referenced.
    target.titleBar = null;
    target.rvList = null;
  }
}
