/*
 * Binds a RelativeLayout view holding two TextViews, a definition name and a label, so callers can
 * set their text directly. Every instance comes from bind, reached from either inflate overload or
 * called on an existing view. bind looks up tv_definition_name and then tv_label under the root,
 * and throws naming the first id it cannot find.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbLayoutDownloadDefinitionFullscreenViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once in the constructor from the lookup in bind and never null.
   */
  @NonNull
  public final TextView tvDefinitionName;

  @NonNull
  public final TextView tvLabel;

  private NbLayoutDownloadDefinitionFullscreenViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDefinitionName, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvDefinitionName = tvDefinitionName;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutDownloadDefinitionFullscreenViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is left detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutDownloadDefinitionFullscreenViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the inflated root itself rather than
    // the parent; attachment, if asked for, follows separately.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_download_definition_fullscreen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutDownloadDefinitionFullscreenViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, reporting the id that failed.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.tv_definition_name;
      TextView tvDefinitionName = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitionName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new NbLayoutDownloadDefinitionFullscreenViewBinding((RelativeLayout) rootView,
          tvDefinitionName, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
