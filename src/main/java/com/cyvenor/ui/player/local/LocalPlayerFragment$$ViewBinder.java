/*
 * Butter Knife binder for LocalPlayerFragment: bind finds the required rl_local_player view in the
 * source, casts it to RelativeLayout and stores it in mRlLocalPlayer, and unbind sets that field
 * back to null.
 */
package com.cyvenor.ui.player.local;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class LocalPlayerFragment$$ViewBinder<T extends LocalPlayerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_local_player, "field 'mRlLocalPlayer'");
    target.mRlLocalPlayer = (RelativeLayout) finder.castView(view, R.id.rl_local_player, "field 'mRlLocalPlayer'");
  }

  @Override
  public void unbind(T target) {
    target.mRlLocalPlayer = null;
  }
}
