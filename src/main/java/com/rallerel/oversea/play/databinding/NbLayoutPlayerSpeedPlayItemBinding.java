/*
 * Inflates the speed play item layout and binds its ConstraintLayout root to two required
 * children: the ImageView ivVip and the TextView tvSpeed. inflate hands the new view to bind,
 * which finds each child beneath the root by id. The binding is created only if both exist;
 * otherwise a NullPointerException names the missing id.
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

public final class NbLayoutPlayerSpeedPlayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvSpeed;

  private NbLayoutPlayerSpeedPlayItemBinding(@NonNull ConstraintLayout rootView,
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
   * Inflates with a null parent and no attachment, so placing the view is left to the caller.
   */
  @NonNull
  public static NbLayoutPlayerSpeedPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerSpeedPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attaching is asked for, it happens through addView, so
    // parent must be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_speed_play_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerSpeedPlayItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivVip is checked first, so if both children are missing the error names ivVip.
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new NbLayoutPlayerSpeedPlayItemBinding((ConstraintLayout) rootView, ivVip, tvSpeed);
    }
    // Only reached after a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
