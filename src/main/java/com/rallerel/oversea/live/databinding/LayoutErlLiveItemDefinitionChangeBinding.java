/*
 * Inflates one item of the definition-change layout: a FrameLayout root holding a corner image, an
 * icon image and a label. bind treats the root as definitionItemRoot, then looks up the three
 * children by id in order and throws an exception naming the first absent one. Otherwise it
 * returns a holder whose final fields and getRoot share that root.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import resources.AppResources;

public final class LayoutErlLiveItemDefinitionChangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout definitionItemRoot;

  @NonNull
  public final MgFrescoImageView ivDefinitionCorner;

  @NonNull
  public final ImageView ivDefinitionIcon;

  @NonNull
  public final TextView tvDefinition;

  private LayoutErlLiveItemDefinitionChangeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout definitionItemRoot, @NonNull MgFrescoImageView ivDefinitionCorner,
      @NonNull ImageView ivDefinitionIcon, @NonNull TextView tvDefinition) {
    this.rootView = rootView;
    this.definitionItemRoot = definitionItemRoot;
    this.ivDefinitionCorner = ivDefinitionCorner;
    this.ivDefinitionIcon = ivDefinitionIcon;
    this.tvDefinition = tvDefinition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlLiveItemDefinitionChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlLiveItemDefinitionChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. Attaching happens through addView so it
    // occurs once, and it requires a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_item_definition_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlLiveItemDefinitionChangeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any missing-view check. id can stay unassigned here because no
      // break happens before the first lookup.
      FrameLayout definitionItemRoot = (FrameLayout) rootView;

      id = AppResources.ViewIds.ivDefinitionCorner;
      // A view with this id but a different class fails the typed assignment with
      // ClassCastException rather than reaching the null check.
      MgFrescoImageView ivDefinitionCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivDefinitionCorner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivDefinitionIcon;
      ImageView ivDefinitionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDefinitionIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDefinition;
      TextView tvDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinition == null) {
        break missingId;
      }

      return new LayoutErlLiveItemDefinitionChangeBinding((FrameLayout) rootView, definitionItemRoot,
          ivDefinitionCorner, ivDefinitionIcon, tvDefinition);
    }
    // For example, if ivDefinitionIcon is absent, tvDefinition is never looked up and the message
    // names ivDefinitionIcon's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
