/*
 * Binds the player free view layout: a ConstraintLayout root holding an MgFrescoImageView
 * background and two text views, a description and a tip. inflate creates the tree from the layout
 * resource, optionally adds it to a parent, and delegates to bind. bind looks up the three
 * children by id and throws if any is absent. An instance exists only once all three have been
 * found.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class LayoutPlayerFreeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MgFrescoImageView ivMobileDataBg;

  @NonNull
  public final TextView tvMobileDataDesc;

  @NonNull
  public final TextView tvMobileDataTip;

  private LayoutPlayerFreeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MgFrescoImageView ivMobileDataBg, @NonNull TextView tvMobileDataDesc,
      @NonNull TextView tvMobileDataTip) {
    this.rootView = rootView;
    this.ivMobileDataBg = ivMobileDataBg;
    this.tvMobileDataDesc = tvMobileDataDesc;
    this.tvMobileDataTip = tvMobileDataTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerFreeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerFreeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_free_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerFreeViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    // The order is background, description, tip, and id always holds the id of the lookup in
    // progress. For example, a layout missing only the tip view breaks out with id set to
    // tv_mobile_data_tip.
    missingId: {
      id = ResourceIds.ViewIds.iv_mobile_data_bg;
      MgFrescoImageView ivMobileDataBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMobileDataBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_mobile_data_desc;
      TextView tvMobileDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileDataDesc == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_mobile_data_tip;
      TextView tvMobileDataTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileDataTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutPlayerFreeViewBinding((ConstraintLayout) rootView, ivMobileDataBg,
          tvMobileDataDesc, tvMobileDataTip);
    }
    // Reached only after a break; getResourceName resolves the id to a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
