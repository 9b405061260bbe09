/*
 * Binds the views of the devote-ranking layout into a LiveRankDevoteListFragment's fields and
 * later detaches them. The constructor looks up each required view in the source view and assigns
 * it to the target. It also routes clicks on the "my devote" row to the target's onClick through a
 * debouncing listener. unbind must run once, after the constructor, to null every bound field and
 * drop the click listener; a second call throws.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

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

public class LiveRankDevoteListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private LiveRankDevoteListFragment target;

  /**
   * Kept separately so unbind can remove the row's click listener after the target's field is
   * cleared.
   */
  private View llMyDevoteView;

  @UiThread
  public LiveRankDevoteListFragment_ViewBinding(final LiveRankDevoteListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
    // Looked up once as a plain View because the same view is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.llMyDevote, "field 'mLlMyDevote' and method 'onClick'");
    target.mLlMyDevote = Utils.castView(view, R.id.llMyDevote, "field 'mLlMyDevote'", LinearLayout.class);
    llMyDevoteView = view;
    // DebouncingOnClickListener forwards to doClick but suppresses rapid repeat clicks, so a
    // double tap does not call onClick twice.
    llMyDevoteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    LiveRankDevoteListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so a repeated unbind fails the check above.
    this.target = null;

    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.mLlMyDevote = null;
    target.mTvRank = null;
    target.mIvAvatar = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mLlEmpty = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    llMyDevoteView.setOnClickListener(null);
    llMyDevoteView = null;
  }
}
