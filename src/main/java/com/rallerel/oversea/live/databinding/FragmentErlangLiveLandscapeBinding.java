/*
 * Inflates the fragment_erlang_live_landscape layout and binds its one required child, the
 * RecyclerView giftHorizontal, beside the RelativeLayout root. Both inflate overloads delegate to
 * bind, which either returns a fully populated binding or throws naming the missing id.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class FragmentErlangLiveLandscapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView giftHorizontal;

  private FragmentErlangLiveLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView giftHorizontal) {
    this.rootView = rootView;
    this.giftHorizontal = giftHorizontal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErlangLiveLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErlangLiveLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than the parent. The attach
    // happens by hand only when requested, and parent must then be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_erlang_live_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErlangLiveLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // If giftHorizontal is absent, the break skips construction and its id is reported below.
    missingId: {
      id = AppResources.ViewIds.giftHorizontal;
      RecyclerView giftHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (giftHorizontal == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentErlangLiveLandscapeBinding((RelativeLayout) rootView, giftHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
