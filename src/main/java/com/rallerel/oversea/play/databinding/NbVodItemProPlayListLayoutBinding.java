/*
 * Binds the play-list item layout. The inflate overloads inflate the layout resource and pass its
 * root to bind, which resolves every view and calls the private constructor. nbContentContainer is
 * the root itself, cast rather than searched for, so it is the same object that getRoot returns.
 * The other children are looked up by id in a fixed order, and the first one missing ends bind
 * with a NullPointerException naming its resource.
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

public final class NbVodItemProPlayListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  /**
   * Same object as rootView; bind assigns it from the cast root.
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

  /**
   * Plain View type, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View nbTopCover;

  @NonNull
  public final TextView nbVodOrderNumTv;

  @NonNull
  public final TextView tvBdTitle;

  /**
   * Private; bind is the only caller and has null-checked every view it passes.
   */
  private NbVodItemProPlayListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull ConstraintLayout nbContentContainer, @NonNull NBPlayerVideoCornerView nbFlagTv,
      @NonNull ImageView nbPlayingIv, @NonNull ShapeableImageView nbPosterIv,
      @NonNull TextView nbTitleTv, @NonNull View nbTopCover, @NonNull TextView nbVodOrderNumTv,
      @NonNull TextView tvBdTitle) {
    this.rootView = rootView;
    this.line = line;
    this.nbContentContainer = nbContentContainer;
    this.nbFlagTv = nbFlagTv;
    this.nbPlayingIv = nbPlayingIv;
    this.nbPosterIv = nbPosterIv;
    this.nbTitleTv = nbTitleTv;
    this.nbTopCover = nbTopCover;
    this.nbVodOrderNumTv = nbVodOrderNumTv;
    this.tvBdTitle = tvBdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemProPlayListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemProPlayListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by inflate itself, so it returns the layout root; with attachToRoot
    // true it would return the parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_pro_play_list_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemProPlayListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.line;
      // findChildViewById looks only below rootView and returns null for a non-ViewGroup root,
      // which makes line the first view reported missing.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This cast runs after line was found. A ViewGroup root of another type therefore throws
      // ClassCastException here, before any later lookup.
      ConstraintLayout nbContentContainer = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.nb_flag_tv;
      NBPlayerVideoCornerView nbFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (nbFlagTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_playing_iv;
      // The variable's type fixes the implicit cast, so a different class at this id throws
      // ClassCastException instead of the missing-view error.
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

      id = ResourceIds.ViewIds.nb_top_cover;
      View nbTopCover = ViewBindings.findChildViewById(rootView, id);
      if (nbTopCover == null) {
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

      // The root is passed twice: once as rootView and once as nbContentContainer.
      return new NbVodItemProPlayListLayoutBinding((ConstraintLayout) rootView, line,
          nbContentContainer, nbFlagTv, nbPlayingIv, nbPosterIv, nbTitleTv, nbTopCover,
          nbVodOrderNumTv, tvBdTitle);
    }
    // id holds the last value assigned. For example, with line, nb_flag_tv and nb_playing_iv
    // present but nb_poster_iv absent, the message names nb_poster_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
