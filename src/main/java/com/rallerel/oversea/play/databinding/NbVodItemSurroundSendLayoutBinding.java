/*
 * Gives typed access to the views of the nb_vod_item_surround_send_layout resource. Both inflate
 * overloads end in bind, which finds the three child views by id and builds the holder, or throws
 * naming the first id it could not find. The ConstraintLayout root is kept twice: once for getRoot
 * and once as nbContentContainer.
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

import res.R;

public final class NbVodItemSurroundSendLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout nbContentContainer;

  @NonNull
  public final TextView nbDesTv;

  @NonNull
  public final ShapeableImageView nbPosterIv;

  @NonNull
  public final TextView nbTitleTv;

  private NbVodItemSurroundSendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nbContentContainer, @NonNull TextView nbDesTv,
      @NonNull ShapeableImageView nbPosterIv, @NonNull TextView nbTitleTv) {
    this.rootView = rootView;
    this.nbContentContainer = nbContentContainer;
    this.nbDesTv = nbDesTv;
    this.nbPosterIv = nbPosterIv;
    this.nbTitleTv = nbTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemSurroundSendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemSurroundSendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type
    // without attaching, so the returned view is always the layout root and bind receives it
    // rather than the parent.
    View root = inflater.inflate(R.layout.nb_vod_item_surround_send_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemSurroundSendLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      // The layout root doubles as the content container, and the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      ConstraintLayout nbContentContainer = (ConstraintLayout) rootView;

      // Lookups run in the order des, poster, title, so if nb_des_tv and nb_title_tv are both
      // absent the exception names nb_des_tv.
      id = R.id.nb_des_tv;
      TextView nbDesTv = ViewBindings.findChildViewById(rootView, id);
      if (nbDesTv == null) {
        break missingId;
      }

      id = R.id.nb_poster_iv;
      ShapeableImageView nbPosterIv = ViewBindings.findChildViewById(rootView, id);
      if (nbPosterIv == null) {
        break missingId;
      }

      id = R.id.nb_title_tv;
      TextView nbTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (nbTitleTv == null) {
        break missingId;
      }

      return new NbVodItemSurroundSendLayoutBinding((ConstraintLayout) rootView,
          nbContentContainer, nbDesTv, nbPosterIv, nbTitleTv);
    }
    // Only a break reaches this point, and id still holds the resource id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
