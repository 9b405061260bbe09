/*
 * Binds a RelativeLayout view with one required child, a TextView under the txtDefinitionName id.
 * bind is the only path to an instance. It looks that child up under the root and either returns a
 * binding holding it or throws with the id's resource name, so a returned binding never has a null
 * field.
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

public final class NbLayoutDownloadDifinitionDeleteViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtDefinitionName;

  private NbLayoutDownloadDifinitionDeleteViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtDefinitionName) {
    this.rootView = rootView;
    this.txtDefinitionName = txtDefinitionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutDownloadDifinitionDeleteViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutDownloadDifinitionDeleteViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. With attachToParent true, a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_download_difinition_delete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutDownloadDifinitionDeleteViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, reporting the id that failed.
    int id;
    missingId: {
      // This is the only lookup, so any failure reports this id. A child of a type other than
      // TextView under it fails with a ClassCastException instead.
      id = ResourceIds.ViewIds.txtDefinitionName;
      TextView txtDefinitionName = ViewBindings.findChildViewById(rootView, id);
      if (txtDefinitionName == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout.
      return new NbLayoutDownloadDifinitionDeleteViewBinding((RelativeLayout) rootView,
          txtDefinitionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
