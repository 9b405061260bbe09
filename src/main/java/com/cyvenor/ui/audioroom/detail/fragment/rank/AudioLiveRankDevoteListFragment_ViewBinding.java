/*
 * Binds the devote-ranking fragment's views from its inflated layout into the fragment's fields
 * and sends taps on the llMyDevote row to the fragment's onClick. The constructor does every
 * lookup at once and fails if any required view is absent. unbind must then run once, clearing the
 * fields and the click listener so the fragment no longer holds the view tree.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class AudioLiveRankDevoteListFragment_ViewBinding implements Unbinder {
  private AudioLiveRankDevoteListFragment target;

  /**
   * Kept only so unbind can detach the click listener it set on the llMyDevote row.
   */
  private View myDevoteView;

  @UiThread
  public AudioLiveRankDevoteListFragment_ViewBinding(AudioLiveRankDevoteListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
    // Looked up as a plain View first because the same view both fills mLlMyDevote and receives
    // the listener below.
    view = Utils.findRequiredView(source, R.id.llMyDevote, "field 'mLlMyDevote' and method 'onClick'");
    target.mLlMyDevote = Utils.castView(view, R.id.llMyDevote, "field 'mLlMyDevote'", LinearLayout.class);
    myDevoteView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'mTvRank'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", GlideCircleImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioLiveRankDevoteListFragment target = this.target;
    // A second unbind call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.mLlMyDevote = null;
    target.mTvRank = null;
    target.mIvAvatar = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mLlEmpty = null;

    myDevoteView.setOnClickListener(null);
    myDevoteView = null;
  }
}
