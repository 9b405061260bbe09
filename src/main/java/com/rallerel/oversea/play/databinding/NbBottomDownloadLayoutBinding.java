/*
 * Binds a LinearLayout-rooted layout with one ImageView and one TextView, held in final fields.
 * Both inflate overloads lead to bind, which resolves the two children in order. If either is
 * absent, bind throws with its resource name; otherwise it builds the binding through the private
 * constructor.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbBottomDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadName;

  private NbBottomDownloadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downloadIcon, @NonNull TextView downloadName) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.downloadName = downloadName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbBottomDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbBottomDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding happens below rather than through the inflater. A true attachToParent needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_bottom_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbBottomDownloadLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.download_icon;
      // A view with this id that is not an ImageView fails here with ClassCastException rather
      // than the missing-view exception.
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.download_name;
      TextView downloadName = ViewBindings.findChildViewById(rootView, id);
      if (downloadName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even though both children
      // were found.
      return new NbBottomDownloadLayoutBinding((LinearLayout) rootView, downloadIcon, downloadName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
