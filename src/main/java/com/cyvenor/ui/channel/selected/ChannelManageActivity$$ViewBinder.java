/*
 * Does the same binding for ChannelManageActivity: bind fills the title bar and channel list
 * fields from the source, and unbind sets them back to null.
 */
package com.cyvenor.ui.channel.selected;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.ui.me.CustomizeTitleBar;

public class ChannelManageActivity$$ViewBinder<T extends ChannelManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The id titleBar and the field mTitleBar differ in name, so the message quotes the field
    // name.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rvChannel, "field 'rvChannel'");
    target.rvChannel = finder.castView(view, R.id.rvChannel, "field 'rvChannel'");
  }

  @Override
  public void unbind(T target) {
    // After this, both fields read as null until bind runs again.
    target.mTitleBar = null;
    target.rvChannel = null;
  }
}
