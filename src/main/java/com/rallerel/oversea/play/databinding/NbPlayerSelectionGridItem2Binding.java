/*
 * Looks up and holds the views of the nb_player_selection_grid_item2 layout, whose root is a
 * RelativeLayout: two RelativeLayouts, six TextViews and two SkinnableLottieImageViews. Both
 * inflate overloads inflate the layout and hand its root to bind, and bind can also be called on a
 * root inflated elsewhere. bind resolves the ten children by id in a fixed order and builds the
 * binding only when every lookup succeeds, so a returned binding never holds a null field. The
 * first failed lookup ends the call with a NullPointerException naming that id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import app.res.ResourceIds;

public final class NbPlayerSelectionGridItem2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView episodeNumTitle;

  @NonNull
  public final RelativeLayout episodeRl;

  @NonNull
  public final TextView local;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  @NonNull
  public final TextView recommendLocal;

  @NonNull
  public final SkinnableLottieImageView recommendPlayingIcon;

  @NonNull
  public final RelativeLayout recommendRl;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final TextView recommendVipCorner;

  @NonNull
  public final TextView vipCorner;

  private NbPlayerSelectionGridItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView episodeNumTitle, @NonNull RelativeLayout episodeRl,
      @NonNull TextView local, @NonNull SkinnableLottieImageView playingIcon,
      @NonNull TextView recommendLocal, @NonNull SkinnableLottieImageView recommendPlayingIcon,
      @NonNull RelativeLayout recommendRl, @NonNull TextView recommendTitle,
      @NonNull TextView recommendVipCorner, @NonNull TextView vipCorner) {
    this.rootView = rootView;
    this.episodeNumTitle = episodeNumTitle;
    this.episodeRl = episodeRl;
    this.local = local;
    this.playingIcon = playingIcon;
    this.recommendLocal = recommendLocal;
    this.recommendPlayingIcon = recommendPlayingIcon;
    this.recommendRl = recommendRl;
    this.recommendTitle = recommendTitle;
    this.recommendVipCorner = recommendVipCorner;
    this.vipCorner = vipCorner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbPlayerSelectionGridItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbPlayerSelectionGridItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the item root rather than the
    // parent, which is what bind needs. Because parent is still passed, the inflater can build
    // layout params for it. Attaching is done by hand below.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_player_selection_grid_item2, parent, false);
    // With attachToParent true, parent must be non-null, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbPlayerSelectionGridItem2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first view that was not
    // found. If episode_num_title resolves but episode_rl does not, the error names episode_rl and
    // the eight later ids are never looked up.
    missingId: {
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

      id = ResourceIds.ViewIds.recommend_local;
      TextView recommendLocal = ViewBindings.findChildViewById(rootView, id);
      if (recommendLocal == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.recommend_playing_icon;
      SkinnableLottieImageView recommendPlayingIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendPlayingIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.recommend_rl;
      RelativeLayout recommendRl = ViewBindings.findChildViewById(rootView, id);
      if (recommendRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.recommend_title;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.recommend_vip_corner;
      TextView recommendVipCorner = ViewBindings.findChildViewById(rootView, id);
      if (recommendVipCorner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vip_corner;
      TextView vipCorner = ViewBindings.findChildViewById(rootView, id);
      if (vipCorner == null) {
        break missingId;
      }

      // Reached only after all ten lookups return views. The unchecked cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new NbPlayerSelectionGridItem2Binding((RelativeLayout) rootView, episodeNumTitle,
          episodeRl, local, playingIcon, recommendLocal, recommendPlayingIcon, recommendRl,
          recommendTitle, recommendVipCorner, vipCorner);
    }
    // Reached only through a break. getResourceName turns the failed id into its full
    // package:type/entry name for the message, and it throws Resources.NotFoundException if the id
    // has no name in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
