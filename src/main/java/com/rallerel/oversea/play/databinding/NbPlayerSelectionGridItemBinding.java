/*
 * Looks up and holds the views of the nb_player_selection_grid_item layout, whose root is a
 * LinearLayout: two ImageViews, two RelativeLayouts and six TextViews. Both inflate overloads
 * inflate the layout and pass its root to bind, which can also be given a root inflated elsewhere.
 * bind looks up the ten children one after another and constructs the binding only when all of
 * them are found. A missing child aborts the whole bind with a NullPointerException that names its
 * id, so no partly filled binding is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbPlayerSelectionGridItemBinding implements ViewBinding {
  /**
   * The layout root itself, returned by getRoot; it is the view given to bind after a cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivSelectedRecomm;

  @NonNull
  public final RelativeLayout rlRecommend;

  @NonNull
  public final RelativeLayout rlSelected;

  @NonNull
  public final TextView tvIconLocal;

  @NonNull
  public final TextView tvIconLocalRecomm;

  @NonNull
  public final TextView tvIconStyle;

  @NonNull
  public final TextView tvIconStyleRecommend;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  private NbPlayerSelectionGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull ImageView ivSelectedRecomm,
      @NonNull RelativeLayout rlRecommend, @NonNull RelativeLayout rlSelected,
      @NonNull TextView tvIconLocal, @NonNull TextView tvIconLocalRecomm,
      @NonNull TextView tvIconStyle, @NonNull TextView tvIconStyleRecommend,
      @NonNull TextView tvIndex, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.ivSelectedRecomm = ivSelectedRecomm;
    this.rlRecommend = rlRecommend;
    this.rlSelected = rlSelected;
    this.tvIconLocal = tvIconLocal;
    this.tvIconLocalRecomm = tvIconLocalRecomm;
    this.tvIconStyle = tvIconStyle;
    this.tvIconStyleRecommend = tvIconStyleRecommend;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbPlayerSelectionGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbPlayerSelectionGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the item root instead of the parent, which bind
    // expects. The root is attached separately only when attachToParent asks for it.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_player_selection_grid_item, parent, false);
    // Requires parent to be non-null whenever attachToParent is true; otherwise addView is called
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbPlayerSelectionGridItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id set to the first view not
    // found. With ivSelected and ivSelectedRecomm present but rlRecommend absent, the error names
    // rlRecommend and the later ids are never checked.
    missingId: {
      id = ResourceIds.ViewIds.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivSelectedRecomm;
      ImageView ivSelectedRecomm = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedRecomm == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlRecommend;
      RelativeLayout rlRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommend == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlSelected;
      RelativeLayout rlSelected = ViewBindings.findChildViewById(rootView, id);
      if (rlSelected == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvIconLocal;
      TextView tvIconLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvIconLocal == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvIconLocalRecomm;
      TextView tvIconLocalRecomm = ViewBindings.findChildViewById(rootView, id);
      if (tvIconLocalRecomm == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvIconStyle;
      TextView tvIconStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvIconStyle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvIconStyleRecommend;
      TextView tvIconStyleRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvIconStyleRecommend == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The unchecked cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new NbPlayerSelectionGridItemBinding((LinearLayout) rootView, ivSelected,
          ivSelectedRecomm, rlRecommend, rlSelected, tvIconLocal, tvIconLocalRecomm, tvIconStyle,
          tvIconStyleRecommend, tvIndex, tvName);
    }
    // Only the break path gets here. getResourceName gives the id's full resource name for the
    // message, and it throws Resources.NotFoundException for an id it cannot name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
