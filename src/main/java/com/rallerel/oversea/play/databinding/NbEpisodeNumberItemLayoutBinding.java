/*
 * Wraps one inflated episode-number item layout and gives typed, non-null references to its root
 * LinearLayout and seven child views. An instance comes either from inflate, which inflates the
 * layout resource and passes the result to bind, or from bind on a view that was inflated
 * elsewhere. bind looks up every child in a fixed order and builds the object only if all of them
 * are found. Otherwise it throws an exception that names the first id that could not be found.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import app.res.ResourceIds;

public final class NbEpisodeNumberItemLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to LinearLayout, so a root of
   * any other type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View defaultBg;

  @NonNull
  public final TextView episodeNumTitle;

  @NonNull
  public final RelativeLayout episodeRl;

  @NonNull
  public final TextView local;

  /**
   * The lookup result is a generic cast, so a view with the playing_icon id that is not a
   * SkinnableLottieImageView fails with ClassCastException in bind.
   */
  @NonNull
  public final SkinnableLottieImageView playingIcon;

  @NonNull
  public final ImageView themeBg;

  @NonNull
  public final TextView vipCorner;

  /**
   * Private, so instances are built only by bind, after each of the seven lookups has returned a
   * non-null view.
   */
  private NbEpisodeNumberItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View defaultBg, @NonNull TextView episodeNumTitle,
      @NonNull RelativeLayout episodeRl, @NonNull TextView local,
      @NonNull SkinnableLottieImageView playingIcon, @NonNull ImageView themeBg,
      @NonNull TextView vipCorner) {
    this.rootView = rootView;
    this.defaultBg = defaultBg;
    this.episodeNumTitle = episodeNumTitle;
    this.episodeRl = episodeRl;
    this.local = local;
    this.playingIcon = playingIcon;
    this.themeBg = themeBg;
    this.vipCorner = vipCorner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static NbEpisodeNumberItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater, so parent supplies layout params and attaching is done
   * here with addView. When attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static NbEpisodeNumberItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_episode_number_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbEpisodeNumberItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out before the constructor with id still holding that view's
    // id, and later lookups never run. For example, if both local and theme_bg are absent, only
    // local is reported, because it is checked fourth and theme_bg sixth.
    missingId: {
      id = ResourceIds.ViewIds.default_bg;
      View defaultBg = ViewBindings.findChildViewById(rootView, id);
      if (defaultBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.episode_num_title;
      TextView episodeNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeNumTitle == null) {
        break missingId;
      }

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

      id = ResourceIds.ViewIds.theme_bg;
      ImageView themeBg = ViewBindings.findChildViewById(rootView, id);
      if (themeBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vip_corner;
      TextView vipCorner = ViewBindings.findChildViewById(rootView, id);
      if (vipCorner == null) {
        break missingId;
      }

      return new NbEpisodeNumberItemLayoutBinding((LinearLayout) rootView, defaultBg,
          episodeNumTitle, episodeRl, local, playingIcon, themeBg, vipCorner);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
