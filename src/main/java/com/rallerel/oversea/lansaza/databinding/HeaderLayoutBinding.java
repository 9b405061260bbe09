/*
 * Keeps typed references to a RelativeLayout root and the two TextView children found inside it.
 * Either inflate method creates the layout and passes it to bind. bind checks textBottom first,
 * then textTop. If both are present it returns a binding, and otherwise it throws a
 * NullPointerException naming the missing child.
 */
package com.rallerel.oversea.lansaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.lansaza.AppResources;

public final class HeaderLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind means the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textBottom;

  @NonNull
  public final TextView textTop;

  private HeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView textBottom,
      @NonNull TextView textTop) {
    this.rootView = rootView;
    this.textBottom = textBottom;
    this.textTop = textTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(AppResources.Layout2.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is reassigned before each search, so after a break it holds the ID that was not found. If
    // textBottom is missing, the message names textBottom even when textTop is missing too.
    missingId: {
      id = AppResources.Id.textBottom;
      TextView textBottom = ViewBindings.findChildViewById(rootView, id);
      if (textBottom == null) {
        break missingId;
      }

      id = AppResources.Id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      // Both children were found, so only the cast of the root can still fail here.
      return new HeaderLayoutBinding((RelativeLayout) rootView, textBottom, textTop);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
