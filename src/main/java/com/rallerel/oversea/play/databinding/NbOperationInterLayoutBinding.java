/*
 * Wraps a layout whose LinearLayout root holds a RecyclerView, two TextViews, an ImageView and a
 * RelativeLayout, each exposed as a final field. inflate loads the layout and hands the root to
 * bind. bind looks the five views up one after another and builds the binding only when all of
 * them are present. The first missing view ends the search, and its resource name goes into the
 * thrown NullPointerException.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbOperationInterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView operationRecycler;

  @NonNull
  public final TextView praiseAnim;

  @NonNull
  public final TextView praiseCount;

  @NonNull
  public final ImageView praiseImg;

  @NonNull
  public final RelativeLayout praiseRl;

  private NbOperationInterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView operationRecycler, @NonNull TextView praiseAnim,
      @NonNull TextView praiseCount, @NonNull ImageView praiseImg, @NonNull RelativeLayout praiseRl) {
    this.rootView = rootView;
    this.operationRecycler = operationRecycler;
    this.praiseAnim = praiseAnim;
    this.praiseCount = praiseCount;
    this.praiseImg = praiseImg;
    this.praiseRl = praiseRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbOperationInterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbOperationInterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout parameters; attaching is done
    // separately below, and it needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_operation_inter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbOperationInterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before searching, so after a break id names the view that was missing.
      // For example, if praise_count and praise_img are both absent, the search stops at
      // praise_count and only that name appears in the message.
      id = ResourceIds.ViewIds.operation_recycler;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root view itself.
      RecyclerView operationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (operationRecycler == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.praise_anim;
      TextView praiseAnim = ViewBindings.findChildViewById(rootView, id);
      if (praiseAnim == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.praise_count;
      TextView praiseCount = ViewBindings.findChildViewById(rootView, id);
      if (praiseCount == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.praise_img;
      ImageView praiseImg = ViewBindings.findChildViewById(rootView, id);
      if (praiseImg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.praise_rl;
      RelativeLayout praiseRl = ViewBindings.findChildViewById(rootView, id);
      if (praiseRl == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws ClassCastException for
      // a root that is not a LinearLayout.
      return new NbOperationInterLayoutBinding((LinearLayout) rootView, operationRecycler,
          praiseAnim, praiseCount, praiseImg, praiseRl);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
