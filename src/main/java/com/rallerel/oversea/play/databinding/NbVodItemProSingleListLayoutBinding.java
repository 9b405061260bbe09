/*
 * Gives typed access to a ConstraintLayout-rooted layout and five views beneath it, and exposes
 * the root a second time as nbContentContainer. inflate builds the tree from the layout resource
 * and forwards its root to bind. bind checks each required child in a fixed order and throws on
 * the first one missing. A returned instance therefore has all six fields non-null, and getRoot
 * and nbContentContainer refer to the same object.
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

public final class NbVodItemProSingleListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Receives the root twice, once as rootView and once as nbContentContainer; bind passes the same
   * view for both.
   */
  private NbVodItemProSingleListLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static NbVodItemProSingleListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemProSingleListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is done separately so that the
    // inflated item root, not the parent, reaches bind.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_pro_single_list_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemProSingleListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The root doubles as the content container, and this cast comes before any lookup, so a
      // root that is not a ConstraintLayout fails with ClassCastException before any child is
      // checked.
      ConstraintLayout nbContentContainer = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.nb_flag_tv;
      // findChildViewById searches beneath rootView, and the match is cast to the declared type,
      // so a view with this id but another class throws ClassCastException.
      NBPlayerVideoCornerView nbFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (nbFlagTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_playing_iv;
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

      return new NbVodItemProSingleListLayoutBinding((ConstraintLayout) rootView, nbContentContainer,
          nbFlagTv, nbPlayingIv, nbPosterIv, nbTitleTv, nbVodTimeTv);
    }
    // id still holds the value set just before the failed lookup; getResourceName converts it to a
    // readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
