/*
 * Wraps one inflated text-float episode item layout and gives typed, non-null references to its
 * root LinearLayout and five child views. inflate inflates the layout resource and passes the
 * result to bind, and bind can also be called directly on a view inflated elsewhere. Children are
 * looked up in a fixed order, and the object is built only when every one is found. The first
 * missing id is reported by name in the exception.
 */
package com.rallerel.oversea.play.databinding;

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

import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import app.res.ResourceIds;

public final class NbEpisodeTextFloatItemLayoutBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout episodeRl;

  @NonNull
  public final TextView local;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final NBPlayerVideoCornerView vipCorner;

  /**
   * Private, so bind is the only way in, and it calls this only after all five lookups succeed.
   */
  private NbEpisodeTextFloatItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout episodeRl, @NonNull TextView local,
      @NonNull SkinnableLottieImageView playingIcon, @NonNull TextView title,
      @NonNull NBPlayerVideoCornerView vipCorner) {
    this.rootView = rootView;
    this.episodeRl = episodeRl;
    this.local = local;
    this.playingIcon = playingIcon;
    this.title = title;
    this.vipCorner = vipCorner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is left detached and without parent layout params.
   */
  @NonNull
  public static NbEpisodeTextFloatItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView does the attaching instead. A true
   * attachToParent with a null parent throws NullPointerException.
   */
  @NonNull
  public static NbEpisodeTextFloatItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_episode_text_float_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbEpisodeTextFloatItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still naming the missing view. If title and vip_corner are
    // both absent, title is reported, because vip_corner is never checked.
    missingId: {
      id = ResourceIds.ViewIds.episode_rl;
      RelativeLayout episodeRl = ViewBindings.findChildViewById(rootView, id);
      if (episodeRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.local;
      TextView local = ViewBindings.findChildViewById(rootView, id);
      if (local == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.playing_icon;
      SkinnableLottieImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vip_corner;
      // A view with this id that is not an NBPlayerVideoCornerView fails the generic cast with
      // ClassCastException.
      NBPlayerVideoCornerView vipCorner = ViewBindings.findChildViewById(rootView, id);
      if (vipCorner == null) {
        break missingId;
      }

      return new NbEpisodeTextFloatItemLayoutBinding((LinearLayout) rootView, episodeRl, local,
          playingIcon, title, vipCorner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
