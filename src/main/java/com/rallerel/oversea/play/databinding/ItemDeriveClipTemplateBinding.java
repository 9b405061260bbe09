/*
 * Binds the item_derive_clip_template layout, whose FrameLayout root holds a TextView and a
 * RelativeLayout found by id. The inflate overloads build the tree and pass it to bind, which
 * requires both children and reports the first missing one by resource name. The root is exposed
 * through getRoot and again through rootLayout.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ItemDeriveClipTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deriveClipName;

  @NonNull
  public final RelativeLayout rlButton;

  /**
   * Same object as rootView, because bind assigns the root itself rather than a looked-up child.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private ItemDeriveClipTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deriveClipName, @NonNull RelativeLayout rlButton,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.deriveClipName = deriveClipName;
    this.rlButton = rlButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeriveClipTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeriveClipTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it afterwards when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_derive_clip_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeriveClipTemplateBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.deriveClipName;
      TextView deriveClipName = ViewBindings.findChildViewById(rootView, id);
      if (deriveClipName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlButton;
      RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      // This entry is the root itself, so no lookup can fail; the cast throws ClassCastException
      // if the root is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ItemDeriveClipTemplateBinding((FrameLayout) rootView, deriveClipName, rlButton,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
