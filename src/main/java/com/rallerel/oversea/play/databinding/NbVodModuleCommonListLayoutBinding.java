/*
 * Gives typed access to the nb_vod_module_common_list_layout resource, a ConstraintLayout root
 * with one RecyclerView under the id nb_content_rv. This is the same id that
 * NbVodModuleActivityContentLayoutBinding looks up, but it is inflated from a different layout
 * resource. The inflate overloads lead to bind, which throws if that view is absent.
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

public final class NbVodModuleCommonListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView nbContentRv;

  private NbVodModuleCommonListLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static NbVodModuleCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodModuleCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout root, which bind requires. The
    // optional addView then performs the attach.
    View root = inflater.inflate(R.layout.nb_vod_module_common_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodModuleCommonListLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.nb_content_rv;
      RecyclerView nbContentRv = ViewBindings.findChildViewById(rootView, id);
      if (nbContentRv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new NbVodModuleCommonListLayoutBinding((ConstraintLayout) rootView, nbContentRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
