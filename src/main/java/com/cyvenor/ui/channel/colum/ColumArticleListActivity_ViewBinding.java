/*
 * Connects the column article list screen's layout to its activity. The constructor looks up each
 * required view under a root view, stores it in the activity's fields, and routes clicks on the
 * follow, back and title-right views to the activity's single onClick method through debouncing
 * listeners. unbind() reverses this by nulling the fields and detaching the three listeners, and
 * may run only once per binding.
 */
package com.cyvenor.ui.channel.colum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.cyvenor.widget.RationalLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class ColumArticleListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared, which makes a
   * second unbind throw.
   */
  private ColumArticleListActivity target;

  /**
   * Views with listeners are kept here so unbind can detach those listeners later.
   */
  private View followView;

  private View backView;

  private View titleRightView;

  @UiThread
  public ColumArticleListActivity_ViewBinding(ColumArticleListActivity target) {
    // Uses the window's decor view as root, so every lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumArticleListActivity_ViewBinding(final ColumArticleListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'mIvTop'", ImageView.class);
    target.mIvTopBlur = Utils.findRequiredViewAsType(source, R.id.ivTopBlur, "field 'mIvTopBlur'", ImageView.class);
    target.mRlTopBlur = Utils.findRequiredViewAsType(source, R.id.rlTopBlur, "field 'mRlTopBlur'", RationalLayout.class);
    // Some ids come from other modules' R classes, so those views must still exist in this layout.
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", GlideCircleImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.tvNickName, "field 'mTvNickName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    // A single lookup serves both the field and the click handler, so the cast to TextView follows
    // separately.
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'mTvFollow' and method 'onClick'");
    target.mTvFollow = Utils.castView(view, R.id.tvFollow, "field 'mTvFollow'", TextView.class);
    followView = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which must tell the views apart by the view
        // it receives.
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
    target.mLlAppBar = Utils.findRequiredViewAsType(source, R.id.llAppBar, "field 'mLlAppBar'", AppBarLayout.class);
    // The back view gets no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleRight, "method 'onClick'");
    titleRightView = view;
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
    ColumArticleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTop = null;
    target.mIvTopBlur = null;
    target.mRlTopBlur = null;
    target.mTvTitle = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvDesc = null;
    target.mTvFollow = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlAppBar = null;

    // Clearing the listener stops the view from keeping the activity reachable through it.
    followView.setOnClickListener(null);
    followView = null;
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
