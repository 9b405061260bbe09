/*
 * Binds a LinearLayout-rooted layout that holds a PlayerNestRecyclerView and a nested title
 * section, exposing the section as a ModuleTitleLayoutBinding rather than as a raw view. Inflation
 * flows into bind, which resolves the recycler and then the title section. It then hands the
 * section's own children to ModuleTitleLayoutBinding.bind before building the instance.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;

import app.res.ResourceIds;

public final class ModuleTitleRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerNestRecyclerView recycler;

  @NonNull
  public final ModuleTitleLayoutBinding titleLayout;

  private ModuleTitleRecyclerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerNestRecyclerView recycler, @NonNull ModuleTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTitleRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTitleRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.module_title_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTitleRecyclerLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.recycler;
      PlayerNestRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title_layout;
      // Typed as a plain View because it is only passed on to the nested binder below.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // This nested bind requires the section to be a RelativeLayout with all four of its children
      // present. A missing child throws from inside it, so the message names module_title,
      // more_img, more_rl or more_text rather than title_layout.
      ModuleTitleLayoutBinding binding_titleLayout = ModuleTitleLayoutBinding.bind(titleLayout);

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ModuleTitleRecyclerLayoutBinding((LinearLayout) rootView, recycler,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
