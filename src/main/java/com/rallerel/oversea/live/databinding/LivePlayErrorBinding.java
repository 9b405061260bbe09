/*
 * Binds the live_play_error layout: a LinearLayout root holding one required TextView for the
 * error text. inflate builds the view tree and hands it to bind, which looks up the text view and
 * either returns the binding or throws naming the missing id.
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

public final class LivePlayErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveLoadErrText;

  private LivePlayErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView liveLoadErrText) {
    this.rootView = rootView;
    this.liveLoadErrText = liveLoadErrText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.live_play_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayErrorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited early on the first failed lookup; id still holds that lookup's
    // id, so the code after the block can report it.
    missingId: {
      id = AppResources.ViewIds.live_load_err_text;
      TextView liveLoadErrText = ViewBindings.findChildViewById(rootView, id);
      if (liveLoadErrText == null) {
        break missingId;
      }

      return new LivePlayErrorBinding((LinearLayout) rootView, liveLoadErrText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
