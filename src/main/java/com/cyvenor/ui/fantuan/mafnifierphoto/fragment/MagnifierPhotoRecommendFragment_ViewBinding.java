/*
 * Binds the close button, the recycler view and the status bar placeholder of
 * MagnifierPhotoRecommendFragment from the given root view, failing if a required view is missing.
 * unbind clears them again and can run only once per binding.
 */
package com.cyvenor.ui.fantuan.mafnifierphoto.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class MagnifierPhotoRecommendFragment_ViewBinding implements Unbinder {
  private MagnifierPhotoRecommendFragment target;

  @UiThread
  public MagnifierPhotoRecommendFragment_ViewBinding(MagnifierPhotoRecommendFragment target,
      View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.recyclerView, "field 'mRecyclerView'", MGRecyclerView.class);
    target.mStatusBarPlaceholder = Utils.findRequiredView(source, R.id.status_bar_placeholder, "field 'mStatusBarPlaceholder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MagnifierPhotoRecommendFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so that the fragment does not keep the destroyed view tree.
    target.iv_close = null;
    target.mRecyclerView = null;
    target.mStatusBarPlaceholder = null;
  }
}
