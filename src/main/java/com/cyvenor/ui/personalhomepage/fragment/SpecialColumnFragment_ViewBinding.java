/*
 * Fills SpecialColumnFragment's four bound view fields from a source view and clears them on
 * unbind. Each lookup goes through findRequiredViewAsType, which throws when a view is missing or
 * of another type. unbind works once; a second call throws.
 */
package com.cyvenor.ui.personalhomepage.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class SpecialColumnFragment_ViewBinding implements Unbinder {
  private SpecialColumnFragment target;

  @UiThread
  public SpecialColumnFragment_ViewBinding(SpecialColumnFragment target, View source) {
    this.target = target;

    // The ids come from three R classes and must match the ids in the fragment's @BindView
    // annotations.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvIndex, "field 'mRecyclerView'", MGRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'llEmpty'", RelativeLayout.class);
    target.mEmptyTxt = Utils.findRequiredViewAsType(source, com.teltenix.R.id.empty_txt, "field 'mEmptyTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind reach the IllegalStateException above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.llEmpty = null;
    target.mEmptyTxt = null;
  }
}
