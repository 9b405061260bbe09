/*
 * Gives typed access to six views inside a ConstraintLayout-rooted item layout, including two
 * ShapeableImageViews, a SkinnableLottieImageView and an NBPlayerVideoCornerView. Both inflate
 * overloads build the tree from the layout resource and pass its root to bind. bind checks the six
 * ids in a fixed order and throws NullPointerException naming the first one missing, so a returned
 * instance never has a null field.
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

public final class NbVodItemSkinContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView nbPosterIv;

  @NonNull
  public final ShapeableImageView nbSkinIv;

  @NonNull
  public final TextView nbTitleTv;

  @NonNull
  public final TextView nbVodTimeTv;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  @NonNull
  public final NBPlayerVideoCornerView vipCorner;

  /**
   * Reached only from bind, after every argument has been checked against null.
   */
  private NbVodItemSkinContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView nbPosterIv, @NonNull ShapeableImageView nbSkinIv,
      @NonNull TextView nbTitleTv, @NonNull TextView nbVodTimeTv,
      @NonNull SkinnableLottieImageView playingIcon, @NonNull NBPlayerVideoCornerView vipCorner) {
    this.rootView = rootView;
    this.nbPosterIv = nbPosterIv;
    this.nbSkinIv = nbSkinIv;
    this.nbTitleTv = nbTitleTv;
    this.nbVodTimeTv = nbVodTimeTv;
    this.playingIcon = playingIcon;
    this.vipCorner = vipCorner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemSkinContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no container layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemSkinContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate gets the item root back; when attaching,
    // LayoutInflater would return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_skin_content_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemSkinContentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // With nb_skin_iv and vip_corner both absent, the block exits at nb_skin_iv, so only that name
    // appears in the exception.
    missingId: {
      id = ResourceIds.ViewIds.nb_poster_iv;
      ShapeableImageView nbPosterIv = ViewBindings.findChildViewById(rootView, id);
      if (nbPosterIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_skin_iv;
      ShapeableImageView nbSkinIv = ViewBindings.findChildViewById(rootView, id);
      if (nbSkinIv == null) {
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

      id = ResourceIds.ViewIds.playing_icon;
      SkinnableLottieImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vip_corner;
      NBPlayerVideoCornerView vipCorner = ViewBindings.findChildViewById(rootView, id);
      if (vipCorner == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another type throws ClassCastException
      // only after all lookups pass.
      return new NbVodItemSkinContentLayoutBinding((ConstraintLayout) rootView, nbPosterIv,
          nbSkinIv, nbTitleTv, nbVodTimeTv, playingIcon, vipCorner);
    }
    // Converts the id left by the failed step into its resource name; an id unknown to these
    // resources throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
