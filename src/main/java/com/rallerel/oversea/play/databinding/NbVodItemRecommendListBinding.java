/*
 * Gives typed access to ten views inside a ConstraintLayout-rooted list item layout: four
 * ImageViews and six TextViews. Callers get an instance from inflate, which builds the tree from
 * the layout resource, or from bind on an existing tree. bind checks the ten ids in a fixed order
 * and throws NullPointerException naming the first one absent, so no field of a returned instance
 * is null.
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

import app.res.ResourceIds;

public final class NbVodItemRecommendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAuthorAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLeftTopCorner;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvBottomRightCorner;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopRightCorner;

  /**
   * Private so that every instance comes from bind, which has already checked each argument
   * against null.
   */
  private NbVodItemRecommendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAuthorAvatar, @NonNull ImageView ivCover,
      @NonNull ImageView ivLeftTopCorner, @NonNull ImageView ivPraise,
      @NonNull TextView tvAuthorName, @NonNull TextView tvBottomRightCorner,
      @NonNull TextView tvPraiseNum, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTopRightCorner) {
    this.rootView = rootView;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.ivCover = ivCover;
    this.ivLeftTopCorner = ivLeftTopCorner;
    this.ivPraise = ivPraise;
    this.tvAuthorName = tvAuthorName;
    this.tvBottomRightCorner = tvBottomRightCorner;
    this.tvPraiseNum = tvPraiseNum;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTopRightCorner = tvTopRightCorner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because LayoutInflater would then
    // return the parent and bind would look for the ten ids under it instead of under the item
    // root.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_recommend_list, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemRecommendListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Order matters only for the error: lookups go from ivAuthorAvatar to tvTopRightCorner and
    // stop at the first miss, so with ivPraise and tvTitle both absent the message names ivPraise
    // alone.
    missingId: {
      id = ResourceIds.ViewIds.ivAuthorAvatar;
      // Searches the views beneath rootView by id; a match whose class is not an ImageView throws
      // ClassCastException at this assignment.
      ImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivLeftTopCorner;
      ImageView ivLeftTopCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTopCorner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivPraise;
      ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvBottomRightCorner;
      TextView tvBottomRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRightCorner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvPraiseNum;
      TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTopRightCorner;
      TextView tvTopRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightCorner == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new NbVodItemRecommendListBinding((ConstraintLayout) rootView, ivAuthorAvatar,
          ivCover, ivLeftTopCorner, ivPraise, tvAuthorName, tvBottomRightCorner, tvPraiseNum,
          tvSubTitle, tvTitle, tvTopRightCorner);
    }
    // getResourceName needs the id to exist in rootView's resources; an unknown id throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
