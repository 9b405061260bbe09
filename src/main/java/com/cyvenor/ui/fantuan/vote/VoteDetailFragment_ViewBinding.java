/*
 * Fills VoteDetailFragment's four view fields from the inflated layout and clears them again.
 * Construction binds them, and unbind may run only once, leaving the fields null.
 */
package com.cyvenor.ui.fantuan.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class VoteDetailFragment_ViewBinding implements Unbinder {
  private VoteDetailFragment target;

  @UiThread
  public VoteDetailFragment_ViewBinding(VoteDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ivRecycler, "field 'mRecyclerView'", MGRecyclerView.class);
    target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mRlHeader'", RelativeLayout.class);
    target.mTxtTodayLeft = Utils.findRequiredViewAsType(source, R.id.txt_today_left, "field 'mTxtTodayLeft'", TextView.class);
    target.mImgRules = Utils.findRequiredViewAsType(source, R.id.img_rules, "field 'mImgRules'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteDetailFragment target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRlHeader = null;
    target.mTxtTodayLeft = null;
    target.mImgRules = null;
  }
}
