/*
 * Binds one inflated txt_player_vip layout: a LinearLayout root containing one TextView with the
 * id title. inflate creates the tree, and bind checks that the title view is present before the
 * private constructor stores both references. Failure to find it raises a NullPointerException
 * instead of returning a partial binding.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds.LayoutIds;
import app.res.ResourceIds.ViewIds;

public final class TxtPlayerVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final reference to the title text view, assigned only by the constructor.
   */
  @NonNull
  public final TextView title;

  private TxtPlayerVipBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TxtPlayerVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxtPlayerVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. parent still shapes its layout params
    // and must be non-null when attachToParent asks for addView.
    View root = inflater.inflate(LayoutIds.txt_player_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxtPlayerVipBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup; a break from this block means title was absent.
    missingId: {
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for any other root type.
      return new TxtPlayerVipBinding((LinearLayout) rootView, title);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
