/*
 * Wires the views of a TopicFeedFragment to its fields and clears them again. The constructor
 * looks up five views by id inside the given source view and assigns each to the matching field,
 * taking the ids from three different resource classes. unbind() nulls those same fields and may
 * run only once per binding.
 */
package com.cyvenor.ui.fantuan.topic.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class TopicFeedFragment_ViewBinding implements Unbinder {
  private TopicFeedFragment target;

  @UiThread
  public TopicFeedFragment_ViewBinding(TopicFeedFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType is ButterKnife's lookup that throws when the id is missing or
    // the view has the wrong type, so an incomplete layout fails here, during binding.
    target.mTopicListRecycleView = Utils.findRequiredViewAsType(source, R.id.vRecycler, "field 'mTopicListRecycleView'", MGRecyclerView.class);
    target.mShowListType = Utils.findRequiredViewAsType(source, R.id.txt_showlist_type, "field 'mShowListType'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mLlEmpty'", FrameLayout.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, com.teltenix.R.id.empty_txt, "field 'mEmptyTextView'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicFeedFragment target = this.target;
    // The target is nulled just below, so a second unbind() reaches this check and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicListRecycleView = null;
    target.mShowListType = null;
    target.mLlEmpty = null;
    target.mEmptyTextView = null;
    target.mRefreshLayout = null;
  }
}
