/*
 * Binds the fragment's pull-to-refresh layout, recycler view and empty view by ID when
 * constructed. unbind clears all three, and a second call to unbind throws.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class AudioLiveRankStarListFragment_ViewBinding implements Unbinder {
  private AudioLiveRankStarListFragment target;

  @UiThread
  public AudioLiveRankStarListFragment_ViewBinding(AudioLiveRankStarListFragment target,
      View source) {
    this.target = target;

    // Butter Knife throws if a view is missing or has another type, and names the field in the
    // message.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioLiveRankStarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails the check above.
    this.target = null;

    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.mLlEmpty = null;
  }
}
