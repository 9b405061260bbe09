/*
 * Binds a recommendation item layout whose root is a LinearLayout. The inflate overloads inflate
 * the layout resource and pass the root to bind. bind looks up eight children by id in a fixed
 * order and builds the binding through the private constructor only when all of them are present.
 * The first missing id stops the lookups and is turned into a NullPointerException whose message
 * carries the resource name.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView;

import app.res.ResourceIds;

public final class NbVodItemPairRecommendBinding implements ViewBinding {
  /**
   * Private and returned by getRoot already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final FrameLayout shortVideoBg;

  @NonNull
  public final ImageView shortVideoLogo;

  @NonNull
  public final TextView tvBottomRightCorner;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NBPlayerVideoCornerView tvTopRightCorner;

  /**
   * Both shadow fields are typed as plain View, so any view class at their ids passes the lookup.
   */
  @NonNull
  public final View viewBottomShadow;

  @NonNull
  public final View viewTopShadow;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private NbVodItemPairRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull FrameLayout shortVideoBg, @NonNull ImageView shortVideoLogo,
      @NonNull TextView tvBottomRightCorner, @NonNull TextView tvTitle,
      @NonNull NBPlayerVideoCornerView tvTopRightCorner, @NonNull View viewBottomShadow,
      @NonNull View viewTopShadow) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.shortVideoBg = shortVideoBg;
    this.shortVideoLogo = shortVideoLogo;
    this.tvBottomRightCorner = tvBottomRightCorner;
    this.tvTitle = tvTitle;
    this.tvTopRightCorner = tvTopRightCorner;
    this.viewBottomShadow = viewBottomShadow;
    this.viewTopShadow = viewTopShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemPairRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemPairRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns this layout's root, not the parent;
    // attaching happens below if requested.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_item_pair_recommend, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemPairRecommendBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Any break leaves the block and skips the return, leading straight to the error path.
    missingId: {
      id = ResourceIds.ViewIds.ivCover;
      // Children are searched below rootView only; if rootView is not a ViewGroup, this first
      // lookup returns null and ivCover is reported missing.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.short_video_bg;
      FrameLayout shortVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.short_video_logo;
      ImageView shortVideoLogo = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoLogo == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvBottomRightCorner;
      TextView tvBottomRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRightCorner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTopRightCorner;
      // The result is cast implicitly to NBPlayerVideoCornerView, so a different view class at
      // this id throws ClassCastException rather than counting as missing.
      NBPlayerVideoCornerView tvTopRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightCorner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.viewBottomShadow;
      View viewBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadow == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.viewTopShadow;
      View viewTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewTopShadow == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type, and it runs only
      // after all eight children were found.
      return new NbVodItemPairRecommendBinding((LinearLayout) rootView, ivCover, shortVideoBg,
          shortVideoLogo, tvBottomRightCorner, tvTitle, tvTopRightCorner, viewBottomShadow,
          viewTopShadow);
    }
    // id still holds the failed lookup. For example, if ivCover and short_video_bg are found but
    // short_video_logo is not, the message names short_video_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
