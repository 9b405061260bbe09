/*
 * Portrait counterpart of the speed play item binding: it uses a different layout but has the same
 * fields, a ConstraintLayout root with ivVip and tvSpeed. Construction always goes from inflate to
 * bind to the private constructor. bind will not build an instance unless both children are
 * present beneath the root. A missing child is reported by a NullPointerException carrying its
 * resource name.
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

public final class NbLayoutPlayerSpeedPlayPortraitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvSpeed;

  private NbLayoutPlayerSpeedPlayPortraitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVip, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, leaving placement to the caller.
   */
  @NonNull
  public static NbLayoutPlayerSpeedPlayPortraitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerSpeedPlayPortraitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, whatever attachToParent says; the addView below needs parent to
    // be non-null whenever the flag is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_speed_play_portrait_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerSpeedPlayPortraitItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run ivVip then tvSpeed, and id keeps the one that failed for the message below.
    missingId: {
      id = ResourceIds.ViewIds.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root.
      return new NbLayoutPlayerSpeedPlayPortraitItemBinding((ConstraintLayout) rootView, ivVip,
          tvSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
