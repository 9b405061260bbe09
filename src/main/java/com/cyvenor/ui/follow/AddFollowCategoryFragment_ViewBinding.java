/*
 * Copies two views from a fragment's layout into its fields and clears them again on unbind. The
 * constructor looks each view up by id in the source view, and Butterknife fails at once if one is
 * missing or has the wrong type.
 */
package com.cyvenor.ui.follow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.ProgressWheel;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class AddFollowCategoryFragment_ViewBinding implements Unbinder {
  private AddFollowCategoryFragment target;

  @UiThread
  public AddFollowCategoryFragment_ViewBinding(AddFollowCategoryFragment target, View source) {
    this.target = target;

    target.rvFollowList = Utils.findRequiredViewAsType(source, R.id.rvFollowList, "field 'rvFollowList'", MGRecyclerView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.progressWheel, "field 'mProgressWheel'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFollowCategoryFragment target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFollowList = null;
    target.mProgressWheel = null;
  }
}
