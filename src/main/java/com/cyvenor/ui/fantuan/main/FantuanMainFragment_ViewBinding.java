/*
 * Binds the views of a FantuanMainFragment layout to the fragment's fields and wires two of them
 * to its onClick handler, using ButterKnife's Utils lookups. The constructor runs on the UI thread
 * after the layout is inflated. Every lookup is required, so a missing id throws during
 * construction. unbind reverses this once: it nulls each field and detaches the two click
 * listeners.
 */
package com.cyvenor.ui.fantuan.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and its being null is how a second unbind call is detected.
   */
  private FantuanMainFragment target;

  /**
   * Kept only so unbind can remove the click listener from the publish button; the bubble field
   * below plays the same role for the notice layout.
   */
  private View publishView;

  private View bubbleView;

  @UiThread
  public FantuanMainFragment_ViewBinding(final FantuanMainFragment target, View source) {
    this.target = target;

    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'mRlRoot'", RelativeLayout.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'mLayoutRoot'", LinearLayout.class);
    target.mTabListRecyler = Utils.findRequiredViewAsType(source, R.id.ivTabList, "field 'mTabListRecyler'", MGRecyclerView.class);
    // This id is read from the com.cyvenor.personalcenter R class, not the app's own. The layout must
    // still hold a view with this id, or binding throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'mViewPager'", MgViewPager.class);
    View view;
    // This view is both stored in a field and given a listener, so it is looked up once and then
    // cast. The message string only names what failed in the thrown error.
    view = Utils.findRequiredView(source, R.id.ivPublish, "field 'mIvPublish' and method 'onClick'");
    target.mIvPublish = Utils.castView(view, R.id.ivPublish, "field 'mIvPublish'", ImageView.class);
    publishView = view;
    // Both clickable views call the same target.onClick, so the fragment must tell them apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNotice, "field 'mBubbleLayout' and method 'onClick'");
    target.mBubbleLayout = Utils.castView(view, R.id.rlNotice, "field 'mBubbleLayout'", RelativeLayout.class);
    bubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvBubble = Utils.findRequiredViewAsType(source, R.id.tvBubble, "field 'mTvBubble'", TextView.class);
    target.ivFakePublish = Utils.findRequiredView(source, R.id.ivFakePublish, "field 'ivFakePublish'");
    target.mStatusBarPlaceholder = Utils.findRequiredView(source, R.id.status_bar_placeholder, "field 'mStatusBarPlaceholder'");
    target.lRightCorner = Utils.findRequiredView(source, R.id.lRightCorner, "field 'lRightCorner'");
    target.mMoreFantuan = Utils.findRequiredViewAsType(source, R.id.ivMoreFantuan, "field 'mMoreFantuan'", ImageView.class);
    target.lTabBar = Utils.findRequiredView(source, R.id.lTabBar, "field 'lTabBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FantuanMainFragment target = this.target;
    // Calling unbind a second time fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mLayoutRoot = null;
    target.mTabListRecyler = null;
    target.mViewPager = null;
    target.mIvPublish = null;
    target.mBubbleLayout = null;
    target.mTvBubble = null;
    target.ivFakePublish = null;
    target.mStatusBarPlaceholder = null;
    target.lRightCorner = null;
    target.mMoreFantuan = null;
    target.lTabBar = null;

    // The anonymous listeners capture the fragment, so clearing them drops the views' path back to
    // it.
    publishView.setOnClickListener(null);
    publishView = null;
    bubbleView.setOnClickListener(null);
    bubbleView = null;
  }
}
