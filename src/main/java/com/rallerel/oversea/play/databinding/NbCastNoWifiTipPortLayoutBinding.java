/*
 * Holds typed references for the portrait cast no-Wi-Fi tip layout: a RelativeLayout root with two
 * ImageViews and a settings button. The two inflate overloads produce a root view and pass it to
 * bind. bind checks each child in turn and either builds the holder or throws, naming the first
 * absent id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbCastNoWifiTipPortLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView castAssistantIv;

  @NonNull
  public final ImageView castBackIv;

  @NonNull
  public final Button castWifiSetting;

  private NbCastNoWifiTipPortLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView castAssistantIv, @NonNull ImageView castBackIv,
      @NonNull Button castWifiSetting) {
    this.rootView = rootView;
    this.castAssistantIv = castAssistantIv;
    this.castBackIv = castBackIv;
    this.castWifiSetting = castWifiSetting;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is created detached, and its layout attributes have
   * no container to be resolved against.
   */
  @NonNull
  public static NbCastNoWifiTipPortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbCastNoWifiTipPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // the container.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_cast_no_wifi_tip_port_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbCastNoWifiTipPortLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.cast_assistant_iv;
      ImageView castAssistantIv = ViewBindings.findChildViewById(rootView, id);
      if (castAssistantIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cast_back_iv;
      ImageView castBackIv = ViewBindings.findChildViewById(rootView, id);
      if (castBackIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cast_wifi_setting;
      Button castWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (castWifiSetting == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null views; rootView must be a
      // RelativeLayout or the cast throws.
      return new NbCastNoWifiTipPortLayoutBinding((RelativeLayout) rootView, castAssistantIv,
          castBackIv, castWifiSetting);
    }
    // id still holds the last id assigned before the break, and here it is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
