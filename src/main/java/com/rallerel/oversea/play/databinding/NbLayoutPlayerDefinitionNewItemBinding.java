/*
 * Binds a ConstraintLayout-rooted item with three ImageViews and two TextViews. It uses the
 * inflate, bind, private constructor path shared by these bindings. Bind resolves each child by id
 * in a fixed order and, on the first one absent, throws a NullPointerException carrying that id's
 * resource name. A constructed instance therefore always has all five views set.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbLayoutPlayerDefinitionNewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHrdGuideMark;

  @NonNull
  public final ImageView ivIntentionVivid;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Reached only from bind after all five lookups succeed.
   */
  private NbLayoutPlayerDefinitionNewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHrdGuideMark, @NonNull ImageView ivIntentionVivid,
      @NonNull ImageView ivVip, @NonNull TextView tvDefinition, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivHrdGuideMark = ivHrdGuideMark;
    this.ivIntentionVivid = ivIntentionVivid;
    this.ivVip = ivVip;
    this.tvDefinition = tvDefinition;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutPlayerDefinitionNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerDefinitionNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while attachToRoot
    // stays false so that attaching happens only through the explicit addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_definition_new_item, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerDefinitionNewItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error can name the missing view.
    int id;
    // The lookups run in field order. For example, if iv_intention_vivid and tv_sub_title are both
    // absent, the loop stops at iv_intention_vivid, and id holds that value when the block is
    // left.
    missingId: {
      id = ResourceIds.ViewIds.ivHrdGuideMark;
      ImageView ivHrdGuideMark = ViewBindings.findChildViewById(rootView, id);
      if (ivHrdGuideMark == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_intention_vivid;
      ImageView ivIntentionVivid = ViewBindings.findChildViewById(rootView, id);
      if (ivIntentionVivid == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvDefinition;
      TextView tvDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinition == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new NbLayoutPlayerDefinitionNewItemBinding((ConstraintLayout) rootView,
          ivHrdGuideMark, ivIntentionVivid, ivVip, tvDefinition, tvSubTitle);
    }
    // Resolves the stored id to its package:id/entry name for the message; an id not present in
    // these resources would instead raise Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
