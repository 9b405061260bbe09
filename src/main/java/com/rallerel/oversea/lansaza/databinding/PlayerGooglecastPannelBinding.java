/*
 * Wraps the Google Cast panel layout, giving typed access to an exit button text, the cast name
 * and status texts, and a background image. inflate creates the tree and attaches it only on
 * request. bind then resolves the four required children and throws if any of them is missing.
 */
package com.rallerel.oversea.lansaza.databinding;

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

import com.rallerel.oversea.lansaza.AppResources;

public final class PlayerGooglecastPannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the btn_dlna_exit_dlna id, the same id the DLNA panel binding resolves in its own
   * layout.
   */
  @NonNull
  public final TextView btnDlnaExitDlna;

  @NonNull
  public final TextView castName;

  @NonNull
  public final TextView castStatus;

  @NonNull
  public final ImageView ivBg;

  private PlayerGooglecastPannelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDlnaExitDlna, @NonNull TextView castName, @NonNull TextView castStatus,
      @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.btnDlnaExitDlna = btnDlnaExitDlna;
    this.castName = castName;
    this.castStatus = castStatus;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerGooglecastPannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the inflater gets no parent for layout params,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerGooglecastPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.player_googlecast_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerGooglecastPannelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order exit button, name, status, background. For example, if cast_name
    // and ivBg are both absent, the exception names only cast_name, because the block is left at
    // that point.
    missingId: {
      id = AppResources.Id.btn_dlna_exit_dlna;
      TextView btnDlnaExitDlna = ViewBindings.findChildViewById(rootView, id);
      if (btnDlnaExitDlna == null) {
        break missingId;
      }

      id = AppResources.Id.cast_name;
      TextView castName = ViewBindings.findChildViewById(rootView, id);
      if (castName == null) {
        break missingId;
      }

      id = AppResources.Id.cast_status;
      TextView castStatus = ViewBindings.findChildViewById(rootView, id);
      if (castStatus == null) {
        break missingId;
      }

      id = AppResources.Id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is why the constructor's
      // @NonNull parameters hold.
      return new PlayerGooglecastPannelBinding((RelativeLayout) rootView, btnDlnaExitDlna,
          castName, castStatus, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
