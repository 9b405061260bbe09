/*
 * Gives typed access to the views of the layout_accelerate_speed layout. The inflate methods
 * inflate that layout and pass its root to bind. bind looks up seven required children by resource
 * ID and builds the binding only when all are found; otherwise it throws, naming the first missing
 * ID. Every field is final and set once in the private constructor, so a binding keeps pointing at
 * the view tree it was built from.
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

import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBSpeedArcBgView;

import app.res.ResourceIds;

public final class LayoutAccelerateSpeedBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It comes from a cast in bind, so the view
   * given to bind must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView forward1;

  @NonNull
  public final ImageView forward2;

  @NonNull
  public final ImageView forward3;

  @NonNull
  public final NBSpeedArcBgView forwardSpeedArcView;

  @NonNull
  public final View leftContainer;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final TextView tvForwardSpeed;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * argument.
   */
  private LayoutAccelerateSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView forward1, @NonNull ImageView forward2, @NonNull ImageView forward3,
      @NonNull NBSpeedArcBgView forwardSpeedArcView, @NonNull View leftContainer,
      @NonNull ConstraintLayout rightContainer, @NonNull TextView tvForwardSpeed) {
    this.rootView = rootView;
    this.forward1 = forward1;
    this.forward2 = forward2;
    this.forward3 = forward3;
    this.forwardSpeedArcView = forwardSpeedArcView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.tvForwardSpeed = tvForwardSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccelerateSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccelerateSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params here.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_accelerate_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccelerateSpeedBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup breaks out of this block on null. Lookups run in field order, so only the first
    // missing view is reported. For example, if forward1 is found but forward2 is not, id holds
    // forward2's ID when the block exits.
    missingId: {
      id = ResourceIds.ViewIds.forward1;
      ImageView forward1 = ViewBindings.findChildViewById(rootView, id);
      if (forward1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.forward2;
      ImageView forward2 = ViewBindings.findChildViewById(rootView, id);
      if (forward2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.forward3;
      ImageView forward3 = ViewBindings.findChildViewById(rootView, id);
      if (forward3 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.forward_speed_arc_view;
      NBSpeedArcBgView forwardSpeedArcView = ViewBindings.findChildViewById(rootView, id);
      if (forwardSpeedArcView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.left_container;
      View leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.right_container;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_forward_speed;
      TextView tvForwardSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardSpeed == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutAccelerateSpeedBinding((ConstraintLayout) rootView, forward1, forward2,
          forward3, forwardSpeedArcView, leftContainer, rightContainer, tvForwardSpeed);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
