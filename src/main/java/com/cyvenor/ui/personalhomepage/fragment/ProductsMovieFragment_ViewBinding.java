/*
 * ButterKnife binding for ProductsMovieFragment: the constructor looks up each annotated view in
 * the inflated layout and stores it in the fragment's field. unbind clears those fields and can
 * run only once.
 */
package com.cyvenor.ui.personalhomepage.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class ProductsMovieFragment_ViewBinding implements Unbinder {
  private ProductsMovieFragment fragment;

  @UiThread
  public ProductsMovieFragment_ViewBinding(ProductsMovieFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvIndex, "field 'mRecyclerView'", MGRecyclerView.class);
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.llEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'llEmpty'", RelativeLayout.class);
    fragment.mEmptyTxt = Utils.findRequiredViewAsType(source, com.teltenix.R.id.empty_txt, "field 'mEmptyTxt'", TextView.class);
    fragment.flFragment = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.flFragment, "field 'flFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsMovieFragment fragment = this.fragment;
    // A second unbind throws, because the fragment reference was cleared the first time.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulls every bound view so the fragment holds no views after unbind.
    fragment.mRecyclerView = null;
    fragment.mSwipeRefreshLayout = null;
    fragment.llEmpty = null;
    fragment.mEmptyTxt = null;
    fragment.flFragment = null;
  }
}
