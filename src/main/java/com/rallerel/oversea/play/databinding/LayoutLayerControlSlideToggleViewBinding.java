/*
 * Binds the layout_layer_control_slide_toggle_view layout, whose ConstraintLayout root holds an
 * ImageView and a TextView, to typed fields. Both inflate methods pass through bind, which casts
 * the root, finds the two children by id in order and throws an exception naming the first id it
 * cannot find.
 */
package com.rallerel.oversea.play.databinding;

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

import app.res.ResourceIds;

public final class LayoutLayerControlSlideToggleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout clUnlockRoot;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final TextView tvUnlockText;

  /**
   * Private, so instances come only from bind once both child views are known to be non-null.
   */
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
  public static LayoutLayerControlSlideToggleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLayerControlSlideToggleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and addView attaches the root
    // afterwards. attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_layer_control_slide_toggle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLayerControlSlideToggleViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup jumps past this block with id left at the view that failed. If ivUnlock is
    // found but tvUnlockText is null, the exception names tv_unlock_text.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException at once. clUnlockRoot needs no id lookup because the root itself fills
      // it.
      ConstraintLayout clUnlockRoot = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.iv_unlock;
      ImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_unlock_text;
      TextView tvUnlockText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockText == null) {
        break missingId;
      }

      return new LayoutLayerControlSlideToggleViewBinding((ConstraintLayout) rootView, clUnlockRoot,
          ivUnlock, tvUnlockText);
    }
    // This is reached only after a break, and it converts id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
