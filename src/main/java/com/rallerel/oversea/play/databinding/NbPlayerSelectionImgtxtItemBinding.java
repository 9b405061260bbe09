/*
 * Looks up and holds the views of the nb_player_selection_imgtxt_item layout, whose root is a
 * LinearLayout holding an NBPlayerVideoCornerView, an MgFrescoImageView, a
 * SkinnableLottieImageView and four TextViews. The inflate overloads inflate the layout and pass
 * its root to bind. bind can also be used alone on a root inflated elsewhere. bind resolves the
 * seven children by id in order and throws on the first one missing, so a returned binding has
 * every field set.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import app.res.ResourceIds;

public final class NbPlayerSelectionImgtxtItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NBPlayerVideoCornerView cornerView;

  @NonNull
  public final MgFrescoImageView ivImage;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  /**
   * Not a child lookup: bind fills this field with the root itself, so rootLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private NbPlayerSelectionImgtxtItemBinding(@NonNull LinearLayout rootView,
      @NonNull NBPlayerVideoCornerView cornerView, @NonNull MgFrescoImageView ivImage,
      @NonNull SkinnableLottieImageView playingIcon, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvDesc, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cornerView = cornerView;
    this.ivImage = ivImage;
    this.playingIcon = playingIcon;
    this.rootLayout = rootLayout;
    this.tvDesc = tvDesc;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbPlayerSelectionImgtxtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbPlayerSelectionImgtxtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is the item root bind expects.
    // When attaching is requested, addView below does it, and that needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_player_selection_imgtxt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbPlayerSelectionImgtxtItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that failed. If playing_icon
    // is missing, the message names playing_icon and tvDesc onward are not looked up.
    missingId: {
      id = ResourceIds.ViewIds.corner_view;
      NBPlayerVideoCornerView cornerView = ViewBindings.findChildViewById(rootView, id);
      if (cornerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivImage;
      MgFrescoImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.playing_icon;
      SkinnableLottieImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a LinearLayout throws
      // ClassCastException before tvDesc, tvInfo, tvName and tvTitle are checked, so a missing one
      // of those is then never reported.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ResourceIds.ViewIds.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root is cast again for rootView, so both root fields refer to one LinearLayout.
      return new NbPlayerSelectionImgtxtItemBinding((LinearLayout) rootView, cornerView, ivImage,
          playingIcon, rootLayout, tvDesc, tvInfo, tvName, tvTitle);
    }
    // Runs only after a break. getResourceName turns the failed id into its full resource name and
    // throws Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
