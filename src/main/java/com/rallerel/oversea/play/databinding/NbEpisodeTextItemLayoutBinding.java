/*
 * Wraps one inflated text episode item layout and gives typed, non-null references to its root
 * LinearLayout and five child views. inflate inflates the layout resource and passes the result to
 * bind, and bind can also be used on a view inflated elsewhere. bind checks the children in a
 * fixed order and builds the object only if every one is present. The first missing id is reported
 * by name in the exception.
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

public final class NbEpisodeTextItemLayoutBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout episodeTextRl;

  @NonNull
  public final TextView local;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final NBPlayerVideoCornerView vipCorner;

  /**
   * Private, so bind is the only caller, and it calls this only after all five lookups succeed.
   */
  private NbEpisodeTextItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout episodeTextRl, @NonNull TextView local,
      @NonNull SkinnableLottieImageView playingIcon, @NonNull TextView title,
      @NonNull NBPlayerVideoCornerView vipCorner) {
    this.rootView = rootView;
    this.episodeTextRl = episodeTextRl;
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
   * Uses no parent, so the root stays detached and gets no parent layout params.
   */
  @NonNull
  public static NbEpisodeTextItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView attaches instead. If attachToParent is
   * true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static NbEpisodeTextItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_episode_text_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbEpisodeTextItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out with id still set to the missing view. With local and title both
    // absent, local is reported, because title's lookup never runs.
    missingId: {
      id = ResourceIds.ViewIds.episode_text_rl;
      RelativeLayout episodeTextRl = ViewBindings.findChildViewById(rootView, id);
      if (episodeTextRl == null) {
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
      // A view with the vip_corner id of any other type fails the generic cast with
      // ClassCastException.
      NBPlayerVideoCornerView vipCorner = ViewBindings.findChildViewById(rootView, id);
      if (vipCorner == null) {
        break missingId;
      }

      return new NbEpisodeTextItemLayoutBinding((LinearLayout) rootView, episodeTextRl, local,
          playingIcon, title, vipCorner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
