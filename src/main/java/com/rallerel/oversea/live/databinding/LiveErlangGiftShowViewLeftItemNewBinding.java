/*
 * Holds typed references to an item layout under a RelativeLayout root: a circular image, a
 * Fresco-backed image, four TextViews and four LinearLayout groups. inflate builds the view from
 * its layout resource and hands it to bind. bind checks ten ids in order and either constructs the
 * holder with every view present or throws, naming the first missing one. Callers then reach each
 * view through a public final field, with no lookups or null checks of their own.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.widget.CircleImageView;

import resources.AppResources;

public final class LiveErlangGiftShowViewLeftItemNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the top view of the inflated item.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MgFrescoImageView ivGiftShowGiftImg;

  @NonNull
  public final CircleImageView ivGiftShowViewIcon;

  @NonNull
  public final LinearLayout llGiftShowViewImg;

  @NonNull
  public final LinearLayout llGiftShowViewInfo;

  @NonNull
  public final LinearLayout llGiftShowViewNum;

  @NonNull
  public final TextView tvGiftShowViewNum;

  @NonNull
  public final TextView tvGiftShowViewStarName;

  @NonNull
  public final TextView tvGiftShowViewUserName;

  @NonNull
  public final TextView tvGiftShowViewX;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private LiveErlangGiftShowViewLeftItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull MgFrescoImageView ivGiftShowGiftImg,
      @NonNull CircleImageView ivGiftShowViewIcon, @NonNull LinearLayout llGiftShowViewImg,
      @NonNull LinearLayout llGiftShowViewInfo, @NonNull LinearLayout llGiftShowViewNum,
      @NonNull TextView tvGiftShowViewNum, @NonNull TextView tvGiftShowViewStarName,
      @NonNull TextView tvGiftShowViewUserName, @NonNull TextView tvGiftShowViewX) {
    this.rootView = rootView;
    this.content = content;
    this.ivGiftShowGiftImg = ivGiftShowGiftImg;
    this.ivGiftShowViewIcon = ivGiftShowViewIcon;
    this.llGiftShowViewImg = llGiftShowViewImg;
    this.llGiftShowViewInfo = llGiftShowViewInfo;
    this.llGiftShowViewNum = llGiftShowViewNum;
    this.tvGiftShowViewNum = tvGiftShowViewNum;
    this.tvGiftShowViewStarName = tvGiftShowViewStarName;
    this.tvGiftShowViewUserName = tvGiftShowViewUserName;
    this.tvGiftShowViewX = tvGiftShowViewX;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveErlangGiftShowViewLeftItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no parent-derived layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveErlangGiftShowViewLeftItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind needs.
    // When attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.live_erlang_gift_show_view_left_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveErlangGiftShowViewLeftItemNewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order; when several views are missing, only the first one checked is
      // reported.
      id = AppResources.ViewIds.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_gift_show_gift_img;
      // A view with this id but of another class fails at this assignment with ClassCastException,
      // because findChildViewById is generic over the target type.
      MgFrescoImageView ivGiftShowGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftShowGiftImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_gift_show_view_icon;
      CircleImageView ivGiftShowViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftShowViewIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_gift_show_view_img;
      LinearLayout llGiftShowViewImg = ViewBindings.findChildViewById(rootView, id);
      if (llGiftShowViewImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_gift_show_view_info;
      LinearLayout llGiftShowViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGiftShowViewInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_gift_show_view_num;
      LinearLayout llGiftShowViewNum = ViewBindings.findChildViewById(rootView, id);
      if (llGiftShowViewNum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_gift_show_view_num;
      TextView tvGiftShowViewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftShowViewNum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_gift_show_view_star_name;
      TextView tvGiftShowViewStarName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftShowViewStarName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_gift_show_view_user_name;
      TextView tvGiftShowViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftShowViewUserName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_gift_show_view_x;
      TextView tvGiftShowViewX = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftShowViewX == null) {
        break missingId;
      }

      // The root cast comes last, after all ten descendants were found; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new LiveErlangGiftShowViewLeftItemNewBinding((RelativeLayout) rootView, content,
          ivGiftShowGiftImg, ivGiftShowViewIcon, llGiftShowViewImg, llGiftShowViewInfo,
          llGiftShowViewNum, tvGiftShowViewNum, tvGiftShowViewStarName, tvGiftShowViewUserName,
          tvGiftShowViewX);
    }
    // Example: with tv_gift_show_view_x absent, the nine earlier lookups succeed, id ends at
    // tv_gift_show_view_x, and that resource name is appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
