/*
 * Builds a typed handle over the layout_nb_tab_item_vod_play_comment layout: a root LinearLayout
 * and one required TextView found beneath it. Both inflate overloads inflate the layout and hand
 * the result to bind. bind looks the TextView up by id and returns a new binding, or throws a
 * NullPointerException naming the id when the view is absent.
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

public final class LayoutNbTabItemVodPlayCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVodPlayTabTitle;

  private LayoutNbTabItemVodPlayCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvVodPlayTabTitle) {
    this.rootView = rootView;
    this.tvVodPlayTabTitle = tvVodPlayTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbTabItemVodPlayCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbTabItemVodPlayCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params; attaching
    // is done explicitly below.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_tab_item_vod_play_comment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbTabItemVodPlayCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.tv_vod_play_tab_title;
      TextView tvVodPlayTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVodPlayTabTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutNbTabItemVodPlayCommentBinding((LinearLayout) rootView, tvVodPlayTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
