/*
 * Gives typed access to the nb_vod_module_common_title_list_layout resource: a
 * NBPlayerInfoItemRecyclerView and an included header whose views are exposed through a nested
 * NbVodTemplateCommonHeadLayoutBinding. inflate leads to bind, which finds the list, then finds
 * the header view and binds it through the nested binding's own bind, before building the holder.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView;

import res.R;

public final class NbVodModuleCommonTitleListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NBPlayerInfoItemRecyclerView nbContentRv;

  /**
   * This field is a nested binding object rather than a view. Reach the header's views through its
   * fields, and the header root through its getRoot.
   */
  @NonNull
  public final NbVodTemplateCommonHeadLayoutBinding nbTitleLy;

  private NbVodModuleCommonTitleListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NBPlayerInfoItemRecyclerView nbContentRv,
      @NonNull NbVodTemplateCommonHeadLayoutBinding nbTitleLy) {
    this.rootView = rootView;
    this.nbContentRv = nbContentRv;
    this.nbTitleLy = nbTitleLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodModuleCommonTitleListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodModuleCommonTitleListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nb_vod_module_common_title_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodModuleCommonTitleListLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.nb_content_rv;
      // The list is looked up first, so if both views are missing the exception names
      // nb_content_rv.
      NBPlayerInfoItemRecyclerView nbContentRv = ViewBindings.findChildViewById(rootView, id);
      if (nbContentRv == null) {
        break missingId;
      }

      id = R.id.nb_title_ly;
      // The header is fetched as a plain View because its children are resolved by the nested
      // binding, not here.
      View nbTitleLy = ViewBindings.findChildViewById(rootView, id);
      if (nbTitleLy == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here and propagates from this bind
      // unchanged.
      NbVodTemplateCommonHeadLayoutBinding binding_nbTitleLy = NbVodTemplateCommonHeadLayoutBinding.bind(nbTitleLy);

      return new NbVodModuleCommonTitleListLayoutBinding((ConstraintLayout) rootView, nbContentRv,
          binding_nbTitleLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
