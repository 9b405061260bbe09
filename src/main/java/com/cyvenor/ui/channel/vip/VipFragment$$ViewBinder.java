/*
 * Wires a VipFragment's layout views into five of its fields through ButterKnife's Finder, and
 * routes clicks on the search icon to the fragment's onClick. unbind clears the same five fields.
 * Because every lookup is required, bind can only succeed once the source's view hierarchy
 * contains all these ids.
 */
package com.cyvenor.ui.channel.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class VipFragment$$ViewBinder<T extends VipFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the given description, when the id is absent, so a layout
    // lacking any of these views stops binding.
    view = finder.findRequiredView(source, R.id.rlChannelLayout, "field 'rlChannelLayout'");
    target.rlChannelLayout = finder.<RelativeLayout>castView(view, R.id.rlChannelLayout, "field 'rlChannelLayout'");
    view = finder.findRequiredView(source, R.id.stlChannel, "field 'stlChannel'");
    target.stlChannel = finder.<SmartTabLayout>castView(view, R.id.stlChannel, "field 'stlChannel'");
    view = finder.findRequiredView(source, R.id.vpPager, "field 'vpPager'");
    target.vpPager = finder.<MgViewPager>castView(view, R.id.vpPager, "field 'vpPager'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.<LinearLayout>castView(view, R.id.llEmpty, "field 'llEmpty'");
    // The description names both the field and the method because this one view serves both.
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = finder.<ImageView>castView(view, R.id.ivSearch, "field 'ivSearch'");
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the old views be released while the fragment itself lives on.
    target.rlChannelLayout = null;
    target.stlChannel = null;
    target.vpPager = null;
    target.llEmpty = null;
    target.ivSearch = null;
  }
}
