/*
 * Binds a tab item layout: a LinearLayout root holding one TextView. inflate creates the root and
 * delegates to bind, which resolves the TextView by id and throws a NullPointerException naming
 * the id if it is absent.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbClipRecommendTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabName;

  private NbClipRecommendTabItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tabName) {
    this.rootView = rootView;
    this.tabName = tabName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbClipRecommendTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater size the root from it, while the explicit addView decides
   * attachment; when attachToParent is false the caller must add the root itself.
   */
  @NonNull
  public static NbClipRecommendTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_clip_recommend_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbClipRecommendTabItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.tab_name;
      // The lookup covers rootView's descendants, not rootView itself, so the id must sit on a
      // child view.
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new NbClipRecommendTabItemLayoutBinding((LinearLayout) rootView, tabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
