/*
 * Binds a recommendation section made of a title header and two recycler views, one for tabs and
 * one for content, under a LinearLayout root. Both inflate overloads funnel into bind, which finds
 * the two recyclers and the header view by id. It then wraps the header in its own
 * NbVodTemplateCommonHeadLayoutBinding, so callers reach the header's children through
 * titleLayout. A missing child stops bind with a NullPointerException naming its id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView;

import app.res.ResourceIds;

public final class NbVodClipRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NBPlayerInfoItemRecyclerView nbContentRv;

  @NonNull
  public final NBPlayerInfoItemRecyclerView nbTabRv;

  /**
   * Holds a nested binding, not a view; its root is the view found under title_layout.
   */
  @NonNull
  public final NbVodTemplateCommonHeadLayoutBinding titleLayout;

  private NbVodClipRecommendLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NBPlayerInfoItemRecyclerView nbContentRv, @NonNull NBPlayerInfoItemRecyclerView nbTabRv,
      @NonNull NbVodTemplateCommonHeadLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.nbContentRv = nbContentRv;
    this.nbTabRv = nbTabRv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodClipRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodClipRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params, and then added only when
    // asked; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_clip_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodClipRecommendLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Children are checked in field order, and the first one missing decides the id in the error.
    // The header check comes last, so nb_content_rv and nb_tab_rv must both be present before it
    // is looked at.
    missingId: {
      id = ResourceIds.ViewIds.nb_content_rv;
      NBPlayerInfoItemRecyclerView nbContentRv = ViewBindings.findChildViewById(rootView, id);
      if (nbContentRv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_tab_rv;
      NBPlayerInfoItemRecyclerView nbTabRv = ViewBindings.findChildViewById(rootView, id);
      if (nbTabRv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title_layout;
      // Found as a plain View because its type is only needed by the nested bind call below.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only once the header view is found, so a missing title_layout is reported here before
      // the nested binding is built.
      NbVodTemplateCommonHeadLayoutBinding binding_titleLayout = NbVodTemplateCommonHeadLayoutBinding.bind(titleLayout);

      // The cast requires the root to be a LinearLayout.
      return new NbVodClipRecommendLayoutBinding((LinearLayout) rootView, nbContentRv, nbTabRv,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
