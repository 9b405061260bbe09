/*
 * Inflates the error layout and exposes its message TextView and its LinearLayout root, which is
 * published a second time as rootErrorLayout. bind looks up the single child by id and throws an
 * exception naming that id if it is absent. Both inflate overloads end in bind.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class LayoutErlLiveErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadErrText;

  @NonNull
  public final LinearLayout rootErrorLayout;

  private LayoutErlLiveErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadErrText, @NonNull LinearLayout rootErrorLayout) {
    this.rootView = rootView;
    this.loadErrText = loadErrText;
    this.rootErrorLayout = rootErrorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlLiveErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlLiveErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_error_view, parent, false);
    // parent must be non-null when attachToParent is true. Inflating against parent without
    // attaching lets parent shape the layout params, while this single addView does the attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlLiveErrorViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.load_err_text;
      TextView loadErrText = ViewBindings.findChildViewById(rootView, id);
      if (loadErrText == null) {
        break missingId;
      }

      // No lookup is made for rootErrorLayout because it is the root itself, so it cannot be
      // missing. It and getRoot() return the same object.
      LinearLayout rootErrorLayout = (LinearLayout) rootView;

      return new LayoutErlLiveErrorViewBinding((LinearLayout) rootView, loadErrText,
          rootErrorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
