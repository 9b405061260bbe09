/*
 * Gives typed access to the banner layout's views. inflate builds the view tree from the layout
 * resource and passes it to bind. bind looks up the one required child image view and wraps it
 * together with the root. If the child is missing, bind throws a NullPointerException that names
 * the resource, so a layout edit that drops or renames the id fails at bind time instead of at
 * first use.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.widget.RationalLayout;

import s8.AppResources;

public final class LayoutErlangSquareBannerViewBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view to RationalLayout, so a root of any other type
   * throws a ClassCastException there.
   */
  @NonNull
  private final RationalLayout rootView;

  @NonNull
  public final MgFrescoImageView ivShowImg;

  private LayoutErlangSquareBannerViewBinding(@NonNull RationalLayout rootView,
      @NonNull MgFrescoImageView ivShowImg) {
    this.rootView = rootView;
    this.ivShowImg = ivShowImg;
  }

  @Override
  @NonNull
  public RationalLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlangSquareBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlangSquareBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the returned view is the layout's own root. A given
    // parent only supplies layout parameters here.
    View root = inflater.inflate(AppResources.layout.layout_erlang_square_banner_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlangSquareBannerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so on failure it still holds the id of the view that was not
      // found. The message below names that id.
      id = AppResources.id.ivShowImg;
      MgFrescoImageView ivShowImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShowImg == null) {
        break missingId;
      }

      return new LayoutErlangSquareBannerViewBinding((RationalLayout) rootView, ivShowImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
