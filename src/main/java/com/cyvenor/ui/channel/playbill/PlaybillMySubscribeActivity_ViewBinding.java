/*
 * Binds the activity's edit TextView, tab layout and pager from the layout, and routes edit and
 * back clicks to its onClick; unbind reverses all of this.
 */
package com.cyvenor.ui.channel.playbill;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PlaybillMySubscribeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses null to detect a second call.
   */
  private PlaybillMySubscribeActivity target;

  private View viewTvEdit;

  private View viewBack;

  @UiThread
  public PlaybillMySubscribeActivity_ViewBinding(PlaybillMySubscribeActivity target) {
    // Uses the window's decor view as the root when finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaybillMySubscribeActivity_ViewBinding(final PlaybillMySubscribeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup; the description string names the field and method in the error raised when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tvEdit, "field 'mTvEdit'", TextView.class);
    viewTvEdit = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stTabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'mViewPager'", MgViewPager.class);
    view = Utils.findRequiredView(source, com.cyvenor.live.R.id.llBackView, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybillMySubscribeActivity target = this.target;
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEdit = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Listeners are removed so the views stop calling into the activity.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
