/*
 * Binds the four views that ChannelLibraryNewFragment uses to its package-private fields, and
 * clears them again on unbind. Each lookup goes through ButterKnife's Finder. The quoted field
 * name is only used in the error message if a lookup or cast fails.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.cyvenor.widget.MgViewPager;

public class ChannelLibraryNewFragment$$ViewBinder<T extends ChannelLibraryNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id, so a layout missing any of
    // these four views fails here at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.rlLibSwitch, "field 'rlLibSwitch'");
    target.rlLibSwitch = finder.castView(view, R.id.rlLibSwitch, "field 'rlLibSwitch'");
    view = finder.findRequiredView(source, R.id.llHomeButton, "field 'llHomeButton'");
    target.llHomeButton = finder.castView(view, R.id.llHomeButton, "field 'llHomeButton'");
    view = finder.findRequiredView(source, R.id.sivTag, "field 'sivTag'");
    target.sivTag = finder.castView(view, R.id.sivTag, "field 'sivTag'");
    view = finder.findRequiredView(source, R.id.vpPager, "field 'vpPager'");
    target.vpPager = finder.castView(view, R.id.vpPager, "field 'vpPager'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected after the fragment's view is gone, while
    // the fragment itself lives on.
    target.rlLibSwitch = null;
    target.llHomeButton = null;
    target.sivTag = null;
    target.vpPager = null;
  }
}
