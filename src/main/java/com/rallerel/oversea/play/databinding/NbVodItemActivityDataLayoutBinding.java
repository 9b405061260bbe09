/*
 * Binds a card for an activity item with a poster image, flag text and title, laid out in a
 * ConstraintLayout inside a SkinableCardView root. inflate creates the card detached and calls
 * bind, which finds nb_content_cl, nb_flag_tv, nb_poster_iv and nb_title_tv in that order. It
 * throws a NullPointerException with the first missing id's name. It has the same fields and
 * lookup order as NbVodItemActivityDataLayoutSingleBinding but binds a different layout resource.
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

public final class NbVodItemActivityDataLayoutBinding implements ViewBinding {
  /**
   * The card itself; nbContentCl is a separate child inside it, not the root.
   */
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

  private NbVodItemActivityDataLayoutBinding(@NonNull SkinableCardView rootView,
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
  public static NbVodItemActivityDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemActivityDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate with the parent used for layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_activity_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemActivityDataLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups search under the card root, so the ids must belong to descendants of the card, not
    // to the card itself.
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

      // Throws ClassCastException if the inflated or supplied root is not a SkinableCardView.
      return new NbVodItemActivityDataLayoutBinding((SkinableCardView) rootView, nbContentCl,
          nbFlagTv, nbPosterIv, nbTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
