/*
 * Binds the interactive content layout, a ConstraintLayout root with a container, two Group
 * helpers, two images, two texts and a background view. inflate builds the tree, optionally
 * attaches it to a parent, and hands it to bind. bind finds each child by id in a fixed order and
 * constructs the holder only when all eight are present; the first missing id is named in a
 * NullPointerException. The Group fields are looked up like ordinary views, and which views they
 * control comes from the layout, not from this class.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbViewInteractiveContentBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; callers get it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flInteractiveContainer;

  /**
   * A Group is itself a View found by id here; changing its visibility affects the views it
   * references, so callers can show or hide those views through this field.
   */
  @NonNull
  public final Group groupChangePort;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final Group ivChangeGroup;

  @NonNull
  public final ImageView ivChangeLogo;

  @NonNull
  public final TextView tvPortChange;

  @NonNull
  public final TextView tvPortDesc;

  @NonNull
  public final View vOnlyPortBg;

  /**
   * Private, so a holder exists only after bind has found all eight children.
   */
  private NbViewInteractiveContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flInteractiveContainer, @NonNull Group groupChangePort,
      @NonNull ImageView ivChange, @NonNull Group ivChangeGroup, @NonNull ImageView ivChangeLogo,
      @NonNull TextView tvPortChange, @NonNull TextView tvPortDesc, @NonNull View vOnlyPortBg) {
    this.rootView = rootView;
    this.flInteractiveContainer = flInteractiveContainer;
    this.groupChangePort = groupChangePort;
    this.ivChange = ivChange;
    this.ivChangeGroup = ivChangeGroup;
    this.ivChangeLogo = ivChangeLogo;
    this.tvPortChange = tvPortChange;
    this.tvPortDesc = tvPortDesc;
    this.vOnlyPortBg = vOnlyPortBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbViewInteractiveContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from and are
    // not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbViewInteractiveContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, which bind needs; parent still supplies
    // the layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_view_interactive_content, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbViewInteractiveContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step records its id before searching, so a break reports the right view. With both
    // fl_interactive_container and v_only_port_bg missing, the message names
    // fl_interactive_container, since it is checked first.
    missingId: {
      id = ResourceIds.ViewIds.fl_interactive_container;
      // findChildViewById returns null when no view below the root carries the id; a view of the
      // wrong class under that id fails with a ClassCastException instead.
      FrameLayout flInteractiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (flInteractiveContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.group_change_port;
      Group groupChangePort = ViewBindings.findChildViewById(rootView, id);
      if (groupChangePort == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_change_group;
      Group ivChangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeGroup == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_change_logo;
      ImageView ivChangeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeLogo == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_port_change;
      TextView tvPortChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPortChange == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_port_desc;
      TextView tvPortDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPortDesc == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.v_only_port_bg;
      View vOnlyPortBg = ViewBindings.findChildViewById(rootView, id);
      if (vOnlyPortBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is reached only after every lookup has
      // returned a view.
      return new NbViewInteractiveContentBinding((ConstraintLayout) rootView, flInteractiveContainer,
          groupChangePort, ivChange, ivChangeGroup, ivChangeLogo, tvPortChange, tvPortDesc,
          vOnlyPortBg);
    }
    // getResourceName gives the failing id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never see a holder with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
