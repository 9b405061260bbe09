/*
 * Binds a RelativeLayout item holding ten child views in two parallel groups: an episode group and
 * a recommend group. Each group has a RelativeLayout container, a title TextView, a local
 * TextView, a SkinnableLottieImageView and a vip-corner TextView. inflate creates the item from
 * its layout and delegates to bind. bind resolves each id in turn and builds the holder only when
 * all ten are present; otherwise it throws NullPointerException naming the first missing id.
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

import jd.AppResourceIds;

public final class NbEpisodeNumberFloatItemLayoutBinding implements ViewBinding {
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

  /**
   * Reached only through bind, after every argument has passed its null check, so callers can use
   * each field without testing it.
   */
  private NbEpisodeNumberFloatItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView episodeNumTitle, @NonNull RelativeLayout episodeRl, @NonNull TextView local,
      @NonNull SkinnableLottieImageView playingIcon, @NonNull TextView recommendLocal,
      @NonNull SkinnableLottieImageView recommendPlayingIcon,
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
  public static NbEpisodeNumberFloatItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbEpisodeNumberFloatItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the view is inflated against parent without being attached to it,
    // so the parent's layout parameters still apply to the item.
    View root = inflater.inflate(AppResourceIds.LayoutIds.nb_episode_number_float_item_layout, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A null parent combined with attachToParent set
      // to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbEpisodeNumberFloatItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the constructor call and falls through to the exception.
    // id keeps the value of the lookup that failed, which is how the message identifies it.
    missingId: {
      id = AppResourceIds.ViewIds.episode_num_title;
      // The lookup covers only the descendants of rootView. A matching id on a view of another
      // class throws ClassCastException at this cast and never reaches the null check.
      TextView episodeNumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (episodeNumTitle == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.episode_rl;
      RelativeLayout episodeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (episodeRl == null) {
        break missingId;
      }

      // The field and id named local are used as they stand; a layout that omits this id makes
      // bind fail even when every other view is present.
      id = AppResourceIds.ViewIds.local;
      TextView local = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (local == null) {
        break missingId;
      }

      // This is the same playing_icon id that the fullscreen number grid binding uses for its
      // playingIcon.
      id = AppResourceIds.ViewIds.playing_icon;
      SkinnableLottieImageView playingIcon = (SkinnableLottieImageView) ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.recommend_local;
      TextView recommendLocal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendLocal == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.recommend_playing_icon;
      SkinnableLottieImageView recommendPlayingIcon = (SkinnableLottieImageView) ViewBindings.findChildViewById(rootView, id);
      if (recommendPlayingIcon == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.recommend_rl;
      RelativeLayout recommendRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendRl == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.recommend_title;
      TextView recommendTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.recommend_vip_corner;
      TextView recommendVipCorner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendVipCorner == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.vip_corner;
      TextView vipCorner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipCorner == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. The argument order matches the
      // constructor and the lookup order above.
      return new NbEpisodeNumberFloatItemLayoutBinding((RelativeLayout) rootView, episodeNumTitle,
          episodeRl, local, playingIcon, recommendLocal, recommendPlayingIcon, recommendRl,
          recommendTitle, recommendVipCorner, vipCorner);
    }
    // Example: if recommend_title is the first id whose lookup returns null, the message ends with
    // that id's package:id/entry resource name. Later ids such as vip_corner are never checked, so
    // only one missing view is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
