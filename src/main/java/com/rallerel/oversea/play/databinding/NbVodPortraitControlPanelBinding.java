/*
 * Builds the portrait control panel's view binding. inflate creates the view tree from the layout
 * resource, can attach it to a parent, and always hands the root to bind. bind looks up each
 * required child by id and passes the views to the private constructor. Because instances are made
 * only through bind, every public field is non-null once a binding exists, and getRoot returns the
 * same ConstraintLayout that bind received.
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

import com.rallerel.imgo.nightmode.view.SkinnableConstraintLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import app.res.ResourceIds;

public final class NbVodPortraitControlPanelBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it stays private and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkinnableConstraintLayout bottomLayout;

  @NonNull
  public final View cancel;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final MGRecyclerView rvCustom;

  @NonNull
  public final MGRecyclerView rvShare;

  @NonNull
  public final TextView tvCancel;

  private NbVodPortraitControlPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkinnableConstraintLayout bottomLayout, @NonNull View cancel, @NonNull View line1,
      @NonNull View line2, @NonNull MGRecyclerView rvCustom, @NonNull MGRecyclerView rvShare,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancel = cancel;
    this.line1 = line1;
    this.line2 = line2;
    this.rvCustom = rvCustom;
    this.rvShare = rvShare;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodPortraitControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodPortraitControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added by hand afterwards. Passing parent still
    // lets the inflater build layout params for the root. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_portrait_control_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodPortraitControlPanelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first child that was
    // not found.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the exception below. Lookups run in field order, so only the first missing view
    // is reported; if cancel is absent, line1 onward are never searched.
    missingId: {
      id = ResourceIds.ViewIds.bottom_layout;
      SkinnableConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rv_custom;
      MGRecyclerView rvCustom = ViewBindings.findChildViewById(rootView, id);
      if (rvCustom == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rv_share;
      MGRecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new NbVodPortraitControlPanelBinding((ConstraintLayout) rootView, bottomLayout, cancel,
          line1, line2, rvCustom, rvShare, tvCancel);
    }
    // Converts the integer id into its resource name in package:type/entry form, so the message
    // names the missing view rather than printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
