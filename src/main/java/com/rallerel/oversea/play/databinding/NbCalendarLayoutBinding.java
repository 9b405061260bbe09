/*
 * Binds a LinearLayout-rooted layout holding an ImageView and a WebView in final fields. inflate
 * produces the root and passes it to bind. bind looks up both children, throws naming the first
 * absent id, and otherwise builds the binding through the private constructor.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbCalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * bind only locates this WebView; it loads nothing and changes no settings, so callers configure
   * it afterwards.
   */
  @NonNull
  public final WebView webView;

  private NbCalendarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding is done below, not by the inflater. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbCalendarLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names close_icon.
      id = ResourceIds.ViewIds.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new NbCalendarLayoutBinding((LinearLayout) rootView, closeIcon, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
