/*
 * Binds the caption layout: it inflates the layout through a LayoutInflater, or wraps a root that
 * is already inflated, then looks up its single TextView child and keeps typed references to the
 * root FrameLayout and that child. Both inflate overloads funnel into bind, which throws rather
 * than return a partial binding.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbCaptionViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPlayerCaption;

  private NbCaptionViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPlayerCaption) {
    this.rootView = rootView;
    this.tvPlayerCaption = tvPlayerCaption;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's own layout attributes have no
   * container to be resolved against.
   */
  @NonNull
  public static NbCaptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbCaptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_caption_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbCaptionViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.tv_player_caption;
      TextView tvPlayerCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerCaption == null) {
        break missingId;
      }

      // Reached only when the TextView was found; rootView must be a FrameLayout or this cast
      // throws ClassCastException.
      return new NbCaptionViewBinding((FrameLayout) rootView, tvPlayerCaption);
    }
    // The numeric id is turned into its resource name so the message names the layout entry that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
