/*
 * Binds the view_sd_debug_overlay layout, a ConstraintLayout root holding three TextViews, to
 * typed fields. inflate creates the tree and calls bind. bind finds each TextView by ID in a fixed
 * order and constructs the binding only when all three exist. Otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import config5.ResourceIds;

public final class ViewSdDebugOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAuthBadge;

  @NonNull
  public final TextView tvDebugIds;

  @NonNull
  public final TextView tvSubtitleBadge;

  private ViewSdDebugOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAuthBadge, @NonNull TextView tvDebugIds,
      @NonNull TextView tvSubtitleBadge) {
    this.rootView = rootView;
    this.tvAuthBadge = tvAuthBadge;
    this.tvDebugIds = tvDebugIds;
    this.tvSubtitleBadge = tvSubtitleBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSdDebugOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSdDebugOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; attaching
    // happens below and requires parent to be non-null.
    View root = inflater.inflate(ResourceIds.Layout2.view_sd_debug_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSdDebugOverlayBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID that was not found; for
    // example, if tvDebugIds is absent the block exits there and tvSubtitleBadge is never
    // searched.
    int id;
    missingId: {
      id = ResourceIds.Id.tvAuthBadge;
      TextView tvAuthBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthBadge == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvDebugIds;
      TextView tvDebugIds = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugIds == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvSubtitleBadge;
      TextView tvSubtitleBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleBadge == null) {
        break missingId;
      }

      // The root cast happens last; a root of any other type throws ClassCastException.
      return new ViewSdDebugOverlayBinding((ConstraintLayout) rootView, tvAuthBadge, tvDebugIds,
          tvSubtitleBadge);
    }
    // getResourceName converts the ID to its full resource name for the message; the local String
    // reuses the label's name, which Java allows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
