/*
 * Binds the link item layout, which has a ConstraintLayout root, to its single text view vipLink.
 * inflate creates the tree and passes it to bind, and bind looks up vip_link and either wraps the
 * root or throws when that view is absent.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutErlLiveVipItemLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vipLink;

  private LayoutErlLiveVipItemLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vipLink) {
    this.rootView = rootView;
    this.vipLink = vipLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlLiveVipItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlLiveVipItemLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attachToRoot false, so the root gets parent's layout params;
    // adding it to parent is done below, only on request.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_vip_item_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlLiveVipItemLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required view, so the block either returns a binding or breaks with id
      // set to vip_link.
      id = AppResources.ViewIds.vip_link;
      TextView vipLink = ViewBindings.findChildViewById(rootView, id);
      if (vipLink == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new LayoutErlLiveVipItemLinkBinding((ConstraintLayout) rootView, vipLink);
    }
    // getResourceName gives the id's package:type/entry name, which is added to the message of the
    // thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
