/*
 * Holds typed references to the views of one play-list item layout whose root is a
 * ConstraintLayout, so callers can reach them without repeated findViewById calls. Both inflate
 * overloads inflate the layout resource and hand its root to bind. bind can also be called
 * directly on a view inflated elsewhere. It looks up each required child by id in a fixed order
 * and only then calls the private constructor, so a returned binding never holds a null view. The
 * first id that no descendant carries stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView;

import app.res.ResourceIds;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the views
 * it was built from for its whole life.
 */
public final class NbVodItemLandPlayListSecLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class carries this id satisfies the lookup without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView nbCollectIv;

  @NonNull
  public final LinearLayoutCompat nbCollectLl;

  @NonNull
  public final TextView nbCollectTv;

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
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private NbVodItemLandPlayListSecLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull ImageView nbCollectIv,
      @NonNull LinearLayoutCompat nbCollectLl, @NonNull TextView nbCollectTv,
      @NonNull NBPlayerVideoCornerView nbFlagTv, @NonNull ImageView nbPlayingIv,
      @NonNull ShapeableImageView nbPosterIv, @NonNull TextView nbTitleTv,
      @NonNull TextView nbVodOrderNumTv, @NonNull TextView tvBdTitle) {
    this.rootView = rootView;
    this.line = line;
    this.nbCollectIv = nbCollectIv;
    this.nbCollectLl = nbCollectLl;
    this.nbCollectTv = nbCollectTv;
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
  public static NbVodItemLandPlayListSecLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and no container is available to build its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemLandPlayListSecLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that inflate returns the layout root itself; with true it would
    // return the parent instead. Attaching is done separately below.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_land_play_list_sec_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemLandPlayListSecLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Each break jumps past the return to the error path below; the block can only end normally
    // through its return.
    missingId: {
      id = ResourceIds.ViewIds.line;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup, so such a root already fails at this first lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_collect_iv;
      // The view type is inferred from the variable, so a view with this id but of another class
      // throws ClassCastException here instead of the missing-view error.
      ImageView nbCollectIv = ViewBindings.findChildViewById(rootView, id);
      if (nbCollectIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_collect_ll;
      LinearLayoutCompat nbCollectLl = ViewBindings.findChildViewById(rootView, id);
      if (nbCollectLl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_collect_tv;
      TextView nbCollectTv = ViewBindings.findChildViewById(rootView, id);
      if (nbCollectTv == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new NbVodItemLandPlayListSecLayoutBinding((ConstraintLayout) rootView, line, nbCollectIv,
          nbCollectLl, nbCollectTv, nbFlagTv, nbPlayingIv, nbPosterIv, nbTitleTv, nbVodOrderNumTv,
          tvBdTitle);
    }
    // id still holds the lookup that failed. For example, if line is found but nb_collect_iv is
    // not, the break comes right after id was set to nb_collect_iv, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
