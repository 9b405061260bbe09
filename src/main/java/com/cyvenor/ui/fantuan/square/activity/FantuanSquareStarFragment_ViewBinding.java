/*
 * Wires views found under a source view into FantuanSquareStarFragment's fields and routes taps on
 * the ivLeft view to the fragment's onClick. The constructor fails fast if any required view is
 * missing, and unbind reverses every assignment and removes the click listener; it may run only
 * once per binding.
 */
package com.cyvenor.ui.fantuan.square.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanSquareStarFragment_ViewBinding implements Unbinder {
  private FantuanSquareStarFragment target;

  /**
   * Held so unbind can remove the click listener it attached.
   */
  private View ivLeftView;

  @UiThread
  public FantuanSquareStarFragment_ViewBinding(final FantuanSquareStarFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field in the message, when the
    // id is not found or the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
    target.mRvStarComming = Utils.findRequiredViewAsType(source, R.id.rvStarComming, "field 'mRvStarComming'", MGRecyclerView.class);
    target.mllEmpty = Utils.findRequiredView(source, R.id.no_data, "field 'mllEmpty'");
    target.mNOContent = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.tv_delete, "field 'mNOContent'", TextView.class);
    target.mNoNetwork = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.no_network, "field 'mNoNetwork'");
    View view = Utils.findRequiredView(source, com.teltenix.R.id.ivLeft, "method 'onClick'");
    ivLeftView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables, so a fast
    // double tap reaches onClick once.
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
    FantuanSquareStarFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPtrFrameLayout = null;
    target.mRvStarComming = null;
    target.mllEmpty = null;
    target.mNOContent = null;
    target.mNoNetwork = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
