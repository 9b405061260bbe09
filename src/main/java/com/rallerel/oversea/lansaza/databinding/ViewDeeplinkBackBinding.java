/*
 * Binds a back-button layout whose root LinearLayout is itself the button and which has one
 * required TextView child found by ID. inflate creates the view without attaching it, adds it to
 * parent afterwards if asked, and then binds it.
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

public final class ViewDeeplinkBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDeepLinkBack;

  @NonNull
  public final TextView tvName;

  private ViewDeeplinkBackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDeepLinkBack, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDeepLinkBack = btnDeepLinkBack;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeeplinkBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeeplinkBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaching is done by addView, so the binding's root is the
    // inflated view rather than parent.
    View root = inflater.inflate(AppResources.Layout2.view_deeplink_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeeplinkBackBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout and also serves as btnDeepLinkBack, so a root of any other
    // type fails here with a ClassCastException before the TextView lookup.
    LinearLayout btnDeepLinkBack = (LinearLayout) rootView;

    int id;
    missingId: {
      id = AppResources.Id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewDeeplinkBackBinding((LinearLayout) rootView, btnDeepLinkBack, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
