/*
 * Holds typed references to the skip-ad notice's close icon, inner layout and tip text. Callers
 * either inflate the notice through the inflate overloads or pass an existing root to bind; both
 * end in bind. bind checks the close icon, then the layout, then the tip text, stopping at the
 * first missing one and throwing with its resource name. The root must be a RelativeLayout.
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

public final class NbLayoutPlayerNotifySkipAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as MgFrescoImageView rather than a plain ImageView, so callers get that class's members
   * directly.
   */
  @NonNull
  public final MgFrescoImageView ivNotifyCloser;

  @NonNull
  public final RelativeLayout rlNotifyLayout;

  @NonNull
  public final TextView tvNotifyTips;

  private NbLayoutPlayerNotifySkipAdBinding(@NonNull RelativeLayout rootView,
      @NonNull MgFrescoImageView ivNotifyCloser, @NonNull RelativeLayout rlNotifyLayout,
      @NonNull TextView tvNotifyTips) {
    this.rootView = rootView;
    this.ivNotifyCloser = ivNotifyCloser;
    this.rlNotifyLayout = rlNotifyLayout;
    this.tvNotifyTips = tvNotifyTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutPlayerNotifySkipAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the notice is built without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerNotifySkipAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here, and addView below attaches the root.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_notify_skip_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerNotifySkipAdBinding bind(@NonNull View rootView) {
    // id always holds the id last tried, which is the one reported if the block is left by a
    // break.
    int id;
    missingId: {
      // A view found under this id that is not an MgFrescoImageView fails with ClassCastException
      // at this assignment, not with the missing-view error.
      id = ResourceIds.ViewIds.ivNotifyCloser;
      MgFrescoImageView ivNotifyCloser = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyCloser == null) {
        break missingId;
      }

      // rlNotifyLayout and tvNotifyTips use the same ids as in the notify-execute banner, but they
      // are resolved here under this notice's own root.
      id = ResourceIds.ViewIds.rlNotifyLayout;
      RelativeLayout rlNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvNotifyTips;
      TextView tvNotifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTips == null) {
        break missingId;
      }

      // Reached only after all three children were found; the root cast throws ClassCastException
      // unless it is a RelativeLayout.
      return new NbLayoutPlayerNotifySkipAdBinding((RelativeLayout) rootView, ivNotifyCloser,
          rlNotifyLayout, tvNotifyTips);
    }
    // The failing numeric id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
