/*
 * Binds a recommended video item: a RelativeLayout root with a collect icon, a ShapeableImageView
 * cover, a RelativeLayout, two text views, a shadow view and a custom NBPlayerVideoCornerView.
 * Both inflate overloads build the root and delegate to bind. bind resolves seven children in a
 * fixed order and constructs the holder only when every one is found. A missing child ends binding
 * with a NullPointerException that carries the resource name of that child's id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView;

import app.res.ResourceIds;

public final class NbClipRecommendVideoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final ShapeableImageView coverIv;

  @NonNull
  public final RelativeLayout coverRl;

  @NonNull
  public final TextView rightBottomTitle;

  @NonNull
  public final TextView title;

  /**
   * Declared as plain View, so any view class under this id satisfies the binding.
   */
  @NonNull
  public final View topShadow;

  @NonNull
  public final NBPlayerVideoCornerView vipCorner;

  private NbClipRecommendVideoItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView collectIcon, @NonNull ShapeableImageView coverIv,
      @NonNull RelativeLayout coverRl, @NonNull TextView rightBottomTitle, @NonNull TextView title,
      @NonNull View topShadow, @NonNull NBPlayerVideoCornerView vipCorner) {
    this.rootView = rootView;
    this.collectIcon = collectIcon;
    this.coverIv = coverIv;
    this.coverRl = coverRl;
    this.rightBottomTitle = rightBottomTitle;
    this.title = title;
    this.topShadow = topShadow;
    this.vipCorner = vipCorner;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbClipRecommendVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbClipRecommendVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params only; the third argument stays false so the root is
    // added at most once, by the addView below.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_clip_recommend_video_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbClipRecommendVideoItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Seven lookups run in declaration order. With collect_icon and cover_iv found but cover_rl
    // absent, the block exits with id set to cover_rl, and the later four ids are never searched.
    missingId: {
      id = ResourceIds.ViewIds.collect_icon;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cover_iv;
      ShapeableImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cover_rl;
      RelativeLayout coverRl = ViewBindings.findChildViewById(rootView, id);
      if (coverRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.right_bottom_title;
      TextView rightBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vip_corner;
      // If the view under vip_corner is not an NBPlayerVideoCornerView, this assignment throws
      // ClassCastException rather than the missing-view exception.
      NBPlayerVideoCornerView vipCorner = ViewBindings.findChildViewById(rootView, id);
      if (vipCorner == null) {
        break missingId;
      }

      // All seven references are non-null here; the cast requires the inflated root to be a
      // RelativeLayout.
      return new NbClipRecommendVideoItemLayoutBinding((RelativeLayout) rootView, collectIcon,
          coverIv, coverRl, rightBottomTitle, title, topShadow, vipCorner);
    }
    // Builds the message from the id left over by the break, so it reports exactly one missing
    // child even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
