/*
 * Wraps the player buffering layout, exposing its progress bar and buffering text view as typed
 * fields. The inflate overloads create the view tree and hand it to bind, which must find both
 * children before constructing the binding. The progress bar is checked first, so when both
 * children are missing only its id is reported.
 */
package com.rallerel.oversea.lansaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.lansaza.AppResources;

public final class LayoutPlayerBufferringViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBufferringText;

  private LayoutPlayerBufferringViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvBufferringText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvBufferringText = tvBufferringText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerBufferringViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerBufferringViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is left to addView, so the
    // attached and detached cases go through the same bind call.
    View root = inflater.inflate(AppResources.Layout.layout_player_bufferring_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerBufferringViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = AppResources.Id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        // On a miss, control leaves the labelled block with id still set to the progress bar's id,
        // and the text lookup is skipped.
        break missingId;
      }

      id = AppResources.Id.tvBufferringText;
      TextView tvBufferringText = ViewBindings.findChildViewById(rootView, id);
      if (tvBufferringText == null) {
        break missingId;
      }

      return new LayoutPlayerBufferringViewBinding((RelativeLayout) rootView, progressBar,
          tvBufferringText);
    }
    // getResourceName turns the numeric id into a name of the form package:id/tvBufferringText, so
    // a layout lacking that text view fails with that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
