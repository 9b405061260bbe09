/*
 * Binds a LinearLayout grid item to eight child views: two RelativeLayouts and six TextViews.
 * inflate creates the item from its layout and passes the root to bind. bind resolves every id in
 * a fixed order and returns a holder whose final fields expose those views. The first id that
 * cannot be found ends the bind with an exception naming it, so no holder is ever created with a
 * missing view.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.AppResourceIds;

public final class PlayerSelectionGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private, so instances come only from bind, after every view it receives has been checked as
   * non-null.
   */
  private PlayerSelectionGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlRecommend, @NonNull RelativeLayout rlSelected,
      @NonNull TextView tvIconLocal, @NonNull TextView tvIconLocalRecomm,
      @NonNull TextView tvIconStyle, @NonNull TextView tvIconStyleRecommend,
      @NonNull TextView tvIndex, @NonNull TextView tvName) {
    this.rootView = rootView;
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
  public static PlayerSelectionGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSelectionGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the view is inflated against parent without being attached to it,
    // so the parent's layout parameters still apply to the item.
    View root = inflater.inflate(AppResourceIds.LayoutIds.player_selection_grid_item, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSelectionGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block to the exception below. Since id is assigned before
    // each lookup, it still holds the failing id when control arrives there.
    missingId: {
      id = AppResourceIds.ViewIds.rlRecommend;
      // findChildViewById searches beneath rootView, not the root itself. A view whose id matches
      // but whose class does not fails this cast with ClassCastException before the null check.
      RelativeLayout rlRecommend = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRecommend == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.rlSelected;
      RelativeLayout rlSelected = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSelected == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.tvIconLocal;
      TextView tvIconLocal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIconLocal == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.tvIconLocalRecomm;
      TextView tvIconLocalRecomm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIconLocalRecomm == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.tvIconStyle;
      TextView tvIconStyle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIconStyle == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.tvIconStyleRecommend;
      TextView tvIconStyleRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIconStyleRecommend == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.tvIndex;
      TextView tvIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeeded; a root that is not a LinearLayout makes this
      // cast throw.
      return new PlayerSelectionGridItemBinding((LinearLayout) rootView, rlRecommend, rlSelected,
          tvIconLocal, tvIconLocalRecomm, tvIconStyle, tvIconStyleRecommend, tvIndex, tvName);
    }
    // Example: with tvIndex absent and the six views before it present, id equals ViewIds.tvIndex
    // here, so the message names that id and tvName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
