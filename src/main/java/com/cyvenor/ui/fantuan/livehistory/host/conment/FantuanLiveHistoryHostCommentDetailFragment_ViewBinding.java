/*
 * Butter Knife binding for the comment detail fragment: the constructor finds the close button,
 * pull-to-refresh layout, list, empty image and loading frame in the source view and stores them
 * on the fragment. Close clicks reach the fragment's onClick through a debouncing listener. unbind
 * may run once; it clears the fragment fields and detaches that listener.
 */
package com.cyvenor.ui.fantuan.livehistory.host.conment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.NestRecyclerView;

public class FantuanLiveHistoryHostCommentDetailFragment_ViewBinding implements Unbinder {
  private FantuanLiveHistoryHostCommentDetailFragment target;

  /**
   * Kept so unbind can detach the click listener even after the fragment's own mRlClose field has
   * been nulled.
   */
  private View viewRlClose;

  @UiThread
  public FantuanLiveHistoryHostCommentDetailFragment_ViewBinding(final FantuanLiveHistoryHostCommentDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.rlClose, "field 'mRlClose' and method 'onClick'");
    target.mRlClose = Utils.castView(view, R.id.rlClose, "field 'mRlClose'", RelativeLayout.class);
    viewRlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", NestRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'mEmptyView'", MgFrescoImageView.class);
    target.mLoadingFrame = Utils.findRequiredViewAsType(source, R.id.loadingFrame, "field 'mLoadingFrame'", CommonLoadingFrame.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FantuanLiveHistoryHostCommentDetailFragment target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlClose = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mLoadingFrame = null;

    viewRlClose.setOnClickListener(null);
    viewRlClose = null;
  }
}
