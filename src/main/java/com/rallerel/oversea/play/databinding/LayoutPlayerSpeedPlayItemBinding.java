/*
 * Binds one row of the speed list, rooted at a RelativeLayout that holds a VIP icon, a nested
 * RelativeLayout container, a speed label and a selection line. inflate creates the row and passes
 * it to bind. bind resolves the four children by id and throws, naming the first missing one, if
 * any is absent.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutPlayerSpeedPlayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVip;

  /**
   * A child found by its own id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vItemSelectedLine;

  private LayoutPlayerSpeedPlayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivVip, @NonNull RelativeLayout rlContainer, @NonNull TextView tvSpeed,
      @NonNull View vItemSelectedLine) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.rlContainer = rlContainer;
    this.tvSpeed = tvSpeed;
    this.vItemSelectedLine = vItemSelectedLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerSpeedPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerSpeedPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the next step rather than by inflate, and needs a non-null
    // parent when true.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_speed_play_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerSpeedPlayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order ivVip, rlContainer, tvSpeed, v_item_selected_line. id is updated
      // before each lookup, so the exception names the first absent one.
      id = ResourceIds.ViewIds.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.v_item_selected_line;
      View vItemSelectedLine = ViewBindings.findChildViewById(rootView, id);
      if (vItemSelectedLine == null) {
        break missingId;
      }

      // The cast is reached only after all four children were found, and throws ClassCastException
      // if the root is not a RelativeLayout.
      return new LayoutPlayerSpeedPlayItemBinding((RelativeLayout) rootView, ivVip, rlContainer,
          tvSpeed, vItemSelectedLine);
    }
    // Only reachable by a break; the stored id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
