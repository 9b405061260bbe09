/*
 * Binds the item_short_drama_recommend layout: a LinearLayout root with a RatioImageView cover, a
 * logo ImageView and two TextViews. inflate creates the layout and calls bind, which looks up the
 * four children by id and throws naming the first one that is missing.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevio.tellato.widget.RatioImageView;

import config5.ResourceIds;

public final class ItemTellaToRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView flCover;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvShortsAi;

  @NonNull
  public final TextView tvTitle;

  private ItemTellaToRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView flCover, @NonNull ImageView ivLogo, @NonNull TextView tvShortsAi,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flCover = flCover;
    this.ivLogo = ivLogo;
    this.tvShortsAi = tvShortsAi;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellaToRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellaToRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root; parent gives layout params
    // and, when attachToParent is true, must be non-null for addView.
    View root = inflater.inflate(ResourceIds.Layout2.item_short_drama_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellaToRecommendBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one is reported.
    int id;
    // Leaving the block early keeps id at the child that was not found, so later lookups are
    // skipped.
    missingId: {
      id = ResourceIds.Id.flCover;
      // The result is cast to RatioImageView, so a view of another class with this id throws
      // ClassCastException.
      RatioImageView flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The resource id is tv_shorts_ai while the field is tvShortsAi, so a missing-view message
      // shows tv_shorts_ai.
      id = ResourceIds.Id.tv_shorts_ai;
      TextView tvShortsAi = ViewBindings.findChildViewById(rootView, id);
      if (tvShortsAi == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root must be a LinearLayout or the cast
      // throws.
      return new ItemTellaToRecommendBinding((LinearLayout) rootView, flCover, ivLogo,
          tvShortsAi, tvTitle);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
