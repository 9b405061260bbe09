/*
 * Gives typed access to five child views of a layout whose root is a ConstraintLayout. Both
 * inflate overloads build the view tree from the layout resource and pass its root to bind, which
 * can also be used on a tree inflated elsewhere. bind throws as soon as one child is missing, so a
 * returned instance never holds a null field.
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

public final class NbVodItemProSecSingleListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private NbVodItemProSecSingleListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NBPlayerVideoCornerView nbFlagTv, @NonNull SkinnableLottieImageView nbPlayingIv,
      @NonNull ShapeableImageView nbPosterIv, @NonNull TextView nbTitleTv,
      @NonNull TextView nbVodTimeTv) {
    this.rootView = rootView;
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
  public static NbVodItemProSecSingleListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached to a container nor given layout params from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemProSecSingleListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that inflate hands the item root to bind; with attach
    // set to true, LayoutInflater would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_pro_sec_single_list_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemProSecSingleListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run in declaration order and stop at the first miss: if nb_poster_iv and nb_title_tv
    // are both absent, only nb_poster_iv is named in the error.
    missingId: {
      id = ResourceIds.ViewIds.nb_flag_tv;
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

      // The root is cast only after all five lookups succeed, so a root of another type surfaces
      // as ClassCastException rather than as the missing-view error.
      return new NbVodItemProSecSingleListLayoutBinding((ConstraintLayout) rootView, nbFlagTv,
          nbPlayingIv, nbPosterIv, nbTitleTv, nbVodTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
