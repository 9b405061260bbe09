/*
 * Binds the nb_item_player_share_point_dialog layout to three typed fields: a badge image, a share
 * icon and a text label. Both inflate overloads inflate the layout and delegate to bind. bind
 * looks up each child in order and creates the binding only when all three are found. Otherwise it
 * throws, naming the first id that was missing. The root is cast to RelativeLayout, so the
 * layout's root must be one.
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

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class NbItemPlayerSharePointDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the two below are non-null once constructed, since bind rejects any missing
   * view before reaching the constructor.
   */
  @NonNull
  public final ImageView ivBadgeIcon;

  @NonNull
  public final MgFrescoImageView ivShareIcon;

  @NonNull
  public final TextView tvShareText;

  private NbItemPlayerSharePointDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBadgeIcon, @NonNull MgFrescoImageView ivShareIcon,
      @NonNull TextView tvShareText) {
    this.rootView = rootView;
    this.ivBadgeIcon = ivBadgeIcon;
    this.ivShareIcon = ivShareIcon;
    this.tvShareText = tvShareText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbItemPlayerSharePointDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent, the layout root's own layout_ attributes are not
    // turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbItemPlayerSharePointDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false for attach still lets the inflater create layout
    // parameters matching the parent's type.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_item_player_share_point_dialog, parent, false);
    // Attaching requires a non-null parent. Otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbItemPlayerSharePointDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is updated before every lookup, so breaking out leaves it on the absent
    // view. Order is badge, icon, then text, which decides which id is reported when several are
    // missing.
    missingId: {
      id = ResourceIds.ViewIds.iv_badge_icon;
      // findChildViewById searches the descendants of rootView but not rootView itself.
      ImageView ivBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_share_icon;
      MgFrescoImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_share_text;
      TextView tvShareText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareText == null) {
        break missingId;
      }

      return new NbItemPlayerSharePointDialogBinding((RelativeLayout) rootView, ivBadgeIcon,
          ivShareIcon, tvShareText);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
