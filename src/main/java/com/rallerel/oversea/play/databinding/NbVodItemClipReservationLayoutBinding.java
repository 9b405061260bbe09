/*
 * Binds the clip reservation item layout to typed fields for its texts, images and two linear
 * layouts. inflate builds the tree and then calls bind. bind looks up all nine children by id, one
 * after another, and throws at the first absent one with its resource name. Unlike some sibling
 * layouts, no field here is the root itself. The root is only cast to ConstraintLayout when the
 * binding is built.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbVodItemClipReservationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nbFlagTv;

  @NonNull
  public final LinearLayout nbLineLl;

  @NonNull
  public final ImageView nbPosterIv;

  @NonNull
  public final ImageView nbReservationIv;

  @NonNull
  public final LinearLayout nbReservationLl;

  @NonNull
  public final TextView nbReservationTv;

  @NonNull
  public final TextView nbTimeTv;

  @NonNull
  public final TextView nbTitleTv;

  @NonNull
  public final TextView nbVodTimeTv;

  private NbVodItemClipReservationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nbFlagTv, @NonNull LinearLayout nbLineLl, @NonNull ImageView nbPosterIv,
      @NonNull ImageView nbReservationIv, @NonNull LinearLayout nbReservationLl,
      @NonNull TextView nbReservationTv, @NonNull TextView nbTimeTv, @NonNull TextView nbTitleTv,
      @NonNull TextView nbVodTimeTv) {
    this.rootView = rootView;
    this.nbFlagTv = nbFlagTv;
    this.nbLineLl = nbLineLl;
    this.nbPosterIv = nbPosterIv;
    this.nbReservationIv = nbReservationIv;
    this.nbReservationLl = nbReservationLl;
    this.nbReservationTv = nbReservationTv;
    this.nbTimeTv = nbTimeTv;
    this.nbTitleTv = nbTitleTv;
    this.nbVodTimeTv = nbVodTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemClipReservationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemClipReservationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than the inflater keeps the same tree for both paths;
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_clip_reservation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemClipReservationLayoutBinding bind(@NonNull View rootView) {
    // Set before each of the nine lookups; after a break it is the id of the view that was
    // missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.nb_flag_tv;
      TextView nbFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (nbFlagTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_line_ll;
      // findChildViewById has a generic return type, so a view with this id that is not a
      // LinearLayout causes a ClassCastException here rather than a missing-view error.
      LinearLayout nbLineLl = ViewBindings.findChildViewById(rootView, id);
      if (nbLineLl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_poster_iv;
      ImageView nbPosterIv = ViewBindings.findChildViewById(rootView, id);
      if (nbPosterIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_reservation_iv;
      ImageView nbReservationIv = ViewBindings.findChildViewById(rootView, id);
      if (nbReservationIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_reservation_ll;
      LinearLayout nbReservationLl = ViewBindings.findChildViewById(rootView, id);
      if (nbReservationLl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_reservation_tv;
      TextView nbReservationTv = ViewBindings.findChildViewById(rootView, id);
      if (nbReservationTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nb_time_tv;
      TextView nbTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (nbTimeTv == null) {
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

      // The cast happens only here, after every lookup has passed, so a root of the wrong type
      // fails at the very end.
      return new NbVodItemClipReservationLayoutBinding((ConstraintLayout) rootView, nbFlagTv,
          nbLineLl, nbPosterIv, nbReservationIv, nbReservationLl, nbReservationTv, nbTimeTv,
          nbTitleTv, nbVodTimeTv);
    }
    // For example, if nb_flag_tv through nb_reservation_tv are all found but nb_time_tv is not, id
    // holds nb_time_tv's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
