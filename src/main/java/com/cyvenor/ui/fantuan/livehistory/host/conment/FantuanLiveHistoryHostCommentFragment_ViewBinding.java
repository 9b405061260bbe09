/*
 * Butter Knife binding for the comment list fragment: the constructor finds the list, the
 * pull-to-refresh layout and the empty container in the source view and assigns them to the
 * fragment. unbind nulls them. No click listeners are bound.
 */
package com.cyvenor.ui.fantuan.livehistory.host.conment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanLiveHistoryHostCommentFragment_ViewBinding implements Unbinder {
  private FantuanLiveHistoryHostCommentFragment target;

  @UiThread
  public FantuanLiveHistoryHostCommentFragment_ViewBinding(FantuanLiveHistoryHostCommentFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
    // The empty container's id comes from the player module's R class, not the app's.
    target.mLlEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FantuanLiveHistoryHostCommentFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mLlEmpty = null;
  }
}
