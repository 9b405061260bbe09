/*
 * Binds the fragment's recycler view and its empty-state text to views found by id in the inflated
 * layout. It fails if either view is missing or of the wrong type, and unbind clears both fields.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanUserHomepageFansFragment_ViewBinding implements Unbinder {
  private FantuanUserHomepageFansFragment target;

  @UiThread
  public FantuanUserHomepageFansFragment_ViewBinding(FantuanUserHomepageFansFragment target,
      View source) {
    this.target = target;

    target.mContentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'mContentList'", MGRecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FantuanUserHomepageFansFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentList = null;
    target.mTvEmpty = null;
  }
}
