/*
 * Binds the single-list item layout. The inflate overloads inflate the layout resource and pass
 * its root to bind, which resolves the views and calls the private constructor. nbContentContainer
 * is not looked up by id: bind casts the root itself, so that field and getRoot return the same
 * object. The other children are found by id in a fixed order, and the first absent one ends bind
 * with a NullPointerException naming its resource.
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
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import app.res.ResourceIds;

public final class NbVodItemLandSingleListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills it from the cast root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout nbContentContainer;

  @NonNull
  public final NBPlayerVideoCornerView nbFlagTv;

  @NonNull
  public final SkinnableLottieImageView nbPlayingIv;

  @NonNull
  public final ShapeableImageView nbPosterIv;

  @NonNull
  public final TextView nbTitleTv;

  @NonNull
  public final TextView nbVodTimeTv;

  /**
   * Private, so every instance comes from bind with views already checked for null.
   */
  private NbVodItemLandSingleListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nbContentContainer, @NonNull NBPlayerVideoCornerView nbFlagTv,
      @NonNull SkinnableLottieImageView nbPlayingIv, @NonNull ShapeableImageView nbPosterIv,
      @NonNull TextView nbTitleTv, @NonNull TextView nbVodTimeTv) {
    this.rootView = rootView;
    this.nbContentContainer = nbContentContainer;
    this.nbFlagTv = nbFlagTv;
    this.nbPlayingIv = nbPlayingIv;
    this.nbPosterIv = nbPosterIv;
    this.nbTitleTv = nbTitleTv;
    this.nbVodTimeTv = nbVodTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemLandSingleListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemLandSingleListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root; attaching, when
    // requested, is done by addView below.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_land_single_list_layout, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemLandSingleListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root is used directly because findChildViewById only searches below it. The cast runs
      // before any lookup, so a root of another type throws ClassCastException before any
      // missing-view check.
      ConstraintLayout nbContentContainer = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.nb_flag_tv;
      NBPlayerVideoCornerView nbFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (nbFlagTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_playing_iv;
      // The variable's type drives an implicit cast, so a plain ImageView at this id would throw
      // ClassCastException rather than be accepted.
      SkinnableLottieImageView nbPlayingIv = ViewBindings.findChildViewById(rootView, id);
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

      id = ResourceIds.ViewIds.nb_vod_time_tv;
      TextView nbVodTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (nbVodTimeTv == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as nbContentContainer.
      return new NbVodItemLandSingleListLayoutBinding((ConstraintLayout) rootView, nbContentContainer,
          nbFlagTv, nbPlayingIv, nbPosterIv, nbTitleTv, nbVodTimeTv);
    }
    // id holds the last value assigned before the break. For example, if the poster is found but
    // nb_title_tv is absent, the message reports nb_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
