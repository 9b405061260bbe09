/*
 * Inflates the portrait selection layout and holds typed references to its LinearLayout root and
 * three required children: two LinearLayouts and an NBPlayerNestRecyclerView. Both inflate
 * overloads lead into bind, which looks up each child by id. Only when all three are found does
 * bind reach the private constructor, so every public field is non-null on any instance. A missing
 * child stops binding with a NullPointerException that names the absent id.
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

import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView;

import app.res.ResourceIds;

public final class NbLayoutPlayerSelectionPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPlaceHolder;

  @NonNull
  public final NBPlayerNestRecyclerView rvList;

  private NbLayoutPlayerSelectionPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llPlaceHolder,
      @NonNull NBPlayerNestRecyclerView rvList) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llPlaceHolder = llPlaceHolder;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes have no container to build
   * LayoutParams from, and nothing is attached.
   */
  @NonNull
  public static NbLayoutPlayerSelectionPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerSelectionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only through the explicit
    // addView below. Here parent only helps build the root's LayoutParams. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_selection_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerSelectionPortraitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so after a break id names the child that was
    // absent. For example, if rvList is not found, the message ends with the full resource name of
    // rvList.
    missingId: {
      id = ResourceIds.ViewIds.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llPlaceHolder;
      LinearLayout llPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceHolder == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rvList;
      NBPlayerNestRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NbLayoutPlayerSelectionPortraitBinding((LinearLayout) rootView, llContent,
          llPlaceHolder, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
