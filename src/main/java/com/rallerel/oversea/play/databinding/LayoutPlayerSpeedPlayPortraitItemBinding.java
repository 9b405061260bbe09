/*
 * Binds a speed row layout whose LinearLayout root contains one TextView. inflate builds the row
 * and then calls bind, which throws an exception naming tv_speed if that child is absent.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutPlayerSpeedPlayPortraitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSpeed;

  private LayoutPlayerSpeedPlayPortraitItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerSpeedPlayPortraitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the row detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerSpeedPlayPortraitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens on the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_speed_play_portrait_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerSpeedPlayPortraitItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the id tv_speed, not the tvSpeed id read by LayoutPlayerSpeedPlayItemBinding, so this
      // binding finds its label only in a layout that declares tv_speed.
      id = ResourceIds.ViewIds.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though tvSpeed
      // was found.
      return new LayoutPlayerSpeedPlayPortraitItemBinding((LinearLayout) rootView, tvSpeed);
    }
    // With a single lookup, this message can only name tv_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
