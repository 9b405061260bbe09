/*
 * Binds the nb_item_player_poster_share_dialog layout to two typed fields: a share icon image and
 * its text label. Both inflate overloads create the layout and pass its root to bind. bind finds
 * each child by id and constructs the binding only when both exist. Otherwise it throws, naming
 * the missing id. The root must be a RelativeLayout for the cast in bind to succeed.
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

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class NbItemPlayerPosterShareDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null after construction, like tvShareText, since bind checks both before calling the
   * constructor.
   */
  @NonNull
  public final MgFrescoImageView ivShareIcon;

  @NonNull
  public final TextView tvShareText;

  private NbItemPlayerPosterShareDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MgFrescoImageView ivShareIcon, @NonNull TextView tvShareText) {
    this.rootView = rootView;
    this.ivShareIcon = ivShareIcon;
    this.tvShareText = tvShareText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbItemPlayerPosterShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbItemPlayerPosterShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_item_player_poster_share_dialog, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbItemPlayerPosterShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it pointing at the missing view. The icon is
    // checked first, so it is the one named when both are absent.
    missingId: {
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

      return new NbItemPlayerPosterShareDialogBinding((RelativeLayout) rootView, ivShareIcon,
          tvShareText);
    }
    // Resolves the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
