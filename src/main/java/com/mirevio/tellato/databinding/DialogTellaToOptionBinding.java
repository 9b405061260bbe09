/*
 * Binds the dialog_short_drama_option layout, exposing its RecyclerView and title TextView as
 * fields. inflate delegates to bind, which requires both children and returns a holder whose
 * getRoot gives back the same FrameLayout it was handed.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import config5.ResourceIds;

public final class DialogTellaToOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with both views present.
   */
  private DialogTellaToOptionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvOptions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvOptions = rvOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTellaToOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTellaToOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from the parent but the
    // returned view is the layout's own root.
    View root = inflater.inflate(ResourceIds.Layout2.dialog_short_drama_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTellaToOptionBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the lookup that failed.
    int id;
    // rvOptions is checked before tvTitle, so when both are absent the error names rvOptions.
    missingId: {
      id = ResourceIds.Id.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTellaToOptionBinding((FrameLayout) rootView, rvOptions, tvTitle);
    }
    // Turns the failing id into a readable resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
