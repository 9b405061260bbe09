/*
 * Wraps a layout whose root is a RelativeLayout and resolves four child views by id into public
 * final fields, so callers can use them without further lookups. Both inflate overloads lead into
 * bind, the only route to the private constructor. bind returns a binding only when every child is
 * found; otherwise it throws, naming the first absent id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ModuleTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView moduleTitle;

  @NonNull
  public final ImageView moreImg;

  @NonNull
  public final RelativeLayout moreRl;

  @NonNull
  public final TextView moreText;

  private ModuleTitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView moduleTitle,
      @NonNull ImageView moreImg, @NonNull RelativeLayout moreRl, @NonNull TextView moreText) {
    this.rootView = rootView;
    this.moduleTitle = moduleTitle;
    this.moreImg = moreImg;
    this.moreRl = moreRl;
    this.moreText = moreText;
  }

  /**
   * Returns the view given to bind, typed as RelativeLayout so callers can skip the cast from
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, which leaves the new root detached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params and the add happens below. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutIds.module_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTitleLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: if more_img and more_text are both absent, the
      // message names more_img.
      id = ResourceIds.ViewIds.module_title;
      TextView moduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.more_img;
      ImageView moreImg = ViewBindings.findChildViewById(rootView, id);
      if (moreImg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.more_rl;
      RelativeLayout moreRl = ViewBindings.findChildViewById(rootView, id);
      if (moreRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even after all four
      // children were found.
      return new ModuleTitleLayoutBinding((RelativeLayout) rootView, moduleTitle, moreImg, moreRl,
          moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
