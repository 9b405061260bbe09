/*
 * Gives typed access to the slide toggle layout: its ConstraintLayout root, an unlock image and an
 * unlock text label. inflate builds the tree and calls bind. bind takes clUnlockRoot straight from
 * the root, then requires iv_unlock and tv_unlock_text in that order. A missing child gives a
 * NullPointerException naming its resource. A root that is not a ConstraintLayout gives a
 * ClassCastException before any lookup runs.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import s8.AppResources;

public final class LayoutLayerControlSlideToggleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. It comes from a cast of the root, because a child lookup never
   * matches the root itself.
   */
  @NonNull
  public final ConstraintLayout clUnlockRoot;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final TextView tvUnlockText;

  private LayoutLayerControlSlideToggleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUnlockRoot, @NonNull ImageView ivUnlock,
      @NonNull TextView tvUnlockText) {
    this.rootView = rootView;
    this.clUnlockRoot = clUnlockRoot;
    this.ivUnlock = ivUnlock;
    this.tvUnlockText = tvUnlockText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLayerControlSlideToggleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLayerControlSlideToggleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the root view is returned. attachToParent true needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(AppResources.layout.layout_layer_control_slide_toggle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLayerControlSlideToggleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is assigned. That is allowed because the error path is reached
      // only through the later breaks, each of which comes after id is set.
      ConstraintLayout clUnlockRoot = (ConstraintLayout) rootView;

      id = AppResources.id.iv_unlock;
      ImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = AppResources.id.tv_unlock_text;
      TextView tvUnlockText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockText == null) {
        break missingId;
      }

      return new LayoutLayerControlSlideToggleViewBinding((ConstraintLayout) rootView, clUnlockRoot,
          ivUnlock, tvUnlockText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
