/*
 * Connects a search fragment to its layout. It binds the clear icon, keyword field, search
 * background, content frame, no-network view and suggestion list. Taps on the clear icon and on
 * the cancel action both go to the fragment's single onClick. The clear icon is both a field and a
 * click source, while the cancel action is never stored on the fragment. unbind nulls all six
 * fields, removes both listeners and throws if called a second time.
 */
package com.cyvenor.ui.fantuan.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class FantuanSearchFragment_ViewBinding implements Unbinder {
  private FantuanSearchFragment target;

  private View viewIvClear;

  /**
   * The cancel action has no fragment field, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View viewCancelAction;

  @UiThread
  public FantuanSearchFragment_ViewBinding(final FantuanSearchFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same instance serves both the ivClear field and its
    // click listener.
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.etSearchKeyword, "field 'etSearchKeyword'", EditText.class);
    target.rlSearchBg = Utils.findRequiredViewAsType(source, R.id.rlSearchBg, "field 'rlSearchBg'", RelativeLayout.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    // Bound as a plain View, so no type check is made, and looked up through a different R class
    // than the other ids.
    target.mNoNetwork = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.no_network, "field 'mNoNetwork'");
    target.lvSearchSuggestions = Utils.findRequiredViewAsType(source, R.id.lvSearchSuggestions, "field 'lvSearchSuggestions'", ListView.class);
    view = Utils.findRequiredView(source, com.teltenix.R.id.cancel_action, "method 'onClick'");
    viewCancelAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FantuanSearchFragment target = this.target;
    // Throws on a repeated unbind, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClear = null;
    target.etSearchKeyword = null;
    target.rlSearchBg = null;
    target.contentFrame = null;
    target.mNoNetwork = null;
    target.lvSearchSuggestions = null;

    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewCancelAction.setOnClickListener(null);
    viewCancelAction = null;
  }
}
