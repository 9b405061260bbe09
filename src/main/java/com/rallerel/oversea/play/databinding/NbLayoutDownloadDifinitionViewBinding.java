/*
 * Binds a RelativeLayout row with a label TextView, a definition name TextView and a plain View
 * named vDevider, exposing all three as non-null final fields. Either inflate overload inflates
 * the layout detached, attaches it to parent when asked, and passes the root to bind. bind looks
 * the children up in the order tvLabel, txtDefinitionName, vDevider and throws naming the first id
 * it cannot find. The txtDefinitionName id is the same one the delete view binding uses.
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

public final class NbLayoutDownloadDifinitionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView txtDefinitionName;

  /**
   * Typed only as View, so any kind of view under the vDevider id satisfies bind; only its absence
   * fails.
   */
  @NonNull
  public final View vDevider;

  private NbLayoutDownloadDifinitionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLabel, @NonNull TextView txtDefinitionName, @NonNull View vDevider) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.txtDefinitionName = txtDefinitionName;
    this.vDevider = vDevider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutDownloadDifinitionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutDownloadDifinitionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_download_difinition_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutDownloadDifinitionViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, reporting the id that failed.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.txtDefinitionName;
      TextView txtDefinitionName = ViewBindings.findChildViewById(rootView, id);
      if (txtDefinitionName == null) {
        break missingId;
      }

      // Checked last, so if this and an earlier child are both missing, the earlier id is the one
      // reported.
      id = ResourceIds.ViewIds.vDevider;
      View vDevider = ViewBindings.findChildViewById(rootView, id);
      if (vDevider == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new NbLayoutDownloadDifinitionViewBinding((RelativeLayout) rootView, tvLabel,
          txtDefinitionName, vDevider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
