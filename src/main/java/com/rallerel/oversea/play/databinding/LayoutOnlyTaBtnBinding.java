/*
 * Inflates or binds the layout_only_ta_btn layout and holds its FrameLayout root plus six required
 * descendants: three GlideCircleImageViews, two RelativeLayouts and a TextView. Both inflate
 * overloads hand the inflated view to bind. bind looks the children up in declaration order and
 * returns the binding once all six are found. On the first miss it breaks to a
 * NullPointerException whose message carries that id's resource name.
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

import com.rallerel.imgo.widget.GlideCircleImageView;
import app.res.ResourceIds;

public final class LayoutOnlyTaBtnBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GlideCircleImageView ivLefPointHead;

  @NonNull
  public final GlideCircleImageView ivRigPointHead;

  @NonNull
  public final GlideCircleImageView ivSinPointHead;

  @NonNull
  public final RelativeLayout rlDouPointHead;

  @NonNull
  public final RelativeLayout rlPointHead;

  @NonNull
  public final TextView tvPoint;

  private LayoutOnlyTaBtnBinding(@NonNull FrameLayout rootView,
      @NonNull GlideCircleImageView ivLefPointHead, @NonNull GlideCircleImageView ivRigPointHead,
      @NonNull GlideCircleImageView ivSinPointHead, @NonNull RelativeLayout rlDouPointHead,
      @NonNull RelativeLayout rlPointHead, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.ivLefPointHead = ivLefPointHead;
    this.ivRigPointHead = ivRigPointHead;
    this.ivSinPointHead = ivSinPointHead;
    this.rlDouPointHead = rlDouPointHead;
    this.rlPointHead = rlPointHead;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnlyTaBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no container layout params, and the caller is left to attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnlyTaBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_only_ta_btn, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnlyTaBtnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // This first lookup also fails when rootView is not a ViewGroup, since findChildViewById
      // then returns null and ivLefPointHead is named.
      id = ResourceIds.ViewIds.ivLefPointHead;
      GlideCircleImageView ivLefPointHead = ViewBindings.findChildViewById(rootView, id);
      if (ivLefPointHead == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivRigPointHead;
      GlideCircleImageView ivRigPointHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRigPointHead == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivSinPointHead;
      GlideCircleImageView ivSinPointHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSinPointHead == null) {
        break missingId;
      }

      // rlDouPointHead is checked before rlPointHead, so if both are absent the error names
      // rlDouPointHead.
      id = ResourceIds.ViewIds.rlDouPointHead;
      RelativeLayout rlDouPointHead = ViewBindings.findChildViewById(rootView, id);
      if (rlDouPointHead == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlPointHead;
      RelativeLayout rlPointHead = ViewBindings.findChildViewById(rootView, id);
      if (rlPointHead == null) {
        break missingId;
      }

      // The final lookup; past it, none of the six views is null.
      id = ResourceIds.ViewIds.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // Requires a FrameLayout root, or the cast throws ClassCastException after every child was
      // found.
      return new LayoutOnlyTaBtnBinding((FrameLayout) rootView, ivLefPointHead, ivRigPointHead,
          ivSinPointHead, rlDouPointHead, rlPointHead, tvPoint);
    }
    // id holds the failed lookup's value, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
