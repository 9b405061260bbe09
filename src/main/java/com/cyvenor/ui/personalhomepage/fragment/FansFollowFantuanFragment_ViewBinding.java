/*
 * Connects the fragment's recycler view, empty-state container and empty message text to views
 * found in the inflated source view, and sets them back to null on unbind. Binding has to happen
 * after inflation. unbind works only once per binding object and throws on any later call.
 */
package com.cyvenor.ui.personalhomepage.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FansFollowFantuanFragment_ViewBinding implements Unbinder {
  private FansFollowFantuanFragment target;

  @UiThread
  public FansFollowFantuanFragment_ViewBinding(FansFollowFantuanFragment target, View source) {
    this.target = target;

    target.ivRecycler = Utils.findRequiredViewAsType(source, R.id.ivRecycler, "field 'ivRecycler'", MGRecyclerView.class);
    // The empty container and its text resolve ids from two other modules' R classes.
    target.mLlEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mLlEmpty'", RelativeLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, com.teltenix.R.id.empty_txt, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansFollowFantuanFragment target = this.target;
    // A repeated unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecycler = null;
    target.mLlEmpty = null;
    target.mEmptyText = null;
  }
}
