/*
 * Gives typed access to eight views beneath a FrameLayout-rooted item layout, among them a
 * CardView, a VerticalFlexLayout and an MgFrescoImageView. inflate builds the tree from the layout
 * resource and hands the root to bind, which can also wrap a tree inflated elsewhere. bind checks
 * each required view in turn and throws on the first id it cannot find, so every field of a
 * returned instance is non-null.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView;
import com.cyvenor.widget.flex.VerticalFlexLayout;

import app.res.ResourceIds;

public final class NbVodItemSingleRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MgFrescoImageView ivCover;

  @NonNull
  public final VerticalFlexLayout layoutTags;

  @NonNull
  public final CardView recCardView;

  @NonNull
  public final TextView tvBottomRightCorner;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NBPlayerVideoCornerView tvTopRightCorner;

  @NonNull
  public final View viewBottomShadow;

  private NbVodItemSingleRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull MgFrescoImageView ivCover, @NonNull VerticalFlexLayout layoutTags,
      @NonNull CardView recCardView, @NonNull TextView tvBottomRightCorner,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull NBPlayerVideoCornerView tvTopRightCorner, @NonNull View viewBottomShadow) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutTags = layoutTags;
    this.recCardView = recCardView;
    this.tvBottomRightCorner = tvBottomRightCorner;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTopRightCorner = tvTopRightCorner;
    this.viewBottomShadow = viewBottomShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemSingleRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller is responsible for placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemSingleRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root; attaching stays false here so that
    // bind gets the item root and not the parent, which LayoutInflater would otherwise return.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_single_recommend, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemSingleRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Stops at the first missing id in declaration order: if both recCardView and tvDesc are
    // absent, the exception names recCardView and tvDesc is never looked up.
    missingId: {
      id = ResourceIds.ViewIds.ivCover;
      MgFrescoImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.layoutTags;
      VerticalFlexLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.recCardView;
      CardView recCardView = ViewBindings.findChildViewById(rootView, id);
      if (recCardView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvBottomRightCorner;
      TextView tvBottomRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRightCorner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTopRightCorner;
      NBPlayerVideoCornerView tvTopRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightCorner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.viewBottomShadow;
      // Declared as plain View, so any view with this id is accepted, while the other lookups
      // throw ClassCastException if the match has a different class.
      View viewBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadow == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once all eight views are found, so a root of another type
      // throws ClassCastException here.
      return new NbVodItemSingleRecommendBinding((FrameLayout) rootView, ivCover, layoutTags,
          recCardView, tvBottomRightCorner, tvDesc, tvTitle, tvTopRightCorner, viewBottomShadow);
    }
    // id still holds the value from the failed lookup, and it is turned into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
