/*
 * Binds the second play-list item layout, whose root is a ConstraintLayout. The inflate overloads
 * inflate the layout resource and forward the root to bind. bind takes contentContainer from the
 * root itself, then looks up the remaining children by id in a fixed order. It calls the private
 * constructor only when every lookup succeeds. The first missing id ends bind with a
 * NullPointerException carrying that resource's name.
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

public final class NbVodItemProPlayListSecLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, filled by bind from the cast root, not from a child search.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Typed as plain View, so any view class at this id passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView nbCollectIv;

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

  /**
   * Private; every instance comes from bind with all views already non-null.
   */
  private NbVodItemProPlayListSecLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull View line,
      @NonNull ImageView nbCollectIv, @NonNull NBPlayerVideoCornerView nbFlagTv,
      @NonNull ImageView nbPlayingIv, @NonNull ShapeableImageView nbPosterIv,
      @NonNull TextView nbTitleTv, @NonNull TextView nbVodOrderNumTv, @NonNull TextView tvBdTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.line = line;
    this.nbCollectIv = nbCollectIv;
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
  public static NbVodItemProPlayListSecLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemProPlayListSecLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns this layout's root rather than the parent;
    // attaching is left to addView below.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_pro_play_list_sec_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemProPlayListSecLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root is taken directly because findChildViewById never returns rootView itself. The
      // cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child check.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.line;
      // Only descendants of rootView are searched.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_collect_iv;
      // The inferred type adds an implicit cast, so a view of another class at this id throws
      // ClassCastException rather than being reported missing.
      ImageView nbCollectIv = ViewBindings.findChildViewById(rootView, id);
      if (nbCollectIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_flag_tv;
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

      // The root appears twice, as rootView and as contentContainer, so both refer to the same
      // view.
      return new NbVodItemProPlayListSecLayoutBinding((ConstraintLayout) rootView, contentContainer,
          line, nbCollectIv, nbFlagTv, nbPlayingIv, nbPosterIv, nbTitleTv, nbVodOrderNumTv,
          tvBdTitle);
    }
    // id keeps the value of the failed lookup. For example, if line and nb_collect_iv are found
    // but nb_flag_tv is not, the message names nb_flag_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
