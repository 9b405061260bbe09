/*
 * Binds the landscape play list item layout to typed fields: a divider, poster and playing images,
 * texts and a custom corner view. bind checks the line first, then takes the root as the content
 * container, then looks up the remaining five views by id in order. The first view not found makes
 * it throw with that id's resource name. The root must be a ConstraintLayout, because it is cast
 * for both the container field and the binding's root.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView;

import app.res.ResourceIds;

public final class NbVodItemLandPlayListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  /**
   * Same object as rootView, assigned by casting the root rather than by looking up an id.
   */
  @NonNull
  public final ConstraintLayout nbContentContainer;

  @NonNull
  public final NBPlayerVideoCornerView nbFlagTv;

  @NonNull
  public final ImageView nbPlayingIv;

  @NonNull
  public final ShapeableImageView nbPosterIv;

  @NonNull
  public final TextView nbTitleTv;

  @NonNull
  public final TextView nbVodOrderNumTv;

  @NonNull
  public final TextView tvBdTitle;

  private NbVodItemLandPlayListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull ConstraintLayout nbContentContainer,
      @NonNull NBPlayerVideoCornerView nbFlagTv, @NonNull ImageView nbPlayingIv,
      @NonNull ShapeableImageView nbPosterIv, @NonNull TextView nbTitleTv,
      @NonNull TextView nbVodOrderNumTv, @NonNull TextView tvBdTitle) {
    this.rootView = rootView;
    this.line = line;
    this.nbContentContainer = nbContentContainer;
    this.nbFlagTv = nbFlagTv;
    this.nbPlayingIv = nbPlayingIv;
    this.nbPosterIv = nbPosterIv;
    this.nbTitleTv = nbTitleTv;
    this.nbVodOrderNumTv = nbVodOrderNumTv;
    this.tvBdTitle = tvBdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemLandPlayListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemLandPlayListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params, but attaching is left to the addView below and happens only
    // when requested.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_land_play_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemLandPlayListLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being checked, so the error can name the first view that could not be found.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // A ClassCastException comes from this cast, not a missing-view error, if the root is not a
      // ConstraintLayout.
      ConstraintLayout nbContentContainer = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.nb_flag_tv;
      // The generic return type makes this assignment fail with ClassCastException if the view
      // found under this id is not an NBPlayerVideoCornerView.
      NBPlayerVideoCornerView nbFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (nbFlagTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_playing_iv;
      ImageView nbPlayingIv = ViewBindings.findChildViewById(rootView, id);
      if (nbPlayingIv == null) {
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

      id = ResourceIds.ViewIds.nb_vod_order_num_tv;
      TextView nbVodOrderNumTv = ViewBindings.findChildViewById(rootView, id);
      if (nbVodOrderNumTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_bd_title;
      TextView tvBdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBdTitle == null) {
        break missingId;
      }

      return new NbVodItemLandPlayListLayoutBinding((ConstraintLayout) rootView, line,
          nbContentContainer, nbFlagTv, nbPlayingIv, nbPosterIv, nbTitleTv, nbVodOrderNumTv,
          tvBdTitle);
    }
    // If line and nb_flag_tv are found but nb_playing_iv is not, the message names nb_playing_iv,
    // because id was last set to that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
