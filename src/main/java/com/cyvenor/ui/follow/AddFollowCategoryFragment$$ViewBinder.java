/*
 * Copies a recycler list and a progress wheel from a layout into an add-follow-category fragment's
 * fields, then clears them. ButterKnife calls bind with a finder and view source, and later calls
 * unbind to drop the references.
 */
package com.cyvenor.ui.follow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.widget.ProgressWheel;

public class AddFollowCategoryFragment$$ViewBinder<T extends AddFollowCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, and the quoted text names the field in that
    // error. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.rvAddFollowList, "field 'mRvAddFollowList'");
    target.mRvAddFollowList = finder.castView(view, R.id.rvAddFollowList, "field 'mRvAddFollowList'");
    view = finder.findRequiredView(source, R.id.progressWheel, "field 'mProgressWheel'");
    target.mProgressWheel = finder.castView(view, R.id.progressWheel, "field 'mProgressWheel'");
  }

  @Override
  public void unbind(T target) {
    // After unbind both fields read null, so later code must not touch them without binding again.
    target.mRvAddFollowList = null;
    target.mProgressWheel = null;
  }
}
