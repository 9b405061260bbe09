/*
 * Keeps typed references to a LinearLayout root, which is also exposed as llDlnaLoading, and one
 * TextView found inside it. Either inflate method builds the layout and passes its root to bind.
 * bind needs only tvDeviceName to be present. It returns a binding or throws naming that ID.
 */
package com.rallerel.oversea.lansaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.lansaza.AppResources;

public final class ItemDlnaDeviceLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDlnaLoading;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDlnaDeviceLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDlnaLoading, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.llDlnaLoading = llDlnaLoading;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDlnaDeviceLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDlnaDeviceLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_dlna_device_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDlnaDeviceLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // llDlnaLoading is the root, cast rather than looked up. A root of another type throws
      // ClassCastException before the text view is searched.
      LinearLayout llDlnaLoading = (LinearLayout) rootView;

      // This is the only ID assigned, so the error path below can only ever report tvDeviceName.
      id = AppResources.Id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The same LinearLayout is passed as both rootView and llDlnaLoading, so getRoot and
      // llDlnaLoading return one object.
      return new ItemDlnaDeviceLoadingBinding((LinearLayout) rootView, llDlnaLoading, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
