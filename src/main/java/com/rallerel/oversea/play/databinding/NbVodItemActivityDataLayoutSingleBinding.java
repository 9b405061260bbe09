/*
 * Binds a single-item variant of the activity card: a SkinableCardView root holding a content
 * ConstraintLayout, a poster image, a flag text and a title. Its fields, lookup order and failure
 * path match NbVodItemActivityDataLayoutBinding, and only the layout resource inflated differs.
 * The two remain distinct types even though they expose the same members. inflate leads to bind,
 * which stops at the first missing id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallerel.imgo.nightmode.view.SkinableCardView;

import app.res.ResourceIds;

public final class NbVodItemActivityDataLayoutSingleBinding implements ViewBinding {
  @NonNull
  private final SkinableCardView rootView;

  @NonNull
  public final ConstraintLayout nbContentCl;

  @NonNull
  public final TextView nbFlagTv;

  @NonNull
  public final ShapeableImageView nbPosterIv;

  @NonNull
  public final TextView nbTitleTv;

  /**
   * Private, so every instance comes through bind with all five views confirmed.
   */
  private NbVodItemActivityDataLayoutSingleBinding(@NonNull SkinableCardView rootView,
      @NonNull ConstraintLayout nbContentCl, @NonNull TextView nbFlagTv,
      @NonNull ShapeableImageView nbPosterIv, @NonNull TextView nbTitleTv) {
    this.rootView = rootView;
    this.nbContentCl = nbContentCl;
    this.nbFlagTv = nbFlagTv;
    this.nbPosterIv = nbPosterIv;
    this.nbTitleTv = nbTitleTv;
  }

  @Override
  @NonNull
  public SkinableCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemActivityDataLayoutSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemActivityDataLayoutSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the single layout; the parent is only for layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_activity_data_layout_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemActivityDataLayoutSingleBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Ids are checked in field order. For example, a missing nb_poster_iv is reported even if
    // nb_title_tv is also missing, since the title is never looked up.
    missingId: {
      id = ResourceIds.ViewIds.nb_content_cl;
      ConstraintLayout nbContentCl = ViewBindings.findChildViewById(rootView, id);
      if (nbContentCl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_flag_tv;
      TextView nbFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (nbFlagTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_poster_iv;
      ShapeableImageView nbPosterIv = ViewBindings.findChildViewById(rootView, id);
      if (nbPosterIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_title_tv;
      TextView nbTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (nbTitleTv == null) {
        break missingId;
      }

      return new NbVodItemActivityDataLayoutSingleBinding((SkinableCardView) rootView, nbContentCl,
          nbFlagTv, nbPosterIv, nbTitleTv);
    }
    // Resolves the id left by the break into a resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
