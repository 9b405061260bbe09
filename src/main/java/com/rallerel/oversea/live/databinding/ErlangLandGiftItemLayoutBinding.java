/*
 * Binds a gift item layout, rooted at a RelativeLayout, to a corner_icon TextView, the gift
 * ImageView and TextViews for the gift's name and number. Inflation goes through bind, which
 * checks the four children in the order corner_icon, gift_img, gift_name, gift_num. bind returns
 * an instance only when each child is found. The first missing id is named, by its resource name,
 * in a NullPointerException.
 */
package com.rallerel.oversea.live.databinding;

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

import resources.AppResources;

public final class ErlangLandGiftItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so the view under corner_icon must be one, or the assignment in bind throws
   * a ClassCastException.
   */
  @NonNull
  public final TextView cornerIcon;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftNum;

  private ErlangLandGiftItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cornerIcon, @NonNull ImageView giftImg, @NonNull TextView giftName,
      @NonNull TextView giftNum) {
    this.rootView = rootView;
    this.cornerIcon = cornerIcon;
    this.giftImg = giftImg;
    this.giftName = giftName;
    this.giftNum = giftNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangLandGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangLandGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens next, so bind receives the
    // inflated root.
    View root = inflater.inflate(AppResources.LayoutIds.erlang_land_gift_item_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangLandGiftItemLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error below can name the missing one.
    int id;
    missingId: {
      id = AppResources.ViewIds.corner_icon;
      TextView cornerIcon = ViewBindings.findChildViewById(rootView, id);
      if (cornerIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gift_img;
      ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      // gift_num is checked last; if only it is missing, the three earlier views are found and
      // then dropped when the exception is thrown.
      id = AppResources.ViewIds.gift_num;
      TextView giftNum = ViewBindings.findChildViewById(rootView, id);
      if (giftNum == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; otherwise it throws a ClassCastException.
      return new ErlangLandGiftItemLayoutBinding((RelativeLayout) rootView, cornerIcon, giftImg,
          giftName, giftNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
