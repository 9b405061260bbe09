/*
 * Binds a LinearLayout-rooted layout holding an ImageView and a TextView in final fields. Each
 * inflate call ends in bind, which resolves both children by id. The private constructor runs only
 * after both are found; otherwise bind throws with the first absent id's resource name.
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

public final class NbBottomPraiseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView praiseIcon;

  @NonNull
  public final TextView praiseName;

  private NbBottomPraiseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView praiseIcon, @NonNull TextView praiseName) {
    this.rootView = rootView;
    this.praiseIcon = praiseIcon;
    this.praiseName = praiseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbBottomPraiseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root starts detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbBottomPraiseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the add happens below. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_bottom_praise_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbBottomPraiseLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.praise_icon;
      // Looked up first, so if both children are missing the exception names praise_icon.
      ImageView praiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (praiseIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.praise_name;
      TextView praiseName = ViewBindings.findChildViewById(rootView, id);
      if (praiseName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new NbBottomPraiseLayoutBinding((LinearLayout) rootView, praiseIcon, praiseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
