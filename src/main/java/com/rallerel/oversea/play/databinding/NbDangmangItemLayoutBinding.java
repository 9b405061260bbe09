/*
 * Binds an item layout with an avatar image, a follow text, a label image, a name text and an
 * inner LinearLayout, all under a LinearLayout root. inflate creates the root and passes it to
 * bind. bind resolves the five children in order and returns a holder only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbDangmangItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dmAvatar;

  @NonNull
  public final TextView dmFollow;

  @NonNull
  public final ImageView dmLabel;

  @NonNull
  public final TextView dmName;

  /**
   * A nested LinearLayout found by id beneath the root; the lookup never returns rootView itself,
   * so this is a separate view even though it shares the root's type.
   */
  @NonNull
  public final LinearLayout dmRl;

  private NbDangmangItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dmAvatar, @NonNull TextView dmFollow, @NonNull ImageView dmLabel,
      @NonNull TextView dmName, @NonNull LinearLayout dmRl) {
    this.rootView = rootView;
    this.dmAvatar = dmAvatar;
    this.dmFollow = dmFollow;
    this.dmLabel = dmLabel;
    this.dmName = dmName;
    this.dmRl = dmRl;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbDangmangItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbDangmangItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while holding attachment back lets the inflater apply the root's layout
    // attributes for that container; with no parent, those attributes are dropped.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_dangmang_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbDangmangItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // The order is avatar, follow, label, name, inner layout. For example, with only dm_name
    // absent, the first three lookups succeed and the exception names dm_name.
    missingId: {
      id = ResourceIds.ViewIds.dm_avatar;
      ImageView dmAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dmAvatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dm_follow;
      TextView dmFollow = ViewBindings.findChildViewById(rootView, id);
      if (dmFollow == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dm_label;
      ImageView dmLabel = ViewBindings.findChildViewById(rootView, id);
      if (dmLabel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dm_name;
      TextView dmName = ViewBindings.findChildViewById(rootView, id);
      if (dmName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dm_rl;
      LinearLayout dmRl = ViewBindings.findChildViewById(rootView, id);
      if (dmRl == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new NbDangmangItemLayoutBinding((LinearLayout) rootView, dmAvatar, dmFollow, dmLabel,
          dmName, dmRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
