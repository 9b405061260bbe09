/*
 * Gives typed access to the nb_vod_module_activity_content_layout resource, a ConstraintLayout
 * root holding one RecyclerView. The inflate overloads inflate the layout, attach it only if
 * asked, and pass the root to bind, which fails with the RecyclerView's resource name if it is
 * absent.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class NbVodModuleActivityContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView nbContentRv;

  private NbVodModuleActivityContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView nbContentRv) {
    this.rootView = rootView;
    this.nbContentRv = nbContentRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodModuleActivityContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodModuleActivityContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that matching layout params are built. Attaching is left to the
    // next step so that the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.nb_vod_module_activity_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodModuleActivityContentLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.nb_content_rv;
      RecyclerView nbContentRv = ViewBindings.findChildViewById(rootView, id);
      if (nbContentRv == null) {
        break missingId;
      }

      // The root cast happens only after the RecyclerView is found, so a wrong root type surfaces
      // as ClassCastException.
      return new NbVodModuleActivityContentLayoutBinding((ConstraintLayout) rootView, nbContentRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
