/*
 * Gives typed access to the views of the nb_vod_item_water_fall_recommend resource, whose root is
 * a CardView. Both inflate overloads inflate the layout without attaching it, add it to the parent
 * only on request, and pass the root to bind. bind looks up twelve descendants by id in a fixed
 * order and builds the holder only when every lookup succeeds; otherwise it throws, naming the
 * first missing id. The root card is stored twice, as rootView for getRoot and as
 * waterFallRootCard.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView;
import com.cyvenor.widget.flex.VerticalFlexLayout;

import res.R;

public final class NbVodItemWaterFallRecommendBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flLeftTopClick;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLeftTopCorner;

  @NonNull
  public final VerticalFlexLayout layoutTags;

  @NonNull
  public final FrameLayout shortVideoBg;

  @NonNull
  public final ImageView shortVideoLogo;

  @NonNull
  public final TextView tvBottomRightCorner;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NBPlayerVideoCornerView tvTopRightCorner;

  @NonNull
  public final View viewBottomShadow;

  @NonNull
  public final View viewTopShadow;

  /**
   * Holds the same object as rootView, because bind casts the layout root for both constructor
   * arguments.
   */
  @NonNull
  public final CardView waterFallRootCard;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field is
   * non-null once it returns.
   */
  private NbVodItemWaterFallRecommendBinding(@NonNull CardView rootView,
      @NonNull FrameLayout flLeftTopClick, @NonNull ImageView ivCover,
      @NonNull ImageView ivLeftTopCorner, @NonNull VerticalFlexLayout layoutTags,
      @NonNull FrameLayout shortVideoBg, @NonNull ImageView shortVideoLogo,
      @NonNull TextView tvBottomRightCorner, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull NBPlayerVideoCornerView tvTopRightCorner,
      @NonNull View viewBottomShadow, @NonNull View viewTopShadow,
      @NonNull CardView waterFallRootCard) {
    this.rootView = rootView;
    this.flLeftTopClick = flLeftTopClick;
    this.ivCover = ivCover;
    this.ivLeftTopCorner = ivLeftTopCorner;
    this.layoutTags = layoutTags;
    this.shortVideoBg = shortVideoBg;
    this.shortVideoLogo = shortVideoLogo;
    this.tvBottomRightCorner = tvBottomRightCorner;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTopRightCorner = tvTopRightCorner;
    this.viewBottomShadow = viewBottomShadow;
    this.viewTopShadow = viewTopShadow;
    this.waterFallRootCard = waterFallRootCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodItemWaterFallRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root CardView gets no layout params from a container until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodItemWaterFallRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately so that bind always gets the inflated CardView; the inflater
    // would return the parent instead if it attached the view itself.
    View root = inflater.inflate(R.layout.nb_vod_item_water_fall_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodItemWaterFallRecommendBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // The twelve lookups use the order of the fields. For example, with ivCover and tvTitle both
    // missing, the exception names ivCover and tvTitle is never searched for.
    missingId: {
      id = R.id.flLeftTopClick;
      FrameLayout flLeftTopClick = ViewBindings.findChildViewById(rootView, id);
      if (flLeftTopClick == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLeftTopCorner;
      ImageView ivLeftTopCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTopCorner == null) {
        break missingId;
      }

      id = R.id.layoutTags;
      VerticalFlexLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      // The ids short_video_bg and short_video_logo use underscores while their fields use camel
      // case, so when renaming look up the id rather than the field name.
      id = R.id.short_video_bg;
      FrameLayout shortVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoBg == null) {
        break missingId;
      }

      id = R.id.short_video_logo;
      ImageView shortVideoLogo = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoLogo == null) {
        break missingId;
      }

      id = R.id.tvBottomRightCorner;
      TextView tvBottomRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRightCorner == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopRightCorner;
      NBPlayerVideoCornerView tvTopRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightCorner == null) {
        break missingId;
      }

      id = R.id.viewBottomShadow;
      View viewBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadow == null) {
        break missingId;
      }

      id = R.id.viewTopShadow;
      View viewTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewTopShadow == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a CardView but has
      // all twelve children therefore fails with ClassCastException rather than the missing-view
      // message.
      CardView waterFallRootCard = (CardView) rootView;

      return new NbVodItemWaterFallRecommendBinding((CardView) rootView, flLeftTopClick, ivCover,
          ivLeftTopCorner, layoutTags, shortVideoBg, shortVideoLogo, tvBottomRightCorner,
          tvSubTitle, tvTitle, tvTopRightCorner, viewBottomShadow, viewTopShadow, waterFallRootCard);
    }
    // Converts the failing numeric id into its full resource name, so the message shows the entry
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
